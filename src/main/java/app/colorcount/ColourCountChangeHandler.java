/*
 * Slider callback that converts the reported float to an int and writes it into the shared
 * colour-count state, returning Unit as Function1 requires.
 */
package app.colorcount;

import androidx.compose.runtime.ParcelableSnapshotMutableIntState;
import fy.Unit;
import k1.e1_2;
import kotlin.jvm.functions.Function1;
import uy.Lambda;

public final class ColourCountChangeHandler extends Lambda implements Function1 {
    final e1_2 numberOfColours;

    @Override
    public Object invoke(Object p1) {
        invoke(((Number) p1).floatValue());
        return Unit.a;
    }

    /**
     * The int cast truncates toward zero, so a slider position of 7.9f stores 7.
     */
    public final void invoke(float it) {
        ((ParcelableSnapshotMutableIntState) this.numberOfColours).l((int) it);
    }

    public ColourCountChangeHandler(e1_2 numberOfColours) {
        super(1);
        this.numberOfColours = numberOfColours;
    }
}
