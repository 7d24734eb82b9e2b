/*
 * Sends a throwable to the current thread's uncaught-exception handler after printing its stack
 * trace. Also gives composables Android Resources through the Context held in a composition local.
 */
package app.error;

import android.content.Context;
import android.content.res.Resources;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.platform.AndroidCompositionLocals_androidKt;

import cu.c_2;
import cu.d_2;
import cu.f_2;

import tu.g_2;

public abstract class AppErrors {
    public static void onError(Throwable th) {
        // A null throwable is replaced by one built by g_2.b with a message. A throwable outside
        // the six listed types is wrapped in f_2 before reporting, while those six pass through as
        // they are.
        if (th == null) {
            th = g_2.b("onError called with a null Throwable.");
        } else if (!(th instanceof d_2) && !(th instanceof c_2) && !(th instanceof IllegalStateException) && !(th instanceof NullPointerException) && !(th instanceof IllegalArgumentException) && !(th instanceof cu.a_2)) {
            th = new f_2(th);
        }
        th.printStackTrace();
        Thread thread = Thread.currentThread();
        // The handler is called directly rather than by throwing, so onError returns to its caller
        // whenever the handler returns.
        thread.getUncaughtExceptionHandler().uncaughtException(thread, th);
    }

    public static final Resources resources(Composer composer) {
        composer.A(AndroidCompositionLocals_androidKt.a_5);
        return ((Context) composer.A(AndroidCompositionLocals_androidKt.b_4)).getResources();
    }
}
