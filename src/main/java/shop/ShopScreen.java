/*
 * Renders a shop screen with Compose. Content resolves a CatalogViewModel from the current store
 * owner, collects its state, and draws a top bar above a pull-to-refresh area whose body depends
 * on the state's type. A loading state shows a centred indicator. A loaded state with items lists
 * them as cards through shopScreenLoaded. An empty list or an error falls back to emptyState,
 * which stacks a message, three shopInstruction rows and, when it is given an action handler, a
 * refresh button. Each of the four composable methods, when a restart scope is returned, registers
 * a block that calls it again with its captured arguments.
 */
package shop;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.internal.ComposableLambdaKt;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.layout.MeasurePolicy;
import androidx.compose.ui.node.LayoutNode$a;

import components.ViewModelExtras;
import components.WebViewComposables;

import creation.Extras;

import di.ComposeCards;
import di.DiScope;
import di.DiScopes;

import effects.ScreenEffects;

import images.ImageComposables;

import java.util.List;

import jvm.Checks;
import jvm.ClassReflection;
import jvm.FunctionReferenceBase;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;

import lang.UnitResult;

import layout.Arrangements;
import layout.BoxPolicies;
import layout.ColumnMeasurePolicy;
import layout.ColumnPolicies;
import layout.ColumnScopeModifiers;
import layout.ContainerScope;
import layout.RowMeasurePolicy;
import layout.RowPolicies;
import layout.Spacers;

import lifecycle.BaseViewModel;
import lifecycle.StoreOwner;
import lifecycle.ViewModelScopes;

import material.IconComposables;
import material.TextComponents;

import navigation.ScreenType;

import node.KeyHashSetter;
import node.LocalMapSetter;
import node.MeasurePolicySetter;
import node.ModifierSetter;
import node.UiNodeSetters;

import nodes.NodeHelpers;

import owners.LocalOwners;

import painting.ImagePainter;

import refresh.PageHolder;

import res.PainterResources;

import runtime.ComposeUtils;
import runtime.ComposerEmptySlots;
import runtime.LocalMap;
import runtime.ObservedState;
import runtime.RestartScope;

import app.schedule.TimetableData;

import screens.KeyedItem;
import app.rover.screen.ScreenHelpers;

import shapes.RoundedShapes;
import shapes.Shapes;

import text.TextAlignment;
import text.TextStyleSpec;

import theme.AppTheme;
import theme.AppTypography;

import app.toolbar.ToolbarKt;
import toolbar.TopAppBarComposables;

import ui.Alignments;
import ui.HorizontalAlignment;
import ui.ModifierCompanion;
import ui.ModifierMaterializer;
import ui.VerticalAlignment;

import widgets.Widgets;

/**
 * Screen item with no instance fields. Everything it shows comes from the view model that Content
 * resolves, and the other methods are reached only through Content's state branches.
 */
public final class ShopScreen implements KeyedItem {
    public static final int $stable = 0;

    @Override
    public String getKey() {
        // Delegates key creation to ScreenHelpers using this instance, which is also the value
        // checked in the first slot of Content's changed flags.
        return ScreenHelpers.screenKey(this);
    }

