/*
 * Content placed in the AnimatedVisibility scope of one library row. It renders
 * AboutComposables.LibraryItem for the captured library, passing the uriHandler and a click
 * action.
 */
package app.account;

import androidx.compose.runtime.Composer;

import components.AboutComposables;

import kotlin.jvm.functions.Function3;

import model.LibraryInfo;
import v2.e5_2;

final public class LibraryDialogVisibility extends uy.m_2 implements Function3 {
    final LibraryInfo library;
    final e5_2 uriHandler;
    final k1.g1_2 openDialog;

    public LibraryDialogVisibility(LibraryInfo libraryInfo, e5_2 uriHandler, k1.g1_2 mutableState) {
        super(3);
        this.library = libraryInfo;
        this.uriHandler = uriHandler;
        this.openDialog = mutableState;
    }

    @Override
    public Object invoke(Object obj, Object obj2, Object obj3) {
        invoke((d0.u0_2) obj, (Composer) obj2, ((Number) obj3).intValue());
        return fy.i0_2.a;
    }

    public final void invoke(d0.u0_2 AnimatedVisibility, Composer composer, int i) {
        uy.k_2.g(AnimatedVisibility, "$this$AnimatedVisibility");
        // A new OpenLibraryDialogAction is built on every invoke rather than stored. When run, it
        // writes this row's library into openDialog, which the dialog state reads.
        AboutComposables.LibraryItem(this.library, this.uriHandler, new OpenLibraryDialogAction(this.library, this.openDialog), composer, 72);
    }
}
