/*
 * Measure policy that does not touch its list of measurables and reports a layout whose width and
 * height are derived from the packed constraints value passed as the third argument. A
 * ModuleInitDispatcher built with 1 is passed as the last layout argument.
 */
package app.layout2;

import androidx.compose.ui.layout.MeasurePolicy;

import app.setup.ModuleInitDispatcher;

import java.util.List;

import layout.MeasureResult;
import layout.MeasureScope;

import unit.ConstraintUtils;

public final class ConstraintsMeasurePolicy implements MeasurePolicy {
    public static final ConstraintsMeasurePolicy INSTANCE = new ConstraintsMeasurePolicy();

    public ConstraintsMeasurePolicy() {
    }

    @Override
    public final MeasureResult measure_3p2s80s(MeasureScope mainAxisMin, List list, long crossAxis) {
        return MeasureScope.layout(mainAxisMin, ConstraintUtils.constraintWidth(crossAxis), ConstraintUtils.constraintHeight(crossAxis), new ModuleInitDispatcher(1));
    }
}
