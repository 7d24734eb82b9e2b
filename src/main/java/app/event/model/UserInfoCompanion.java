package app.event.model;

/**
 * Hands out the shared UserInfoSerializer instance.
 */
public final class UserInfoCompanion {
    public final f20.c_2 serializer() {
        return UserInfoSerializer.INSTANCE;
    }
}
