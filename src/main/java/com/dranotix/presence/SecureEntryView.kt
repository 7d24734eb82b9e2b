/*
 * Chooses, on each render, one of three panels from the token, the third-party flag and the
 * version: error text, a rotating QR code or a static PDF417. A rotating code runs in a coroutine
 * scope created by that render. It is either a local loop that rebuilds the code every
 * ROTATION_MILLIS, or a retStream subscription while the view model polls. stopRotation tears both
 * down at the start of every render and on detach.
 */
package com.dranotix.presence

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import androidx.lifecycle.Observer
import com.dranotix.presence.databinding.SecureEntryViewBinding
import com.dranotix.presence.time.SecureEntryClock
import com.dranotix.presence.token.DecodedTokenData
import com.dranotix.presence.totp.TOTP
import com.dranotix.presence.util.fromBase64
import com.google.gson.Gson
import com.google.gson.JsonParseException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch

/**
 * Shows a ticket's entry code. A secure token (Base64 JSON with a rotating token and TOTP keys) is
 * shown as a QR code that changes every 15 seconds; the version decides who builds it: the view
 * itself (Default) or SecureEntryViewModel (Encrypted, SignedAndEncrypted). Any other token, and
 * every third-party token, is shown as a static PDF417 barcode.
 */
class SecureEntryView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    private val binding = SecureEntryViewBinding.inflate(LayoutInflater.from(context), this)
    /**
     * Taken from the Koin container on first use, so tokens that never reach the polling branch
     * never create it.
     */
    private val viewModel: SecureEntryViewModel by lazy { SecureEntryKoinContext.koin.get() }
    /**
     * Kept in a field so the same instance can later be removed; observeForever is not tied to any
     * lifecycle.
     */
    private val retObserver = Observer<String> { showQrCode(it) }
    /**
     * Non-null while a rotation is running; onAttachedToWindow relies on this to avoid starting a
     * second one.
     */
    private var scope: CoroutineScope? = null
    private var observingViewModel = false
    private var errorText: String? = null
    private var animationEnabled = false

    init {
        binding.refreshView.setOnClickListener { render() }
    }

    private var token: String? = null
    private var isThirdParty = false
    private var retVersion: RetVersion? = null

    /**
     * Shows [token]; [errorText] replaces the default text shown when there is nothing to show.
     */
    fun setToken(token: String?, isThirdParty: Boolean, errorText: String?, retVersion: RetVersion?) {
        this.token = token
        this.isThirdParty = isThirdParty
        this.errorText = errorText
        this.retVersion = retVersion
        render()
    }

    fun setPdf417Subtitle(subtitle: String?) {
        binding.pdf417View.setSubtitle(subtitle)
    }

    fun enableAnimation() {
        animationEnabled = true
        binding.qrImageView.setAnimationEnabled(true)
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // Detaching cancelled the scope, so reattaching restarts rotation. A static barcode or an
        // error leaves scope null and is simply drawn again.
        if (scope == null && token != null) render()
    }

    override fun onDetachedFromWindow() {
        stopRotation()
        super.onDetachedFromWindow()
    }

    private fun render() {
        // Any rotation from an earlier token stops first, so two loops or two observers never
        // write into the same image.
        stopRotation()
        val token = token
        if (token.isNullOrBlank()) {
            showError()
            return
        }
        // Third-party tokens skip decoding. A token that does not decode is shown as a PDF417 of
        // the raw string.
        val decoded = if (isThirdParty) null else decode(token)
        val rotatingToken = decoded?.rotatingToken
        if (decoded == null || rotatingToken.isNullOrBlank()) {
            // Uses the decoded barcode when present and falls back to the raw token otherwise.
            showPdf417(decoded?.barcode ?: token)
            return
        }
        // The scope is stored before branching, so stopRotation can cancel it even when the
        // polling branch returns early.
        val scope = CoroutineScope(SupervisorJob() + Dispatchers.Main).also { scope = it }
        when (val version = retVersion) {
            is RetVersion.Encrypted, is RetVersion.SignedAndEncrypted -> {
                // A missing field ends in the error panel, and no observer is registered.
                val pollingData = pollingData(decoded, version) ?: return showError()
                viewModel.retStream.observeForever(retObserver)
                // Records the subscription so stopRotation removes it only when one exists.
                observingViewModel = true
                viewModel.startPollingRet(pollingData, scope)
            }
            else -> scope.launchDefaultRotation(decoded, rotatingToken)
        }
    }

    private fun pollingData(decoded: DecodedTokenData, version: RetVersion): RetPollingData? {
        // Any absent field returns null, which render turns into the error panel.
        val entryToken = decoded.entryToken ?: return null
        val eventKey = decoded.eventKey ?: return null
        val publicKey = decoded.devicePublicKey?.fromBase64() ?: return null
        val publicKeySignature = decoded.devicePublicKeySignature?.fromBase64() ?: return null
        // Only SignedAndEncrypted adds the version's deviceKey; Encrypted polls with the four
        // shared values.
        return when (version) {
            is RetVersion.SignedAndEncrypted ->
                RetPollingData.Signed(entryToken, eventKey, publicKey, publicKeySignature, version.deviceKey)
            else -> RetPollingData.Encrypted(entryToken, eventKey, publicKey, publicKeySignature)
        }
    }

    private fun CoroutineScope.launchDefaultRotation(decoded: DecodedTokenData, rotatingToken: String): Job = launch {
        val clock = SecureEntryClock.getInstance(context)
        while (isActive) {
            // Epoch seconds come from SecureEntryClock when it returns an instance, otherwise from
            // the system clock. For example, 123,456,789 ms becomes 123,456.
            val timestamp = ((clock?.currentTimeMillis() ?: System.currentTimeMillis()) / 1000).toInt()
            showQrCode(defaultRotatingCode(rotatingToken, decoded.eventKey, decoded.customerKey, timestamp))
            // The code is rebuilt every 15 seconds with a fresh timestamp. delay also ends when
            // the scope is cancelled, which stops the loop.
            delay(ROTATION_MILLIS)
        }
    }

    private fun showQrCode(code: String) {
        binding.errorLinearLayout.visibility = View.GONE
        binding.pdf417View.visibility = View.GONE
        binding.qrImageView.visibility = View.VISIBLE
        binding.qrImageView.setCode(code)
        if (animationEnabled) binding.qrImageView.setAnimationEnabled(true)
    }

    private fun showPdf417(code: String) {
        binding.errorLinearLayout.visibility = View.GONE
        binding.qrImageView.visibility = View.GONE
        binding.pdf417View.visibility = View.VISIBLE
        binding.pdf417View.setCode(code)
    }

    private fun showError() {
        binding.qrImageView.visibility = View.GONE
        binding.pdf417View.visibility = View.GONE
        binding.errorLinearLayout.visibility = View.VISIBLE
        binding.errorTextView.text = errorText ?: context.getString(R.string.se_sdk_invalid_token)
    }

    private fun stopRotation() {
        if (observingViewModel) viewModel.retStream.removeObserver(retObserver)
        observingViewModel = false
        scope?.cancel()
        // Nulling scope tells onAttachedToWindow that no rotation is running.
        scope = null
    }

    internal companion object {
        private const val ROTATION_MILLIS = 15_000L

        /** A secure token: Base64 of the JSON of DecodedTokenData; null when the token is anything else. */
        internal fun decode(token: String): DecodedTokenData? = try {
            // IllegalArgumentException and Gson's JsonParseException both yield null. JSON of
            // another shape still parses, with its absent fields left null.
            Gson().fromJson(String(token.fromBase64(), Charsets.UTF_8), DecodedTokenData::class.java)
        } catch (e: IllegalArgumentException) {
            null
        } catch (e: JsonParseException) {
            null
        }

        /**
         * The Default code: the rotating token, the TOTPs of the event and customer keys (hex secrets)
         * for the timestamp, and the timestamp, joined by '|'; a missing key leaves its part empty.
         */
        @OptIn(ExperimentalStdlibApi::class)
        internal fun defaultRotatingCode(rotatingToken: String, eventKey: String?, customerKey: String?, timestamp: Int): String {
            // hexToByteArray turns each pair of hex digits into one byte, so "0a1b" gives 0x0A and
            // 0x1B. A null key gives an empty part.
            val eventTotp = eventKey?.let { TOTP(it.hexToByteArray()).generate(timestamp, true) }.orEmpty()
            val customerTotp = customerKey?.let { TOTP(it.hexToByteArray()).generate(timestamp, true) }.orEmpty()
            // For example, token R, event TOTP 123456, no customer key and timestamp 1000 give
            // R|123456||1000.
            return listOf(rotatingToken, eventTotp, customerTotp, timestamp.toString()).joinToString("|")
        }
    }
}
