/*
 * Collects static helpers for drawables, state sets, parcels, bundles and compiler descriptors, a
 * set of composable functions, and an abstract font and future-handling contract. The composables
 * share one protocol: each opens a restart group on the Composer it is given, folds its parameters
 * into three-bit groups of a dirty value, resolves omitted parameters from the defaults mask, and
 * ends by storing, in the RecomposeScope's onUpdate, a restart object built from the same
 * arguments and the original changed and defaults values. Values that must outlive one composition
 * sit in composer slots and are rebuilt only when a keyed argument changes or the slot still holds
 * MutationPolicy.EMPTY. hasIncompatibleParameterKinds depends on mapValueParameterType for every
 * parameter it compares. readParcelable expects the marker layout writeParcelable produces, and
 * unparcelSafely calls applyClassLoader before it touches the bundle.
 */
package app.ui2;

import android.content.Context;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Outline;
import android.graphics.Path;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.ColorStateListDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LayerDrawable;
import android.net.Uri;
import android.os.BadParcelableException;
import android.os.Build;
import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;
import android.util.Log;
import android.view.Gravity;

import androidx.compose.foundation.ClickableKt;
import androidx.compose.foundation.layout.PaddingValues;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.internal.ComposableLambdaKt;
import androidx.compose.ui.Alignment;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.layout.MeasurePolicy;
import androidx.compose.ui.node.LayoutNode;
import androidx.compose.ui.platform.AndroidCompositionLocals_androidKt;

import jvmtype.JvmTypeFactory;
import jvmtype.KotlinType;
import jvmtype.ObjectJvmType;
import jvmtype.SimpleClassType;

import weblinks.RestaurantItem;
import weblinks.UrlLinkRestart;
import weblinks.UrlNavigationConfig;
import weblinks.UrlNavigationRestart;

import com.fullstory.FS;

import graphics.BlendFilterFactory;
import graphics.BlendModeColorFilter;
import graphics.ColorValues;
import graphics.GraphicsContext;
import graphics.GraphicsUtils;
import graphics.ImageBitmap;
import graphics.SolidColor;

import textstyle.TextStyle;

import material.Icon;
import material.Remember;
import material.TextComponents;

import navigation.ResultStore;
import navigation.StateProvider;

import experience.ComposableHost;
import experience.ContextActions;
import experience.ExperienceContent;
import experience.ExperienceNavigation;
import experience.ExperienceScreenRestart;
import experience.ExperienceSpec;
import experience.LocalProviders;

import tuples.Pair2;

import collections.ArrayUtils;
import collections.CollectionUtils;
import collections.EmptyList;
import collections.MapUtils;

import gestures.FlingBehavior;
import gestures.Orientation;

import typemapping.TypeMappingMode;
import typemapping.TypeMappingModes;

import vector.DialogIcon;
import vector.ImageVectorBuilder;
import vector.VectorDefaults;

import decoding.ConcatenatedSpec;
import decoding.DecoderOptions;
import decoding.ImageDecoderSpec;

import io.rover.sdk.experiences.rich.compose.model.nodes.Divider;
import io.rover.sdk.experiences.rich.compose.model.values.Accessibility;
import io.rover.sdk.experiences.rich.compose.model.values.ColorReference;
import io.rover.sdk.experiences.rich.compose.model.values.ExperienceModel;

import dividers.DividerRestart;
import dividers.SeparatorContent;
import dividers.SeparatorRestart;

import java.io.File;
import java.lang.reflect.Array;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import layout.Arrangements;
import layout.BoxPolicies;
import layout.HorizontalArrangement;
import layout.RowMeasurePolicy;
import layout.RowPolicies;
import layout.Spacers;
import layout.VerticalArrangement;

import runtime.ComposeUtils;
import runtime.CompositionLocalMap;
import runtime.ComputedState;
import runtime.DerivedState;
import runtime.MutableState;
import runtime.MutationPolicy;
import runtime.RecomposeScope;
import runtime.RuntimeConstant;

import common.ComposeCards;
import common.ForYouUiState;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;

import descriptors.CallableDescriptor;
import descriptors.ClassDescriptor;
import descriptors.ClassifierDescriptor;
import descriptors.DeclarationDescriptor;
import descriptors.FunctionDescriptor;
import descriptors.ValueParameterDescriptor;

import lazylist.BeyondBoundsState;
import lazylist.ContentLambda;
import lazylist.ItemProviderLambda;
import lazylist.ItemProviderRef;
import lazylist.LazyListRestart;
import lazylist.ListState;
import lazylist.MeasurePolicyFactory;
import lazylist.ScrollIndices;
import lazylist.SemanticStateFactory;

import accessibility.AccessibilityLambda;
import accessibility.AccessibleContentUpdate;
import accessibility.LayerModifiers;

import lazylayout.LazyLayouts;
import lazylayout.SemanticState;

import descriptorimpl.DeclarationImpl;
import descriptorimpl.FunctionDescriptorImpl;
import descriptorimpl.ValueDescriptorImpl;

import classutil.UserInfo;

import app.feed.ClickAction;
import app.feed.IconButtonContent;

import density.DensityScale;
import density.FontScaleCurve;
import density.LayoutDirection;

import intrinsics.Intrinsics;

import locals.CompositionLocals;

import javadescriptors.JavaClassDescriptor;
import javadescriptors.JavaMethodDescriptor;

import databind.TicketImage;

import drawablecompat.TintSupport;
import pathbuilder.PathBuilder;
import strings.StringHelpers;
import outline.OutlineApi30;
import outline.OutlineCompat;
import painter.BitmapPainter;
import painter.Painter;
import geometry.IntSizes;
import geometry.PackedOffsets;
import fontscale.FontScaleOverride;
import fontscale.FontScaleSource;
import modifiers.Alignments;
import modifiers.ComposedModifiers;
import modifiers.HorizontalAlignment;
import modifiers.ModifierCompanion;
import modifiers.VerticalAlignment;
import colors.PullRefreshComposables;
import effects.CoroutineHolder;
import coroutines.EmptyContext;
import scopes.CoroutineScopeHolder;
import references.PropertyReference;
import composehelpers.ComposeHelpers;
import nodes.NodeSetters;
import nodes.NodeUpdate;
import nodes.UiNodes;
import helpers.Builders;
import images.ImageComposables;
import theme.AppTheme;
import merch.IconTextRestart;
import merch.MerchSheetContent;
import merch.MerchSheetRestart;
import sheets.BottomSheets;
import catalog.CatalogItem;
import navigator.Navigator;
import navhandlers.NavigationBackHandlerLambda;
import navhandlers.NavigationBackHandlerRestart;
import layers.LayerComposables;
import navcompose.NavControllers;
import descriptorutils.DescriptorHelpers;
import builtins.BuiltinChecks;
import builtins.BuiltinNames;
import overrides.OverrideUtils;
import primitives.PrimitiveKind;
import typeutils.TypeTransforms;
import types.TypeRef;
import support.FontFiles;
import support.TypeMapper;
import fontmatch.FontMatcher;
import fontprovider.FontEntry;
import fontresources.FontFamilyEntry;
import futures.AsyncFuture;
import futures.FutureListener;
import futures.FutureWaiter;
import textstate.TextState;
import axes.Axis;
import geofence.Circle;
import geofence.Coordinates;
import shapes.ScreenSizing;
import semantics.SemanticsModifier;

/**
 * Subclasses supply font creation from font lists and families, the font-retrieval callbacks, an
 * intent, and the swap operations on futures, waiters and listeners; createTypefaceFromResource
 * and findBestFont are concrete and read no instance fields, and every static member works without
 * an instance.
 */
public abstract class UiUtils {

    /**
     * Serves logWarning and logVerbose both as the tag passed to isLoggable and as the output tag;
     * at 21 characters it stays under the 23-character limit that older platform versions enforce
     * in isLoggable.
     */
    private static final String TAG = "InstallReferrerClient";

    public static DialogIcon cachedIcon;
    /**
     * Null until getShoppingCartIcon first runs; after that, the method returns this instance
     * instead of building the vector again.
     */
    public static DialogIcon shoppingCartIcon;

    public UiUtils() {
        new ConcurrentHashMap<>();
    }

    /**
     * Returns null for a null drawable, and returns the very same drawable when tintList is null,
     * in which case blendMode is ignored as well. Otherwise the drawable is mutated first, so the
     * tint lands on its own state rather than on state it shares with other drawables loaded from
     * the same resource. Callers should use the returned drawable in place of the argument.
     */
    public static Drawable tintDrawable(Drawable drawable, ColorStateList tintList, PorterDuff.Mode blendMode) {
        if (drawable == null) {
            return null;
        }
        if (tintList != null) {
            drawable = drawable.mutate();
            drawable.setTintList(tintList);
            // The blend mode is applied only together with a tint list; a mode passed without a
            // tint list has no effect here.
            if (blendMode != null) {
                TintSupport.setTintMode(drawable, blendMode);
            }
        }
        return drawable;
    }

