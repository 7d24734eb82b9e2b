package app.analytics;

import android.content.res.Resources;
import android.util.DisplayMetrics;

import checks.Intrinsics;

import java.util.Locale;

import app.layout.DeviceContext;

import plugins.DeviceContextSource;
import plugins.Event2;

import ui.TextComposables;

/**
 * Copies a device context with either locale or screen-size fields filled from the Android
 * Resources given at construction, and the mode integer fixes which. Mode 0 writes language,
 * country and script from the first configured locale. Any other mode writes the display width and
 * height, converted from pixels to density-independent units and rounded. Nothing is cached, so
 * each enrich call reads the current configuration and metrics.
 */
public final class LocaleDisplayEnricher implements DeviceContextSource {
    /**
     * 0 selects the locale branch; every other value, negatives included, selects the display
     * branch.
     */
    public final int mode;
    public final Resources resources;

    public LocaleDisplayEnricher(Resources resources, int mode) {
        this.mode = mode;
        this.resources = resources;
    }

    private final void handleLocaleEvent(Event2 event) {
    }

    private final void handleDisplayEvent(Event2 event) {
    }

    @Override // plugins.DeviceContextSource
    public final DeviceContext enrich(DeviceContext deviceContext) {
        switch (this.mode) {
            case 0: {
                Intrinsics.checkNotNullParameter(deviceContext, "deviceContext");
                // Index 0 is the first locale in the configuration's list, and the next line
                // checks that it is non-null before it is used.
                Locale locale = this.resources.getConfiguration().getLocales().get(0);
                Intrinsics.checkNotNullExpressionValue(locale, "{\n            resources.\u2026.locales.get(0)\n        }");
                String language = locale.getLanguage();
                String script = locale.getScript();
                // Language, country and script go into three consecutive argument slots in that
                // order; all the other slots stay null.
                return DeviceContext.copy(deviceContext, null, null, null, null, null, null, null, null, null, null, null, null, null,
                        language, locale.getCountry(), script, null, null, null, null, null, null, null, null, null,
                        null, null, null, -57345);
            }
            default: {
                Intrinsics.checkNotNullParameter(deviceContext, "deviceContext");
                DisplayMetrics displayMetrics = this.resources.getDisplayMetrics();
                // Width and height are each divided by density in floating point before rounding,
                // for example 1080 px at density 2.75 gives 392.7, rounded to 393.
                return DeviceContext.copy(deviceContext, null, null, null, null, null, null, null, null, null, null, null, null, null, null,
                        null, null, null, null, null, TextComposables.roundToInt(displayMetrics.widthPixels / displayMetrics.density),
                        TextComposables.roundToInt(displayMetrics.heightPixels / displayMetrics.density), null, null, null, null,
                        null, null, null, -25165825);
            }
        }
    }

    @Override // plugins.DeviceContextSource
    public final void onEvent(Event2 event) {
        int mode = this.mode;
    }
}
