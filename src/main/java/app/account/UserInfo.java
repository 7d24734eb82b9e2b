/*
 * Immutable value holding a user's given name, family name and email. Equality, hashing and the
 * text form are all built from those three fields.
 */
package app.account;


import kotlin.jvm.internal.Intrinsics;

public final class UserInfo {
    public final String email;
    public final String familyName;
    public final String givenName;

    public UserInfo(String givenName, String familyName, String email) {
        // Null arguments throw here, so the fields are never null and hashCode can call hashCode
        // on them without guards.
        Intrinsics.checkNotNullParameter(givenName, "givenName");
        Intrinsics.checkNotNullParameter(familyName, "familyName");
        Intrinsics.checkNotNullParameter(email, "email");
        this.givenName = givenName;
        this.familyName = familyName;
        this.email = email;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof UserInfo)) {
            return false;
        }
        UserInfo other = (UserInfo) obj;
        if (!Intrinsics.areEqual(this.givenName, other.givenName)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.familyName, other.familyName)) {
            return false;
        }
        // Fields are compared in the order given name, family name, email, and the first mismatch
        // returns false.
        return Intrinsics.areEqual(this.email, other.email);
    }

    @Override
    public final int hashCode() {
        // Example: field hash codes 1, 2 and 3 give (1*31 + 2)*31 + 3 = 1026. Overflow simply
        // wraps.
        int hash = (this.givenName.hashCode() * 31 + this.familyName.hashCode()) * 31;
        return this.email.hashCode() + hash;
    }

    @Override
    public final String toString() {
        return new StringBuilder("UserInfo(givenName=").append(this.givenName).append(", familyName=").append(this.familyName).append(", email=").append(this.email).append(")").toString();
    }
}
