/*
 * Hands out the UserInfoManager instance for the stored context as the UserInfoUpdater, calling
 * its getInstance accessor on every request.
 */
package com.dranotix.tickets.ticketssdk.internal.configuration.oldbridge

import android.content.Context
import com.dranotix.tickets.login.UserInfoManager

class UserInfoUpdaterWithSingleton constructor(
    private val context: Context
): UserInfoUpdaterProvider {
    override fun getUserInfoUpdater(): UserInfoUpdater? =
        UserInfoManager.getInstance(context = context)
}
