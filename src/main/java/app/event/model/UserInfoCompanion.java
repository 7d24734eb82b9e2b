/*
 * Returns the shared UserInfoSerializer instance as the serializer for UserInfo.
 */
package app.event.model;

public final class UserInfoCompanion {
    public final kotlinx.serialization.KSerializer serializer() {
        return UserInfoSerializer.INSTANCE;
    }
}
