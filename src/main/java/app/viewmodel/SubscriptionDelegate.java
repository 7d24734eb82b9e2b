/*
 * Holds one current value and the subscriptions made for it. Each setValue cancels every held
 * subscription, clears the list, stores the new value, then calls the update function with the
 * value and a SubscriptionCollector. The collector keeps a subscription only while its value is
 * still current, so ones arriving for a replaced value are cancelled.
 */
package app.viewmodel;

import android.view.ViewGroup;

import bz.x_2;

import java.util.Iterator;

import kotlin.collections.EmptyList;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class SubscriptionDelegate {
    public final Lambda update;
    public Object subscriptions;
    public Object value;

    public SubscriptionDelegate(Function2 updateFunction) {
        this.update = (Lambda) updateFunction;
        // Starts with an empty list and a null value.
        this.subscriptions = EmptyList.INSTANCE;
    }

    public final void setValue(ViewGroup group, x_2 property, ViewModelState newValue) {
        Intrinsics.checkNotNullParameter(property, "property");
        Iterator it = ((Iterable) this.subscriptions).iterator();
        while (it.hasNext()) {
            ((o50.c_2) it.next()).cancel();
        }
        // The list is cleared and the value replaced before the update runs, so the collector
        // compares against the new value and appends to an empty list.
        this.subscriptions = EmptyList.INSTANCE;
        this.value = newValue;
        SubscriptionCollector updateSubscriptions = new SubscriptionCollector(this, newValue);
        ((Function2) this.update).invoke(newValue, updateSubscriptions);
    }
}
