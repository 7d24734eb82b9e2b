/*
 * Robolectric tests that call the modern accounts refresh endpoint on the AuthServerRule stub
 * through a real Retrofit service. repository() wires that service to HeadersBuilder, and the
 * tests read back the headers and paths the stub recorded. The last test runs
 * ModernAccountsTokenRefresh over a real AuthRepository store. It checks what an observer of the
 * login state can read at the moment TOKEN_REFRESHED is posted.
 */
package com.dranotix.authenticationsdk.internal.modernaccounts

import androidx.test.core.app.ApplicationProvider
import com.dranotix.authenticationsdk.AuthSource
import com.dranotix.authenticationsdk.ModernAccountsData
import com.dranotix.authenticationsdk.internal.di.koin.AuthSdkKoinContext
import com.dranotix.authenticationsdk.internal.login.data.AuthRepository
import com.dranotix.authenticationsdk.internal.login.domain.AuthDataSaver
import com.dranotix.authenticationsdk.internal.modernaccounts.data.ModernAccountsTokenRefreshRepository
import com.dranotix.authenticationsdk.internal.modernaccounts.domain.HeadersBuilder
import com.dranotix.authenticationsdk.internal.modernaccounts.domain.ModernAccountsTokenRefresh
import com.dranotix.authenticationsdk.loginstate.LoginStateManager
import com.dranotix.authenticationsdk.loginstate.ServiceLoginState
import com.dranotix.authenticationsdk.internal.networking.RetrofitClient
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import com.dranotix.authenticationsdk.AuthServerRule
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** Refreshing a modern accounts token against the sign-in stand-in. */
@RunWith(RobolectricTestRunner::class)
class TokenRefreshTest {
    @get:Rule
    val stubs = AuthServerRule()
    private val server get() = stubs.server

    /**
     * Each call builds a new Retrofit service; HeadersBuilder gets the device id, the api key and
     * "App", and the device id comes back as the X-Tmx-Device-Id header.
     */
    private fun repository(apiKey: String): ModernAccountsTokenRefreshRepository.Impl {
        val service = RetrofitClient.Builder().build()
            .getRetrofit(ApplicationProvider.getApplicationContext(), false)
            .create(ModernAccountsTokenRefreshRepository.Service::class.java)
        return ModernAccountsTokenRefreshRepository.Impl(service, HeadersBuilder("device-1", apiKey, "App"))
    }

    /**
     * Passes the refresh token and the "HOST" service, then the locale, client, placement and
     * integrator values; client-1 shows up as the x-tmx-client-id header.
     */
    private fun refresh(apiKey: String, refreshToken: String) = runBlocking {
        repository(apiKey).refreshToken(refreshToken, "HOST", "en-us", "client-1", "placement-1", "integrator-1")
    }

    @Test
    fun refreshTokenGivesANewAccessToken() {
        // A good refresh token gives access-42 and returns the same refresh token.
        val token = refresh("test-api-key", "refresh-42")!!

        assertEquals("access-42", token.accessToken)
        assertEquals("refresh-42", token.refreshToken)
        // single() also proves the refresh took exactly one request.
        val request = server.received().single()
        assertEquals("/tmx-prod/v1/accounts/refresh", request.path)
        assertEquals("HOST", request.header("x-tmx-Service"))
        assertEquals("client-1", request.header("x-tmx-client-id"))
        assertEquals("device-1", request.header("X-Tmx-Device-Id"))
    }

    @Test
    fun refusedRefreshGivesNoToken() {
        // A refused refresh token and an unknown api key both give null rather than an exception.
        assertNull(refresh("test-api-key", "expired"))
        assertNull(refresh("unknown-key", "refresh-42"))
    }

    @Test
    fun observersOfTheRefreshedStateReadTheNewToken() {
        // A separate store named "refresh-test", seeded with an old access token and the refresh
        // token the stub accepts.
        val store = AuthRepository.AuthRepositoryImpl(ApplicationProvider.getApplicationContext(), "refresh-test")
        store.saveAuthData("test-api-key", AuthSource.HOST, AuthRepository.AuthType.ACCESS_TOKEN, "access-old")
        store.saveAuthData("test-api-key", AuthSource.HOST, AuthRepository.AuthType.REFRESH_TOKEN, "refresh-42")
        val seen = mutableListOf<String?>()
        // The observer reads the store when TOKEN_REFRESHED arrives, so the list shows which token
        // is saved at the moment the state is posted.
        AuthSdkKoinContext.koin.get<LoginStateManager>().loginStateLiveData.observeForever {
            if (it == ServiceLoginState.TOKEN_REFRESHED) {
                seen += store.getAuthData("test-api-key", AuthSource.HOST, AuthRepository.AuthType.ACCESS_TOKEN)
            }
        }

        runBlocking {
            ModernAccountsTokenRefresh(store, repository("test-api-key"), AuthDataSaver(store, "test-api-key"), "test-api-key", ModernAccountsData("client-1"))
                .refreshToken(AuthSource.HOST, "en-us")
        }

        // One entry with the new token: the state was posted once, after the token was saved.
        assertEquals(listOf("access-42"), seen)
    }
}
