/*
 * Receives a Boolean result through an Android ValueCallback and forwards it, with a stored name,
 * value object and Context, to a handler picked by the kind code. Kind 0 targets the companion of
 * TransferSellOrdersWebView, kind 1 targets OrderUpgrade, and any other kind targets
 * MoreTicketActionsCookieResolver.
 */
package app.tickets;

import android.content.Context;
import android.webkit.ValueCallback;

import com.dranotix.tickets.event_tickets.TransferSellOrdersWebView;
import com.dranotix.tickets.moreticketactions.MoreTicketActionsCookieResolver;
import com.dranotix.tickets.orderupgrade.OrderUpgrade;

public final class CookieResultCallback
implements ValueCallback {
    public final int kind;
    public final Context context;
    public final String name;
    public final Object value;

    /**
     * Always builds a kind 0 callback, so value holds a String that is later passed as the second
     * string argument, after name.
     */
    public CookieResultCallback(Context context, String name, String value) {
        this.kind = 0;
        this.name = name;
        this.value = value;
        this.context = context;
    }

    /**
     * The object must match the kind: an OrderUpgrade for kind 1, a
     * MoreTicketActionsCookieResolver for kinds other than 0 and 1; a mismatch throws
     * ClassCastException only when the result arrives.
     */
    public CookieResultCallback(Object object, String name, Context context, int n) {
        this.kind = n;
        this.value = object;
        this.name = name;
        this.context = context;
    }

    @Override
    public final void onReceiveValue(Object result) {
        // Every path casts result to Boolean, so a non-Boolean value throws ClassCastException
        // before any handler runs.
        switch (this.kind) {
            default: {
                Boolean success = (Boolean)result;
                MoreTicketActionsCookieResolver.a((MoreTicketActionsCookieResolver)this.value, (String)this.name, (Context)this.context, (Boolean)success);
                return;
            }
            case 1: {
                Boolean success = (Boolean)result;
                OrderUpgrade.a((OrderUpgrade)this.value, (String)this.name, (Context)this.context, (Boolean)success);
                return;
            }
            case 0: 
        }
        Boolean success = (Boolean)result;
        ((TransferSellOrdersWebView.Companion)null).a((String)this.name, (String)this.value, (Context)this.context, (Boolean)success);
    }
}
