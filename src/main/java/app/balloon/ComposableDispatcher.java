/*
 * Packs three callbacks into one two-argument function. The mode decides how the stored owner and
 * payload are cast and where they go: mode 0 renders BalloonLayout, mode 1 passes a String key and
 * a Bundle to EventTicketsAddOnsView.b, and every other mode renders LikeButtonComposables.render.
 */
package app.balloon;

import android.os.Bundle;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.ui.Modifier;

import com.dranotix.tickets.event_tickets.EventTicketsAddOnsView;

import app.tickets.init.DeferredCall;

import composeruntime.ComposeUtils;

import jvminternal.ComposableOwner;

import kotlin.jvm.functions.Function2;

import likebutton.LikeButtonComposables;

import stdlib.ComposeLambda;
import stdlib.Unit;

/** Function2 whose behaviour is chosen by {@link #mode}. */
public final class ComposableDispatcher implements Function2 {
    public final int mode;
    public final Object owner;
    public final Object payload;

    /**
     * Always sets mode 1, so this constructor yields the String-and-Bundle branch.
     */
    public ComposableDispatcher(EventTicketsAddOnsView owner, String payload) {
        this.mode = 1;
        this.owner = owner;
        this.payload = payload;
    }

    /**
     * Owner and payload must match the types the chosen mode casts them to, or invoke throws
     * ClassCastException. The third argument is not stored.
     */
    public ComposableDispatcher(Object owner, ComposeLambda payload, int ignored, int mode) {
        this.mode = mode;
        this.owner = owner;
        this.payload = payload;
    }

    @Override
    public final Object invoke(Object first, Object second) {
        switch (this.mode) {
            case 0:
                {
                    Composer composer = (Composer) first;
                    ((Integer) second).getClass();
                    // The flags passed on come from updateChangedFlags(49), not from the caller's
                    // Integer.
                    int changed = ComposeUtils.updateChangedFlags(49);
                    BalloonComposables.BalloonLayout((Modifier) this.owner, (ComposableLambda) this.payload, composer, changed);
                    return Unit.INSTANCE;
                }
            case 1:
                {
                    String requestKey = (String) first;
                    Bundle result = (Bundle) second;
                    return EventTicketsAddOnsView.b((EventTicketsAddOnsView) this.owner, (String) this.payload, requestKey, result);
                }
            // Any mode other than 0 or 1, negative values included, lands here.
            default:
                {
                    Composer composer = (Composer) first;
                    ((Integer) second).getClass();
                    LikeButtonComposables.render((ComposableOwner) this.owner, (DeferredCall) this.payload, composer, ComposeUtils.updateChangedFlags(9));
                    return Unit.INSTANCE;
                }
        }
    }
}
