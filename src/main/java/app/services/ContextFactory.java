/*
 * Returns the module's application field typed as a plain Context, so a Context lookup yields the
 * same object that ApplicationContextFactory reads from that field.
 */
package app.services;

import android.content.Context;

import app.resolve.ServiceResolver;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class ContextFactory extends Lambda implements Function1 {
  final ServiceModule serviceModule;

  public ContextFactory(ServiceModule serviceModule) {
    super(1);
    this.serviceModule = serviceModule;
  }

  @Override
  public Object invoke(Object o) {
    return invoke((ServiceResolver) o);
  }

  public final Context invoke(ServiceResolver serviceResolver) {
    Intrinsics.checkNotNullParameter(serviceResolver, "<anonymous parameter 0>");
    return this.serviceModule.application;
  }
}
