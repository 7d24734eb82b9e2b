/*
 * A single Kotlin no-argument function type that serves many unrelated suppliers: the selector
 * given at construction picks a branch, the stored target is cast to that branch's expected type,
 * and invoke returns the branch's result. Most branches forward to one static method. The longer
 * ones close a dependency scope and remove its instances, get or create lifecycle-bound scopes,
 * build serialization descriptors, size an in-memory image cache from the device's memory class,
 * and decode an image stream into an orientation-corrected drawable. Every Throwable raised inside
 * is rethrown unchanged through sneakyThrow, so checked exceptions escape invoke without being
 * declared.
 */
package app.tickets;

import android.app.ActivityManager;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.ColorSpace;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.drawable.BitmapDrawable;

import androidx.fragment.app.Fragment;

import androidscope.ExtrasProducer;
import androidscope.ScopeCloseable;
import androidscope.ScopeHandlerViewModel;
import androidscope.ScopeLifecycleObserver;
import androidscope.ViewModelFactoryProducer;
import androidscope.ViewModelStoreProducer;

import collections.ParameterStack;

import com.fullstory.FS;
import com.dranotix.authenticationsdk.internal.federated.presentation.FederatedLoginScreen;
import com.dranotix.authenticationsdk.internal.login.data.AuthRepository;
import com.dranotix.authenticationsdk.internal.mfa.presentation.MFAActivity;
import com.dranotix.presence.SecureEntryView;
import com.dranotix.tickets.common.TmxNotificationInfoView;
import com.dranotix.tickets.event_tickets.DirectionsModule;
import com.dranotix.tickets.event_tickets.EDPWebPageSettings;
import com.dranotix.tickets.event_tickets.MoreTicketActionsModule;
import com.dranotix.tickets.event_tickets.SeatGeekModule;
import com.dranotix.tickets.event_tickets.SeatSupressionManager;
import com.dranotix.tickets.event_tickets.SelectOrdersRepositoryImpl;
import com.dranotix.tickets.event_tickets.TransferSellOrdersWebView;
import com.dranotix.tickets.event_tickets.details.TmxTicketDetailsPresenter;
import com.dranotix.tickets.newarchitecture.assign.features.countryselector.ui.CountriesSelectorParams;
import com.dranotix.tickets.newarchitecture.assign.features.recipient.pending.details.navigation.AssignDetailsNavigator;
import com.dranotix.tickets.newarchitecture.assign.features.recipient.pending.details.presentation.AssignDetailsViewModel;
import com.dranotix.tickets.newarchitecture.assign.features.recipient.pending.details.ui.AssignDetailsScreenKt;
import com.dranotix.tickets.newarchitecture.assign.features.sender.presentation.AssignSenderViewModel;
import com.dranotix.tickets.newarchitecture.assign.features.sender.ui.AssignSheetKt;
import com.dranotix.tickets.newarchitecture.assign.features.sender.ui.step3.NewContactKt;
import com.dranotix.tickets.transfer.TmxSendTicketsView;

import component.ScopeIds;

import components.ImageComponents;

import composables.LikeButtonComposables;

import content.SystemServices;

import core.ScopeResolver;

import imagedecode.DecodeSourceHolder;
import decode.DecodeSwitchMaps;
import imagedecode.DecodedImageResult;
import decode.DrawPaints;
import decode.ExifInputStream;
import imagedecode.ExifOrientation;
import imagedecode.SuspendBitmapLoader;

import app.di.modules.BeanDefinition;

import descriptors.ContextBoundDescriptor;
import descriptors.DescriptorElement;
import descriptors.ObjectStructureKind;
import descriptors.OpenPolymorphicKind;
import descriptors.PolymorphicDescriptor;

import exif.ExifReader;

import extras.ColorSpaceKey;

import rich.compose.ComposeHelpers;
import helpers.DescriptorBuilders;

import image.ImageLoaderContext;
import image.OptionsResolver;

import instance.DataSourceView;
import instance.DefinitionWrapper;
import instance.KoinInstanceFactoryBase;

import app.review.BufferedSource;
import app.review.ResettableSource;
import app.review.SourceBuffers;
import app.review.SourceStream;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.concurrent.ConcurrentHashMap;

import jvm.Intrinsics;
import jvm.Reflections;

import kotlin.jvm.functions.Function0;

import app.balloon.DelegatingFunction;

