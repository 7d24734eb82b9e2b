/*
 * Logs out through the login API's logOutAll and then clears the GameDayManager singleton. The
 * Context constructor uses the API's shared instance.
 */
package com.dranotix.tickets.ticketssdk.internal.configuration.oldbridge

import android.content.Context
import com.dranotix.tickets.login.TMLoginApi
import com.dranotix.tickets.newarchitecture.gameday.GameDayManager

internal class LogoutInteractorWithTmLoginApi(
    private val tmLoginApi: TMLoginApi,
) : LogoutInteractor {
    constructor(context: Context) : this(TMLoginApi.getInstance(context))

    override fun logout() {
        tmLoginApi.logOutAll()
        GameDayManager.instance.clear()
    }
}
