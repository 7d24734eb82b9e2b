/*
 * Turns an authorization code from a modern-accounts login into an AuthToken for one of three
 * backends and saves any token it gets through AuthDataSaver before returning a Response. Each
 * implementation calls ModernAccountsLoginRepository.login with a fixed backend type string, the
 * client, placement and integrator ids from ModernAccountsData, and the caller's code, redirect
 * URI and language. Only the Archtics implementation reads the quick-login flags, the exchange
 * flag and the login type. With them it may exchange its access token for a Host token, saved
 * under HOST, and it chooses whether the caller shows the link-accounts step next.
 */
package com.dranotix.authenticationsdk.internal.modernaccounts.domain

import com.dranotix.authenticationsdk.AuthSource
import com.dranotix.authenticationsdk.AuthToken
import com.dranotix.authenticationsdk.ModernAccountsData
import com.dranotix.authenticationsdk.TMAuthentication
import com.dranotix.authenticationsdk.internal.login.domain.AuthDataSaver
import com.dranotix.authenticationsdk.internal.modernaccounts.data.ModernAccountsLoginRepository

internal interface LoginInteractor {

    val loginRepository: ModernAccountsLoginRepository

    val modernAccountsData: ModernAccountsData

    val authDataSaver: AuthDataSaver

    /**
     * Every implementation takes the same arguments, but the MICROFLEX and HOST variants ignore
     * both quick-login flags, the exchange flag and loginType.
     */
    suspend fun login(
        code: String,
        redirectUri: String,
        quickLoginFromUser: Boolean,
        quickLoginDisabledFromConfiguration: Boolean,
        allowTeamToHostSystemExchange: Boolean,
        language: String,
        loginType: TMAuthentication.LoginType?
    ): Response

    /**
     * Only source has no default, so a bare Response means CloseScreen with no tokens. A null
     * authToken means the repository returned no token, and callers must check it.
     */
    data class Response(
        val nextAction: NextAction = NextAction.CloseScreen,
        val authToken: AuthToken? = null,
        val openIdToken: String? = null,
        val source: AuthSource
    )

    /**
     * Tells the caller what to show once login finishes: close the login screen or go on to
     * linking accounts.
     */
    sealed class NextAction {
        object CloseScreen : NextAction()
        object ShowLinkAccounts : NextAction()
    }

    class MFXLoginInteractor(
        override val loginRepository: ModernAccountsLoginRepository,
        override val modernAccountsData: ModernAccountsData,
        override val authDataSaver: AuthDataSaver
    ) : LoginInteractor {

        /**
         * The same source tags both the saved token and the returned Response, so the two always
         * agree.
         */
        private val source = AuthSource.MFX

        override suspend fun login(
            code: String,
            redirectUri: String,
            quickLoginFromUser: Boolean,
            quickLoginDisabledFromConfiguration: Boolean,
            allowTeamToHostSystemExchange: Boolean,
            language: String,
            loginType: TMAuthentication.LoginType?
        ): Response {
            // Missing placement and integrator ids are sent as empty strings, while clientId is
            // passed as it is.
            val authToken = loginRepository.login(
                code = code,
                backendType = "MICROFLEX",
                language = language,
                clientId = modernAccountsData.clientId,
                placementId = modernAccountsData.placementId.orEmpty(),
                integratorId = modernAccountsData.integratorId.orEmpty(),
                redirectUri = redirectUri
            )
            // Nothing is saved when the repository returns null, yet a Response is still returned
            // with a null authToken and CloseScreen.
            if (null != authToken)
                authDataSaver.save(source, authToken)
            return Response(
                authToken = authToken,
                source = source
            )
        }
    }

