/*
 * ResultBase variant holding an IOException as its cause.
 */
package app.image;

import java.io.IOException;

public final class IoErrorResult extends ResultBase {
    public final IOException cause;

    public IoErrorResult(IOException cause) {
        this.cause = cause;
    }
}
