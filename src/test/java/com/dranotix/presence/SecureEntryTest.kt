/*
 * Exercises the secure-entry code. SecureEntryView renders a token as a QR code, a PDF417 code or
 * an error, and the tests read each code back by decoding the shown bitmap with ZXing. Other tests
 * check TOTP against known vectors, the protobuf payload the view model builds, signing with a
 * missing key, and the clock's offset against a one-shot NTP responder on loopback.
 */
package com.dranotix.presence

import android.app.Activity
import android.graphics.Bitmap
import android.graphics.drawable.BitmapDrawable
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.test.core.app.ApplicationProvider
import com.dranotix.presence.base.BaseResult
import com.dranotix.presence.metadata.domain.ConvertDeviceKeyBindingToProtobufUseCase
import com.dranotix.presence.metadata.domain.ConvertRetMetadataToProtobufUseCase
import com.dranotix.presence.metadata.domain.CreateRetMetadataUseCase
import com.dranotix.presence.protobuf.PBRetPayload
import com.dranotix.presence.signing.domain.DeviceSigningRepository
import com.dranotix.presence.signing.domain.SignDeviceKeyUseCase
import com.dranotix.presence.signing.domain.SigningDeviceKey
import com.dranotix.presence.signing.local.DeviceBindingKeyStore
import com.dranotix.presence.signing.local.SystemKeyStoreProvider
import com.dranotix.presence.signing.local.model.DbDeviceKey
import com.dranotix.presence.time.SecureEntryClock
import com.dranotix.presence.totp.TOTP
import com.dranotix.presence.util.fromBase64
import com.dranotix.presence.util.toBase64
import com.google.zxing.BinaryBitmap
import com.google.zxing.MultiFormatReader
import com.google.zxing.RGBLuminanceSource
import com.google.zxing.common.HybridBinarizer
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLooper
import java.net.DatagramPacket
import java.net.DatagramSocket
import java.net.InetAddress
import kotlin.concurrent.thread

@RunWith(RobolectricTestRunner::class)
class SecureEntryTest {

    private val context = ApplicationProvider.getApplicationContext<android.content.Context>()
    /**
     * Hex strings turned into key bytes by hexToBytes; the shown codes are compared with TOTP
     * values computed from the same bytes.
     */
    private val eventKey = "3132333435363738393031323334353637383930"
    private val customerKey = "0102030405060708090a"

    @Test
    fun secureTokenShowsARotatingQrCodeOfTheTokenAndBothTotps() {
        // Tokens are JSON encoded as Base64, the form setToken takes here.
        val token = """{"rt":"ROT-123","ek":"$eventKey","ck":"$customerKey","b":"998877"}"""
            .toByteArray().toBase64()
        val view = SecureEntryView(context)
        view.setToken(token, false, null, RetVersion.Default)
        ShadowLooper.idleMainLooper()

        val qr = view.findViewById<QrCodeView>(R.id.qrImageView)!!
        assertEquals(View.VISIBLE, qr.visibility)
        // The code's text has four fields split on |: the rt value, the event-key TOTP, the
        // customer-key TOTP and their timestamp. Reading the timestamp from the code keeps the
        // check independent of when the test runs.
        val parts = decode(qr).split("|")
        val timestamp = parts[3].toInt()
        assertEquals("ROT-123", parts[0])
        assertEquals(TOTP(eventKey.hexToBytes()).generate(timestamp, true), parts[1])
        assertEquals(TOTP(customerKey.hexToBytes()).generate(timestamp, true), parts[2])
    }

    @Test
    fun aCodeShownAgainAfterLeavingTheScreenIsAFreshOne() {
        val token = """{"rt":"ROT-123","ek":"$eventKey","ck":"$customerKey"}""".toByteArray().toBase64()
        val screen = FrameLayout(context).also { Robolectric.buildActivity(Activity::class.java).setup().get().setContentView(it) }
        val view = SecureEntryView(context)
        view.setToken(token, false, null, RetVersion.Default)
        screen.addView(view)
        ShadowLooper.idleMainLooper()
        val qr = view.findViewById<QrCodeView>(R.id.qrImageView)!!
        val shown = (qr.drawable as BitmapDrawable).bitmap

        // Detaching and waiting over a second moves the timestamp on, so a code drawn anew on
        // reattach cannot equal the first bitmap.
        screen.removeView(view)
        Thread.sleep(1_100)
        screen.addView(view)
        ShadowLooper.idleMainLooper()

        assertFalse("the code of a second later", shown.sameAs((qr.drawable as BitmapDrawable).bitmap))
    }