    /**
     * Draws a vertically scrolling column of timetable cards, spaced by 16, with a spacer built
     * from 16 above and below. It computes no dirty flags and has no skip branch, so its body runs
     * on every call, and changed is read only by the restart block. Content calls it only with a
     * non-empty list. An empty list would emit no cards and leave only the two spacers.
     */
    private void shopScreenLoaded(final List<TimetableData> list, Composer composer, final int changed) {
        Composer composer1 = composer.startRestartGroup(422621417);
        ModifierCompanion modifierRoot = ModifierCompanion.INSTANCE;
        Modifier modifier = Widgets.scrollVertically(androidx.compose.foundation.layout.c_2.d(modifierRoot, 1.0F), Widgets.rememberScroll(composer1));
        HorizontalAlignment centerHorizontally = Alignments.centerHorizontally;
        float spacing = 16;
        ColumnMeasurePolicy columnPolicy = ColumnPolicies.columnMeasurePolicy(Arrangements.spacedBy(spacing), centerHorizontally, composer1, 54);
        // The key hash, local map and materialized modifier are read before the node block because
        // the update calls after it apply exactly these values, along with the column policy.
        int keyHash = composer1.I();
        LocalMap localMap = composer1.D();
        Modifier columnModifier = ModifierMaterializer.materialize(composer1, modifier);
        LayoutNode$a factory = UiNodeSetters.constructor;
        // A null from t() stops the method here, through invalidApplier or the throw that follows,
        // before p() and any of the node setup run.
        if (composer1.t() == null) {
            ComposeUtils.invalidApplier();
            throw null;
        }
        composer1.p();
        // Both branches fall through to the same update calls, so the measure policy, local map
        // and modifier are applied whichever path l() selects.
        if (composer1.l()) {
            composer1.v(factory);
        } else {
            composer1.F();
        }
        ComposeUtils.update(composer1, columnPolicy, UiNodeSetters.setMeasurePolicy);
        ComposeUtils.update(composer1, localMap, UiNodeSetters.setLocalMap);
        KeyHashSetter setKeyHash = UiNodeSetters.setKeyHash;
        // The key hash is written when l() is true or when the value from e() differs from
        // keyHash. An equal stored value skips the write.
        if (composer1.l() || !Checks.areEqual(composer1.e(), keyHash)) {
            NodeHelpers.setCompositeKeyHash(keyHash, composer1, keyHash, setKeyHash);
        }
        ComposeUtils.update(composer1, columnModifier, UiNodeSetters.setModifier);
        Spacers.spacer(composer1, androidx.compose.foundation.layout.c_2.f(modifierRoot, spacing));
        // The card loop is wrapped in its own replace group, so the variable number of cards it
        // emits is grouped apart from the fixed spacers around it.
        composer1.startReplaceGroup(-1254828245);
        for (TimetableData timetableData : list) {
            // Every card gets the same modifier chain, built from the 16 spacing, the theme's
            // surface colour and RoundedShapes.rounded(12). Card content comes entirely from the
            // TimetableData item.
            WebViewComposables.card(timetableData,
                    androidx.compose.foundation.a_2.b(androidx.compose.foundation.layout.a_2.k(modifierRoot, spacing, 0.0F, 2),
                    AppTheme.colors(composer1).surface, RoundedShapes.rounded(12)), null, composer1, 8, 4);
        }
        composer1.G();
        Spacers.spacer(composer1, androidx.compose.foundation.layout.c_2.f(modifierRoot, spacing));
        composer1.N();
        // When a restart scope is returned, its block re-enters shopScreenLoaded with the captured
        // list and with changed having bit 0 set before passing through
        // ComposeUtils.updateChangedFlags. With no scope, nothing is registered.
        RestartScope restartScope = composer1.u();
        if (restartScope != null) {
            restartScope.block = new Function2<Composer, Integer, UnitResult>() {
                @Override
                public UnitResult invoke(Composer composer2, Integer flags) {
                    invoke(composer2, flags.intValue());
                    return UnitResult.INSTANCE;
                }

                public final void invoke(Composer composer2, int flags) {
                    ShopScreen.this.shopScreenLoaded(list, composer2, ComposeUtils.updateChangedFlags(changed | 1));
                }
            };
        }
    }

