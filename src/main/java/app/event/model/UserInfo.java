/*
 * Holds a user profile of eight strings and one int, which UserInfoSerializer builds from elements
 * with underscore and dotted wire names. The constructor takes the decoder's bit mask and refuses
 * the object unless all nine elements were read. Equality checks every field in declaration order
 * and stops at the first difference. Hashing and the text form follow the same order.
 */
package app.event.model;

import kotlin.jvm.internal.Intrinsics;
import kotlinx.serialization.Serializable;
import kotlinx.serialization.internal.PluginExceptionsKt;

/**
 * Represents user information
 * 
 * @property familyName User's last name
 * @property org Organization identifier
 * @property sub Subject identifier (unique user ID)
 * @property preferredUsername Preferred username
 * @property env Environment
 * @property email User's email address
 * @property p1Region Region identifier
 * @property givenName User's first name
 * @property updatedAt Last update timestamp
 */
@Serializable
public final class UserInfo {

    public final String familyName;
    public final String org;
    public final String sub;
    public final String preferredUsername;
    public final String env;
    public final String email;
    public final String p1Region;
    public final String givenName;
    /**
     * Stored and encoded as an int, so it is limited to the 32-bit signed range.
     */
    public final int updatedAt;
    public static final UserInfoCompanion Companion = new UserInfoCompanion();

    /**
     * The parameters follow the field order, which is also the serializer's element index order
     * from 0 to 8.
     */
    public UserInfo(int seenMask, String familyName, String org, String sub, String preferredUsername, String env, String email, String p1Region, String givenName, int updatedAt) {

        // all nine fields are required
        if (511 != (seenMask & 511)) {
            PluginExceptionsKt.throwMissingFieldException(seenMask, 511, UserInfoSerializer.descriptor);
            throw null;
        }

        this.familyName = familyName;
        this.org = org;
        this.sub = sub;
        this.preferredUsername = preferredUsername;
        this.env = env;
        this.email = email;
        this.p1Region = p1Region;
        this.givenName = givenName;
        this.updatedAt = updatedAt;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof UserInfo)) {
            return false;
        }
        UserInfo userInfo = (UserInfo) obj;
        // Intrinsics.areEqual treats two null strings as equal, so equals never throws on null
        // fields.
        if (!Intrinsics.areEqual(this.familyName, userInfo.familyName)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.org, userInfo.org)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.sub, userInfo.sub)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.preferredUsername, userInfo.preferredUsername)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.env, userInfo.env)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.email, userInfo.email)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.p1Region, userInfo.p1Region)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.givenName, userInfo.givenName)) {
            return false;
        }
        if (this.updatedAt == userInfo.updatedAt) {
            return true;
        }
        return false;
    }

    @Override
    public final int hashCode() {
        // Folds the eight strings from familyName to givenName with the multiply-by-31 pattern,
        // multiplies by 31 once more and adds updatedAt. Integer.hashCode returns the value
        // itself. Any null string field makes this throw NullPointerException.
        return Integer.hashCode(this.updatedAt) + (((((((this.familyName.hashCode() * 31 + this.org.hashCode()) * 31 + this.sub.hashCode()) * 31 + this.preferredUsername.hashCode()) * 31 + this.env.hashCode()) * 31 + this.email.hashCode()) * 31 + this.p1Region.hashCode()) * 31 + this.givenName.hashCode()) * 31;
    }

    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder("UserInfo(familyName=");
        sb.append(this.familyName);
        sb.append(", org=");
        sb.append(this.org);
        sb.append(", sub=");
        sb.append(this.sub);
        sb.append(", preferredUsername=");
        sb.append(this.preferredUsername);
        sb.append(", env=");
        sb.append(this.env);
        sb.append(", email=");
        sb.append(this.email);
        sb.append(", p1Region=");
        sb.append(this.p1Region);
        sb.append(", givenName=");
        sb.append(this.givenName);
        sb.append(", updatedAt=");
        return sb.append(this.updatedAt).append(")").toString();
    }
}
