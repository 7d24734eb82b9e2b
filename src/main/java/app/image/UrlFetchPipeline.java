/*
 * Builds the per-URL publisher for ImageRepository's flatMap. CacheLookup runs on the io scheduler
 * and its result is mapped to a NetworkResult, with errors turned into a NetworkError. The result
 * then moves to the main scheduler under a 10-second timeout, later errors are mapped again, and
 * the value is paired with its URL.
 */
package app.image;

import java.net.URL;
import java.util.concurrent.TimeUnit;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import publishers.PublisherExtensions;

import scheduling.SchedulingExtensions;

import rx.operators.MultiplexPublisher;

public final class UrlFetchPipeline extends Lambda implements Function1 {
    final ImageRepository repository;

    @Override
    public Object invoke(Object obj) {
        return invoke((URL) obj);
    }

    public final o50.a_2 invoke(URL url) {
        ImageRepository imageRepository = this.repository;
        Intrinsics.checkNotNullExpressionValue(url, "url");
        imageRepository.getClass();
        // Because the last step pairs each result with url, ImageResultHandler gets the URL back
        // and can clear it from the outstanding set.
        return PublisherExtensions.map(PublisherExtensions.onErrorReturn(PublisherExtensions.timeout(SchedulingExtensions.observeOn(PublisherExtensions.onErrorReturn(PublisherExtensions.map(PublisherExtensions.subscribeOn(new MultiplexPublisher(new CacheLookup(imageRepository, url)), imageRepository.ioScheduler), PipelineToResult.INSTANCE), ThrowableToResult.INSTANCE), imageRepository.mainScheduler), 10L, TimeUnit.SECONDS), ThrowableToErrorResult.INSTANCE), new UrlResultPairer(url));
    }

    public UrlFetchPipeline(ImageRepository imageRepository) {
        super(1);
        this.repository = imageRepository;
    }
}
