/*
 * Each createSocket overload gets its socket from a delegate factory of a default TLS context and
 * passes it through enableTls before returning it. Cipher suites come from the delegate unchanged,
 * so only the enabled protocol list differs from a plain default factory.
 */
package com.dranotix.tickets.entry.http

import java.net.InetAddress
import java.net.Socket
import java.security.KeyManagementException
import java.security.NoSuchAlgorithmException
import javax.net.ssl.SSLContext
import javax.net.ssl.SSLSocket
import javax.net.ssl.SSLSocketFactory

/**
 * Socket factory for the Volley stack that turns on TLS 1.2 (and 1.3 where the platform has it) on
 * every socket it makes, whatever the platform enables by default.
 */
class TLSSocketFactory @Throws(KeyManagementException::class, NoSuchAlgorithmException::class) constructor() :
    SSLSocketFactory() {

    /**
     * Null key managers, trust managers and random source make init use the platform defaults for
     * each.
     */
    private val delegate: SSLSocketFactory = SSLContext.getInstance("TLS").apply { init(null, null, null) }.socketFactory

    override fun getDefaultCipherSuites(): Array<String> = delegate.defaultCipherSuites

    override fun getSupportedCipherSuites(): Array<String> = delegate.supportedCipherSuites

    override fun createSocket(s: Socket?, host: String?, port: Int, autoClose: Boolean): Socket =
        enableTls(delegate.createSocket(s, host, port, autoClose))

    override fun createSocket(host: String?, port: Int): Socket = enableTls(delegate.createSocket(host, port))

    override fun createSocket(host: String?, port: Int, localHost: InetAddress?, localPort: Int): Socket =
        enableTls(delegate.createSocket(host, port, localHost, localPort))

    override fun createSocket(host: InetAddress?, port: Int): Socket = enableTls(delegate.createSocket(host, port))

    override fun createSocket(address: InetAddress?, port: Int, localAddress: InetAddress?, localPort: Int): Socket =
        enableTls(delegate.createSocket(address, port, localAddress, localPort))

    private fun enableTls(socket: Socket): Socket {
        if (socket is SSLSocket) {
            // Keeping only versions the socket supports drops TLSv1.3 where it is absent, and
            // switches TLS 1.0 and 1.1 off even where they are enabled by default; a socket of
            // another type is returned unchanged.
            socket.enabledProtocols = socket.supportedProtocols.filter { it == "TLSv1.2" || it == "TLSv1.3" }.toTypedArray()
        }
        return socket
    }
}
