/*
 * Turns an ActivityResult into its data Intent. The generic invoke casts its argument to
 * ActivityResult, and the typed invoke hands getData() to the wrapped callback, which receives
 * null when the result carries no Intent.
 */
package app.account;

import android.content.Intent;

import androidx.activity.result.ActivityResult;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class ActivityResultIntentCallback extends Lambda implements Function1 {
    final /* synthetic */ Function1<Intent, Unit> onResult;

    public ActivityResultIntentCallback(Function1<? super Intent, Unit> onResult) {
        super(1);
        this.onResult = (Function1<Intent, Unit>) onResult;
    }

    @Override
    public Object invoke(Object o) {
        invoke((ActivityResult) o);
        return Unit.INSTANCE;
    }

    public final void invoke(ActivityResult activityResult) {
        // A null result throws here, before the callback runs.
        Intrinsics.checkNotNullParameter(activityResult, "it");
        this.onResult.invoke(activityResult.getData());
    }
}
