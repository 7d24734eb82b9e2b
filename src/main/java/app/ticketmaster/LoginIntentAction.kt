package app.ticketmaster

import android.app.Activity
import android.content.Context
import com.dranotix.authenticationsdk.TMAuthentication
import com.dranotix.tickets.ticketssdk.TicketsSDKSingleton
import i.m_2

class LoginIntentAction(
    private val context: Context,
    private val result: m_2,
) : () -> Unit {
    /**
     * Does nothing unless the context is an Activity, the SDK is initialized and a login intent
     * exists.
     */
    override fun invoke() {
        val activity = context as? Activity ?: return
        // Null until the SDK initializer has stored its client.
        val auth: TMAuthentication = TicketsSDKSingleton.getTMAuthentication() ?: return
        val intent = auth.getLoginIntent(activity) ?: return
        // Hands the intent to the launcher so the login result comes back through it.
        result.a(intent)
    }
}
