/*
 * Content of the modal bottom sheet. It emits one column node that scrolls vertically and spaces
 * its children 16 apart, then emits one EventRow for each event of the ExpandedSheetState, in list
 * order. Each row keeps a liked flag in remembered state, seeded from the event's isLiked and
 * rebuilt when the event id changes. Each row also keeps a remembered like callback that flips
 * that flag and then reports the id to onLikeClicked. A row click calls onDismissRequest first and
 * then dispatches the event's click action.
 */
package calendar;

import app.device.ActionDispatcher;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.node.LayoutNode$a;

import com.fullstory.compose.FullStoryAnnotationsKt;

import composables.SharedComposables;
import composekeys.CompositeKeyHashes;
import composeui.AlignmentDefaults;
import composeui.ModifierCompanion;
import composeui.ModifierMaterializer;

import eventcards.EventRows;

import eventmodel.EventItem;

import java.util.List;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function3;

import kotlincore.Unit;

import kotlininternal.Intrinsics;
import kotlininternal.Lambda;

import layout.Arrangements;
import layout.ColumnMeasurePolicy;
import layout.ColumnPolicies;
import layout.ColumnScope;

import navigation.EventItemActions;

import runtime.ComposerEmptySlots;
import runtime.LocalsMap;
import runtime.MutableState;
import runtime.RuntimeHelpers;
import runtime.StateMarker;

import uinode.NodeSetter;
import uinode.UiNode;
import uinode.UiNodeCompanion;

public final class EventBottomSheetContent extends Lambda implements Function3 {
    final DaySheetState state;
    final Function1<String, Unit> onLikeClicked;
    final Function0<Unit> onDismissRequest;
    final ActionDispatcher eventItemClickHandler;

    public EventBottomSheetContent(DaySheetState daySheetState, Function1<? super String, Unit> onLikeClicked, Function0<Unit> onDismissRequest, ActionDispatcher actionDispatcher) {
        super(3);
        this.state = daySheetState;
        this.onLikeClicked = (Function1<String, Unit>) onLikeClicked;
        this.onDismissRequest = onDismissRequest;
        this.eventItemClickHandler = actionDispatcher;
    }

    @Override
    public Object invoke(Object obj, Object obj2, Object obj3) {
        invoke((ColumnScope) obj, (Composer) obj2, ((Number) obj3).intValue());
        return Unit.INSTANCE;
    }

