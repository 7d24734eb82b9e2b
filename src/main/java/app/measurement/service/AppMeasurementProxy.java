/*
 * Declares what a measurement implementation must provide. It covers reading app identifiers and
 * names, reading, counting and setting user properties, deleting events, setting default event
 * parameters, and logging events through a public and an internal method.
 */
package app.measurement.service;

import android.os.Bundle;

import java.util.List;
import java.util.Map;

public interface AppMeasurementProxy {
    int countUserProperties(String origin);

    String getAppIdOrigin();

    String getAppInstanceId();

    String getAppName();

    void deleteEvent(String origin);

    List getConditionalUserProperties(String origin, String name);

    long getMaxUserProperties();

    void setDefaultEventParams(Bundle value);

    void setUserProperty(String origin);

    Map getUserProperties(String origin, String name, boolean value);

    void logEvent(String origin, String origin2, Bundle logEvent);

    String getGmpAppId();

    void logEventInternal(String str, String origin, Bundle logEvent);
}
