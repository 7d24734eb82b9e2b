/*
 * Packs many unrelated roles into one class: the tag chosen by each constructor decides what value
 * holds, and most methods cast value to the type their role needs, so calling a method that
 * belongs to another role throws ClassCastException. Roles here include a compiled-regex cache
 * (tag 8), which other instances reach through a nested tag-8 wrapper, a Parcel writer, an image
 * memory-cache reader and key builder, key-to-command mapping with fallback to a wrapped instance,
 * InputStream reading, ContentInfo access and building, menu callbacks, and a JSON config loaded
 * once into INSTANCE. The tag never changes after construction, but value is public and may be
 * replaced.
 */
package app.wrap

import android.app.Application
import android.content.ClipData
import android.content.Context
import android.graphics.Bitmap
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Parcel
import android.os.SystemClock
import android.view.ContentInfo
import android.view.GestureDetector
import android.view.KeyEvent
import android.view.MenuItem
import android.view.View
import android.view.WindowInsetsController
import android.widget.EditText
import android.widget.TextView

import androidx.appcompat.widget.ActionMenuView

import com.fullstory.FS

import d2.i0_2
import d2.v0_2

import gy.j0_2

import java.io.BufferedReader
import java.io.FileNotFoundException
import java.io.IOException
import java.io.InputStream
import java.io.InputStreamReader
import java.util.concurrent.CopyOnWriteArrayList
import java.util.regex.Pattern

import kz.p0_2

import org.json.JSONException
import org.json.JSONObject

import app.measurement.service.d2_2

import s0.t2_2
import s0.x1_2
import s0.y1_2

import t.a2_2
import t.e1_2
import t.g0_2

import w4.c0_2

class TaggedWrapper : e1_2, v0_2, sd.l_2, v_2, l_2, g0_2, tc.f_2, v00.k_2, w4.d_2, w4.g_2 {
	// Selects which role this instance plays and how value is interpreted.
	@JvmField
	val tag: Int

	/**
	 * Untyped payload whose real type depends on tag; every cast below assumes the constructor or
	 * caller stored the matching type.
	 */
	@JvmField
	var value: Any? = null

	constructor(tag: Int, bare: Boolean) {
		this.tag = tag
	}

	constructor(value: Any?, tag: Int) {
		this.tag = tag
		this.value = value
	}

	constructor(imageLoader: kc.v_2, config: ut.b_2) {
		this.tag = 14
		this.value = imageLoader
	}

	constructor(tag: Int) {
		this.tag = tag
		// Tag 8 builds the pattern cache that getCachedPattern locks and reads, and tag 25 builds
		// a list that is safe to iterate while other threads write to it. Any other tag gets a
		// nested tag-8 wrapper, which is the shape matchNationalNumber expects when it casts value
		// to TaggedWrapper.
		value = when (tag) {
			8 -> {
				// cache for compiled patterns
				val cache = sm.b_2()
				cache.a = sm.a_2(cache, 134, 0.75f, true)
				cache
			}
			25 -> CopyOnWriteArrayList<Any?>()
			else -> TaggedWrapper(8)
		}
	}

	constructor(view: View) {
		this.tag = 29
		// On API 30 and above the controller keeps the view in its k field; older releases wrap
		// the view in ca.w_2 instead.
		if (Build.VERSION.SDK_INT >= 30) {
			val controller = c0_2(view)
			controller.k = view
			value = controller
		} else {
			value = ca.w_2(view)
		}
	}

	constructor(manager: WindowInsetsController) {
		this.tag = 29
		val controller = c0_2(null)
		controller.l = manager
		value = controller
	}

	constructor(context: Context, listener: GestureDetector.OnGestureListener) {
		this.tag = 28
		value = GestureDetector(context, listener, null)
	}

	constructor(textValue: TextView) {
		this.tag = 17
		value = u5.f_2(textValue)
	}

	constructor(editText: EditText) {
		this.tag = 16
		value = eb.l_2(editText)
	}

