package com.dranotix.authenticationsdk

import com.dranotix.authenticationsdk.internal.configuration.mappers.UrlMapper
import org.junit.rules.ExternalResource
import stubs.server.AuthApi
import stubs.server.StubServer

/**
 * Starts the sign-in stand-in (and the routes that register adds) on loopback for each test and
 * points the SDK's host setting at it; the Android key store stand-in is installed empty.
 */
class AuthServerRule(private val register: (StubServer) -> StubServer = AuthApi::register) : ExternalResource() {
    lateinit var server: StubServer

    override fun before() {
        FakeAndroidKeyStore.install()
        server = register(StubServer()).start()
        UrlMapper.hostOverride = server.baseUrl()
    }

    override fun after() {
        UrlMapper.hostOverride = null
        server.close()
    }
}