    public final void invoke(ColumnScope columnScope, Composer composer, int i) {
        Intrinsics.g(columnScope, "$this$ModalBottomSheet");
        // Skip when the inputs are unchanged and the composer allows skipping
        if ((i & 81) == 16) {
            if (composer.q()) {
                composer.z();
                return;
            }
        }
        // The fsUnmask modifier is wrapped by the fraction call and then by verticalScroll with a
        // remembered scroll state. The next line wraps the scroll modifier once more.
        Modifier scrollModifier = SharedComposables.verticalScroll(androidx.compose.foundation.layout.c_2.e(FullStoryAnnotationsKt.fsUnmask(ModifierCompanion.INSTANCE), 1.0f), SharedComposables.rememberScrollState(composer));
        Modifier paddedModifier = androidx.compose.foundation.layout.a_2.k(scrollModifier, 16, 0.0f, 2);
        // Children are placed 16 apart and aligned with AlignmentDefaults.horizontalAlignment.
        ColumnMeasurePolicy measurePolicy = ColumnPolicies.columnMeasurePolicy(Arrangements.spacedBy(16), AlignmentDefaults.horizontalAlignment, composer, 6);
        // The key hash, the locals map and the materialized modifier are read before the node is
        // emitted, so that they can be written onto it below.
        int keyHash = composer.I();
        LocalsMap localMap = composer.D();
        Modifier materialized = ModifierMaterializer.materialize(composer, paddedModifier);
        UiNode.Companion.getClass();
        LayoutNode$a funture = UiNodeCompanion.constructor;
        // Without an applier the method cannot continue. The throw null raises a
        // NullPointerException if invalidApplier returns.
        if (composer.t() == null) {
            RuntimeHelpers.invalidApplier();
            throw null;
        }
        // Emit the column node
        composer.p();
        if (composer.l()) {
            composer.v(funture);
        } else {
            composer.F();
        }
        // The node properties are written in this order: measure policy, composition locals, key
        // hash, modifier. The key hash is written only when composer.l() is true or the stored
        // slot value differs from keyHash.
        RuntimeHelpers.set(composer, measurePolicy, UiNodeCompanion.setMeasurePolicy);
        RuntimeHelpers.set(composer, localMap, UiNodeCompanion.setCompositionLocals);
        NodeSetter keyHashSetter = UiNodeCompanion.setCompositeKeyHash;
        if (composer.l() || !Intrinsics.areEqual(composer.e(), Integer.valueOf(keyHash))) {
            CompositeKeyHashes.update(keyHash, composer, keyHash, keyHashSetter);
        }
        RuntimeHelpers.set(composer, materialized, UiNodeCompanion.setModifier);
        // Each startReplaceGroup in this method is matched by a later composer.G() call. This
        // outer group spans the whole event loop.
        composer.startReplaceGroup(2073639358);
        // The sheet state is cast to ExpandedSheetState without a check.
        for (final EventItem eventItem : (List<EventItem>) ((ExpandedSheetState) this.state).events) {
            String str = eventItem.id;
            composer.startReplaceGroup(-1029844900);
            boolean idChanged = composer.P(str);
            Object rememberedState = composer.e();
            StateMarker empty = ComposerEmptySlots.EMPTY;
            // A new state is stored only when the id differs from the one seen last time or the
            // slot is empty. Otherwise the earlier state is kept. For example, an event loaded
            // with isLiked false and then tapped stays true across recompositions, as long as its
            // id is unchanged.
            if (idChanged || rememberedState == empty) {
                rememberedState = RuntimeHelpers.mutableStateOf(eventItem.isLiked, StateMarker.structuralPolicy);
                composer.H(rememberedState);
            }
            final MutableState mutableState = (MutableState) rememberedState;
            composer.G();
            final boolean isLiked = ((Boolean) mutableState.getValue()).booleanValue();
            composer.startReplaceGroup(-1029835223);
            // The non-short-circuit | makes all three composer.P calls run every time. With ||,
            // the later calls would be skipped once an earlier one returned true.
            boolean inputsChanged = composer.P(mutableState) | composer.P(this.onLikeClicked) | composer.P(eventItem);
            Object likeClick = composer.e();
            if (inputsChanged || likeClick == empty) {
                final Function1<String, Unit> onLikeClicked = this.onLikeClicked;
                likeClick = new Function0() {
                    @Override
                    public Object invoke() {
                        // The local flag is flipped before onLikeClicked is told the id. Each tap
                        // therefore toggles the row and reports the id once.
                        mutableState.setValue(!((Boolean) mutableState.getValue()));
                        onLikeClicked.invoke(eventItem.id);
                        return Unit.INSTANCE;
                    }
                };
                composer.H(likeClick);
            }
            final Function0 function0 = (Function0) likeClick;
            composer.G();
            final Function0<Unit> onDismissRequest = this.onDismissRequest;
            final ActionDispatcher actionDispatcher = this.eventItemClickHandler;
            // This callback is not remembered, so a new instance is built on every composition.
            // Dismissal runs before the event's click action is dispatched.
            Function0 function03 = new Function0() {
                @Override
                public Object invoke() {
                    onDismissRequest.invoke();
                    actionDispatcher.handleAction(EventItemActions.toClickAction(eventItem));
                    return Unit.INSTANCE;
                }
            };
            String str2 = eventItem.date;
            // The liked value read above, the remembered like callback and the fresh click
            // callback go to the row together with the event's image URL and date string.
            EventRows.EventRow(null, eventItem.imageUrl, str2, null, isLiked, function0, function03, composer, 0, 1);
        }
        composer.G();
        composer.N();
    }
}
