package app.analytics;

import checks.Intrinsics;

import java.util.TimeZone;

import app.layout.DeviceContext;

import plugins.DeviceContextSource;
import plugins.Event2;

import text.StringUtils;

/**
 * Copies a device context with one field set, chosen by mode: mode 0 writes a version string, and
 * any other mode writes the JVM's default time-zone ID at call time. Neither value is stored, so
 * each enrich call works it out again.
 */
public final class VersionTimeZoneEnricher implements DeviceContextSource {
    /**
     * 0 picks the version branch; all other values pick the time-zone branch.
     */
    public final int mode;

    public VersionTimeZoneEnricher(int mode) {
        this.mode = mode;
    }

    private final void handleVersionEvent(Event2 event) {
    }

    private final void handleTimeZoneEvent(Event2 event) {
    }

    @Override // plugins.DeviceContextSource
    public final DeviceContext enrich(DeviceContext deviceContext) {
        switch (this.mode) {
            case 0:
                Intrinsics.checkNotNullParameter(deviceContext, "deviceContext");
                // The version literal is cut at "-" by substringBefore before it is written into
                // its slot.
                return DeviceContext.copy(deviceContext, null, null, null, null, null, null, null, null, null, null, null, null, null, null,
                        null, null, null, null, null, null, null, StringUtils.substringBefore("4.7.0", "-"), null, null, null, null, null,
                        null, -33554433);
            default:
                Intrinsics.checkNotNullParameter(deviceContext, "deviceContext");
                // TimeZone.getDefault() is read when enrich runs, so a later change to the default
                // shows up in the next copy.
                return DeviceContext.copy(deviceContext, null, null, null, null, null, null, null, null, null, null, null, null, null, null,
                        null, null, null, null, null, null, null, null, TimeZone.getDefault().getID(), null, null, null,
                        null, null, -67108865);
        }
    }

    @Override // plugins.DeviceContextSource
    public final void onEvent(Event2 event) {
        int mode = this.mode;
    }
}
