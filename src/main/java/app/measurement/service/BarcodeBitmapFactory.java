/*
 * Builds barcode images and, separately, hands out one configuration flag per instance. The static
 * encoder picks a writer format and a hint map from the BarcodeType, encodes the text to a
 * BitMatrix, and copies that matrix cell by cell into an ARGB bitmap. It then pads the Code128 and
 * Aztec results onto new bitmaps. As a LoaderFactory, an instance builds a loader for UrlModel
 * inputs that yield InputStreams. As a ValueSupplier, getValue returns the flag selected by the
 * integer type, which is fixed at construction, so an instance always answers with the same flag.
 */
package app.measurement.service;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Rect;
import android.graphics.RectF;

import app.measurement.SurveyFlagsHolder;
import app.measurement.SurveyFlags;
import app.measurement.PurchaseFlagsHolder;
import app.measurement.SurveyFlagSource;
import app.measurement.InstanceIdFlagsHolder;
import app.measurement.PurchaseFlags;
import app.measurement.PurchaseFlagSource;
import app.measurement.InstanceIdFlags;
import app.measurement.ServiceMarker;
import app.measurement.ConsentDefaultFlagsHolder;
import app.measurement.ConsentDefaultFlags;
import app.measurement.ConsentDefaultFlagSource;
import app.measurement.PixieFlagsHolder;
import app.measurement.MeasurementFlagsHolder;
import app.measurement.PixieFlags;
import app.measurement.RemoteFlagSource;
import app.measurement.PixieFlagSource;
import app.measurement.RemoteFlagsHolder;
import app.measurement.MeasurementFlags;
import app.measurement.MeasurementFlagSource;
import app.measurement.RemoteFlags;
import app.measurement.ConsentFlagSource;
import app.measurement.SingletonProvider;
import app.measurement.ConsentFlagsHolder;
import app.measurement.ExposureFlagsHolder;
import app.measurement.FlagProviderFactory;
import app.measurement.ConsentFlags;
import app.measurement.ServiceMarker2;
import app.measurement.ExposureFlags;
import app.measurement.ExposureFlagSource;

import barcode.BarcodeType;
import collections.MapUtils;
import common.BitMatrix;
import core.NoWhenBranchMatchedException;
import core.Pair2;
import encoding.BarcodeFormat;
import encoding.EncodeHintType;
import loader.DelegatingLoader;
import loader.Loader;
import loader.LoaderFactory;
import loader.LoaderRegistry;
import loader.UrlModel;
import qrcode.ErrorCorrectionLevel;
import runtime.Intrinsics;
import writer.MultiFormatWriter;

import java.io.InputStream;
import java.util.HashMap;

public final class BarcodeBitmapFactory implements ValueSupplier, LoaderFactory {

    /**
     * A shared static slot for an instance; volatile makes a write on one thread visible to
     * readers on other threads without locking.
     */
    public static volatile BarcodeBitmapFactory instance;

    /**
     * The type is stored without a range check: 0 to 24 select specific flags in getValue, and
     * every other value, negatives included, falls to its default branch.
     */
    public BarcodeBitmapFactory(int type) {
        this.type = type;
    }

