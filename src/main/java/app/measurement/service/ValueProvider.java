/*
 * Serves four interfaces from one class. getValue returns one configuration flag chosen by the
 * integer type, createOutline builds a rectangle widened sideways by a gap, and createComponent
 * forwards to the analytics connector registrar. The type is set once by either constructor and
 * never changes; the compiler-context constructor fixes it at 28, which lands in getValue's
 * default branch. Flags stored as Long are narrowed to int where a length limit is returned.
 */
package app.measurement.service;

import androidx.compose.ui.geometry.Rect;

import com.google.firebase.analytics.connector.internal.AnalyticsConnectorRegistrar;

import app.dispatch.ArtistAction;
import app.measurement.PurchaseFlagsHolder;
import app.measurement.InstanceIdFlagsHolder;
import app.measurement.PurchaseFlags;
import app.measurement.PurchaseFlagSource;
import app.measurement.MeasurementFlagsHolder2;
import app.measurement.InstanceIdFlags;
import app.measurement.ServiceMarker;
import app.measurement.MeasurementFlags2;
import app.measurement.MeasurementFlagSource2;
import app.measurement.PixieFlagsHolder;
import app.measurement.MeasurementFlagsHolder;
import app.measurement.PixieFlags;
import app.measurement.RemoteFlagSource;
import app.measurement.PixieFlagSource;
import app.measurement.RemoteFlagsHolder;
import app.measurement.MeasurementFlags;
import app.measurement.MeasurementFlagSource;
import app.measurement.RemoteFlags;
import app.measurement.StorageFlagSource;
import app.measurement.SingletonProvider2;
import app.measurement.StorageFlags;
import app.pages.Dimens;
import collections.EmptyList;
import compiler.CompilerContext;
import components.ExecutorFactory;
import geometry.Size;
import graphics.Outline;
import graphics.RectangleOutline;
import graphics.Shape;
import runtime.Intrinsics;
import supply.ValueSource;
import unit.Density;
import unit.LayoutDirection;

import java.util.concurrent.ConcurrentHashMap;

public final class ValueProvider implements ValueSupplier, Shape, ValueSource, ExecutorFactory {

    /**
     * Accepts any int: 0 to 24 pick distinct flags, and anything else returns the default branch's
     * flag.
     */
    public ValueProvider(int type) {
        this.type = type;
    }

    /**
     * Fixes type at 28, outside getValue's 0 to 24 cases, so an instance built this way always
     * answers with the default flag; samWithReceiverResolvers is checked for null.
     */
    public ValueProvider(CompilerContext context, EmptyList samWithReceiverResolvers) {
        this.type = 28;
        Intrinsics.checkNotNullParameter(samWithReceiverResolvers, "samWithReceiverResolvers");
        String name = CompilerContext.DEFAULT_NAME;
        new ConcurrentHashMap<>(3, 1.0F, 2);
    }

