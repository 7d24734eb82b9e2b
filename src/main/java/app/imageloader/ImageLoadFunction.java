/*
 * Turns one timestamped Size into a publisher of every option image. For each imageOptions entry
 * it builds a resized image URL, loads it through the asset service, and maps the bitmap to an
 * (id, ImageUpdate) pair with BitmapToUpdate. The per-option publishers go, with MapCombiner, to a
 * PublisherFactory. The presenter's submit chain flat-maps that factory's output and hands it to
 * UpdateEmitter.
 */
package app.imageloader;

import collections.MapUtils;

import components.Size;

import app.image.PublisherFactory;

import java.net.URL;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;

import kotlin.jvm.functions.Function1;

import lang.Pair;

import app.layout.Image2;

import operators.Timestamped;

import optimization.ImageOptimizer;

import publisher.Publisher;

import runtime.Intrinsics;
import runtime.LambdaBase;

import streams.StreamExtensions;

import ui.Icons;

public final class ImageLoadFunction extends LambdaBase implements Function1 {
    final ImageChoicePresenter presenter;

    public ImageLoadFunction(ImageChoicePresenter presenter) {
        super(1);
        this.presenter = presenter;
    }

    @Override
    public Object invoke(Object o) {
        return invoke((Timestamped) o);
    }

    /**
     * The item's value is the Size; its timestamp is passed to each BitmapToUpdate to decide
     * whether to fade.
     */
    public final Publisher invoke(Timestamped timestamped) {
        try {
            Intrinsics.checkNotNullParameter(timestamped, "<name for destructuring parameter 0>");
            Size component1 = (Size) timestamped.value;
            long component2 = timestamped.timestamp;
            ImageChoicePresenter imageChoicePresenter = this.presenter;
            LinkedHashMap imageOptions = imageChoicePresenter.imageOptions;
            // Empty imageOptions yields an empty list, which still goes to PublisherFactory.
            ArrayList arrayList = new ArrayList(imageOptions.size());
            Iterator it = imageOptions.entrySet().iterator();
            while (it.hasNext()) {
                Map.Entry entry = (Map.Entry) it.next();
                // Pixel sizes depend only on the Size, so every option is requested at the same
                // width and height.
                int b = Icons.toPixels(component1.width, component1.scale);
                int b2 = Icons.toPixels(component1.height, component1.scale);
                Image2 image = (Image2) entry.getValue();
                Intrinsics.checkNotNullParameter(image, "image");
                // Adds w, h and fit=min query parameters to the image URI. toURL can throw
                // MalformedURLException, which the catch below passes on.
                URL url = ImageOptimizer.withParameters(
                                    image.uri,
                                    MapUtils.mapOf(
                                        new Pair[]{
                                            new Pair("w", String.valueOf(b)),
                                            new Pair("h", String.valueOf(b2)),
                                            new Pair("fit", "min")
                                        }
                                    )
                                ).toURL();
                Intrinsics.checkNotNullExpressionValue(url, "uriWithParameters.toURL()");
                arrayList.add(
                        StreamExtensions.map(
                                StreamExtensions.toPublisher(
                                        imageChoicePresenter.assetService.load(
                                                url
                                        )
                                ),
                                new BitmapToUpdate(
                                        component2,
                                        entry)
                        )
                );
            }
            MapCombiner combiner = MapCombiner.INSTANCE;
            Intrinsics.checkNotNullParameter(combiner, "combiner");
            // MapCombiner turns a list of (id, ImageUpdate) pairs into one map keyed by option id.
            return new PublisherFactory(arrayList, combiner);
        } catch (Throwable thrown) {
            // toURL() declares a checked exception; it is passed on unchecked
            throw sneakyThrow(thrown);
        }
    }

    /**
     * The unchecked cast lets the compiler treat any Throwable as T, so a checked exception is
     * rethrown as is, without wrapping. The method never returns; the RuntimeException type only
     * lets callers write throw.
     */
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
