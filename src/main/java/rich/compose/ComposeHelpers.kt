/*
 * Collects static helpers for a Compose-based renderer: composables for image cards, horizontal
 * stacks, frames and video; reflection-driven lookup of kotlinx.serialization serializers; UTF-8
 * decoding and validation over ByteBuffers; blocking subscription to observable sources; argument
 * pushing onto an operation stack; index checks; and parsing of stored session events from JSON.
 * Most helpers stand alone, but several build on each other: serializerForType recurses through
 * generic types and ends in serializerForClass, measureStackSize relies on mapSizesToItems,
 * GradientImageCard wraps ImageCard, HStackNode wraps HorizontalStack, and VideoPlayer runs its
 * source through resolveAssetSource first. The instance method validateUtf8 picks between two
 * abstract validators and the companion's byte-by-byte one, all returning a result of the same
 * kind. The only mutable state kept here is the cached icon vector.
 */
package rich.compose

import android.content.Context
import android.net.Uri
import android.os.Build
import android.util.Size
import android.view.View
import android.view.ViewGroup
import android.view.ViewParent
import android.view.Window
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputConnection
import android.widget.TextView
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.graphics.vector.PathBuilder
import androidx.compose.ui.layout.Measurable
import androidx.compose.ui.layout.MeasurePolicy
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras
import androidx.media3.common.MediaItem
import androidx.media3.common.Player
import androidx.media3.exoplayer.ExoPlayer
import builtins.StandardSerializers
import cards.BackgroundDraw
import cards.CardImage
import changes.OperationStack
import collections.ListUtils
import components.Component
import components.Dependency
import datacontext.DataContexts
import decoding.JsonDecoders
import environment.AssetType
import environment.Environment
import environment.ViewID
import events.AnalyticsEvent
import events.AppOpened
import events.BlockTapped
import events.ExperienceDismissed
import events.ExperiencePresented
import events.ExperienceViewed
import events.ScreenDismissed
import events.ScreenPresented
import events.ScreenViewed
import factories.InstanceFactory
import functions.Action
import functions.Consumer
import gradients.GradientBrushes
import helpers.Functions
import imageviews.RequestImage
import imaging.ImageRequestBuilder
import imaging.ImageRequests
import insets.WindowCompatApi30
import interpolation.Interpolator
import io.rover.sdk.experiences.rich.compose.model.nodes.HStack
import io.rover.sdk.experiences.rich.compose.model.values.AssetSource
import io.rover.sdk.experiences.rich.compose.model.values.Frame
import json.JsonExtensions
import kotlinx.serialization.KSerializer
import kotlinx.serialization.Polymorphic
import kotlinx.serialization.PolymorphicSerializer
import kotlinx.serialization.Serializable
import layout.FrameModifier
import layout.NodeLayout
import layouts.LayoutContainer
import members.MemberSignature
import modules.SerialModule
import modules.VersionFactory
import nodes.NodeUtils
import observers.BlockingObserver
import observers.LambdaObserver
import org.json.JSONException
import org.json.JSONObject
import paging.PageState
import paging.PageStateFactory
import proto.InvalidBufferException
import proto.Utf8
import reactive.ObservableSource
import reactive.Observer
import reflection.JvmSignature
import runtime.RuntimeHelpers
import serializers.Builtins
import serializers.CollectionSerializer
import serializers.CompanionSerializers
import serializers.EnumSerializer
import serializers.KeyValueSerializer
import serializers.NamedCompanion
import serializers.ReferenceArraySerializer
import serializers.TripleSerializer
import sessions.SecondsToDate
import sessions.SessionEvent
import signatures.FieldSignature
import signatures.MethodSignature
import stack.ItemSizeCalculator
import stack.StackChild
import stack.StackChildren
import stack.StackRow
import theme.AppTheme
import transformations.BackgroundTransformation
import util.NotificationLite
import values.ResizingMode
import values.VerticalAlignment
import versions.LibraryVersion
import versions.VersionExtractor
import video.CarouselPlayback
import video.PlaybackObserver
import video.PlayerReleaser
import video.VideoSurface
import java.io.BufferedReader
import java.io.Closeable
import java.io.File
import java.io.IOException
import java.io.InputStream
import java.io.InputStreamReader
import java.io.Reader
import java.lang.reflect.GenericArrayType
import java.lang.reflect.Modifier as JModifier
import java.lang.reflect.ParameterizedType
import java.lang.reflect.Type
import java.lang.reflect.WildcardType
import java.net.MalformedURLException
import java.nio.ByteBuffer
import java.util.Date
import java.util.Objects
import java.util.UUID
import java.util.concurrent.LinkedBlockingQueue
import kotlin.jvm.internal.Ref
import kotlin.math.max
import kotlin.reflect.KClass

/**
 * Subclasses supply the abstract operations. validateUtf8 is the only concrete instance method,
 * and it routes to two of them or to the companion's validateUtf8Partial.
 */