    // Each branch first resolves its flag source, then reads the flag it stands for.
    @Override
    public Object getValue() {
        // In each case the cast chain and getClass() throw ClassCastException or
        // NullPointerException when the holder yields a wrong-typed or null source, so a bad
        // holder fails here instead of returning a value.
        switch (this.type) {
            case 0:
                {
                    ((MeasurementFlags) (MeasurementFlagSource) MeasurementFlagsHolder.companionCreator.get()).getClass();
                    Long l = (Long) MeasurementFlags.backgroundMessaging.get();
                    // Null check on the Long: a null flag throws NullPointerException instead of
                    // being returned.
                    l.getClass();
                    return l;
                }
            case 1:
                {
                    ((MeasurementFlags) (MeasurementFlagSource) MeasurementFlagsHolder.companionCreator.get()).getClass();
                    Long l = (Long) MeasurementFlags.MAX_QUEUE_TIME_MS.get();
                    l.getClass();
                    return l;
                }
            case 2:
                {
                    ((MeasurementFlags) (MeasurementFlagSource) MeasurementFlagsHolder.companionCreator.get()).getClass();
                    Long l = (Long) MeasurementFlags.UPLOAD_INTERVAL_MS.get();
                    l.getClass();
                    return l;
                }
            case 3:
                {
                    ((MeasurementFlags) (MeasurementFlagSource) MeasurementFlagsHolder.companionCreator.get()).getClass();
                    Long l = (Long) MeasurementFlags.RETRY_INTERVAL_MS.get();
                    l.getClass();
                    return l;
                }
            case 4:
                {
                    ((MeasurementFlags) (MeasurementFlagSource) MeasurementFlagsHolder.companionCreator.get()).getClass();
                    Long l = (Long) MeasurementFlags.INITIAL_UPLOAD_DELAY_MS.get();
                    l.getClass();
                    return l;
                }
            case 5:
                {
                    ((MeasurementFlags) (MeasurementFlagSource) MeasurementFlagsHolder.companionCreator.get()).getClass();
                    Long l = (Long) MeasurementFlags.REALTIME_UPLOAD_INTERVAL_MS.get();
                    l.getClass();
                    return l;
                }
            case 6:
                {
                    ((RemoteFlags) (RemoteFlagSource) RemoteFlagsHolder.FLAG_PROVIDER_SINGLETON.get()).getClass();
                    // Boolean branches use the same getClass() null check as the Long ones.
                    Boolean b = (Boolean) RemoteFlags.featureEnabled.get();
                    b.getClass();
                    return b;
                }
            case 7:
                {
                    ((RemoteFlags) (RemoteFlagSource) RemoteFlagsHolder.FLAG_PROVIDER_SINGLETON.get()).getClass();
                    // String flags are returned without the null check, so a null passes through.
                    return (String) RemoteFlags.endpoint.get();
                }
            case 8:
                {
                    ((MeasurementFlags) (MeasurementFlagSource) MeasurementFlagsHolder.companionCreator.get()).getClass();
                    Long l = (Long) MeasurementFlags.DEBUG_UPLOAD_INTERVAL_MS.get();
                    l.getClass();
                    return l;
                }
            case 9:
                {
                    ((RemoteFlags) (RemoteFlagSource) RemoteFlagsHolder.FLAG_PROVIDER_SINGLETON.get()).getClass();
                    // This is the only Double result; the other branches return Long, Integer,
                    // Boolean or String.
                    Double d = (Double) RemoteFlags.sampleRate.get();
                    d.getClass();
                    return d;
                }
            case 10:
                {
                    ((MeasurementFlags) (MeasurementFlagSource) MeasurementFlagsHolder.companionCreator.get()).getClass();
                    Long l = (Long) MeasurementFlags.MAX_EVENTS_PER_DAY.get();
                    l.getClass();
                    return l;
                }
            case 11:
                {
                    ((MeasurementFlags) (MeasurementFlagSource) MeasurementFlagsHolder.companionCreator.get()).getClass();
                    Long l = (Long) MeasurementFlags.MAX_CONVERSIONS_PER_DAY.get();
                    l.getClass();
                    return l;
                }
            case 12:
                {
                    ((MeasurementFlags) (MeasurementFlagSource) MeasurementFlagsHolder.companionCreator.get()).getClass();
                    return (String) MeasurementFlags.CONFIG_URL_SCHEME.get();
                }
            case 13:
                {
                    ((MeasurementFlags) (MeasurementFlagSource) MeasurementFlagsHolder.companionCreator.get()).getClass();
                    return (String) MeasurementFlags.CONFIG_URL_AUTHORITY.get();
                }
            case 14:
                {
                    ((MeasurementFlags) (MeasurementFlagSource) MeasurementFlagsHolder.companionCreator.get()).getClass();
                    return (String) MeasurementFlags.UPLOAD_URL.get();
                }
            case 15:
                {
                    ((StorageFlags) (StorageFlagSource) SingletonProvider2.consentMarker.get()).getClass();
                    Boolean b = (Boolean) StorageFlags.adStorageEnabled.get();
                    b.getClass();
                    return b;
                }
            case 16:
                {
                    ((MeasurementFlags) (MeasurementFlagSource) MeasurementFlagsHolder.companionCreator.get()).getClass();
                    return (String) MeasurementFlags.UPLOAD_PATH.get();
                }
            case 17:
                {
                    ((MeasurementFlags) (MeasurementFlagSource) MeasurementFlagsHolder.companionCreator.get()).getClass();
                    Boolean b = (Boolean) MeasurementFlags.UPLOAD_ENABLED.get();
                    b.getClass();
                    return b;
                }
            case 18:
                {
                    ((StorageFlags) (StorageFlagSource) SingletonProvider2.consentMarker.get()).getClass();
                    Boolean b = (Boolean) StorageFlags.analyticsStorageEnabled.get();
                    b.getClass();
                    return b;
                }
            case 19:
                {
                    ((PixieFlags) (PixieFlagSource) PixieFlagsHolder.FLAG_PROVIDER_SINGLETON.get()).getClass();
                    Boolean b = (Boolean) PixieFlags.enablePixieLogging.get();
                    b.getClass();
                    return b;
                }
            case 20:
                {
                    ((MeasurementFlags) (MeasurementFlagSource) MeasurementFlagsHolder.companionCreator.get()).getClass();
                    // The Long-to-int narrowing keeps only the low 32 bits, so 4294967336 would
                    // come back as 40, and a null Long throws while unboxing.
                    return (int) ((Long) MeasurementFlags.MAX_EVENT_NAME_LENGTH.get()).longValue();
                }
            case 21:
                {
                    ((MeasurementFlags2) (MeasurementFlagSource2) MeasurementFlagsHolder2.serviceMarker2.get()).getClass();
                    Boolean b = (Boolean) MeasurementFlags2.collectionSafelisted.get();
                    b.getClass();
                    return b;
                }
            case 22:
                {
                    ((PurchaseFlags) (PurchaseFlagSource) PurchaseFlagsHolder.FLAG_PROVIDER_SINGLETON.get()).getClass();
                    Boolean b = (Boolean) PurchaseFlags.enablePurchaseRestore.get();
                    b.getClass();
                    return b;
                }
            case 23:
                {
                    ((PurchaseFlags) (PurchaseFlagSource) PurchaseFlagsHolder.FLAG_PROVIDER_SINGLETON.get()).getClass();
                    Boolean b = (Boolean) PurchaseFlags.enablePurchaseTracking.get();
                    b.getClass();
                    return b;
                }
            case 24:
                {
                    ((MeasurementFlags) (MeasurementFlagSource) MeasurementFlagsHolder.companionCreator.get()).getClass();
                    // Same narrowing as the event name limit; the result is boxed as an Integer.
                    return (int) ((Long) MeasurementFlags.MAX_PARAM_NAME_LENGTH.get()).longValue();
                }
            // Handles any type outside 0 to 24, including 28 from the compiler-context constructor
            // and negative values.
            default:
                {
                    ((InstanceIdFlags) (ServiceMarker) InstanceIdFlagsHolder.FLAG_PROVIDER_SINGLETON.get()).getClass();
                    Boolean b = (Boolean) InstanceIdFlags.enableInstanceIdLogging.get();
                    b.getClass();
                    return b;
                }
        }
    }

