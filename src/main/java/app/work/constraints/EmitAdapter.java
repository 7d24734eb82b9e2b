/*
 * One flow collector whose behavior is chosen by kind, with first and second holding the objects
 * each branch needs. Kind 0 forwards constraint states to a listener, and kinds 1 and 2 route
 * interactions into ripple drawing. Kind 3 tracks whether anything is pressed, kinds 4 and 5
 * publish the set of active interactions, and kind 6 maps an emitted index to a list item. Any
 * other kind animates or snaps an offset. Cases 0 through 6 return Unit at once, so only the
 * offset snap can suspend the caller.
 */
package app.work.constraints;

import androidx.compose.material.ripple.RippleContainer;
import androidx.compose.material.ripple.RippleHostView;

import animation.AnimatedOffset;

import collections.CollectionUtils;

import continuation.Continuation;

import coroutines.CoroutineBuildersKt;
import coroutines.CoroutineScope;

import draw.DrawNodes;

import flags.InteractionFlags;

import flow.FlowCollector;

import geometry.PackedOffset;

import graphics.PackedColor;

import indication.PressIndicatorNode;

import interaction.FocusGained;
import interaction.FocusLost;
import interaction.HoverEnter;
import interaction.HoverExit;
import interaction.InteractionEvent;
import interaction.PressCancel;
import interaction.PressEvent;
import interaction.PressRelease;
import interaction.PressStart;

import intrinsics.CoroutineSingletons;

import jvm.IntRef;
import jvm.Intrinsics;
import jvm.LambdaBase;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

import lang.Unit;

import lists.InteractionList;

import model.Block;

import nodes.NodeInvalidation;

import refresh.PullRefreshComposables;

import ripple.AlphaSet;
import ripple.AndroidRippleState;
import ripple.RippleContainerFactory;
import ripple.RippleIndicationNode;
import ripple.RippleInvalidator;
import ripple.RippleState;
import ripple.StateLayer;

import selection.AnimateOffsetBlock;

import snapshot.StateCell;

import java.util.ArrayList;
import java.util.List;

// kind selects how each emitted value is handled; first and second are the captured targets.
public final class EmitAdapter implements FlowCollector {
    public final int kind;
    public final Object first;
    public final Object second;

    public EmitAdapter(int kind, Object first, Object second) {
        this.kind = kind;
        this.first = first;
        this.second = second;
    }

