/*
 * Flow collector that forwards each emitted state to an updateState function for its painter, with
 * kind choosing the painter type and the function. Kinds 0 and 1 cast the target to AsyncPainter
 * and call PainterStateUpdater or TicketImageSerializer, and any other kind treats the target as a
 * LegacyPainter and calls StateUpdater. Equality and the hash come from a function reference that
 * is rebuilt on every call, so two collectors are equal when their references are.
 */
package app.layout2;

import lang.Function;
import lang.Unit;

import painter.Painter;

import coroutines.Continuation;

import intrinsics.CoroutineSingletons;

import legacy.LegacyPainter;
import legacy.LegacyState;
import legacy.StateUpdater;

import internal.AdaptedFunctionReference;
import internal.FunctionBase;

import flow.FlowCollector;

public final class StateUpdateAdapter implements FlowCollector, FunctionBase {
    public final int kind;
    public final Painter target;

    public StateUpdateAdapter(Painter target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public Object emit(Object value, Continuation continuation) {
        switch(this.kind) {
            case 0:
                AsyncImageState state = (AsyncImageState)value;
                Object result = PainterStateUpdater.updateState((AsyncPainter) this.target, state, continuation);
                // The suspension marker is returned as is so that the caller suspends; any other
                // result becomes Unit, because emit's result carries no value.
                return result == CoroutineSingletons.COROUTINE_SUSPENDED ? result : Unit.INSTANCE;

            case 1:
                state = (AsyncImageState)value;
                result = TicketImageSerializer.updateState((AsyncPainter) this.target, state, continuation);
                return result == CoroutineSingletons.COROUTINE_SUSPENDED ? result : Unit.INSTANCE;

            default:
                // The default branch expects LegacyState values, so emitting an AsyncImageState
                // here fails the cast.
                LegacyState legacyState = (LegacyState)value;
                result = StateUpdater.updateState((LegacyPainter) this.target, legacyState, continuation);
                return result == CoroutineSingletons.COROUTINE_SUSPENDED ? result : Unit.INSTANCE;
        }
    }

    @Override
    public boolean equals(Object other) {
        boolean equal;
        switch(this.kind) {
            case 0:
                // Any object that is both a FlowCollector and a FunctionBase can compare equal,
                // not just another adapter, as long as the function delegates are equal.
                if (!(other instanceof FlowCollector) || !(other instanceof FunctionBase)) {
                    equal = false;
                }
                else {
                    FunctionBase otherFunction = (FunctionBase) other;
                    equal = this.getFunctionDelegate().equals(otherFunction.getFunctionDelegate());
                }
                return equal;

            case 1:
                if (!(other instanceof FlowCollector) || !(other instanceof FunctionBase)) {
                    equal = false;
                }
                else {
                    FunctionBase otherFunction = (FunctionBase) other;
                    equal = this.getFunctionDelegate().equals(otherFunction.getFunctionDelegate());
                }
                return equal;

            default:
                if (!(other instanceof FlowCollector) || !(other instanceof FunctionBase)) {
                    equal = false;
                }
                else {
                    FunctionBase otherFunction = (FunctionBase) other;
                    equal = this.getFunctionDelegate().equals(otherFunction.getFunctionDelegate());
                }
                return equal;
        }
    }

    @Override
    public Function getFunctionDelegate() {
        Function delegate;
        switch(this.kind) {
            case 0:
                // A new reference is built on each call, so references can only be compared with
                // equals, never by identity. Kinds 0 and 1 pass identical arguments here.
                delegate = new AdaptedFunctionReference(
                        2,
                        (AsyncPainter) this.target,
                        AsyncPainter.class,
                        "updateState",
                        "updateState(Lcoil3/compose/AsyncImagePainter$State;)V",
                4);
                break;

            case 1:
                delegate = new AdaptedFunctionReference(
                        2,
                        (AsyncPainter) this.target,
                        AsyncPainter.class,
                        "updateState",
                        "updateState(Lcoil3/compose/AsyncImagePainter$State;)V",
                4);
                break;

            default:
                delegate = new AdaptedFunctionReference(
                        2,
                        (LegacyPainter) this.target,
                        LegacyPainter.class,
                        "updateState",
                        "updateState(Lcoil/compose/AsyncImagePainter$State;)V",
                4);
        }
        return delegate;
    }

    @Override
    public int hashCode() {
        int hash;
        switch(this.kind) {
            case 0:
                // Hashing goes through the rebuilt reference, which keeps the hash consistent with
                // equals.
                hash = this.getFunctionDelegate().hashCode();
                break;

            case 1:
                hash = this.getFunctionDelegate().hashCode();
                break;

            default:
                hash = this.getFunctionDelegate().hashCode();
        }
        return hash;
    }
}
