/*
 * A single Flow whose source and collection strategy depend on kind. Kind 0 combines an array of
 * flows, and kinds 1 and 2 collect an upstream source through a wrapping collector. Any other kind
 * emits the source itself as a single value. Each branch returns the suspension marker if its work
 * suspended, and Unit otherwise.
 */
package app.work.constraints;

import artist.ArtistOverlayViewModel;

import combine.CombineInternal;

import continuation.Continuation;

import coroutines.ScopeImpl;

import flow.Flow;
import flow.FlowCollector;

import holder.HolderCollector;

import intrinsics.CoroutineSingletons;

import keyframes.OffsetPxCollector;

import lang.Unit;

import media.MediaRenderers;

// kind selects which source is collected and how values are forwarded.
public final class FlowAdapter implements Flow {
    public final int kind;
    public final Object source;

    public FlowAdapter(Object obj, int i) {
        this.kind = i;
        this.source = obj;
    }

    @Override
    public final Object collect(FlowCollector flowCollector, Continuation continuation) {
        switch (this.kind) {
            // Kind 0 hands every flow in source to CombineInternal, together with FlowArrayFactory
            // for a ConstraintState array sized to the flow count and a CombineTransform. This
            // runs inside a scope built from the caller's continuation and its context.
            case 0: {
                Flow[] flowArr = (Flow[]) this.source;
                FlowArrayFactory arrayFactory = new FlowArrayFactory(flowArr);
                CombineTransform transform = new CombineTransform(null);
                CombineInternal combineInternal = new CombineInternal(flowArr, arrayFactory, transform, flowCollector, null);
                ScopeImpl scope = new ScopeImpl(continuation.getContext(), continuation, 1);
                Object runScoped = MediaRenderers.runScoped(scope, scope, combineInternal);
                return runScoped == CoroutineSingletons.COROUTINE_SUSPENDED ? runScoped : Unit.INSTANCE;
            }
            case 1: {
                // Kind 1 wraps the downstream collector in OffsetPxCollector before collecting the
                // upstream flow.
                Object collected = ((Flow) this.source).collect(new OffsetPxCollector(flowCollector), continuation);
                return collected == CoroutineSingletons.COROUTINE_SUSPENDED ? collected : Unit.INSTANCE;
            }
            case 2: {
                // Kind 2 collects from an ArtistOverlayViewModel, with HolderCollector wrapping
                // the downstream collector.
                Object collected2 = ((ArtistOverlayViewModel) this.source).collect(new HolderCollector(flowCollector), continuation);
                return collected2 == CoroutineSingletons.COROUTINE_SUSPENDED ? collected2 : Unit.INSTANCE;
            }
            default: {
                // The default kind emits source once, unchanged.
                Object emit = flowCollector.emit(this.source, continuation);
                return emit == CoroutineSingletons.COROUTINE_SUSPENDED ? emit : Unit.INSTANCE;
            }
        }
    }
}