    @Override
    public final Object emit(Object value, Continuation continuation) {
        switch (this.kind) {
            // Kind 0 expects first to be a ConstraintsListener and second the tracked Block, and
            // it passes every emitted ConstraintState straight to the listener.
            case 0: {
                ConstraintState constraintState = (ConstraintState) value;
                ((ConstraintsListener) this.first).onConstraintsChanged((Block) this.second, constraintState);
                return Unit.INSTANCE;
            }
            // Kind 1 expects first to be a RippleState, which is cast to AndroidRippleState for
            // press events, and second to be a scope. Press start, release and cancel drive the
            // ripple host view, and any other interaction goes to the state layer.
            case 1: {
                InteractionEvent interaction = (InteractionEvent) value;
                boolean isPress = interaction instanceof PressStart;
                RippleState rippleState = (RippleState) this.first;
                if (isPress) {
                    PressStart press = (PressStart) interaction;
                    AndroidRippleState androidState = (AndroidRippleState) rippleState;
                    RippleContainer container = androidState.rippleContainer;
                    // The container is created from the state's view on the first press and cached
                    // on the state, so later presses reuse it.
                    if (container == null) {
                        container = RippleContainerFactory.createContainer(androidState.view);
                        androidState.rippleContainer = container;
                        Intrinsics.checkNotNull(container);
                    }
                    // After the ripple is added, the host view is stored in rippleHostView, which
                    // is where release and cancel look it up.
                    RippleHostView hostView = container.getRippleHostView(androidState);
                    long rippleSize = androidState.rippleSize;
                    int rippleRadius = androidState.rippleRadius;
                    long color = ((PackedColor) androidState.color.getValue()).value;
                    float pressedAlpha = ((AlphaSet) androidState.rippleAlpha.getValue()).pressedAlpha;
                    RippleInvalidator onInvalidateRipple = androidState.onInvalidateRipple;
                    hostView.addRipple(press, androidState.bounded, rippleSize, rippleRadius, color, pressedAlpha, onInvalidateRipple);
                    androidState.rippleHostView.setValue(hostView);
                } else if (interaction instanceof PressRelease) {
                    PressStart press = ((PressRelease) interaction).press;
                    RippleHostView hostView = (RippleHostView) ((AndroidRippleState) rippleState).rippleHostView.getValue();
                    // If no host view has been stored yet, the release removes nothing.
                    if (hostView != null) {
                        hostView.removeRipple();
                    }
                } else if (interaction instanceof PressCancel) {
                    PressStart press = ((PressCancel) interaction).press;
                    RippleHostView hostView = (RippleHostView) ((AndroidRippleState) rippleState).rippleHostView.getValue();
                    if (hostView != null) {
                        hostView.removeRipple();
                    }
                } else {
                    // Hover, focus and other non-press interactions go to the state layer together
                    // with the scope held in second.
                    rippleState.stateLayer.handleInteraction(interaction, (CoroutineScope) this.second);
                }
                return Unit.INSTANCE;
            }
            // Kind 2 targets a RippleIndicationNode. Press events are handled directly once the
            // node has a valid size, and all other interactions go to its state layer.
            case 2: {
                InteractionEvent interaction = (InteractionEvent) value;
                boolean isPress = interaction instanceof PressEvent;
                RippleIndicationNode node = (RippleIndicationNode) this.first;
                if (isPress) {
                    if (node.hasValidSize) {
                        node.handlePressInteraction((PressEvent) interaction);
                    } else {
                        // Until the node has a valid size, presses are queued in
                        // pendingInteractions instead of being handled.
                        node.pendingInteractions.add(interaction);
                    }
                } else {
                    StateLayer stateLayer = node.stateLayer;
                    // The state layer is built on the first non-press interaction from the node's
                    // bounded flag and rippleAlpha, and the node's draw is invalidated when it is
                    // created.
                    if (stateLayer == null) {
                        LambdaBase rippleAlpha = node.rippleAlpha;
                        boolean bounded = node.bounded;
                        stateLayer = new StateLayer(bounded, (Function0) rippleAlpha);
                        DrawNodes.invalidateDraw(node);
                        node.stateLayer = stateLayer;
                    }
                    stateLayer.handleInteraction(interaction, (CoroutineScope) this.second);
                }
                return Unit.INSTANCE;
            }
            // Kind 3 counts outstanding presses in the IntRef held in first, so overlapping
            // presses are tracked. For example, two starts followed by one release leave the count
            // at 1 and the node still pressed.
            case 3: {
                InteractionEvent interaction = (InteractionEvent) value;
                boolean isPress = interaction instanceof PressStart;
                boolean pressed = true;
                IntRef pressCount = (IntRef) this.first;
                if (isPress) {
                    pressCount.element++;
                } else if (interaction instanceof PressRelease) {
                    pressCount.element--;
                } else if (interaction instanceof PressCancel) {
                    pressCount.element--;
                }
                // A count of zero or below reads as not pressed.
                if (pressCount.element <= 0) {
                    pressed = false;
                }
                PressIndicatorNode indicatorNode = (PressIndicatorNode) this.second;
                // The node is written and invalidated only when the pressed flag actually changes,
                // not on every event.
                if (indicatorNode.pressed != pressed) {
                    indicatorNode.pressed = pressed;
                    NodeInvalidation.invalidate(indicatorNode);
                }
                return Unit.INSTANCE;
            }
            // Kind 4 keeps focus events in the list held in first and publishes to the StateCell
            // in second whether any remain.
            case 4: {
                InteractionEvent interaction = (InteractionEvent) value;
                boolean isFocus = interaction instanceof FocusGained;
                ArrayList interactions = (ArrayList) this.first;
                if (isFocus) {
                    interactions.add(interaction);
                } else if (interaction instanceof FocusLost) {
                    // The event referenced by the FocusLost is removed; any other interaction
                    // leaves the list unchanged but still republishes the flag.
                    interactions.remove(((FocusLost) interaction).focus);
                }
                Boolean hasAny = !interactions.isEmpty();
                ((StateCell) this.second).setValue(hasAny);
                return Unit.INSTANCE;
            }
            // Kind 5 tracks active hover, focus and press interactions in one list, and each end
            // event removes the start event it references.
            case 5: {
                InteractionEvent interaction = (InteractionEvent) value;
                boolean isStart = interaction instanceof HoverEnter || interaction instanceof FocusGained || interaction instanceof PressStart;
                InteractionList active = (InteractionList) this.first;
                if (isStart) {
                    active.add(interaction);
                } else if (interaction instanceof HoverExit) {
                    active.remove(((HoverExit) interaction).enter);
                } else if (interaction instanceof FocusLost) {
                    active.remove(((FocusLost) interaction).focus);
                } else if (interaction instanceof PressRelease) {
                    active.remove(((PressRelease) interaction).press);
                } else if (interaction instanceof PressCancel) {
                    active.remove(((PressCancel) interaction).press);
                }
                Object[] content = active.content;
                int size = active.size;
                // Focus sets bit 1, hover sets bit 2 and press sets bit 4. A hovered and pressed
                // item gives 2 | 4 = 6, and an empty list gives 0.
                int flags = 0;
                InteractionFlags target = (InteractionFlags) this.second;
                // Collapse the still-active interactions into a bit set.
                for (int i = 0; i < size; i++) {
                    InteractionEvent current = (InteractionEvent) content[i];
                    if (current instanceof HoverEnter) {
                        flags |= 2;
                    } else if (current instanceof FocusGained) {
                        flags |= 1;
                    } else if (current instanceof PressStart) {
                        flags |= 4;
                    }
                }
                // The bit set is rebuilt from the whole list on every event, so a duplicate start
                // event sets a bit that is already set and does not change the result.
                target.state.setIntValue(flags);
                return Unit.INSTANCE;
            }
            // Kind 6 treats the emitted number as an index into the list in second, looks up the
            // item with getOrNull, and passes it to the function in first.
            case 6: {
                Object item = CollectionUtils.getOrNull(((Number) value).intValue(), (List) this.second);
                ((Function1) this.first).invoke(item);
                return Unit.INSTANCE;
            }
            // Any other kind moves the AnimatedOffset in first toward the emitted packed offset,
            // either by animating in the scope in second or by snapping.
            default: {
                long targetOffset = ((PackedOffset) value).packedValue;
                AnimatedOffset animation = (AnimatedOffset) this.first;
                boolean currentSpecified = PullRefreshComposables.isSpecified(((PackedOffset) animation.currentValue()).packedValue);
                Object result = Unit.INSTANCE;
                // An animation runs only when both the current and target offsets are specified
                // and their Y values differ. For example, current Y 10 with target Y 40 animates,
                // while a change in X alone, or an unspecified end, snaps instead.
                if (currentSpecified && PullRefreshComposables.isSpecified(targetOffset) && PackedOffset.getY(((PackedOffset) animation.currentValue()).packedValue) != PackedOffset.getY(targetOffset)) {
                    AnimateOffsetBlock block = new AnimateOffsetBlock(animation, targetOffset, null);
                    // The animation is launched as its own coroutine, so emit returns Unit without
                    // waiting for it to finish.
                    CoroutineBuildersKt.launch((CoroutineScope) this.second, null, null, block, 3);
                } else {
                    Object snapped = animation.snapTo(new PackedOffset(targetOffset), continuation);
                    // A suspended snap returns the suspension marker so the caller waits for it;
                    // otherwise the result is Unit.
                    if (snapped == CoroutineSingletons.COROUTINE_SUSPENDED) {
                        result = snapped;
                    }
                }
                return result;
            }
        }
    }
}