import layout.LayerModifierSurface;

import lifecycle.ViewModelFactory;
import lifecycle.ViewModelStore;

import logging.KoinLogger;

import lru.LruCacheMap;

import math.TextComposables;

import memory.ByteCountSizer;

import memorycache.CacheWrapper;
import memorycache.StrongCache;

import org.koin.android.scope.ScopeService;
import org.koin.androidx.scope.RetainedScopeActivity;
import org.koin.androidx.scope.ScopeActivity;

import reflection.KClass;

import registry.KoinScopeRegistry;

import request.ImageOptions;
import request.OptionKeys;
import request.SizeKey;

import scope.KoinScope;

import serialization.PolymorphicSerializerProvider;

import serializers.SerializerFactory;
import serializers.SerializerHolder;

import app.wrap.TaggedWrapper;

import size.PrecisionMode;
import size.ResizeDimensions;
import size.ScaleMode;

import stdlib.NoWhenBranchMatchedException;
import stdlib.Pair;
import stdlib.Unit;

import app.util4.AuthConfig;
import support.CacheImpl;
import app.util4.KoinInstanceRegistry;
import app.util4.SegmentHolder;

import viewmodel.ViewModelCreationExtras;

public final class MultiCaseFunction0 implements Function0 {
    /**
     * Fixed per instance; any value not matched by an explicit case, negative ones included,
     * reaches the default branch.
     */
    public final int selector;
    /**
     * Receiver for the chosen branch; it must be of the type that branch casts to, or invoke fails
     * with ClassCastException.
     */
    public final Object target;

