/*
 * Builds nothing; it hands back whatever Application the module's application field holds at call
 * time, typed as Application.
 */
package app.services;

import android.app.Application;

import app.resolve.ServiceResolver;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class ApplicationContextFactory extends Lambda implements Function1 {
  final ServiceModule serviceModule;

  public ApplicationContextFactory(ServiceModule serviceModule) {
    super(1);
    this.serviceModule = serviceModule;
  }

  @Override
  public Object invoke(Object o) {
    return invoke((ServiceResolver) o);
  }

  public final Application invoke(ServiceResolver serviceResolver) {
    // The resolver argument is only null-checked, since the value comes straight from the module.
    Intrinsics.checkNotNullParameter(serviceResolver, "<anonymous parameter 0>");
    return this.serviceModule.application;
  }
}