	constructor(contentInfo: ContentInfo) {
		this.tag = 27
		value = contentInfo
	}

	constructor(clip: ClipData, source: Int) {
		this.tag = 26
		value = g7.k_2.k(clip, source)
	}

	fun encodeByte(byteValue: Byte) {
		(value as Parcel).writeByte(byteValue)
	}

	fun encodeFloat(floatValue: Float) {
		(value as Parcel).writeFloat(floatValue)
	}

	// Writes the unit type code, then the numeric value unless the type is 0.
	fun encodeTextUnit(textUnit: Long) {
		// Only three cases are encoded: the byte is 0 when the unit type matches 0, 1 or 2 when it
		// matches the two other constants, and 0 for anything else. For example, a type matching
		// the first nonzero constant writes byte 1 followed by the float from u3.m_2.c.
		val unitType = u3.m_2.b(textUnit)
		val isUnspecified = u3.n_2.a(unitType, 0L)
		var units = 0
		if (!isUnspecified) {
			if (u3.n_2.a(unitType, 4294967296L)) {
				units = 1
			} else if (u3.n_2.a(unitType, 8589934592L)) {
				units = 2
			}
		}

		encodeByte(units.toByte())
		// The float is skipped only for type 0, so a reader must read the byte first to know
		// whether a float follows.
		if (!u3.n_2.a(u3.m_2.b(textUnit), 0L)) {
			encodeFloat(u3.m_2.c(textUnit))
		}
	}

	fun getCacheValue(request: yc.g_2, key: tc.a_2, size: zc.g_2, scale: zc.f_2): tc.b_2? {
		// When request.j disables reads, this returns null without touching the cache.
		if (!request.j.readEnabled) return null

		val memoryCache = (value as kc.v_2).a.c.value as tc.c_2?
		val cacheValue: tc.b_2? = if (memoryCache != null) {
			synchronized(memoryCache.c) {
				// Strong cache first, then the first entry of the weak cache still alive.
				var cached = memoryCache.a.t(key)
				if (cached == null) {
					val weakCache = memoryCache.b
					val entries = weakCache.a.get(key) as ArrayList<*>?
					if (entries != null) {
						val count = entries.size
						for (index in 0 until count) {
							val entry = entries[index] as tc.e_2
							val image = entry.a.get() as kc.l_2?
							val candidate = if (image != null) tc.b_2(image, entry.b) else null
							if (candidate != null) {
								cached = candidate
								break
							}
						}
						// weakCache.b() runs after every weak lookup that finds an entry list,
						// even when a live image was found.
						weakCache.b()
					}
				}
				// Values failing the image check are evicted but still used below.
				if (cached != null && !cached.a.c()) {
					synchronized(memoryCache.c) {
						memoryCache.a.z(key)
						memoryCache.b.a.remove(key)
					}
				}
				cached
			}
		} else {
			null
		}

		if (cacheValue == null) return null

		// Fetch the cached bitmap.
		val bitmap = cacheValue.a
		// A HARDWARE bitmap is rejected unless the request option read through kc.p_2.d allows it,
		// and a null config counts as ARGB_8888, so it never blocks.
		val bitmapImage = bitmap as? kc.a_2
		if (bitmapImage != null) {
			val bitmapConfig = bitmapImage.a.config
			if ((bitmapConfig ?: Bitmap.Config.ARGB_8888) == Bitmap.Config.HARDWARE &&
				!(kc.p_2.d(request, yc.i_2.h) as Boolean)
			) {
				return null
			}
		}

		// Check that the cached bitmap's size or sample size is valid.
		val isSampled = cacheValue.b["coil#is_sampled"] as? Boolean ?: false
		// A cached image built for the size marker zc.g_2.c is valid only if it was not sampled
		// down.
		val isValid = when (size) {
			zc.g_2.c -> !isSampled
			else -> {
				val key = key.b["coil#transformation_size"] as String?
				when {
					// A size recorded by newCacheKey under coil#transformation_size must equal
					// size.toString() exactly; the dimension checks are not used in that case.
					key != null -> key == size.toString()
					else -> run sizeCheck@{
						// Fetch the source image's dimensions.
						val srcWidth = bitmap.width
						val srcHeight = bitmap.height

						// Fetch the target size.
						val dstWidth = (size.a as? zc.a_2)?.a ?: Int.MAX_VALUE
						val dstHeight = (size.b as? zc.a_2)?.a ?: Int.MAX_VALUE

						// Calculate the size multiplier.
						val multiplier = ok.b_2.q(srcWidth, srcHeight, dstWidth, dstHeight, scale)
						val precision = request.r
						val isInexact = precision == zc.d_2.INEXACT

						// A dimension within one pixel of the target is accepted.
						if (isInexact) {
							// Capping the multiplier at 1.0 keeps the check from expecting an
							// upscale. Example: a 200x100 image with a 100x50 target gives a
							// multiplier of 0.5, and |100 - 200*0.5| = 0, so the image is
							// accepted.
							val safeMultiplier = if (multiplier > 1.0) 1.0 else multiplier
							if (Math.abs(dstWidth - srcWidth * safeMultiplier) <= 1.0 ||
								Math.abs(dstHeight - safeMultiplier * srcHeight) <= 1.0
							) {
								return@sizeCheck true
							}
						} else {
							if ((cd.h_2.g(dstWidth) || Math.abs(dstWidth - srcWidth) <= 1) &&
								(cd.h_2.g(dstHeight) || Math.abs(dstHeight - srcHeight) <= 1)
							) {
								return@sizeCheck true
							}
						}

						// Check if the image is sampled.
						!(multiplier != 1.0 && !isInexact || multiplier > 1.0 && isSampled)
					}
				}
			}
		}

		return if (isValid) cacheValue else null
	}

