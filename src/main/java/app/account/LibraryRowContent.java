/*
 * Re-renders one library row. It captures the library, the UriHandler and the click callback, and
 * each invoke calls ModuleDsl.LibraryRow with them and the stored change mask with bit 0 forced
 * on.
 */
package app.account;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.platform.UriHandler;

import libraries.LibraryInfo;
import ui.ModuleDsl;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;

public final class LibraryRowContent extends Lambda implements Function2<Composer, Integer, Unit> {
    /**
     * Only a change mask is kept. Unlike the other row lambdas here, no default mask is captured
     * or passed.
     */
    final /* synthetic */ int $$changed;
    final /* synthetic */ LibraryInfo $library;
    final /* synthetic */ Function1<LibraryInfo, Unit> $onClickLibrary;
    final /* synthetic */ UriHandler $uriHandler;

    public LibraryRowContent(LibraryInfo library, UriHandler uriHandler, Function1<? super LibraryInfo, Unit> onClickLibrary, int changed) {
        super(2);
        this.$library = library;
        this.$uriHandler = uriHandler;
        this.$onClickLibrary = (Function1<LibraryInfo, Unit>) onClickLibrary;
        this.$$changed = changed;
    }

    @Override
    public Unit invoke(Composer composer, Integer i) {
        invoke(composer, i.intValue());
        return Unit.INSTANCE;
    }

    public final void invoke(Composer composer, int i) {
        // The Integer argument is ignored; the captured values alone decide what is drawn.
        ModuleDsl.LibraryRow(this.$library, this.$uriHandler, this.$onClickLibrary, composer, RecomposeScopeImplKt.updateChangedFlags(this.$$changed | 1));
    }
}