abstract class ComposeHelpers {
	companion object {
		/**
		 * Null until createIcon first builds the vector; after that every call returns this same
		 * instance. Being a public var, it can be reset from outside, which makes the next call
		 * rebuild it.
		 */
		@JvmField
		var cachedIcon: ImageVector? = null

		@JvmStatic
		fun createIcon(): ImageVector {
			// Return early so the path is built at most once while the cache holds a value.
			cachedIcon?.let { return it }
			// The viewport is 24 by 24 units on a 24dp by 24dp image, so one path unit maps to one
			// dp.
			val builder = ImageVector.Builder("Rounded.Wc", 24.dp, 24.dp, 24f, 24f)
			val path = PathBuilder()
			// Four closed subpaths follow, each started by moveTo and ended by close; the relative
			// commands are offsets from the current point.
			path.moveTo(5.5f, 21.0f)
			path.verticalLineToRelative(-6.5f)
			path.lineTo(5.0f, 14.5f)
			path.curveToRelative(-0.55f, 0.0f, -1.0f, -0.45f, -1.0f, -1.0f)
			path.lineTo(4.0f, 9.0f)
			path.curveToRelative(0.0f, -1.1f, 0.9f, -2.0f, 2.0f, -2.0f)
			path.horizontalLineToRelative(3.0f)
			path.curveToRelative(1.1f, 0.0f, 2.0f, 0.9f, 2.0f, 2.0f)
			path.verticalLineToRelative(4.5f)
			path.curveToRelative(0.0f, 0.55f, -0.45f, 1.0f, -1.0f, 1.0f)
			path.horizontalLineToRelative(-0.5f)
			path.lineTo(9.5f, 21.0f)
			path.curveToRelative(0.0f, 0.55f, -0.45f, 1.0f, -1.0f, 1.0f)
			path.horizontalLineToRelative(-2.0f)
			path.curveToRelative(-0.55f, 0.0f, -1.0f, -0.45f, -1.0f, -1.0f)
			path.close()
			path.moveTo(18.0f, 21.0f)
			path.verticalLineToRelative(-5.0f)
			path.horizontalLineToRelative(1.61f)
			path.curveToRelative(0.68f, 0.0f, 1.16f, -0.67f, 0.95f, -1.32f)
			path.lineToRelative(-2.1f, -6.31f)
			path.curveTo(18.18f, 7.55f, 17.42f, 7.0f, 16.56f, 7.0f)
			path.horizontalLineToRelative(-0.12f)
			path.curveToRelative(-0.86f, 0.0f, -1.63f, 0.55f, -1.9f, 1.37f)
			path.lineToRelative(-2.1f, 6.31f)
			path.curveToRelative(-0.22f, 0.65f, 0.26f, 1.32f, 0.95f, 1.32f)
			path.lineTo(15.0f, 16.0f)
			path.verticalLineToRelative(5.0f)
			path.curveToRelative(0.0f, 0.55f, 0.45f, 1.0f, 1.0f, 1.0f)
			path.horizontalLineToRelative(1.0f)
			path.curveToRelative(0.55f, 0.0f, 1.0f, -0.45f, 1.0f, -1.0f)
			path.close()
			path.moveTo(7.5f, 6.0f)
			path.curveToRelative(1.11f, 0.0f, 2.0f, -0.89f, 2.0f, -2.0f)
			path.reflectiveCurveToRelative(-0.89f, -2.0f, -2.0f, -2.0f)
			path.reflectiveCurveToRelative(-2.0f, 0.89f, -2.0f, 2.0f)
			path.reflectiveCurveToRelative(0.89f, 2.0f, 2.0f, 2.0f)
			path.close()
			path.moveTo(16.5f, 6.0f)
			path.curveToRelative(1.11f, 0.0f, 2.0f, -0.89f, 2.0f, -2.0f)
			path.reflectiveCurveToRelative(-0.89f, -2.0f, -2.0f, -2.0f)
			path.reflectiveCurveToRelative(-2.0f, 0.89f, -2.0f, 2.0f)
			path.reflectiveCurveToRelative(0.89f, 2.0f, 2.0f, 2.0f)
			path.close()
			// All four subpaths go into a single path with a solid black fill.
			builder.addPath(pathData = path.nodes, fill = SolidColor(Color.Black))
			// Store the built vector before returning it, so later calls take the early return.
			return builder.build().also { cachedIcon = it }
		}

		@JvmStatic
		fun hasUrlAnnotation(string: AnnotatedString): Boolean {
			// The check spans the whole text; for an empty string the range is 0 to 0.
			val length = string.text.length
			return string.hasLinkAnnotations(0, length)
		}

		@JvmStatic
		fun resolveAssetSource(source: AssetSource, interpolator: Interpolator): AssetSource? {
			// Only URL sources are interpolated, and a null interpolation result makes the whole
			// call return null. File sources are returned unchanged.
			return when (source) {
				// URLs may contain parameters that still have to be filled in
				is AssetSource.FromURL -> interpolator.interpolate(source.url)
					?.let { link -> AssetSource.FromURL(link) }
				is AssetSource.FromFile -> source
			}
		}

		@JvmStatic
		fun mapSizesToItems(
			measuredItems: List<Collection<StackChild>>,
			maxWidth: Size,
			itemSpacing: Int,
		): HashMap<Measurable, Size> {
			// Count children over all rows together, not per row, because one spacing total is
			// taken off the shared width.
			var totalItems = 0
			for (row in measuredItems) {
				totalItems += row.size
			}
			// The gaps number one fewer than the items. Rows of 2 and 3 children give 4 gaps; with
			// spacing 10 that takes 40 off, so a maxWidth of 300 leaves 260. With no children the
			// count becomes -1, and max clamps the total to 0.
			totalItems--
			val totalSpacing = max(totalItems * itemSpacing, 0)

			// Width left for the items once the spacing between all of them is taken off
			val remainingWidth = Ref.IntRef()
			// Int.MAX_VALUE marks an unbounded width and stays unbounded instead of being reduced.
			remainingWidth.element = if (maxWidth.width != Int.MAX_VALUE) maxWidth.width - totalSpacing else Int.MAX_VALUE

			val sizes = HashMap<Measurable, Size>()
			// A set of every child across all rows, passed to each calculator along with its own
			// row and index.
			val allItems = measuredItems.flatten().toSet()
			for (row in measuredItems) {
				// Children are visited row by row and in index order, and every calculator
				// receives the same remainingWidth reference and sizes map. A change one of them
				// makes is therefore seen by those visited later, so this order matters.
				row.forEachIndexed { index, child ->
					NodeUtils.visit(
						child.node,
						ItemSizeCalculator(remainingWidth, child, maxWidth, sizes, allItems, row, index),
					)
				}
			}
			return sizes
		}

		@JvmStatic
		fun walkParents(connection: InputConnection?, info: EditorInfo, view: TextView) {
			if (connection != null && info.hintText == null) {
				var parent: ViewParent? = view.parent
				while (parent is View) {
					parent = parent.parent
				}
			}
		}

		@JvmStatic
		@Throws(IOException::class)
		fun readText(stream: InputStream?) = run {
			// A null stream fails at once with an IOException rather than a NullPointerException
			// later.
			val stream = stream ?: throw IOException("Input stream must not be null")
			// InputStreamReader without a charset decodes with the platform default charset. The
			// reader is not closed here.
			val reader: Reader = BufferedReader(InputStreamReader(stream))
			val buffer = CharArray(1024)
			val writer = StringBuilder()

			var count: Int
			// read returns the number of chars placed in the buffer, or -1 at end of stream; only
			// the first count chars of each chunk are appended.
			while (reader.read(buffer).also { count = it } != -1) {
				writer.append(buffer, 0, count)
			}
			writer.toString()
		}

		@JvmStatic
		fun serializerForClass(
			module: SerialModule,
			rootClass: Class<*>,
			typeArgumentsSerializers: List<KSerializer<Any?>>,
		): KSerializer<*>? {
			// Element serializers for the type arguments, spread into the companion lookups below.
			val args = typeArgumentsSerializers.toTypedArray()
			// The lookup tries, in order: a plain enum, the Companion field, a Kotlin object's
			// serializer(), a nested class marked NamedCompanion, the nested $serializer class,
			// and a polymorphic serializer for annotated classes. If all of these fail, built-ins
			// are tried, then interfaces.
			var serializer: KSerializer<*>?
			if (rootClass.isEnum && rootClass.getAnnotation(Serializable::class.java) == null &&
				rootClass.getAnnotation(Polymorphic::class.java) == null
			) {
				@Suppress("UNCHECKED_CAST")
				val constants = rootClass.enumConstants as Array<out Enum<*>>
				// Only enums with neither Serializable nor Polymorphic get a serializer built
				// straight from their constants.
				serializer = EnumSerializer(rootClass.canonicalName, constants)
			} else {
				// Serializer provided by the companion object
				val companion = try {
					// Reads the static Companion field reflectively. Any Throwable, such as a
					// missing field or access failure, counts as no companion.
					rootClass.getDeclaredField("Companion").also { it.isAccessible = true }.get(null)
				} catch (e: Throwable) {
					null
				}
				serializer = if (companion == null) null else CompanionSerializers.fromCompanion(companion, *args)
				if (serializer == null) {
					// Serializer of a Kotlin object
					val canonicalName = rootClass.canonicalName
					// Classes under java. and kotlin. are skipped, and so are classes whose
					// canonicalName is null.
					serializer = if (canonicalName != null && !canonicalName.startsWith("java.") &&
						!canonicalName.startsWith("kotlin.")
					) {
						// There must be exactly one static INSTANCE field of the class's own type;
						// zero or several matches count as none.
						val instanceField = rootClass.declaredFields.singleOrNull {
							it.name == "INSTANCE" && it.type == rootClass && JModifier.isStatic(it.modifiers)
						}
						if (instanceField == null) {
							null
						} else {
							val instance = instanceField.get(null)
							// Class.methods lists only public methods; the match also needs no
							// parameters and a return type of exactly KSerializer.
							val method = rootClass.methods.singleOrNull {
								it.name == "serializer" && it.parameterTypes.isEmpty() &&
									it.returnType == KSerializer::class.java
							}
							method?.invoke(instance) as? KSerializer<*>
						}
					} else {
						null
					}
					if (serializer == null) {
						// Serializer provided by a companion object with a custom name
						val namedCompanionClass = rootClass.declaredClasses.firstOrNull {
							it.getAnnotation(NamedCompanion::class.java) != null
						}
						val namedCompanion = if (namedCompanionClass != null) {
							try {
								rootClass.getDeclaredField(namedCompanionClass.simpleName)
									.also { it.isAccessible = true }
									.get(null)
							} catch (e: Throwable) {
								null
							}
						} else {
							null
						}
						serializer = namedCompanion?.let { CompanionSerializers.fromCompanion(it, *args) }
						if (serializer == null) {
							serializer = try {
								// Looks for a nested class named $serializer and reads its public
								// static INSTANCE. Only NoSuchFieldException is caught here.
								val serializerClass = rootClass.declaredClasses.singleOrNull { it.simpleName == "\$serializer" }
								serializerClass?.getField("INSTANCE")?.get(null) as? KSerializer<*>
							} catch (e: NoSuchFieldException) {
								null
							}
						}
						// With every lookup failed, a class annotated Polymorphic, or Serializable
						// with PolymorphicSerializer, gets a PolymorphicSerializer.
						if (serializer == null &&
							(rootClass.getAnnotation(Polymorphic::class.java) != null ||
								rootClass.getAnnotation(Serializable::class.java)?.with == PolymorphicSerializer::class)
						) {
							serializer = PolymorphicSerializer(rootClass.kotlin)
						}
					}
				}
			}
			if (serializer != null) {
				return serializer
			}
			val kClass = rootClass.kotlin
			// Built-in serializers are keyed by KClass and are reached only when every reflective
			// lookup above has returned null.
			var builtin: KSerializer<*>? = Builtins.serializers[kClass]
			if (builtin == null) {
				// When the module has a contextual provider for this class, a ClassCastException
				// is thrown instead of returning null.
				if (module.contextualProviders[kClass] != null) {
					throw ClassCastException()
				}
				// Interfaces fall back to polymorphic serialization; any other class with no
				// serializer gives null.
				builtin = if (rootClass.isInterface) PolymorphicSerializer(rootClass.kotlin) else null
			}
			return builtin
		}

		@Composable
		@JvmStatic
		fun pagerState(): PageState {
			val initialPage = 0
			// The factory is remembered against the initial page, which is the constant 0 here.
			val factory = remember(initialPage) { PageStateFactory(initialPage) }
			// rememberSaveable restores the pager state through PageState.Saver when the state is
			// recreated, so the current page survives; the factory only runs when nothing was
			// saved.
			return rememberSaveable(saver = PageState.Saver, init = factory)
		}

		@JvmStatic
		fun serializerForType(module: SerialModule, type: Type, failOnMissing: Boolean): KSerializer<*>? {
			return when (type) {
				is GenericArrayType -> {
					// A wildcard component is replaced by its first upper bound before lookup.
					var componentType = type.genericComponentType
					if (componentType is WildcardType) {
						componentType = componentType.upperBounds.first()
					}
					// With failOnMissing set, the lookup goes through SharedHelpers.serializer;
					// otherwise the recursive call's null returns null from the whole function.
					val elementSerializer = if (failOnMissing) {
						SharedHelpers.serializer(module, componentType)
					} else {
						serializerForType(module, componentType, false) ?: return null
					}
					// The array serializer needs the element KClass: the raw class of a
					// parameterized component, or the component itself when it is already a
					// KClass.
					val kClass: KClass<*> = when (componentType) {
						is ParameterizedType -> (componentType.rawType as Class<*>).kotlin
						is KClass<*> -> componentType
						else -> throw IllegalStateException("unsupported type in GenericArray: ${componentType::class}")
					}
					ReferenceArraySerializer(kClass, elementSerializer)
				}

				is Class<*> -> if (type.isArray && !type.componentType.isPrimitive) {
					// Only arrays of objects get a ReferenceArraySerializer; primitive arrays and
					// plain classes go to serializerForClass with no type arguments.
					val componentType = type.componentType
					val elementSerializer = if (failOnMissing) {
						SharedHelpers.serializer(module, componentType)
					} else {
						serializerForType(module, componentType, false) ?: return null
					}
					ReferenceArraySerializer(componentType.kotlin, elementSerializer)
				} else {
					serializerForClass(module, type, emptyList())
				}

				is ParameterizedType -> {
					val rootClass = type.rawType as Class<*>
					val arguments = type.actualTypeArguments
					val argumentSerializers = if (failOnMissing) {
						arguments.map { SharedHelpers.serializer(module, it) }
					} else {
						// The return inside map is a non-local return from serializerForType, so
						// one missing argument serializer makes the whole result null.
						arguments.map { serializerForType(module, it, false) ?: return null }
					}
					when {
						// Set is tested before List and Collection because every Set is also a
						// Collection and would otherwise match the list branch.
						Set::class.java.isAssignableFrom(rootClass) -> CollectionSerializer(argumentSerializers[0], 1)
						List::class.java.isAssignableFrom(rootClass) || Collection::class.java.isAssignableFrom(rootClass) ->
							StandardSerializers.list(argumentSerializers[0])
						Map::class.java.isAssignableFrom(rootClass) ->
							StandardSerializers.map(argumentSerializers[0], argumentSerializers[1])
						// Map.Entry and Pair share KeyValueSerializer and are told apart only by
						// its last argument; Map.Entry is tested first.
						Map.Entry::class.java.isAssignableFrom(rootClass) ->
							KeyValueSerializer(argumentSerializers[0], argumentSerializers[1], 0)
						Pair::class.java.isAssignableFrom(rootClass) ->
							KeyValueSerializer(argumentSerializers[0], argumentSerializers[1], 1)
						Triple::class.java.isAssignableFrom(rootClass) ->
							TripleSerializer(argumentSerializers[0], argumentSerializers[1], argumentSerializers[2])
						else -> {
							// Any other generic class goes to serializerForClass with its argument
							// serializers, so user generics resolve through the companion or
							// generated lookups.
							@Suppress("UNCHECKED_CAST")
							serializerForClass(module, rootClass, argumentSerializers.map { it as KSerializer<Any?> })
						}
					}
				}

				is WildcardType -> serializerForType(module, type.upperBounds.first(), true)

				else -> throw IllegalArgumentException("type should be an instance of Class<?>, GenericArrayType, ParametrizedType or WildcardType, but actual argument $type has type ${type::class}")
			}
		}

		@JvmStatic
		fun setLightStatusBar(window: Window, dark: Boolean) {
			// From API 30 the window helper is called with the flag. Below it, the 0x700 bits of
			// the decor view's system UI flags are cleared when dark is true and set otherwise;
			// other bits are kept.
			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
				WindowCompatApi30.setDecorFitsSystemWindows(window, dark)
			} else {
				val decorView = window.decorView
				var flags = decorView.systemUiVisibility
				flags = if (dark) flags and 0x700.inv() else flags or 0x700
				decorView.systemUiVisibility = flags
			}
		}

