/*
 * Draws the navigation row of the loaded widget: the selected event's date in a rounded pill, an
 * empty expanding Box, then a back chevron and a forward chevron. Each chevron is a 24 by 24 dp
 * image whose click runs a CallbackAction that carries a neighbouring index as its only parameter.
 * Labels creates this with the shared widget state, which must be a NextUpWidgetStateLoaded whose
 * selectedIndex lies inside events. Each chevron switches to a disabled drawable at its end of the
 * list.
 */
package app.nextup.widget;

import action.ActionModifier;
import action.ActionParameter;
import action.ActionParameters;

import actions.LikeButtonComposables;

import androidx.compose.runtime.Composer;

import app.glance.layout.DraggableAnchor;
import app.glance.layout.ForYouUiState;
import app.glance.layout.HeightModifier;
import app.glance.layout.PaddingDimension;
import app.glance.layout.PaddingModifier;
import app.rover.screen.ScreenHelpers;

import appwidget.CornerRadiusModifier;

import callbacks.CallbackAction;

import cards.ComposeCards;

import collections.CollectionsIndexUtils;

import core.Unit;

import glance.BackgroundModifier;
import glance.EmptyModifier;
import glance.GlanceModifier;
import glance.ResourceImageProvider;

import images.ImageComposables;

import java.util.Arrays;

import kotlin.jvm.functions.Function3;

import layouts.FlexLayouts;

import app.animation2.MotionSpecs;

import support.Intrinsics;
import support.LambdaBase;

import ui.theme.Palette;

import unit.DpDimension;
import unit.ExpandDimension;
import unit.FixedColorProvider;

public final class Arrows extends LambdaBase implements Function3 {
    final NextUpWidgetState state;

    public Arrows(NextUpWidgetState NextUpWidget) {
        super(3);
        this.state = NextUpWidget;
    }

    @Override
    public Object invoke(Object o, Object o1, Object o2) {
        // Function3 bridge: it unboxes the changed flags and returns Unit, because this Row
        // content yields no value.
        invoke((DraggableAnchor) o, (Composer) o1, ((Number) o2).intValue());
        return Unit.INSTANCE;
    }

    public final void invoke(DraggableAnchor draggableAnchor, Composer composer2, int i) {
        ActionParameters parameters;
        Intrinsics.checkNotNullParameter(draggableAnchor, "$this$Row");
        // Throws ClassCastException for any other state; DateNavigator builds this chain only in
        // its loaded branch.
        NextUpWidgetStateLoaded NextUpWidget = (NextUpWidgetStateLoaded) this.state;
        // get throws IndexOutOfBoundsException when selectedIndex falls outside events.
        String date = ((NextUpWidgetEvent) NextUpWidget.events.get(NextUpWidget.selectedIndex)).date;
        GlanceModifier emptyModifier = EmptyModifier.INSTANCE;
        long BackgroundTertiary = Palette.backgroundTertiary;
        FixedColorProvider backgroundColor = new FixedColorProvider(BackgroundTertiary);
        // The pill uses the tertiary background color, 40 dp corners and padding of 8 dp at the
        // sides and 4 dp at the top and bottom.
        GlanceModifier backgroundModifier = emptyModifier.then(new BackgroundModifier(backgroundColor));
        DpDimension radius = new DpDimension(40);
        GlanceModifier roundedModifier = backgroundModifier.then(new CornerRadiusModifier(radius));
        float vertical = 4;
        float horizontal = 8;
        PaddingDimension start = ScreenHelpers.createDimension(horizontal);
        PaddingDimension top = ScreenHelpers.createDimension(vertical);
        PaddingDimension end = ScreenHelpers.createDimension(horizontal);
        PaddingDimension bottom = ScreenHelpers.createDimension(vertical);
        FlexLayouts.Text(date, roundedModifier.then(new PaddingModifier(start, top, end, bottom)), MotionSpecs.fastSpec, 0, composer2, 384, 8);
        ExpandDimension expand = ExpandDimension.INSTANCE;
        // The Box gets the expand dimension and the shared empty content from Previews, so it
        // draws nothing and only fills the space between the date and the chevrons.
        ComposeCards.Box(new ForYouUiState(expand), null, Previews.emptyContent, composer2, 384, 2);
        // Back is enabled only when an earlier event exists: index 0 keeps the disabled drawable,
        // and index 1 or more switches to the enabled one.
        int previousIconRes = com.yinzcam.venues.sba.R.drawable.chevron_backward_disabled;
        if (((NextUpWidgetStateLoaded) this.state).selectedIndex > 0) {
            previousIconRes = com.yinzcam.venues.sba.R.drawable.chevron_backward;
        }
        ResourceImageProvider previousIcon = new ResourceImageProvider(previousIconRes);
        DpDimension previousWidth = new DpDimension(24);
        GlanceModifier previousSize = new ForYouUiState(previousWidth);
        DpDimension previousHeight = new DpDimension(24);
        GlanceModifier previousModifier = previousSize.then(new HeightModifier(previousHeight));
        // The click always carries selectedIndex - 1, even on the first event, where this gives
        // -1, which updateIndex ignores; the icon marks it as disabled.
        ActionParameter[] previousParameters = {new ActionParameter(Integer.valueOf(NextUpWidget.selectedIndex - 1))};
        // Arrays.copyOf passes the one-element array as the vararg of parametersOf.
        parameters = LikeButtonComposables.parametersOf(Arrays.copyOf(previousParameters, 1));
        CallbackAction previousAction = new CallbackAction(parameters);
        // ForYouUiState and HeightModifier size the image at 24 dp each way, and the click action
        // is chained last.
        ImageComposables.Image(previousIcon, null, previousModifier.then(new ActionModifier(previousAction)), 0, composer2, 56, 24);
        int nextIconRes = com.yinzcam.venues.sba.R.drawable.chevron_forward_disabled;
        // Forward is enabled while selectedIndex is below lastIndex. With three events lastIndex
        // is 2, so index 1 enables it and index 2 disables it.
        if (((NextUpWidgetStateLoaded) this.state).selectedIndex < CollectionsIndexUtils.lastIndex(((NextUpWidgetStateLoaded) this.state).events)) {
            nextIconRes = com.yinzcam.venues.sba.R.drawable.chevron_forward;
        }
        ResourceImageProvider nextIcon = new ResourceImageProvider(nextIconRes);
        DpDimension nextWidth = new DpDimension(24);
        GlanceModifier nextSize = new ForYouUiState(nextWidth);
        DpDimension nextHeight = new DpDimension(24);
        GlanceModifier nextModifier = nextSize.then(new HeightModifier(nextHeight));
        // The click always carries selectedIndex + 1, even past the last event, which updateIndex
        // ignores; the icon marks it as disabled.
        ActionParameter[] nextParameters = {new ActionParameter(Integer.valueOf(NextUpWidget.selectedIndex + 1))};
        parameters = LikeButtonComposables.parametersOf(Arrays.copyOf(nextParameters, 1));
        CallbackAction nextAction = new CallbackAction(parameters);
        ImageComposables.Image(nextIcon, null, nextModifier.then(new ActionModifier(nextAction)), 0, composer2, 56, 24);
    }
}
