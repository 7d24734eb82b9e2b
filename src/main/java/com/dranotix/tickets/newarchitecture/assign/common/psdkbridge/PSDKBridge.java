/*
 * The assign feature's route to the host SDK's settings, current user, strings, navigation,
 * branding and network client.
 */
package com.dranotix.tickets.newarchitecture.assign.common.psdkbridge;

import retrofit2.Retrofit;

/**
 * What the assign flow needs from the tickets SDK around it; the events screen hands one to
 * AssignInjector.initPSDKBridge.
 */
public interface PSDKBridge {

    boolean getAssignFlowEnabled();

    String getAssignFlowLearnMoreURL();

    CurrentUser getCurrentUser();

    /**
     * Takes an untyped event object and returns its description text.
     */
    String getEventDetailsDescription(Object eventInfo);

    void openTicketsScreenByEvent(String eventId);

    String getStringResource(int resId, Object... formatArgs);

    /**
     * AssignInjector creates the assign services from this Retrofit.
     */
    Retrofit getRetrofit();

    int getBrandingColor();
}