    /**
     * Widens the shape by the gap on both the left and the right while keeping its full height.
     * For a 200 by 50 size and an 8 px gap, the rectangle runs from -8 to 208 horizontally and
     * from 0 to 50 vertically, 216 wide in all.
     */
    @Override // graphics.Shape
    public Outline createOutline(long size, LayoutDirection layoutDirection, Density density) {
        Intrinsics.checkNotNullParameter(layoutDirection, "layoutDirection");
        Intrinsics.checkNotNullParameter(density, "density");
        // Converts Dimens.outlineGap to pixels through the supplied density before it is used as
        // an offset.
        float gap = density.toPx(Dimens.outlineGap);
        float left = -gap;
        // Width and height are read from the long size through Size.getWidth and Size.getHeight;
        // the left edge sits at -gap, outside the shape's own bounds.
        return new RectangleOutline(new Rect(left, 0.0f, Size.getWidth(size) + gap, Size.getHeight(size)));
    }

    /**
     * Set once by a constructor; it picks the getValue branch for the instance's lifetime.
     */
    public final int type;

    /**
     * Passes html to the registrar's component lambda and returns its result unchanged; no state
     * of this instance is involved.
     */
    @Override // components.ExecutorFactory
    public Object createComponent(ArtistAction html) {
        return AnalyticsConnectorRegistrar._lambda$getComponents$0(html);
    }


}