	fun getCachedPattern(pattern: String): Pattern {
		val cache = value as sm.b_2
		// The lookup and the insert are locked separately and compile() runs outside the lock, so
		// two threads that miss on the same pattern may both compile it, and the last put is the
		// one kept.
		val regex: Pattern? = synchronized(cache) {
			cache.a.get(pattern) as Pattern?
		}

		return regex ?: Pattern.compile(pattern).apply {
			val sync = value as sm.b_2
			synchronized(sync) {
				sync.a.put(pattern, this)
			}
		}
	}

	val boolValue: Boolean?
		get() {
			// Returns null when the config or the key is missing, and false when the stored value
			// cannot be read as a boolean.
			val key = ut.i_2.useTestInstance
			if (!hasKey(key)) return null
			return try {
				(value as JSONObject).getBoolean(key.toString())
			} catch (e: JSONException) {
				FS.log_e("BranchJsonConfig", "Error parsing branch.json: " + e.message)
				false
			}
		}

	fun hasKey(key: ut.i_2): Boolean {
		// Value is null when getInstance found no readable branch.json, so every key then reads as
		// absent.
		val json = value as JSONObject?
		return json != null && json.has(key.toString())
	}

	fun mapKeyEvent(keyEvent: KeyEvent): x1_2? {
		var command: x1_2? = null
		// Tag 2 is the base mapping and returns null when nothing matches. Every other tag handles
		// word, paragraph and line moves first and then defers to the TaggedWrapper held in value.
		when (tag) {
			2 -> {
				val isCommandModifier = value as y1_2
				// The y1_2 predicate decides whether the event carries the command modifier. With
				// Shift added, only t2_2.g maps (to REDO); without Shift, the same key maps to
				// UNDO.
				if ((isCommandModifier.invoke(m2.b_2(keyEvent)) as Boolean) && keyEvent.isShiftPressed) {
					command = when (f.e_2.h(keyEvent.keyCode)) {
						t2_2.g -> x1_2.REDO
						else -> null
					}
				} else if (isCommandModifier.invoke(m2.b_2(keyEvent)) as Boolean) {
					command = when (f.e_2.h(keyEvent.keyCode)) {
						t2_2.b, t2_2.q -> x1_2.COPY
						t2_2.d -> x1_2.PASTE
						t2_2.f_3 -> x1_2.CUT
						t2_2.a -> x1_2.SELECT_ALL
						t2_2.e -> x1_2.REDO
						t2_2.g -> x1_2.UNDO
						else -> null
					}
				} else if (!keyEvent.isCtrlPressed) {
					if (keyEvent.isShiftPressed) {
						command = when (f.e_2.h(keyEvent.keyCode)) {
							t2_2.i -> x1_2.SELECT_LEFT_CHAR
							t2_2.j -> x1_2.SELECT_RIGHT_CHAR
							t2_2.k -> x1_2.SELECT_UP
							t2_2.l -> x1_2.SELECT_DOWN
							t2_2.m -> x1_2.SELECT_PAGE_UP
							t2_2.n -> x1_2.SELECT_PAGE_DOWN
							t2_2.o -> x1_2.SELECT_LINE_START
							t2_2.p -> x1_2.SELECT_LINE_END
							t2_2.q -> x1_2.PASTE
							else -> null
						}
					} else {
						command = when (f.e_2.h(keyEvent.keyCode)) {
							t2_2.i -> x1_2.LEFT_CHAR
							t2_2.j -> x1_2.RIGHT_CHAR
							t2_2.k -> x1_2.UP
							t2_2.l -> x1_2.DOWN
							t2_2.m -> x1_2.PAGE_UP
							t2_2.n -> x1_2.PAGE_DOWN
							t2_2.o -> x1_2.LINE_START
							t2_2.p -> x1_2.LINE_END
							t2_2.r -> x1_2.NEW_LINE
							t2_2.s -> x1_2.DELETE_PREV_CHAR
							t2_2.t -> x1_2.DELETE_NEXT_CHAR
							t2_2.u -> x1_2.PASTE
							t2_2.v -> x1_2.CUT
							t2_2.w -> x1_2.COPY
							t2_2.x -> x1_2.TAB
							else -> null
						}
					}
				}
			}
			else -> {
				// Shift+Ctrl is tested before Ctrl alone, so word selection takes priority over
				// word movement for the same key.
				if (keyEvent.isShiftPressed && keyEvent.isCtrlPressed) {
					command = when (f.e_2.h(keyEvent.keyCode)) {
						t2_2.i -> x1_2.SELECT_LEFT_WORD
						t2_2.j -> x1_2.SELECT_RIGHT_WORD
						t2_2.k -> x1_2.SELECT_PREV_PARAGRAPH
						t2_2.l -> x1_2.SELECT_NEXT_PARAGRAPH
						else -> null
					}
				} else if (keyEvent.isCtrlPressed) {
					command = when (f.e_2.h(keyEvent.keyCode)) {
						t2_2.i -> x1_2.LEFT_WORD
						t2_2.j -> x1_2.RIGHT_WORD
						t2_2.k -> x1_2.PREV_PARAGRAPH
						t2_2.l -> x1_2.NEXT_PARAGRAPH
						t2_2.c -> x1_2.DELETE_PREV_CHAR
						t2_2.t -> x1_2.DELETE_NEXT_WORD
						t2_2.s -> x1_2.DELETE_PREV_WORD
						t2_2.h -> x1_2.DESELECT
						else -> null
					}
				} else if (keyEvent.isShiftPressed) {
					command = when (f.e_2.h(keyEvent.keyCode)) {
						t2_2.o -> x1_2.SELECT_LINE_LEFT
						t2_2.p -> x1_2.SELECT_LINE_RIGHT
						else -> null
					}
				} else if (keyEvent.isAltPressed) {
					command = when (f.e_2.h(keyEvent.keyCode)) {
						t2_2.s -> x1_2.DELETE_FROM_LINE_START
						t2_2.t -> x1_2.DELETE_TO_LINE_END
						else -> null
					}
				}
				// Fall back to the wrapped mapping.
				if (command == null) {
					// Reached for unmatched keys and for modifier combinations not handled above,
					// such as Ctrl with Alt but without Shift.
					return (value as TaggedWrapper).mapKeyEvent(keyEvent)
				}
			}
		}
		return command
	}

