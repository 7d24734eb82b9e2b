/*
 * Resumption state for ArtistOverlayViewModel.loadArtist, keeping the result, the label and one
 * spilled local between suspensions.
 */
package app.artist.overlay;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class ArtistLoadContinuation extends ContinuationImpl {
    Object spill0;
    int label;
    Object result;
    final ArtistOverlayViewModel viewModel;

    public ArtistLoadContinuation(ArtistOverlayViewModel viewModel, Continuation<? super ArtistLoadContinuation> continuation) {
        super((Continuation) continuation);
        this.viewModel = viewModel;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // By the Kotlin coroutine convention, the sign bit marks a resumption, so loadArtist
        // reuses this object instead of wrapping a new one.
        this.label |= Integer.MIN_VALUE;
        return this.viewModel.loadArtist(this);
    }
}
