/*
 * Click handler for one library row. Whatever LibraryInfo it is given, it stores the captured
 * library, not the argument, into openDialog. LibrariesLazyColumn supplies openDialog through
 * LibraryItemContent.
 */
package app.account;

import kotlin.jvm.functions.Function1;

import model.LibraryInfo;

final public class OpenLibraryDialogAction extends uy.m_2 implements Function1 {
    final LibraryInfo library;
    final k1.g1_2 openDialog;

    public OpenLibraryDialogAction(LibraryInfo libraryInfo, k1.g1_2 mutableState) {
        super(1);
        this.library = libraryInfo;
        this.openDialog = mutableState;
    }

    @Override
    public Object invoke(Object obj) {
        invoke((LibraryInfo) obj);
        return fy.i0_2.a;
    }

    public final void invoke(LibraryInfo it) {
        uy.k_2.g(it, "it");
        this.openDialog.setValue(this.library);
    }
}