	fun matchNationalNumber(input: CharSequence, metadata: rm.l_2): Boolean {
		val pattern = metadata.nationalNumberPattern
		// An empty pattern means the metadata has no national number rule, so nothing matches.
		if (pattern.length == 0) {
			return false
		}
		val matcher = (value as TaggedWrapper).getCachedPattern(pattern).matcher(input)
		// The whole input must match. Example: pattern \d{3} against "1234" passes lookingAt but
		// fails matches, so the result is false.
		return if (matcher.lookingAt()) matcher.matches() else false
	}

	fun newCacheKey(request: yc.g_2, data: Any, options: yc.n_2, eventListener: kc.i_2): tc.a_2? {
		var extras = request.e
		val keyers: List<*> = (value as kc.v_2).c.c
		val count = keyers.size
		var index = 0
		var key: String? = null
		// Pairs are tried in list order, and the first pair whose predicate accepts data and whose
		// keyer returns a non-null key wins; a null key moves on to the next pair.
		while (index < count) {
			val pair = keyers[index] as fy.p_2<*, *>
			val keyer = pair.component1() as rc.a_2<*>
			if ((pair.component2() as bz.d_2<*>).m(data)) {
				key = when (keyer.a) {
					0 -> {
						val uri = data as kc.b0_2
						// Only android.resource URIs get a key here, and the night-mode bits are
						// added so day and night variants of a resource cache separately.
						if (uri.c == "android.resource") {
							val configuration = options.a.resources.configuration
							// 0x30 keeps the night-mode bits of uiMode
							uri.toString() + ":" + (configuration.uiMode and 0x30)
						} else {
							null
						}
					}
					1 -> {
						val uri = data as kc.b0_2
						val scheme = uri.c
						// Only URIs with no scheme or the file scheme qualify, and they must have
						// a non-null e. Assets, or options whose kc.p_2.e flag is false, get no
						// key. The file's metadata value f is appended, so a changed file gives a
						// new key.
						if (scheme != null && scheme != "file" || uri.e == null) {
							null
						} else if (uri.c == "file" && gy.a0_2.y0(kc.p_2.g(uri)) == "android_asset" ||
							!(kc.p_2.e(options, yc.h_2.b) as Boolean)
						) {
							null
						} else {
							val path = kc.p_2.f(uri)
							if (path != null) {
								val filePath = s5.g_2.l(path, false)
								val metadata = options.f.g(filePath)
								uri.toString() + "-" + metadata.f
							} else {
								null
							}
						}
					}
					else -> (data as kc.b0_2).a
				}
				if (key != null) {
					break
				}
			}
			index++
		}
		if (key == null) {
			return null
		}
		val transformationsKey = yc.i_2.a
		// With transformations present, the extras are copied and one entry is added per
		// transformation position, plus the size string that getCacheValue compares on a later
		// read.
		if (!(kc.p_2.d(request, transformationsKey) as List<*>).isEmpty()) {
			val mutableExtras = j0_2.i0(extras)
			val transformations = kc.p_2.d(request, transformationsKey) as List<*>
			val transformationCount = transformations.size
			for (position in 0 until transformationCount) {
				val transformation = transformations[position] as to.b_2
				mutableExtras.put(j9.a_2.l(position, "coil#transformation_"), transformation.a)
			}
			mutableExtras.put("coil#transformation_size", options.b.toString())
			extras = mutableExtras
		}
		return tc.a_2(key, extras)
	}

