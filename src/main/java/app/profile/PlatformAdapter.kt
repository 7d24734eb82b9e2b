/*
 * Bridges app interfaces to Android platform calls and to the FS logging and bitmap helpers. The
 * constructor's `kind` picks which container `create()` builds and which flag or setting `read()`
 * returns. Logging, bitmap, cipher, clock and profile-result callbacks all forward straight to the
 * platform or to FS. `open()` creates, configures and starts a `MediaCodec`, and releases it if
 * any step throws. The companion holds the codec factory, HTML-to-spannable conversion and the
 * main-thread check.
 */
package app.profile

import android.graphics.Bitmap
import android.graphics.Typeface
import android.media.MediaCodec
import android.os.Looper
import android.text.Html
import android.text.SpannableStringBuilder
import android.text.style.StyleSpan
import app.allocation.Allocator
import app.codec.CodecHandle
import app.codec.CodecOpener
import app.codec.CodecRequest
import app.crypto.CipherProvider
import app.dispatch.Tracer
import app.errors.ErrorThrower
import app.errors.SignalException
import app.formatting.HtmlFormatter
import app.holder.ContainerFactory
import app.lifecycle.ResultCallback
import app.logging.Logger
import app.measurement.CacheFlagHolder
import app.measurement.CacheFlags
import app.measurement.ConsentFlagHolder
import app.measurement.ConsentFlags
import app.measurement.ImageFlagHolder
import app.measurement.ImageFlags
import app.measurement.LayoutFlagHolder
import app.measurement.LayoutFlags
import app.measurement.MediaFlagHolder
import app.measurement.MediaFlags
import app.measurement.NetFlagHolder
import app.measurement.NetFlags
import app.measurement.ProtoFlagHolder
import app.measurement.ProtoFlags
import app.measurement.SettingsHolder
import app.measurement.SettingsStore
import app.measurement.SyncFlagHolder
import app.measurement.SyncFlags
import app.measurement.TextFlagHolder
import app.measurement.TextFlags
import app.measurement.service.FlagReader
import app.playback.SyncCodecHandle
import app.text.BoldSpec
import app.threading.ThreadChecker
import app.time.Clock
import app.tracing.TraceSections
import com.fullstory.FS
import io.rover.sdk.experiences.classic.blocks.concerns.text.TypefaceAndExplicitBoldSpan
import java.io.IOException
import java.io.Serializable
import java.security.NoSuchAlgorithmException
import java.security.Provider
import java.util.concurrent.ConcurrentSkipListMap
import javax.crypto.Cipher
import javax.crypto.NoSuchPaddingException

/**
 * `kind` is fixed at construction and is read only by `create()` and `read()`, so each instance
 * serves one container type or one flag.
 */
