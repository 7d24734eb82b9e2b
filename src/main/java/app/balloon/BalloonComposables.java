/*
 * Builds a balloon from a builder next to caller-supplied anchor content in Compose. BalloonHost
 * creates one ComposeView and one BalloonComposeView. While balloon content exists and no layout
 * info is set, it composes a separate measuring block. It then places the ComposeView and the
 * anchor content together in one layout node. Most objects it creates are made only when the
 * composer's e() returns the value held in emptySlot or a change check fires; otherwise the value
 * read from e() is reused. BalloonLayout wraps caller content in one layout node with a shared
 * measure policy, and both functions store a restart lambda holding their own arguments.
 */
package app.balloon;

import android.content.Context;
import android.content.res.Configuration;
import android.view.View;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.layout.MeasurePolicy;
import androidx.compose.ui.node.LayoutNode$a;
import androidx.compose.ui.platform.AndroidCompositionLocals_androidKt;
import androidx.compose.ui.platform.ComposeView;
import androidx.compose.ui.semantics.SemanticsPropertyKey;

import app.di.modules.DeclarationDispatcher;
import app.dispatch.SwitchRunnable;

import cl.t1_2;

import com.skydoves.balloon.compose.BalloonComposeView;

import fy.i0_2;

import java.util.UUID;

import k0.v_2;

import k1.g1_2;
import k1.l2_2;
import k1.o1_2;
import k1.u1_2;
import k1.z0;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import p6.t0_2;

import s2.r1_2;

import v2.i3_2;

import y3.q0_2;
import y3.y_2;

public abstract class BalloonComposables {
    /**
     * Semantics key named "IsBalloon"; the ModuleDefinitionDispatcher(0) instance is its merge
     * function, used when two nodes carrying this key are merged.
     */
    public static final SemanticsPropertyKey isBalloonKey = new SemanticsPropertyKey<>("IsBalloon", new ModuleDefinitionDispatcher(0));

