/*
 * Tests device binding against a stub server that carries both the sign-in and the binding routes.
 * The first test calls boundDeviceIdSignature on a client with no signed-in member. It expects the
 * key-recovery request to return a 401 NetworkError and no further binding call to follow. The
 * second test builds the remote data source directly over a server that answers the keys request
 * with 204 and an empty body. It expects a GenericError within ten seconds.
 */
package com.dranotix.authenticationsdk

import android.content.Context
import androidx.test.core.app.ApplicationProvider
import com.dranotix.authenticationsdk.internal.configuration.mappers.UrlMapper
import com.dranotix.authenticationsdk.internal.newarchitecture.base.BaseResult
import com.dranotix.authenticationsdk.internal.newarchitecture.safetix.device.remote.SafetixDeviceRemoteModule
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import stubs.server.AuthApi
import stubs.server.DeviceBindingApi
import stubs.server.StubServer

/** Binding the device for rotating tickets, against the device binding stand-in. */
@RunWith(RobolectricTestRunner::class)
class DeviceBindingTest {
    /**
     * The register lambda puts both route sets on the same server.
     */
    @get:Rule
    val stubs = AuthServerRule { DeviceBindingApi.register(AuthApi.register(it)) }
    /**
     * A getter, because the rule assigns its server only in before(), after the fields are built.
     */
    private val server get() = stubs.server
    private val context = ApplicationProvider.getApplicationContext<Context>()

    @Test
    fun withoutSignInTheKeyRecoveryIsRefusedAndNothingIsBound() {
        val auth = runBlocking { TMAuthentication.Builder().apiKey("test-api-key").clientName("Club").build(context) }

        val result = runBlocking { auth.boundDeviceIdSignature(context, AuthSource.HOST, "event-1", "app-1") }

        // The status, the status text and the reason must all match.
        assertEquals(BaseResult.NetworkError(401, "Unauthorized", "invalid access token"), result)
        val request = server.received().last()
        assertEquals("/tmx-prod/v1/binding/attest/keys", request.path)
        // Only one binding request in total, so nothing more is tried after the refusal.
        assertEquals(1, server.received().count { it.path.contains("binding") })
    }

    @Test
    fun anEmptyAnswerOfTheBindingServerIsAnErrorRatherThanAWaitWithoutEnd() {
        // The path pattern accepts tmx-prod as well as any other lowercase segment in that place.
        val emptyKeys = StubServer().route("GET", "/tmx-[a-z]+/v1/binding/attest/keys") {
            StubServer.Response(204, "application/json", ByteArray(0))
        }.start()
        // Overrides the host the rule set, so the module below reaches this server. The rule's
        // after() resets the override to null.
        UrlMapper.hostOverride = emptyKeys.baseUrl()
        try {
            val remote = SafetixDeviceRemoteModule().run {
                safetixDeviceBindingRemoteDataSource(retrofitBuilder(TMXDeploymentEnvironment.Production, TMXDeploymentRegion.US))
            }

            // withTimeout turns an endless wait into a TimeoutCancellationException that fails the
            // test.
            val result = runBlocking { withTimeout(10_000) { remote.getDeviceKeys(mapOf("Access-Token-Host" to "access-7")) } }

            assertTrue(result is BaseResult.GenericError)
        } finally {
            emptyKeys.close()
        }
    }
}
