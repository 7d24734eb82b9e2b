/*
 * Builds the dependency subcomponent for the one configured modern-accounts backend that should
 * handle a login, trying backends in a fixed priority order and returning null when none fits.
 */
package com.dranotix.authenticationsdk.internal.modernaccounts.domain

import com.dranotix.authenticationsdk.ModernAccounts
import com.dranotix.authenticationsdk.TMAuthentication
import com.dranotix.authenticationsdk.internal.modernaccounts.di.ModernAccountsLoginComponent

/**
 * Depending on the login type setting chooses the modern account type.
 */
internal class ModernAccountsChooser(
        private val dependencyCreator: ModernAccountsLoginComponent,
        private val modernAccounts: ModernAccounts
) {
    /**
     * Archtics wins, then host, each only if configured and the login type is null or matches; the
     * mfx branch ignores the login type. For example, if the type is HOST and host is null but mfx
     * is set, mfx is returned, and a null type with archtics and host both set returns archtics.
     */
    fun choose(loginType: TMAuthentication.LoginType?): ModernAccountsLoginComponent.ModernAccountsBaseComponent? {
        if ((loginType == null || loginType == TMAuthentication.LoginType.ARCHTICS) && modernAccounts.archtics != null) {
            return dependencyCreator.archticsSubcomponent().modernAccountsData(modernAccounts.archtics).build()
        } else if ((loginType == null || loginType == TMAuthentication.LoginType.HOST) && modernAccounts.host != null) {
            return dependencyCreator.hostSubcomponent().modernAccountsData(modernAccounts.host).build()
        } else if (modernAccounts.mfx != null) {
            return dependencyCreator.mfxSubcomponent().modernAccountsData(modernAccounts.mfx).build()
        }
        return null
    }

    /**
     * Never considers archtics: it returns host if configured, otherwise mfx, otherwise null.
     */
    fun chooseHost(): ModernAccountsLoginComponent.ModernAccountsBaseComponent? {
        return if (modernAccounts.host != null) {
            dependencyCreator.hostSubcomponent().modernAccountsData(modernAccounts.host).build()
        } else if (modernAccounts.mfx != null) {
            dependencyCreator.mfxSubcomponent().modernAccountsData(modernAccounts.mfx).build()
        } else {
            return null
        }
    }
}
