/*
 * Wires the image loading flow. A URL pushed into requests is dropped if it is already
 * outstanding; otherwise it is recorded in a shared set and fetched through UrlFetchPipeline. The
 * URL and its result then go to ImageResultHandler, which clears the set entry and emits an
 * ImageReadyEvent on subject for successes.
 */
package app.image;

import caching.CachingStage;

import java.net.URL;
import java.util.LinkedHashSet;

import kotlin.jvm.internal.Intrinsics;

import pipeline.PipelineStage;

import publishers.PublisherExtensions;

import rx.operators.FilterPublisher;
import streams.StreamScheduler;
import rx.operators.SubjectSubscriber;

public final class ImageRepository implements ImageService {
    public final StreamScheduler ioScheduler;
    public final StreamScheduler mainScheduler;
    public final PipelineStage loader;
    public final SubjectSubscriber subject;
    public final SubjectSubscriber requests;

    public ImageRepository(ImageDownloader imageDownloader, StreamScheduler ioScheduler, StreamScheduler mainThreadScheduler) {
        Intrinsics.checkNotNullParameter(imageDownloader, "imageDownloader");
        Intrinsics.checkNotNullParameter(ioScheduler, "ioScheduler");
        Intrinsics.checkNotNullParameter(mainThreadScheduler, "mainThreadScheduler");
        this.ioScheduler = ioScheduler;
        this.mainScheduler = mainThreadScheduler;
        // CacheLookup casts this outer stage's wrapped value to CachingStage and that stage's
        // wrapped value to PipelineStage, so this nesting order must be kept.
        this.loader = new PipelineStage(new CachingStage(new PipelineStage(new PipelineStage(imageDownloader), 11)), 10);
        // The requests subject is the URL input for the subscription below; subject is a
        // separate output subject.
        this.requests = new SubjectSubscriber();
        this.subject = new SubjectSubscriber();
        // The filter, the adder and the result handler all share this set, and each locks on the
        // set itself before touching it.
        LinkedHashSet<URL> linkedHashSet = new LinkedHashSet<>();
        // Skip URLs already in flight, mark the rest outstanding, fetch them and publish the results.
        PublisherExtensions.subscribe(PublisherExtensions.flatMap(new FilterPublisher(PublisherExtensions.filter(this.requests, new UncachedUrlFilter(linkedHashSet)), new OutstandingAdder(linkedHashSet), 4), new UrlFetchPipeline(this)), new ImageResultHandler(linkedHashSet, this));
    }
}
