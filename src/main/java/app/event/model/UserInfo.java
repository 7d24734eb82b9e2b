package app.event.model;

import j20.t0_2;
import j9.LongHashing;
import app.helpers.HashMixer;
import uy.k_2;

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
@f20.h_2
public final class UserInfo {

    public final String familyName;
    public final String org;
    public final String sub;
    public final String preferredUsername;
    public final String env;
    public final String email;
    public final String p1Region;
    public final String givenName;
    public final int updatedAt;
    public static final UserInfoCompanion Companion = new UserInfoCompanion();

    /**
     * seenMask must have all low nine bits set (511 = 0x1FF), one per element in serializer index
     * order; extra high bits are ignored.
     */
    public UserInfo(int seenMask, String familyName, String org, String sub, String preferredUsername, String env, String email, String p1Region, String givenName, int updatedAt) {

        // all nine fields are required
        if (511 != (seenMask & 511)) {
            // Reports the missing fields from the mask; the throw after it is only reached if this
            // call returns.
            t0_2.f(seenMask, 511, UserInfoSerializer.descriptor);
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
        if (!k_2.b(this.familyName, userInfo.familyName)) {
            return false;
        }
        if (!k_2.b(this.org, userInfo.org)) {
            return false;
        }
        if (!k_2.b(this.sub, userInfo.sub)) {
            return false;
        }
        if (!k_2.b(this.preferredUsername, userInfo.preferredUsername)) {
            return false;
        }
        if (!k_2.b(this.env, userInfo.env)) {
            return false;
        }
        if (!k_2.b(this.email, userInfo.email)) {
            return false;
        }
        if (!k_2.b(this.p1Region, userInfo.p1Region)) {
            return false;
        }
        if (!k_2.b(this.givenName, userInfo.givenName)) {
            return false;
        }
        // updatedAt is compared by value last, after all string fields.
        if (this.updatedAt == userInfo.updatedAt) {
            return true;
        }
        return false;
    }

    @Override
    public final int hashCode() {
        // Requires every string field to be non-null; updatedAt's hash is added after the eight
        // mixed strings.
        return Integer.hashCode(this.updatedAt) + HashMixer.mix(HashMixer.mix(HashMixer.mix(HashMixer.mix(HashMixer.mix(HashMixer.mix(HashMixer.mix(this.familyName.hashCode() * 31, 31, this.org), 31, this.sub), 31, this.preferredUsername), 31, this.env), 31, this.email), 31, this.p1Region), 31, this.givenName);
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
        // Appends updatedAt and the closing parenthesis to finish the text.
        return LongHashing.finishInt(sb, ")", this.updatedAt);
    }
}
