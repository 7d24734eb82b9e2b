/*
 * Logs out of every configured modern-accounts backend in turn, archtics, then host, then mfx.
 * Afterwards it clears all stored auth data and reports whether every attempted logout succeeded.
 */
package com.dranotix.authenticationsdk.internal.modernaccounts.domain

import com.dranotix.authenticationsdk.TMApigeeConfig
import com.dranotix.authenticationsdk.internal.login.domain.AuthDataDeleter
import com.dranotix.authenticationsdk.internal.login.domain.LogoutWrapper
import com.dranotix.authenticationsdk.internal.modernaccounts.di.ModernAccountsLogoutComponent

internal class ModernAccountsLogoutWrapper(
        private val modernAccountsLogoutComponent: ModernAccountsLogoutComponent.Builder,
        private val authDataDeleter: AuthDataDeleter
) :
        LogoutWrapper {

    override suspend fun logout(configuration: TMApigeeConfig): Boolean {
        // Starts as true and can only turn false, so a configuration with no backends set returns
        // true.
        var result = true
        val momDeps = modernAccountsLogoutComponent.build()

        configuration.modernAccounts?.archtics?.let {
            val deps = momDeps.archticsSubcomponentLogout().data(it).build()
            // A failed logout only records the failure and does not stop the remaining backends
            // from being tried.
            if (deps.logoutInteractor().logout(configuration.base.localeString ?: "")
                    .not()) {
                result = false
            }
        }
        configuration.modernAccounts?.host?.let {
            val deps = momDeps.hostSubcomponentLogout().data(it).build()
            if (deps.logoutInteractor().logout(configuration.base.localeString ?: "")
                    .not()) {
                result = false
            }
        }
        configuration.modernAccounts?.mfx?.let {
            val deps = momDeps.mfxSubcomponentLogout().data(it).build()
            if (deps.logoutInteractor().logout(configuration.base.localeString ?: "")) {
            } else {
                result = false
            }
        }
        // Runs after all attempts, whatever their results, so local auth data is removed even when
        // a remote logout reports false.
        authDataDeleter.deleteAll()
        return result
    }
}
