/*
 * Composes the row at index i of the captured list. It looks up the LibraryInfo and passes the
 * value of librariesExpanded, two transition values and a LibraryDialogVisibility body to
 * androidx.compose.animation.a_2.d.
 */
package app.account;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.internal.ComposableLambdaKt;

import java.util.List;

import kotlin.jvm.functions.Function4;

import model.LibraryInfo;
import v2.e5_2;

final public class LibraryItemContent extends uy.m_2 implements Function4 {
    final List items;
    final k1.g1_2 librariesExpanded;
    final e5_2 uriHandler;
    final k1.g1_2 openDialog;

    public LibraryItemContent(List list, k1.g1_2 mutableState, e5_2 uriHandler, k1.g1_2 mutableState2) {
        super(4);
        this.items = list;
        this.librariesExpanded = mutableState;
        this.uriHandler = uriHandler;
        this.openDialog = mutableState2;
    }

    @Override
    public Object invoke(Object obj, Object obj2, Object obj3, Object obj4) {
        invoke((l0.c_2) obj, ((Number) obj2).intValue(), (Composer) obj3, ((Number) obj4).intValue());
        return fy.i0_2.a;
    }

    public final void invoke(l0.c_2 $this$items, int i, Composer composer, int i2) {
        int i3;
        // Bits are added to i3 only when the caller left them unset. For example, an i2 of 0 with
        // composer.P true and composer.h(i) false gives i3 = 4 | 16 = 20. 20 & 147 is 16, not 146,
        // so the row is composed.
        if ((i2 & 6) == 0) {
            i3 = (composer.P($this$items) ? 4 : 2) | i2;
        } else {
            i3 = i2;
        }
        if ((i2 & 48) == 0) {
            i3 |= composer.h(i) ? 32 : 16;
        }
        if ((i3 & 147) == 146 && composer.q()) {
            composer.z();
            return;
        }
        // items.get(i) relies on i staying below the size the row count was built from.
        final LibraryInfo libraryInfo = (LibraryInfo) this.items.get(i);
        composer.startReplaceGroup(1224227487);
        androidx.compose.animation.a_2.d((Boolean) this.librariesExpanded.getValue(), null, d0.k2_2.b().a(d0.k2_2.c(null, 3)), d0.k2_2.g().a(d0.k2_2.d(null, 3)), null, ComposableLambdaKt.b(-88336495, new LibraryDialogVisibility(libraryInfo, this.uriHandler, this.openDialog), composer), composer, 200064, 18);
        composer.G();
    }
}
