/*
 * Click action for an alert that passes the alert's url to the captured UriHandler's a method and
 * then runs the captured dismiss callback.
 */
package app.events;

import fy.Unit;
import kotlin.jvm.functions.Function0;
import uy.Lambda;
import v2.UriHandler;

public final class OpenAlertLinkAction extends Lambda implements Function0 {
    final UriHandler $uriHandler;
    final AlertItem $alert;
    final Function0<Unit> $onDismissRequest;

    public OpenAlertLinkAction(UriHandler uriHandler, AlertItem alertItem, Function0<Unit> function0) {
        super(0);
        this.$uriHandler = uriHandler;
        this.$alert = alertItem;
        this.$onDismissRequest = function0;
    }

    @Override
    public Object invoke() {
        invoke_2();
        return Unit.a;
    }

    public final void invoke_2() {
        // If this call throws, the dismiss callback on the next line is never reached.
        this.$uriHandler.a(this.$alert.url);
        this.$onDismissRequest.invoke();
    }
}