    public MultiCaseFunction0(Object obj, int i) {
        this.selector = i;
        this.target = obj;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        // The whole switch is wrapped so that the checked exceptions rethrown by the image decode
        // branch, and anything else thrown, leave invoke through sneakyThrow.
        try {
            Object obj = this.target;
            switch (this.selector) {
                // The one-line cases forward the target to a single static method and return its
                // result unchanged.
                case 0:
                    return DirectionsModule.openMapsApp((DirectionsModule) obj);
                case 1:
                    return EDPWebPageSettings.resolveBasePath((EDPWebPageSettings) obj);
                case 2:
                    return MoreTicketActionsModule.dispatchMoreTicketActionsClicked((Fragment) obj);
                case 3:
                    return SeatGeekModule.invokeOpenWebFromBuild((SeatGeekModule) obj);
                case 4:
                    return SeatSupressionManager.evaluateHostTicketOrUSCA((SeatSupressionManager) obj);
                case 5:
                    return SelectOrdersRepositoryImpl.createEditor((SelectOrdersRepositoryImpl) obj);
                case 6:
                    return TransferSellOrdersWebView.lazyWebView((TransferSellOrdersWebView) obj);
                case 7:
                    return TmxTicketDetailsPresenter.readColumnCount((TmxTicketDetailsPresenter) obj);
                case 8:
                    return TmxSendTicketsView.resolveTransferFragment((TmxSendTicketsView) obj);
                case 9:
                    // Builds the descriptor for an open polymorphic serializer, with serial name
                    // kotlinx.serialization.Polymorphic and no type parameters, and delegates
                    // element setup back to the provider. It then wraps that descriptor with the
                    // provider's base class as its context.
                    PolymorphicSerializerProvider this$0 = (PolymorphicSerializerProvider) obj;
                    Intrinsics.checkNotNullParameter(this$0, "this$0");
                    PolymorphicDescriptor descriptor = DescriptorBuilders.buildDescriptor("kotlinx.serialization.Polymorphic", OpenPolymorphicKind.INSTANCE, new DescriptorElement[0], new DelegatingFunction(this$0, 3));
                    KClass baseClass = this$0.baseClass;
                    Intrinsics.checkNotNullParameter(baseClass, "context");
                    return new ContextBoundDescriptor(descriptor, baseClass);
                case 10:
                    PolymorphicDescriptor this$02 = (PolymorphicDescriptor) obj;
                    Intrinsics.checkNotNullParameter(this$02, "this$0");
                    return SerializerFactory.createSerializer(this$02, this$02.typeParameterDescriptors);
                case 11:
                    // Closes a dependency scope, in this order. First the scope is marked closed
                    // and its callbacks, source and this thread's parameter stack are dropped.
                    // Then its per-scope instances are removed from the shared instance registry,
                    // and only after that is its id removed from the scope registry.
                    KoinScope scope = (KoinScope) obj;
                    KoinLogger logger = scope.resolver.logger;
                    String scopeId = scope.id;
                    logger.log("|- (-) Scope - id:'" + scopeId + "'");
                    scope.closed = true;
                    LinkedHashSet linkedHashSet = scope.callbacks;
                    Iterator it = linkedHashSet.iterator();
                    while (it.hasNext()) {
                        ((ScopeCloseable) it.next()).getClass();
                    }
                    linkedHashSet.clear();
                    scope.source = null;
                    // The parameter stack is thread-local, so only the calling thread's stack is
                    // cleared before the reference is dropped.
                    ThreadLocal threadLocal = scope.parameterStack;
                    if (threadLocal != null) {
                        ParameterStack parameterStack = (ParameterStack) threadLocal.get();
                        if (parameterStack != null) {
                            parameterStack.clear();
                        }
                    }
                    scope.parameterStack = null;
                    KoinScopeRegistry scopeRegistry = scope.resolver.scopeRegistry;
                    scopeRegistry.getClass();
                    KoinInstanceRegistry koinInstanceRegistry = scopeRegistry.resolver.instanceRegistry;
                    koinInstanceRegistry.getClass();
                    // The concurrent map's values are copied into an array first, giving a fixed
                    // snapshot to filter even if the map changes meanwhile.
                    Collection values = ((ConcurrentHashMap) koinInstanceRegistry.instances).values();
                    KoinInstanceFactoryBase[] elements = (KoinInstanceFactoryBase[]) values.toArray(new KoinInstanceFactoryBase[0]);
                    ArrayList arrayList = new ArrayList();
                    // Only DefinitionWrapper entries are visited; other factory kinds are skipped.
                    for (KoinInstanceFactoryBase koinInstanceFactoryBase : elements) {
                        if (koinInstanceFactoryBase instanceof DefinitionWrapper) {
                            arrayList.add(koinInstanceFactoryBase);
                        }
                    }
                    Iterator it2 = arrayList.iterator();
                    while (it2.hasNext()) {
                        DefinitionWrapper definitionWrapper = (DefinitionWrapper) it2.next();
                        BeanDefinition beanDefinition = definitionWrapper.beanDefinition;
                        // Only the entry under this scope's id is removed, so values held for
                        // other scope ids stay.
                        definitionWrapper.values.remove(scopeId);
                    }
                    // After this, the get-or-create branches below find no scope under this id and
                    // create a new one.
                    scopeRegistry.scopes.remove(scopeId);
                    return Unit.INSTANCE;
                case 12:
                    SerializerHolder this$03 = (SerializerHolder) obj;
                    Intrinsics.checkNotNullParameter(this$03, "this$0");
                    // Unit is described as an object kind with no elements, with element setup
                    // delegated back to the holder.
                    return DescriptorBuilders.buildDescriptor("kotlin.Unit", ObjectStructureKind.INSTANCE, new DescriptorElement[0], new DelegatingFunction(this$03, 5));
                case 13:
                    return LikeButtonComposables.fromPair((Pair) obj);
                // Builds the in-memory image cache, sized as a fraction of the app's memory class:
                // 20 percent normally and 15 percent on a low-RAM device. A failing lookup leaves
                // the defaults (0.2 and 256) in place instead of failing the build.
                case 14: {
                    Context context = (Context) ((AuthConfig) obj).context;
                    double d = 0.2d;
                    try {
                        Object systemService = SystemServices.getSystemService(context, ActivityManager.class);
                        Intrinsics.checkNotNull(systemService);
                        if (((ActivityManager) systemService).isLowRamDevice()) {
                            d = 0.15d;
                        }
                    } catch (Exception unused) {
                    }
                    if (!(0.0d <= d && d <= 1.0d)) {
                        throw new IllegalArgumentException("percent must be in the range [0.0, 1.0].");
                    }
                    ByteCountSizer byteCountSizer = new ByteCountSizer(1);
                    // memory class in megabytes
                    int memoryClass = 256;
                    try {
                        Object systemService2 = SystemServices.getSystemService(context, ActivityManager.class);
                        Intrinsics.checkNotNull(systemService2);
                        ActivityManager activityManager = (ActivityManager) systemService2;
                        // Uses the large memory class when that bit of the application flags is
                        // set, and the standard memory class otherwise.
                        memoryClass = (context.getApplicationInfo().flags & 1048576) != 0 ? activityManager.getLargeMemoryClass() : activityManager.getMemoryClass();
                    } catch (Exception unused2) {
                    }
                    // Converts megabytes to bytes, applies the fraction and truncates. With the
                    // default 256 MB and 0.2, 0.2 × 268,435,456 = 53,687,091.2, giving 53,687,091
                    // bytes; a low-RAM device reporting 256 gets 40,265,318.
                    long maxSize = (long) (d * (memoryClass * 1048576L));
                    StrongCache strongCache;
                    // A positive budget gets an LRU-backed strong cache. A zero budget, for
                    // example from a memory class of 0, uses the TaggedWrapper around the sizer
                    // instead.
                    if (maxSize > 0L) {
                        CacheImpl cacheImpl = new CacheImpl();
                        strongCache = cacheImpl;
                        cacheImpl.weakCache = byteCountSizer;
                        LruCacheMap lruCacheMap = new LruCacheMap();
                        lruCacheMap.cache = strongCache;
                        lruCacheMap.maxSize = maxSize;
                        // Access order true keeps entries ordered from least to most recently
                        // used, the order an LRU map needs to choose what to drop.
                        lruCacheMap.map = new LinkedHashMap<>(0, 0.75F, true);
                        if (maxSize <= 0L) {
                            throw new IllegalArgumentException("maxSize <= 0");
                        }
                        cacheImpl.lruCache = lruCacheMap;
                    } else {
                        strongCache = new TaggedWrapper(byteCountSizer, 13);
                    }
                    // The same sizer instance is shared by the strong cache and the returned
                    // wrapper.
                    return new CacheWrapper(strongCache, byteCountSizer);
                }
                // Decodes the loader's source into a drawable in passes over one buffer. A
                // bounds-only pass and an optional EXIF read work on peeked copies, which leave
                // the buffer unread; then the full decode consumes and closes the buffer. The
                // holder's exception is checked after each pass and rethrown if set.
                case 15: {
                    BitmapFactory.Options options = new BitmapFactory.Options();
                    SuspendBitmapLoader suspendBitmapLoader = (SuspendBitmapLoader) obj;
                    ResettableSource wrap = suspendBitmapLoader.source.source();
                    DecodeSourceHolder decodeSourceHolder = new DecodeSourceHolder(wrap, 0);
                    BufferedSource buffer2 = SourceBuffers.buffer(decodeSourceHolder);
                    // Bounds-only mode fills outWidth, outHeight, outMimeType and outConfig
                    // without allocating pixels; every sizing and config step below relies on
                    // these.
                    options.inJustDecodeBounds = true;
                    BufferedSource peekSource = buffer2.peek();
                    SourceStream sourceStream = new SourceStream(peekSource, 1);
                    BitmapFactory.decodeStream(sourceStream, null, options);
                    Exception exc = decodeSourceHolder.exception;
                    if (exc != null) {
                        throw exc;
                    }
                    options.inJustDecodeBounds = false;
                    Paint paint = DrawPaints.PAINT;
                    String str = options.outMimeType;
                    boolean readsExif;
                    // Policy 0 reads EXIF only for JPEG, WebP, HEIC and HEIF. Any other policy
                    // value reads it for every type, including a null MIME type.
                    switch (suspendBitmapLoader.owner.policy) {
                        case 0:
                            if (str != null && (str.equals("image/jpeg") || str.equals("image/webp") || str.equals("image/heic") || str.equals("image/heif"))) {
                                readsExif = true;
                                break;
                            } else {
                                readsExif = false;
                                break;
                            }
                        default:
                            readsExif = true;
                            break;
                    }
                    ExifOrientation exifOrientation;
                    if (readsExif) {
                        boolean debug = ExifReader.DEBUG;
                        BufferedSource exifSource = buffer2.peek();
                        SourceStream exifStream = new SourceStream(exifSource, 1);
                        ExifInputStream exifInputStream = new ExifInputStream(exifStream, 0);
                        ExifReader exifReader = new ExifReader(exifInputStream);
                        int orientation = exifReader.readOrientation();
                        // EXIF orientations 2, 4, 5 and 7 are the mirrored ones. The switch below
                        // maps 3 and 4 to 180 degrees, 5 and 8 to 270, 6 and 7 to 90, and anything
                        // else, such as 1, to no rotation. For example, orientation 7 gives a
                        // mirrored image turned 90 degrees.
                        boolean mirrored = orientation == 2 || orientation == 7 || orientation == 4 || orientation == 5;
                        int rotation;
                        switch (exifReader.readOrientation()) {
                            case 3:
                            case 4:
                                rotation = 180;
                                break;
                            case 5:
                            case 8:
                                rotation = 270;
                                break;
                            case 6:
                            case 7:
                                rotation = 90;
                                break;
                            default:
                                rotation = 0;
                                break;
                        }
                        exifOrientation = new ExifOrientation(mirrored, rotation);
                    } else {
                        exifOrientation = ExifOrientation.IDENTITY;
                    }
                    Exception exc2 = decodeSourceHolder.exception;
                    if (exc2 != null) {
                        throw exc2;
                    }
                    // The output is immutable; the transform step below draws into a new bitmap
                    // rather than editing this one.
                    options.inMutable = false;
                    ColorSpaceKey colorSpaceKey = OptionKeys.COLOR_SPACE;
                    ImageOptions imageOptions = suspendBitmapLoader.decoder;
                    if ((ColorSpace) OptionsResolver.resolve(imageOptions, colorSpaceKey) != null) {
                        options.inPreferredColorSpace = (ColorSpace) OptionsResolver.resolve(imageOptions, colorSpaceKey);
                    }
                    options.inPremultiplied = (Boolean) OptionsResolver.resolve(imageOptions, OptionKeys.PREMULTIPLIED_ALPHA);
                    Bitmap.Config config = (Bitmap.Config) OptionsResolver.resolve(imageOptions, OptionKeys.BITMAP_CONFIG);
                    int rotationDegrees = exifOrientation.rotationDegrees;
                    boolean isFlipped = exifOrientation.flipped;
                    // A flipped or rotated image is later redrawn through a Canvas on a new
                    // bitmap, so a missing or HARDWARE config is replaced by ARGB_8888.
                    if ((isFlipped || rotationDegrees > 0) && (config == null || config == Bitmap.Config.HARDWARE)) {
                        config = Bitmap.Config.ARGB_8888;
                    }
                    // JPEG carries no alpha, so when the options allow it, an ARGB_8888 request
                    // drops to 16-bit RGB_565.
                    if ((Boolean) OptionsResolver.resolve(imageOptions, OptionKeys.ALLOW_RGB_565) && config == Bitmap.Config.ARGB_8888
                            && Intrinsics.areEqual(options.outMimeType, "image/jpeg")) {
                        config = Bitmap.Config.RGB_565;
                    }
                    Bitmap.Config outConfig = options.outConfig;
                    Bitmap.Config highPrecisionConfig = Bitmap.Config.RGBA_F16;
                    // A source whose bounds pass reported RGBA_F16 keeps that config unless
                    // HARDWARE was chosen.
                    options.inPreferredConfig = outConfig == highPrecisionConfig && config != Bitmap.Config.HARDWARE ? highPrecisionConfig
                            : config;
                    int outWidth = options.outWidth;
                    int outHeight;
                    // If either bound is unknown, the else branch decodes at full size with no
                    // sampling or scaling.
                    if (outWidth > 0 && (outHeight = options.outHeight) > 0) {
                        int srcWidth;
                        // srcWidth and outWidth become the width and height as displayed. A 90 or
                        // 270 degree turn swaps them, so a 4000×3000 bitmap rotated 90 degrees is
                        // treated as 3000 wide and 4000 high.
                        if (rotationDegrees != 90 && rotationDegrees != 270) {
                            srcWidth = outWidth;
                        } else {
                            srcWidth = outHeight;
                        }
                        // from here on outWidth holds the source height
                        if (rotationDegrees != 90 && rotationDegrees != 270) {
                            outWidth = outHeight;
                        }
                        ResizeDimensions maxSize = (ResizeDimensions) OptionsResolver.resolve(imageOptions, SizeKey.MAX_SIZE);
                        ResizeDimensions size = imageOptions.size;
                        ScaleMode scale = imageOptions.scale;
                        // The target size comes back packed into one long, with width in the upper
                        // 32 bits and height in the lower 32.
                        long dstSize = LayerModifierSurface.computeTargetSize(srcWidth, outWidth, size, scale, maxSize);
                        int dstWidth = (int) (dstSize >> 32);
                        int dstHeight = (int) (dstSize & 4294967295L);
                        // Takes a power-of-two sample per axis from the integer ratio. For
                        // 4000×3000 into 1000×1000 the ratios are 4 and 3, giving 4 and 2. Mapping
                        // 1 takes the smaller, 2, which keeps both sides at or above the target;
                        // mapping 2 takes the larger, 4.
                        int highestOneBit = Integer.highestOneBit(srcWidth / dstWidth);
                        int highestOneBit2 = Integer.highestOneBit(outWidth / dstHeight);
                        int[] scaleMapping = DecodeSwitchMaps.SCALE;
                        int sampleSize;
                        switch (scaleMapping[scale.ordinal()]) {
                            case 1:
                                sampleSize = Math.min(highestOneBit, highestOneBit2);
                                break;
                            case 2:
                                sampleSize = Math.max(highestOneBit, highestOneBit2);
                                break;
                            default:
                                throw new NoWhenBranchMatchedException();
                        }
                        // When the target is larger than the source the integer ratio is 0, and
                        // highestOneBit(0) is 0; the clamp turns this into no sampling.
                        if (sampleSize < 1) {
                            sampleSize = 1;
                        }
                        options.inSampleSize = sampleSize;
                        double sample = sampleSize;
                        // This is the scale still needed after sampling. Continuing the example
                        // with sample 2, the sampled image is 2000×1500, so d2 = 0.5 and d3 ≈
                        // 0.667. Mapping 1 takes the larger, 0.667, so the target is covered;
                        // mapping 2 takes the smaller, 0.5.
                        double d2 = dstWidth / (srcWidth / sample);
                        double d3 = dstHeight / (outWidth / sample);
                        double multiplier;
                        switch (scaleMapping[scale.ordinal()]) {
                            case 1:
                                multiplier = Math.max(d2, d3);
                                break;
                            case 2:
                                multiplier = Math.min(d2, d3);
                                break;
                            default:
                                throw new NoWhenBranchMatchedException();
                        }
                        PrecisionMode inexact = PrecisionMode.INEXACT;
                        // Inexact requests never upscale: a multiplier above 1 is capped at 1,
                        // which turns density scaling off.
                        if (imageOptions.precision == inexact && multiplier > 1.0d) {
                            multiplier = 1.0d;
                        }
                        boolean unscaled = multiplier == 1.0d;
                        options.inScaled = !unscaled;
                        if (!unscaled) {
                            // BitmapFactory scales by inTargetDensity / inDensity, so one side is
                            // pinned at Integer.MAX_VALUE and the other is derived from the
                            // multiplier. For 0.667 the target density is about two thirds of
                            // MAX_VALUE.
                            if (multiplier > 1.0d) {
                                options.inDensity = TextComposables.densityOf(Integer.MAX_VALUE / multiplier);
                                options.inTargetDensity = Integer.MAX_VALUE;
                            } else {
                                options.inDensity = Integer.MAX_VALUE;
                                options.inTargetDensity = TextComposables.densityOf(Integer.MAX_VALUE * multiplier);
                            }
                        }
                    } else {
                        options.inSampleSize = 1;
                        options.inScaled = false;
                    }
                    Bitmap decodeStream;
                    try {
                        // The full decode reads the buffer itself, not a peek. The buffer is
                        // closed on both paths: closeFinally gets the error before it is rethrown
                        // when decoding throws, and gets null on success.
                        decodeStream = BitmapFactory.decodeStream(new SourceStream(buffer2, 1), null, options);
                    } catch (Throwable decodeError) {
                        try {
                            throw decodeError;
                        } finally {
                            ComposeHelpers.closeFinally(buffer2, decodeError);
                        }
                    }
                    ComposeHelpers.closeFinally(buffer2, null);
                    Exception exc3 = decodeSourceHolder.exception;
                    if (exc3 != null) {
                        throw exc3;
                    }
                    if (decodeStream == null) {
                        throw new IllegalStateException("BitmapFactory returned a null bitmap. Often this means BitmapFactory could not decode the image data read from the image source (e.g. network, disk, or memory) as it's not encoded as a valid image format.");
                    }
                    Context context2 = imageOptions.context;
                    // Tags the bitmap with the display density, so the drawable built from these
                    // resources does not rescale it again.
                    decodeStream.setDensity(context2.getResources().getDisplayMetrics().densityDpi);
                    // Applies the EXIF transform: mirror horizontally about the centre, then
                    // rotate about the centre, then shift so the mapped bounds start at the
                    // origin. For a 400×300 bitmap turned 90 degrees, the bounds become 300×400
                    // and the new bitmap is created with its sides swapped.
                    if (isFlipped || rotationDegrees > 0) {
                        Matrix matrix = new Matrix();
                        float centerX = decodeStream.getWidth() / 2.0f;
                        float centerY = decodeStream.getHeight() / 2.0f;
                        if (isFlipped) {
                            matrix.postScale(-1.0f, 1.0f, centerX, centerY);
                        }
                        if (rotationDegrees > 0) {
                            matrix.postRotate(rotationDegrees, centerX, centerY);
                        }
                        RectF rectF = new RectF(0.0f, 0.0f, decodeStream.getWidth(), decodeStream.getHeight());
                        matrix.mapRect(rectF);
                        float f = rectF.left;
                        if (f != 0.0f || rectF.top != 0.0f) {
                            matrix.postTranslate(-f, -rectF.top);
                        }
                        Bitmap transformed;
                        if (rotationDegrees != 90 && rotationDegrees != 270) {
                            int width = decodeStream.getWidth();
                            int height = decodeStream.getHeight();
                            // getConfig can return null for some bitmaps, so ARGB_8888 is used in
                            // that case.
                            Bitmap.Config bitmapConfig = decodeStream.getConfig();
                            transformed = Bitmap.createBitmap(width, height,
                                    bitmapConfig == null ? Bitmap.Config.ARGB_8888 : bitmapConfig);
                        } else {
                            int height = decodeStream.getHeight();
                            int width = decodeStream.getWidth();
                            Bitmap.Config bitmapConfig = decodeStream.getConfig();
                            transformed = Bitmap.createBitmap(height, width,
                                    bitmapConfig == null ? Bitmap.Config.ARGB_8888 : bitmapConfig);
                        }
                        new Canvas(transformed).drawBitmap(decodeStream, matrix, DrawPaints.PAINT);
                        FS.bitmap_recycle(decodeStream);
                        decodeStream = transformed;
                    }
                    Resources resources = context2.getResources();
                    // The second value is true when sampling above 1 or density scaling was
                    // applied, meaning the drawable is not at the source's own pixel size.
                    return new DecodedImageResult(OptionsResolver.success(new BitmapDrawable(resources, decodeStream)), options.inSampleSize > 1 || options.inScaled);
                }
                case 16:
                    return SecureEntryView.resolveEntry((SecureEntryView) obj);
                case 17:
                    return AssignDetailsScreenKt.closeScreen((AssignDetailsNavigator) obj);
                case 18:
                    return AssignDetailsScreenKt.closeErrorMessage((AssignDetailsViewModel) obj);
                case 19:
                    return FederatedLoginScreen.provideViewModelFactory((FederatedLoginScreen) obj);
                case 20:
                    return AuthRepository.AuthRepositoryImpl.oldSharedPreferencesOf((AuthRepository.AuthRepositoryImpl) obj);
                case 21:
                    return AssignSheetKt.resetNavigations((AssignSenderViewModel) obj);
                case 22:
                    // Returns the scope already registered under the service's scope id. Otherwise
                    // it creates one with the service's id, its qualifier and the service itself
                    // as source; no lifecycle hook is added in this branch.
                    ScopeService scopeService = (ScopeService) obj;
                    ScopeResolver koinOf = DataSourceView.koinOf(scopeService);
                    String scopeId2 = ScopeIds.scopeIdOf(scopeService);
                    koinOf.getClass();
                    Intrinsics.checkNotNullParameter(scopeId2, "scopeId");
                    KoinScopeRegistry scopeRegistry2 = koinOf.scopeRegistry;
                    scopeRegistry2.getClass();
                    KoinScope scope2 = (KoinScope) scopeRegistry2.scopes.get(scopeId2);
                    if (scope2 == null) {
                        return koinOf.createScope(ScopeIds.scopeIdOf(scopeService), ScopeIds.qualifierOf(scopeService), scopeService);
                    }
                    return scope2;
                case 23:
                    return MFAActivity.viewModelFactoryProvider((MFAActivity) obj);
                case 24:
                    // Uses the same get-or-create lookup for an activity, but a newly created
                    // scope also gets a close callback and a lifecycle observer on the activity. A
                    // scope found in the registry is returned without adding either, so both are
                    // attached only when the scope is created.
                    ScopeActivity scopeActivity = (ScopeActivity) obj;
                    ScopeResolver koinOf2 = DataSourceView.koinOf(scopeActivity);
                    String scopeId3 = ScopeIds.scopeIdOf(scopeActivity);
                    koinOf2.getClass();
                    Intrinsics.checkNotNullParameter(scopeId3, "scopeId");
                    KoinScopeRegistry scopeRegistry3 = koinOf2.scopeRegistry;
                    scopeRegistry3.getClass();
                    KoinScope scope3 = (KoinScope) scopeRegistry3.scopes.get(scopeId3);
                    if (scope3 == null) {
                        scope3 = DataSourceView.koinOf(scopeActivity).createScope(ScopeIds.scopeIdOf(scopeActivity), ScopeIds.qualifierOf(scopeActivity), scopeActivity);
                        ScopeCloseable scopeCloseable = new ScopeCloseable();
                        scope3.callbacks.add(scopeCloseable);
                        scopeActivity.getLifecycle().addObserver(new ScopeLifecycleObserver(scope3));
                    }
                    return scope3;
                case 25:
                    // Keeps the activity's scope on a ScopeHandlerViewModel held in the activity's
                    // ViewModelStore, so the scope lives as long as that view model instance. The
                    // view model is fetched under the default-key prefix plus its class's
                    // qualified name. The scope is created once, with no source, the first time
                    // the view model holds none.
                    RetainedScopeActivity retainedScopeActivity = (RetainedScopeActivity) obj;
                    Function0 factoryProducer = new ViewModelFactoryProducer(retainedScopeActivity);
                    KClass retainedScopeClass = Reflections.FACTORY.getOrCreateKotlinClass(ScopeHandlerViewModel.class);
                    Function0 storeProducer = new ViewModelStoreProducer(retainedScopeActivity);
                    Function0 extrasProducer = new ExtrasProducer(null, retainedScopeActivity);
                    // The store, factory and extras are each produced from the activity, in that
                    // order, before the lookup.
                    ViewModelStore store = (ViewModelStore) storeProducer.invoke();
                    ViewModelFactory factory = (ViewModelFactory) factoryProducer.invoke();
                    ViewModelCreationExtras extras = (ViewModelCreationExtras) extrasProducer.invoke();
                    Intrinsics.checkNotNullParameter(store, "store");
                    Intrinsics.checkNotNullParameter(factory, "factory");
                    Intrinsics.checkNotNullParameter(extras, "extras");
                    SegmentHolder segmentHolder = new SegmentHolder(store, factory, extras);
                    String qualifiedName = retainedScopeClass.getQualifiedName();
                    // Only a class with a qualified name can form the key; local and anonymous
                    // classes have none.
                    if (qualifiedName == null) {
                        throw new IllegalArgumentException("Local and anonymous classes can not be ViewModels");
                    }
                    ScopeHandlerViewModel scopeHandler = (ScopeHandlerViewModel) segmentHolder.getOrCreate(retainedScopeClass, "androidx.lifecycle.ViewModelProvider.DefaultKey:".concat(qualifiedName));
                    if (scopeHandler.scope == null) {
                        scopeHandler.scope = DataSourceView.koinOf(retainedScopeActivity).createScope(ScopeIds.scopeIdOf(retainedScopeActivity), ScopeIds.qualifierOf(retainedScopeActivity), null);
                    }
                    KoinScope scope4 = scopeHandler.scope;
                    Intrinsics.checkNotNull(scope4);
                    return scope4;
                case 26:
                    return (ImageComponents) ((ImageLoaderContext) obj).loader.componentsLazy.getValue();
                case 27:
                    return TmxNotificationInfoView.provideAccountSwitchPresenter((TmxNotificationInfoView) obj);
                // Any selector above 27, or below 0, lands here.
                default:
                    return NewContactKt.dismissCountrySelector((CountriesSelectorParams) obj);
            }
        } catch (Throwable th) {
            throw sneakyThrow(th);
        }
    }

    /**
     * Rethrows any throwable without wrapping it. The cast to the type parameter is unchecked
     * after erasure, so the original exception propagates whether it is checked or not. The
     * RuntimeException return type only lets callers write throw sneakyThrow(th); the method never
     * returns.
     */
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable exception) throws T {
        throw (T) exception;
    }
}
