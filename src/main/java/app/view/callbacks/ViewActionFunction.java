/*
 * Supplier bound to a view. Mode 0 marks the view for redraw with invalidate, and any other mode
 * returns TmxSpecificSeatGroupAdapter.GroupHolder.a applied to the view.
 */
package app.view.callbacks;

import android.view.View;

import com.dranotix.tickets.common.TmxSpecificSeatGroupAdapter;

import fy.i0_2;

import kotlin.jvm.functions.Function0;

public final class ViewActionFunction implements Function0 {

    public final int mode;
    public final View view;

    public ViewActionFunction(View view, int mode) {
        this.mode = mode;
        this.view = view;
    }

    @Override
    public final Object invoke() {
        switch (mode) {
            case 0 -> {
                view.invalidate();
                // invalidate returns nothing, so a static field is returned instead, because
                // Function0 must return an object.
                return i0_2.a;
            }
            default -> {
                return TmxSpecificSeatGroupAdapter.GroupHolder.a(view);
            }
        }
    }
}
