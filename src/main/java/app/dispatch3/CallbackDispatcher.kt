/*
 * Runs one of five deferred actions chosen by kind, with code as that action's integer argument:
 * notifying observer slots, delivering or storing a result, reporting an intent-sender failure as
 * an activity result, forwarding an event, or setting a view's bottom margin. Target and payload
 * must match the types that branch casts to.
 */
package app.dispatch3

import android.content.Intent
import android.content.IntentSender
import android.view.View
import app.event.EventHolder
import app.holder.AdapterHolder
import app.result.ResultRegistry
import com.dranotix.prepurchase.util.FixScrollingFooterBehavior
import java.io.Serializable
import java.util.concurrent.CopyOnWriteArraySet

// Runnable whose action is selected by [kind]; [code] is the integer argument of that action.
class CallbackDispatcher(val code: Int, val kind: Int, val target: Any?, val payload: Any?) : Runnable {

    /**
     * Kind 4 reaches the else branch of run, with bottomMargin passed as code.
     */
    constructor(receiver: FixScrollingFooterBehavior, view: View, bottomMargin: Int)
        : this(bottomMargin, 4, receiver, view)

    override fun run() {
        when (kind) {
            0 -> {
                target as CopyOnWriteArraySet<ObserverSlot>
                for (slot in target) {
                    // Cancelled slots are skipped. A code of -1 skips the position notification,
                    // but the slot is still marked done and its value passed to payload.
                    if (slot.isCancelled) continue
                    if (code != -1) slot.handler.notifyPosition(code)
                    slot.done = true
                    (payload as UserInfo).invoke(slot.value)
                }
            }
            1 -> {
                target as ResultRegistry
                val data = (payload as AdapterHolder).delegate as Serializable
                // If no key is registered for code, the run ends without effect.
                val key = target.keys[code] ?: return
                val record = target.records[key]
                val callback = record?.callback
                // With no callback yet, the data is stored under its key. With a callback, it is
                // delivered only if the key was still in triggered, so a repeated run delivers
                // once.
                if (callback == null) {
                    target.unclaimed.remove(key)
                    target.pendingResults[key] = data
                } else if (target.triggered.remove(key)) {
                    callback.onResult(data)
                }
            }
            2 -> {
                target as ResultRegistry
                val ex = payload as IntentSender.SendIntentException
                val intent = Intent()
                    .setAction("androidx.activity.result.contract.action.INTENT_SENDER_REQUEST")
                    .putExtra("androidx.activity.result.contract.extra.SEND_INTENT_EXCEPTION", ex)
                // Result code 0 is reported, with the exception attached to the intent.
                target.dispatchActivityResult(code, 0, intent)
            }
            3 -> {
                target as EventHolder
                target.listener.onEvent(code, payload as Serializable)
            }
            else -> {
                target as FixScrollingFooterBehavior
                val fab = payload as View
                FixScrollingFooterBehavior.applyBottomMargin(target, fab, code)
            }
        }
    }
}