		@JvmStatic
		fun pushIntArg(stack: OperationStack, parameter: Int, value: Int) {
			// Each parameter index owns one bit of the mask. Kotlin masks the shift count to five
			// bits, so only indexes 0 to 31 get distinct bits.
			val bit = 1 shl parameter
			val pushedMask = stack.pushedIntMask
			// Pushing the same int parameter twice for the current operation is reported as a
			// runtime error.
			if ((pushedMask and bit) != 0) {
				RuntimeHelpers.composeRuntimeError("Already pushed argument " + stack.peekOperation().intParamName(parameter))
			}
			stack.pushedIntMask = bit or pushedMask
			// The top operation's ints sit at the end of intArgs. With intArgsSize 10, an
			// operation of 3 ints and parameter 1, the slot is 10 - 3 + 1 = 8.
			stack.intArgs[stack.intArgsSize - stack.peekOperation().ints + parameter] = value
		}

		@JvmStatic
		fun pushObjectArg(stack: OperationStack, parameter: Int, value: Any?) {
			// Same scheme as pushIntArg, but with the object mask and the object argument array.
			val bit = 1 shl parameter
			val pushedMask = stack.pushedObjectMask
			if ((pushedMask and bit) != 0) {
				RuntimeHelpers.composeRuntimeError("Already pushed argument " + stack.peekOperation().objectParamName(parameter))
			}
			stack.pushedObjectMask = bit or pushedMask
			// The slot is computed as objectArgsSize minus the operation's object count plus
			// parameter, counting from the end of objectArgs.
			stack.objectArgs[stack.objectArgsSize - stack.peekOperation().objects + parameter] = value
		}

