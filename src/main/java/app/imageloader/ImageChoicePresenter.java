/*
 * Presents an image-choice question. It indexes the spec's options that have images, forwards
 * choose, cancel and select actions to the ChoiceService, and emits an ImageChoiceEvent for each
 * matched selection. Images load through submit: a Size pushed into selectionSubject flows through
 * ImageLoadFunction and the main scheduler into UpdateEmitter. UpdateEmitter publishes
 * id-to-ImageUpdate maps on resultSubject, which getResults returns. getHeight adds the title's
 * measured height to an image area derived from option widths.
 */
package app.imageloader;

import android.net.Uri;

import layout.ChoiceOption;
import layout.ChoiceSpec;
import layout.ClassicExperience;
import app.layout.Image2;
import app.layout.Screen2;
import layout.ScreenInfo;
import app.layout.Text;

import streams.StreamExtensions;

import dsl.ModuleDsl;

import assets.AssetService;

import geometry.Bounds;

import choice.ChoiceService;

import measurement.MeasurementService;

import publisher.Publisher;

import rx.EventEmitter;

import rx.operators.MultiplexPublisher;
import operators.Scheduler;
import rx.operators.SubjectSubscriber;

import components.Size;

import optimization.ImageOptimizer;

import runtime.Intrinsics;

import styles.TextStyles;

import text.TextStyle;

import events.ImageChoiceEvent;
import events.ImageChoiceInfo;
import events.OptionSelection;

import collections.CollectionSizeUtils;
import collections.CollectionUtils;
import collections.MapCapacity;

import lang.Pair;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;

public final class ImageChoicePresenter implements ImageChoiceContract {
    public final AssetService assetService;
    public final ClassicExperience classicExperienceInfo;
    public final EventEmitter classicEventEmitter;
    public final ChoiceService choiceService;
    public final SubjectSubscriber optionsObservable;
    public final MeasurementService measurementService;
    public final ImageOptimizer imageOptimizationService;
    public final Scheduler mainScheduler;
    public final SubjectSubscriber selectionSubject;
    public final SubjectSubscriber resultSubject;
    /**
     * Maps option id to image, only for options with a non-null image, in spec order;
     * ImageLoadFunction starts one load per entry.
     */
    public final LinkedHashMap<String, Image2> imageOptions;
    public final ChoiceSpec spec;
    public final String id;
    public final ScreenInfo screenInfo;
    public final Screen2 screen;
    public final Uri uri;
    public final String sourceId;

    public ImageChoicePresenter(
            String id,
            ChoiceSpec spec,
            MeasurementService measurementService,
            AssetService assetService,
            ImageOptimizer imageOptimizationService,
            Scheduler mainScheduler,
            ChoiceService choiceService,
            EventEmitter classicEventEmitter,
            ScreenInfo screenInfo,
            Screen2 screen,
            ClassicExperience classicExperience,
            Uri uri,
            String sourceId
    ) {
        Intrinsics.checkNotNullParameter((Object) id, "id");
        Intrinsics.checkNotNullParameter((Object) measurementService, "measurementService");
        Intrinsics.checkNotNullParameter((Object) assetService, "assetService");
        Intrinsics.checkNotNullParameter((Object) imageOptimizationService, "imageOptimizationService");
        Intrinsics.checkNotNullParameter((Object) mainScheduler, "mainScheduler");
        Intrinsics.checkNotNullParameter((Object) classicEventEmitter, "classicEventEmitter");
        Intrinsics.checkNotNullParameter((Object) screen, "screen");
        Intrinsics.checkNotNullParameter((Object) classicExperience, "classicExperience");
        this.id = id;
        this.spec = spec;
        this.measurementService = measurementService;
        this.assetService = assetService;
        this.imageOptimizationService = imageOptimizationService;
        this.mainScheduler = mainScheduler;
        this.choiceService = choiceService;
        this.classicEventEmitter = classicEventEmitter;
        this.screenInfo = screenInfo;
        this.screen = screen;
        this.classicExperienceInfo = classicExperience;
        this.uri = uri;
        this.sourceId = sourceId;
        // Carries sizes from submit into the image-loading chain that submit subscribes.
        this.selectionSubject = new SubjectSubscriber();

        // spec and choiceService are dereferenced in this constructor without null checks, so a
        // null for either throws NullPointerException during construction.
        Iterable<ChoiceOption> iterable = this.spec.options;
        ArrayList arrayList = new ArrayList();
        Iterator it = iterable.iterator();
        while (it.hasNext()) {
            Object next = it.next();
            if (((ChoiceOption) next).image != null) {
                arrayList.add(next);
            }
        }
        int capacity = MapCapacity.mapCapacity(CollectionSizeUtils.collectionSizeOrDefault(arrayList, 10));
        // Capacity never drops below 16. If an option id repeats, put keeps the key's first
        // position but stores the later image.
        LinkedHashMap linkedHashMap = new LinkedHashMap(capacity < 16 ? 16 : capacity);
        for (ChoiceOption choiceOption : (List<ChoiceOption>) arrayList) {
            String str = choiceOption.id;
            Image2 image2 = choiceOption.image;
            // Cannot fail, because the filter above kept only options whose image is non-null.
            Intrinsics.checkNotNull((Object) image2);

            Pair pair = new Pair(str, image2);
            linkedHashMap.put(pair.getFirst(), (Image2) pair.getSecond());
        }
        this.imageOptions = linkedHashMap;
        this.resultSubject = new SubjectSubscriber();

        // The options stream is taken from the service rather than created, so getOptions returns
        // the service's own subject.
        this.optionsObservable = this.choiceService.options;
    }