    /**
     * function2 is the balloon content; when it is null no content lambda is attached to the
     * balloon view and the measuring block is never composed. function22 is the anchor content and
     * is called with the created BalloonComposeView. On the running path the function1 and
     * function12 arguments are replaced by cached DeclarationDispatcher(1) and (2); they reach
     * only the restart lambda on the skip path.
     */
    public static final void BalloonHost(Modifier modifier, zp.j_2 builder, Function1 function1, Function1 function12, s1.e_2 function2, s1.e_2 function22, Composer composer, final int i) {
        uy.k_2.g(builder, "builder");
        Function1 function13;
        Function1 function14;
        Composer composer2;
        Composer composerStartRestartGroup = composer.startRestartGroup(714093085);
        // 0x92493 is 599187, so the test asks for every masked bit except the lowest to be set.
        // The constant 0x6d80 supplies 0x2480 of them, and an unchanged builder (16) supplies
        // 0x10, so i must bring 0x2, 0x10000 and 0x80000 with 0x1 clear. A changed builder adds
        // 32, which lies outside the mask and leaves 0x10 unset, so the body then always runs.
        if (((i | (composerStartRestartGroup.P(builder) ? 32 : 16) | 0x6d80) & 0x92493) == 599186 && composerStartRestartGroup.q()) {
            // Skip path: the incoming callbacks are kept so the restart lambda at the end receives
            // them unchanged.
            composerStartRestartGroup.z();
            function13 = function1;
            function14 = function12;
            composer2 = composerStartRestartGroup;
        } else {
            // Each cached value below follows one pattern: read e(), compare with this emptySlot
            // object (sometimes also a change check), create and store with H() only on a match,
            // then close the group with M().
            z0 emptySlot = k1.m_2.a;
            composerStartRestartGroup.startReplaceableGroup(517812397);
            Object firstCallback = composerStartRestartGroup.e();
            if (firstCallback == emptySlot) {
                // The two DeclarationDispatcher variants stand in for function1 and function12 on
                // this path: function13 is later posted with the ComposeView, and function14 goes
                // into BalloonContentEffect.
                firstCallback = new DeclarationDispatcher(1);
                composerStartRestartGroup.H(firstCallback);
            }
            function13 = (Function1) firstCallback;
            composerStartRestartGroup.M();
            composerStartRestartGroup.startReplaceableGroup(517814317);
            Object secondCallback = composerStartRestartGroup.e();
            if (secondCallback == emptySlot) {
                secondCallback = new DeclarationDispatcher(2);
                composerStartRestartGroup.H(secondCallback);
            }
            function14 = (Function1) secondCallback;
            composerStartRestartGroup.M();
            // The host View read here is the source from which the new ComposeView takes its
            // values just below.
            Context context = (Context) composerStartRestartGroup.A(AndroidCompositionLocals_androidKt.b_4);
            final View view = (View) composerStartRestartGroup.A(AndroidCompositionLocals_androidKt.f_3);
            composerStartRestartGroup.startReplaceableGroup(517820946);
            Object cachedComposeView = composerStartRestartGroup.e();
            if (cachedComposeView == emptySlot) {
                // Created once per cached slot. The helper pairs on the next three lines each read
                // a value from the host view and set it on the new ComposeView. The post then
                // queues SwitchRunnable variant 2 with function13 and the view, so that work runs
                // later rather than during this composition call.
                ComposeView composeView = new ComposeView(context, null, 6, 0);
                t0_2.l(composeView, t0_2.f(view));
                t0_2.m(composeView, t0_2.g(view));
                t1_2.H0(composeView, t1_2.m0(view));
                composeView.post(new SwitchRunnable(2, function13, composeView));
                composerStartRestartGroup.H(composeView);
                cachedComposeView = composeView;
            }
            final ComposeView composeView2 = (ComposeView) cachedComposeView;
            composerStartRestartGroup.M();
            final k1.p_2 compositionContext = composerStartRestartGroup.J();
            // ContentStateLambda receives contentState rather than function2 itself, so the lambda
            // built once below reads the content through this holder.
            final g1_2 contentState = k1.s_2.y(function2, composerStartRestartGroup);
            // z records whether balloon content was given; it decides both whether the balloon
            // view gets a content lambda and whether the measuring block further down runs.
            boolean z = function2 != null;
            Object[] inputs = new Object[0];
            composerStartRestartGroup.startReplaceableGroup(517839392);
            Object idFactory = composerStartRestartGroup.e();
            if (idFactory == emptySlot) {
                idFactory = new ModuleProvider(0);
                composerStartRestartGroup.H(idFactory);
            }
            composerStartRestartGroup.M();
            // The UUID comes from lh.e_2.P with an empty inputs array and the cached
            // ModuleProvider(0) factory, and is the last constructor argument of
            // BalloonComposeView.
            UUID uuid = (UUID) lh.e_2.P(inputs, null, null, (Function0) idFactory, composerStartRestartGroup, 3072, 6);
            composerStartRestartGroup.startReplaceableGroup(517841366);
            boolean changed = composerStartRestartGroup.P(null);
            Object cachedBalloonView = composerStartRestartGroup.e();
            // The view is rebuilt only when P(null) reports true or nothing is cached. The
            // builder, the content flag and the UUID are read only at construction, so later
            // changes to them do not reach an existing balloon view.
            if (changed || cachedBalloonView == emptySlot) {
                uy.k_2.d(uuid);
                BalloonComposeView balloonComposeView = new BalloonComposeView(composeView2, z, builder, uuid);
                // Without content, no composable is attached to the balloon view.
                if (z) {
                    balloonComposeView.i(compositionContext, ComposableLambdaKt.composableLambdaInstance(-1941258500, true, new ContentStateLambda(contentState, 0)));
                }
                composerStartRestartGroup.H(balloonComposeView);
                cachedBalloonView = balloonComposeView;
            }
            final BalloonComposeView balloonComposeView2 = (BalloonComposeView) cachedBalloonView;
            composerStartRestartGroup.M();
            i0_2 unit = i0_2.a;
            composerStartRestartGroup.startReplaceableGroup(517855466);
            boolean balloonChanged = composerStartRestartGroup.P(balloonComposeView2);
            Object effect = composerStartRestartGroup.e();
            // A new BalloonContentEffect holding function14 and the balloon view is made only when
            // P(balloonComposeView2) reports true or nothing is cached. It is then handed to
            // k1.s_2.f with the i0_2.a unit as key.
            if (balloonChanged || effect == emptySlot) {
                effect = new BalloonContentEffect(function14, balloonComposeView2, null);
                composerStartRestartGroup.H(effect);
            }
            composerStartRestartGroup.M();
            k1.s_2.f(composerStartRestartGroup, unit, (Function2) effect);
            composerStartRestartGroup.startReplaceableGroup(517859091);
            // Runs only while content exists and the balloon view's layout info value is still
            // null; once that value is set, this block is no longer composed.
            if (z && balloonComposeView2.getBalloonLayoutInfo$balloon_compose_release().getValue() == null) {
                Configuration configuration = (Configuration) composerStartRestartGroup.A(AndroidCompositionLocals_androidKt.a_5);
                u3.b_2 density = (u3.b_2) composerStartRestartGroup.A(i3_2.f);
                composerStartRestartGroup.startReplaceableGroup(517863799);
                Object cachedWidth = composerStartRestartGroup.e();
                if (cachedWidth == emptySlot) {
                    // Screen width is configuration.screenWidthDp passed through density.W and
                    // truncated by the int cast; for example, a result of 1080.6 becomes 1080. It
                    // is computed only on the first pass.
                    cachedWidth = Integer.valueOf((int) density.W(configuration.screenWidthDp));
                    composerStartRestartGroup.H(cachedWidth);
                }
                composerStartRestartGroup.M();
                final int screenWidth = ((Number) cachedWidth).intValue();
                composerStartRestartGroup.startReplaceableGroup(517867195);
                Object cachedHorizontal = composerStartRestartGroup.e();
                if (cachedHorizontal == emptySlot) {
                    // The horizontal extra is builder.d + builder.i passed through density.I; for
                    // example, fields of 8 and 12 give I(20). The vertical one below sums
                    // builder.f and builder.h the same way. Both values are read only when first
                    // cached.
                    cachedHorizontal = new u3.e_2(density.I(builder.d + builder.i));
                    composerStartRestartGroup.H(cachedHorizontal);
                }
                final float f = ((u3.e_2) cachedHorizontal).d;
                composerStartRestartGroup.M();
                composerStartRestartGroup.startReplaceableGroup(517870653);
                Object cachedVertical = composerStartRestartGroup.e();
                if (cachedVertical == emptySlot) {
                    cachedVertical = new u3.e_2(density.I(builder.f + builder.h));
                    composerStartRestartGroup.H(cachedVertical);
                }
                final float f2 = ((u3.e_2) cachedVertical).d;
                composerStartRestartGroup.M();
                // The measuring content receives both sums, the balloon view, the width and
                // function2, and is given to y_2.b with q0_2(57, 0).
                y_2.b(null, 0L, null, new q0_2(57, 0), ComposableLambdaKt.composableLambda(composerStartRestartGroup, -1416096571, true, new BalloonComposeContent(f, f2, balloonComposeView2, screenWidth, function2)), composerStartRestartGroup, 27648, 7);
            }
            // Closes the group opened before the content check on both paths of that check, so the
            // group structure is the same whether or not the block ran.
            composerStartRestartGroup.M();
            composerStartRestartGroup.startReplaceableGroup(517908798);
            boolean composeViewChanged = composerStartRestartGroup.k(composeView2);
            Object layoutCallback = composerStartRestartGroup.e();
            // ViewLambda variant 0 over the ComposeView is attached to the caller's modifier
            // through layout.a_2.e, giving modifierE for the outer node.
            if (composeViewChanged || layoutCallback == emptySlot) {
                layoutCallback = new ViewLambda(composeView2, 0);
                composerStartRestartGroup.H(layoutCallback);
            }
            composerStartRestartGroup.M();
            Modifier modifierE = androidx.compose.ui.layout.a_2.e(modifier, (Function1) layoutCallback);
            composer2 = composerStartRestartGroup;
            composer2.startReplaceableGroup(733328855);
            // From here to the closing calls, the body emits one layout node built from the
            // measure policy derived from w1.b_2.d, the current local map and the composite key
            // hash. The ComposeView and the anchor content are composed inside that node.
            v_2 measurePolicy = k0.r_2.f(w1.b_2.d, composer2, 0);
            composer2.startReplaceableGroup(-1323940314);
            int compositeKeyHash = composer2.I();
            o1_2 localMap = composer2.D();
            u2.s_2.E0.getClass();
            LayoutNode$a nodeFactory = u2.r_2.b;
            ComposableLambda materializer = r1_2.h(modifierE);
            // If t() returns null, k1.s_2.q() is called and then throw null raises a
            // NullPointerException, so nothing after this point runs in that case.
            if (composer2.t() == null) {
                k1.s_2.q();
                throw null;
            }
            composer2.p();
            // When l() is true a node is created from nodeFactory through v(); otherwise F() is
            // called, and the setters below run in both cases.
            if (composer2.l()) {
                composer2.v(nodeFactory);
            } else {
                composer2.F();
            }
            k1.s_2.z(composer2, measurePolicy, u2.r_2.f);
            k1.s_2.z(composer2, localMap, u2.r_2.e);
            u2.l_2 setCompositeKeyHash = u2.r_2.h;
            // The key hash is written when l() is true or when the value read from e() differs
            // from compositeKeyHash; for example, a stored 7 against a hash of 9 triggers the
            // write.
            if (composer2.l() || !uy.k_2.b(composer2.e(), Integer.valueOf(compositeKeyHash))) {
                j9.a_2.w(compositeKeyHash, composer2, compositeKeyHash, setCompositeKeyHash);
            }
            j9.a_2.x(0, materializer, new l2_2(composer2), composer2, 2058660585);
            Modifier modifierB = androidx.compose.foundation.layout.b_2.a.b();
            composer2.startReplaceableGroup(1353919352);
            boolean composeViewChanged2 = composer2.k(composeView2);
            Object viewFactory = composer2.e();
            // ViewLambda variant 1 over the same ComposeView is the factory passed to
            // viewinterop.a_2.a, which places the single cached ComposeView in this node with
            // modifierB.
            if (composeViewChanged2 || viewFactory == emptySlot) {
                viewFactory = new ViewLambda(composeView2, 1);
                composer2.H(viewFactory);
            }
            composer2.M();
            androidx.compose.ui.viewinterop.a_2.a((Function1) viewFactory, modifierB, null, composer2, 0, 4);
            // The anchor content receives the balloon view as its first argument, with 48 as its
            // change flags, and is composed after the ComposeView inside the same node.
            function22.invoke(balloonComposeView2, composer2, Integer.valueOf(48));
            // These four calls close, in reverse order, what was opened from the outer group
            // onward; adding or removing a group above means changing them to match.
            composer2.M();
            composer2.N();
            composer2.M();
            composer2.M();
            composer2.startReplaceableGroup(517918612);
            boolean viewsChanged = composer2.P(balloonComposeView2) | composer2.k(composeView2);
            Object disposeCallback = composer2.e();
            // DispatchingFunction1 variant 0 holds both views and is rebuilt when either change
            // check fires; k1.s_2.d receives it with a null key.
            if (viewsChanged || disposeCallback == emptySlot) {
                disposeCallback = new DispatchingFunction1(0, balloonComposeView2, composeView2);
                composer2.H(disposeCallback);
            }
            composer2.M();
            k1.s_2.d(null, (Function1) disposeCallback, composer2);
        }
        // Runs after both paths. The scope's d field gets a ComposableContent holding every
        // argument and i, with the callbacks in use for this pass: the cached dispatchers, or the
        // original ones on the skip path.
        u1_2 scope = composer2.u();
        if (scope != null) {
            scope.d = new ComposableContent(modifier, builder, function13, function14, function2, function22, i);
        }
    }

