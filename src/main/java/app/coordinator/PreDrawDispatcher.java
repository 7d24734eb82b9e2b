package app.coordinator;

import android.view.ViewTreeObserver;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import ui.RotationHolder;

// Pre-draw hook: kind 0 makes the coordinator layout re-check its children; any other kind
// re-applies the view's rotation when it changed since the last draw.
public final class PreDrawDispatcher implements ViewTreeObserver.OnPreDrawListener {

    public final int kind;
    public final Object target;

    public PreDrawDispatcher(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final boolean onPreDraw() {
        switch (kind) {
            case 0:
                ((CoordinatorLayout) target).onChildViewsChanged(0);
                // Returning true lets the draw go ahead.
                return true;
            default: {
                // Every kind other than 0 needs a RotationHolder as target, or the cast throws.
                RotationHolder rotationHolder = (RotationHolder) target;
                float rotation = rotationHolder.view.getRotation();

                // Only a changed rotation triggers an update, so an unchanged frame does no work.
                if (rotationHolder.lastRotation != rotation) {
                    rotationHolder.lastRotation = rotation;
                    rotationHolder.updateFromViewRotation();
                }

                return true;
            }
        }
    }
}
