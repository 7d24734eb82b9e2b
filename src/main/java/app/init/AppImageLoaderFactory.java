/*
 * Builds the app's image loader from the stored application, not from the context argument. It
 * sets ImageOptions.enabledOption to true in the builder's registry and hands disk-cache creation
 * to an ImageCacheFactory wrapped in a lazy value.
 */
package app.init;

import android.content.Context;

import com.belvolio.mobile.android.sba.application.ConcertoApplication;

import eb.ImageLoaderBuilder;

import fd.LazyKt;

import kc.ComponentRegistry;
import kc.ImageLoaderContext;
import kc.ImageLoaderFactory;

import yc.ImageOptions;

public final class AppImageLoaderFactory implements ImageLoaderFactory {
    public final ConcertoApplication application;

    public AppImageLoaderFactory(ConcertoApplication application) {
        this.application = application;
    }

    @Override
    public final ImageLoaderContext newImageLoader(Context context) {
        ConcertoApplication app = application;

        // The builder takes the application, so the loader is tied to the application's lifetime
        // rather than to any one screen.
        ImageLoaderBuilder builder = new ImageLoaderBuilder(app, 9);
        ((ComponentRegistry) builder.registry).entries.put(ImageOptions.enabledOption, Boolean.TRUE);

        // The disk cache is only created when the loader first needs it.
        builder.diskCacheLazy = LazyKt.lazy(new ImageCacheFactory(app));

        // The lazy cache must be assigned before build, so that the built loader receives it.
        return builder.build();
    }
}
