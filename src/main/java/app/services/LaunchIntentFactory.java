/*
 * Produces the Intent that launches this app's own package, looked up through the application's
 * PackageManager by the application's package name.
 */
package app.services;

import android.content.Intent;
import android.content.pm.PackageManager;

import app.resolve.ServiceResolver;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class LaunchIntentFactory extends Lambda implements Function1 {
  final ServiceModule serviceModule;

  public LaunchIntentFactory(ServiceModule serviceModule) {
    super(1);
    this.serviceModule = serviceModule;
  }

  @Override
  public Object invoke(Object o) {
    return invoke((ServiceResolver) o);
  }

  public final Intent invoke(ServiceResolver serviceResolver) {
    Intrinsics.checkNotNullParameter(serviceResolver, "<anonymous parameter 0>");
    PackageManager pm = this.serviceModule.application.getPackageManager();
    String str = this.serviceModule.application.getPackageName();
    // getLaunchIntentForPackage returns null when the package has no launchable entry activity.
    Intent launchIntentForPackage = pm.getLaunchIntentForPackage(str);
    // Falling back to an empty Intent means callers never receive null, but in that case the
    // Intent names no component to start.
    return launchIntentForPackage != null ? launchIntentForPackage : new Intent();
  }
}
