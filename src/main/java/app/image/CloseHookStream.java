/*
 * Buffered input stream that runs a follow-up action once it is closed: mode 0 runs a
 * DisconnectAction and any other mode runs a ConnectionCloser.
 */
package app.image;

import connection.ConnectionCloser;

import java.io.BufferedInputStream;
import java.io.IOException;
import java.io.InputStream;

import kotlin.jvm.internal.Lambda;

public final class CloseHookStream extends BufferedInputStream {
    public final int mode;
    public final Lambda action;

    public CloseHookStream(InputStream input, Lambda action, int mode) {
        super(input);
        this.mode = mode;
        this.action = action;
    }

    @Override
    public final void close() throws IOException {
        // super.close() runs first in both branches, so if it throws IOException the action never
        // runs; the action must match the mode or the cast fails.
        switch (this.mode) {
            case 0:
                super.close();
                ((DisconnectAction) this.action).invoke();
                break;
            default:
                super.close();
                ((ConnectionCloser) this.action).invoke();
                break;
        }
    }
}
