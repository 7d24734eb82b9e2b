/*
 * Compares and hashes image models. Image requests get field-by-field equality over context, data,
 * memory cache key extras, size resolver, scale and precision, and any other model falls back to
 * plain equality. hashModel mixes the same request fields, so requests judged equal hash alike.
 */
package app.layout2;

import android.content.Context;

import parcel.ParcelableListReader;

import internal.Intrinsics;

import request.ImageRequest;

public final class AsyncImageModelEqualityDelegate {
    public static final AsyncImageModelEqualityDelegate INSTANCE = new AsyncImageModelEqualityDelegate();

    public final boolean isEqualModel(Object modelA, Object modelB) {
        boolean equal;
        if(this == modelB) {
            equal = true;
        }
        else if((modelA instanceof ImageRequest) && (modelB instanceof ImageRequest)) {
            ImageRequest req1 = (ImageRequest) modelA;
            Context context1 = req1.context;
            ImageRequest req2 = (ImageRequest) modelB;
            // Two requests match only when every field listed here matches; other request fields
            // are not consulted, so requests that differ only in them count as equal.
            equal = Intrinsics.areEqual(context1, req2.context) &&
                    req1.data.equals(req2.data) &&
                    Intrinsics.areEqual(null, null) &&
                    req1.memoryCacheKeyExtras.equals(req2.memoryCacheKeyExtras) &&
                    Intrinsics.areEqual(null, null) &&
                    Intrinsics.areEqual(req1.sizeResolver, req2.sizeResolver) &&
                    req1.scale == req2.scale &&
                    req1.precision == req2.precision;
        }
        else {
            equal = Intrinsics.areEqual(modelA, modelB);
        }
        return equal;
    }

    public final int hashModel(Object model) {
        int baseHash;
        if(model instanceof ImageRequest) {
            ImageRequest req = (ImageRequest) model;
            int contextHash = req.context.hashCode() * 31;
            // The running hash of context and data is multiplied by 961, which is 31 squared, and
            // passed with 961 and the extras to combineHash. The result then takes sizeResolver,
            // scale and precision in turn, multiplying by 31 after the first two.
            int pairHash = ParcelableListReader.combineHash((req.data.hashCode() + contextHash) * 961, 961, req.memoryCacheKeyExtras);
            pairHash = (req.sizeResolver.hashCode() + pairHash) * 31;
            pairHash = (req.scale.hashCode() + pairHash) * 31;
            baseHash = req.precision.hashCode() + pairHash;
        }
        else {
            // A null model hashes to 0 instead of throwing.
            baseHash = model != null ? model.hashCode() : 0;
        }
        return baseHash;
    }

    @Override
    public String toString() {
        return "AsyncImageModelEqualityDelegate.Default";
    }
}
