/*
 * Builds a UrlEventSender, returned as the EventSender that TaskRunnerFactory resolves, from the
 * module's baseUrl and three resolved services. All failures, including a checked
 * MalformedURLException from the URL parse, are passed to rethrow so they escape an invoke that
 * declares no exceptions.
 */
package app.services;

import app.device.ClientConfig;
import app.encoding.PayloadEncoder;
import app.queue.EventSender;
import app.queue.UrlEventSender;
import app.resolve.ServiceResolver;
import app.transport.HttpTransport;

import java.net.URL;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class RemoteSourceFactory extends Lambda implements Function1 {
  final ServiceModule serviceModule;

  public RemoteSourceFactory(ServiceModule serviceModule) {
    super(1);
    this.serviceModule = serviceModule;
  }

  @Override
  public Object invoke(Object o) {
    return invoke((ServiceResolver) o);
  }

  public final EventSender invoke(ServiceResolver serviceResolver) {
    try {
      Intrinsics.checkNotNullParameter(serviceResolver, "resolver");
      // A malformed baseUrl throws here, before any dependency is resolved.
      URL url = new URL(this.serviceModule.baseUrl);
      HttpTransport transport = (HttpTransport) serviceResolver.resolve(HttpTransport.class, null);
      ClientConfig clientConfig = (ClientConfig) serviceResolver.resolve(ClientConfig.class, null);
      // The encoder is resolved after the config, the reverse of RemoteClientFactory, yet the
      // constructor still takes transport, encoder, URL and config in that order.
      PayloadEncoder encoder = (PayloadEncoder) serviceResolver.resolve(PayloadEncoder.class, null);
      return new UrlEventSender(transport, encoder, url, clientConfig);
    } catch (Throwable thrown) {
      // rethrow never returns; the throw keyword only satisfies the compiler.
      throw rethrow(thrown);
    }
  }

  // Rethrows checked exceptions (such as a malformed URL) without declaring them.
  @SuppressWarnings("unchecked")
  private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
    // The unchecked cast is erased at run time, so the original throwable propagates with its own
    // type.
    throw (T) thrown;
  }
}
