/*
 * Composes onto a Matrix, recursing up the parent chain, the offsets, scrolls and view transforms
 * that map a descendant's coordinates into the coordinator layout's; a static block creates two
 * per-thread holders.
 */
package app.coordinator;

import android.graphics.Matrix;
import android.view.View;
import android.view.ViewParent;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

public abstract class DescendantMatrix{

    public static final ThreadLocal matrixCache;
    public static final ThreadLocal rectCache;

    // Builds the transform from the view's coordinates into the layout's by walking up its parents.
    public static void accumulateMatrix(final CoordinatorLayout parent, final View view, final Matrix matrix){

        final ViewParent parentView = view.getParent();
        if(parentView instanceof View && parentView != parent){

            final View parentViewLocation = (View)parentView;
            // Ancestors are handled first, so after the pre-multiplications below a point passes
            // through the view's own matrix first and the topmost ancestor's last.
            accumulateMatrix(parent, parentViewLocation, matrix);

            // The parent's scroll shifts its content: a view with top 300 under scrollY 100 lands
            // at 200.
            matrix.preTranslate((float)(-parentViewLocation.getScrollX()),
                                (float)(-parentViewLocation.getScrollY()));
        }

        matrix.preTranslate((float)view.getLeft(), (float)view.getTop());
        if(!view.getMatrix().isIdentity()) matrix.preConcat(view.getMatrix());
    }

    static{
        matrixCache = new ThreadLocal();
        rectCache = new ThreadLocal();
    }
}
