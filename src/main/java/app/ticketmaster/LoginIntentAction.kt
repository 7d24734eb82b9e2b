/*
 * A no-argument callable that starts the tickets SDK's login screen through an activity result
 * launcher, so the outcome arrives in that launcher's callback.
 */
package app.ticketmaster

import android.app.Activity
import android.content.Context
import android.content.Intent
import androidx.activity.result.ActivityResultLauncher
import com.dranotix.authenticationsdk.TMAuthentication
import com.dranotix.tickets.ticketssdk.TicketsSDKSingleton

class LoginIntentAction(
    private val context: Context,
    private val result: ActivityResultLauncher<Intent>,
) : () -> Unit {
    override fun invoke() {
        // Does nothing when the context is not an Activity, the SDK has no authentication client,
        // or no login intent comes back.
        val activity = context as? Activity ?: return
        val auth: TMAuthentication = TicketsSDKSingleton.getTMAuthentication() ?: return
        val intent = auth.getLoginIntent(activity) ?: return
        result.launch(intent)
    }
}
