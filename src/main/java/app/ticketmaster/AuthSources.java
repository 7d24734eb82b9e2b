package app.ticketmaster;

import bz.j0_2;

import com.dranotix.authenticationsdk.AuthSource;

/**
 * Entries of {@link AuthSource}.
 */
public abstract class AuthSources {
    /**
     * Built once when the class loads from the enum values array, so entries follow declaration
     * order.
     */
    public static final my.b_2 authSources = j0_2.z(AuthSource.values());
}
