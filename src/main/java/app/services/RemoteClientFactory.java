/*
 * Builds an HttpEventSink from the resolved HttpTransport and PayloadEncoder, the module's baseUrl
 * parsed as a URL, and the resolved ClientConfig. The whole body runs in a try block whose catch
 * passes any throwable to rethrow. This lets a checked MalformedURLException escape an invoke that
 * declares no exceptions.
 */
package app.services;

import app.device.ClientConfig;
import app.encoding.PayloadEncoder;
import app.remote.EventSink;
import app.remote.HttpEventSink;
import app.resolve.ServiceResolver;
import app.transport.HttpTransport;

import java.net.URL;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class RemoteClientFactory extends Lambda implements Function1 {
  final ServiceModule serviceModule;

  public RemoteClientFactory(ServiceModule serviceModule) {
    super(1);
    this.serviceModule = serviceModule;
  }

  @Override
  public Object invoke(Object o) {
    return invoke((ServiceResolver) o);
  }

  public final EventSink invoke(ServiceResolver serviceResolver) {
    try {
      Intrinsics.checkNotNullParameter(serviceResolver, "resolver");
      // The URL is parsed before any lookup, so a malformed baseUrl fails before the resolver is
      // called.
      URL url = new URL(this.serviceModule.baseUrl);
      HttpTransport transport = (HttpTransport) serviceResolver.resolve(HttpTransport.class, null);
      PayloadEncoder encoder = (PayloadEncoder) serviceResolver.resolve(PayloadEncoder.class, null);
      ClientConfig clientConfig = (ClientConfig) serviceResolver.resolve(ClientConfig.class, null);
      return new HttpEventSink(transport, encoder, url, clientConfig);
    } catch (Throwable thrown) {
      // rethrow never returns normally; the leading throw only tells the compiler that control
      // ends here.
      throw rethrow(thrown);
    }
  }

  // Rethrows checked exceptions (such as a malformed URL) without declaring them.
  @SuppressWarnings("unchecked")
  private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
    // Because of erasure the cast does nothing at run time, so the caught throwable leaves with
    // its original type and stack.
    throw (T) thrown;
  }
}
