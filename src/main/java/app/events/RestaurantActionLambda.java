/*
 * Each call hands RestaurantItem.INSTANCE to the captured onAction handler and returns Unit,
 * taking no arguments of its own.
 */
package app.events;

import fy.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import uy.Lambda;

public final class RestaurantActionLambda extends Lambda implements Function0 {
    final Function1<Action, Unit> $onAction;

    public RestaurantActionLambda(Function1<? super Action, Unit> function1) {
        super(0);
        // The cast narrows the wildcard type so the handler accepts RestaurantItem.INSTANCE.
        this.$onAction = (Function1<Action, Unit>) function1;
    }

    @Override
    public Object invoke() {
        invoke_2();
        return Unit.a;
    }

    public final void invoke_2() {
        this.$onAction.invoke(RestaurantItem.INSTANCE);
    }
}