		@Composable
		@JvmStatic
		fun ImageCard(
			imageUrl: String,
			contentScale: androidx.compose.ui.layout.ContentScale,
			brush: Brush,
			modifier: Modifier = Modifier,
			image: @Composable BoxScope.() -> Unit = { CardImage(imageUrl, contentScale) },
			overlay: @Composable ColumnScope.() -> Unit = {},
		) {
			// The card is two thirds as wide as it is tall, so a width of 300 gives a height of
			// 450; the theme background shows wherever the image leaves gaps.
			Box(
				modifier = modifier
					.background(AppTheme.colors.background, RectangleShape)
					.aspectRatio(0.6666667f),
			) {
				// Drawn in order: the image first, then the brush over it, then the overlay column
				// on top.
				image()
				// matchParentSize makes the brush cover exactly the card's area without adding to
				// its measured size.
				Box(Modifier.matchParentSize().background(brush))
				// The overlay is pinned to the bottom edge, spans the full width and is inset by
				// 16dp.
				Column(
					modifier = Modifier
						.align(Alignment.BottomCenter)
						.fillMaxWidth()
						.padding(16.dp),
					horizontalAlignment = Alignment.CenterHorizontally,
				) {
					overlay()
				}
			}
		}

		@JvmStatic
		fun blockingSubscribe(source: ObservableSource<*>, observer: Observer<*>) {
			val queue = LinkedBlockingQueue<Any>()
			val blockingObserver = BlockingObserver<Any>(queue)
			// The observer receives blockingObserver through onSubscribe before the source
			// subscribes, so disposing that handle makes the loop below stop.
			observer.onSubscribe(blockingObserver)
			source.subscribe(blockingObserver)
			while (!blockingObserver.isDisposed) {
				// poll returns at once when an item is already queued; only an empty queue leads
				// to the blocking take.
				var value = queue.poll()
				if (value == null) {
					try {
						value = queue.take()
					} catch (e: InterruptedException) {
						// On interrupt the subscription is disposed and the interruption is passed
						// to the observer's onError; nothing more is delivered.
						blockingObserver.dispose()
						observer.onError(e)
						return
					}
				}
				// The loop also ends on the TERMINATED marker or when acceptFull returns true for
				// the delivered value.
				if (blockingObserver.isDisposed || value === BlockingObserver.TERMINATED ||
					NotificationLite.acceptFull(value, observer)
				) {
					break
				}
			}
		}

		@Composable
		@JvmStatic
		fun GradientImageCard(
			imageUrl: String,
			contentScale: androidx.compose.ui.layout.ContentScale,
			color: Color = AppTheme.colors.background,
			modifier: Modifier = Modifier,
			image: @Composable BoxScope.() -> Unit = { CardImage(imageUrl, contentScale) },
			overlay: @Composable ColumnScope.() -> Unit = {},
		) {
			// Five stops are built from one color: alpha 0.8 at the start, 0.1 at 0.35, fully
			// clear at 0.5, 0.7 at 0.8 and the color's own alpha at the end.
			ImageCard(
				imageUrl,
				contentScale,
				GradientBrushes.fromStops(
					0.0f to color.copy(alpha = 0.8f),
					0.35f to color.copy(alpha = 0.1f),
					0.5f to color.copy(alpha = 0.0f),
					0.8f to color.copy(alpha = 0.7f),
					1.0f to color,
				),
				modifier,
				image,
				overlay,
			)
		}

