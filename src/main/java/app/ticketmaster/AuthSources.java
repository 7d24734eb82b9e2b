/*
 * Exposes the entries of the AuthSource enum as one static list, read during class initialisation.
 */
package app.ticketmaster;

import com.dranotix.authenticationsdk.AuthSource;

import kotlin.enums.EnumEntries;

/**
 * Entries of {@link AuthSource}.
 */
public abstract class AuthSources {
    public static final EnumEntries<AuthSource> authSources = AuthSource.getEntries();
}
