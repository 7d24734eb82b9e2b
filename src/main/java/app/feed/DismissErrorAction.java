/*
 * Click action that hides an error by setting the shared showError state to false, with the
 * Function0 bridge returning Unit.
 */
package app.feed;

import core.Unit;

import runtime.MutableState;

import kotlin.jvm.functions.Function0;

import lang.LambdaBase;

public final class DismissErrorAction extends LambdaBase implements Function0 {
    final MutableState<Boolean> showError;

    public DismissErrorAction(MutableState<Boolean> showError) {
        super(0);
        this.showError = showError;
    }

    /**
     * Writing false is idempotent, so repeated dismissals leave the state unchanged.
     */
    public final void dismiss() {
        this.showError.setValue(Boolean.FALSE);
    }

    @Override
    public Object invoke() {
        this.dismiss();
        return Unit.INSTANCE;
    }
}
