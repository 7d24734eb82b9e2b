/*
 * Bundles an image loader, an image request and an equality delegate into one value whose equality
 * and hash compare the request through the delegate rather than through the request's own equals.
 * The loader and the delegate are compared directly, and the request is compared only when both of
 * them match.
 */
package app.layout2;

import image.TicketImage;

import internal.Intrinsics;

import request.ImageRequest;

public final class AsyncImageInput {
    public final TicketImage imageLoader;
    public final ImageRequest request;
    public final AsyncImageModelEqualityDelegate modelEqualityDelegate;

    public AsyncImageInput(TicketImage imageLoader,
                           ImageRequest request,
                           AsyncImageModelEqualityDelegate modelEqualityDelegate) {
        this.imageLoader = imageLoader;
        this.request = request;
        this.modelEqualityDelegate = modelEqualityDelegate;
    }

    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (other instanceof AsyncImageInput) {
            AsyncImageInput input = (AsyncImageInput) other;
            // The delegate check comes before isEqualModel, so through short-circuiting the
            // request comparison only runs when both inputs share an equal delegate.
            return Intrinsics.areEqual(this.imageLoader, input.imageLoader) &&
                    Intrinsics.areEqual(this.modelEqualityDelegate, input.modelEqualityDelegate) &&
                    this.modelEqualityDelegate.isEqualModel(this.request, input.request);
        }
        return false;
    }

    public int hashCode() {
        // Uses hashModel for the request so that inputs which equals judges equal get equal
        // hashes; all three fields are dereferenced here, so none may be null.
        int result = this.imageLoader.hashCode();
        result = result * 31 + this.modelEqualityDelegate.hashCode();
        result = result * 31 + this.modelEqualityDelegate.hashModel(this.request);
        return result;
    }

    @Override
    public String toString() {
        return "Input(imageLoader=" + this.imageLoader +
                ", request=" + this.request +
                ", modelEqualityDelegate=" + this.modelEqualityDelegate + ")";
    }
}
