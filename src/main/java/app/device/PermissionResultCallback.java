/*
 * A one-argument lambda that stores the Boolean it receives into a shared Compose state. The
 * generic invoke unboxes the argument, so a null value throws NullPointerException before the
 * state is touched.
 */
package app.device;

import androidx.compose.runtime.MutableState;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class PermissionResultCallback extends Lambda implements Function1 {
    final MutableState<Boolean> hasNotificationPermission;

    public PermissionResultCallback(MutableState<Boolean> hasNotificationPermission) {
        super(1);
        this.hasNotificationPermission = hasNotificationPermission;
    }

    @Override
    public Object invoke(Object value) {
        invoke(((Boolean) value).booleanValue());
        return Unit.INSTANCE;
    }

    public final void invoke(boolean allowed) {
        this.hasNotificationPermission.setValue(allowed);
    }
}
