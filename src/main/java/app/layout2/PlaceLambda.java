/*
 * Placement callback that puts one Placeable at the origin of the given scope and returns Unit.
 * Kind 0 uses place, and any other kind uses placeRelative.
 */
package app.layout2;

import lang.Unit;

import kotlin.jvm.functions.Function1;

import layout.LayoutScope;
import layout.Placeable;

public final class PlaceLambda implements Function1 {
    public final int kind;
    public final Placeable target;

    public PlaceLambda(Placeable target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    public Object invoke(Object scope) {
        int kind = this.kind;
        LayoutScope layoutScope = (LayoutScope)scope;
        switch(kind) {
            case 0:
                LayoutScope.place(layoutScope, this.target, 0, 0);
                return Unit.INSTANCE;

            default:
                LayoutScope.placeRelative(layoutScope, this.target, 0, 0);
                return Unit.INSTANCE;
        }
    }
}
