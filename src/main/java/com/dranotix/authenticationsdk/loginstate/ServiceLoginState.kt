/*
 * Published through LoginStateManager's LiveData; off the main thread states are posted, so
 * several posted in quick succession may reach observers only as the last one.
 */
package com.dranotix.authenticationsdk.loginstate

/*
 * Represents different states of the Authentication service.
 * */
enum class ServiceLoginState {
    SERVICE_CONFIGURATION_STARTED,
    SERVICE_CONFIGURED,
    SERVICE_CONFIGURATION_COMPLETED,
    LOGIN_STARTED,
    LOGIN_EXCHANGING,
    LOGIN_PRESENTED,
    LOGGED_IN,
    LOGIN_ABORTED,
    LOGIN_FAILED,
    LOGIN_LINK_ACCOUNT_PRESENTED,
    LOGIN_COMPLETED,
    TOKEN_REFRESHED,
    LOGOUT_STARTED,
    LOGGED_OUT,
    LOGOUT_COMPLETED
}