	fun adsParamsFetchedSignal() {
		val lockResource = (value as ut.f_2).e
		lockResource.j(ut.w_2.GAID_FETCH_WAIT_LOCK)
		lockResource.h("onAdsParamsFetchFinished")
	}

	override fun a(): ClipData {
		return (value as ContentInfo).clip
	}

	override fun b(): Long = 0L

	override fun build(): w4.h_2 = w4.h_2(TaggedWrapper((value as ContentInfo.Builder).build()))

	override fun c(): Int {
		return (value as ContentInfo).source
	}

	override fun clear() {}

	@Throws(IOException::class)
	override fun d(byteCount: Long): Long {
		// A negative count skips nothing. For a positive count the result is how many bytes were
		// actually skipped.
		if (byteCount < 0L) return 0L
		var remaining: Long = byteCount
		while (remaining > 0L) {
			val stream = value as InputStream
			val skipped = stream.skip(remaining)
			if (skipped > 0L) {
				remaining -= skipped
			} else if (stream.read() != -1) {
				remaining--
			} else {
				break
			}
		}
		return byteCount - remaining
	}

	override fun e(menu: n_2, closeAll: Boolean) {
		if (menu is b0_2) {
			// Runs for b0_2 menus before the close is passed on to the presenter's callback.
			menu.C.k().c(false)
		}
		val callback = (value as androidx.appcompat.widget.d_2).h
		callback?.e(menu, closeAll)
	}

