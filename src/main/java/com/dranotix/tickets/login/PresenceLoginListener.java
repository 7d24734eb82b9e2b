/*
 * Receives each stage of login, from the login window through token refresh to logout. Every call
 * names the backend it concerns, except onCacheCleared and onLogoutAllSuccessful.
 */
package com.dranotix.tickets.login;

import com.dranotix.tickets.login.TMLoginApi.BackendName;

/**
 * Callbacks of the login, token refresh and logout of each backend.
 */
public interface PresenceLoginListener {
    void onLoginFailed(BackendName backendName, String errorMessage);

    void onLoginSuccessful(BackendName backendName, String accessToken);

    void onLoginWindowDidDisplay(BackendName backendName);

    void onLoginCancelled(BackendName backend);

    /**
     * Says which login method the user chose on that backend.
     */
    void onLoginMethodUsed(BackendName backend, TMLoginApi.LoginMethod method);

    void onTokenRefreshed(BackendName backendName, String refreshToken);

    void onRefreshTokenFailed(BackendName backendName);

    /**
     * Delivers the member info now held for the backend.
     */
    void onMemberUpdated(BackendName backendName, UserInfoManager.MemberInfo member);

    void onCacheCleared();

    void onLogoutSuccessful(BackendName backendName);

    /**
     * Sent for logging out of all backends, unlike the per-backend onLogoutSuccessful.
     */
    void onLogoutAllSuccessful();

    void onLogoutFailed(BackendName backendName, String errorMessage);

    void onLoginForgotPasswordClicked(BackendName backendName);
}
