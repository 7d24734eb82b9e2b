/*
 * Lets one Function0 class stand in for three screen callbacks; the index fixed at construction
 * picks which static helper receives the stored target.
 */
package com.dranotix.tickets.newarchitecture.assign.features.recipient.pending.list.ui.screen;

import androidx.activity.ComponentActivity;

import kotlin.jvm.functions.Function0;

// Selects one of several callbacks by index; the target is a Function0 or a ComponentActivity.
public final class PendingTransfersScreenDispatchFunction implements Function0 {
    /**
     * Index 0 or 1 treats the target as a Function0, and any other value treats it as a
     * ComponentActivity.
     */
    public final int index;
    public final Object mOnCloseAction;

    public PendingTransfersScreenDispatchFunction(Object target, int index) {
        this.index = index;
        this.mOnCloseAction = target;
    }

    @Override
    public final Object invoke() {
        // A target of the wrong type for its index fails at the cast with ClassCastException, e.g.
        // index 2 with a Function0 target.
        switch (this.index) {
            case 0:
                return PendingTransferItemKt$PendingTransferItem$1.invokeOnClick((Function0) this.mOnCloseAction);
            case 1:
                return PendingTransfersScreenKt$AppBar$1.onCloseAction((Function0) this.mOnCloseAction);
            default:
                ComponentActivity activity = (ComponentActivity) this.mOnCloseAction;
                return PendingTransfersScreenKt$PendingTransfersScreen$2$1.finishActivity(activity);
        }
    }
}