    /**
     * Wraps composableLambda in one layout node measured by DefaultMeasurePolicy.INSTANCE with the
     * given modifier; composableLambda is invoked with 6 as its change flags.
     */
    public static final void BalloonLayout(Modifier modifier, ComposableLambda composableLambda, Composer composer, final int i) {
        Composer composerStartRestartGroup = composer.startRestartGroup(-1130020662);
        // The body runs unless the masked flags equal 18 and q() is true. The modifier adds 4 when
        // P reports a change and 2 when not, and mask 19 drops the 4. For example, i = 16 with an
        // unchanged modifier gives 18 and may skip, while i = 17 gives 19 and always runs.
        if ((((composerStartRestartGroup.P(modifier) ? 4 : 2) | i) & 19) != 18 || !composerStartRestartGroup.q()) {
            composerStartRestartGroup.startReplaceableGroup(222677961);
            Object cachedPolicy = composerStartRestartGroup.e();
            if (cachedPolicy == k1.m_2.a) {
                // The policy is a single shared instance, so it is stored once and read back on
                // later passes.
                cachedPolicy = DefaultMeasurePolicy.INSTANCE;
                composerStartRestartGroup.H(cachedPolicy);
            }
            MeasurePolicy policy = (MeasurePolicy) cachedPolicy;
            composerStartRestartGroup.M();
            composerStartRestartGroup.startReplaceableGroup(-1323940314);
            int compositeKeyHash = composerStartRestartGroup.I();
            o1_2 localMap = composerStartRestartGroup.D();
            u2.s_2.E0.getClass();
            LayoutNode$a nodeFactory = u2.r_2.b;
            ComposableLambda materializer = r1_2.h(modifier);
            // Same null check as in BalloonHost: q() followed by throw null.
            if (composerStartRestartGroup.t() == null) {
                k1.s_2.q();
                throw null;
            }
            composerStartRestartGroup.p();
            if (composerStartRestartGroup.l()) {
                composerStartRestartGroup.v(nodeFactory);
            } else {
                composerStartRestartGroup.F();
            }
            k1.s_2.z(composerStartRestartGroup, policy, u2.r_2.f);
            k1.s_2.z(composerStartRestartGroup, localMap, u2.r_2.e);
            u2.l_2 setCompositeKeyHash = u2.r_2.h;
            if (composerStartRestartGroup.l() || !uy.k_2.b(composerStartRestartGroup.e(), Integer.valueOf(compositeKeyHash))) {
                j9.a_2.w(compositeKeyHash, composerStartRestartGroup, compositeKeyHash, setCompositeKeyHash);
            }
            j9.a_2.x(0, materializer, new l2_2(composerStartRestartGroup), composerStartRestartGroup, 2058660585);
            composableLambda.invoke(composerStartRestartGroup, Integer.valueOf(6));
            composerStartRestartGroup.M();
            composerStartRestartGroup.N();
            composerStartRestartGroup.M();
        } else {
            composerStartRestartGroup.z();
        }
        // The restart lambda is ComposableDispatcher variant 0 holding the modifier, the content
        // and i.
        u1_2 scope = composerStartRestartGroup.u();
        if (scope != null) {
            scope.d = new ComposableDispatcher(modifier, composableLambda, i, 0);
        }
    }
}
