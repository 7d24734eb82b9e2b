package com.dranotix.authenticationsdk

import android.content.Context
import androidx.test.core.app.ApplicationProvider
import com.dranotix.authenticationsdk.internal.newarchitecture.base.BaseResult
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import stubs.server.AuthApi
import stubs.server.DeviceBindingApi

/** A8: binding the device for rotating tickets, against the device binding stand-in. */
@RunWith(RobolectricTestRunner::class)
class DeviceBindingTest {
    @get:Rule
    val stubs = AuthServerRule { DeviceBindingApi.register(AuthApi.register(it)) }
    private val server get() = stubs.server
    private val context = ApplicationProvider.getApplicationContext<Context>()

    @Test
    fun withoutSignInTheKeyRecoveryIsRefusedAndNothingIsBound() {
        val auth = runBlocking { TMAuthentication.Builder().apiKey("test-api-key").clientName("Club").build(context) }

        val result = runBlocking { auth.boundDeviceIdSignature(context, AuthSource.HOST, "event-1", "app-1") }

        assertEquals(BaseResult.NetworkError(401, "Unauthorized", "invalid access token"), result)
        val request = server.received().last()
        assertEquals("/tmx-prod/v1/binding/attest/keys", request.path)
        assertEquals(1, server.received().count { it.path.contains("binding") })
    }
}
