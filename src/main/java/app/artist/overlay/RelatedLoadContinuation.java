/*
 * Resumption state for ArtistOverlayViewModel.toggleFavorite, keeping the result, the label and
 * three spilled locals between suspensions.
 */
package app.artist.overlay;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class RelatedLoadContinuation extends ContinuationImpl {
    Object spill0;
    Object spill1;
    Object spill2;
    int label;
    Object result;
    final ArtistOverlayViewModel viewModel;

    public RelatedLoadContinuation(ArtistOverlayViewModel viewModel, Continuation<? super RelatedLoadContinuation> continuation) {
        super((Continuation) continuation);
        this.viewModel = viewModel;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        // Resuming passes null as the second argument, so any value toggleFavorite needs after a
        // suspension has to come from the spill fields.
        return ArtistOverlayViewModel.toggleFavorite(this.viewModel, null, this);
    }
}
