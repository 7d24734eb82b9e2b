/*
 * Looks up the bitmap for one URL and wraps the outcome for publishing. invoke reads the memory
 * cache held by the repository's caching stage. On a miss it asks that stage's wrapped loader. The
 * two caught exception types become a PipelineFailure, and the resulting PipelineResult is wrapped
 * in a MultiplexPublisher.
 */
package app.image;

import android.graphics.Bitmap;
import android.util.LruCache;

import caching.CachingStage;

import java.net.URL;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

import pipeline.PipelineStage;

import rx.operators.MultiplexPublisher;

public final class CacheLookup extends Lambda implements Function0 {
    final ImageRepository repository;
    final URL url;

    // Serves the bitmap from the memory cache when present, otherwise asks the wrapped stage.
    @Override
    public final o50.a_2 invoke() {
        PipelineStage loader = this.repository.loader;
        URL url = this.url;
        // These casts depend on the nesting built in ImageRepository: loader.wrapped must be a
        // CachingStage and its wrapped value a PipelineStage, or ClassCastException is thrown
        // here.
        CachingStage cachingStage = (CachingStage) loader.wrapped;
        LruCache cache = (BitmapCache) cachingStage.cache;
        PipelineResult result;
        try {
            if (false) {
                throw (PipelineException) null;
            }
            // The cache is read once, so the entry that was checked is the entry that is served.
            Object cached = cache.get(url);
            if (cached == null) {
                result = ((PipelineStage) cachingStage.wrapped).request(url);
            } else {
                result = new PipelineSuccess(cached);
            }
        } catch (PipelineException e) {
            Throwable reason = e.getReason();
            result = new PipelineFailure(reason);
        } catch (IllegalStateException e) {
            result = new PipelineFailure(e);
        }
        // Only a success carries a bitmap to prepare; exceptions of any type other than the two
        // caught above propagate out of invoke.
        if (result instanceof PipelineSuccess) {
            ((Bitmap) ((PipelineSuccess) result).value).prepareToDraw();
        }
        return new MultiplexPublisher(result, 7);
    }

    public CacheLookup(ImageRepository imageRepository, URL url) {
        super(0);
        this.repository = imageRepository;
        this.url = url;
    }
}
