/*
 * Fills the body of a text button in this order: an optional icon box, then a column holding a
 * title and an optional subtitle, then a spacer element, then the caller's trailing content. The
 * typed invoke first adds scope-change bits to $changed and skips the whole body when the flags
 * and composer.q() allow it. The icon box and the column follow the same node sequence. Each
 * builds a measure policy, captures the key hash, locals and materialized modifier, creates or
 * reuses the node, writes those values and closes the node with composer.N().
 */
package app.feed;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.layout.MeasurePolicy;
import androidx.compose.ui.node.LayoutNode$a;

import theme.AppTypography;
import f1.e4;
import f1.mb_2;
import f1.t2_2;
import fy.Unit;
import k0.l2_2;
import k1.CompositionLocalMap;
import uy.Intrinsics;
import uy.Lambda;
import ui.theme.AppTheme;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;

public final class TextButtonContent2 extends Lambda implements Function3 {
    final i2.g_2 icon;
    final Function2<Composer, Integer, Unit> content;
    final d2.u_2 iconTint;
    final String text;
    final String subText;

    @Override
    public Object invoke(Object obj, Object obj2, Object obj3) {
        invoke((l2_2) obj, (Composer) obj2, ((Number) obj3).intValue());
        return Unit.INSTANCE;
    }

    public TextButtonContent2(i2.g_2 icon, Function2<? super Composer, ? super Integer, Unit> content, d2.u_2 iconTint, String text, String subText) {
        super(3);
        this.icon = icon;
        this.content = (Function2<Composer, Integer, Unit>) content;
        this.iconTint = iconTint;
        this.text = text;
        this.subText = subText;
    }