    /**
     * Draws one instruction row: an icon tinted with the theme content colour, a spacer, then a
     * column holding the title, an 8 spacer and the description. The row is padded by 16. Flag
     * slots do not follow parameter order: icon uses bits 1 to 3 (0xe), title bits 4 to 6 (0x70)
     * and description bits 7 to 9 (0x380). emptyState passes only bits 10 to 12, which leaves all
     * three slots zero, so this method evaluates each argument itself.
     */
    public final void shopInstruction(final String title, final String description, final int icon, Composer composer, final int changed) {
        Composer composer1 = composer.startRestartGroup(1352009225);
        int dirty;
        // A caller-supplied icon slot is kept as it is. A zero slot is filled with 4 or 2 from the
        // h(icon) check; for example, changed 0 and a true result give dirty 4.
        if ((changed & 0xe) == 0) {
            dirty = (composer1.h(icon) ? 4 : 2) | changed;
        } else {
            dirty = changed;
        }
        // The title and description slots follow the same rule, adding 32 or 16 and 256 or 128
        // from P.
        if ((changed & 0x70) == 0) {
            dirty |= composer1.P(title) ? 32 : 16;
        }
        if ((changed & 0x380) == 0) {
            dirty |= composer1.P(description) ? 256 : 128;
        }
        // 0x2db keeps bits 0, 1, 3, 4, 6, 7 and 9, and 146 is 2 + 16 + 128. The skip branch
        // therefore needs bits 1, 4 and 7 set and bits 0, 3, 6 and 9 clear, plus q() true. Any
        // other combination draws the row.
        if ((dirty & 0x2db) == 146 && composer1.q()) {
            composer1.z();
        } else {
            ModifierCompanion modifierRoot = ModifierCompanion.INSTANCE;
            Modifier modifier = androidx.compose.foundation.layout.c_2.e(androidx.compose.foundation.layout.c_2.r(modifierRoot,
                    0.0F, 400, 1), 1.0F);
            float padding = 16;
            Modifier paddedModifier = androidx.compose.foundation.layout.a_2.k(modifier, padding, 0.0F, 2);
            VerticalAlignment centerVertically = Alignments.centerVertically;
            RowMeasurePolicy rowPolicy = RowPolicies.rowMeasurePolicy(Arrangements.start, centerVertically, composer1, 48);
            int keyHash = composer1.I();
            LocalMap localMap = composer1.D();
            Modifier rowModifier = ModifierMaterializer.materialize(composer1, paddedModifier);
            LayoutNode$a factory = UiNodeSetters.constructor;
            if (composer1.t() == null) {
                ComposeUtils.invalidApplier();
                throw null;
            }
            composer1.p();
            if (composer1.l()) {
                composer1.v(factory);
            } else {
                composer1.F();
            }
            MeasurePolicySetter setMeasurePolicy = UiNodeSetters.setMeasurePolicy;
            ComposeUtils.update(composer1, rowPolicy, setMeasurePolicy);
            LocalMapSetter setLocalMap = UiNodeSetters.setLocalMap;
            ComposeUtils.update(composer1, localMap, setLocalMap);
            KeyHashSetter setKeyHash = UiNodeSetters.setKeyHash;
            if (composer1.l() || !Checks.areEqual(composer1.e(), keyHash)) {
                NodeHelpers.setCompositeKeyHash(keyHash, composer1, keyHash, setKeyHash);
            }
            ModifierSetter setModifier = UiNodeSetters.setModifier;
            ComposeUtils.update(composer1, rowModifier, setModifier);
            // The painter receives only the icon's slot bits (dirty & 0xe), not the title or
            // description bits.
            ImagePainter painter = PainterResources.painter(icon, composer1, dirty & 0xe);
            long tint = AppTheme.colors(composer1).content;
            IconComposables.icon(painter, null, androidx.compose.foundation.layout.c_2.m(modifierRoot, 64), tint, composer1, 440, 0);
            Spacers.spacer(composer1, androidx.compose.foundation.layout.c_2.q(modifierRoot, padding));
            // Title and description stacked next to the icon
            ColumnMeasurePolicy columnPolicy = ColumnPolicies.columnMeasurePolicy(Arrangements.top, Alignments.start, composer1, 0);
            // The nested column reuses the row's factory and setter references but reads its own
            // key hash and local map, then goes through the same node setup as the row.
            int columnKeyHash = composer1.I();
            LocalMap columnLocalMap = composer1.D();
            Modifier columnModifier = ModifierMaterializer.materialize(composer1, modifierRoot);
            if (composer1.t() == null) {
                ComposeUtils.invalidApplier();
                throw null;
            }
            composer1.p();
            if (composer1.l()) {
                composer1.v(factory);
            } else {
                composer1.F();
            }
            ComposeUtils.update(composer1, columnPolicy, setMeasurePolicy);
            ComposeUtils.update(composer1, columnLocalMap, setLocalMap);
            if (composer1.l() || !Checks.areEqual(composer1.e(), columnKeyHash)) {
                NodeHelpers.setCompositeKeyHash(columnKeyHash, composer1, columnKeyHash, setKeyHash);
            }
            ComposeUtils.update(composer1, columnModifier, setModifier);
            AppTypography typography = AppTheme.TYPOGRAPHY;
            TextStyleSpec titleStyle = (TextStyleSpec) typography.title;
            // dirty >> 3 & 0xe moves the title slot from bits 4 to 6 down to bits 1 to 3, lining
            // it up with the text's first argument. For example, a title slot of 32 becomes 4.
            TextComponents.text(title, null, AppTheme.colors(composer1).content, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, titleStyle,
                    composer1, dirty >> 3 & 0xe, 0, 65530);
            Spacers.spacer(composer1, androidx.compose.foundation.layout.c_2.f(modifierRoot, 8));
            // The description slot sits in bits 7 to 9, so a shift by 6 brings it to the same
            // place. For example, 256 becomes 4.
            TextComponents.text(description, null, AppTheme.colors(composer1).content, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null,
                    (TextStyleSpec) typography.body, composer1, dirty >> 6 & 0xe, 0, 65530);
            // Two N() calls follow, matching the column and the row set up above, innermost first.
            composer1.N();
            composer1.N();
        }
        // The restart block is registered on both the skip and draw paths and captures the
        // original title, description and icon.
        RestartScope restartScope = composer1.u();
        if (restartScope != null) {
            restartScope.block = new Function2<Composer, Integer, UnitResult>() {
                @Override
                public UnitResult invoke(Composer composer2, Integer flags) {
                    invoke(composer2, flags.intValue());
                    return UnitResult.INSTANCE;
                }

                public final void invoke(Composer composer2, int flags) {
                    ShopScreen.this.shopInstruction(title, description, icon, composer2, ComposeUtils.updateChangedFlags(changed | 1));
                }
            };
        }
    }