		@JvmStatic
		fun subscribeBlocking(
			source: ObservableSource<*>,
			onNext: Consumer<Any?>,
			onError: Consumer<Throwable>,
			onComplete: Action,
		) {
			// Each callback is checked before subscribing, so a null one fails with its own
			// message and nothing is subscribed.
			Objects.requireNonNull(onNext, "onNext is null")
			Objects.requireNonNull(onError, "onError is null")
			Objects.requireNonNull(onComplete, "onComplete is null")
			// EMPTY_CONSUMER fills LambdaObserver's fourth slot, so only the three given callbacks
			// carry behavior.
			blockingSubscribe(source, LambdaObserver(onNext, onError, onComplete, Functions.EMPTY_CONSUMER))
		}

		@Composable
		@JvmStatic
		fun BoxScope.BackgroundImage(imageUrl: String) {
			// The request is built against the context of the current composition.
			val builder = ImageRequestBuilder(LocalContext.current)
			builder.data = imageUrl
			val transformations = listOf(BackgroundTransformation())
			val extras = builder.extras()
			val key = ImageRequests.TRANSFORMATIONS
			val immutableTransformations = ListUtils.toImmutableList(transformations)
			// A null list clears any transformations already set under that key rather than
			// storing null.
			if (immutableTransformations != null) {
				extras.values[key] = immutableTransformations
			} else {
				extras.values.remove(key)
			}
			// build runs only after the extras are final, and the image fills its parent box.
			RequestImage(builder.build(), androidx.compose.ui.draw.a_2.c(Modifier.matchParentSize(), BackgroundDraw))
		}

		@JvmStatic
		fun intOrNull(value: Int): Int? {
			// The nested takeIf and let just compare with Int.MIN_VALUE: intOrNull(5) is 5,
			// intOrNull(Int.MIN_VALUE) is null.
			return value.takeIf {
				value.let {
					value != Int.MIN_VALUE
				}
			}
		}

		@Composable
		@JvmStatic
		fun ApplyFrame(frame: Frame?, modifier: Modifier, content: @Composable (Modifier) -> Unit) {
			if (frame != null) {
				// then puts the frame after the caller's modifiers, so it applies on top of them;
				// a null frame passes the modifier on untouched.
				content(modifier.then(FrameModifier(frame)))
			} else {
				content(modifier)
			}
		}

		@JvmStatic
		fun throwIllegalArgument(message: String) {
			throw IllegalArgumentException(message)
		}

		@Composable
		@JvmStatic
		fun HorizontalStack(
			modifier: Modifier = Modifier,
			spacing: Dp = 10.dp,
			alignment: VerticalAlignment = VerticalAlignment.CENTER,
			layout: NodeLayout = NodeLayout(),
			content: @Composable () -> Unit,
		) {
			// Converts spacing to whole pixels at the current density; 10dp at density 2 gives 20.
			val spacingPx = with(LocalDensity.current) { spacing.roundToPx() }
			LayoutContainer(layout, modifier) {
				StackRow(spacingPx, alignment, content)
			}
		}

		@JvmStatic
		fun pairOf(first: Any?, second: Any?): kotlin.Pair<Any?, Any?> {
			return kotlin.Pair(
				first,
				second,
			)
		}

		@Composable
		@JvmStatic
		fun HStackNode(node: HStack, modifier: Modifier = Modifier) {
			// The node's own spacing and alignment override the defaults, and NodeLayout is built
			// from the node.
			HorizontalStack(modifier, node.spacing, node.alignment, NodeLayout(node)) {
				StackChildren(node)
			}
		}

		@Composable
		@JvmStatic
		fun VideoPlayer(
			source: AssetSource,
			looping: Boolean,
			showControls: Boolean,
			autoPlay: Boolean,
			viewID: ViewID,
			resizingMode: ResizingMode? = null,
			muted: Boolean = false,
			label: String? = null,
			playWhenVisible: Boolean = true,
			modifier: Modifier = Modifier,
			layout: NodeLayout = NodeLayout(),
			measurePolicy: MeasurePolicy,
		) {
			val context = LocalContext.current
			// The URL parameters are a provider invoked at composition; when absent, interpolation
			// gets an empty map.
			val urlParameters = Environment.LocalUrlParameters.current?.invoke() ?: emptyMap()
			val data = DataContexts.build(
				urlParameters,
				Environment.LocalDeviceContext.current,
				Environment.LocalUserInfo.current,
				Environment.LocalData.current,
			)
			// When interpolation yields no URL, nothing at all is composed, not even the layout
			// container.
			val resolved = resolveAssetSource(source, Interpolator(data))
			if (resolved != null) {
				// File sources are turned into a media URI through the asset manager; URL sources
				// are used as given.
				val uri = when (resolved) {
					is AssetSource.FromFile -> Environment.LocalAssetManager.current
						.resolveUri(LocalContext.current, AssetType.MEDIA, resolved)
						.toString()
					is AssetSource.FromURL -> resolved.url
				}
				// remember has no keys, so the player is built once for this call site. Later
				// changes to uri, looping or muted do not reach an existing player.
				val player = remember {
					ExoPlayer.Builder(context).build().apply {
						repeatMode = when (looping) {
							true -> Player.REPEAT_MODE_ALL
							false -> Player.REPEAT_MODE_OFF
						}
						// Muted sets volume to 0; otherwise the player's volume is left as built.
						if (muted) {
							volume = 0f
						}
						addMediaItem(MediaItem.fromUri(uri))
						// prepare is called at creation, before the surface is composed.
						prepare()
					}
				}
				val carouselState = Environment.LocalCarouselState.current
				val isPlaying = remember { mutableStateOf(false) }
				// Keyed on Unit, this observer is set up once and disposed only when the player
				// leaves composition.
				DisposableEffect(Unit, PlaybackObserver(player, isPlaying))
				val inCarousel = Environment.LocalInCarousel.current
				val pageNumber = Environment.LocalCarouselPageNumber.current
				// The effect is relaunched whenever the playing flag or the carousel's current
				// page changes, so playback stays in step with the visible page.
				LaunchedEffect(isPlaying.value, carouselState?.pagerState?.currentPage) {
					CarouselPlayback.sync(carouselState, player, pageNumber, isPlaying)
				}
				// Keyed on the player, so the releaser's dispose runs when this player leaves
				// composition.
				DisposableEffect(player, PlayerReleaser(player))
				LayoutContainer(layout, modifier) {
					VideoSurface(
						measurePolicy,
						inCarousel,
						context,
						player,
						resizingMode,
						playWhenVisible,
						autoPlay,
						carouselState,
						viewID,
						showControls,
						pageNumber,
					)
				}
			}
		}

		@JvmStatic
		fun measureStackSize(size: Size, rows: ArrayList<Collection<StackChild>>, spacing: Int): Size {
			val width = size.width
			var height = size.height
			// Only an unbounded height is measured from the children, taking the tallest mapped
			// size; when no child gets a size it stays Int.MAX_VALUE. The width is passed through
			// as given.
			if (height == Int.MAX_VALUE) {
				height = mapSizesToItems(rows, Size(size.width, size.height), spacing).values
					.maxOfOrNull { it.height } ?: Int.MAX_VALUE
			}
			return Size(width, height)
		}

