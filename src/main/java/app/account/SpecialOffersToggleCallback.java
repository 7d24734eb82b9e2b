/*
 * Click handler for the special offers toggle. Whatever Boolean arrives, it sends the single
 * ToggleSpecialOffers instance to onAction.
 */
package app.account;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class SpecialOffersToggleCallback extends Lambda implements Function1<Boolean, Unit> {
    final /* synthetic */ Function1<SettingsAction, Unit> $onAction;

    public SpecialOffersToggleCallback(Function1<? super SettingsAction, Unit> onAction) {
        super(1);
        this.$onAction = (Function1<SettingsAction, Unit>) onAction;
    }

    @Override
    public Unit invoke(Boolean checked) {
        invoke(checked.booleanValue());
        return Unit.INSTANCE;
    }

    /**
     * The checked flag never reaches onAction, so both states trigger the same action.
     */
    public final void invoke(boolean checked) {
        this.$onAction.invoke(ToggleSpecialOffers.INSTANCE);
    }
}
