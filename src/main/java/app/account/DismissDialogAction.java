/*
 * Zero-argument callback that, on each call, writes null into the k1.g1_2 holder given at
 * construction and returns fy.i0_2.a.
 */
package app.account;

import kotlin.jvm.functions.Function0;

public final class DismissDialogAction extends uy.m_2 implements Function0 {
    final k1.g1_2 openDialog;

    public DismissDialogAction(k1.g1_2 mutableState) {
        super(0);
        this.openDialog = mutableState;
    }

    @Override
    public Object invoke() {
        dismiss();
        return fy.i0_2.a;
    }

    public final void dismiss() {
        this.openDialog.setValue(null);
    }
}
