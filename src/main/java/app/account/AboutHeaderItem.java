/*
 * Renders the first LazyColumn entry of the about screen. It is a column holding a clickable
 * header card, with topBarTitle and a navigation icon, followed by rows for app version, build,
 * device, model and OS release. The constructor's back callback is wrapped in an
 * AboutBackClickAction and passed to ClickableKt.b on the card, so a click on the card runs
 * onClickBack. Labels come from string resources through ToolbarKt.stringResource, and colors and
 * the title style come from AppTheme.
 */
package app.account;

import android.os.Build;

import androidx.compose.foundation.ClickableKt;
import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.layout.MeasurePolicy;
import androidx.compose.ui.node.LayoutNode$a;

import com.yinzcam.venues.sba.R;

import components.AboutComposables;

import f1.e4;
import f1.mb_2;

import icons.AppIcons;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function3;

import app.helpers.StringUtil;
import theme.AppTheme;
import app.toolbar.ToolbarKt;

final public class AboutHeaderItem extends uy.m_2 implements Function3 {
    final Function0<fy.i0_2> onClickBack;
    final String topBarTitle;

    public AboutHeaderItem(Function0<fy.i0_2> function0, String str) {
        super(3);
        this.onClickBack = function0;
        this.topBarTitle = str;
    }

    @Override
    public Object invoke(Object obj, Object obj2, Object obj3) {
        invoke((l0.c_2) obj, (Composer) obj2, ((Number) obj3).intValue());
        return fy.i0_2.a;
    }

