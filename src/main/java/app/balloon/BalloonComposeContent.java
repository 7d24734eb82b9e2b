/*
 * Builds a Compose content lambda that emits one box-layout node and runs the caller's content
 * inside it. When run, it either skips the group or opens nested groups, remembers a
 * BalloonSizeListener keyed on the balloon view, binds that listener into a padded modifier, and
 * emits the node with a TOP_START measure policy before invoking content. Group starts and ends
 * must stay paired in reverse order, because the composer tracks them as a stack.
 */
package app.balloon;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.node.LayoutNode$a;

import com.skydoves.balloon.compose.BalloonComposeView;

import boxlayout.BoxLayouts;
import boxlayout.BoxMeasurePolicy;

import composelambda.ContentLambda;

import composeruntime.ComposeUtils;
import composeruntime.ComposerEmptySlots;
import composeruntime.LocalValueMap;
import composeruntime.UpdaterScope;

import composeui.Alignments;
import composeui.ModifierCompanion;

import hashing.LongHashing;

import jvminternal.Intrinsics;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import layoutsupport.Materializers;

import modifiers.ModifierExtensions;

import stdlib.Unit;

import uinode.ComposeUiNodes;
import uinode.NodeSetter;
import uinode.NodeSetters;

/** Lays out the balloon content in a padded box and reports its placement to the balloon view. */
public final class BalloonComposeContent implements Function2 {
    public final float horizontalPadding;
    public final float verticalPadding;
    public final BalloonComposeView balloon;
    /**
     * Only handed to BalloonSizeListener, together with the balloon, each time a new listener is
     * created.
     */
    public final int widthFlag;
    /**
     * May be null, in which case the box is emitted with no children.
     */
    public final ContentLambda content;

    public BalloonComposeContent(float horizontalPadding, float verticalPadding, BalloonComposeView balloon, int widthFlag, ContentLambda content) {
        this.horizontalPadding = horizontalPadding;
        this.verticalPadding = verticalPadding;
        this.balloon = balloon;
        this.widthFlag = widthFlag;
        this.content = content;
    }

    @Override
    public final Object invoke(Object composerArg, Object p1) {
        Composer composer = (Composer) composerArg;
        // When the low two bits of the change flags equal 2, no argument changed. If composer.q()
        // also allows skipping, z() jumps over the whole group, so no node is emitted or updated.
        if ((((Number) p1).intValue() & 3) == 2 && composer.q()) {
            composer.z();
        } else {
            // The two padding fields and the mask 10 go to a_2.m, applied on top of the modifier
            // ModifierExtensions.alpha returns for 0.0F.
            Modifier modifier = androidx.compose.foundation.layout.a_2.m(ModifierExtensions.alpha(ModifierCompanion.INSTANCE, 0.0F), this.horizontalPadding, 0.0F, this.verticalPadding, 0.0F, 10);
            composer.startReplaceableGroup(1353887432);
            BalloonComposeView balloon = this.balloon;
            // P reports whether balloon differs from the value recorded in the last composition,
            // and e reads the remembered slot. The listener is rebuilt and stored with H only when
            // the balloon changed or the slot is still empty, so the same instance survives
            // recompositions.
            boolean changed = composer.P(balloon);
            Object remembered = composer.e();
            if (changed || remembered == ComposerEmptySlots.EMPTY) {
                remembered = new BalloonSizeListener(this.widthFlag, balloon);
                composer.H(remembered);
            }
            Function1 listener = (Function1) remembered;
            // Closes the group opened for the remembered listener.
            composer.M();
            Modifier placedModifier = androidx.compose.ui.layout.a_2.d(modifier, listener);
            composer.startReplaceableGroup(733328855);
            BoxMeasurePolicy measurePolicy = BoxLayouts.rememberMeasurePolicy(Alignments.TOP_START, composer, 0);
            composer.startReplaceableGroup(-1323940314);
            int keyHash = composer.I();
            LocalValueMap localMap = composer.D();
            ComposeUiNodes.COMPANION.getClass();
            LayoutNode$a constructor = NodeSetters.CONSTRUCTOR;
            ComposableLambda materializer = Materializers.materializerOf(placedModifier);
            // Emitting a node needs an applier. Without one, invalidApplier is called and the
            // throw stops the branch from continuing.
            if (composer.t() == null) {
                ComposeUtils.invalidApplier();
                throw null;
            }
            composer.p();
            // On first insertion l() is true and the node is created through the constructor
            // setter; otherwise F() reuses the node already in the slot table.
            if (composer.l()) {
                composer.v(constructor);
            } else {
                composer.F();
            }
            // The measure policy and local map are passed with their setters on every pass;
            // ComposeUtils.setNodeValue decides what to write.
            ComposeUtils.setNodeValue(composer, measurePolicy, NodeSetters.SET_MEASURE_POLICY);
            ComposeUtils.setNodeValue(composer, localMap, NodeSetters.SET_LOCAL_MAP);
            NodeSetter setKeyHash = NodeSetters.SET_COMPOSITE_KEY_HASH;
            // The composite key hash is written only when inserting or when the stored value
            // differs from keyHash.
            if (composer.l() || !Intrinsics.areEqual(composer.e(), keyHash)) {
                LongHashing.updateCompositeKeyHash(keyHash, composer, keyHash, setKeyHash);
            }
            LongHashing.invokeMaterializer(0, materializer, new UpdaterScope(composer), composer, 2058660585);
            composer.startReplaceableGroup(1966222161);
            ContentLambda content = this.content;
            // A null content leaves the box empty.
            if (content != null) {
                content.invoke(composer, Integer.valueOf(0));
            }
            // These closes must match the opens above in number and in reverse order. N is the one
            // that finishes the node started by p().
            composer.M();
            composer.M();
            composer.N();
            composer.M();
            composer.M();
        }
        return Unit.INSTANCE;
    }
}
