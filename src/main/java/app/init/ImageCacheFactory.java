/*
 * Creates the image loader's disk cache. Each invoke builds an ImageCache in an image_cache folder
 * under the application's cache directory. AppImageLoaderFactory wraps this class in a lazy value,
 * so the work happens on first use rather than at startup.
 */
package app.init;

import com.belvolio.mobile.android.sba.application.ConcertoApplication;

import java.io.File;

import kotlin.jvm.functions.Function0;

import oc.ImageCache;
import oc.ImageCacheBuilder;

import qy.FileExtensions;

import s5.FileSystemFactory;

import uy.Intrinsics;
import uy.LambdaBase;

public final class ImageCacheFactory extends LambdaBase implements Function0 {
    final ConcertoApplication application;

    public ImageCacheFactory(ConcertoApplication application) {
        super(0);
        this.application = application;
    }

    @Override
    public final ImageCache invoke() {
        ImageCacheBuilder builder = new ImageCacheBuilder();
        File cacheDir = application.getCacheDir();
        // Fails at once with the given message if the cache directory is null, before a path is
        // resolved from it.
        Intrinsics.checkNotNullExpressionValue(cacheDir, "getCacheDir(...)");
        File imageCache = FileExtensions.resolve(cacheDir, "image_cache");
        builder.directory = FileSystemFactory.fromFile(imageCache);
        // Size limit given as the fraction 0.02 through the builder's percent setting.
        builder.maxSizePercent = 0.02;

        return builder.build();
    }
}
