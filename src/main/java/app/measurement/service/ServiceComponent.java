/*
 * Gives every component a reference to the shared AppService and hands that service's logger to
 * the superclass. Each getter reads one helper from the service and passes it through
 * AppService.requireHelper before returning it.
 */
package app.measurement.service;

import com.google.android.gms.common.internal.Preconditions;

import base.KoinLogger;

public abstract class ServiceComponent extends KoinLogger {
    public final AppService service;

    public ServiceComponent(AppService appService) {
        super(appService.logger);
        Preconditions.checkNotNull(appService);
        this.service = appService;
    }

    public final EventHelper getEventHelper() {
        EventHelper eventHelper = this.service.eventHelper;
        AppService.requireHelper(eventHelper);
        return eventHelper;
    }

    /**
     * Returns the service's userInfo helper, the same store the task classes in this package
     * query.
     */
    public final UserInfo getDatabaseHelper() {
        UserInfo userInfo = this.service.userInfo;
        AppService.requireHelper(userInfo);
        return userInfo;
    }

    public final ConfigHelper getConfigHelper() {
        ConfigHelper configHelper = this.service.configHelper;
        AppService.requireHelper(configHelper);
        return configHelper;
    }
}