    @Override
    public final Publisher getResults() {
        return this.resultSubject;
    }

    @Override
    public final void chooseOptions(String str, List list) {
        Intrinsics.checkNotNullParameter((Object) str, "id");
        Intrinsics.checkNotNullParameter((Object) list, "optionIds");
        this.choiceService.chooseOptions(str, list);
    }

    @Override
    public final SubjectSubscriber getOptions() {
        return this.optionsObservable;
    }

    @Override
    public final void cancel() {
        this.choiceService.cancel();
    }

    @Override
    public final void select(String str, List list) {
        Intrinsics.checkNotNullParameter((Object) str, "selectedOption");
        Intrinsics.checkNotNullParameter((Object) list, "optionIds");
        // The selection is recorded in the service before the lookup, whether or not the id
        // matches an option.
        this.choiceService.markSelected(str);
        ChoiceOption choiceOption = null;
        ChoiceSpec choiceSpec = this.spec;
        // Linear search for the first option with this id; an option whose id is null makes equals
        // throw.
        Iterator it = choiceSpec.options.iterator();
        while (it.hasNext()) {
            ChoiceOption next = (ChoiceOption) it.next();
            if (next.id.equals(str)) {
                choiceOption = next;
                break;
            }
        }
        // An unknown id emits no event. imageUri is null for an option without an image.
        if (choiceOption != null) {
            String rawValue = choiceOption.label.rawValue;
            Image2 image2 = choiceOption.image;
            String imageUri = image2 != null ? image2.uri.toString() : null;
            this.classicEventEmitter.emit(new ImageChoiceEvent(
                    this.classicExperienceInfo,
                    this.uri,
                    this.screen,
                    this.screenInfo,
                    new OptionSelection(choiceOption.id, rawValue, imageUri),
                    new ImageChoiceInfo(this.id, choiceSpec.title.rawValue),
                    this.sourceId
            ));
        }
    }

    @Override
    public final void submit(Size size) {
        // Builds and subscribes a chain: selectionSubject as a publisher, wrapped in a
        // MultiplexPublisher, flat-mapped through ImageLoadFunction into per-option loads, moved
        // onto mainScheduler, and delivered to UpdateEmitter.
        SubjectSubscriber subjectSubscriber = this.selectionSubject;
        StreamExtensions.subscribe(
                ModuleDsl.observeOn(
                        StreamExtensions.flatMap(
                                new MultiplexPublisher(
                                        StreamExtensions.toPublisher(subjectSubscriber),
                                        2
                                ),
                                new ImageLoadFunction(this)
                        ),
                        this.mainScheduler
                ),
                new UpdateEmitter(this)
        );
        // The size is pushed only after subscribing, so the chain built above receives it.
        subjectSubscriber.onNext(size);
    }

    @Override
    public final String getId() {
        return this.id;
    }

    @Override
    public final float getHeight(Bounds bounds) {
        // Height is the title's text height at the full width plus an image term. options needs at
        // least two entries, or get(1) throws IndexOutOfBoundsException.
        Text text = this.spec.title;
        String str = text.rawValue;
        TextStyle create = TextStyles.create(text.font, text.color, text.alignment);
        float width = bounds.getWidth();
        MeasurementService measurementService = this.measurementService;
        float measureText = MeasurementService.measureText(measurementService, str, create, width);
        ArrayList options = this.spec.options;
        float dpToPx = measurementService.dpToPx(((ChoiceOption) options.get(1)).secondWidth);
        float dpToPx2 = measurementService.dpToPx(40);
        float dpToPx3 = measurementService.dpToPx(((ChoiceOption) CollectionUtils.last((List) options)).lastWidth);
        float width2 = (bounds.getWidth() - dpToPx) / 2;
        // Example with 1 px per dp: width 1000, secondWidth 100, lastWidth 20, title 50. width2 is
        // 450 and the term is 20+40+450=510. Two options give 560; any other count doubles the
        // term to 1070.
        return measureText + (((options.size() == 2 ? dpToPx3 + dpToPx2 + width2 : (dpToPx3 + dpToPx2 + width2) * 2)));
    }

    @Override
    public final ChoiceSpec getSpec() {
        return this.spec;
    }
}
