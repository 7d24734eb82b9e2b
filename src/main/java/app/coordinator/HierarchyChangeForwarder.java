/*
 * Adapts hierarchy events for a coordinator layout: it is built with the layout, and each add or
 * remove callback looks up that layout's listener and relays the same parent and child to it.
 */
package app.coordinator;

import android.view.View;
import android.view.ViewGroup;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

// Passes hierarchy changes on to the layout's own listener; a removed child also makes the
// layout re-check its children first.
public final class HierarchyChangeForwarder implements ViewGroup.OnHierarchyChangeListener {

    public final CoordinatorLayout layout;

    public HierarchyChangeForwarder(CoordinatorLayout layout) {
        this.layout = layout;
    }

    @Override
    public final void onChildViewAdded(View parent, View child) {
        CoordinatorLayout coordinatorLayout = this.layout;

        // Read anew on each call, so a listener set or cleared later applies at once; null just
        // skips forwarding.
        ViewGroup.OnHierarchyChangeListener hierarchyChangeListener = coordinatorLayout.mOnHierarchyChangeListener;
        if (hierarchyChangeListener != null) {
            hierarchyChangeListener.onChildViewAdded(parent, child);
        }
    }

    @Override
    public final void onChildViewRemoved(View parent, View child) {
        CoordinatorLayout coordinatorLayout = this.layout;

        // Called even when no listener is set.
        coordinatorLayout.onChildViewsChanged(2);
        ViewGroup.OnHierarchyChangeListener hierarchyChangeListener = coordinatorLayout.mOnHierarchyChangeListener;
        if (hierarchyChangeListener != null) {
            hierarchyChangeListener.onChildViewRemoved(parent, child);
        }
    }
}