    /**
     * Two nested nodes are set up here, first the column from columnMeasurePolicy and then the box
     * from boxMeasurePolicy. Both use the same sequence: key, local map and modifier, then
     * composer.p, v or F, and three k1.s_2.z writes. The first composer.N call follows the icon
     * and the last one ends the method, pairing box first, then column.
     */
    public final void invoke(l0.c_2 item, Composer composer, int i) {
        uy.k_2.g(item, "$this$item");
        // The body returns after composer.z() only when i masked with 81 equals 16 and
        // composer.q() is true. For example, an i of 0 masks to 0, so the body runs.
        if ((i & 81) == 16 && composer.q()) {
            composer.z();
            return;
        }
        w1.o modifierCompanion = w1.o.b;
        Modifier paddedModifier = androidx.compose.foundation.layout.a_2.k(modifierCompanion, 16.0f, 0.0f, 2);
        k0.f_2 spacing = k0.k_2.g(8.0f);
        final Function0<fy.i0_2> function0 = this.onClickBack;
        final String str = this.topBarTitle;
        k0.d0_2 columnMeasurePolicy = k0.b0_2.a(spacing, w1.b_2.p, composer, 6);
        int key2 = composer.I();
        k1.o1_2 currentCompositionLocalMap = composer.D();
        Modifier columnModifier = w1.a_2.d(composer, paddedModifier);
        u2.s_2.E0.getClass();
        LayoutNode$a nodeFactory = u2.r_2.b;
        // If composer.t() is null, k1.s_2.q() runs and a null is thrown, so no node setup below
        // happens.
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
        k1.s_2.z(composer, columnMeasurePolicy, u2.r_2.f);
        k1.s_2.z(composer, currentCompositionLocalMap, u2.r_2.e);
        u2.l_2 setCompositeKeyHash = u2.r_2.h;
        // The key is written through j9.a_2.w when composer.l() is true or when composer.e()
        // differs from key2. For example, a stored 5 against a key2 of 7 triggers the write, while
        // equal values skip it.
        if (composer.l() || !uy.k_2.b(composer.e(), Integer.valueOf(key2))) {
            j9.a_2.w(key2, composer, key2, setCompositeKeyHash);
        }
        k1.s_2.z(composer, columnModifier, u2.r_2.c);

        // cardModifier chains the 1.0 fill, then the 12.0 shape given to ke.x0_2.p, then
        // cardBackground. clickableModifier adds the click handler on top of it, with 16 and 12
        // applied last.
        Modifier cardModifier = androidx.compose.foundation.a_2.b(ke.x0_2.p(androidx.compose.foundation.layout.c_2.e(modifierCompanion, 1.0f), r0.f_2.b(12.0f)), AppTheme.colors(composer).cardBackground, d2.q0_2.a);
        composer.startReplaceGroup(-1463699045);
        boolean changed = composer.P(function0);
        Object remembered = composer.e();
        // The stored AboutBackClickAction is rebuilt when changed is true or the slot still holds
        // k1.m_2.a. A new onClickBack therefore yields a new action, while an unchanged one keeps
        // the stored instance.
        if (changed || remembered == k1.m_2.a) {
            remembered = new AboutBackClickAction(function0);
            composer.H(remembered);
        }
        Function0 function02 = (Function0) remembered;
        composer.G();

        Modifier clickableModifier = androidx.compose.foundation.layout.a_2.j(ClickableKt.b(cardModifier, false, null, null, function02, 7), 16.0f, 12.0f);
        w1.i_2 center = w1.b_2.h;
        MeasurePolicy boxMeasurePolicy = k0.r_2.e(center, false);
        int key22 = composer.I();
        k1.o1_2 currentCompositionLocalMap2 = composer.D();
        Modifier boxModifier = w1.a_2.d(composer, clickableModifier);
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
        k1.s_2.z(composer, boxMeasurePolicy, u2.r_2.f);
        k1.s_2.z(composer, currentCompositionLocalMap2, u2.r_2.e);
        if (composer.l() || !uy.k_2.b(composer.e(), Integer.valueOf(key22))) {
            j9.a_2.w(key22, composer, key22, setCompositeKeyHash);
        }
        k1.s_2.z(composer, boxModifier, u2.r_2.c);
        androidx.compose.foundation.layout.b_2 boxScope = androidx.compose.foundation.layout.b_2.a;
        d3.l2_2 titleStyle = (d3.l2_2) AppTheme.typography.titleStyle;
        long titleColor = AppTheme.colors(composer).contentColor;
        // The title is aligned to center within the box, the same alignment boxMeasurePolicy was
        // built with. Its color is contentColor.
        mb_2.b(str, boxScope.a(modifierCompanion, center), titleColor, 0L, null, null, null, 0L, null, new o3.i_2(3), 0L, 0, false, 0, 0, null, titleStyle, composer, 0, 0, 65016);
        i2.g_2 icon = AppIcons.navigationIcon();
        long tint = AppTheme.colors(composer).contentColor;
        // The icon gets a null description and w1.b_2.g as its box alignment instead of center.
        // Its tint reads the same contentColor as the title.
        e4.b(icon, null, boxScope.a(androidx.compose.foundation.layout.c_2.m(modifierCompanion, 24), w1.b_2.g), tint, composer, 48, 0);
        composer.N();
        // The k0.c_2.b calls with 8.0 and 16.0 sit between the card and the version/build pair,
        // and between that pair and the device rows.
        k0.c_2.b(composer, androidx.compose.foundation.layout.c_2.f(modifierCompanion, 8.0f));
        // Version and build are fixed string literals, so the displayed values change only when
        // this code is edited.
        AboutComposables.InfoRow(ToolbarKt.stringResource(composer, R.string.settings_about_the_app_item_version), "2.2.3", null, composer, 48, 4);
        AboutComposables.InfoRow(ToolbarKt.stringResource(composer, R.string.settings_about_the_app_item_build), "2020300", null, composer, 0, 4);
        k0.c_2.b(composer, androidx.compose.foundation.layout.c_2.f(modifierCompanion, 16.0f));
        AboutComposables.InfoRow(ToolbarKt.stringResource(composer, R.string.settings_about_the_app_item_device), ToolbarKt.stringResource(composer, R.string.settings_about_the_app_item_device_value_android), null, composer, 0, 4);
        // The model value is StringUtil.concat given Build.MANUFACTURER, " : " and Build.MODEL.
        // The OS row below shows Build.VERSION.RELEASE as reported by the Android platform.
        AboutComposables.InfoRow(ToolbarKt.stringResource(composer, R.string.settings_about_the_app_item_model), StringUtil.concat(Build.MANUFACTURER, " : ", Build.MODEL), null, composer, 0, 4);
        AboutComposables.InfoRow(ToolbarKt.stringResource(composer, R.string.settings_about_the_app_item_os_versions), Build.VERSION.RELEASE, null, composer, 0, 4);
        composer.N();
    }
}
