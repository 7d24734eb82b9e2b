/*
 * Adapts a SessionViewModel into a one-argument function over SettingsAction. The generic invoke
 * casts its argument, and the typed one rejects null and forwards to the receiver's consume
 * method.
 */
package app.account;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.FunctionReferenceImpl;
import kotlin.jvm.internal.Intrinsics;

/**
 * Function reference to SessionViewModel.consume. The receiver must be a SessionViewModel.
 */
public final class SettingsActionConsumer extends FunctionReferenceImpl implements Function1 {
    public SettingsActionConsumer(Object obj) {
        // The name and descriptor strings are reference metadata only; invoke does not look them
        // up.
        super(1, obj, SessionViewModel.class, "consumeAction", "consumeAction(Lcom/belvolio/mobile/android/sba/features/settings/SettingsAction;)V", 0);
    }

    @Override
    public Object invoke(Object o) {
        invoke((SettingsAction) o);
        return Unit.INSTANCE;
    }

    public final void invoke(SettingsAction settingsAction) {
        Intrinsics.checkNotNullParameter(settingsAction, "p0");
        SessionViewModel receiver = (SessionViewModel) this.receiver;
        receiver.consume(settingsAction);
    }
}