    /**
     * The bitmap size comes from the encoder's matrix, not from requested dimensions, and text and
     * format are checked for null first. Pdf417 and QrCode come back at one bitmap pixel per
     * matrix cell, while Code128 and Aztec are redrawn onto a second, padded bitmap.
     */
    public static Bitmap generateBarcode(String text, BarcodeType format) {
        BarcodeFormat barcodeFormat;
        HashMap hints;
        Intrinsics.checkNotNullParameter(text, "text");
        Intrinsics.checkNotNullParameter(format, "format");
        MultiFormatWriter writer = new MultiFormatWriter(1);
        // Maps BarcodeType onto the writer's format; any constant other than these four throws
        // NoWhenBranchMatchedException before encoding starts.
        switch (format) {
            case Pdf417:
                barcodeFormat = BarcodeFormat.PDF_417;
                break;
            case Code128:
                barcodeFormat = BarcodeFormat.CODE_128;
                break;
            case Aztec:
                barcodeFormat = BarcodeFormat.AZTEC;
                break;
            case QrCode:
                barcodeFormat = BarcodeFormat.QR_CODE;
                break;
            default:
                throw new NoWhenBranchMatchedException();
        }
        // Each format gets its own margin hint, and Code128 asks for margin 0 because its white
        // border is drawn after encoding. Pdf417, Aztec and QrCode also pass an error-correction
        // hint, whose value type differs: an int for Pdf417 and Aztec, an ErrorCorrectionLevel for
        // QrCode.
        switch (format) {
            case Pdf417:
                hints = MapUtils.hashMapOf(new Pair2(EncodeHintType.MARGIN, 2), new Pair2(EncodeHintType.ERROR_CORRECTION, 2), new Pair2(EncodeHintType.PDF417_COMPACTION, "AUTO"));
                break;
            case Code128:
                hints = MapUtils.hashMapOf(new Pair2(EncodeHintType.MARGIN, 0));
                break;
            case Aztec:
                hints = MapUtils.hashMapOf(new Pair2(EncodeHintType.MARGIN, 1), new Pair2(EncodeHintType.AZTEC_LAYERS, 0), new Pair2(EncodeHintType.ERROR_CORRECTION, 33));
                break;
            case QrCode:
                hints = MapUtils.hashMapOf(new Pair2(EncodeHintType.MARGIN, 1), new Pair2(EncodeHintType.ERROR_CORRECTION, ErrorCorrectionLevel.M));
                break;
            default:
                throw new NoWhenBranchMatchedException();
        }
        // Passing 0 for width and height leaves the matrix dimensions to the writer, so everything
        // after this reads matrix.width and matrix.height instead.
        BitMatrix matrix = writer.encode(text, barcodeFormat, 0, 0, hints);
        Intrinsics.checkNotNullExpressionValue(matrix,
                "MultiFormatWriter().enco\u2026)\n            }\n        )");
        int width = matrix.width;
        int height = matrix.height;
        // The buffer is row-major: cell (x, y) lands at y * width + x, so in a 21-wide matrix cell
        // (3, 2) is index 45.
        int[] pixels = new int[width * height];
        for (int y = 0; y < height; y++) {
            int offset = y * width;
            for (int x = 0; x < width; x++) {
                // Set cells become opaque black (ARGB 0xFF000000) and clear cells opaque white (-1
                // is 0xFFFFFFFF).
                pixels[offset + x] = matrix.get(x, y) ? -16777216 : -1;
            }
        }
        Bitmap createBitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Intrinsics.checkNotNullExpressionValue(createBitmap, "createBitmap(width, heig\u2026 Bitmap.Config.ARGB_8888)");
        int bitmapHeight = matrix.height;
        int bitmapWidth = matrix.width;
        // The stride equals the matrix width, matching the offset used when the buffer was filled;
        // any other stride would shear the rows.
        createBitmap.setPixels(pixels, 0, bitmapWidth, 0, 0, bitmapWidth, bitmapHeight);
        // The default arm returns the unpadded bitmap, which covers Pdf417 and QrCode, since only
        // Code128 and Aztec have their own arms.
        switch (format) {
            default:
                return createBitmap;
            case Code128:
                // Stretch the code onto a fixed 34 px high canvas with a 1 px white border.
                Bitmap createBitmap2 = Bitmap.createBitmap(createBitmap.getWidth() + 2, 34, createBitmap.getConfig());
                Intrinsics.checkNotNullExpressionValue(createBitmap2, "createBitmap(newWidth, newHeight, bitmap.config)");
                Canvas canvas = new Canvas(createBitmap2);
                canvas.drawColor(-1);
                // The destination spans x from 1 to width + 1 and y from 1 to 33, leaving one
                // white column or row on each side of the 34 px canvas.
                RectF target = new RectF(1.0f, 1.0f, createBitmap.getWidth() + 1, 33.0f);
                Matrix scaleMatrix = new Matrix();
                // FILL scales each axis independently. The horizontal scale stays 1 because the
                // source and target widths match, while the height is stretched to 32 px; a 100 by
                // 1 matrix becomes a 102 by 34 bitmap with each bar 32 px tall.
                scaleMatrix.setRectToRect(new RectF(0.0f, 0.0f, createBitmap.getWidth(), createBitmap.getHeight()), target,
                        Matrix.ScaleToFit.FILL);
                // The bitmap is drawn after the white fill, so border pixels the matrix never
                // covers stay white.
                canvas.drawBitmap(createBitmap, scaleMatrix, null);
                return createBitmap2;
            case Aztec:
                // Surround the code with a 2 px white border.
                Bitmap createBitmap3 = Bitmap.createBitmap(createBitmap.getWidth() + 4, createBitmap.getHeight() + 4, createBitmap.getConfig());
                Intrinsics.checkNotNullExpressionValue(createBitmap3, "createBitmap(newWidth, newHeight, bitmap.config)");
                Canvas canvas2 = new Canvas(createBitmap3);
                canvas2.drawColor(-1);
                // The source and destination rectangles are the same size, offset by 2, so nothing
                // is scaled; a 15 by 15 code becomes a 19 by 19 bitmap.
                canvas2.drawBitmap(createBitmap, new Rect(0, 0, createBitmap.getWidth(), createBitmap.getHeight()), new RectF(2.0f, 2.0f, createBitmap.getWidth() + 2, createBitmap.getHeight() + 2), null);
                return createBitmap3;
        }
    }