		@JvmStatic
		fun checkIndex(index: Int, size: Int) {
			// A valid index lies in 0 until size, so for size 0 every index fails.
			if (index < 0 || index >= size) {
				throw IndexOutOfBoundsException(
					if (index < 0) "index ($index) must not be negative" else {
						// A negative size throws IllegalArgumentException instead of the index
						// error, but only once the index is non-negative.
						if (size < 0) {
							throw IllegalArgumentException("negative size: $size")
						}
						"index ($index) must be less than size ($size)"
					},
				)
			}
		}

		@JvmStatic
		fun withAlpha(modifier: Modifier, alpha: Float): Modifier = when (alpha) {
			1f -> modifier
			else -> modifier.graphicsLayer(alpha = alpha, clip = true)
		}

		@JvmStatic
		fun checkFromToIndex(fromIndex: Int, toIndex: Int, size: Int) {
			// Valid ranges satisfy 0 <= fromIndex <= toIndex <= size. For from 3, to 2, size 5
			// both bounds pass, so the message reports end before start.
			if (fromIndex < 0 || toIndex < fromIndex || toIndex > size) {
				throw IndexOutOfBoundsException(
					if (fromIndex < 0 || fromIndex > size) {
						outOfBoundsMessage(
							index = fromIndex,
							size = size,
							desc = "start index",
						)
					} else if (toIndex < 0 || toIndex > size) {
						outOfBoundsMessage(
							index = toIndex,
							size = size,
							desc = "end index",
						)
					} else "end index ($toIndex) must not be less than start index ($fromIndex)",
				)
			}
		}

		@JvmStatic
		fun outOfBoundsMessage(index: Int, size: Int, desc: String): String {
			// Negative index is reported first; otherwise a negative size raises
			// IllegalArgumentException before the message is built.
			return if (index < 0) "$desc ($index) must not be negative" else {
				if (size < 0) {
					throw IllegalArgumentException("negative size: $size")
				}
				"$desc ($index) must not be greater than size ($size)"
			}
		}

		@JvmStatic
		fun closeFinally(closeable: Closeable?, exception: Throwable?) {
			if (closeable != null) {
				// With no pending exception, a failure from close propagates to the caller.
				if (exception == null) {
					closeable.close()
				} else {
					try {
						closeable.close()
					} catch (closeException: Throwable) {
						// A close failure during an exception is attached as suppressed, so the
						// original exception is the one thrown on.
						exception.addSuppressed(closeException)
					}
				}
			}
		}

		@JvmStatic
		fun closeQuietly(stream: InputStream?) {
			try {
				// Only IOException is swallowed; any other exception from close still propagates.
				stream?.close()
			} catch (e: IOException) {
			}
		}

		@JvmStatic
		fun createAnalyticsComponent(mainHandler: String, mainExecutor: String): Component {
			// The component provides LibraryVersion from one instance built from the two strings.
			val version = LibraryVersion(mainHandler, mainExecutor)
			val builder = Component.builder(LibraryVersion::class.java)
			builder.type = 1
			builder.factory = InstanceFactory(version)
			return builder.build()
		}

		@JvmStatic
		fun datastoreFile(context: Context, fileName: String): File {
			// Resolves against the application context's files directory, so fileName "a.pb" gives
			// filesDir/datastore/a.pb.
			return File(context.applicationContext.filesDir, "datastore/".plus(fileName))
		}

		@JvmStatic
		@Throws(MalformedURLException::class, JSONException::class)
		fun parseSessionEvent(json: JSONObject): SessionEvent {
			// UUID.fromString throws IllegalArgumentException on a malformed value.
			val uuid = UUID.fromString(JsonExtensions.safeGetString(json, "uuid"))
			// started-at holds seconds; multiplying by 1000L is done in Long, so large second
			// counts do not overflow Int on the way to milliseconds.
			val startedAt = Date(json.getInt("started-at") * 1000L)
			// getJSONObject throws JSONException when the attributes are missing, so every event
			// needs them.
			val attrs: JSONObject = json.getJSONObject("session-attributes")

			// Each known type decodes its own fields; any other value, including a missing type,
			// falls through to ScreenPresented and so needs experience and screen objects.
			val event: AnalyticsEvent = when (JsonExtensions.safeGetString(attrs, "ANALYTICS_EVENT_TYPE")) {
				"SCREEN VIEWED" -> {
					val experience = JsonDecoders.decodeExperience(attrs.getJSONObject("experience"), null)
					val screen = JsonDecoders.decodeScreen(attrs.getJSONObject("screen"))
					val campaignId = JsonExtensions.safeOptString(attrs, "campaignId")
					val experienceUrl = JsonExtensions.safeOptString(attrs, "experienceUrl")?.let { Uri.parse(it) }
					ScreenViewed(experience, experienceUrl, screen, campaignId)
				}

				"EXPERIENCE PRESENTED" -> {
					val experience = JsonDecoders.decodeExperience(attrs.getJSONObject("experience"), null)
					val campaignId = JsonExtensions.safeOptString(attrs, "campaignId")
					val experienceUrl = JsonExtensions.safeOptString(attrs, "experienceUrl")?.let { Uri.parse(it) }
					ExperiencePresented(experience, experienceUrl, campaignId)
				}

				"SCREEN DISMISSED" -> {
					val experience = JsonDecoders.decodeExperience(attrs.getJSONObject("experience"), null)
					val screen = JsonDecoders.decodeScreen(attrs.getJSONObject("screen"))
					val campaignId = JsonExtensions.safeOptString(attrs, "campaignId")
					val experienceUrl = JsonExtensions.safeOptString(attrs, "experienceUrl")?.let { Uri.parse(it) }
					ScreenDismissed(experience, experienceUrl, screen, campaignId)
				}

				"APP OPENED" -> AppOpened()

				"BLOCK TAPPED" -> {
					val experience = JsonDecoders.decodeExperience(attrs.getJSONObject("experience"), null)
					val screen = JsonDecoders.decodeScreen(attrs.getJSONObject("screen"))
					val block = JsonDecoders.decodeBlock(attrs.getJSONObject("block"))
					val row = JsonDecoders.decodeRow(attrs.getJSONObject("row"))
					val campaignId = JsonExtensions.safeOptString(attrs, "campaignId")
					val experienceUrl = JsonExtensions.safeOptString(attrs, "experienceUrl")?.let { Uri.parse(it) }
					BlockTapped(experience, experienceUrl, screen, block, row, campaignId)
				}

				"EXPERIENCE DISMISSED" -> {
					val experience = JsonDecoders.decodeExperience(attrs.getJSONObject("experience"), null)
					val campaignId = JsonExtensions.safeOptString(attrs, "campaignId")
					val experienceUrl = JsonExtensions.safeOptString(attrs, "experienceUrl")?.let { Uri.parse(it) }
					ExperienceDismissed(experience, experienceUrl, campaignId)
				}

				"EXPERIENCE VIEWED" -> {
					val experience = JsonDecoders.decodeExperience(attrs.getJSONObject("experience"), null)
					val campaignId = JsonExtensions.safeOptString(attrs, "campaignId")
					val experienceUrl = JsonExtensions.safeOptString(attrs, "experienceUrl")?.let { Uri.parse(it) }
					ExperienceViewed(experience, experienceUrl, campaignId)
				}

				else -> {
					val experience = JsonDecoders.decodeExperience(attrs.getJSONObject("experience"), null)
					val screen = JsonDecoders.decodeScreen(attrs.getJSONObject("screen"))
					val campaignId = JsonExtensions.safeOptString(attrs, "campaignId")
					val experienceUrl = JsonExtensions.safeOptString(attrs, "experienceUrl")?.let { Uri.parse(it) }
					ScreenPresented(experience, experienceUrl, screen, campaignId)
				}
			}

			// closed-at is optional; when it is present it is converted through SecondsToDate,
			// otherwise closedAt is null.
			val closedAt = Nullables.applyIfPresent(SecondsToDate, JsonExtensions.safeOptInt(json, "closed-at")) as Date?
			return SessionEvent(uuid, startedAt, event, closedAt)
		}

