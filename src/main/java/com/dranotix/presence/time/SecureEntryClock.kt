/*
 * Holds one corrected clock per NTP host and port, created and shared through getInstance.
 * currentTimeMillis may be called on any thread. syncTime returns at once and runs requestOffset
 * on one background thread shared by all clocks, so syncs queue rather than overlap. offsetMillis
 * is the only mutable state: that thread writes it and other threads read it.
 */
package com.dranotix.presence.time

import android.content.Context
import java.net.DatagramPacket
import java.net.DatagramSocket
import java.net.InetAddress
import java.util.Date
import java.util.concurrent.Executors

/**
 * The clock the rotating entry codes are computed with: the device clock corrected by the offset
 * measured against an NTP server (SNTP, RFC 4330). Until a sync succeeds the offset is 0, so a failed
 * or missing sync leaves the device time in use.
 */
class SecureEntryClock private constructor(
    private val ntpHost: String,
    private val ntpPort: Int
) {

    /**
     * Volatile so a value written by the sync thread is seen by readers without locking; it also
     * makes the 64-bit write atomic.
     */
    @Volatile
    private var offsetMillis = 0L

    /** Device time plus the last measured offset, in milliseconds since the epoch. */
    fun currentTimeMillis(): Long = System.currentTimeMillis() + offsetMillis

    /** Measures the offset again in the background; a failure keeps the previous offset. */
    fun syncTime() {
        SYNC_EXECUTOR.execute { requestOffset()?.let { offsetMillis = it } }
    }

    /** As [syncTime], then tells [callback] the new offset and corrected time, or that the sync failed. */
    fun syncTime(callback: Callback) {
        // The callback runs on the sync thread, not the caller's, so code that touches views must
        // post to the main thread.
        SYNC_EXECUTOR.execute {
            val offset = requestOffset()
            if (offset == null) {
                callback.onError()
            } else {
                offsetMillis = offset
                callback.onComplete(offset, Date(currentTimeMillis()))
            }
        }
    }

    interface Callback {
        fun onComplete(offset: Long, now: Date)

        fun onError()
    }

    /**
     * One SNTP exchange: the offset is ((t1 - t0) + (t2 - t3)) / 2 with t0/t3 the local send and
     * receive times and t1/t2 the server's receive and transmit times; null when the server does
     * not answer in time or answers with an unusable packet.
     */
    internal fun requestOffset(): Long? = try {
        DatagramSocket().use { socket ->
            socket.soTimeout = TIMEOUT_MILLIS
            val request = ByteArray(NTP_PACKET_SIZE)
            request[0] = NTP_CLIENT_MODE_V3
            val t0 = System.currentTimeMillis()
            writeTimestamp(request, TRANSMIT_OFFSET, t0)
            socket.send(DatagramPacket(request, request.size, InetAddress.getByName(ntpHost), ntpPort))
            val response = ByteArray(NTP_PACKET_SIZE)
            // Blocks for up to TIMEOUT_MILLIS; a timeout throws SocketTimeoutException, which is
            // an IOException, so the result is null.
            socket.receive(DatagramPacket(response, response.size))
            val t3 = System.currentTimeMillis()
            // The mode is the low three bits of the first byte and the stratum is the second byte
            // read unsigned; only server mode with stratum 1 to 15 is accepted.
            val mode = response[0].toInt() and 0x7
            val stratum = response[1].toInt() and 0xff
            if (mode != NTP_SERVER_MODE || stratum == 0 || stratum > 15) {
                null
            } else {
                // Example: t0 = 1000, t1 = 1600, t2 = 1610 and t3 = 1020 give (600 + 590) / 2 =
                // 595, so the device runs 595 ms behind; Long division truncates.
                val t1 = readTimestamp(response, RECEIVE_OFFSET)
                val t2 = readTimestamp(response, TRANSMIT_OFFSET)
                ((t1 - t0) + (t2 - t3)) / 2
            }
        }
    } catch (e: java.io.IOException) {
        null
    }

    companion object {
        private const val DEFAULT_NTP_HOST = "pool.ntp.org"
        private const val NTP_PORT = 123
        private const val TIMEOUT_MILLIS = 5_000
        private const val NTP_PACKET_SIZE = 48
        private const val NTP_CLIENT_MODE_V3: Byte = 0x1b
        private const val NTP_SERVER_MODE = 4
        private const val RECEIVE_OFFSET = 32
        private const val TRANSMIT_OFFSET = 40
        private const val SECONDS_1900_TO_1970 = 2_208_988_800L
        private val SYNC_EXECUTOR = Executors.newSingleThreadExecutor()
        private val instances = mutableMapOf<String, SecureEntryClock>()

        /** The clock synced against the default NTP host. */
        @JvmStatic
        fun getInstance(context: Context): SecureEntryClock? = getInstance(context, DEFAULT_NTP_HOST)

        /** The clock synced against [ntpHost] (one per host, shared); [ntpPort] is the server's UDP port. */
        @JvmStatic
        @JvmOverloads
        fun getInstance(context: Context, ntpHost: String, ntpPort: Int = NTP_PORT): SecureEntryClock? =
            synchronized(instances) {
                // The lock makes concurrent first calls for one host and port get the same clock;
                // a different port gets a separate clock.
                instances.getOrPut("$ntpHost:$ntpPort") { SecureEntryClock(ntpHost, ntpPort) }
            }

        /**
         * Reads a big-endian 32-bit count of seconds since 1900, then a 32-bit fraction, and
         * masking with 0xff keeps each byte unsigned. Example: fraction 0x80000000 gives
         * 2147483648 * 1000 / 2^32 = 500 ms.
         */
        internal fun readTimestamp(buffer: ByteArray, offset: Int): Long {
            var seconds = 0L
            var fraction = 0L
            for (i in 0 until 4) seconds = (seconds shl 8) or (buffer[offset + i].toLong() and 0xff)
            for (i in 4 until 8) fraction = (fraction shl 8) or (buffer[offset + i].toLong() and 0xff)
            return (seconds - SECONDS_1900_TO_1970) * 1000 + fraction * 1000 / 0x1_0000_0000L
        }

        /**
         * The inverse of readTimestamp: 1500 ms writes seconds 1 + SECONDS_1900_TO_1970 and
         * fraction 500 * 2^32 / 1000 = 0x80000000, each as four big-endian bytes; toByte keeps the
         * low 8 bits of each shift.
         */
        internal fun writeTimestamp(buffer: ByteArray, offset: Int, millis: Long) {
            val seconds = millis / 1000 + SECONDS_1900_TO_1970
            val fraction = (millis % 1000) * 0x1_0000_0000L / 1000
            for (i in 0 until 4) buffer[offset + i] = (seconds shr (8 * (3 - i))).toByte()
            for (i in 0 until 4) buffer[offset + 4 + i] = (fraction shr (8 * (3 - i))).toByte()
        }
    }
}
