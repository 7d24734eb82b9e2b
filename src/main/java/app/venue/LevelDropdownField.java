/*
 * Composable body of the level picker's menu box: it shows the selected level's label in a
 * read-only field with a chevron, and below it a menu listing every level. Opening, closing and
 * choosing all go through the one captured dropdownExpanded state. OpenDropdownAction sets it true
 * from the field, CloseDropdownAction sets it false on dismiss, and LevelMenuItems builds a
 * LevelOptionClick for each level that reports the choice, collapses the menu and calls the focus
 * manager. The menu's visibility is read from that same state on every pass.
 */
package app.venue;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.internal.ComposableLambdaKt;
import androidx.compose.ui.Modifier;

import com.yinzcam.venues.sba.R;

import f1.g3_2;
import f1.p3_2;
import f1.q3_2;
import f1.v3_2;
import f1.w3;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import theme.AppTheme;

import v2.a5_2;

public final class LevelDropdownField extends Lambda implements Function3<g3_2, Composer, Integer, Unit> {
    final k1.g1_2 $dropdownExpanded;
    final b2.i_2 $focusManager;
    final Function1<Level2, Unit> $onLevelChange;
    final Level2 $selectedLevel;

    @SuppressWarnings("unchecked")
    public LevelDropdownField(Level2 level2, k1.g1_2 dropdownExpanded, Function1<? super Level2, Unit> onLevelChange, b2.i_2 focusManager) {
        super(3);
        this.$selectedLevel = level2;
        this.$dropdownExpanded = dropdownExpanded;
        this.$onLevelChange = (Function1<Level2, Unit>) onLevelChange;
        this.$focusManager = focusManager;
    }

    @Override
    public Unit invoke(g3_2 menuBoxScope, Composer composer, Integer num) {
        invoke(menuBoxScope, composer, num.intValue());
        return Unit.INSTANCE;
    }

    public final void invoke(g3_2 ExposedDropdownMenuBox, Composer composer, int changed) {
        Intrinsics.checkNotNullParameter(ExposedDropdownMenuBox, "$this$ExposedDropdownMenuBox");
        // The scope argument is checked with composer.P only when the caller's flags leave its
        // bits unset; otherwise the caller's flags are kept as they are.
        int dirty = (changed & 14) == 0 ? changed | (composer.P(ExposedDropdownMenuBox) ? 4 : 2) : changed;
        // Early exit: when the masked flags match and composer.q() holds, composer.z() is called
        // and nothing below runs for this pass.
        if ((dirty & 91) == 18 && composer.q()) {
            composer.z();
            return;
        }
        h2.c_2 chevronPainter = xt.c_2.d(R.drawable.ic_chevron_down, composer, 0);
        String levelLabel = MapDefaults.levelLabel(this.$selectedLevel);
        long surfaceColor = AppTheme.getLocalColours(composer).surface;
        long outlineColor = AppTheme.getLocalColours(composer).outline;
        w1.o companion = w1.o.b;
        // The scope is cast to q3_2 so its fields can feed the anchor setup; a scope of any other
        // class throws ClassCastException here.
        q3_2 menuBoxScope = (q3_2) ExposedDropdownMenuBox;
        Modifier focusModifier = androidx.compose.ui.focus.a_2.a(companion, menuBoxScope.a);
        p3_2 anchorState = new p3_2(menuBoxScope.g, "PrimaryNotEditable", menuBoxScope.h, menuBoxScope.b);
        Modifier anchorModifier = o2.h0_2.a(companion, anchorState, new v3_2("PrimaryNotEditable", anchorState, null));
        boolean anchorExpanded = menuBoxScope.b;
        String expandedDescription = menuBoxScope.c;
        String collapsedDescription = menuBoxScope.d;
        String roleDescription = menuBoxScope.e;
        a5_2 keyboardController = menuBoxScope.f;
        Modifier fieldModifier = focusModifier.then(b3.h_2.a(anchorModifier, false, new w3("PrimaryNotEditable", anchorExpanded, expandedDescription, collapsedDescription, roleDescription, anchorState, keyboardController)));
        k1.g1_2 dropdownExpanded = this.$dropdownExpanded;
        composer.startReplaceGroup(-2116752207);
        // A new OpenDropdownAction is made only when composer.e() returns the k1.m_2.a marker;
        // otherwise the object e() returned is used as the field's click handler.
        Object openAction = composer.e();
        k1.z0 emptySlot = k1.m_2.a;
        if (openAction == emptySlot) {
            openAction = new OpenDropdownAction(dropdownExpanded);
            composer.H(openAction);
        }
        composer.G();
        bz.j0_2.d(levelLabel, fieldModifier, false, null, chevronPainter, null, 0L, outlineColor, surfaceColor, (Function0) openAction, composer, 805339136, 108);
        // Read after the field is composed, so the menu shows whatever expanded value the shared
        // state holds at this point.
        boolean menuExpanded = VenueScreen.isLevelDropdownExpanded(dropdownExpanded);
        long menuColor = AppTheme.getLocalColours(composer).background;
        Modifier menuModifier = androidx.compose.foundation.layout.c_2.r(companion, 200, 0.0f, 2);
        composer.startReplaceGroup(-2116747214);
        // Same pattern as the open action: a CloseDropdownAction is built only when e() yields the
        // marker, and it shares dropdownExpanded with the open action.
        Object closeAction = composer.e();
        if (closeAction == emptySlot) {
            closeAction = new CloseDropdownAction(dropdownExpanded);
            composer.H(closeAction);
        }
        composer.G();
        // The scope's menu call receives menuExpanded, the close action and LevelMenuItems, which
        // gets the same dropdownExpanded so that item clicks can collapse the menu. The scope's
        // bits from dirty are shifted into the final flags argument.
        ExposedDropdownMenuBox.a(menuExpanded, (Function0) closeAction, menuModifier, null, false, null, menuColor, 0.0f, 0.0f, null, ComposableLambdaKt.b(-524480248, new LevelMenuItems(this.$onLevelChange, this.$focusManager, dropdownExpanded), composer), composer, 432, 6 | ((dirty << 3) & 112), 952);
    }
}
