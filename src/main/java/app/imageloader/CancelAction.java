/*
 * A zero-argument callback that cancels the current image choice by calling cancel on the
 * component of the owner's contract holder. It does nothing when the holder or its component is
 * null, and always returns Unit.
 */
package app.imageloader;

import components.ContractHolder;

import kotlin.jvm.functions.Function0;

import lang.Unit;

import runtime.LambdaBase;

public final class CancelAction extends LambdaBase implements Function0 {
    final ChoiceOwner owner;

    @Override
    public Object invoke() {
        cancelChoice();
        return Unit.INSTANCE;
    }

    public final void cancelChoice() {
        ContractHolder contractHolder = owner.getContractHolder();
        if (contractHolder != null) {
            // The cast throws ClassCastException if the holder's component is not an
            // ImageChoiceContract.
            ImageChoiceContract imageChoiceContract = (ImageChoiceContract) contractHolder.component;
            if (imageChoiceContract != null) {
                imageChoiceContract.cancel();
            }
        }
    }

    public CancelAction(ChoiceOwner owner) {
        super(0);
        this.owner = owner;
    }
}
