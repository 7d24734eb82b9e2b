/*
 * Forwards each Android activity lifecycle callback to an EventDispatcher as an event object that
 * carries this forwarder and the activity. The create and state-change callbacks dispatch and
 * return without waiting. Saving instance state instead dispatches an event that holds a
 * BundleFuture, then blocks briefly for a handler to fill it, and copies any bundle it gets into
 * the outgoing state.
 */
package app.measurement;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

public final class ActivityLifecycleForwarder
    implements Application.ActivityLifecycleCallbacks {

  public final EventDispatcher dispatcher;

  public ActivityLifecycleForwarder(EventDispatcher eventDispatcher) {
    this.dispatcher = eventDispatcher;
  }

  @Override
  public final void onActivityCreated(Activity activity, Bundle savedInstanceState) {
    // The saved-state bundle is passed along as received, so it is null when Android creates the
    // activity fresh.
    ActivityEvent event =
        new ActivityEvent(this, savedInstanceState, activity);

    EventDispatcher dispatcher = this.dispatcher;
    dispatcher.dispatch(event);
  }

  @Override
  public final void onActivityDestroyed(Activity activity) {
    ActivityStateEvent event =
        new ActivityStateEvent( this, activity, /* DESTROYED */ 4);

    EventDispatcher dispatcher = this.dispatcher;
    dispatcher.dispatch(event);
  }

  @Override
  public final void onActivityPaused(Activity activity) {
    ActivityStateEvent event =
        new ActivityStateEvent(this, activity,  /* PAUSED */ 3);

    EventDispatcher dispatcher = this.dispatcher;
    dispatcher.dispatch(event);
  }

  @Override
  public final void onActivityResumed(Activity activity) {
    ActivityStateEvent event =
        new ActivityStateEvent(this, activity, /* RESUMED */ 0);

    EventDispatcher dispatcher = this.dispatcher;
    dispatcher.dispatch(event);
  }

  @Override
  public final void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    // The future is created before dispatch so the event can carry it to whichever handler
    // supplies the state to save.
    BundleFuture future = new BundleFuture();
    ActivityEvent event =
        new ActivityEvent(this, activity, future);

    EventDispatcher dispatcher = this.dispatcher;
    dispatcher.dispatch(event);

    // Waits up to 50 ms for the dispatched handler to supply state to save.
    Bundle result = future.awaitBundle(50L);
    // A null result leaves outState as Android passed it; otherwise every entry is copied in,
    // replacing any existing key of the same name.
    if (result != null) {
      outState.putAll(result);
    }
  }

  @Override
  public final void onActivityStarted(Activity activity) {
    ActivityStateEvent event =
        new ActivityStateEvent(this, activity,  /* STARTED */ 1);

    EventDispatcher dispatcher = this.dispatcher;
    dispatcher.dispatch(event);
  }

  @Override
  public final void onActivityStopped(Activity activity) {
    ActivityStateEvent event =
        new ActivityStateEvent( this, activity, /* STOPPED */ 2);

    EventDispatcher dispatcher = this.dispatcher;
    dispatcher.dispatch(event);
  }
}
