package app.viewmodel;

import gy.a0_2;

import java.util.Collection;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import wa.s_2;

/**
 * Callback that receives each subscription made during an update and decides whether to keep it.
 */
public final class SubscriptionCollector extends Lambda implements Function1 {
    final SubscriptionDelegate delegate;
    final Object value;

    public SubscriptionCollector(SubscriptionDelegate subscriptionDelegate, Object obj) {
        super(1);
        this.delegate = subscriptionDelegate;
        this.value = obj;
    }

    @Override
    public final Object invoke(Object obj) {
        o50.c_2 subscription = (o50.c_2) obj;
        // Throws if the subscription passed in is null.
        Intrinsics.checkNotNullParameter(subscription, "subscription");
        this.delegate.getClass();
        // The subscription is kept only while the captured value is still the delegate's current
        // value, and it is then appended to the delegate's list. For an older value it is cancelled
        // at once.
        if (Intrinsics.areEqual(this.delegate.value, this.value)) {
            SubscriptionDelegate subscriptionDelegate = this.delegate;
            Collection current = (Collection) subscriptionDelegate.subscriptions;
            subscriptionDelegate.subscriptions = a0_2.P0((Iterable) s_2.G(subscription), current);
        } else {
            subscription.cancel();
        }
        return Unit.INSTANCE;
    }
}