    public final void invoke(l2_2 NavigationBar, Composer composer, int $changed) {
        Intrinsics.checkNotNullParameter(NavigationBar, "$this$TextButton");
        // If the low three bits carry nothing, they are set to 4 when composer.P(NavigationBar)
        // returns true and to 2 otherwise.
        if (($changed & 14) == 0) {
            int it = $changed | (composer.P(NavigationBar) ? 4 : 2);
            $changed = it;
        }
        // Example: $changed of 2 gives 2 & 91 = 2, which is not 18, so the body runs. The body is
        // skipped only when the masked value is exactly 18 and composer.q() is true.
        if (($changed & 91) != 18 || !composer.q()) {
            i2.g_2 dialogIcon = this.icon;
            composer.startReplaceGroup(416295715);
            w1.o modifierCompanion = w1.o.b;
            // The replace group is opened even when there is no icon. In that case it stays empty
            // and the column starts directly.
            if (dialogIcon != null) {
                d2.u_2 tintColor = this.iconTint;
                i2.g_2 iconVector = this.icon;
                Modifier boxModifier = androidx.compose.foundation.layout.c_2.q(androidx.compose.foundation.layout.c_2.s(modifierCompanion),
                        34);
                MeasurePolicy measurePolicy = k0.r_2.e(w1.b_2.h, false);
                int compositeKeyHash = composer.I();
                CompositionLocalMap localMap = composer.D();
                Modifier materialized = w1.a_2.d(composer, boxModifier);
                LayoutNode$a constructor = u2.r_2.b;
                // As with the column below, a null composer.t() makes k1.s_2.q() run and the
                // method throw before the node is touched.
                if (composer.t() == null) {
                    k1.s_2.q();
                    throw null;
                }
                composer.p();
                if (composer.l()) {
                    composer.v(constructor);
                } else {
                    composer.F();
                }
                k1.s_2.z(composer, measurePolicy, u2.r_2.f);
                k1.s_2.z(composer, localMap, u2.r_2.e);
                u2.l_2 setCompositeKeyHash = u2.r_2.h;
                // The key hash is rewritten only on the l() path or when the stored value differs,
                // which is the same rule the column uses.
                if (composer.l() || !Intrinsics.areEqual(composer.e(), compositeKeyHash)) {
                    j9.a_2.w(compositeKeyHash, composer, compositeKeyHash, setCompositeKeyHash);
                }
                k1.s_2.z(composer, materialized, u2.r_2.c);
                composer.startReplaceGroup(-1055676492);
                // Without an explicit tint the current content colour is used
                long tint = tintColor == null ? ((d2.u_2) composer.A(t2_2.a)).a : tintColor.a;
                composer.G();
                // The icon gets a null content description, and its modifier combines 36 with
                // d2.u_2.h and d2.q0_2.a. The call flags 432 are passed as given.
                e4.b(iconVector, null,
                        androidx.compose.foundation.a_2.b(androidx.compose.foundation.layout.c_2.u(androidx.compose.foundation.layout.c_2.f(modifierCompanion,
                        36)), d2.u_2.h, d2.q0_2.a), tint, composer, 432, 0);
                composer.N();
                // After the icon box closes, k0.c_2.b is called with a 24 modifier, before the
                // column begins.
                k0.c_2.b(composer, androidx.compose.foundation.layout.c_2.q(modifierCompanion, 24));
            }
            composer.G();
            Modifier columnModifier = androidx.compose.foundation.layout.c_2.c(modifierCompanion, 1.0F);
            gj.h_2 top = k0.k_2.e;
            String title = this.text;
            String subtitle = this.subText;
            // The column aligns its children vertically with k0.k_2.e and horizontally with
            // w1.b_2.p. It takes the 1.0 modifier from c_2.c.
            k0.d0_2 columnMeasurePolicy = k0.b0_2.a(top, w1.b_2.p, composer, 6);
            int columnKeyHash = composer.I();
            CompositionLocalMap columnLocalMap = composer.D();
            Modifier columnMaterialized = w1.a_2.d(composer, columnModifier);
            LayoutNode$a columnConstructor = u2.r_2.b;
            if (composer.t() == null) {
                k1.s_2.q();
                throw null;
            }
            composer.p();
            if (composer.l()) {
                composer.v(columnConstructor);
            } else {
                composer.F();
            }
            k1.s_2.z(composer, columnMeasurePolicy, u2.r_2.f);
            k1.s_2.z(composer, columnLocalMap, u2.r_2.e);
            u2.l_2 columnSetKeyHash = u2.r_2.h;
            if (composer.l() || !Intrinsics.areEqual(composer.e(), columnKeyHash)) {
                j9.a_2.w(columnKeyHash, composer, columnKeyHash, columnSetKeyHash);
            }
            k1.s_2.z(composer, columnMaterialized, u2.r_2.c);
            long titleColor = AppTheme.colors(composer).text;
            AppTypography typography = AppTheme.typography;
            d3.l2_2 titleStyle = (d3.l2_2) typography.titleStyle;
            // The title uses a 0.8 fraction modifier, the theme's text colour, titleStyle and an
            // o3.i_2 built from 5. The subtitle below uses 3 and subtitleStyle instead.
            mb_2.b(title, androidx.compose.foundation.layout.c_2.e(modifierCompanion, 0.8F), titleColor, 0L, null, null, null, 0L, null,
                    new o3.i_2(5), 0L, 2, false, 2, 0, null, titleStyle, composer, 48, 3120, 54776);
            composer.startReplaceGroup(-1621209456);
            // The subtitle group is opened in both cases, but text is emitted only when subText is
            // non-null, so the slot layout stays the same either way.
            if (subtitle != null) {
                long subtitleColor = AppTheme.colors(composer).text;
                mb_2.b(subtitle, androidx.compose.foundation.layout.c_2.s(modifierCompanion), subtitleColor, 0L, null, null, null, 0L, null,
                        new o3.i_2(3), 0L, 2, false, 1, 0, null, (d3.l2_2) typography.subtitleStyle, composer, 48, 3120, 54776);
            }
            composer.G();
            composer.N();
            // Once the column node is closed, an element built from NavigationBar.a with true is
            // emitted before the trailing content.
            k0.c_2.b(composer, NavigationBar.a(modifierCompanion, true));
            // content must not be null, because it is invoked with no check and with changed flags
            // of 0.
            this.content.invoke(composer, 0);
        } else {
            // This skip path is reached only when the masked flags equal 18 and composer.q() is
            // true. In that case nothing inside the button body is composed again.
            composer.z();
        }
    }
}
