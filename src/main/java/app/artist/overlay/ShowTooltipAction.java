/*
 * Click handler for a tooltip whose BalloonWindow must be a BalloonComposeView. It takes that
 * view's balloon and anchor view, pairs the anchor with zp.n_2.BOTTOM, and, when balloon.b returns
 * true for the anchor, posts an am.h_2 runnable built from the balloon, 12, the view and that
 * pairing.
 */
package app.artist.overlay;

import android.view.View;

import com.skydoves.balloon.Balloon;
import com.skydoves.balloon.compose.BalloonComposeView;
import com.skydoves.balloon.compose.BalloonWindow;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class ShowTooltipAction extends Lambda implements Function0 {
    final BalloonWindow balloonWindow;

    public ShowTooltipAction(BalloonWindow balloonWindow) {
        super(0);
        this.balloonWindow = balloonWindow;
    }

    @Override
    public Object invoke() {
        invoke_2();
        return Unit.INSTANCE;
    }

    public final void invoke_2() {
        // The cast throws ClassCastException for any BalloonWindow that is not a
        // BalloonComposeView.
        BalloonComposeView balloonComposeView = (BalloonComposeView) this.balloonWindow;
        Balloon balloon = balloonComposeView.getBalloon();
        View anchorView = balloonComposeView.getAnchorView();
        // The getClass() call only forces a NullPointerException if balloon is null, before the
        // anchor is checked.
        balloon.getClass();
        Intrinsics.checkNotNullParameter(anchorView, "anchor");
        zp.z_2 anchorPlacement = new zp.z_2(anchorView, zp.n_2.BOTTOM);
        View view = anchorPlacement.a;
        if (balloon.b(view)) {
            // View.post queues the runnable on the view's UI thread, so it runs after the current
            // click handling has returned.
            view.post(new am.h_2(balloon, 12, view, anchorPlacement));
        } else {
            // When balloon.b returns false, nothing is posted; this line only null-checks
            // balloon.e.
            balloon.e.getClass();
        }
    }
}
