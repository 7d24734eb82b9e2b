/*
 * Abstract remote stub base whose constructor hands null to RemoteStub.
 */
package app.measurement;

public abstract class AbstractRemoteBase extends RemoteStub implements RemoteInterface {
    public static final int DEFAULT_VALUE = 0;

    protected AbstractRemoteBase() {
        super(null);
    }
}
