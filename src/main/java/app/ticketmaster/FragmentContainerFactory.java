/*
 * Creates the FragmentContainerView that eventsContainer embeds in Compose, and gives it the view
 * id generated there so that the replace call in AddEventsFragmentAction finds this view as its
 * container.
 */
package app.ticketmaster;

import android.content.Context;
import android.view.ViewGroup;

import androidx.fragment.app.FragmentContainerView;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

/**
 * function lambda class used in "TicketsScreen.eventsContainer"
 */
public final class FragmentContainerFactory extends Lambda implements Function1 {
    /**
     * Comes from View.generateViewId in eventsContainer, which keeps both the id and this factory
     * across passes.
     */
    final int viewId;

    @Override // kotlin.jvm.functions.Function1
    public Object invoke(Object obj) {
        return invoke((Context) obj);
    }

    public final FragmentContainerView invoke(Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        FragmentContainerView fragmentContainerView = new FragmentContainerView(context);
        // The container fills the space given by the interop view.
        fragmentContainerView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        // Without this id the fragment transaction would find no container with the id it is
        // given.
        fragmentContainerView.setId(this.viewId);
        return fragmentContainerView;
    }

    public FragmentContainerFactory(int i) {
        super(1);
        this.viewId = i;
    }
}
