/*
 * Gives callers the shared LibsSerializer instance for LibrariesState.
 */
package about.libs;

public final class LibsCompanion {

    public final f20.c_2 serializer() {
        return LibsSerializer.INSTANCE;
    }
    
}