	override fun f(menu: n_2, item: p_2) {
		(value as h_2).i.removeCallbacksAndMessages(menu)
	}

	override fun g(menu: n_2, menuItem: MenuItem): Boolean {
		// Returns false when no listener is set. The toolbar's item listeners are asked in order
		// and the first to consume the item wins; only then does the window callback get it, with
		// feature id 0.
		val listener = (value as ActionMenuView).D ?: return false
		val toolbar = (listener as a2_2).d
		val iterator = toolbar.J.b.iterator()
		var consumed = false
		while (iterator.hasNext()) {
			if ((iterator.next() as w4.r_2).onMenuItemSelected(menuItem)) {
				consumed = true
				break
			}
		}
		if (consumed) {
			return true
		}
		val windowCallback = toolbar.L
		return if (windowCallback != null) {
			(windowCallback as n.c0_2).d.b.d.onMenuItemSelected(0, menuItem)
		} else {
			false
		}
	}

	@Throws(IOException::class)
	override fun h(): Int {
		// Reads two bytes as a big-endian unsigned value. Example: 0x01 then 0x02 gives 258.
		// Either read throws sd.k_2 at end of stream.
		return (q().toInt() shl 8) or q().toInt()
	}

	override fun i(uri: Uri) {
		g7.k_2.x(value as ContentInfo.Builder, uri)
	}

	override fun j(menu: n_2) {
		val callback = (value as ActionMenuView).y
		callback?.j(menu)
	}

	override fun k(key: tc.a_2, bitmap: kc.l_2, extras: Map<String, Any?>, size: Long) {
		(value as cc.g_2).d(key, bitmap, extras, size)
	}

	override fun l(flags: Int) {
		g7.k_2.w(value as ContentInfo.Builder, flags)
	}

	override fun m(offset: Long) {}

	override fun n(source: Int) {}

	override fun o(classId: i00.b_2): v00.j_2? {
		val packageFqName = classId.g()
		// Searches each package fragment for the class's package and returns the first class data
		// found in a v00.t_2 fragment; other fragment types are skipped.
		for (fragment in kz.a0_2.i(value as p0_2, packageFqName)) {
			if (fragment is v00.t_2) {
				val classData = fragment.l.o(classId)
				if (classData != null) {
					return classData
				}
			}
		}
		return null
	}

	override fun p(subMenuBuilder: n_2): Boolean {
		val presenter = value as androidx.appcompat.widget.d_2
		// Returns false when the submenu is the presenter's own menu f. Otherwise it records the
		// submenu's D.d in B and returns what the callback reports, or false when there is no
		// callback.
		if (subMenuBuilder === presenter.f) return false

		presenter.B = (subMenuBuilder as b0_2).D.d
		return presenter.h?.p(subMenuBuilder) ?: false
	}

