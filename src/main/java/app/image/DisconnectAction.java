/*
 * Function0 that disconnects one HttpURLConnection and returns Unit, so it fits where a Kotlin
 * no-argument lambda is expected, as in CloseHookStream mode 0.
 */
package app.image;

import java.net.HttpURLConnection;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class DisconnectAction extends Lambda implements Function0 {
    final HttpURLConnection connection;

    @Override
    public Object invoke() {
        disconnect();
        return Unit.INSTANCE;
    }

    public final void disconnect() {
        this.connection.disconnect();
    }

    public DisconnectAction(HttpURLConnection connection) {
        super(0);
        this.connection = connection;
    }
}
