/*
 * Chooses the widget body from the state: the text "Loading" for NextUpWidgetStateLoading, a
 * full-size Box with Background2 for NextUpWidgetStateLoaded, and nothing for any other state.
 * Each branch opens and closes its own replace group under a distinct key, so switching branches
 * between compositions does not mix their slots.
 */
package app.nextup.widget;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.internal.ComposableLambdaKt;

import app.glance.layout.Alignment;

import appwidget.WidgetModifiers;

import cards.ComposeCards;

import core.Unit;

import glance.EmptyModifier;
import glance.GlanceModifier;
import glance.ThemeLocals;

import kotlin.jvm.functions.Function2;

import layouts.FlexLayouts;

import pullrefresh.PullRefreshComposables;

import sizing.SizeModifiers;

import support.Intrinsics;
import support.LambdaBase;

import text.FontFamily;
import text.TextDefaults;
import text.TextStyle;

import theme.ColorScheme;

import unit.ColorProvider;

import units.TextUnit;

public final class DateNavigator extends LambdaBase implements Function2 {
    final NextUpWidgetState state;

    public DateNavigator(NextUpWidgetState NextUpWidget) {
        super(2);
        this.state = NextUpWidget;
    }

    @Override
    public Object invoke(Object o, Object o1) {
        invoke((Composer) o, ((Number) o1).intValue());
        return Unit.INSTANCE;
    }

    public final void invoke(Composer composer2, int changed) {
        // Skip when the inputs are unchanged and the composer allows skipping.
        if ((changed & 0xb) == 2 && composer2.getSkipping()) {
            composer2.skipToGroupEnd();
        } else {
            NextUpWidgetState NextUpWidget = this.state;
            // Loading is matched by equality with the singleton, not by instanceof. areEqual also
            // accepts a null state, which then falls through to the empty branch.
            boolean loading = Intrinsics.areEqual(NextUpWidget, NextUpWidgetStateLoading.INSTANCE);
            EmptyModifier emptyModifier = EmptyModifier.INSTANCE;
            if (loading) {
                composer2.startReplaceGroup(-536400463);
                GlanceModifier modifier = SizeModifiers.fillMaxWidth(emptyModifier);
                TextStyle defaultStyle = TextDefaults.defaultStyle;
                // The text color comes from the current theme's ColorScheme, read through the
                // ThemeLocals.colors composition local.
                ColorProvider color = ((ColorScheme) composer2.consume(ThemeLocals.colors)).textColor;
                // The text is 12 sp, in the font family of TextDefaults.defaultStyle.
                long fontSizeSp = PullRefreshComposables.sp(12);
                TextUnit fontSize = new TextUnit(fontSizeSp);
                FontFamily fontFamily = defaultStyle.fontFamily;
                FlexLayouts.Text("Loading", modifier, new TextStyle(color, fontSize, fontFamily), 0, composer2, 6, 8);
                composer2.endReplaceGroup();
            } else if (NextUpWidget instanceof NextUpWidgetStateLoaded) {
                composer2.startReplaceGroup(-536383440);
                // The Box fills the widget, adds WidgetModifiers.defaultModifier, aligns by
                // Alignment.Offset and renders Background2 for the same state.
                ComposeCards.Box(SizeModifiers.fillMaxSize(emptyModifier).then(WidgetModifiers.defaultModifier), Alignment.Offset,
                        ComposableLambdaKt.b(-193667688, new Background2(this.state), composer2), composer2, 384, 0);
                composer2.endReplaceGroup();
            } else {
                // The empty group keeps this branch the same shape as the other two, even though
                // nothing is drawn.
                composer2.startReplaceGroup(556016328);
                composer2.endReplaceGroup();
            }
        }
    }
}
