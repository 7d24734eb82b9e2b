/*
 * Builds w9.k_2 helpers from a v9.b_2 configuration, requiring a database name. Separately, it can
 * open the system notification settings screen for this app through an Intent.
 */
package app.account;

import android.content.Context;
import android.content.Intent;

import uy.Intrinsics;

public final class NoBackupOpenHelperFactory implements v9.c_2 {
    public final Context context;

    public NoBackupOpenHelperFactory(Context context) {
        this.context = context;
    }

    public void openNotificationSettings(d3.r_2 value) {
        Context context = this.context;
        Intrinsics.g(context, "$context");
        Intrinsics.g(value, "it");

        Intent intent = new Intent();
        intent.setAction("android.settings.APP_NOTIFICATION_SETTINGS");
        // The package name comes from the application context, so the screen is always this app's,
        // whatever context was stored.
        intent.putExtra("android.provider.extra.APP_PACKAGE", context.getApplicationContext().getPackageName());
        context.startActivity(intent);
    }

    @Override
    public v9.d_2 d(v9.b_2 configuration) {
        Context context = this.context;

        b9.d0_2 callback = (b9.d0_2) configuration.e;
        Intrinsics.g(callback, "callback");

        String databaseName = (String) configuration.d;
        // A null or empty name fails here, before any helper is built.
        if (databaseName == null || databaseName.length() == 0) {
            throw new IllegalArgumentException("Must set a non-null database name to a configuration that uses the no backup directory.");
        }

        return new w9.k_2(context, databaseName, callback, true, true);
    }
}
