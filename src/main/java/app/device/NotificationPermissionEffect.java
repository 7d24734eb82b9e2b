/*
 * A lifecycle resume effect that stores into a shared Compose state whether the app may post
 * notifications, so the value is checked again every time the effect runs on resume. It returns a
 * result with no cleanup, so pausing changes nothing.
 */
package app.device;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;

import androidx.compose.runtime.MutableState;
import androidx.core.content.ContextCompat;
import androidx.lifecycle.compose.LifecyclePauseOrDisposeEffectResult;
import androidx.lifecycle.compose.LifecycleResumePauseEffectScope;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class NotificationPermissionEffect extends Lambda implements Function1 {
    final MutableState hasNotificationPermission;
    final Context context;

    public NotificationPermissionEffect(MutableState mutableState, Context context) {
        super(1);
        this.hasNotificationPermission = mutableState;
        this.context = context;
    }

    @Override
    public Object invoke(Object scope) {
        return invoke((LifecycleResumePauseEffectScope) scope);
    }

    public final LifecyclePauseOrDisposeEffectResult invoke(LifecycleResumePauseEffectScope effectScope) {
        Intrinsics.checkNotNullParameter(effectScope, "$this$LifecycleResumeEffect");
        MutableState mutableState = this.hasNotificationPermission;
        Context context = this.context;
        // The state is set to true when running below API 33 or when POST_NOTIFICATIONS is
        // granted, and to false otherwise. It is written on every run, even when the value has not
        // changed.
        Intrinsics.checkNotNullParameter(context, "<this>");
        // Below API 33 notifications need no runtime permission
        mutableState.setValue(Boolean.valueOf((Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU ? PackageManager.PERMISSION_GRANTED : ContextCompat.checkSelfPermission(context, "android.permission.POST_NOTIFICATIONS")) == PackageManager.PERMISSION_GRANTED));

        // With a no-op result, the state keeps its last value while the lifecycle is paused or
        // after the effect is disposed.
        return new NoOpDisposableResult();
    }
}
