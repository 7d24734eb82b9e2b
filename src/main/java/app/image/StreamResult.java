/*
 * ResultBase variant holding a CloseHookStream, whose close also runs its action.
 */
package app.image;

public final class StreamResult extends ResultBase {
    public final CloseHookStream stream;

    public StreamResult(CloseHookStream stream) {
        this.stream = stream;
    }
}
