/*
 * Renders the clickable Libraries header as a full-width row with a title from R.string.libraries
 * and an arrow icon whose rotation follows librariesExpanded. Clicking the row runs a
 * ToggleLibrariesAction that flips librariesExpanded, and LibraryItemContent passes that value to
 * each library row. The arrow vector lives in the static SettingsComposables.keyboardArrowDown
 * field and is shared by every instance.
 */
package app.account;

import androidx.compose.foundation.ClickableKt;
import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.node.LayoutNode$a;

import com.yinzcam.venues.sba.R;

import f1.e4;
import f1.mb_2;

import java.util.ArrayList;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function3;

import settings.SettingsComposables;
import theme.AppTheme;
import app.toolbar.ToolbarKt;

final public class LibrariesHeaderItem extends uy.m_2 implements Function3 {
    final k1.g1_2 librariesExpanded;

    public LibrariesHeaderItem(k1.g1_2 mutableState) {
        super(3);
        this.librariesExpanded = mutableState;
    }

    @Override
    public Object invoke(Object obj, Object obj2, Object obj3) {
        invoke((l0.c_2) obj, (Composer) obj2, ((Number) obj3).intValue());
        return fy.i0_2.a;
    }

    public final void invoke(l0.c_2 item, Composer composer, int i) {
        uy.k_2.g(item, "$this$item");
        // The body returns early only when i masked with 81 equals 16 and composer.q() is true.
        // Any other i runs the full body.
        if ((i & 81) == 16 && composer.q()) {
            composer.z();
            return;
        }
        w1.o modifierCompanion = w1.o.b;
        Modifier fullWidthModifier = androidx.compose.foundation.layout.c_2.e(modifierCompanion, 1.0f);
        // 16.0 is the second of the four values added to fullWidthModifier. clickableModifier then
        // layers the toggle handler and 16/8 on top.
        Modifier topPaddedModifier = androidx.compose.foundation.layout.a_2.m(fullWidthModifier, 0.0f, 16.0f, 0.0f, 0.0f, 13);
        composer.startReplaceGroup(-1207468299);
        k1.g1_2 mutableState = this.librariesExpanded;
        Object remembered = composer.e();
        k1.z0 emptySlot = k1.m_2.a;
        // The toggle is created only when the slot holds emptySlot and, unlike the rotation layer
        // below, has no changed check. The stored instance therefore keeps the state it was first
        // built with.
        if (remembered == emptySlot) {
            remembered = new ToggleLibrariesAction(mutableState);
            composer.H(remembered);
        }
        Function0 toggle = (Function0) remembered;
        composer.G();
        Modifier clickableModifier = androidx.compose.foundation.layout.a_2.j(ClickableKt.b(topPaddedModifier, false, null, null, toggle, 7), 16.0f, 8.0f);
        gj.h_2 arrangement = k0.k_2.g;
        w1.h_2 verticalAlignment = w1.b_2.n;
        // expandedState is the same object as librariesExpanded, read below as a k1.e3_2 to pick
        // the rotation target.
        k1.e3_2 expandedState = this.librariesExpanded;
        k0.k2_2 rowMeasurePolicy = k0.i2_2.b(arrangement, verticalAlignment, composer, 54);
        int key2 = composer.I();
        k1.o1_2 currentCompositionLocalMap = composer.D();
        Modifier rowModifier = w1.a_2.d(composer, clickableModifier);
        u2.s_2.E0.getClass();
        LayoutNode$a nodeFactory = u2.r_2.b;
        if (composer.t() == null) {
            k1.s_2.q();
            throw null;
        }
        composer.p();
        if (composer.l()) {
            composer.v(nodeFactory);
        } else {
            composer.F();
        }
        k1.s_2.z(composer, rowMeasurePolicy, u2.r_2.f);
        k1.s_2.z(composer, currentCompositionLocalMap, u2.r_2.e);
        u2.l_2 setCompositeKeyHash = u2.r_2.h;
        if (composer.l() || !uy.k_2.b(composer.e(), Integer.valueOf(key2))) {
            j9.a_2.w(key2, composer, key2, setCompositeKeyHash);
        }
        k1.s_2.z(composer, rowModifier, u2.r_2.c);

        String title = ToolbarKt.stringResource(composer, R.string.libraries);
        d3.l2_2 titleStyle = (d3.l2_2) AppTheme.typography.titleStyle;
        mb_2.b(title, null, AppTheme.colors(composer).contentColor, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, titleStyle, composer, 0, 0, 65530);

        // A true expandedState gives a target of 180.0 and false gives 0.0. A null value would
        // throw when unboxed. iconRotation is the state that IconRotationLayer reads.
        k1.e3_2 iconRotation = e0.h_2.b(((Boolean) expandedState.getValue()).booleanValue() ? 180.0f : 0.0f, null, composer, 0, 30);
        // Builds the arrow icon once and caches it for later use
        i2.g_2 icon = SettingsComposables.keyboardArrowDown;
        if (icon == null) {
            // The builder is named "Filled.KeyboardArrowDown" with 24 for its four size values.
            // The path entries are appended in order, with i2.k_2.c last, before i2.f_2.a adds
            // them with the fill.
            i2.f_2 builder = new i2.f_2("Filled.KeyboardArrowDown", 24.0f, 24.0f, 24.0f, 24.0f, 0L, 0, false, 96);
            gy.c0_2 clipPath = i2.j0_2.a;
            d2.z0 fill = new d2.z0(d2.u_2.b);
            ArrayList path = new ArrayList<>(32);
            path.add(new i2.o(7.41f, 8.59f));
            path.add(new i2.n_2(12.0f, 13.17f));
            path.add(new i2.v_2(4.59f, -4.58f));
            path.add(new i2.n_2(18.0f, 10.0f));
            path.add(new i2.v_2(-6.0f, 6.0f));
            path.add(new i2.v_2(-6.0f, -6.0f));
            path.add(new i2.v_2(1.41f, -1.41f));
            path.add(i2.k_2.c);
            i2.f_2.a(builder, path, fill);
            icon = builder.b();
            // Because the field is static, later calls and other instances skip the build while it
            // is non-null.
            SettingsComposables.keyboardArrowDown = icon;
        }
        long tint = AppTheme.colors(composer).contentColor;
        Modifier iconModifier = androidx.compose.foundation.layout.c_2.m(modifierCompanion, 24);
        composer.startReplaceGroup(-1463597300);
        // The rotation layer is rebuilt when changed is true for iconRotation or the slot holds
        // emptySlot. Otherwise the stored IconRotationLayer is reused.
        boolean changed = composer.P(iconRotation);
        Object rememberedLayer = composer.e();
        if (changed || rememberedLayer == emptySlot) {
            rememberedLayer = new IconRotationLayer(iconRotation);
            composer.H(rememberedLayer);
        }
        Function1 rotationLayer = (Function1) rememberedLayer;
        composer.G();
        // The rotation layer is applied on top of iconModifier, with a null description and
        // contentColor as tint, matching the title.
        e4.b(icon, null, androidx.compose.ui.graphics.a_2.a(iconModifier, rotationLayer), tint, composer, 48, 0);
        composer.N();
    }
}