    /**
     * Returns true only for a Java method overriding a function when some pair of parameters maps
     * to a KotlinType on one side and to something else on the other. Every other pairing of
     * descriptor kinds returns false without mapping anything. Parameters come from each side's
     * getOriginal(), are paired by CollectionUtils.zip, and each one is mapped by
     * mapValueParameterType against its own function. Example: if the Java side's first parameter
     * maps to a KotlinType and the overridden function's first parameter maps to an ObjectJvmType,
     * the loop returns true on the first pair.
     */
    public static boolean hasIncompatibleParameterKinds(CallableDescriptor superDescriptor,
            CallableDescriptor subDescriptor) {
        Intrinsics.checkNotNullParameter(superDescriptor, "superDescriptor");
        Intrinsics.checkNotNullParameter(subDescriptor, "subDescriptor");
        if (subDescriptor instanceof JavaMethodDescriptor && superDescriptor instanceof FunctionDescriptor) {
            JavaMethodDescriptor subMethod = (JavaMethodDescriptor) subDescriptor;
            subMethod.getValueParameters().size();
            FunctionDescriptor superFunction = (FunctionDescriptor) superDescriptor;
            superFunction.getValueParameters().size();
            List subParameters = ((FunctionDescriptorImpl) subMethod.getOriginal()).getValueParameters();
            Intrinsics.checkNotNullExpressionValue(subParameters, "getValueParameters(...)");
            Iterable subIterable = (Iterable) subParameters;
            List superParameters = superFunction.getOriginal().getValueParameters();
            Intrinsics.checkNotNullExpressionValue(superParameters, "getValueParameters(...)");
            for (Pair2 pair : (ArrayList<Pair2>) CollectionUtils.zip(subIterable, (Iterable) superParameters)) {
                ValueParameterDescriptor subParameter = (ValueParameterDescriptor) pair.component1();
                ValueParameterDescriptor superParameter = (ValueParameterDescriptor) pair.component2();
                FunctionDescriptor subFunction = (FunctionDescriptor) subDescriptor;
                Intrinsics.checkNotNull(subParameter);
                boolean subIsPrimitive = mapValueParameterType(subFunction, subParameter) instanceof KotlinType;
                Intrinsics.checkNotNull(superParameter);
                // A parameter mapped to a primitive on one side only makes the override incompatible.
                if (subIsPrimitive != mapValueParameterType(superFunction, superParameter) instanceof KotlinType) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Points the bundle at the class loader that loaded UiUtils, so app-defined Parcelable values
     * inside it can be resolved once the bundle unparcels. A null bundle is ignored.
     */
    public static void applyClassLoader(Bundle event) {
        if (event != null) {
            event.setClassLoader(UiUtils.class.getClassLoader());
        }
    }

    /**
     * Returns a state set that contains android.R.attr.state_checked and never writes into the
     * argument, which must not be null. The scan stops at the first checked entry, returning the
     * same array, or at the first 0 entry, returning a copy with that slot replaced. Only when
     * neither appears is a copy one element longer built. Examples: {a, 0, 0} gives {a, checked,
     * 0}; {a, b} gives {a, b, checked}; an empty array gives {checked}.
     */
    public static int[] withCheckedState(int[] stateSet) {
        final int length = stateSet.length;
        for (int i = 0; i < length; i++) {
            final int state = stateSet[i];
            if (state == android.R.attr.state_checked) {
                // Already contains the checked state.
                return stateSet;
            }
            if (state == 0) {
                // The empty state exists, so replace it.
                final int[] copy = stateSet.clone();
                copy[i] = android.R.attr.state_checked;
                return copy;
            }
        }

        final int[] copy = Arrays.copyOf(stateSet, length + 1);
        copy[length] = android.R.attr.state_checked;
        return copy;
    }

    /**
     * Yields a single-color list for a ColorDrawable, and the drawable's own list for a
     * ColorStateListDrawable, a class that exists only from API 29, which is why the version check
     * runs ahead of the instanceof. Any other drawable, null included, gives null.
     */
    public static ColorStateList toColorStateList(Drawable drawable) {
        if (drawable instanceof ColorDrawable) {
            return ColorStateList.valueOf(((ColorDrawable) drawable).getColor());
        } else if (Build.VERSION.SDK_INT >= 29 && (drawable instanceof ColorStateListDrawable)) {
            return ((ColorStateListDrawable) drawable).getColorStateList();
        } else {
            return null;
        }
    }

    /**
     * Produces a placeholder value for the described type, testing in a fixed order: primitive
     * kinds first, then container and reference types, then String, Date and Calendar, and null
     * for everything else. Because the container and reference checks come first, a type that
     * passes either of them never reaches the String or date branches.
     */
    public static Object getEmptyValue(TicketImage type)
    {
        Class<?> cls = type.getRawClass();
        // primitive/wrapper types are special
        Class<?> prim = UserInfo.primitiveType(cls);
        // Each of the eight primitive kinds maps to its boxed zero (false for boolean, char 0 for
        // char); any other class returned by primitiveType falls through to the
        // IllegalArgumentException.
        if (prim != null) {
            if (prim == Integer.TYPE) {
                return Integer.valueOf(0);
            }
            if (prim == Long.TYPE) {
                return Long.valueOf(0L);
            }
            if (prim == Boolean.TYPE) {
                return Boolean.FALSE;
            }
            if (prim == Double.TYPE) {
                return Double.valueOf(0.0);
            }
            if (prim == Float.TYPE) {
                return Float.valueOf(0.0f);
            }
            if (prim == Byte.TYPE) {
                return Byte.valueOf((byte) 0);
            }
            if (prim == Short.TYPE) {
                return Short.valueOf((short) 0);
            }
            if (prim == Character.TYPE) {
                return Character.valueOf((char) 0);
            }
            throw new IllegalArgumentException(StringHelpers.appendName(prim, new StringBuilder("Class "),
                    " is not a primitive type"));
        }
        if (type.isContainerType()) {
            return ForYouUiState.NON_EMPTY;
        }
        if (type.isReferenceType()) {
            return ForYouUiState.NON_EMPTY;
        }
        if (cls == String.class) {
            return "";
        }
        // Date and Calendar results are new objects set to epoch millisecond 0, so each call
        // returns its own instance.
        if (type.isTypeOrSubTypeOf(Date.class)) {
            return new Date(0L);
        }
        if (type.isTypeOrSubTypeOf(Calendar.class)) {
            Calendar cal = new GregorianCalendar();
            cal.setTimeInMillis(0L);
            return cal;
        }
        return null;
    }

    /**
     * Builds the icon on a 24 by 24 viewport from three closed subpaths filled with solid black,
     * stores it in shoppingCartIcon and returns it; later calls return the stored instance.
     */
    public static final DialogIcon getShoppingCartIcon() {
        DialogIcon cached = shoppingCartIcon;
        if (cached != null) {
            return cached;
        }
        ImageVectorBuilder builder = new ImageVectorBuilder("Rounded.ShoppingCart", 24.0F, 24.0F, 24.0F, 24.0F, 0L,
                0, false, 96);
        EmptyList emptyPath = VectorDefaults.EMPTY_PATH;
        SolidColor fill = new SolidColor(ColorValues.BLACK);
        PathBuilder path = new PathBuilder(4, false);
        // First subpath, traced: from (7,18) the relative curve ends at (5.01,20), the reflective
        // curve reaches (7,22), the next reaches (9,20) and the last returns to (7,18), a closed
        // loop about two units around (7,20).
        path.moveTo(7.0F, 18.0F);
        path.curveToRelative(-1.1F, 0.0F, -1.99F, 0.9F, -1.99F, 2.0F);
        path.reflectiveCurveTo(5.9F, 22.0F, 7.0F, 22.0F);
        path.reflectiveCurveToRelative(2.0F, -0.9F, 2.0F, -2.0F);
        path.reflectiveCurveToRelative(-0.9F, -2.0F, -2.0F, -2.0F);
        path.close();
        // Second subpath: starting at (1,3), it reaches (18,17) along a horizontal edge, passes
        // through (7,15) and (5.21,4), and closes back at its start.
        path.moveTo(1.0F, 3.0F);
        path.curveToRelative(0.0F, 0.55F, 0.45F, 1.0F, 1.0F, 1.0F);
        path.horizontalLineToRelative(1.0F);
        path.lineToRelative(3.6F, 7.59F);
        path.lineToRelative(-1.35F, 2.44F);
        path.curveTo(4.52F, 15.37F, 5.48F, 17.0F, 7.0F, 17.0F);
        path.horizontalLineToRelative(11.0F);
        path.curveToRelative(0.55F, 0.0F, 1.0F, -0.45F, 1.0F, -1.0F);
        path.reflectiveCurveToRelative(-0.45F, -1.0F, -1.0F, -1.0F);
        path.lineTo(7.0F, 15.0F);
        path.lineToRelative(1.1F, -2.0F);
        path.horizontalLineToRelative(7.45F);
        path.curveToRelative(0.75F, 0.0F, 1.41F, -0.41F, 1.75F, -1.03F);
        path.lineToRelative(3.58F, -6.49F);
        path.curveToRelative(0.37F, -0.66F, -0.11F, -1.48F, -0.87F, -1.48F);
        path.lineTo(5.21F, 4.0F);
        path.lineToRelative(-0.67F, -1.43F);
        path.curveToRelative(-0.16F, -0.35F, -0.52F, -0.57F, -0.9F, -0.57F);
        path.lineTo(2.0F, 2.0F);
        path.curveToRelative(-0.55F, 0.0F, -1.0F, 0.45F, -1.0F, 1.0F);
        path.close();
        // Third subpath repeats the first loop's moves shifted ten units to the right, so it
        // circles about (17,20).
        path.moveTo(17.0F, 18.0F);
        path.curveToRelative(-1.1F, 0.0F, -1.99F, 0.9F, -1.99F, 2.0F);
        path.reflectiveCurveToRelative(0.89F, 2.0F, 1.99F, 2.0F);
        path.reflectiveCurveToRelative(2.0F, -0.9F, 2.0F, -2.0F);
        path.reflectiveCurveToRelative(-0.9F, -2.0F, -2.0F, -2.0F);
        path.close();
        // All three subpaths go in as one node list with a single fill, so they render in one
        // color.
        ImageVectorBuilder.addPath(builder, path.nodes, fill);
        return shoppingCartIcon = builder.build();
    }

    /**
     * Emits only when isLoggable allows WARN for TAG; with no per-tag setting the platform
     * threshold is INFO, so warnings pass by default.
     */
    public static void logWarning(String message) {
        if (Log.isLoggable(TAG, Log.WARN)) {
            FS.log_w(TAG, message);
        }
    }

    /**
     * VERBOSE sits below the default INFO threshold, so these messages are dropped unless TAG's
     * level is lowered, for example through the log.tag system property.
     */
    public static void logVerbose(String message) {
        if (Log.isLoggable(TAG, Log.VERBOSE)) {
            FS.log_v(TAG, message);
        }
    }

    /**
     * Maps one value parameter of f to its JVM type with TypeMapper under the default mode, using
     * the nullable form of the parameter's type in two single-parameter cases and the plain form
     * otherwise. The first case is a member named remove with exactly one parameter, not declared
     * in a Java class and not a builtin, whose original parameter maps to an INT KotlinType and
     * whose first overridden function belongs to the builtin mutable collection with a parameter
     * mapped to java/lang/Object. The second case is a one-parameter member of a class known to
     * lookupBuiltinType whose parameter has that same class's fully qualified name.
     */
    public static SimpleClassType mapValueParameterType(FunctionDescriptor f, ValueParameterDescriptor valueParameter) {
        Intrinsics.checkNotNullParameter(f, "f");
        boolean isRemove = Intrinsics.areEqual(((DeclarationImpl) f).getName().asString(), "remove");
        ClassDescriptor parameterClass = null;
        // If any of these four conditions fails, the remove special case is skipped and the
        // general rules below decide.
        if (isRemove && f.getValueParameters().size() == 1
                && !(DescriptorHelpers.propertyIfAccessor(f).getContainingDeclaration() instanceof JavaClassDescriptor)
                && !BuiltinChecks.isBuiltin(f)) {
            List parameters = f.getOriginal().getValueParameters();
            Intrinsics.checkNotNullExpressionValue(parameters, "getValueParameters(...)");
            TypeRef type = ((ValueDescriptorImpl) (ValueParameterDescriptor) CollectionUtils.first(parameters)).getType();
            Intrinsics.checkNotNullExpressionValue(type, "getType(...)");
            JvmTypeFactory factory = JvmTypeFactory.INSTANCE;
            TypeMappingMode mode = TypeMappingModes.DEFAULT;
            SimpleClassType mapped = (SimpleClassType) TypeMapper.mapType(type, factory, mode);
            KotlinType primitive;
            if (mapped instanceof KotlinType) {
                primitive = (KotlinType) mapped;
            } else {
                primitive = null;
            }
            // A mapping that is not a KotlinType leaves primitive null, which never equals INT, so
            // such a parameter also falls through to the general rules.
            if ((primitive != null ? primitive.primitiveKind : null) == PrimitiveKind.INT) {
                FunctionDescriptor overridden = OverrideUtils.firstOverridden(f);
                // With no overridden function the special case ends here, and the general rules
                // below run.
                if (overridden != null) {
                    List overriddenParameters = overridden.getOriginal().getValueParameters();
                    Intrinsics.checkNotNullExpressionValue(overriddenParameters, "getValueParameters(...)");
                    TypeRef overriddenType = ((ValueDescriptorImpl) (ValueParameterDescriptor) CollectionUtils
                            .first(overriddenParameters)).getType();
                    Intrinsics.checkNotNullExpressionValue(overriddenType, "getType(...)");
                    SimpleClassType overriddenMapped = (SimpleClassType) TypeMapper.mapType(overriddenType, factory,
                            mode);
                    DeclarationDescriptor container = overridden.getContainingDeclaration();
                    Intrinsics.checkNotNullExpressionValue(container, "getContainingDeclaration(...)");
                    // remove(int) overriding remove(Object) of a collection keeps the boxed parameter type
                    if (DescriptorHelpers.fqNameUnsafe(container).equals(BuiltinNames.mutableCollection.toUnsafe())
                            && overriddenMapped instanceof ObjectJvmType
                            && Intrinsics.areEqual(((ObjectJvmType) overriddenMapped).internalName,
                                    "java/lang/Object")) {
                        TypeRef valueType = ((ValueDescriptorImpl) valueParameter).getType();
                        Intrinsics.checkNotNullExpressionValue(valueType, "getType(...)");
                        return (SimpleClassType) TypeMapper.mapType(TypeTransforms.toNullable(valueType),
                                JvmTypeFactory.INSTANCE, TypeMappingModes.DEFAULT);
                    }
                }
            }
        }
        TypeRef type;
        // Zero or several parameters always get the plain mapping of valueParameter's own type.
        if (f.getValueParameters().size() != 1) {
            type = ((ValueDescriptorImpl) valueParameter).getType();
            Intrinsics.checkNotNullExpressionValue(type, "getType(...)");
            return (SimpleClassType) TypeMapper.mapType(type, JvmTypeFactory.INSTANCE, TypeMappingModes.DEFAULT);
        }
        DeclarationDescriptor container = f.getContainingDeclaration();
        ClassDescriptor containingClass;
        if (container instanceof ClassDescriptor) {
            containingClass = (ClassDescriptor) container;
        } else {
            containingClass = null;
        }
        // A function whose container is not a class descriptor also gets the plain mapping.
        if (containingClass == null) {
            type = ((ValueDescriptorImpl) valueParameter).getType();
            Intrinsics.checkNotNullExpressionValue(type, "getType(...)");
            return (SimpleClassType) TypeMapper.mapType(type, JvmTypeFactory.INSTANCE, TypeMappingModes.DEFAULT);
        }
        List parameters = f.getValueParameters();
        Intrinsics.checkNotNullExpressionValue(parameters, "getValueParameters(...)");
        // The classifier is read from f's first parameter, not from valueParameter.
        ClassifierDescriptor classifier = ((ValueDescriptorImpl) (ValueParameterDescriptor) CollectionUtils
                .first(parameters)).getType().getConstructor().getDeclaration();
        if (classifier instanceof ClassDescriptor) {
            parameterClass = (ClassDescriptor) classifier;
        }
        // Example: for a one-parameter member of a class that lookupBuiltinType recognizes, taking
        // a parameter of that same class, all three tests pass and the nullable form is mapped. A
        // parameter of any other class, or a class lookupBuiltinType does not know, gets the plain
        // mapping.
        if (parameterClass == null || BuiltinChecks.lookupBuiltinType(containingClass) == null
                || !DescriptorHelpers.fqName(containingClass).equals(DescriptorHelpers.fqName(parameterClass))) {
            type = ((ValueDescriptorImpl) valueParameter).getType();
            Intrinsics.checkNotNullExpressionValue(type, "getType(...)");
            return (SimpleClassType) TypeMapper.mapType(type, JvmTypeFactory.INSTANCE, TypeMappingModes.DEFAULT);
        }
        TypeRef ownType = ((ValueDescriptorImpl) valueParameter).getType();
        Intrinsics.checkNotNullExpressionValue(ownType, "getType(...)");
        return (SimpleClassType) TypeMapper.mapType(TypeTransforms.toNullable(ownType), JvmTypeFactory.INSTANCE,
                TypeMappingModes.DEFAULT);
    }

    /**
     * Sets a path outline according to the running API level. From 30 it goes through OutlineApi30
     * for any path; on 29 it goes through OutlineCompat, and a rejected path leaves the outline
     * untouched; below 29 the path is set only when it is convex, so a concave path there is
     * skipped without notice.
     */
    public static void setOutlinePath(Outline outline, Path path) {
        int sdk = Build.VERSION.SDK_INT;
        if (sdk >= 30) {
            OutlineApi30.setPath(outline, path);
        } else if (sdk >= 29) {
            try {
                OutlineCompat.setPath(outline, path);
            } catch (IllegalArgumentException e) {
                // Paths the platform rejects are left unset.
            }
        } else if (path.isConvex()) {
            OutlineCompat.setPath(outline, path);
        }
    }

    /**
     * Returns the bundle once its contents have been unpacked, or null when the bundle is null or
     * unpacking throws BadParcelableException, which is logged under the MediaSessionCompat tag.
     */
    public static Bundle unparcelSafely(Bundle bundle) {
        if (bundle == null) {
            return null;
        }
        // The class loader must be in place before the first access below, because that access is
        // what unparcels the stored data.
        applyClassLoader(bundle);
        try {
            // isEmpty() is called for its side effect: Bundle unpacks parcelled data lazily on
            // first access, so a bad Parcelable surfaces here rather than later at the caller.
            bundle.isEmpty();
            return bundle;
        } catch (BadParcelableException e) {
            FS.log_e("MediaSessionCompat", "Could not unparcel the data.");
            return null;
        }
    }

    /**
     * Writes a presence marker ahead of the value: 1 followed by the Parcelable's own fields, or
     * just 0 for null. readParcelable reads this same layout, so the two must be used as a pair at
     * the same position in the parcel.
     */
    public static void writeParcelable(Parcel parcel, Parcelable parcelable, int flags) {
        if (parcelable != null) {
            parcel.writeInt(1);
            parcelable.writeToParcel(parcel, flags);
        } else {
            parcel.writeInt(0);
        }
    }

    /**
     * Treats two nulls or the same reference as equal, returns false when only first is null, and
     * otherwise defers to first.equals(second), so second may be null. Examples: (null, null) is
     * true, (null, "a") is false, and ("a", null) is "a".equals(null), which is false.
     */
    public static boolean equalsNullable(Object first, Object second) {
        boolean equal = true;
        if (first != second) {
            if (first != null) {
                if (!first.equals(second)) {
                    return false;
                }
            } else {
                equal = false;
            }
        }
        return equal;
    }

    /**
     * Turns one of four priority codes into its name; every other value, such as 101 or 0, throws
     * an IllegalArgumentException with no message.
     */
    public static String getPriorityName(int priority)
    {
        switch (priority) {
            case 100:
                return "HIGH_ACCURACY";
            case 105:
                return "PASSIVE";
            case 102:
                return "BALANCED_POWER_ACCURACY";
            case 104:
                return "LOW_POWER";
        }
        throw new IllegalArgumentException();
    }

    /**
     * Calls content with modifier, first wrapping the modifier in a semantics modifier when
     * accessibility is non-null. The three parameters occupy bit groups 14 (accessibility), 112
     * (modifier) and 896 (content) of changed. A group the caller left at 0 is filled from the
     * composer call on that argument: 4 or 2, 32 or 16, and 256 or 128.
     */
    public static final void AccessibleContent(final Accessibility accessibility, Modifier modifier, Function3 content, Composer composer, final int changed) {
        Intrinsics.checkNotNullParameter(modifier, "modifier");
        Intrinsics.checkNotNullParameter(content, "content");
        Composer restarted = composer.startRestartGroup(-593552111);
        int dirty;
        if ((changed & 14) == 0) {
            dirty = (restarted.P(accessibility) ? 4 : 2) | changed;
        } else {
            dirty = changed;
        }
        if ((changed & 112) == 0) {
            dirty |= restarted.P(modifier) ? 32 : 16;
        }
        if ((changed & 896) == 0) {
            dirty |= restarted.k(content) ? 256 : 128;
        }
        // 146 is 2 + 16 + 128, the value each group gets when its call returns false. 731 keeps
        // bit 0 plus the lowest and highest bit of each group, so the body is skipped only when
        // every group's lowest bit is set, its highest bit is clear, bit 0 is clear, and q() also
        // holds.
        if ((dirty & 731) == 146 && restarted.q()) {
            restarted.z();
        } else if (accessibility != null) {
            restarted.startReplaceableGroup(1463223318);
            restarted.startReplaceableGroup(1157296644);
            boolean accessibilityChanged = restarted.P(accessibility);
            Object semantics = restarted.e();
            // The semantics lambda is created on the first composition, while the slot still holds
            // MutationPolicy.EMPTY, and again whenever the P call on accessibility returns true;
            // otherwise the stored lambda is reused.
            if (accessibilityChanged || semantics == MutationPolicy.EMPTY) {
                semantics = new AccessibilityLambda(accessibility);
                restarted.H(semantics);
            }
            restarted.M();
            // (dirty >> 3) & 112 moves the content group from 896 down to 112 and drops the
            // modifier group, because content now receives a newly wrapped modifier rather than
            // the caller's. Example: dirty 292 (4 | 32 | 256) shifts to 36 and masks to 32.
            content.invoke(SemanticsModifier.semantics(modifier, false, (Function1) semantics), restarted, (dirty >> 3) & 112);
            restarted.M();
        } else {
            restarted.startReplaceableGroup(1463223813);
            // Here the caller's modifier passes through unchanged, so mask 126 keeps both its
            // group, now at 14, and the content group, now at 112; with dirty 292 the value passed
            // is 36.
            content.invoke(modifier, restarted, (dirty >> 3) & 126);
            restarted.M();
        }
        RecomposeScope scope = restarted.u();
        if (scope != null) {
            // The restart object stores the caller's changed value, not dirty, together with the
            // original arguments.
            scope.onUpdate = new AccessibleContentUpdate(accessibility, modifier, content, changed);
        }
    }

    /**
     * Sizes the painter from the bitmap's pixel width and height, packed into one long by
     * IntSizes.pack; a 120 by 80 bitmap, for instance, gives pack(120, 80). filterQuality is
     * assigned after construction and is not checked here.
     */
    public static BitmapPainter createBitmapPainter(ImageBitmap image, int filterQuality) {
        Bitmap bitmap = image.bitmap;
        long size = IntSizes.pack(bitmap.getWidth(), bitmap.getHeight());
        BitmapPainter painter = new BitmapPainter(image, size);
        painter.filterQuality = filterQuality;
        return painter;
    }

    /**
     * Reads the font scale and display density from the context's configuration and metrics when
     * called, and the returned object holds those float values. A converter from
     * FontScaleSource.forScale is preferred; when it returns none for this scale, a FontScaleCurve
     * built from the same scale takes its place.
     */
    public static final DensityScale createDensity(Context context) {
        float fontScale = context.getResources().getConfiguration().fontScale;
        float density = context.getResources().getDisplayMetrics().density;
        FontScaleOverride converter = FontScaleSource.forScale(fontScale);
        if (converter == null) {
            converter = new FontScaleCurve(fontScale);
        }
        return new DensityScale(density, fontScale, converter);
    }

    /**
     * Renders a divider node as a SeparatorLine. The modifier falls back to
     * ModifierCompanion.INSTANCE when bit 2 of defaults is set, and the color comes from
     * resolveColor on node.s with the current dark-mode flag.
     */
    public static final void DividerComposable(final Divider node, Modifier modifier, Composer composer, final int changed, final int defaults) {
        Intrinsics.checkNotNullParameter(node, "node");
        Composer restarted = composer.startRestartGroup(-807992107);
        if ((defaults & 2) != 0) {
            modifier = ModifierCompanion.INSTANCE;
        }
        boolean darkMode = (Boolean) restarted.A(LocalProviders.darkMode);
        // (changed << 6) & 7168 moves this function's modifier group (0x70) to SeparatorLine's
        // modifier group (0x1c00), so 32 becomes 2048. 0x200 sets the top bit of the layers group,
        // and defaults 1 marks only axis as omitted, so SeparatorLine resolves the axis itself and
        // takes color, layers and modifier as passed.
        SeparatorLine(null, PullRefreshComposables.resolveColor(node.s, darkMode), new LayerModifiers(node), modifier, restarted, (changed << 6) & 7168 | 0x200, 1);
        RecomposeScope scope = restarted.u();
        if (scope != null) {
            scope.onUpdate = new DividerRestart(node, modifier, changed, defaults);
        }
    }

    /**
     * Draws a line along an axis in a given color inside LayerComposables.layered. The bit groups
     * in changed are axis 0xe, color 0x70, layerModifiers 0x380 and modifier 0x1c00; defaults bits
     * 1, 2, 4 and 8 mark the same four parameters as omitted.
     */
    public static final void SeparatorLine(Axis axis, long color, LayerModifiers layerModifiers, Modifier modifier, Composer composer, int changed, int defaults) {
        Composer restarted = composer.startRestartGroup(2102486959);
        Axis resolvedAxis;
        int dirty;
        if ((changed & 0xe) == 0) {
            int axisBits;
            if ((defaults & 1) == 0) {
                resolvedAxis = axis;
                if (restarted.P(axis)) {
                    axisBits = 4;
                } else {
                    axisBits = 2;
                }
            } else {
                resolvedAxis = axis;
                axisBits = 2;
            }
            dirty = axisBits | changed;
        } else {
            resolvedAxis = axis;
            dirty = changed;
        }
        if ((changed & 0x70) == 0) {
            int colorBits;
            if ((defaults & 2) == 0 && restarted.i(color)) {
                colorBits = 32;
            } else {
                colorBits = 16;
            }
            dirty |= colorBits;
        }
        // layerModifiers is never passed to a composer comparison. When it is omitted, its group
        // is set to 0x80, the value other groups get from a false comparison; otherwise the group
        // keeps whatever the caller put in changed.
        int layersDefault = defaults & 4;
        if (layersDefault != 0) {
            dirty |= 0x80;
        }
        int modifierDefault = defaults & 8;
        Modifier resolvedModifier;
        if (modifierDefault != 0) {
            dirty |= 0xc00;
            resolvedModifier = modifier;
        } else if ((changed & 0x1c00) == 0) {
            resolvedModifier = modifier;
            dirty |= restarted.P(modifier) ? 2048 : 1024;
        } else {
            resolvedModifier = modifier;
        }
        LayerModifiers resolvedLayers;
        // 1170 is 2 + 16 + 128 + 1024, the lowest bit in all four groups, and 0x16db keeps bit 0
        // plus the lowest and highest bit of each group. Skipping also requires layerModifiers to
        // be omitted, so an explicitly passed layers object always makes the body run.
        if (layersDefault == 4 && (dirty & 0x16db) == 1170 && restarted.q()) {
            restarted.z();
            resolvedLayers = layerModifiers;
        } else {
            restarted.n();
            // In this branch the defaults are not recomputed: the groups of omitted parameters are
            // cleared from dirty and the incoming arguments are kept as they are.
            if ((changed & 1) != 0 && !restarted.E()) {
                restarted.z();
                if ((defaults & 1) != 0) {
                    dirty &= ~0xe;
                }
                if ((defaults & 2) != 0) {
                    dirty &= ~0x70;
                }
                if (layersDefault != 0) {
                    dirty &= ~0x380;
                }
                resolvedLayers = layerModifiers;
            } else {
                // Otherwise each omitted parameter gets its value here and its group is cleared
                // from dirty, since the resolved value is no longer what the caller's bits
                // described. Axis comes from LocalProviders.axis, falling back to HORIZONTAL when
                // that is null; color comes from the system color named separator under the
                // current dark-mode flag; layers become an empty LayerModifiers.
                if ((defaults & 1) != 0) {
                    resolvedAxis = (Axis) restarted.A(LocalProviders.axis);
                    if (resolvedAxis == null) {
                        resolvedAxis = Axis.HORIZONTAL;
                    }
                    dirty &= ~0xe;
                }
                if ((defaults & 2) != 0) {
                    color = PullRefreshComposables.resolveColor(new ColorReference.SystemColor("separator"), (Boolean) restarted.A(LocalProviders.darkMode));
                    dirty &= ~0x70;
                }
                if (layersDefault != 0) {
                    resolvedLayers = new LayerModifiers();
                    dirty &= ~0x380;
                } else {
                    resolvedLayers = layerModifiers;
                }
                if (modifierDefault != 0) {
                    resolvedModifier = ModifierCompanion.INSTANCE;
                }
            }
            restarted.O();
            // dirty >> 6 & 0x70 moves the modifier group from 0x1c00 to 0x70, the group of
            // layered's second argument, so 2048 becomes 32. The full dirty value also goes into
            // SeparatorContent.
            LayerComposables.layered(resolvedLayers, resolvedModifier,
                    ComposableLambdaKt.composableLambda(restarted, -809545294, true, new SeparatorContent(resolvedAxis, color, dirty)), restarted,
                    dirty >> 6 & 0x70 | 0x188);
        }
        RecomposeScope scope = restarted.u();
        if (scope != null) {
            // The restart keeps the resolved axis, color, layers and modifier but the original
            // changed and defaults.
            scope.onUpdate = new SeparatorRestart(resolvedAxis, color, resolvedLayers, resolvedModifier, changed, defaults);
        }
    }

    /**
     * Hosts a RestaurantItem composable lambda in ComposableHost.shared with the URL, the modifier
     * (ModifierCompanion.INSTANCE when defaults bit 2 is set) and the callback (null when defaults
     * bit 4 is set). No dirty bits are computed; changed goes on unchanged to the lambda and to
     * the restart object.
     */
    public static final void UrlLink(final Uri url, Modifier modifier, Function0 function0, Composer composer, final int changed, final int defaults) {
        Intrinsics.checkNotNullParameter(url, "url");
        Composer restarted = composer.startRestartGroup(-209762608);
        Modifier modifier2 = (defaults & 2) != 0 ? ModifierCompanion.INSTANCE : modifier;
        Function0 function02 = (defaults & 4) != 0 ? null : function0;
        ComposableHost.shared.provide(ComposableLambdaKt.composableLambda(restarted, -1158851088, true, new RestaurantItem(url, modifier2, function02, changed)), restarted, 54);
        RecomposeScope scope = restarted.u();
        if (scope != null) {
            scope.onUpdate = new UrlLinkRestart(url, modifier2, function02, changed, defaults);
        }
    }

    /**
     * Bit 4 of defaults selects mode 0 and its absence selects mode 1, so defaults 6 gives 0 and
     * defaults 3 gives 1. Each call gets its own new DecoderOptions.
     */
    public static ConcatenatedSpec createSpec(int id, ImageDecoderSpec spec, int defaults)
    {
        int mode = (defaults & 4) != 0 ? 0 : 1;
        return new ConcatenatedSpec(id, spec, mode, new DecoderOptions());
    }

    /**
     * Places val1 in the high 32 bits, and the low 32 bits are always zero. Example: 3 gives 3 <<
     * 32 = 12884901888; a negative val1 such as -1 sign-extends and gives 0xFFFFFFFF00000000.
     */
    public static final long packIntsToLong(int val1) {
        int unspecified = PackedOffsets.unspecified;
        return (0L & 4294967295L) | ((long) val1 << 32);
    }

    /**
     * Builds a lazy list layout whose items come from content and whose orientation follows
     * isVertical. The first ten parameters, modifier through verticalArrangement, take groups 0 to
     * 9 of changed (group n at 0xe << 3n); the next three take groups 0 to 2 of changed1; defaults
     * bit n, from 0x1 to 0x1000, marks parameter n as omitted. The item provider, semantic state,
     * coroutine scope, measure policy and beyond-bounds state each live in their own composer
     * slot, in that order.
     */
    public static final void LazyRowContent(Modifier modifier, ListState state, PaddingValues contentPadding,
            boolean reverseLayout, boolean isVertical, FlingBehavior flingBehavior, boolean userScrollEnabled,
            int beyondBoundsItemCount, HorizontalAlignment horizontalAlignment,
            VerticalArrangement verticalArrangement, Alignment.Vertical verticalAlignment,
            HorizontalArrangement horizontalArrangement, Function1 content, Composer composer, int changed,
            int changed1, int defaults) {
        Composer restarted = composer.startRestartGroup(620764179);
        // Each parameter takes a bit group recording whether it changed since the last composition.
        int dirty;
        // An omitted parameter's group is filled with its full two-bit mask, 6 << 3n, instead of
        // being compared.
        if ((defaults & 1) != 0) {
            dirty = changed | 6;
        } else if ((changed & 6) == 0) {
            dirty = (restarted.P(modifier) ? 4 : 2) | changed;
        } else {
            dirty = changed;
        }
        if ((defaults & 2) != 0) {
            dirty |= 0x30;
        } else if ((changed & 0x30) == 0) {
            dirty |= restarted.P(state) ? 32 : 16;
        }
        int unchangedContentBits = 128;
        if ((defaults & 4) != 0) {
            dirty |= 0x180;
        } else if ((changed & 0x180) == 0) {
            dirty |= restarted.P(contentPadding) ? 256 : 128;
        }
        if ((defaults & 8) != 0) {
            dirty |= 0xc00;
        } else if ((changed & 0xc00) == 0) {
            dirty |= restarted.c(reverseLayout) ? 2048 : 1024;
        }
        if ((defaults & 0x10) != 0) {
            dirty |= 0x6000;
        } else if ((changed & 0x6000) == 0) {
            dirty |= restarted.c(isVertical) ? 16384 : 8192;
        }
        if ((defaults & 0x20) != 0) {
            dirty |= 0x30000;
        } else if ((changed & 0x30000) == 0) {
            dirty |= restarted.P(flingBehavior) ? 131072 : 65536;
        }
        if ((defaults & 0x40) != 0) {
            dirty |= 0x180000;
        } else if ((changed & 0x180000) == 0) {
            dirty |= restarted.c(userScrollEnabled) ? 1048576 : 524288;
        }
        int countDefault = defaults & 0x80;
        if (countDefault != 0) {
            dirty |= 0xc00000;
        } else if ((changed & 0xc00000) == 0) {
            dirty |= restarted.h(beyondBoundsItemCount) ? 8388608 : 4194304;
        }
        int horizontalAlignmentDefault = defaults & 0x100;
        if (horizontalAlignmentDefault != 0) {
            dirty |= 0x6000000;
        } else if ((changed & 0x6000000) == 0) {
            dirty |= restarted.P(horizontalAlignment) ? 67108864 : 33554432;
        }
        int verticalArrangementDefault = defaults & 0x200;
        if (verticalArrangementDefault != 0) {
            dirty |= 0x30000000;
        } else if ((changed & 0x30000000) == 0) {
            dirty |= restarted.P(verticalArrangement) ? 536870912 : 268435456;
        }
        int verticalAlignmentDefault = defaults & 0x400;
        int dirty1;
        if (verticalAlignmentDefault != 0) {
            dirty1 = changed1 | 6;
        } else if ((changed1 & 6) == 0) {
            dirty1 = changed1 | (restarted.P(verticalAlignment) ? 4 : 2);
        } else {
            dirty1 = changed1;
        }
        int horizontalArrangementDefault = defaults & 0x800;
        if (horizontalArrangementDefault != 0) {
            dirty1 |= 0x30;
        } else if ((changed1 & 0x30) == 0) {
            dirty1 |= restarted.P(horizontalArrangement) ? 32 : 16;
        }
        if ((defaults & 0x1000) != 0) {
            dirty1 |= 0x180;
        } else if ((changed1 & 0x180) == 0) {
            dirty1 |= restarted.k(content) ? 256 : unchangedContentBits;
        }
        HorizontalAlignment usedHorizontalAlignment;
        VerticalArrangement usedVerticalArrangement;
        Alignment.Vertical usedVerticalAlignment;
        HorizontalArrangement usedHorizontalArrangement;
        // 306783378 is 0x12492492, the lowest bit of each of the ten groups of dirty, and 0x93
        // compared with 146 checks the same for the three groups of dirty1. Both masks also
        // include bit 0, which must be clear, and q() must hold for the body to be skipped.
        if ((0x12492493 & dirty) == 306783378 && (dirty1 & 0x93) == 146 && restarted.q()) {
            restarted.z();
            usedHorizontalAlignment = horizontalAlignment;
            usedVerticalArrangement = verticalArrangement;
            usedVerticalAlignment = verticalAlignment;
            usedHorizontalArrangement = horizontalArrangement;
        } else {
            // Omitted values resolve to 0 items beyond bounds and to null for the four alignment
            // and arrangement parameters; the measure policy receives those nulls as they are.
            beyondBoundsItemCount = countDefault != 0 ? 0 : beyondBoundsItemCount;
            HorizontalAlignment alignment;
            if (horizontalAlignmentDefault != 0) {
                alignment = null;
            } else {
                alignment = horizontalAlignment;
            }
            VerticalArrangement arrangement;
            if (verticalArrangementDefault != 0) {
                arrangement = null;
            } else {
                arrangement = verticalArrangement;
            }
            Alignment.Vertical crossAlignment;
            if (verticalAlignmentDefault != 0) {
                crossAlignment = null;
            } else {
                crossAlignment = verticalAlignment;
            }
            HorizontalArrangement crossArrangement;
            if (horizontalArrangementDefault != 0) {
                crossArrangement = null;
            } else {
                crossArrangement = horizontalArrangement;
            }
            // stateBits moves the state group from 0x70 to 0xe so the slot checks below can test
            // it in first position; each check then ORs one more parameter's group into 0x70.
            int stateBits = dirty >> 3 & 0xe;
            int providerBits = stateBits | dirty1 >> 3 & 0x70;
            MutableState latestContent = ComposeUtils.rememberUpdatedState(content, restarted);
            int changedFlag = 1;
            // Worked through for g = providerBits & 0xe: g = 0 gives 0 ^ 6 = 6 > 4, so the state
            // is compared again; g = 2 gives 4, not above 4, and 2 & 6 is not 4, so the stored
            // provider is reused; g = 4 rebuilds through (4 & 6) == 4. Only the state group takes
            // part here, and content reaches the provider only through latestContent.
            int providerInvalid = (providerBits & 0xe ^ 6) > 4 && restarted.P(state) || (providerBits & 6) == 4 ? 1 : 0;
            Object providerSlot = restarted.e();
            RuntimeConstant empty = MutationPolicy.EMPTY;
            if (providerInvalid != 0 || providerSlot == empty) {
                ScrollIndices indices = new ScrollIndices();
                // Both indices start at Integer.MAX_VALUE and are handed to the item provider
                // lambda.
                indices.start = ComposeUtils.mutableIntStateOf(Integer.MAX_VALUE);
                indices.end = ComposeUtils.mutableIntStateOf(Integer.MAX_VALUE);
                RuntimeConstant policy = RuntimeConstant.defaultPolicy;
                ComputedState intervalContent = ComposeUtils.derivedStateOf(policy, new ContentLambda(latestContent));
                // The provider is a derived state over the interval content, the list state and
                // the indices. The slot stores an ItemProviderRef wrapping it, and that same
                // object is later cast to PropertyReference and passed to the layout.
                ComputedState provider = ComposeUtils.derivedStateOf(policy, new ItemProviderLambda(intervalContent, state, indices));
                providerSlot = new ItemProviderRef(provider);
                restarted.H(providerSlot);
            }
            PropertyReference itemProvider = (PropertyReference) providerSlot;
            // dirty >> 9 & 0x70 brings the isVertical group from 0x6000 down to 0x30 within 0x70,
            // so the semantic state is rebuilt when the list state or isVertical triggers, by the
            // same rule as the provider.
            int semanticBits = stateBits | dirty >> 9 & 0x70;
            int stateInvalid = (semanticBits & 0xe ^ 6) > 4 && restarted.P(state) || (semanticBits & 6) == 4 ? 1 : 0;
            int semanticInvalid = ((semanticBits & 0x70 ^ 0x30) > 32 && restarted.c(isVertical) || (semanticBits & 0x30) == 32 ? 1 : 0) | stateInvalid;
            Object semanticSlot = restarted.e();
            if (semanticInvalid != 0 || semanticSlot == empty) {
                semanticSlot = new SemanticStateFactory(state, isVertical, 0);
                restarted.H(semanticSlot);
            }
            SemanticState semanticState = (SemanticState) semanticSlot;
            Object scopeSlot = restarted.e();
            // The coroutine scope is created only while its slot is empty and is read back from
            // the stored DerivedState afterwards; no parameter keys it.
            CoroutineScopeHolder coroutineScope = ((DerivedState) (scopeSlot == empty
                    ? CoroutineHolder.rememberScope(ComposeUtils.createCoroutineScope(EmptyContext.INSTANCE, restarted), restarted)
                    : scopeSlot)).scope;
            GraphicsContext graphicsContext = (GraphicsContext) restarted.A(CompositionLocals.graphicsContext);
            boolean notInspecting = !(Boolean) restarted.A(CompositionLocals.inspectionMode);
            int shifted = dirty >> 6;
            int shifted1 = dirty1 << 21;
            // policyBits rearranges the groups the measure-policy check reads. State,
            // contentPadding, reverseLayout and isVertical stay in place (0xfff0); dirty >> 6
            // moves beyondBoundsItemCount to 0x70000 and horizontalAlignment to 0x380000; dirty1
            // << 21 moves verticalAlignment to 0x1c00000 and horizontalArrangement to 0xe000000;
            // verticalArrangement stays at 0x70000000. Example: horizontalAlignment's 0x4000000
            // becomes 0x100000.
            int policyBits = dirty & 0xfff0 | shifted & 0x70000 | shifted & 0x380000 | shifted1 & 0x1c00000 | shifted1 & 0xe000000 | dirty & 0x70000000;
            int reverseBits = dirty & 0x1c00;
            boolean stateChanged = (policyBits & 0x70 ^ 0x30) > 32 && restarted.P(state) || (policyBits & 0x30) == 32;
            // The single | operators make every comparison run on every pass, in a fixed order,
            // whatever the earlier ones returned. graphicsContext and notInspecting are passed to
            // the composer on every pass as well and can force a rebuild.
            boolean policyInvalid = ((policyBits & 0x380 ^ 0x180) > 256 && restarted.P(contentPadding) || (policyBits & 0x180) == 256) | stateChanged
                    | ((policyBits & 0x1c00 ^ 0xc00) > 2048 && restarted.c(reverseLayout) || (policyBits & 0xc00) == 2048)
                    | ((0xe000 & policyBits ^ 0x6000) > 16384 && restarted.c(isVertical) || (policyBits & 0x6000) == 16384)
                    | ((policyBits & 0x380000 ^ 0x180000) > 1048576 && restarted.P(alignment) || (policyBits & 0x180000) == 1048576)
                    | ((0x1c00000 & policyBits ^ 0xc00000) > 8388608 && restarted.P(crossAlignment) || (policyBits & 0xc00000) == 8388608)
                    | ((0xe000000 & policyBits ^ 0x6000000) > 67108864 && restarted.P(crossArrangement) || (policyBits & 0x6000000) == 67108864)
                    | ((0x70000000 & policyBits ^ 0x30000000) > 536870912 && restarted.P(arrangement)
                    || (policyBits & 0x30000000) == 536870912) | restarted.P(graphicsContext) | restarted.c(notInspecting);
            Object policySlot = restarted.e();
            if (!policyInvalid && policySlot != empty) {
                usedVerticalArrangement = arrangement;
                usedVerticalAlignment = crossAlignment;
                usedHorizontalArrangement = crossArrangement;
                usedHorizontalAlignment = alignment;
            } else {
                // The assignments inside the constructor call record which alignment and
                // arrangement values the new policy was built with, for use by the restart object
                // below.
                policySlot = new MeasurePolicyFactory(state, isVertical, contentPadding, reverseLayout, itemProvider,
                        usedVerticalArrangement = arrangement, usedHorizontalArrangement = crossArrangement, notInspecting,
                        beyondBoundsItemCount, coroutineScope, graphicsContext, usedHorizontalAlignment = alignment,
                        usedVerticalAlignment = crossAlignment);
                restarted.H(policySlot);
            }
            Function2 measurePolicy = (Function2) policySlot;
            Orientation orientation = isVertical ? Orientation.Vertical : Orientation.Horizontal;
            // The caller's modifier is chained with the state's measure and layout modifiers
            // before going into b_2.f, together with the provider, semantic state, orientation and
            // scroll flags.
            Modifier scrollModifier = androidx.compose.foundation.lazy.layout.b_2.f(
                    modifier.then(state.measureModifier).then(state.layoutModifier), itemProvider, semanticState,
                    orientation, userScrollEnabled, reverseLayout);
            int beyondBits = stateBits | dirty >> 18 & 0x70;
            // dirty >> 18 & 0x70 brings the beyondBoundsItemCount group from 0x1c00000 down to
            // 0x70, so the beyond-bounds state is rebuilt when the list state or that count
            // triggers.
            int beyondInvalid = ((beyondBits & 0xe ^ 6) > 4 && restarted.P(state) || (beyondBits & 6) == 4 ? 1 : 0)
                    | (((beyondBits & 0x70 ^ 0x30) <= 32 || !restarted.h(beyondBoundsItemCount)) && (beyondBits & 0x30) != 32 ? 0 : changedFlag);
            Object beyondSlot = restarted.e();
            if (beyondInvalid != 0 || beyondSlot == empty) {
                beyondSlot = new BeyondBoundsState(state, beyondBoundsItemCount);
                restarted.H(beyondSlot);
            }
            BeyondBoundsState beyondBoundsState = (BeyondBoundsState) beyondSlot;
            LayoutDirection layoutDirection = (LayoutDirection) restarted.A(CompositionLocals.layoutDirection);
            // The changed value for the beyondBounds call keeps reverseLayout's group at 0x1c00
            // and userScrollEnabled's at 0x380000, matching their fourth and seventh argument
            // positions there, and adds 0x200.
            LazyLayouts.layout(itemProvider,
                    ComposeHelpers.scrollableSemantics(LazyLayouts.beyondBounds(scrollModifier, beyondBoundsState, state.beyondBounds,
                            reverseLayout, layoutDirection, orientation, userScrollEnabled, restarted,
                            0x200 | reverseBits | dirty & 0x380000).then(state.semanticsHolder.modifier), state, orientation,
                            userScrollEnabled, reverseLayout, flingBehavior, state.interactionSource, null, restarted, 64),
                    state.prefetchState, measurePolicy, restarted, 0, 0);
        }
        RecomposeScope scope = restarted.u();
        if (scope != null) {
            // Omitted alignment and arrangement arguments go into the restart as null, and an
            // omitted count as 0, next to the original changed, changed1 and defaults values.
            scope.onUpdate = new LazyListRestart(modifier, state, contentPadding, reverseLayout, isVertical, flingBehavior,
                    userScrollEnabled, beyondBoundsItemCount, usedHorizontalAlignment, usedVerticalArrangement,
                    usedVerticalAlignment, usedHorizontalArrangement, content, changed, changed1, defaults);
        }
    }

    /**
     * Shows item in a modal bottom sheet, passing onDismissRequest as the sheet's first argument
     * and item, onClick and onDismissRequest to MerchSheetContent. The sheet state comes from
     * Remember.rememberSheetState with true as its first argument, and the background from the
     * theme's sheetBackground color. changed >> 3 & 0xe moves onDismissRequest's group from 0x70
     * to 0xe, its position as the sheet's first argument.
     */
    public static final void ItemActionsSheet(Function1 onClick, Function0 onDismissRequest, CatalogItem item, Composer composer, int changed) {
        Intrinsics.checkNotNullParameter(onClick, "onClick");
        Intrinsics.checkNotNullParameter(onDismissRequest, "onDismissRequest");
        Intrinsics.checkNotNullParameter(item, "item");
        Composer restarted = composer.startRestartGroup(2088143734);
        BottomSheets.modalBottomSheet(onDismissRequest, null, Remember.rememberSheetState(true, restarted, 6, 2), 0.0F, null,
                AppTheme.colors(restarted).sheetBackground, 0L, 0.0F, 0L, null, null, null,
                ComposableLambdaKt.b(-1949539693, new MerchSheetContent(item, onClick, onDismissRequest), restarted), restarted,
                changed >> 3 & 0xe, 384, 4058);
        RecomposeScope scope = restarted.u();
        if (scope != null) {
            scope.onUpdate = new MerchSheetRestart(onClick, onDismissRequest, item, changed);
        }
    }

    /**
     * Lays out a row, start-arranged and vertically centered, holding an icon tinted with the
     * content color, a spacer and a text label. The row node is emitted by hand: its measure
     * policy, composition local map, composite key hash and materialized modifier are written
     * through the NodeSetters updaters in that order, and the children are emitted before N().
     */
    public static final void IconLabel(Painter icon, String text, Composer composer, int changed) {
        Intrinsics.checkNotNullParameter(icon, "icon");
        Intrinsics.checkNotNullParameter(text, "text");
        Composer restarted = composer.startRestartGroup(312132736);
        VerticalAlignment centerVertically = Alignments.centerVertically;
        ModifierCompanion companion = ModifierCompanion.INSTANCE;
        RowMeasurePolicy rowPolicy = RowPolicies.rowMeasurePolicy(Arrangements.start, centerVertically, restarted, 48);
        int keyHash = restarted.I();
        CompositionLocalMap localMap = restarted.D();
        Modifier materialized = ComposedModifiers.materialize(restarted, companion);
        UiNodes.COMPANION.getClass();
        LayoutNode.a nodeFactory = NodeSetters.constructor;
        // If ComposeUtils.invalidApplier returns, throw null raises a NullPointerException, so
        // code past this point runs only when t() is non-null.
        if (restarted.t() == null) {
            ComposeUtils.invalidApplier();
            throw null;
        }
        restarted.p();
        if (restarted.l()) {
            restarted.v(nodeFactory);
        } else {
            restarted.F();
        }
        ComposeUtils.update(restarted, rowPolicy, NodeSetters.setMeasurePolicy);
        ComposeUtils.update(restarted, localMap, NodeSetters.setLocalMap);
        NodeUpdate setKeyHash = NodeSetters.setKeyHash;
        if (restarted.l() || !Intrinsics.areEqual(restarted.e(), keyHash)) {
            Builders.setCompositeKeyHash(keyHash, restarted, keyHash, setKeyHash);
        }
        ComposeUtils.update(restarted, materialized, NodeSetters.setModifier);
        Modifier iconModifier = androidx.compose.foundation.layout.c_2.m(companion, 72);
        long contentColor = AppTheme.colors(restarted).content;
        // The icon is tinted through a BlendModeColorFilter that carries a platform filter: from
        // API 29 one built by BlendFilterFactory, and before that a PorterDuffColorFilter with the
        // color converted to ARGB and the mode converted from the same code 5.
        ImageComposables.image(icon, null, iconModifier, null, null, 0.0F,
                new BlendModeColorFilter(contentColor, 5,
                Build.VERSION.SDK_INT >= 29 ? BlendFilterFactory.INSTANCE.create(contentColor, 5)
                        : new PorterDuffColorFilter(GraphicsUtils.toArgb(contentColor), GraphicsUtils.toPorterDuffMode(5))),
                restarted, 440, 56);
        Spacers.spacer(restarted, androidx.compose.foundation.layout.c_2.q(companion, 24));
        TextStyle style = (TextStyle) AppTheme.typography.label;
        // changed >> 3 & 0xe moves the text group from 0x70 to the first group, matching text's
        // place as the first argument of TextComponents.text.
        TextComponents.text(text, null, AppTheme.colors(restarted).content, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0,
                null, style, restarted, changed >> 3 & 0xe, 0, 65530);
        restarted.N();
        RecomposeScope scope = restarted.u();
        if (scope != null) {
            scope.onUpdate = new IconTextRestart(icon, text, changed);
        }
    }

    /**
     * Registers a back handler only when onBack is non-null, and enables it when this navigator's
     * back stack or its parent's can pop. If the own stack can pop, the handler is enabled; if it
     * cannot and there is no parent, it is disabled; if it cannot but the parent's can, it is
     * enabled.
     */
    public static final void NavigationBackHandler(Navigator navigator, Function1 onBack, Composer composer, int changed) {
        Intrinsics.checkNotNullParameter(navigator, "navigator");
        Composer restarted = composer.startRestartGroup(-329039035);
        if (onBack != null) {
            boolean enabled;
            if (!navigator.backStack.canPop()) {
                Navigator parent = navigator.parent;
                if (parent != null ? !parent.backStack.canPop() : true) {
                    enabled = false;
                } else {
                    enabled = true;
                }
            } else {
                enabled = true;
            }
            ComposeHelpers.backHandler(enabled, new NavigationBackHandlerLambda(onBack, navigator), restarted, 0);
        }
        RecomposeScope scope = restarted.u();
        if (scope != null) {
            scope.onUpdate = new NavigationBackHandlerRestart(navigator, onBack, changed);
        }
    }

    /**
     * Composes an experience through ComposableHost.shared with two remembered states, a current
     * value starting at null and a list starting as EmptyList.INSTANCE, plus a remembered
     * navigation controller. Both states are created with RuntimeConstant.statePolicy on the first
     * composition, while their slots still hold MutationPolicy.EMPTY, and are reused afterwards.
     * Defaults bits 2 and 4 replace the modifier with ModifierCompanion.INSTANCE and
     * initialScreenId with null.
     */
    public static final void ExperienceScreen(ExperienceModel experience, Modifier modifier, String initialScreenId,
            Composer composer, int changed, int defaults) {
        Intrinsics.checkNotNullParameter(experience, "experience");
        Composer restarted = composer.startRestartGroup(2019546810);
        Modifier resolvedModifier;
        if ((defaults & 2) != 0) {
            resolvedModifier = ModifierCompanion.INSTANCE;
        } else {
            resolvedModifier = modifier;
        }
        String resolvedScreenId;
        if ((defaults & 4) != 0) {
            resolvedScreenId = null;
        } else {
            resolvedScreenId = initialScreenId;
        }
        restarted.startReplaceableGroup(-492369756);
        Object currentSlot = restarted.e();
        RuntimeConstant empty = MutationPolicy.EMPTY;
        RuntimeConstant policy = RuntimeConstant.statePolicy;
        if (currentSlot == empty) {
            currentSlot = ComposeUtils.mutableStateOf(null, policy);
            restarted.H(currentSlot);
        }
        restarted.M();
        MutableState currentState = (MutableState) currentSlot;
        restarted.startReplaceableGroup(-492369756);
        Object listSlot = restarted.e();
        if (listSlot == empty) {
            listSlot = ComposeUtils.mutableStateOf(EmptyList.INSTANCE, policy);
            restarted.H(listSlot);
        }
        restarted.M();
        MutableState listState = (MutableState) listSlot;
        ResultStore navController = NavControllers.remember(new StateProvider[0], restarted);
        Context context = (Context) restarted.A(AndroidCompositionLocals_androidKt.b_4);
        // The map, ContextActions and ExperienceNavigation are created anew on every composition,
        // and the same map instance goes both to ExperienceNavigation and to ExperienceContent.
        LinkedHashMap<String, Object> map = new LinkedHashMap<>();
        ContextActions actions = new ContextActions(context);
        ExperienceNavigation navigation = new ExperienceNavigation(map, navController);
        // screenID is read from the map provided through LocalProviders.parameters and passed to
        // the content next to resolvedScreenId.
        String screenId = (String) ((Map) restarted.A(LocalProviders.parameters)).get("screenID");
        ComposableHost.shared.provide(ComposableLambdaKt.composableLambda(restarted, 1597160346, true,
                new ExperienceContent(resolvedScreenId, screenId, changed, experience, "Experience", listState, currentState,
                        actions, map, navController, navigation, resolvedModifier)), restarted, 54);
        RecomposeScope scope = restarted.u();
        if (scope != null) {
            scope.onUpdate = new ExperienceScreenRestart(experience, resolvedModifier, resolvedScreenId, changed, defaults);
        }
    }

    /**
     * Draws icon at 24 units, centered in a 44-unit circular box filled with backgroundColor, with
     * onClick wired through a cached ClickAction into the clickable modifier. The bit groups are
     * icon 0xe, backgroundColor 0x70, tint 0x380, modifier 0x1c00 and onClick 0xe000; defaults
     * bits 2, 4 and 8 fall back to the theme's buttonBackground, the theme's content color and
     * ModifierCompanion.INSTANCE.
     */
    public static final void RoundIconButton(DialogIcon icon, long backgroundColor, long tint, Modifier modifier,
            Function0 onClick, Composer composer, int changed, int defaults) {
        Intrinsics.checkNotNullParameter(icon, "icon");
        Intrinsics.checkNotNullParameter(onClick, "onClick");
        Composer restarted = composer.startRestartGroup(-1883136842);
        int dirty;
        // Defaults bits 1 and 0x10 fill the icon and onClick groups with their full masks, but no
        // default value is substituted for either later.
        if ((defaults & 1) != 0) {
            dirty = changed | 6;
        } else if ((changed & 0xe) == 0) {
            dirty = (restarted.P(icon) ? 4 : 2) | changed;
        } else {
            dirty = changed;
        }
        if ((changed & 0x70) == 0) {
            int backgroundBits;
            if ((defaults & 2) == 0 && restarted.i(backgroundColor)) {
                backgroundBits = 32;
            } else {
                backgroundBits = 16;
            }
            dirty |= backgroundBits;
        }
        if ((changed & 0x380) == 0) {
            int tintBits;
            if ((defaults & 4) == 0 && restarted.i(tint)) {
                tintBits = 256;
            } else {
                tintBits = 128;
            }
            dirty |= tintBits;
        }
        int modifierDefault = defaults & 8;
        Modifier resolvedModifier;
        if (modifierDefault != 0) {
            dirty |= 0xc00;
            resolvedModifier = modifier;
        } else if ((changed & 0x1c00) == 0) {
            resolvedModifier = modifier;
            dirty |= restarted.P(modifier) ? 2048 : 1024;
        } else {
            resolvedModifier = modifier;
        }
        if ((defaults & 0x10) != 0) {
            dirty |= 0x6000;
        } else if ((changed & 0xe000) == 0) {
            dirty |= restarted.k(onClick) ? 16384 : 8192;
        }
        // 9362 is 2 + 16 + 128 + 1024 + 8192, the lowest bit of each of the five groups, and
        // 0xb6db keeps bit 0 plus the lowest and highest bit of each group.
        if ((0xb6db & dirty) == 9362 && restarted.q()) {
            restarted.z();
        } else {
            restarted.n();
            ModifierCompanion companion = ModifierCompanion.INSTANCE;
            // When this branch is taken, the defaults are not recomputed; only the color groups of
            // omitted parameters are cleared from dirty.
            if ((changed & 1) != 0 && !restarted.E()) {
                restarted.z();
                if ((defaults & 2) != 0) {
                    dirty &= ~0x70;
                }
                if ((defaults & 4) != 0) {
                    dirty &= ~0x380;
                }
            } else {
                if ((defaults & 2) != 0) {
                    backgroundColor = AppTheme.colors(restarted).buttonBackground;
                    dirty &= ~0x70;
                }
                if ((defaults & 4) != 0) {
                    tint = AppTheme.colors(restarted).content;
                    dirty &= ~0x380;
                }
                if (modifierDefault != 0) {
                    resolvedModifier = companion;
                }
            }
            restarted.O();
            // The chain applies the size, then the circular clip, then clickable, then the fill
            // with GraphicsUtils.RECTANGLE, which is drawn inside the clip and so appears as a
            // circle.
            Modifier clipped = ComposeCards.clip(androidx.compose.foundation.layout.c_2.m(resolvedModifier, 44), ScreenSizing.circle);
            restarted.startReplaceGroup(178801393);
            // The click handler is rebuilt when the onClick group equals 16384, the value 4 in
            // that group, or on the first composition; otherwise the stored ClickAction is reused.
            int onClickChanged = (dirty & 0xe000) == 16384 ? 1 : 0;
            Object clickSlot = restarted.e();
            if (onClickChanged != 0 || clickSlot == MutationPolicy.EMPTY) {
                clickSlot = new ClickAction(onClick);
                restarted.H(clickSlot);
            }
            Function0 clickHandler = (Function0) clickSlot;
            restarted.G();
            Modifier background = androidx.compose.foundation.a_2.b(ClickableKt.b(clipped, false, null, null,
                    clickHandler, 7), backgroundColor, GraphicsUtils.RECTANGLE);
            MeasurePolicy policy = BoxPolicies.boxMeasurePolicy(Alignments.center, false);
            int keyHash = restarted.I();
            CompositionLocalMap localMap = restarted.D();
            Modifier materialized = ComposedModifiers.materialize(restarted, background);
            UiNodes.COMPANION.getClass();
            LayoutNode.a nodeFactory = NodeSetters.constructor;
            if (restarted.t() == null) {
                ComposeUtils.invalidApplier();
                throw null;
            }
            restarted.p();
            if (restarted.l()) {
                restarted.v(nodeFactory);
            } else {
                restarted.F();
            }
            ComposeUtils.update(restarted, policy, NodeSetters.setMeasurePolicy);
            ComposeUtils.update(restarted, localMap, NodeSetters.setLocalMap);
            NodeUpdate setKeyHash = NodeSetters.setKeyHash;
            if (restarted.l() || !Intrinsics.areEqual(restarted.e(), keyHash)) {
                Builders.setCompositeKeyHash(keyHash, restarted, keyHash, setKeyHash);
            }
            ComposeUtils.update(restarted, materialized, NodeSetters.setModifier);
            // dirty & 0xe passes the icon group through in first position, and dirty << 3 & 0x1c00
            // moves tint's group from 0x380 to 0x1c00, tint's fourth position in Icon.render;
            // 0x1b0 is added as it stands.
            Icon.render(icon, null, androidx.compose.foundation.layout.c_2.m(companion, 24), tint, restarted,
                    dirty & 0xe | 0x1b0 | dirty << 3 & 0x1c00, 0);
            restarted.N();
        }
        RecomposeScope scope = restarted.u();
        if (scope != null) {
            scope.onUpdate = new IconButtonContent(icon, backgroundColor, tint, resolvedModifier, onClick, changed, defaults);
        }
    }

    /**
     * Reads the int marker written by writeParcelable. Any non-zero marker means a value follows,
     * which creator builds from the same parcel position; zero means null, and nothing more is
     * read.
     */
    public static Object readParcelable(Parcel parcel, Parcelable.Creator creator) {
        return parcel.readInt() != 0 ? creator.createFromParcel(parcel) : null;
    }

    /**
     * Hosts an UrlNavigationRestart composable lambda built from the other seven arguments in
     * ComposableHost.shared; caption is not read here and is passed only to UrlNavigationConfig.
     */
    public static final void UrlNavigationHandler(final Uri deepLink, final ExperienceModel data, final ExperienceSpec direction, final TextState backdrop, final String name, final String bundle, final Map view, Composer composer, final int caption) {
        Composer restarted = composer.startRestartGroup(-1657414210);
        ComposableHost.shared.provide(ComposableLambdaKt.composableLambda(restarted, 925285022, true, new UrlNavigationRestart(direction, deepLink, data, view, backdrop, name, bundle)), restarted, 54);
        RecomposeScope scope = restarted.u();
        if (scope != null) {
            scope.onUpdate = new UrlNavigationConfig(deepLink, data, direction, backdrop, name, bundle, view, caption);
        }
    }

    /**
     * Builds a five-entry HashMap with keys id, center, radius, name and tags, where center is a
     * two-element list with latitude first and longitude second. Example: a circle at latitude 1.5
     * and longitude 2.5 gives center [1.5, 2.5].
     */
    public static final HashMap circleToMap(Circle caption) {
        Pair2[] pairs = new Pair2[5];
        String id = caption.id.value;
        pairs[0] = new Pair2("id", id);
        Double[] center = new Double[2];
        Coordinates coordinates = caption.center;
        center[0] = coordinates.latitude;
        center[1] = coordinates.longitude;
        List list = ArrayUtils.listOf(center);
        pairs[1] = new Pair2("center", list);
        Double radius = caption.radius;
        pairs[2] = new Pair2("radius", radius);
        String name = caption.name;
        pairs[3] = new Pair2("name", name);
        List tags = caption.tags;
        pairs[4] = new Pair2("tags", tags);
        return MapUtils.hashMapOf(pairs);
    }

    /**
     * Throws IllegalStateException when value is null, naming the class by its canonical name; for
     * String.class the message is java.lang.String must be set. Local and anonymous classes have
     * no canonical name, so their message starts with null.
     */
    public static void checkNotSet(Object value, Class<?> cls)
    {
        if (value == null) {
            throw new IllegalStateException(cls.getCanonicalName() + " must be set");
        }
    }

    /**
     * Throws a NullPointerException with a fixed message on null and does nothing otherwise; value
     * is not returned, so callers keep their own reference.
     */
    public static void checkNotNullReturn(Object value) {
        if (value == null) {
            throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
        }
    }

    /**
     * Returns a hint naming the module to register when the raw class is a date/time type from one
     * of two package trees, or null for any other class. Classes directly under java.time qualify
     * but its subpackages do not, while every class under org.joda.time qualifies, subpackages
     * included.
     */
    public static String getTimeTypeWarning(TicketImage fullType)
    {
        final String rawTypeName = fullType.getRawClass().getName();
        final String module;
        final String packageName;
        if (rawTypeName.startsWith("java.time.")) {
            // "java.time." is 10 characters, so indexOf('.', 10) looks for a dot after the prefix:
            // java.time.LocalDate has none and gets the message, while
            // java.time.format.DateTimeFormatter has one at index 16 and gets null.
            int ix = rawTypeName.indexOf('.', 10);
            if (ix >= 0) {
                return null;
            }
            module = "Java 8 date/time";
            packageName = "com.fasterxml.jackson.datatype:jackson-datatype-jsr310";
        } else if (rawTypeName.startsWith("org.joda.time.")) {
            module = "Joda date/time";
            packageName = "com.fasterxml.jackson.datatype:jackson-datatype-joda";
        } else {
            return null;
        }
        return new StringBuilder(1000).append(module).append(" type ")
                .append(UserInfo.describe(fullType))
                .append(" not supported by default: add Module \"").append(packageName)
                .append("\" to enable handling")
                .toString();
    }

    /**
     * Layers overlay, centered, on top of base, and returns the other drawable when either one is
     * null. scale serves as the overlay's width and paddingVertical as its height; -1 for either
     * means the overlay's intrinsic size, or base's when the overlay reports -1 too. The result is
     * then shrunk, keeping its aspect ratio, whenever it exceeds base in either dimension.
     */
    public static Drawable combineDrawables(Drawable base, Drawable overlay, int scale, int paddingVertical)
    {
        if (base == null) {
            return overlay;
        }
        if (overlay == null) {
            return base;
        }
        // No scaling for overlay, use overlay's size
        if (scale == -1) {
            scale = overlay.getIntrinsicWidth();
            // But if no intrinsic size, need to use base's then
            if (scale == -1) {
                scale = base.getIntrinsicWidth();
            }
        }
        if (paddingVertical == -1) {
            paddingVertical = overlay.getIntrinsicHeight();
            if (paddingVertical == -1) {
                paddingVertical = base.getIntrinsicHeight();
            }
        }
        // Otherwise need to scale things to fit one inside another...
        if (scale > base.getIntrinsicWidth() || paddingVertical > base.getIntrinsicHeight()) {
            // heightRatio holds width over height, and comparing it with base's width over height
            // picks the limiting side. Example: base 100x100 with overlay 200x100 gives ratio 2 ≥
            // 1, so the overlay becomes 100 wide and 100 / 2 = 50 high; a 50x200 overlay gives
            // 0.25, so it becomes 100 high and 25 wide.
            float  heightRatio  = (float) scale / paddingVertical;
            if (heightRatio >= (float) base.getIntrinsicWidth() / base.getIntrinsicHeight()) {
                scale = base.getIntrinsicWidth();
                paddingVertical = (int) (scale / heightRatio);
            } else {
                paddingVertical = base.getIntrinsicHeight();
                scale = (int) (heightRatio * paddingVertical);
            }
        }
        // Layer 1 is the overlay, so the size and center gravity apply only to it and base keeps
        // full bounds; these LayerDrawable calls need API 23 or later.
        final LayerDrawable d = new LayerDrawable(new Drawable[] { base, overlay });
        d.setLayerSize(1, scale, paddingVertical);
        d.setLayerGravity(1, Gravity.CENTER);
        return d;
    }

    /**
     * Returns false for a null or empty text and for a null or empty set of search characters;
     * otherwise it compares every text character with every search character and returns true at
     * the first match that qualifies.
     */
    public static boolean containsAnyOf(String text, char... searchChars) {
        if ((text != null && text.length() != 0 ? 0 : 1) == 0 && (searchChars == null ? 0 : Array.getLength(searchChars)) != 0) {
            int length = text.length();
            int searchLength = searchChars.length;
            int lastIndex = length - 1;
            int lastSearchIndex = searchLength - 1;
            for (int i = 0; i < length; i++) {
                char ch = text.charAt(i);
                for (int j = 0; j < searchLength; j++) {
                    if (searchChars[j] == ch) {
                        // A high surrogate only matches together with its following low surrogate.
                        if (Character.isHighSurrogate(ch)) {
                            // A matched high surrogate counts alone when it is the last search
                            // character; otherwise the next text character must equal the next
                            // search character. Example with high surrogate H and low surrogates
                            // L1 and L2: text aHL1 with search {H, L2} matches H at j = 0, but L1
                            // differs from L2, so the search goes on and ends false, while search
                            // {L2, H} returns true at once.
                            if (j == lastSearchIndex) {
                                return true;
                            }
                            if (i >= lastIndex || searchChars[j + 1] != text.charAt(i + 1)) {
                                continue;
                            }
                        }
                        return true;
                    }
                }
            }
        }
        return false;
    }

    public abstract Typeface createFromFonts(Context context, FontEntry[] fonts, int style);

    /**
     * Copies font resource id into a temporary file from FontFiles.getTempFile and loads a
     * Typeface from that file's path; path and style are not read. It returns null when no temp
     * file is available, when copyToFile returns false, or when loading throws a RuntimeException,
     * and any other Throwable propagates. The temporary file is deleted on every path once it
     * exists, the rethrow included.
     */
    public Typeface createTypefaceFromResource(Context context, Resources resources, int id, String path, int style) {
        File file = FontFiles.getTempFile(context);
        if (file == null) {
            return null;
        }
        copied: {
            Typeface typeface;
            try {
                if (!FontFiles.copyToFile(file, resources, id)) {
                    // break copied leaves the labeled block, skipping the success return, and
                    // lands on the delete and null return at its end.
                    break copied;
                }
                typeface = Typeface.createFromFile(file.getPath());
            } catch (RuntimeException e) {
                file.delete();
                return null;
            } catch (Throwable e) {
                file.delete();
                throw e;
            }
            file.delete();
            return typeface;
        }
        file.delete();
        return null;
    }

    /**
     * Picks the entry closest to the requested style: bit 1 of style asks for weight 700 instead
     * of 400, and bit 2 asks for italic. The score is twice the weight distance plus 1 for an
     * italic mismatch, so with integer weights any gap of 1 or more outweighs italic, which only
     * decides between fonts equally far in weight. Ties keep the earlier font because the
     * comparison is strict, and an empty array gives null. Example: style 3 with a weight 700
     * upright entry (score 1) and a weight 600 italic entry (score 200) returns the first.
     */
    public FontEntry findBestFont(FontEntry[] fonts, int style) {
        new FontMatcher(13);
        int targetWeight = (style & 1) == 0 ? 400 : 700;
        boolean italic = (style & 2) != 0;
        FontEntry best = null;
        int bestScore = Integer.MAX_VALUE;
        for (FontEntry font : fonts) {
            int score = Math.abs(font.weight - targetWeight) * 2 + (font.italic == italic ? 0 : 1);
            if (best == null || bestScore > score) {
                best = font;
                bestScore = score;
            }
        }
        return best;
    }

    public abstract String getDescription();

    public abstract void onFontRetrievalFailed(int reason);

    public abstract void onFontRetrieved(Typeface typeface, boolean fromCache);

    public abstract void setNextWaiter(FutureWaiter waiter, FutureWaiter next);

    public abstract void setWaiterThread(FutureWaiter waiter, Thread thread);

    public abstract Intent getIntent();

    public abstract boolean swapListeners(AsyncFuture future, FutureListener expected, FutureListener update);

    public abstract boolean swapValue(AsyncFuture future, Object expected, Object update);

    public abstract boolean swapWaiters(AsyncFuture future, FutureWaiter expected, FutureWaiter update);

    public abstract Typeface createFromFamily(Context context, FontFamilyEntry family, Resources resources, int style);

    /**
     * Performs no setup, and the int argument is not read.
     */
    public UiUtils(int ignored) {}
}
