/*
 * Android IInterface contract for delivering an event and reporting a service version.
 */
package app.measurement;

import android.os.Bundle;
import android.os.IInterface;

public interface EventService extends IInterface {
  void onEvent(long eventId, Bundle data, String source, String version);

  int getServiceVersion();
}
