/*
 * Runs one user data store lookup by name, origin and app id after the app's thread check, and
 * returns the result. Kinds 0 and 1 look up a user property; kind 2 and any other value read raw
 * events.
 */
package app.measurement.service;

import java.util.concurrent.Callable;

public final class QueryCallable implements Callable {
    public final String name;
    public final MutableState service;
    public final int kind;
    public final String origin;
    public final String appId;

    /**
     * Parameters map in order to name, origin and appId, with the kind last.
     */
    public QueryCallable(MutableState mutableState, String str, String str2, String str3, int i) {
        this.kind = i;
        this.name = str;
        this.origin = str2;
        this.appId = str3;
        this.service = mutableState;
    }

    @Override
    public final Object call() {
        MutableState mutableState;
        AppService appService;
        switch (this.kind) {
            case 0:
                mutableState = this.service;
                // The app's thread check runs before the helper is required and queried.
                mutableState.app.checkThread();
                mutableState = this.service;
                appService = mutableState.app;
                AppService.requireHelper(appService.userInfo);
                return appService.userInfo.findUserProperty(this.name, this.origin, this.appId);
            // Same lookup as kind 0.
            case 1:
                mutableState = this.service;
                mutableState.app.checkThread();
                mutableState = this.service;
                appService = mutableState.app;
                AppService.requireHelper(appService.userInfo);
                return appService.userInfo.findUserProperty(this.name, this.origin, this.appId);
            case 2:
                mutableState = this.service;
                mutableState.app.checkThread();
                mutableState = this.service;
                appService = mutableState.app;
                AppService.requireHelper(appService.userInfo);
                return appService.userInfo.findRawEvents(this.name, this.origin, this.appId);
            // Same lookup as kind 2; any kind above 2 lands here.
            default:
                mutableState = this.service;
                mutableState.app.checkThread();
                mutableState = this.service;
                appService = mutableState.app;
                AppService.requireHelper(appService.userInfo);
                return appService.userInfo.findRawEvents(this.name, this.origin, this.appId);
        }
    }
}