    @Test
    fun encryptedVersionShowsTheViewModelsRetFromTheKoinContext() {
        val token = """{"rt":"ROT-9","t":"KiE=","ek":"$eventKey","dpk":"AQID","dpks":"CQg="}""".toByteArray().toBase64()
        val view = SecureEntryView(context)
        view.setToken(token, false, null, RetVersion.Encrypted)
        ShadowLooper.idleMainLooper()

        // The encrypted format shows Base64 protobuf bytes, and the payload carries the bytes of
        // the token's t field and its dpk as the device key.
        val payload = PBRetPayload.parseFrom(decode(view.findViewById<QrCodeView>(R.id.qrImageView)!!).fromBase64())
        assertArrayEquals(byteArrayOf(42, 33), payload.secureToken.toByteArray())
        assertArrayEquals(byteArrayOf(1, 2, 3), payload.metadata.deviceKeyBinding.devicePublicKey.toByteArray())
    }

    @Test
    fun otherTokensShowAStaticPdf417AndNoTokenShowsTheError() {
        val view = SecureEntryView(context)
        view.setPdf417Subtitle("Screenshots won't get you in")
        // A plain digit token with true as the second argument goes to the PDF417 view and hides
        // the QR view; the barcode image is that view's first child.
        view.setToken("1234567890123456", true, null, RetVersion.Default)
        val pdf417 = view.findViewById<Pdf417View>(R.id.pdf417View)!!
        assertEquals(View.VISIBLE, pdf417.visibility)
        assertEquals(View.GONE, view.findViewById<View>(R.id.qrImageView)!!.visibility)
        assertEquals("1234567890123456", decode(pdf417.getChildAt(0) as ImageView))

        val plainBarcode = """{"b":"55443322"}""".toByteArray().toBase64()
        // A JSON token with only a barcode also shows as PDF417, with the b value as its text.
        view.setToken(plainBarcode, false, null, null)
        assertEquals("55443322", decode(pdf417.getChildAt(0) as ImageView))

        // With no token, the given message is shown in the error layout.
        view.setToken(null, false, "No ticket yet", null)
        assertEquals(View.VISIBLE, view.findViewById<View>(R.id.errorLinearLayout)!!.visibility)
        assertEquals("No ticket yet", view.findViewById<TextView>(R.id.errorTextView)!!.text.toString())
    }

    @Test
    fun totpMatchesTheRfc6238VectorsAndDropsLeadingZerosUnpadded() {
        val secret = "12345678901234567890".toByteArray()
        // With 30 s steps, the counter at 59 s is 59 / 30 = 1. At 1111111109 s it is 37037036,
        // whose eight-digit code starts with a zero.
        val totp = TOTP(secret, digits = 8, stepSeconds = 30)
        assertEquals("94287082", totp.generate(59, true))
        assertEquals("07081804", totp.generate(1111111109, true))
        // Without padding, the leading zero is dropped and seven digits remain.
        assertEquals("7081804", totp.generate(1111111109, false))
        assertEquals("89005924", totp.generate(1234567890, true))
        assertEquals("69279037", totp.generate(2000000000, true))
    }

