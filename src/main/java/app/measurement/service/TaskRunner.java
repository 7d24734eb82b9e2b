/*
 * Runs one of three screen or property updates, chosen by kind, from generic fields that the
 * constructor fills in the order owner, first, second, third, time. Kind 0 updates the current
 * screen on a MutableState's app, and kind 1 forwards a property write to an EventService. Any
 * other kind turns a bundle into a screen_view event for a ScreenTracker. Each case casts the
 * fields to the types it expects.
 */
package app.measurement.service;

import android.os.Bundle;

public final class TaskRunner implements Runnable {
    public final long time;
    public final Object second;
    public final Object third;
    public final Object owner;
    public final int kind;
    public final Object first;

    public TaskRunner(Object obj, Object obj2, Object obj3, Object obj4, long j, int i) {
        this.kind = i;
        this.first = obj2;
        this.second = obj3;
        this.third = obj4;
        this.time = j;
        this.owner = obj;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 0:
                AppService appService;
                String str = (String) this.second;
                MutableState mutableState = (MutableState) this.owner;
                String name = (String) this.first;
                // With no screen name, the current screen is set to second, and its info cleared,
                // only when no screen is recorded or it already equals second. A current screen
                // 'A' with second 'B' changes nothing, while second 'A' clears the info.
                if (name == null) {
                    appService = mutableState.app;
                    appService.taskRunner().verifyThread();
                    String str2 = appService.currentScreen;
                    if (str2 == null || str2.equals(str)) {
                        appService.currentScreen = str;
                        appService.currentScreenInfo = null;
                    }
                } else {
                    // With a name, new screen info is built from third, the name and time, and it
                    // replaces the current screen unconditionally.
                    ScreenInfo screenInfo = new ScreenInfo((String) this.third, name, this.time);
                    appService = mutableState.app;
                    appService.taskRunner().verifyThread();
                    String str3 = appService.currentScreen;
                    if (str3 != null) {
                        str3.equals(str);
                    }
                    appService.currentScreen = str;
                    appService.currentScreenInfo = screenInfo;
                }
                return;
            case 1:
                // setProperty takes the time first, then third, first and second.
                Object obj = this.third;
                long j = this.time;
                ((EventService) this.owner).setProperty(j, obj, (String) this.first, (String) this.second);
                return;
            default:
                Bundle bundle = (Bundle) this.first;
                // Removes both keys from the caller's bundle in place before it is wrapped as a
                // screen_view event.
                bundle.remove("screen_name");
                bundle.remove("screen_class");
                ScreenTracker screenTracker = (ScreenTracker) this.owner;
                Bundle eventBundle = screenTracker.service().createEventBundle("screen_view", bundle, null, false);
                // Passes true and the built bundle, unlike ForwardingTask, which passes its stored
                // flag and no bundle.
                screenTracker.trackScreen((ScreenInfo) this.second, (ScreenInfo) this.third, this.time, true, eventBundle);
                return;
        }
    }
}