    /**
     * Draws a centred, scrolling, padded column holding a logo, the message, three fixed
     * instruction rows and, when an action handler survives defaulting, a refresh button. The
     * defaults value marks omitted arguments: 1 for message, 2 for onAction and 4 for the receiver
     * slot. A marked onAction becomes null in the body. Content passes defaults 2 for an empty
     * item list, which hides the button, and 0 with a ConsumeReference for an error, which shows
     * it.
     */
    private void emptyState(final String message, Function1<? super ShopScreenAction, UnitResult> onAction, Composer composer, final int changed, final int defaults) {
        Composer composer1 = composer.startRestartGroup(495052230);
        int dirty;
        // A defaulted message slot is forced to 6, which masks to 2 in the skip test below, the
        // same value as an unchanged argument.
        if ((defaults & 1) != 0) {
            dirty = changed | 6;
        } else if ((changed & 0xe) == 0) {
            dirty = (composer1.P(message) ? 4 : 2) | changed;
        } else {
            dirty = changed;
        }
        // All three onAction branches keep the passed function in action and differ only in the
        // flag bits they add. A defaulted slot gets 0x30, which masks to 16; otherwise the slot
        // keeps the caller's bits or gets 32 or 16 from k(onAction).
        int onActionDefaulted = defaults & 2;
        Function1<? super ShopScreenAction, UnitResult> action;
        if (onActionDefaulted != 0) {
            dirty |= 0x30;
            action = onAction;
        } else if ((changed & 0x70) == 0) {
            action = onAction;
            dirty |= composer1.k(onAction) ? 32 : 16;
        } else {
            action = onAction;
        }
        // A defaulted receiver slot is forced to 0x180, which masks to 128. Otherwise P(this) adds
        // 256 or 128.
        if ((defaults & 4) != 0) {
            dirty |= 0x180;
        } else if ((changed & 0x380) == 0) {
            dirty |= composer1.P(this) ? 256 : 128;
        }
        // This is the same test as in shopInstruction. The forced default values 6, 0x30 and 0x180
        // each meet their slot's part of it, so defaulted arguments never force a redraw on their
        // own.
        if ((dirty & 0x2db) == 146 && composer1.q()) {
            composer1.z();
        } else {
            // The null substitution happens only on the drawing path. The skip path leaves action
            // as passed, and the restart block re-sends defaults, so the substitution repeats on
            // the next run.
            if (onActionDefaulted != 0) {
                action = null;
            }
            ModifierCompanion modifierRoot = ModifierCompanion.INSTANCE;
            Modifier modifier = Widgets.scrollVertically(androidx.compose.foundation.layout.c_2.d(modifierRoot, 1.0F), Widgets.rememberScroll(composer1));
            float spacing = 16;
            Modifier paddedModifier = androidx.compose.foundation.layout.a_2.i(modifier, spacing);
            ColumnMeasurePolicy columnPolicy = ColumnPolicies.columnMeasurePolicy(Arrangements.center, Alignments.centerHorizontally, composer1, 54);
            int keyHash = composer1.I();
            LocalMap localMap = composer1.D();
            Modifier columnModifier = ModifierMaterializer.materialize(composer1, paddedModifier);
            LayoutNode$a factory = UiNodeSetters.constructor;
            if (composer1.t() == null) {
                ComposeUtils.invalidApplier();
                throw null;
            }
            composer1.p();
            if (composer1.l()) {
                composer1.v(factory);
            } else {
                composer1.F();
            }
            ComposeUtils.update(composer1, columnPolicy, UiNodeSetters.setMeasurePolicy);
            ComposeUtils.update(composer1, localMap, UiNodeSetters.setLocalMap);
            KeyHashSetter setKeyHash = UiNodeSetters.setKeyHash;
            if (composer1.l() || !Checks.areEqual(composer1.e(), keyHash)) {
                NodeHelpers.setCompositeKeyHash(keyHash, composer1, keyHash, setKeyHash);
            }
            ComposeUtils.update(composer1, columnModifier, UiNodeSetters.setModifier);
            Spacers.spacer(composer1, androidx.compose.foundation.layout.c_2.f(modifierRoot, spacing));
            ImageComposables.image(PainterResources.painter(com.yinzcam.venues.sba.R.drawable.ic_sba, composer1, 0), null,
                    androidx.compose.foundation.layout.c_2.m(modifierRoot, 48), null, null, 0.0F, null, composer1, 440, 120);
            Spacers.spacer(composer1, androidx.compose.foundation.layout.c_2.f(modifierRoot, 24));
            TextStyleSpec headingStyle = (TextStyleSpec) AppTheme.TYPOGRAPHY.heading;
            // The message receives its own slot bits (dirty & 0xe) and is the only text here given
            // an explicit TextAlignment.
            TextComponents.text(message, null, AppTheme.colors(composer1).content, 0L, null, null, null, 0L, null, new TextAlignment(3), 0L, 0, false, 0, 0,
                    null, headingStyle, composer1, dirty & 0xe, 0, 65018);
            Spacers.spacer(composer1, androidx.compose.foundation.layout.c_2.f(modifierRoot, 56));
            String merchTitle = ToolbarKt.stringResource(composer1, com.yinzcam.venues.sba.R.string.merch_availability);
            String merchDescription = ToolbarKt.stringResource(composer1, com.yinzcam.venues.sba.R.string.merch_availability_description);
            // Moves this screen's own changed flags into the receiver slot of shopInstruction
            int instructionFlags = dirty << 3 & 0x1c00;
            // The receiver slot occupies bits 7 to 9, so the shift by 3 leaves only bits 10 to 12;
            // for example, 256 becomes 2048. The same instructionFlags value is reused for all
            // three rows.
            shopInstruction(merchTitle, merchDescription, com.yinzcam.venues.sba.R.drawable.ic_t_shirt, composer1, instructionFlags);
            float sectionSpacing = 32;
            Spacers.spacer(composer1, androidx.compose.foundation.layout.c_2.f(modifierRoot, sectionSpacing));
            shopInstruction(ToolbarKt.stringResource(composer1, com.yinzcam.venues.sba.R.string.placing_an_order),
                    ToolbarKt.stringResource(composer1, com.yinzcam.venues.sba.R.string.placing_an_order_description),
                    com.yinzcam.venues.sba.R.drawable.shop_icon_selected, composer1, instructionFlags);
            Spacers.spacer(composer1, androidx.compose.foundation.layout.c_2.f(modifierRoot, sectionSpacing));
            shopInstruction(ToolbarKt.stringResource(composer1, com.yinzcam.venues.sba.R.string.pickup),
                    ToolbarKt.stringResource(composer1, com.yinzcam.venues.sba.R.string.pickup_description),
                    com.yinzcam.venues.sba.R.drawable.ic_trust, composer1, instructionFlags);
            // The optional button lives in its own replace group. With action null, only the group
            // start and the matching G() run.
            composer1.startReplaceGroup(-245104214);
            if (action != null) {
                Spacers.spacer(composer1, androidx.compose.foundation.layout.c_2.f(modifierRoot, 40));
                String refreshLabel = ToolbarKt.stringResource(composer1, com.yinzcam.venues.sba.R.string.refresh);
                long onPrimary = AppTheme.colors(composer1).onPrimary;
                long primary = AppTheme.colors(composer1).primary;
                Modifier buttonModifier = androidx.compose.foundation.layout.a_2.m(modifierRoot, 0.0F, spacing, 0.0F, 0.0F, 13);
                composer1.startReplaceGroup(-245097740);
                // This is true only when the onAction slot bits are exactly 32. A defaulted slot
                // reads 0x30 and does not count, but in that case action is null and this block is
                // never reached.
                boolean onActionChanged = (dirty & 0x70) == 32;
                Object remembered = composer1.e();
                // The click lambda is rebuilt and stored through H when that flag holds or when
                // e() returns the EMPTY marker. Otherwise the value from e() is reused, so the
                // button keeps the same Function0 while the handler slot is unchanged.
                if (onActionChanged || remembered == ComposerEmptySlots.EMPTY) {
                    // Copying action into a final local lets the anonymous class capture it. The
                    // lambda always sends RefreshAction.INSTANCE to that handler.
                    final Function1<? super ShopScreenAction, UnitResult> refreshAction = action;
                    remembered = new Function0<UnitResult>() {
                        @Override
                        public UnitResult invoke() {
                            refreshAction.invoke(RefreshAction.INSTANCE);
                            return UnitResult.INSTANCE;
                        }
                    };
                    composer1.H(remembered);
                }
                Function0 onClick = (Function0) remembered;
                composer1.G();
                Widgets.button(refreshLabel, buttonModifier, primary, onPrimary, 0.0F, 0.0F, null, onClick, composer1, 48, 112);
            }
            composer1.G();
            Spacers.spacer(composer1, androidx.compose.foundation.layout.c_2.f(modifierRoot, spacing));
            composer1.N();
        }
        // action is copied to a final after both paths, so the restart block captures what this
        // call ended with: the passed handler, or null when onAction was defaulted and the body
        // ran.
        final Function1<? super ShopScreenAction, UnitResult> restartAction = action;
        RestartScope restartScope = composer1.u();
        if (restartScope != null) {
            restartScope.block = new Function2<Composer, Integer, UnitResult>() {
                @Override
                public UnitResult invoke(Composer composer2, Integer flags) {
                    invoke(composer2, flags.intValue());
                    return UnitResult.INSTANCE;
                }

                public final void invoke(Composer composer2, int flags) {
                    ShopScreen.this.emptyState(message, restartAction, composer2, ComposeUtils.updateChangedFlags(changed | 1), defaults);
                }
            };
        }
    }