    @Test
    fun encryptedRetCarriesTheTokenAndMetadataAsProtobuf() {
        val viewModel = SecureEntryViewModel(
            SignDeviceKeyUseCase(object : DeviceSigningRepository {
                override fun sign(key: SigningDeviceKey, data: ByteArray) = error("not signed")
            }),
            CreateRetMetadataUseCase(),
            ConvertRetMetadataToProtobufUseCase(ConvertDeviceKeyBindingToProtobufUseCase())
        )
        val publicKey = byteArrayOf(1, 2, 3)
        val signature = byteArrayOf(9, 8)
        val ret = viewModel.createEncryptedRet(byteArrayOf(42, 43).toBase64(), eventKey, publicKey, signature)

        val payload = PBRetPayload.parseFrom(ret.fromBase64())
        assertArrayEquals(byteArrayOf(42, 43), payload.secureToken.toByteArray())
        val metadata = payload.metadata
        val timestamp = metadata.totp.timestamp
        // The event TOTP is stored as a number, so the unpadded string is compared after toInt.
        assertEquals(TOTP(eventKey.hexToBytes()).generate(timestamp, false).toInt(), metadata.totp.eventTotp)
        assertArrayEquals(byteArrayOf(2), metadata.retFormat.toByteArray())
        assertArrayEquals(publicKey, metadata.deviceKeyBinding.devicePublicKey.toByteArray())
        assertArrayEquals(signature, metadata.deviceKeyBinding.devicePublicKeySignature.toByteArray())
        // The key binding and the TOTP share one timestamp.
        assertEquals(timestamp, metadata.deviceKeyBinding.timestamp)
    }

    @Test
    fun signingWithAKeyMissingFromTheKeyStoreIsAnErrorResult() {
        // A PKCS12 store opened through SystemKeyStoreProvider, holding nothing for the
        // DbDeviceKey used below.
        val keyStore = DeviceBindingKeyStore(SystemKeyStoreProvider("PKCS12"))

        val result = keyStore.sign(DbDeviceKey(byteArrayOf(7, 7), "SHA256withECDSA"), byteArrayOf(1, 2, 3))

        // The missing key comes back as GenericError rather than as a thrown exception.
        assertTrue(result is BaseResult.GenericError)
    }

    @Test
    fun clockTakesTheOffsetMeasuredAgainstTheNtpServer() {
        // Port 0 lets the system pick a free loopback port, and use closes the socket when the
        // block ends.
        DatagramSocket(0, InetAddress.getLoopbackAddress()).use { server ->
            val ahead = 90_000L
            // Answers one request with a 48-byte reply whose two timestamps, at 32 and 40, are
            // both the current time plus 90 s.
            thread {
                val request = ByteArray(48)
                val packet = DatagramPacket(request, request.size)
                server.receive(packet)
                val reply = ByteArray(48)
                reply[0] = 0x24 // version 4, server mode
                reply[1] = 2
                val now = System.currentTimeMillis() + ahead
                SecureEntryClock.writeTimestamp(reply, 32, now)
                SecureEntryClock.writeTimestamp(reply, 40, now)
                server.send(DatagramPacket(reply, reply.size, packet.socketAddress))
            }
            // getInstance returns a nullable clock, hence the safe call and the null check.
            val clock = SecureEntryClock.getInstance(context, "127.0.0.1", server.localPort)
            val offset = clock?.requestOffset()
            assertNotNull(offset)
            // The second allowed either side covers the time between the reply being stamped and
            // the client reading it.
            assertTrue("offset $offset", offset!! in (ahead - 1_000)..(ahead + 1_000))
        }
    }

    /**
     * Copies the bitmap's pixels and decodes whichever format ZXing finds; decode throws if no
     * code is found, which fails the test.
     */
    private fun decode(view: ImageView): String {
        val bitmap: Bitmap = (view.drawable as BitmapDrawable).bitmap
        val pixels = IntArray(bitmap.width * bitmap.height)
        bitmap.getPixels(pixels, 0, bitmap.width, 0, 0, bitmap.width, bitmap.height)
        val source = RGBLuminanceSource(bitmap.width, bitmap.height, pixels)
        return MultiFormatReader().decode(BinaryBitmap(HybridBinarizer(source))).text
    }

    /**
     * Each pair of hex digits becomes one byte: "ff" parses to 255, and toByte wraps it to -1.
     */
    private fun String.hexToBytes(): ByteArray = chunked(2).map { it.toInt(16).toByte() }.toByteArray()
}
