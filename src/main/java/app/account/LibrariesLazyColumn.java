/*
 * Fills the about screen's LazyColumn in a fixed order: the about header card, the libraries
 * header, one row per library, then AboutComposableSingletons.settingsLambda as the last item. The
 * six captured values are split among these entries. onClickBack and topBarTitle go to the about
 * header, librariesExpanded goes to both the header and the rows, and uriHandler and openDialog go
 * only to the rows.
 */
package app.account;

import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;

import java.util.List;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

import state.LibrariesState;
import v2.e5_2;

final public class LibrariesLazyColumn extends uy.m_2 implements Function1 {
    final k1.e3_2 libraries;
    final Function0<fy.i0_2> onClickBack;
    final String topBarTitle;
    final k1.g1_2 librariesExpanded;
    final e5_2 uriHandler;
    final k1.g1_2 openDialog;

    public LibrariesLazyColumn(k1.e3_2 state, Function0<fy.i0_2> function0, String str, k1.g1_2 mutableState, e5_2 uriHandler, k1.g1_2 mutableState2) {
        super(1);
        this.libraries = state;
        this.onClickBack = function0;
        this.topBarTitle = str;
        this.librariesExpanded = mutableState;
        this.uriHandler = uriHandler;
        this.openDialog = mutableState2;
    }

    @Override
    public Object invoke(Object obj) {
        invoke((l0.x_2) obj);
        return fy.i0_2.a;
    }

    public final void invoke(l0.x_2 LazyColumn) {
        List list;
        uy.k_2.g(LazyColumn, "$this$LazyColumn");

        l0.x_2.a(LazyColumn, ComposableLambdaKt.composableLambdaInstance(555745828, true, new AboutHeaderItem(this.onClickBack, this.topBarTitle)));

        l0.x_2.a(LazyColumn, ComposableLambdaKt.composableLambdaInstance(-2025097509, true, new LibrariesHeaderItem(this.librariesExpanded)));

        LibrariesState librariesState = (LibrariesState) this.libraries.getValue();
        if (librariesState != null) {
            list = librariesState.libraries;
        } else {
            list = null;
        }
        // Both a null LibrariesState and a null libraries field fall back to gy.c0_2.INSTANCE, so
        // size() below is never called on null.
        if (list == null) {
            list = gy.c0_2.INSTANCE;
        }
        k1.g1_2 mutableState = this.librariesExpanded;
        e5_2 uriHandler = this.uriHandler;
        k1.g1_2 mutableState2 = this.openDialog;
        LibraryContentTypeSelector libraryContentTypeSelector = LibraryContentTypeSelector.INSTANCE;

        // The row count is taken from the list at this moment. LibraryItemContentType and
        // LibraryItemContent index into this same list, so indices 0 to size-1 are valid for both.
        int size = list.size();
        LibraryItemContentType contentType = new LibraryItemContentType(libraryContentTypeSelector, list);
        ComposableLambda itemContent = ComposableLambdaKt.composableLambdaInstance(-632812321, true, new LibraryItemContent(list, mutableState, uriHandler, mutableState2));
        ((l0.j_2) LazyColumn).g(size, null, contentType, itemContent);

        l0.x_2.a(LazyColumn, AboutComposableSingletons.settingsLambda);
    }
}
