/*
 * Opens a URL string with an ACTION_VIEW intent through the captured Context; ticketsContent hands
 * it to the login prompt as the learn-more handler.
 */
package app.ticketmaster;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import androidx.compose.foundation.layout.BoxScope;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

/**
 * function lambda class used in "TicketsScreen.ticketsContent"
 */
public final class OpenUrlAction extends Lambda implements Function1 {
    final BoxScope boxScope;
    final Context context;

    @Override // kotlin.jvm.functions.Function1
    public Object invoke(Object obj) {
        invoke((String) obj);
        return Unit.INSTANCE;
    }

    public final void invoke(String url) {
        Intrinsics.checkNotNullParameter(url, "it");
        // Uri.parse does not validate its input, so a malformed string reaches startActivity as it
        // is.
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
        try {
            this.context.startActivity(intent);
        } catch (Throwable error) {
            // Any Throwable from startActivity, such as ActivityNotFoundException when nothing can
            // handle the URI, is caught here; the failure value is built and then dropped, so the
            // tap has no effect.
            ResultKt.createFailure(error);
        }
    }

    public OpenUrlAction(BoxScope boxScope, Context context) {
        super(1);
        this.boxScope = boxScope;
        this.context = context;
    }
}