    /**
     * Builds the inner loader from the registry for UrlModel inputs yielding InputStream, then
     * wraps it in a DelegatingLoader.
     */
    @Override // loader.LoaderFactory
    public Loader createFetcher(LoaderRegistry registry) {
        return new DelegatingLoader(registry.build(UrlModel.class, InputStream.class), 1);
    }

    // Each branch first resolves its flag source, then reads the flag it stands for.
    @Override
    public Object getValue() {
        // In each case the casts and the first getClass() throw ClassCastException or
        // NullPointerException if the holder yields a wrong-typed or null source. The flag value
        // itself is read through the flag class's static field, not through that resolved
        // instance.
        switch (type) {
            case 0:
                {
                    ((ExposureFlags) (ExposureFlagSource) ExposureFlagsHolder.FLAG_PROVIDER_SINGLETON.get()).getClass();
                    Boolean b = (Boolean) ExposureFlags.addIdentifiersToExposure.get();
                    // getClass() acts as a null check on the flag value: a null Boolean throws
                    // NullPointerException instead of being returned.
                    b.getClass();
                    return b;
                }
            case 1:
                {
                    ((MeasurementFlags) (MeasurementFlagSource) MeasurementFlagsHolder.companionCreator.get()).getClass();
                    Long l = (Long) MeasurementFlags.MIN_DELAY_MS.get();
                    l.getClass();
                    return l;
                }
            case 2:
                {
                    ((MeasurementFlags) (MeasurementFlagSource) MeasurementFlagsHolder.companionCreator.get()).getClass();
                    Long l = (Long) MeasurementFlags.MAX_DELAY_MS.get();
                    l.getClass();
                    return l;
                }
            case 3:
                {
                    ((ExposureFlags) (ExposureFlagSource) ExposureFlagsHolder.FLAG_PROVIDER_SINGLETON.get()).getClass();
                    Boolean b = (Boolean) ExposureFlags.includeExposureTimestamp.get();
                    b.getClass();
                    return b;
                }
            case 4:
                {
                    ((MeasurementFlags) (MeasurementFlagSource) MeasurementFlagsHolder.companionCreator.get()).getClass();
                    // Narrows the Long to int by keeping only the low 32 bits, so 4294967396 would
                    // come back as 100. The result is boxed as an Integer rather than a Long, and
                    // a null Long throws while unboxing.
                    return (int) ((Long) MeasurementFlags.MAX_PARAM_VALUE_LENGTH.get()).longValue();
                }
            case 5:
                {
                    ((MeasurementFlags) (MeasurementFlagSource) MeasurementFlagsHolder.companionCreator.get()).getClass();
                    return (int) ((Long) MeasurementFlags.MAX_USER_PROPERTY_LENGTH.get()).longValue();
                }
            case 6:
                {
                    ((MeasurementFlags) (MeasurementFlagSource) MeasurementFlagsHolder.companionCreator.get()).getClass();
                    Long l = (Long) MeasurementFlags.BACKOFF_DELAY_MS.get();
                    l.getClass();
                    return l;
                }
            case 7:
                {
                    ((RemoteFlags) (RemoteFlagSource) RemoteFlagsHolder.FLAG_PROVIDER_SINGLETON.get()).getClass();
                    Long l = (Long) RemoteFlags.cacheDurationMs.get();
                    l.getClass();
                    return l;
                }
            case 8:
                {
                    ((RemoteFlags) (RemoteFlagSource) RemoteFlagsHolder.FLAG_PROVIDER_SINGLETON.get()).getClass();
                    return (int) ((Long) RemoteFlags.maxEntries.get()).longValue();
                }
            case 9:
                {
                    ((MeasurementFlags) (MeasurementFlagSource) MeasurementFlagsHolder.companionCreator.get()).getClass();
                    return (int) ((Long) MeasurementFlags.ASYNC_FETCH_TIMEOUT_MS_TOLERANCE.get()).longValue();
                }
            case 10:
                {
                    ((MeasurementFlags) (MeasurementFlagSource) MeasurementFlagsHolder.companionCreator.get()).getClass();
                    return (int) ((Long) MeasurementFlags.CRASHLYTICS_MAX_BREADCRUMBS.get()).longValue();
                }
            case 11:
                {
                    ((MeasurementFlags) (MeasurementFlagSource) MeasurementFlagsHolder.companionCreator.get()).getClass();
                    return (int) ((Long) MeasurementFlags.CRASHLYTICS_CUSTOM_KEYS.get()).longValue();
                }
            case 12:
                {
                    ((MeasurementFlags) (MeasurementFlagSource) MeasurementFlagsHolder.companionCreator.get()).getClass();
                    // String flags skip the getClass() check, so a null value is returned as is
                    // rather than throwing.
                    return (String) MeasurementFlags.SERVICE_URL.get();
                }
            case 13:
                {
                    ((MeasurementFlags) (MeasurementFlagSource) MeasurementFlagsHolder.companionCreator.get()).getClass();
                    return (String) MeasurementFlags.DEFAULT_ORIGIN.get();
                }
            case 14:
                {
                    ((MeasurementFlags) (MeasurementFlagSource) MeasurementFlagsHolder.companionCreator.get()).getClass();
                    return (String) MeasurementFlags.EXCLUDED_EVENT_NAMES.get();
                }
            case 15:
                {
                    ((MeasurementFlags) (MeasurementFlagSource) MeasurementFlagsHolder.companionCreator.get()).getClass();
                    return (int) ((Long) MeasurementFlags.ANDROID_SLA_EVENT_MESSAGE_SIZE_LIMIT.get()).longValue();
                }
            case 16:
                {
                    ((MeasurementFlags) (MeasurementFlagSource) MeasurementFlagsHolder.companionCreator.get()).getClass();
                    return (int) ((Long) MeasurementFlags.ANDROID_SLA_EVENT_LIMIT_PER_MINUTE.get()).longValue();
                }
            case 17:
                {
                    ((PixieFlags) (PixieFlagSource) PixieFlagsHolder.FLAG_PROVIDER_SINGLETON.get()).getClass();
                    Boolean b = (Boolean) PixieFlags.disablePixieBackoffLogic.get();
                    b.getClass();
                    return b;
                }
            case 18:
                {
                    ((PixieFlags) (PixieFlagSource) PixieFlagsHolder.FLAG_PROVIDER_SINGLETON.get()).getClass();
                    Boolean b = (Boolean) PixieFlags.disableNoPixieFallback.get();
                    b.getClass();
                    return b;
                }
            case 19:
                {
                    ((ConsentDefaultFlags) (ConsentDefaultFlagSource) ConsentDefaultFlagsHolder.FLAG_PROVIDER_SINGLETON.get()).getClass();
                    Boolean b = (Boolean) ConsentDefaultFlags.setConsentFlagDefaultDenied.get();
                    b.getClass();
                    return b;
                }
            case 20:
                {
                    ((ConsentFlags) (ConsentFlagSource) ConsentFlagsHolder.FLAG_PROVIDER_SINGLETON.get()).getClass();
                    return (int) ((Long) ConsentFlags.consentFlag.get()).longValue();
                }
            case 21:
                {
                    ((PurchaseFlags) (PurchaseFlagSource) PurchaseFlagsHolder.FLAG_PROVIDER_SINGLETON.get()).getClass();
                    Boolean b = (Boolean) PurchaseFlags.enableIncrementalPurchase.get();
                    b.getClass();
                    return b;
                }
            case 22:
                {
                    ((SurveyFlags) (SurveyFlagSource) SurveyFlagsHolder.FLAG_PROVIDER_SINGLETON.get()).getClass();
                    Boolean b = (Boolean) SurveyFlags.disableUxSurveys.get();
                    b.getClass();
                    return b;
                }
            case 23:
                {
                    ((PurchaseFlags) (PurchaseFlagSource) PurchaseFlagsHolder.FLAG_PROVIDER_SINGLETON.get()).getClass();
                    Boolean b = (Boolean) PurchaseFlags.zeroDatePlusPresales.get();
                    b.getClass();
                    return b;
                }
            case 24:
                {
                    ((InstanceIdFlags) (ServiceMarker) InstanceIdFlagsHolder.FLAG_PROVIDER_SINGLETON.get()).getClass();
                    Boolean b = (Boolean) InstanceIdFlags.enableKmpFirebaseInstanceIdDataCollection.get();
                    b.getClass();
                    return b;
                }
            // Reached for every type outside 0 to 24, including negative values.
            default:
                {
                    ((FlagProviderFactory) (ServiceMarker2) SingletonProvider.INSTANCE.get()).getClass();
                    Boolean b = (Boolean) FlagProviderFactory.isGoogleMefSDKAdSerProductDetectionEnabled.get();
                    b.getClass();
                    return b;
                }
        }
    }

    /**
     * Set once in the constructor; it decides which getValue branch runs for the life of the
     * instance.
     */
    public final int type;


}