open class PlatformAdapter(val kind: Int) :
    ErrorThrower, ContainerFactory, CipherProvider, Allocator, Clock, ThreadChecker, CodecOpener, Logger,
    HtmlFormatter, ResultCallback, Tracer, FlagReader {

    /**
     * For example, kind 1 gives an insertion-ordered set and kind 2 a sorted concurrent map whose
     * keys must be mutually comparable. Any other value, such as 0 or 17, falls through to an
     * insertion-ordered map.
     */
    override fun create(): Any = when (kind) {
        1 -> LinkedHashSet<Any?>()
        2 -> ConcurrentSkipListMap<Any, Any>()
        else -> LinkedHashMap<Any?, Any?>()
    }

    @Throws(NoSuchAlgorithmException::class, NoSuchPaddingException::class)
    override fun newInstance(algorithm: String, provider: Provider?): Any = if (provider == null) {
        Cipher.getInstance(algorithm)
    } else {
        Cipher.getInstance(algorithm, provider)
    }

    override fun onResult(code: Int, data: Serializable?) {
        // Code 9 and any unlisted code map to an empty name, which is still logged at debug level.
        val error = when (code) {
            1 -> "RESULT_INSTALL_SUCCESS"
            2 -> "RESULT_ALREADY_INSTALLED"
            3 -> "RESULT_UNSUPPORTED_ART_VERSION"
            4 -> "RESULT_NOT_WRITABLE"
            5 -> "RESULT_DESIRED_FORMAT_UNSUPPORTED"
            6 -> "RESULT_BASELINE_PROFILE_NOT_FOUND"
            7 -> "RESULT_IO_EXCEPTION"
            8 -> "RESULT_PARSE_EXCEPTION"
            10 -> "RESULT_INSTALL_SKIP_FILE_SUCCESS"
            11 -> "RESULT_DELETE_SKIP_FILE_SUCCESS"
            else -> ""
        }
        // Failure codes carry the causing throwable.
        if (code != 6 && code != 7 && code != 8) {
            FS.log_d("ProfileInstaller", error)
        } else {
            FS.log_e("ProfileInstaller", error, data as Throwable?)
        }
    }

    /**
     * Allocates a new bitmap on every call, with no pooling; `releaseBitmap` recycles through FS
     * instead.
     */
    override fun obtainBitmap(width: Int, height: Int, config: Bitmap.Config): Bitmap =
        Bitmap.createBitmap(width, height, config)

    override fun releaseBitmap(bitmap: Bitmap) {
        FS.bitmap_recycle(bitmap)
    }

    /**
     * Memory-trim requests are ignored because nothing is cached here.
     */
    override fun trim(level: Int) {}

    override fun warn(logTag: String, message: String) {
        FS.log_w(logTag, message)
    }

    @Throws(IOException::class)
    override fun open(request: CodecRequest): CodecHandle {
        // Declared outside the `try` so both catch blocks can release a codec that was created but
        // failed in configure or start.
        var codec: MediaCodec? = null
        try {
            codec = createCodec(request)
            TraceSections.begin("configureCodec")
            codec.configure(request.format, request.surface, request.crypto, 0)
            TraceSections.end()

            TraceSections.begin("startCodec")
            codec.start()
            TraceSections.end()
            // The returned handle takes ownership of the started codec.
            return SyncCodecHandle(codec)
        } catch (throttled: IOException) {
            codec?.release()
            throw throttled
        } catch (throttled: RuntimeException) {
            codec?.release()
            throw throttled
        }
    }

    /**
     * Wall-clock milliseconds, which can jump if the device time changes.
     */
    override fun now(): Long = System.currentTimeMillis()

    /**
     * The `supplier.get()` casts only check the holder's type; their values are discarded. Kinds
     * 17–27 return a Boolean, for example 20 for the image secondary flag and 24 for the image
     * main flag. Kind 28 narrows a Long to Int, and every other kind returns the text setting.
     */
    override fun read(): Any = when (kind) {
        17 -> {
            CacheFlagHolder.supplier.get() as CacheFlags
            CacheFlags.enabled.value() as Boolean
        }
        18 -> {
            ConsentFlagHolder.supplier.get() as ConsentFlags
            ConsentFlags.enabled.value() as Boolean
        }
        19 -> {
            ConsentFlagHolder.supplier.get() as ConsentFlags
            ConsentFlags.secondaryEnabled.value() as Boolean
        }
        20 -> {
            ImageFlagHolder.supplier.get() as ImageFlags
            ImageFlags.secondaryEnabled.value() as Boolean
        }
        21 -> {
            LayoutFlagHolder.supplier.get() as LayoutFlags
            LayoutFlags.enabled.value() as Boolean
        }
        22 -> {
            MediaFlagHolder.supplier.get() as MediaFlags
            MediaFlags.enabled.value() as Boolean
        }
        23 -> {
            NetFlagHolder.supplier.get() as NetFlags
            NetFlags.enabled.value() as Boolean
        }
        24 -> {
            ImageFlagHolder.supplier.get() as ImageFlags
            ImageFlags.enabled.value() as Boolean
        }
        25 -> {
            ProtoFlagHolder.supplier.get() as ProtoFlags
            ProtoFlags.enabled.value() as Boolean
        }
        26 -> {
            SyncFlagHolder.supplier.get() as SyncFlags
            SyncFlags.enabled.value() as Boolean
        }
        27 -> {
            TextFlagHolder.supplier.get() as TextFlags
            TextFlags.enabled.value() as Boolean
        }
        28 -> {
            SettingsHolder.supplier.get() as SettingsStore
            (SettingsStore.numberSetting.value() as Long).toInt()
        }
        else -> {
            SettingsHolder.supplier.get() as SettingsStore
            SettingsStore.textSetting.value() as String
        }
    }

    override fun error(logTag: String, message: String) {
        FS.log_e(logTag, message)
    }

    override fun verbose(logTag: String, message: String) {
        FS.log_v(logTag, message)
    }

    override fun debug(logTag: String, message: String) {
        FS.log_d(logTag, message)
    }

    override fun createBitmap(width: Int, height: Int, config: Bitmap.Config): Bitmap =
        Bitmap.createBitmap(width, height, config)

    override fun onInfoReady() {}

    /**
     * Uses the same tag as `onResult`, so the diagnostic appears alongside the install results.
     */
    override fun onProfileCompressed() {
        FS.log_d("ProfileInstaller", "DIAGNOSTIC_PROFILE_IS_COMPRESSED")
    }

    /**
     * Never returns normally; the `Any` return type exists only to satisfy the interface.
     */
    override fun raise(error: SignalException): Any {
        throw error
    }

    override fun info(logTag: String, message: String) {
        FS.log_i(logTag, message)
    }

    companion object {
        @JvmStatic
        @Throws(IOException::class)
        fun createCodec(request: CodecRequest): MediaCodec {
            // The codec is created by its exact component name, and the trace section is labelled
            // with that name.
            val name = request.codecInfo.name
            TraceSections.begin("createCodec:$name")
            val res = MediaCodec.createByCodecName(name)
            TraceSections.end()
            return res
        }

        @JvmStatic
        fun formatHtml(string: String, boldRelativeToBlockWeight: BoldSpec): SpannableStringBuilder {
            // Empty paragraphs would otherwise be dropped by the HTML parser.
            val spanned = Html.fromHtml(
                string.replace("<p></p>", "<p>&nbsp;</p>", false),
                Html.FROM_HTML_SEPARATOR_LINE_BREAK_PARAGRAPH
            )
            // Cast so the text can be edited in place; the edits below change the object that is
            // returned.
            val removePlainTextSpans = spanned as SpannableStringBuilder
            if (removePlainTextSpans.isNotEmpty()) {
                // Only one trailing newline is removed. For example, text ending in "Hi\n" becomes
                // "Hi".
                if (removePlainTextSpans[removePlainTextSpans.lastIndex] == '\n') {
                    removePlainTextSpans.delete(removePlainTextSpans.lastIndex, removePlainTextSpans.length)
                }
                // Bold spans are gathered into a list first, so that the loop below adds spans
                // without iterating the span array it is modifying.
                val styleSpans = removePlainTextSpans.getSpans(0, removePlainTextSpans.length, StyleSpan::class.java)
                val spans = ArrayList<StyleSpan>()
                for (styleSpan in styleSpans) {
                    if (styleSpan.style == Typeface.BOLD) {
                        spans.add(styleSpan)
                    }
                }
                // Each bold range gains a span carrying the given typeface and weight. The
                // original `StyleSpan` is not removed, so both stay over the same start and end.
                for (span in spans) {
                    val spanStart = removePlainTextSpans.getSpanStart(span)
                    val spanEnd = removePlainTextSpans.getSpanEnd(span)
                    removePlainTextSpans.setSpan(
                        TypefaceAndExplicitBoldSpan(boldRelativeToBlockWeight.typeface, boldRelativeToBlockWeight.weight),
                        spanStart, spanEnd, 0
                    )
                }
            }

            return removePlainTextSpans
        }

        @JvmStatic
        fun isMainThread(): Boolean {
            // On a thread with no looper, `myLooper()` is null and the comparison yields false.
            return Looper.myLooper() == Looper.getMainLooper()
        }
    }
}