    class HostLoginInteractor(
        override val loginRepository: ModernAccountsLoginRepository,
        override val modernAccountsData: ModernAccountsData,
        override val authDataSaver: AuthDataSaver
    ) : LoginInteractor {

        private val source = AuthSource.HOST

        override suspend fun login(
            code: String,
            redirectUri: String,
            quickLoginFromUser: Boolean,
            quickLoginDisabledFromConfiguration: Boolean,
            allowTeamToHostSystemExchange: Boolean,
            language: String,
            loginType: TMAuthentication.LoginType?
        ): Response {
            // Same call as the MICROFLEX path; only the backend type and the HOST source differ.
            val authToken = loginRepository.login(
                code = code,
                backendType = "HOST",
                language = language,
                clientId = modernAccountsData.clientId,
                placementId = modernAccountsData.placementId.orEmpty(),
                integratorId = modernAccountsData.integratorId.orEmpty(),
                redirectUri = redirectUri
            )
            if (null != authToken)
                authDataSaver.save(source, authToken)
            return Response(
                authToken = authToken,
                source = source
            )
        }
    }

    class ArchitcsLoginInteractor(
        override val loginRepository: ModernAccountsLoginRepository,
        override val modernAccountsData: ModernAccountsData,
        override val authDataSaver: AuthDataSaver
    ) : LoginInteractor {

        private val source = AuthSource.ARCHTICS

        override suspend fun login(
            code: String,
            redirectUri: String,
            quickLoginFromUser: Boolean,
            quickLoginDisabledFromConfiguration: Boolean,
            allowTeamToHostSystemExchange: Boolean,
            language: String,
            loginType: TMAuthentication.LoginType?
        ): Response {
            val authToken = loginRepository.login(
                code = code,
                backendType = "ARCHTICS",
                language = language,
                clientId = modernAccountsData.clientId,
                placementId = modernAccountsData.placementId.orEmpty(),
                integratorId = modernAccountsData.integratorId.orEmpty(),
                redirectUri = redirectUri
            )

            // The Archtics token is saved before any exchange, so it stays stored whether or not
            // the exchange below succeeds.
            if (null != authToken) {
                authDataSaver.save(source, authToken)
            }

            // Exchange the Archtics token for a Host token when quick login is on
            if (allowTeamToHostSystemExchange && isQuickLoginEnabled(
                    quickLoginFromUser,
                    quickLoginDisabledFromConfiguration
                )
            ) {
                // The exchange is made with the Archtics access token as its code. The backend and
                // destination names are lowercase here, unlike the uppercase backend type in the
                // login call.
                val tokenExchangeResponse = loginRepository.systemExchange(
                    code = authToken?.accessToken.orEmpty(),
                    backendType = "archtics",
                    language = language,
                    clientId = modernAccountsData.clientId,
                    placementId = modernAccountsData.placementId.orEmpty(),
                    integratorId = modernAccountsData.integratorId.orEmpty(),
                    destinationSystem = "host",
                    destinationClientId = modernAccountsData.destinationClientId
                )
                // The exchanged token is saved under HOST only and is not put in the returned
                // Response.
                if (null != tokenExchangeResponse) {
                    authDataSaver.save(AuthSource.HOST, tokenExchangeResponse)
                }
            }
            // Link accounts is shown only when quick login is on, the exchange is not allowed and
            // no login type was given. For example, user true, configuration-disabled false,
            // exchange false and loginType null give ShowLinkAccounts. A non-null loginType or an
            // allowed exchange gives CloseScreen.
            val nextAction =
                if (isQuickLoginEnabled(
                        quickLoginFromUser,
                        quickLoginDisabledFromConfiguration
                    ) && !allowTeamToHostSystemExchange && !isSingleLogIn(loginType)
                ) {
                    NextAction.ShowLinkAccounts
                } else {
                    NextAction.CloseScreen
                }
            return Response(
                nextAction = nextAction,
                authToken = authToken,
                source = source
            )
        }

        /**
         * Quick login counts as on only when the user asked for it and configuration does not turn
         * it off.
         */
        private fun isQuickLoginEnabled(
            quickLoginFromUser: Boolean,
            quickLoginDisabledFromConfiguration: Boolean
        ) = quickLoginFromUser && !quickLoginDisabledFromConfiguration

        private fun isSingleLogIn(loginType: TMAuthentication.LoginType?): Boolean {
            // Any non-null loginType counts as a single login, whatever its value; null counts as
            // not single.
            loginType?.let { return true } ?: return false
        }
    }
}