	@Throws(IOException::class)
	override fun q(): Short {
		val read = (value as InputStream).read()
		// End of stream is raised as sd.k_2 and not returned as -1, so callers never see a
		// sentinel value.
		if (read == -1) throw sd.k_2()
		return read.toShort()
	}

	override fun r(): Int {
		return (value as ContentInfo).flags
	}

	@Throws(IOException::class)
	override fun s(length: Int, buffer: ByteArray): Int {
		var offset = 0
		var bytesRead = 0
		// Keeps reading until length bytes are filled or the stream ends, because one read() may
		// return fewer bytes than asked for.
		while (offset < length) {
			bytesRead = (value as InputStream).read(buffer, offset, length - offset)
			if (bytesRead == -1) {
				break
			}
			offset += bytesRead
		}
		// Throws only when nothing was read and the stream is at its end. A length of 0 returns 0
		// without reading.
		if (offset == 0 && bytesRead == -1) throw sd.k_2()
		return offset
	}

	override fun setExtras(extras: Bundle) {
		g7.k_2.y(value as ContentInfo.Builder, extras)
	}

	override fun t(key: tc.a_2): tc.b_2? {
		return null
	}

	override fun toString(): String {
		return when (tag) {
			27 -> "ContentInfoCompat{" + (value as ContentInfo) + "}"
			else -> super.toString()
		}
	}

	override fun u(size: Long, layoutDirection: u3.k_2, density: u3.b_2): d2.l0_2 {
		return i0_2(value as d2.h_2)
	}

	override fun v(): ContentInfo {
		return value as ContentInfo
	}

	override fun w(index: Int) {}

	override fun x(menu: n_2, item: p_2) {
		val popup = value as h_2
		// Pending callbacks are always cleared, even when the menu is not in the list and the
		// method returns early.
		popup.i.removeCallbacksAndMessages(null)
		var index = -1
		for (position in popup.k.indices) {
			if (menu === (popup.k[position] as g_2).b) {
				index = position
				break
			}
		}
		if (index == -1) return

		var nextMenu: g_2? = null
		// The last menu in the list gets a null next menu. The callback runs 200 ms after now on
		// the popup's handler.
		if ((index + 1) < popup.k.size) {
			nextMenu = popup.k[index + 1] as g_2
		}
		// The menu is the token, so f() can cancel this callback.
		popup.i.postAtTime(d2_2(this, nextMenu, item, menu, 6), menu, SystemClock.uptimeMillis() + 200L)
	}

	override fun y(scaleType: Int, scale: Float) {}

	override fun z(key: tc.a_2): Boolean {
		return false
	}

	companion object {
		@JvmField
		var INSTANCE: TaggedWrapper? = null

		@JvmStatic
		fun getInstance(context: Application): TaggedWrapper {
			// Creates the instance only on the first call. Later calls return the same object
			// whatever context they pass.
			if (INSTANCE == null) {
				val config = TaggedWrapper(22, false)
				// Value stays null if the asset is missing or fails to load or parse, so hasKey
				// reports every key as absent.
				config.value = null
				run load@{
					try {
						val inputStream: InputStream
						try {
							inputStream = context.getAssets().open("branch.json")
						} catch (e: FileNotFoundException) {
							// no config asset; keep the empty instance
							return@load
						}
						val reader = BufferedReader(InputStreamReader(inputStream))
						val line: MutableList<String> = mutableListOf()

						var inputLine = reader.readLine()
						while (inputLine != null) {
							line.add(inputLine)
							inputLine = reader.readLine()
						}

						// Lines are joined with no separator, so the JSON parser sees the whole
						// file as one line.
						config.value = JSONObject(line.joinToString(""))
					} catch (e: IOException) {
						FS.log_e("BranchJsonConfig", "Error loading branch.json: " + e.message)
					} catch (e: JSONException) {
						FS.log_e("BranchJsonConfig", "Error parsing branch.json: " + e.message)
					}
				}
				// Stored even after a failed load, so branch.json is read at most once per process
				// once INSTANCE is set.
				INSTANCE = config
			}
			return INSTANCE!!
		}
	}
}
