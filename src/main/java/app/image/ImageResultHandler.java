/*
 * Last subscriber step for each fetched URL. It takes the Pair of URL and NetworkResult built by
 * UrlFetchPipeline, removes the URL from the outstanding set, and then either publishes the bitmap
 * or logs the error.
 */
package app.image;

import android.graphics.Bitmap;

import java.net.URL;
import java.util.Set;

import kotlin.Pair;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import logging.LoggingExtensions;

import network.NetworkError;
import network.NetworkResult;
import network.NetworkSuccess;

import rx.operators.SubjectSubscriber;

public final class ImageResultHandler extends Lambda implements Function1 {
    final Set<URL> outstanding;
    final ImageRepository repository;

    @Override
    public Object invoke(Object obj) {
        invoke((Pair) obj);
        return Unit.INSTANCE;
    }

    public final void invoke(Pair pair) {
        Intrinsics.checkNotNullParameter(pair, "<name for destructuring parameter 0>");
        URL url = (URL) pair.component1();
        NetworkResult result = (NetworkResult) pair.component2();
        Set<URL> set = this.outstanding;
        // The removal runs for every result, success or failure, so a later request for the same
        // URL passes UncachedUrlFilter again and a failed fetch can be retried.
        synchronized (set) {
            set.remove(url);
        }
        // A NetworkResult of any other type is neither published nor logged.
        if (result instanceof NetworkSuccess) {
            SubjectSubscriber subjectSubscriber = this.repository.subject;
            Intrinsics.checkNotNullExpressionValue(url, "url");
            subjectSubscriber.onNext(new ImageReadyEvent(url, (Bitmap) ((NetworkSuccess) result).value));
        } else if (result instanceof NetworkError) {
            LoggingExtensions.getLogger(this.repository).log("Failed to fetch image: " + ((NetworkError) result).error.getMessage());
        }
    }

    public ImageResultHandler(Set<URL> set, ImageRepository imageRepository) {
        super(1);
        this.outstanding = set;
        this.repository = imageRepository;
    }
}