		@JvmStatic
		@Throws(InvalidBufferException::class)
		fun decodeUtf8Buffer(buffer: ByteBuffer, index: Int, size: Int): String {
			// OR-ing the three values is negative if any one of them is. Limit 10, index 4, size 8
			// gives 10 - 4 - 8 = -2, so it throws.
			if ((index or size or (buffer.limit() - index - size)) < 0) {
				throw ArrayIndexOutOfBoundsException(
					String.format("buffer limit=%d, index=%d, limit=%d", buffer.limit(), index, size),
				)
			}
			var offset = index
			val limit = offset + size
			// size chars always suffice: each sequence writes no more chars than it has bytes, and
			// four bytes produce only two.
			val chars = CharArray(size)
			var count = 0
			// Fast path for a leading run of ASCII bytes
			while (offset < limit) {
				val b = buffer.get(offset)
				if (!SharedHelpers.isOneByte(b)) {
					break
				}
				offset++
				chars[count++] = b.toInt().toChar()
			}
			// After the leading ASCII run, each pass handles one sequence; the first byte decides
			// how many bytes it takes.
			while (offset < limit) {
				var next = offset + 1
				val byte1 = buffer.get(offset)
				// An ASCII byte also consumes any ASCII bytes right after it, keeping the common
				// case in a tight inner loop.
				if (SharedHelpers.isOneByte(byte1)) {
					chars[count++] = byte1.toInt().toChar()
					while (next < limit) {
						val b = buffer.get(next)
						if (!SharedHelpers.isOneByte(b)) {
							break
						}
						next++
						chars[count++] = b.toInt().toChar()
					}
					offset = next
					continue
				}
				// Lead bytes below -32 take two bytes, below -16 three and the rest four, as the
				// offset steps show.
				if (byte1 < -32) {
					// A sequence cut off by the limit is rejected rather than left partly decoded.
					if (next >= limit) {
						throw InvalidBufferException.invalidUtf8()
					}
					offset += 2
					SharedHelpers.handleTwoBytes(byte1, buffer.get(next), chars, count)
					count++
					continue
				}
				if (byte1 < -16) {
					// Two bytes must remain after the lead byte for a three-byte sequence.
					if (next >= limit - 1) {
						throw InvalidBufferException.invalidUtf8()
					}
					val third = offset + 2
					val byte2 = buffer.get(next)
					offset += 3
					SharedHelpers.handleThreeBytes(byte1, byte2, buffer.get(third), chars, count)
					count++
					continue
				}
				// Three bytes must remain after the lead for a four-byte sequence.
				if (next >= limit - 2) {
					throw InvalidBufferException.invalidUtf8()
				}
				val byte2 = buffer.get(next)
				val fourth = offset + 3
				val byte3 = buffer.get(offset + 2)
				offset += 4
				SharedHelpers.handleFourBytes(byte1, byte2, byte3, buffer.get(fourth), chars, count)
				// Four-byte sequences advance count by 2, since handleFourBytes fills two chars.
				count += 2
			}
			// Only the filled prefix becomes the string; count can be less than size when
			// multi-byte sequences occur.
			return String(chars, 0, count)
		}

		@JvmStatic
		fun defaultCreationExtras(owner: ViewModelStoreOwner): CreationExtras {
			// Owners that supply no default factory get empty extras rather than an error.
			return if (owner is HasDefaultViewModelProviderFactory) owner.defaultViewModelCreationExtras else CreationExtras.Empty
		}

		@JvmStatic
		fun contextVersionComponent(name: String, extractor: VersionExtractor): Component {
			val builder = Component.builder(LibraryVersion::class.java)
			builder.type = 1
			// The factory can only run once a Context dependency is available.
			builder.add(Dependency.required(Context::class.java))
			builder.factory = VersionFactory(2, name, extractor)
			return builder.build()
		}

		@JvmStatic
		fun toMemberSignature(signature: JvmSignature): MemberSignature {
			// Methods join name and descriptor directly, e.g. foo and (I)V give foo(I)V; fields
			// insert #, as in bar#I.
			return when (signature) {
				is MethodSignature -> MemberSignature(signature.name + signature.desc)
				is FieldSignature -> MemberSignature(signature.name + "#" + signature.desc)
				else -> throw NoWhenBranchMatchedException()
			}
		}