    /**
     * Entry point for the screen. It tracks the screen as ScreenType.Shop, resolves the view
     * model, collects its state and lays out a column with a top bar above a weighted
     * pull-to-refresh area. Only this screen's slot is checked. 0xb keeps bits 0, 1 and 3, so the
     * skip needs the lower result 2 from P(this), bits 0 and 3 clear, and q() true.
     */
    @Override
    public void Content(Composer composer, final int changed) {
        Composer composer1 = composer.startRestartGroup(-110968419);
        int dirty;
        if ((changed & 0xe) == 0) {
            dirty = (composer1.P(this) ? 4 : 2) | changed;
        } else {
            dirty = changed;
        }
        if ((dirty & 0xb) == 2 && composer1.q()) {
            composer1.z();
        } else {
            // dirty & 0xe forwards this screen's own slot bits to trackScreen and adds 0x30
            // alongside them.
            ScreenEffects.trackScreen(this, ScreenType.Shop, null, composer1, dirty & 0xe | 0x30, 2);
            composer1.startReplaceableGroup(-1614864554);
            // The owner supplies both the extras and the view model store, so a missing owner must
            // fail here, before either is read.
            StoreOwner owner = LocalOwners.current(composer1);
            if (owner == null) {
                throw new IllegalStateException("No ViewModelStoreOwner was provided via LocalViewModelStoreOwner");
            }
            Extras extras = ViewModelExtras.defaultExtras(owner);
            DiScope diScope = DiScopes.current(composer1);
            BaseViewModel resolved = ComposeCards.resolveViewModel(ClassReflection.FACTORY.kotlinClass(CatalogViewModel.class),
                    owner.getViewModelStore(), extras, null, diScope, null);
            composer1.M();
            final CatalogViewModel viewModel = (CatalogViewModel) resolved;
            // state is captured by the content lambda and read there, so the type check is made on
            // the value current at the time the body runs.
            final ObservedState state = ComposeUtils.collectAsState(viewModel.state, composer1);
            ModifierCompanion modifierRoot = ModifierCompanion.INSTANCE;
            Modifier modifier = androidx.compose.foundation.a_2.b(modifierRoot, AppTheme.colors(composer1).background, Shapes.RECTANGLE);
            ColumnMeasurePolicy columnPolicy = ColumnPolicies.columnMeasurePolicy(Arrangements.top, Alignments.start, composer1, 0);
            int keyHash = composer1.I();
            LocalMap localMap = composer1.D();
            Modifier columnModifier = ModifierMaterializer.materialize(composer1, modifier);
            LayoutNode$a factory = UiNodeSetters.constructor;
            if (composer1.t() == null) {
                ComposeUtils.invalidApplier();
                throw null;
            }
            composer1.p();
            if (composer1.l()) {
                composer1.v(factory);
            } else {
                composer1.F();
            }
            ComposeUtils.update(composer1, columnPolicy, UiNodeSetters.setMeasurePolicy);
            ComposeUtils.update(composer1, localMap, UiNodeSetters.setLocalMap);
            KeyHashSetter setKeyHash = UiNodeSetters.setKeyHash;
            if (composer1.l() || !Checks.areEqual(composer1.e(), keyHash)) {
                NodeHelpers.setCompositeKeyHash(keyHash, composer1, keyHash, setKeyHash);
            }
            ComposeUtils.update(composer1, columnModifier, UiNodeSetters.setModifier);
            TopAppBarComposables.topBar(ToolbarKt.stringResource(composer1, com.yinzcam.venues.sba.R.string.shop), null, null, composer1, 0, 6);
            // The pull-to-refresh lambda and ConsumeReference end in the same call:
            // ScreenEffects.dispatch with the view model's actions and its ViewModelScopes scope.
            // This lambda always sends RefreshAction.
            PageHolder.pullToRefreshContainer(ColumnScopeModifiers.weighted(modifierRoot), null, new Function0<UnitResult>() {
                @Override
                public UnitResult invoke() {
                    ScreenEffects.dispatch(viewModel.actions, RefreshAction.INSTANCE, ViewModelScopes.scope(viewModel));
                    return UnitResult.INSTANCE;
                }
            }, ComposableLambdaKt.b(2351392, new Function3<ContainerScope, Composer, Integer, UnitResult>() {
                @Override
                public UnitResult invoke(ContainerScope container, Composer composer2, Integer flags) {
                    invoke(container, composer2, flags.intValue());
                    return UnitResult.INSTANCE;
                }

                public final void invoke(ContainerScope container, Composer composer2, int flags) {
                    // 0x51 keeps bits 0, 4 and 6, and the skip needs only bit 4 set, plus q()
                    // true.
                    if ((flags & 0x51) == 16 && composer2.q()) {
                        composer2.z();
                    } else {
                        ShopState value = (ShopState) state.getValue();
                        // Each state branch opens a replace group with its own key, keeping
                        // loading, loaded, empty and error content in separate groups.
                        if (value instanceof ShopLoading) {
                            composer2.startReplaceGroup(-1691596122);
                            Modifier boxModifier = androidx.compose.foundation.layout.c_2.d(ModifierCompanion.INSTANCE, 1.0F);
                            MeasurePolicy policy = BoxPolicies.boxMeasurePolicy(Alignments.center, false);
                            int boxKeyHash = composer2.I();
                            LocalMap boxLocalMap = composer2.D();
                            Modifier materialized = ModifierMaterializer.materialize(composer2, boxModifier);
                            LayoutNode$a boxFactory = UiNodeSetters.constructor;
                            if (composer2.t() == null) {
                                ComposeUtils.invalidApplier();
                                throw null;
                            }
                            composer2.p();
                            if (composer2.l()) {
                                composer2.v(boxFactory);
                            } else {
                                composer2.F();
                            }
                            ComposeUtils.update(composer2, policy, UiNodeSetters.setMeasurePolicy);
                            ComposeUtils.update(composer2, boxLocalMap, UiNodeSetters.setLocalMap);
                            KeyHashSetter boxSetKeyHash = UiNodeSetters.setKeyHash;
                            if (composer2.l() || !Checks.areEqual(composer2.e(), boxKeyHash)) {
                                NodeHelpers.setCompositeKeyHash(boxKeyHash, composer2, boxKeyHash, boxSetKeyHash);
                            }
                            ComposeUtils.update(composer2, materialized, UiNodeSetters.setModifier);
                            ScreenHelpers.loadingIndicator(null, composer2, 0, 1);
                            composer2.N();
                            composer2.G();
                        } else if (value instanceof ShopLoaded) {
                            composer2.startReplaceGroup(-1691587328);
                            ShopLoaded shopLoaded = (ShopLoaded) value;
                            // An empty item list is not drawn as an empty card column. It goes to
                            // emptyState with the no-upcoming-shows text and defaults 2, so
                            // onAction counts as omitted and no refresh button appears;
                            // pull-to-refresh still works.
                            if (!shopLoaded.items.isEmpty()) {
                                composer2.startReplaceGroup(-899560740);
                                ShopScreen.this.shopScreenLoaded(shopLoaded.items, composer2, 8);
                                composer2.G();
                            } else {
                                composer2.startReplaceGroup(-899460269);
                                ShopScreen.this.emptyState(ToolbarKt.stringResource(composer2, com.yinzcam.venues.sba.R.string.no_upcoming_shows),
                                        null, composer2, 0, 2);
                                composer2.G();
                            }
                            composer2.G();
                        } else if (value instanceof ShopError) {
                            composer2.startReplaceGroup(-1691575922);
                            // Errors pass defaults 0 and a ConsumeReference over the view model,
                            // so emptyState shows the refresh button. Its click dispatches
                            // RefreshAction through that reference.
                            ShopScreen.this.emptyState(ToolbarKt.stringResource(composer2, com.yinzcam.venues.sba.R.string.unexpected_error),
                                    new ConsumeReference(viewModel), composer2, 0, 0);
                            composer2.G();
                        } else {
                            // Any other state type gets an empty group with its own key, so
                            // nothing is drawn below the top bar.
                            composer2.startReplaceGroup(-899069607);
                            composer2.G();
                        }
                    }
                }
            }, composer1), composer1, 3072, 2);
            composer1.N();
        }
        // The restart block re-enters Content with only changed adjusted. The view model is
        // resolved again on that run rather than captured.
        RestartScope restartScope = composer1.u();
        if (restartScope != null) {
            restartScope.block = new Function2<Composer, Integer, UnitResult>() {
                @Override
                public UnitResult invoke(Composer composer2, Integer flags) {
                    invoke(composer2, flags.intValue());
                    return UnitResult.INSTANCE;
                }

                public final void invoke(Composer composer2, int flags) {
                    ShopScreen.this.Content(composer2, ComposeUtils.updateChangedFlags(changed | 1));
                }
            };
        }
    }

    // Reference to the view model's consume function, used as the retry action
    private static final class ConsumeReference extends FunctionReferenceBase implements Function1<ShopScreenAction, UnitResult> {
        /**
         * Stores the view model as the reference's receiver. invoke reads it back from
         * this.receiver on every call.
         */
        ConsumeReference(Object receiver) {
            super(1, receiver, CatalogViewModel.class, "consume", "consume(Lcom/belvolio/mobile/android/sba/features/shop/ShopScreenAction;)V", 0);
        }

        @Override
        public UnitResult invoke(ShopScreenAction action) {
            // The receiver is cast back to CatalogViewModel, then the given action is dispatched
            // to its actions in the view model's scope, matching the pull-to-refresh path in
            // Content.
            CatalogViewModel receiver = (CatalogViewModel) this.receiver;
            ScreenEffects.dispatch(receiver.actions, action, ViewModelScopes.scope(receiver));
            return UnitResult.INSTANCE;
        }
    }
}
