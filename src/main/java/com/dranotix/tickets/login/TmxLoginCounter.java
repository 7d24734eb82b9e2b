/*
 * Counts login requests still waiting for user info through one shared instance created at class
 * load. Each incLoginRequests raises the count and marks a login pending; each hasMoreAccounts
 * lowers it and clears the pending flag once the count drops to zero or below.
 */
package com.dranotix.tickets.login;

import com.dranotix.tickets.util.Log;

final class TmxLoginCounter {
    private static final String TAG = TmxLoginCounter.class.getSimpleName();
    private volatile int pendingAccountsNumber = 0;
    private boolean loginIsPending = false;

    private static TmxLoginCounter sInstance;

    static {
        sInstance = new TmxLoginCounter();
    }

    public TmxLoginCounter() {
    }

    public boolean isLoginIsPending() {
        return loginIsPending;
    }

    public void resetLoginRequests() {
        Log.d(TAG, "resetLoginRequests() called pending accounts=0");
        pendingAccountsNumber = 0;
        loginIsPending = false;
    }

    public synchronized void incLoginRequests() {
        Log.d(TAG, "incLoginRequests() called pending accounts++");
        loginIsPending = true;
        pendingAccountsNumber++;
    }

    private synchronized void decLoginRequests() {
        Log.d(TAG, "decLoginRequests() called pending accounts--");
        pendingAccountsNumber--;
    }

    public static TmxLoginCounter getInstance() {
        return sInstance;
    }

    public int getPendingAccountsNumber() {
        Log.d(TAG, "getPendingAccountsNumber() called");
        return pendingAccountsNumber;
    }

    /**
     * Example: two incLoginRequests calls give a count of 2; the first hasMoreAccounts returns
     * true with 1 left, and the second returns false with 0 and clears loginIsPending. An extra
     * call drives the count negative and still returns false.
     */
    public boolean hasMoreAccounts() {
        synchronized (TmxLoginCounter.this) {
            decLoginRequests();
            Log.d(TAG, "pending accounts to getUserInfo: " + pendingAccountsNumber);
            final boolean hasMoreAccounts = pendingAccountsNumber > 0;
            if (!hasMoreAccounts) {
                loginIsPending = false;
            }
            return hasMoreAccounts;
        }
    }

}