		@JvmStatic
		fun validateUtf8Partial(state: Int, index: Int, limit: Int, buffer: ByteBuffer): Int {
			// Returns 0 when all bytes from index up to limit form complete valid sequences, -1 at
			// the first invalid one, and otherwise a nonzero state describing a sequence cut off
			// at limit, which a later call passes back as state to resume.
			var position = index
			var result = 0
			// Finish a sequence left incomplete by an earlier call
			if (state != 0) {
				// With no new bytes to look at, the pending state is returned unchanged.
				if (position >= limit) {
					return state
				}
				// The low byte of state is the lead byte; the higher bytes hold any continuation
				// bytes already seen, with zero meaning none was stored.
				val byte1 = state.toByte().toInt()
				if (byte1 < -32) {
					// Lead bytes below -62 are rejected outright.
					if (byte1 < -62) {
						return -1
					}
					val next = position + 1
					// Continuation bytes must be at most -65; any higher value ends validation
					// with -1.
					if (buffer.get(position) > -65) {
						return -1
					}
					position = next
				} else if (byte1 < -16) {
					var byte2 = (state shr 8).inv().toByte().toInt()
					val next: Int
					if (byte2 == 0) {
						next = position + 1
						byte2 = buffer.get(position).toInt()
						// When the input ends again mid-sequence, the bytes so far are repacked
						// into a new state.
						if (next >= limit) {
							return Utf8.stateForTwoBytes(byte1, byte2)
						}
					} else {
						next = position
					}
					// Besides the continuation check, leads -32 and -19 also limit the range of
					// the second byte.
					if (byte2 > -65 || byte1 == -32 && byte2 < -96 || byte1 == -19 && byte2 >= -96) {
						return -1
					}
					position = next + 1
					if (buffer.get(next) > -65) {
						return -1
					}
				} else {
					var byte2 = (state shr 8).inv().toByte().toInt()
					var byte3: Int
					var next: Int
					if (byte2 == 0) {
						next = position + 1
						byte2 = buffer.get(position).toInt()
						if (next >= limit) {
							return Utf8.stateForTwoBytes(byte1, byte2)
						}
						byte3 = 0
					} else {
						byte3 = (state shr 16).toByte().toInt()
						next = position
					}
					// A zero third byte means it was not stored, so it is read from the buffer;
					// running out again returns a three-byte state.
					if (byte3 == 0) {
						val after = next + 1
						byte3 = buffer.get(next).toInt()
						if (after >= limit) {
							return Utf8.stateForThreeBytes(byte1, byte2, byte3)
						}
						next = after
					}
					if (byte2 > -65) {
						return -1
					}
					byte2 += 112
					if ((byte2 + (byte1 shl 28)) shr 30 != 0 || byte3 > -65) {
						return -1
					}
					position = next + 1
					if (buffer.get(next) > -65) {
						return -1
					}
				}
			}
			// Skip eight ASCII bytes at a time
			val longLimit = limit - 7
			// Eight-byte words are read only while all eight bytes fit: with limit 20, longLimit
			// is 13, so words at 0 and 8 are checked and the scan stops at 16.
			var skipped = position
			while (skipped < longLimit && (buffer.getLong(skipped) and -0x7f7f7f7f7f7f7f80L) == 0L) {
				skipped += 8
			}
			var current = skipped
			while (current < limit) {
				val next = current + 1
				val byte1 = buffer.get(current).toInt()
				// Non-negative bytes are ASCII and advance one position.
				if (byte1 >= 0) {
					current = next
					continue
				}
				if (byte1 < -32) {
					if (next >= limit) {
						// A two-byte lead at the very end is returned as the state itself.
						return byte1
					}
					if (byte1 >= -62 && buffer.get(next) <= -65) {
						current += 2
						continue
					}
				} else if (byte1 < -16) {
					if (next >= limit - 1) {
						// Too few bytes remain, so the lead and whatever follows are packed into a
						// state for the next call.
						return Utf8.stateForBuffer(byte1, next, limit - next, buffer)
					}
					val byte2 = buffer.get(next).toInt()
					if (byte2 <= -65 && (byte1 != -32 || byte2 >= -96) && (byte1 != -19 || byte2 < -96) &&
						buffer.get(current + 2) <= -65
					) {
						current += 3
						continue
					}
				} else {
					if (next >= limit - 2) {
						return Utf8.stateForBuffer(byte1, next, limit - next, buffer)
					}
					val third = current + 2
					var byte2 = buffer.get(next).toInt()
					if (byte2 <= -65) {
						byte2 += 112
						if ((byte2 + (byte1 shl 28)) shr 30 == 0) {
							val fourth = current + 3
							if (buffer.get(third) <= -65) {
								current += 4
								if (buffer.get(fourth) <= -65) {
									continue
								}
							}
						}
					}
				}
				// Any sequence that did not take a continue branch is invalid, and validation
				// stops there.
				result = -1
				break
			}
			return result
		}

		@JvmStatic
		fun toRawClass(type: Type): Class<*> {
			// Unwraps down to a Class: a wildcard uses its first upper bound, and a generic array
			// resolves to its component's raw class, so an array of List<String> gives List rather
			// than an array class.
			val rawClass: Class<*> = when (type) {
				is Class<*> -> type
				is ParameterizedType -> toRawClass(type.rawType)
				is WildcardType -> toRawClass(
					type.upperBounds.first(),
				)

				is GenericArrayType -> toRawClass(type.genericComponentType)

				else -> throw IllegalArgumentException("type should be an instance of Class<?>, GenericArrayType, " + "ParametrizedType or WildcardType, " + "but actual argument $type has type ${type::class}")
			}
			return rawClass
		}
	}

	/**
	 * Picks a validator by buffer kind; all three take the same state and return a result of the
	 * same kind.
	 */
	fun validateUtf8(state: Int, index: Int, limit: Int, buffer: ByteBuffer): Int {
		when {
			buffer.hasArray() -> {
				val offset: Int = buffer.arrayOffset()
				// Backing-array positions are shifted by arrayOffset: with offset 4, index 0 and
				// limit 10 the array range is 4 to 14.
				return validateUtf8Array(state, index + offset, buffer.array(), offset + limit)
			}

			// Direct buffers go to their own validator; any other buffer is checked byte by byte
			// through absolute gets.
			buffer.isDirect -> return validateUtf8Direct(state, index, limit, buffer)
			else -> return validateUtf8Partial(state, index, limit, buffer)
		}
	}

	abstract fun getCount(): Int

	abstract fun getFlags(): Int

	abstract fun getViewOffset(view: View): Int

	abstract fun getBehaviorState(parent: CoordinatorLayout): Int

	abstract fun getMode(): Int

	abstract fun isWithinRange(value: Float): Boolean

	abstract fun isViewAttached(view: View): Boolean

	abstract fun isInsideBounds(x: Float, y: Float): Boolean

	/**
	 * Called from validateUtf8 with index and limit already turned into positions in the backing
	 * array.
	 */
	abstract fun validateUtf8Array(state: Int, index: Int, bytes: ByteArray?, limit: Int): Int

	/**
	 * Called from validateUtf8 only for direct buffers, with buffer-relative index and limit.
	 */
	abstract fun validateUtf8Direct(state: Int, index: Int, limit: Int, buffer: ByteBuffer): Int

	abstract fun shouldScrollView(view: View, value: Float): Boolean

	abstract fun setMarginStart(params: ViewGroup.MarginLayoutParams, margin: Int)

	abstract fun setMargins(params: ViewGroup.MarginLayoutParams, start: Int, end: Int)

	abstract fun getMarginStart(params: ViewGroup.MarginLayoutParams): Int

	abstract fun getFraction(value: Int): Float

	@Throws(InvalidBufferException::class)
	abstract fun decodeBytes(index: Int, bytes: ByteArray?, size: Int): String

	@Throws(InvalidBufferException::class)
	abstract fun decodeBuffer(buffer: ByteBuffer?, index: Int, size: Int): String

	abstract fun encodeUtf8(text: String?, bytes: ByteArray?, offset: Int, length: Int): Int

	abstract fun getMarginEnd(params: ViewGroup.MarginLayoutParams): Int

	abstract fun getDefaultSize(): Int

	abstract fun getMinimumSize(): Int
}
