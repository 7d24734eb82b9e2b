/*
 * Gives the PresenceLoginListener callbacks default bodies that only write a debug log line, so a
 * subclass overrides just the events it cares about. Being abstract, the class must be subclassed
 * to be used.
 */
package com.dranotix.tickets.login;

import com.dranotix.tickets.login.TMLoginApi.BackendName;
import com.dranotix.tickets.util.Log;

public abstract class SimpleLoginListener implements PresenceLoginListener {
    private static final String TAG = SimpleLoginListener.class.getSimpleName();

    @Override
    public void onLoginFailed(BackendName backendName, String errorMessage) {
        // The failure message is logged in full, unlike onLogoutFailed, which logs only the
        // backend.
        Log.d(TAG, "onLoginFailed() called with: backendName = [" + backendName + "], errorMessage = [" + errorMessage + "]");
    }

    @Override
    public void onLoginSuccessful(BackendName backendName, String accessToken) {
        // The access token argument is left out of the log line.
        Log.d(TAG, "onLoginSuccessful() called with: backendName = [" + backendName + "]");
    }

    @Override
    public void onLoginWindowDidDisplay(BackendName backendName) {
        Log.d(TAG, "onLoginWindowDidDisplay() called with: backendName = [" + backendName + "]");
    }

    @Override
    public void onLoginCancelled(BackendName backend) {
        Log.d(TAG, "onLoginCancelled() called with: backendName = [" + backend + "]");
    }

    @Override
    public void onLoginMethodUsed(BackendName backend, TMLoginApi.LoginMethod method) {
        Log.d(TAG, "onLoginMethodUsed() called with: backendName = [" + backend + "], method = [" + method + "]");
    }

    @Override
    public void onTokenRefreshed(BackendName backendName, String refreshToken) {
        // The refresh token is left out of the log line.
        Log.d(TAG, "onTokenRefreshed() called with: backendName = [" + backendName + "]");
    }

    @Override
    public void onRefreshTokenFailed(BackendName backendName) {
        Log.d(TAG, "onRefreshTokenFailed() called with: backendName = [" + backendName + "]");
    }

    @Override
    public void onMemberUpdated(BackendName backendName, UserInfoManager.MemberInfo member) {
        // The member is logged through its string form, whatever MemberInfo's toString gives.
        Log.d(TAG, "onMemberUpdated() called with: backendName = [" + backendName + "], member = [" + member + "]");
    }

    @Override
    public void onCacheCleared() {
        Log.d(TAG, "onCacheCleared() called");
    }

    @Override
    public void onLogoutSuccessful(BackendName backendName) {
        Log.d(TAG, "onLogoutSuccessful() called with: backendName = [" + backendName+ "]");
    }

    @Override
    public void onLogoutAllSuccessful() {
        Log.d(TAG, "onLogoutAllSuccessful() called");
    }

    @Override
    public void onLogoutFailed(BackendName backendName, String errorMessage) {
        // The error message argument is not logged here.
        Log.d(TAG, "onLogoutFailed() called with: backendName = [" + backendName + "]");
    }

    @Override
    public void onLoginForgotPasswordClicked(BackendName backendName) {
        Log.d(TAG, "onLoginForgotPasswordClicked() called with: backendName = [" + backendName + "]");

    }
}
