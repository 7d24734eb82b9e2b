/*
 * Holds a user's given name, family name and email as three strings with value equality. It has no
 * serializer and no field mask, so the constructor accepts any three strings, including nulls.
 */
package app.event.model;

import kotlin.jvm.internal.Intrinsics;

/**
 * Represents a user with basic profile information
 * 
 * @property givenName User's first name
 * @property familyName User's last name
 * @property email User's email address
 */
public final class User {

    public final String givenName;
    public final String familyName;
    public final String email;

    public User(String givenName, String familyName, String email) {
        this.givenName = givenName;
        this.familyName = familyName;
        this.email = email;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof User)) {
            return false;
        }
        User user = (User) obj;
        // Fields are compared through Intrinsics.areEqual, so two nulls count as equal.
        if (!Intrinsics.areEqual(this.givenName, user.givenName)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.familyName, user.familyName)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.email, user.email)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // Computes (givenName * 31 + familyName) * 31 + email with wrapping int arithmetic. A null
        // field makes it throw NullPointerException, unlike equals.
        return this.email.hashCode() + (this.givenName.hashCode() * 31 + this.familyName.hashCode()) * 31;
    }

    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder("User(givenName=");
        sb.append(this.givenName);
        sb.append(", familyName=");
        sb.append(this.familyName);
        sb.append(", email=");
        return sb.append(this.email).append(")").toString();
    }
}
