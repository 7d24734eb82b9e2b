package app.dialog;

import android.content.DialogInterface;

import com.dranotix.prepurchase.internal.extensions.FragmentKt;

import kotlin.jvm.functions.Function2;

/**
 * Turns a two-argument callback into an Android dialog click listener that passes the dialog and
 * the clicked button index on to one of four extension handlers chosen by type. Type 0 goes to the
 * dialog-listener helper in one package, while 1 and 2 go to the negative and positive
 * warning-dialog handlers in another. Any other type goes to the error-dialog button handler in
 * that same second package.
 */
public final /* synthetic */ class DialogClickAdapter implements DialogInterface.OnClickListener {
    public final /* synthetic */ int type;
    public final /* synthetic */ Function2 callback;

    public /* synthetic */ DialogClickAdapter(Function2 function2, int i) {
        this.type = i;
        this.callback = function2;
    }

    // Forwards the click to the dialog handler selected by type.
    @Override // android.content.DialogInterface.OnClickListener
    public final void onClick(DialogInterface dialog, int which) {
        switch (this.type) {
            case 0:
                FragmentKt.invokeDialogListener(this.callback, dialog, which);
                return;
            case 1:
                com.dranotix.purchase.internal.extension.FragmentKt.onWarningDialogNegativeClick(this.callback, dialog, which);
                return;
            case 2:
                com.dranotix.purchase.internal.extension.FragmentKt.onWarningDialogPositiveClick(this.callback, dialog, which);
                return;
            default:
                com.dranotix.purchase.internal.extension.FragmentKt.onErrorDialogButtonClick(this.callback, dialog, which);
                return;
        }
    }
}
