/*
 * Column content for the loaded widget: the selected event's title, then a full-width Row with 4
 * dp of top padding whose content is Arrows. Background2 builds it, and it passes the same state
 * down, so the state must be a NextUpWidgetStateLoaded with selectedIndex inside events.
 */
package app.nextup.widget;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.internal.ComposableLambdaKt;

import app.glance.layout.ColumnScope;
import app.glance.layout.ForYouUiState;
import app.glance.layout.PaddingDimension;
import app.glance.layout.PaddingModifier;
import app.rover.screen.ScreenHelpers;

import core.Unit;

import glance.EmptyModifier;
import glance.GlanceModifier;

import kotlin.jvm.functions.Function3;

import layouts.FlexLayouts;

import app.animation2.MotionSpecs;

import pullrefresh.PullRefreshComposables;

import sizing.SizeModifiers;

import support.Intrinsics;
import support.LambdaBase;

import unit.FillDimension;

public final class Labels extends LambdaBase implements Function3 {
    final NextUpWidgetState state;

    public Labels(NextUpWidgetState NextUpWidget) {
        super(3);
        this.state = NextUpWidget;
    }

    @Override
    public Object invoke(Object o, Object o1, Object o2) {
        invoke((ColumnScope) o, (Composer) o1, ((Number) o2).intValue());
        return Unit.INSTANCE;
    }

    public final void invoke(ColumnScope columnScope, Composer composer2, int i) {
        Intrinsics.checkNotNullParameter(columnScope, "$this$Column");
        NextUpWidgetStateLoaded NextUpWidget = (NextUpWidgetStateLoaded) this.state;
        // Throws ClassCastException for another state and IndexOutOfBoundsException for an index
        // outside events.
        String eventTitle = ((NextUpWidgetEvent) NextUpWidget.events.get(NextUpWidget.selectedIndex)).eventTitle;
        EmptyModifier emptyModifier = EmptyModifier.INSTANCE;
        FillDimension fill = FillDimension.INSTANCE;
        // The title gets the fill dimension through ForYouUiState and MotionSpecs.slowSpec, while
        // the date in Arrows uses fastSpec.
        FlexLayouts.Text(eventTitle, new ForYouUiState(fill), MotionSpecs.slowSpec, 1, composer2, 3456, 0);
        GlanceModifier modifier = SizeModifiers.fillMaxWidth(emptyModifier);
        // Only the top side gets padding, 4 dp, which separates the row from the title.
        float dimen = 0;
        PaddingDimension start = ScreenHelpers.createDimension(dimen);
        PaddingDimension top = ScreenHelpers.createDimension(4);
        PaddingDimension end = ScreenHelpers.createDimension(dimen);
        PaddingDimension bottom = ScreenHelpers.createDimension(dimen);
        // Arrows receives the Row scope, so the date, spacer and chevrons lay out side by side.
        PullRefreshComposables.Row(modifier.then(new PaddingModifier(start, top, end, bottom)), 0, 1, ComposableLambdaKt.b(1210816242, new Arrows(this.state), composer2), composer2, 3072, 2);
    }
}
