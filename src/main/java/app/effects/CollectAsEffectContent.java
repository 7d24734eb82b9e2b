/*
 * Captures the arguments of a collectAsEffect call so the composition can replay it. The
 * two-argument invoke unboxes the flags and runs the typed invoke, which calls
 * FlowEffects.collectAsEffect again with the stored flow, key, context and block.
 */
package app.effects;

import androidx.compose.runtime.Composer;

import composeruntime.ComposeUtils;

import coroutines.Continuation;
import coroutines.CoroutineContext;

import flow.Flow;

import flowcompose.FlowEffects;

import jvminternal.Lambda;

import kotlin.jvm.functions.Function2;

import stdlib.Unit;

/** Recomposition lambda that calls collectAsEffect again with the captured arguments. */
public final class CollectAsEffectContent extends Lambda implements Function2 {
    final Flow flow;
    final CoroutineContext context;
    final Function2<Object, Continuation<? super Unit>, Object> block;
    final int changed;
    final int defaultMask;
    final Object key;

    @Override
    public Object invoke(Object composer, Object num) {
        invoke((Composer) composer, ((Number) num).intValue());
        return Unit.INSTANCE;
    }

    public CollectAsEffectContent(Flow f, Object obj, CoroutineContext coroutineContext, Function2<Object, ? super Continuation<? super Unit>, ? extends Object> function2, int changed, int defaultMask) {
        // Arity 2 matches the composer and flags arguments.
        super(2);
        this.flow = f;
        this.key = obj;
        this.context = coroutineContext;
        // The double cast only relaxes the generic bounds; the same function object is stored.
        this.block = (Function2<Object, Continuation<? super Unit>, Object>) (Function2) function2;
        this.changed = changed;
        this.defaultMask = defaultMask;
    }

    public final void invoke(Composer composer, int i) {
        // ORs 1 into the stored changed flags before updateChangedFlags; the i passed to this
        // invoke is not read.
        FlowEffects.collectAsEffect(flow, key, context, block, composer, ComposeUtils.updateChangedFlags(changed | 1), defaultMask);
    }
}
