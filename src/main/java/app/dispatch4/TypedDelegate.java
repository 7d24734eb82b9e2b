/*
 * Routes many unrelated jobs through one adapter: each instance holds an int tag and an untyped
 * target, and each method casts target to the one type it needs, so callers may only invoke the
 * methods that match the constructor they used. The measurement methods handle session start and
 * timeout, consent maps, logger selection and event listener registration. The media methods fill
 * a container parser's track and block fields from element callbacks: onElementStart,
 * parseElementLong and parseBlock all read and write shared fields on that parser. Other methods
 * combine several Position children, copy a stream into a file, encode JSON, carry pointer history
 * from one frame to the next, resolve class descriptors and keep recent state strings in
 * preferences. The tag field itself is read only by toString and createProcessor.
 */
package app.dispatch4;

import android.app.ActivityManager;
import android.app.Service;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.BadParcelableException;
import android.os.Bundle;
import android.os.NetworkOnMainThreadException;
import android.os.RemoteException;
import android.text.TextUtils;
import android.util.Log;
import android.util.Pair;
import android.util.SparseArray;
import android.view.View;

import androidx.compose.ui.platform.AndroidComposeView;
import androidx.drawerlayout.widget.DrawerLayout;

import com.fullstory.FS;
import com.google.android.gms.common.internal.Preconditions;
import com.google.android.gms.measurement.AppMeasurementReceiver;

import app.measurement.EventDispatcher;
import measurement.EventSource;
import measurement.FrameData;
import measurement.ListenerAdapter;
import app.measurement.ServiceCallTask;

import measurementservice.ConsentParser;
import measurementservice.ConsentSource;
import measurementservice.ConsentState;
import measurementservice.ConsentType;
import app.measurement.service.DelayedTaskRunner;
import measurementservice.EventSink;
import measurementservice.LogWriter;
import measurementservice.LoggerSet;
import measurementservice.LoggingService;
import measurementservice.ServiceCore;
import measurementservice.ServiceHook;

import mediautil.ByteCursor;
import mediautil.Checks;
import mediautil.ElementIndex;

import app.util4.SegmentHolder;

import lifecycle.ViewModelFactory;
import lifecycle.ViewModelStore;

import viewmodel.ViewModelCreationExtras;

import loading.Position;

import runtime.Intrinsics;

import names.QualifiedName;
import reflection.JavaClassRef;
import origin.ClassOrigin;
import descriptors.ClassDescriptor;
import descriptors.Descriptor;
import scopes.MemberScope;
import lookup.NoLookupLocation;
import collectionutils.CollectionUtils;
import collectionutils.CollectionsIndexUtils;
import packages.PackageFragmentProvider;
import lazyjava.ClassResolver;
import lazyjava.LazyPackageFragment;

import pages.PageInfo;
import pages.PageMetaEntry;
import pages.RawPageEntry;

import results.TypeInstantiability;

import mediacommon.ColorMapper;
import mediacommon.ContainerParseException;

import extractor.CipherInfo;
import extractor.InputReader;

import matroska.MatroskaParser;
import matroska.TrackInfo;
import matroska.VarIntReader;

import seekmap.SeekMapInfo;
import binding.ContextBinder;
import collection.LongSparseMap;
import pool.BufferPool;
import storage.PreferenceStore;
import strings.ParcelableListReader;

import json.JsonConfig;
import json.JsonDataEncoder;

import analytics.AnalyticsListener;

import processing.DelayPolicy;
import processing.Processor;
import processing.ProcessorFactory;
import processing.ProcessorSpec;
import processing.RetryPolicy;
import processing.ThrottledProcessor;

import processors.DirectProcessor;

import encoding.EncodeOptions;
import encoding.FileEncoder;

import drawer.DrawerCallback;

import timing.TimedResource;

import listeners.OnEventListener;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.StringWriter;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.EnumMap;
import java.util.List;
import java.util.UUID;

/**
 * Holds no state besides the tag and target. Calling a method whose cast does not match the
 * target's runtime type fails with ClassCastException at that cast. The Position methods need
 * target to be a Position array.
 */
public final class TypedDelegate implements AnalyticsListener, ProcessorFactory, FileEncoder, DrawerCallback, ServiceHook, TimedResource, Position {
    /**
     * Read after construction only by toString, where 16 selects the consent encoding, and by
     * createProcessor, where 12 selects the throttled processor.
     */
    public final int type;
    /**
     * Public and mutable, so callers can replace it. Every constructor assigns it except the (int,
     * boolean) one, which leaves it null.
     */
    public Object target;

    /**
     * Stores only the tag; target stays null until a caller assigns the public field.
     */
    public TypedDelegate(int type, boolean flag) {
        this.type = type;
    }

    /**
     * Wraps an existing object under an explicit tag; ofChar uses this with tag 17 and a
     * ConsentState.
     */
    public TypedDelegate(Object obj, int type) {
        this.type = type;
        this.target = obj;
    }

    /**
     * Tag 18. checkNotNull throws on null, so target is never null for this tag.
     */
    public TypedDelegate(AppMeasurementReceiver appMeasurementReceiver) {
        this.type = 18;
        Preconditions.checkNotNull(appMeasurementReceiver);
        this.target = appMeasurementReceiver;
    }

    /**
     * Tag 21. getLogger later casts target back to Service to look up the shared ServiceCore.
     */
    public TypedDelegate(Service service) {
        this.type = 21;
        Preconditions.checkNotNull(service);
        this.target = service;
    }

    /**
     * Tag 16, the same tag the int constructor gives an empty map. Entries are copied into a fresh
     * EnumMap keyed by ConsentType, so later puts through setConsentFromCode or putConsentStatus
     * never change the caller's map.
     */
    public TypedDelegate(EnumMap enumMap) {
        this.type = 16;
        EnumMap copy = new EnumMap(ConsentType.class);
        this.target = copy;
        copy.putAll(enumMap);
    }

    /**
     * Tag 2; target is a new ContextBinder built from the context with the argument 1.
     */
    public TypedDelegate(Context context) {
        this.type = 2;
        ContextBinder contextBinder = new ContextBinder(context, 1);
        this.target = contextBinder;
    }

    /**
     * Tag 11. The store and extras must be non-null, because checkNotNullParameter throws
     * otherwise; the factory is passed through unchecked.
     */
    public TypedDelegate(ViewModelStore viewModelStore, ViewModelFactory viewModelFactory, ViewModelCreationExtras extras) {
        this.type = 11;
        Intrinsics.checkNotNullParameter(viewModelStore, "store");
        Intrinsics.checkNotNullParameter(extras, "defaultCreationExtras");
        SegmentHolder segmentHolder = new SegmentHolder(viewModelStore, viewModelFactory, extras);
        this.target = segmentHolder;
    }

    /**
     * Builds a default target from the tag. 12 gives RetryPolicy(7), which createProcessor wraps
     * in a ThrottledProcessor. 13 gives DelayPolicy(500L). 16 gives an empty consent map. 26 nests
     * a TypedDelegate built with 13, so createProcessor's default branch finds a TypedDelegate
     * there. Every other tag gets an empty LongSparseMap, which is what buildSnapshots casts
     * target to.
     */
    public TypedDelegate(int type) {
        this.type = type;
        switch (type) {
            case 12:
                this.target = new RetryPolicy(7);
                return;
            case 13:
                this.target = new DelayPolicy(500L);
                return;
            case 16:
                this.target = new EnumMap(ConsentType.class);
                return;
            case 26:
                // The nested tag-13 instance takes the DelayPolicy branch, so this nesting goes
                // only one level deep.
                this.target = new TypedDelegate(13);
                return;
            default:
                this.target = new LongSparseMap(null);
                return;
        }
    }

    /**
     * The tag is always 25 here, and only the UUID is kept as target.
     */
    public TypedDelegate(UUID uuid, int type, byte[] bytes) {
        this.type = 25;
        this.target = uuid;
    }

    /**
     * Parses a one-character consent code. Null, empty and longer strings all give UNINITIALIZED;
     * for example "ab" skips the parse. The result is tagged 17.
     */
    public static TypedDelegate ofChar(String str) {
        ConsentState consentState = ConsentState.UNINITIALIZED;
        // TextUtils.isEmpty is true for null, so charAt(0) runs only on a string of exactly one
        // character.
        if (!TextUtils.isEmpty(str) && str.length() <= 1) {
            consentState = ConsentParser.parse(str.charAt(0));
        }
        return new TypedDelegate(consentState, 17);
    }

    /**
     * Starts a session at once only when the stored session has expired and the process reports
     * foreground importance. An expired session seen in the background is only flagged as pending.
     */
    public void checkForeground() {
        DelayedTaskRunner delayedTaskRunner = (DelayedTaskRunner) target;
        // initialize runs before any session state is read; every session method here follows this
        // same order.
        delayedTaskRunner.initialize();
        // Returns early while isExpired is false for the current wall-clock time, so an unexpired
        // session is never touched.
        if (!delayedTaskRunner.getSessionState().isExpired(((ServiceCore) delayedTaskRunner.core).clock.currentTimeMillis())) {
            return;
        }
        // Sets the pending flag. If the process is not in the foreground the flag stays set, and
        // the next checkSessionTimeout call sees it and starts the session.
        delayedTaskRunner.getSessionState().sessionFlag.set(true);
        ActivityManager.RunningAppProcessInfo runningAppProcessInfo = new ActivityManager.RunningAppProcessInfo();
        // getMyMemoryState fills in the passed object, including its importance field.
        ActivityManager.getMyMemoryState(runningAppProcessInfo);
        // The code treats an importance of 100 as foreground, as its log line states. startSession
        // then runs with the current wall-clock time and clears the flag if the core is ready.
        if (runningAppProcessInfo.importance == 100) {
            delayedTaskRunner.getLoggers().dataLogger.logInfo("Detected application was in foreground");
            startSession(((ServiceCore) delayedTaskRunner.core).clock.currentTimeMillis());
        }
    }

    /**
     * Records activity at timeMs and starts a new session when the old one has expired or a start
     * is already pending.
     */
    public void checkSessionTimeout(long timeMs) {
        DelayedTaskRunner delayedTaskRunner = (DelayedTaskRunner) target;
        delayedTaskRunner.initialize();
        // Unlike checkForeground, this path also calls ensureHandler before it reads session
        // state.
        delayedTaskRunner.ensureHandler();
        if (delayedTaskRunner.getSessionState().isExpired(timeMs)) {
            // On expiry the pending flag is set first, then the scheduler's runPending is invoked,
            // both before lastActive moves to timeMs.
            delayedTaskRunner.getSessionState().sessionFlag.set(true);
            ((ServiceCore) delayedTaskRunner.core).getScheduler().runPending();
        }
        // lastActive is written only after the expiry test, so that test runs before this call's
        // time is recorded; startSession writes the same value again.
        delayedTaskRunner.getSessionState().lastActive.set(timeMs);
        // Starts a session when this call or an earlier checkForeground left the flag set.
        // startSession clears the flag only when the core is ready, so a core that is not ready
        // leaves it set for the next call.
        if (delayedTaskRunner.getSessionState().sessionFlag.get()) {
            startSession(timeMs);
        }
    }

    /**
     * Picks a LogWriter from the source's ordinal and the two flags, then picks the writer method
     * from the number of arguments. logs must not be null, since its size is read.
     */
    public void logEvent(EventSource source, String preLogs, List logs, boolean master, boolean isSecondary) {
        LogWriter logger;
        // Ordinals 0 and 3 map to fixed loggers. 1 and 4 choose by flag: master wins, then a false
        // isSecondary gives the basic logger, else the detailed one. Ordinal 2 and any ordinal
        // above 4 fall to defaultLogger.
        switch (source.ordinal()) {
            case 0:
                logger = ((LoggingService) target).getLoggers().generalLogger;
                break;
            case 1:
                if (master) {
                    logger = ((LoggingService) target).getLoggers().verboseLogger;
                } else if (!isSecondary) {
                    logger = ((LoggingService) target).getLoggers().basicLogger;
                } else {
                    logger = ((LoggingService) target).getLoggers().detailedLogger;
                }
                break;
            case 3:
                logger = ((LoggingService) target).getLoggers().dataLogger;
                break;
            case 4:
                if (master) {
                    logger = ((LoggingService) target).getLoggers().secondaryVerbose;
                } else if (!isSecondary) {
                    logger = ((LoggingService) target).getLoggers().secondaryBasic;
                } else {
                    logger = ((LoggingService) target).getLoggers().secondaryDetailed;
                }
                break;
            default:
                logger = ((LoggingService) target).getLoggers().defaultLogger;
                break;
        }
        int size = logs.size();
        // One argument calls logWarning(arg, preLogs). Two call logError(first, preLogs, second).
        // Three call logDebug(preLogs, a, b, c). Zero, or more than three, call logInfo(preLogs)
        // alone, so with four arguments only the message is logged.
        if (size == 1) {
            logger.logWarning(logs.get(0), preLogs);
        } else if (size == 2) {
            logger.logError(logs.get(0), preLogs, logs.get(1));
        } else if (size != 3) {
            logger.logInfo(preLogs);
        } else {
            logger.logDebug(preLogs, logs.get(0), logs.get(1), logs.get(2));
        }
    }

    /**
     * Maps a numeric status to a ConsentSource and overwrites any earlier entry for the type.
     * target must be an EnumMap, which the tag-16 constructors provide.
     */
    public void setConsentFromCode(ConsentType type, int status) {
        ConsentSource source;
        // -30 gives TCF; -20 and 0 give API; -10 gives MANIFEST; 30 gives INITIALIZATION; any
        // other value, such as 5, gives UNSET.
        if (status == -30) {
            source = ConsentSource.TCF;
        } else if (status == -20 || status == 0) {
            source = ConsentSource.API;
        } else if (status == -10) {
            source = ConsentSource.MANIFEST;
        } else if (status != 30) {
            source = ConsentSource.UNSET;
        } else {
            source = ConsentSource.INITIALIZATION;
        }
        ((EnumMap) target).put(type, source);
    }

    /**
     * Stores the source as given, replacing any earlier entry for the same type.
     */
    public void putConsentStatus(ConsentType type, ConsentSource source) {
        ((EnumMap) target).put(type, source);
    }

    /**
     * Begins a new session whose id is derived from timeMs, records it, and emits the session
     * events.
     */
    public void startSession(long timeMs) {
        DelayedTaskRunner delayedTaskRunner = (DelayedTaskRunner) target;
        delayedTaskRunner.initialize();
        // Returns without side effects while the core is not ready; that includes leaving the
        // pending flag set for checkSessionTimeout.
        if (!((ServiceCore) delayedTaskRunner.core).isReady()) {
            return;
        }
        delayedTaskRunner.getSessionState().lastActive.set(timeMs);
        // The elapsed-realtime clock value appears only in the log line; the session id and event
        // times use the wall-clock timeMs.
        long elapsedRealtime = ((ServiceCore) delayedTaskRunner.core).clock.elapsedRealtime();
        delayedTaskRunner.getLoggers().dataLogger.logWarning(Long.valueOf(elapsedRealtime), "Session started, time");
        // Integer division gives whole seconds; for example timeMs 5250 gives session id 5.
        long sessionId = timeMs / 1000;
        delayedTaskRunner.getEventLogger().setUserProperty(timeMs, Long.valueOf(sessionId), "auto", "_sid");
        delayedTaskRunner.getSessionState().sessionId.set(sessionId);
        // Clearing the flag here is what keeps checkSessionTimeout from starting another session
        // on its next call.
        delayedTaskRunner.getSessionState().sessionFlag.set(false);
        Bundle bundle = new Bundle();
        bundle.putLong("_sid", sessionId);
        delayedTaskRunner.getEventLogger().logBundle(timeMs, bundle, "auto", "_s");
        // The "_ssr" event carrying "_ffr" is logged only when the stored referrer is non-empty; a
        // null or empty value skips it.
        String referrer = delayedTaskRunner.getSessionState().referrer.read();
        if (!TextUtils.isEmpty(referrer)) {
            Bundle referrerBundle = new Bundle();
            referrerBundle.putString("_ffr", referrer);
            delayedTaskRunner.getEventLogger().logBundle(timeMs, referrerBundle, "auto", "_ssr");
        }
    }

    /**
     * Fetches the ServiceCore for the wrapped Service, with null for the two other arguments, and
     * passes its loggers through ServiceCore.verify before returning them.
     */
    public LoggerSet getLogger() {
        LoggerSet loggers = ServiceCore.getInstance((Service) target, null, null).loggers;
        ServiceCore.verify(loggers);
        return loggers;
    }

    /**
     * Records newState once: under its suffixed key, and under the current value of the
     * "item-number" counter, which then goes up by one. For example, with the counter at 7 and a
     * new state "x", both the suffixed key and key "7" map to "x", and the counter becomes 8.
     * Calling again with "x" writes nothing.
     */
    public void saveLastState(String newState) {
        String suffixedKey = ParcelableListReader.withSuffix(newState, "-lastState");
        PreferenceStore preferenceStore = (PreferenceStore) target;
        Intrinsics.checkNotNullParameter(suffixedKey, "key");
        // A state already stored under its suffixed key is skipped, so each distinct state uses
        // only one counter slot.
        if (preferenceStore.prefs.getString(suffixedKey, null) == null) {
            SharedPreferences sharedPreferences = preferenceStore.prefs;
            preferenceStore.writeEntry(suffixedKey, newState);
            // The counter is read before it is incremented, so the first state saved gets key "0".
            preferenceStore.writeEntry(String.valueOf(sharedPreferences.getInt("item-number", 0)), newState);
            SharedPreferences prefs = preferenceStore.prefs;
            // The counter is read again from prefs and written with apply(), which commits
            // asynchronously; trimOldStates reads the same key.
            prefs.edit().putInt("item-number", prefs.getInt("item-number", 0) + 1).apply();
        }
    }

    @Override
    public void onEvent(String origin, String event, Bundle bundle) {
        // Only a null or empty origin is accepted; any other origin throws IllegalStateException.
        // The bundle is then emitted as "_err" with origin "auto", the core's current wall-clock
        // time and two true flags.
        if (!TextUtils.isEmpty(origin)) {
            throw new IllegalStateException("Unexpected call on client side");
        }
        ((EventSink) target).emitEvent("auto", "_err", bundle, true, true, ((ServiceCore) ((EventSink) target).core).clock.currentTimeMillis());
    }

    @Override
    public boolean closeDrawer(View view) {
        DrawerLayout drawerLayout = (DrawerLayout) target;
        // Returns false when DrawerLayout.k rejects the view or g(view) returns 2; otherwise it
        // calls b(view, true) and returns true.
        if (!DrawerLayout.k(view) || drawerLayout.g(view) == 2) {
            return false;
        }
        drawerLayout.b(view, true);
        return true;
    }

    /**
     * Gives the earliest next time among the child positions, where Long.MIN_VALUE from a child
     * means it has none.
     */
    @Override
    public long nextTime() {
        // Long.MAX_VALUE is a start value that any real candidate replaces. For children reporting
        // 40, Long.MIN_VALUE and 25, the result is 25.
        long nextTime = Long.MAX_VALUE;
        for (Position position : (Position[]) target) {
            long candidate = position.nextTime();
            if (candidate != Long.MIN_VALUE) {
                nextTime = Math.min(nextTime, candidate);
            }
        }
        // If no child gave a real value, or the array is empty, this reports Long.MIN_VALUE, the
        // same marker the children use.
        if (nextTime == Long.MAX_VALUE) {
            return Long.MIN_VALUE;
        }
        return nextTime;
    }

    /**
     * Advances child positions in rounds until a round makes no progress, and returns whether any
     * round advanced anything.
     */
    @Override
    public boolean advanceTo(long timeUs) {
        long nextTime;
        boolean advanced = false;
        boolean advancedThisRound;
        do {
            nextTime = nextTime();
            // Stops at once when no child has a next time; the method then returns false if no
            // earlier round made progress.
            if (nextTime == Long.MIN_VALUE) {
                break;
            }
            advancedThisRound = false;
            for (Position position : (Position[]) target) {
                long candidate = position.nextTime();
                boolean isBehind = candidate != Long.MIN_VALUE && candidate <= timeUs;
                // A child is advanced when its time is at or before timeUs, or when it holds the
                // overall minimum even beyond timeUs. For example, with timeUs 100 and children at
                // 30 and 200, the first round advances only the child at 30. If it then reports
                // 120, the next round advances it again because it holds the minimum.
                if (candidate == nextTime || isBehind) {
                    advancedThisRound |= position.advanceTo(timeUs);
                }
            }
            // The loop ends only after a round in which every advanced child returned false.
            advanced |= advancedThisRound;
        } while (advancedThisRound);
        return advanced;
    }

    @Override
    public boolean isEnded() {
        // Returns true as soon as any one child has ended; an empty array gives false.
        for (Position position : (Position[]) target) {
            if (position.isEnded()) {
                return true;
            }
        }
        return false;
    }

    /**
     * Handles binary element payloads for the parser in target. Ids other than 161 and 163 store
     * or skip bytes for the current track or seek entry. Ids 161 and 163 run a block state machine
     * whose progress lives in parser fields: blockState 0 reads the header, 1 reads lacing, 2
     * reads frames. A call that finds blockState already at 1 or 2 skips the steps done before.
     */
    public void parseBlock(int id, int contentSize, InputReader input) throws ContainerParseException {
        MatroskaParser matroskaParser = (MatroskaParser) target;
        SparseArray<TrackInfo> tracks = matroskaParser.tracks;
        if (id != 161 && id != 163) {
            // Id 165 consumes data only while blockState is 2. The bytes go into vp9Buffer when
            // blockEncoding is 4 and the current block's track has codec "V_VP9"; otherwise they
            // are skipped.
            if (id == 165) {
                if (matroskaParser.blockState == 2) {
                    TrackInfo trackInfo = tracks.get(matroskaParser.currentTrackNumber);
                    if (matroskaParser.blockEncoding != 4 || !"V_VP9".equals(trackInfo.codecId)) {
                        input.skip(contentSize);
                    } else {
                        ByteCursor vp9Buffer = matroskaParser.vp9Buffer;
                        vp9Buffer.reset(contentSize);
                        input.read(vp9Buffer.data, 0, contentSize, false);
                    }
                }
            } else if (id == 16877) {
                matroskaParser.ensureTrack(id);
                TrackInfo currentTrack = matroskaParser.currentTrack;
                int compressionAlgo = currentTrack.compressionAlgo;
                // Only two specific compressionAlgo values keep the bytes as strippedHeader; any
                // other value, including a track that never set it, skips the content.
                if (compressionAlgo != 1685485123 && compressionAlgo != 1685480259) {
                    input.skip(contentSize);
                } else {
                    currentTrack.strippedHeader = new byte[contentSize];
                    input.read(currentTrack.strippedHeader, 0, contentSize, false);
                }
            } else if (id == 16981) {
                matroskaParser.ensureTrack(id);
                matroskaParser.currentTrack.compressionSettings = new byte[contentSize];
                input.read(matroskaParser.currentTrack.compressionSettings, 0, contentSize, false);
            } else if (id == 18402) {
                // The key id bytes are read before ensureTrack runs, then stored in new CipherInfo
                // fields on the current track.
                byte[] keyId = new byte[contentSize];
                input.read(keyId, 0, contentSize, false);
                matroskaParser.ensureTrack(id);
                matroskaParser.currentTrack.encryptionInfo = new CipherInfo(1, 0, keyId, 0);
            } else if (id == 21419) {
                // Sizes outside 0 to 4 throw. A valid id is written at the end of the first four
                // bytes of a zeroed buffer: with contentSize 2, the bytes land at indices 2 and 3
                // while 0 and 1 stay zero.
                if (contentSize < 0 || contentSize > 4) {
                    throw ContainerParseException.createForMalformedContainer("Invalid SeekID size: " + contentSize, null);
                }
                ByteCursor intBuffer = matroskaParser.intBuffer;
                Arrays.fill(intBuffer.data, (byte) 0);
                input.read(intBuffer.data, 4 - contentSize, contentSize, false);
                intBuffer.setPosition(0);
                matroskaParser.seekId = (int) intBuffer.readUnsignedLong();
            } else if (id == 25506) {
                matroskaParser.ensureTrack(id);
                matroskaParser.currentTrack.codecPrivate = new byte[contentSize];
                input.read(matroskaParser.currentTrack.codecPrivate, 0, contentSize, false);
            } else if (id != 30322) {
                throw ContainerParseException.createForMalformedContainer("Unexpected id: " + id, null);
            } else {
                matroskaParser.ensureTrack(id);
                matroskaParser.currentTrack.projectionPrivate = new byte[contentSize];
                input.read(matroskaParser.currentTrack.projectionPrivate, 0, contentSize, false);
            }
        } else {
            int blockState = matroskaParser.blockState;
            ByteCursor blockBuffer = matroskaParser.blockBuffer;
            // Starts a new block. The track number varint is read, its byte length is kept as
            // blockHeaderSize, the previous block's duration is replaced by the fixed sentinel,
            // and blockBuffer is emptied so ensureBytes refills it from byte 0.
            if (blockState == 0) {
                VarIntReader varIntReader = matroskaParser.varIntReader;
                matroskaParser.currentTrackNumber = (int) varIntReader.readVarInt(input, false, true, 8);
                matroskaParser.blockHeaderSize = varIntReader.length;
                matroskaParser.blockDurationUs = -9223372036854775807L;
                matroskaParser.blockState = 1;
                blockBuffer.reset(0);
            }
            TrackInfo trackInfo = tracks.get(matroskaParser.currentTrackNumber);
            // A block for an unknown track is skipped: contentSize minus the header bytes already
            // consumed. The state returns to 0 so the next block starts fresh.
            if (trackInfo == null) {
                input.skip(contentSize - matroskaParser.blockHeaderSize);
                matroskaParser.blockState = 0;
                return;
            }
            // getClass dereferences outputFormat, so a known track without a format fails here
            // with NullPointerException.
            trackInfo.outputFormat.getClass();
            if (matroskaParser.blockState == 1) {
                // The first three buffered bytes are two timecode bytes and one flags byte; lacing
                // comes from bits 1 and 2 of the flags. For example, flags 0x06 give 3, 0x02 give
                // 1, 0x04 give 2.
                matroskaParser.ensureBytes(input, 3);
                int lacing = (blockBuffer.data[2] & 6) >> 1;
                // Without lacing there is one frame holding everything after the varint header and
                // the three fixed bytes. For example, contentSize 100 and header size 1 give 96.
                if (lacing == 0) {
                    matroskaParser.frameCount = 1;
                    int[] sizes = matroskaParser.laceSizes;
                    // laceSizes is reused across blocks and reallocated only when too small, to at
                    // least double its length.
                    if (sizes == null) {
                        sizes = new int[1];
                    } else if (sizes.length < 1) {
                        sizes = new int[Math.max(sizes.length * 2, 1)];
                    }
                    matroskaParser.laceSizes = sizes;
                    sizes[0] = (contentSize - matroskaParser.blockHeaderSize) - 3;
                } else {
                    matroskaParser.ensureBytes(input, 4);
                    // Byte 3 holds the frame count minus one, so a value of 2 means 3 frames.
                    int frameCount = (blockBuffer.data[3] & 255) + 1;
                    matroskaParser.frameCount = frameCount;
                    int[] sizes = matroskaParser.laceSizes;
                    if (sizes == null) {
                        sizes = new int[frameCount];
                    } else if (sizes.length < frameCount) {
                        sizes = new int[Math.max(sizes.length * 2, frameCount)];
                    }
                    matroskaParser.laceSizes = sizes;
                    if (lacing == 2) {
                        // Fixed-size lacing: all frames share the remaining bytes equally
                        int count = matroskaParser.frameCount;
                        // Integer division drops any remainder. For example, contentSize 100,
                        // header size 1 and 3 frames give (100 - 1 - 4) / 3 = 31 each.
                        Arrays.fill(sizes, 0, count, ((contentSize - matroskaParser.blockHeaderSize) - 4) / count);
                    } else if (lacing == 1) {
                        // Xiph lacing: each size is a run of 255 bytes plus a final smaller byte
                        int offset = 4;
                        int total = 0;
                        // Covers every frame except the last, whose size is derived afterwards.
                        // offset starts at 4, past the three fixed bytes and the count byte.
                        for (int index = 0; index < matroskaParser.frameCount - 1; index++) {
                            matroskaParser.laceSizes[index] = 0;
                            int sizeByte;
                            do {
                                int next = offset + 1;
                                matroskaParser.ensureBytes(input, next);
                                sizeByte = blockBuffer.data[offset] & 255;
                                int[] current = matroskaParser.laceSizes;
                                current[index] = current[index] + sizeByte;
                                offset = next;
                            } while (sizeByte == 255);
                            total += matroskaParser.laceSizes[index];
                        }
                        // The last frame takes what remains. For example, with 2 frames, size
                        // bytes 255 and 10 give 265 and move offset to 6; then contentSize 600 and
                        // header size 1 leave 600 - 1 - 6 - 265 = 328.
                        matroskaParser.laceSizes[matroskaParser.frameCount - 1] = (contentSize - matroskaParser.blockHeaderSize) - offset - total;
                    } else if (lacing == 3) {
                        // EBML lacing: first size is a varint, later ones are signed differences
                        int index = 0;
                        int offset = 4;
                        int total = 0;
                        while (index < matroskaParser.frameCount - 1) {
                            matroskaParser.laceSizes[index] = 0;
                            int next = offset + 1;
                            matroskaParser.ensureBytes(input, next);
                            // A zero first byte has no marker bit, so no length can be found and
                            // the block is rejected.
                            if (blockBuffer.data[offset] == 0) {
                                throw ContainerParseException.createForMalformedContainer("No valid varint length mask found", null);
                            }
                            int lengthBits = 0;
                            long size;
                            while (true) {
                                if (lengthBits >= 8) {
                                    size = 0L;
                                    offset = next;
                                    break;
                                }
                                // The count of leading zero bits before the first set bit is the
                                // number of extra bytes. For example, 0x40 0x64 finds the bit at
                                // mask 0x40 with one extra byte; clearing it and appending 0x64
                                // gives 100.
                                int mask = 1 << (7 - lengthBits);
                                if ((blockBuffer.data[offset] & mask) == 0) {
                                    lengthBits++;
                                    continue;
                                }
                                int end = next + lengthBits;
                                matroskaParser.ensureBytes(input, end);
                                size = (blockBuffer.data[offset] & 255) & (~mask);
                                while (next < end) {
                                    size = (size << 8) | (blockBuffer.data[next] & 255);
                                    next++;
                                }
                                if (index > 0) {
                                    // Later sizes are signed differences stored with a bias of
                                    // 2^(7·lengthBits+6) − 1. A single byte 0x9F gives 31 − 63 =
                                    // −32, so after a first size of 100 the second frame is 68.
                                    size -= (1L << ((lengthBits * 7) + 6)) - 1L;
                                }
                                offset = end;
                                break;
                            }
                            // The value is range-checked before the cast to int, so out-of-range
                            // sizes throw rather than wrap.
                            if (size < -2147483648L || size > 2147483647L) {
                                throw ContainerParseException.createForMalformedContainer("EBML lacing sample size out of range.", null);
                            }
                            int laceSize = (int) size;
                            int[] current = matroskaParser.laceSizes;
                            if (index != 0) {
                                laceSize += current[index - 1];
                            }
                            current[index] = laceSize;
                            total += laceSize;
                            index++;
                        }
                        // As with Xiph lacing, the last frame gets the bytes left after the
                        // header, the lacing bytes and the sizes already read.
                        matroskaParser.laceSizes[matroskaParser.frameCount - 1] = (contentSize - matroskaParser.blockHeaderSize) - offset - total;
                    } else {
                        throw ContainerParseException.createForMalformedContainer("Unexpected lacing value: " + lacing, null);
                    }
                }
                byte[] header = blockBuffer.data;
                // The two timecode bytes form a signed big-endian 16-bit offset from
                // clusterTimeUs, because header[0] keeps its sign when shifted. For example, 0x00
                // 0x10 gives 16 and 0xFF 0xFE gives −2, each passed through toUs.
                matroskaParser.blockTimeUs = matroskaParser.toUs((header[1] & 255) | (header[0] << 8)) + matroskaParser.clusterTimeUs;
                // Frames are marked keyframes when the track's trackType is 2, or when the id is
                // 163 and bit 0x80 of the flags byte is set; every other case gives 0.
                matroskaParser.blockKeyframe = trackInfo.trackType != 2 && (id != 163 || (blockBuffer.data[2] & 128) != 128) ? 0 : 1;
                matroskaParser.blockState = 2;
                matroskaParser.frameIndex = 0;
            }
            // For id 163 every lace is read and committed at once, then the state returns to 0.
            // Each frame's time adds frameIndex × defaultDurationNs / 1000; for example,
            // defaultDurationNs 20000 places frame 2 at blockTimeUs + 40.
            if (id == 163) {
                while (true) {
                    int frameIndex = matroskaParser.frameIndex;
                    if (frameIndex >= matroskaParser.frameCount) {
                        break;
                    }
                    int laceSize = matroskaParser.laceSizes[frameIndex];
                    int sampleSize = matroskaParser.readSample(input, trackInfo, laceSize, false);
                    matroskaParser.commitSample(trackInfo, matroskaParser.blockTimeUs + ((matroskaParser.frameIndex * trackInfo.defaultDurationNs) / 1000), matroskaParser.blockKeyframe, sampleSize, 0);
                    matroskaParser.frameIndex++;
                }
                matroskaParser.blockState = 0;
                return;
            }
            // For id 161 each lace size is replaced by the value readSample returns. No sample is
            // committed here, and blockState is left at 2.
            while (true) {
                int frameIndex = matroskaParser.frameIndex;
                if (frameIndex < matroskaParser.frameCount) {
                    int[] laceSizes = matroskaParser.laceSizes;
                    laceSizes[frameIndex] = matroskaParser.readSample(input, trackInfo, laceSizes[frameIndex], true);
                    matroskaParser.frameIndex++;
                } else {
                    return;
                }
            }
        }
    }

    /**
     * Deletes at most one old state per call: the one saved 100 counter slots ago, along with its
     * "-lastState" key. For example, with item-number 130, key "30" and the suffixed key of its
     * stored value are removed; below 100 nothing happens.
     */
    public void trimOldStates() {
        PreferenceStore preferenceStore = (PreferenceStore) target;
        SharedPreferences sharedPreferences = preferenceStore.prefs;
        int itemNumber = sharedPreferences.getInt("item-number", 0);
        if (itemNumber >= 100) {
            String oldKey = String.valueOf(itemNumber - 100);
            Intrinsics.checkNotNullParameter(oldKey, "key");
            String oldState = sharedPreferences.getString(oldKey, null);
            // A slot with no stored value, such as one already trimmed, is left alone.
            if (oldState != null) {
                preferenceStore.removeEntry(oldKey);
                preferenceStore.removeEntry(oldState.concat("-lastState"));
            }
        }
    }

    @Override
    public boolean writeStreamToFile(Object data, File file, EncodeOptions options) {
        InputStream inputStream = (InputStream) data;
        BufferPool bufferPool = (BufferPool) target;
        // A 65536-byte array is borrowed from the pool, and the finally block returns it on every
        // path.
        byte[] buffer = (byte[]) bufferPool.get(65536, byte[].class);
        OutputStream outputStream = null;
        try {
            outputStream = new FileOutputStream(file);
            while (true) {
                int read = inputStream.read(buffer);
                if (read == -1) {
                    break;
                }
                outputStream.write(buffer, 0, read);
            }
            // Closing inside the try means a failed close also reports false. The close in finally
            // runs on the error paths too, and any second failure there is ignored.
            outputStream.close();
            return true;
        } catch (IOException e) {
            // The failure is logged only when the "StreamEncoder" tag is loggable at level 3,
            // which is Android's debug level.
            if (Log.isLoggable("StreamEncoder", 3)) {
                FS.log_d("StreamEncoder", "Failed to encode data onto the OutputStream", e);
            }
            return false;
        } finally {
            if (outputStream != null) {
                try {
                    outputStream.close();
                } catch (IOException ignored) {
                }
            }
            bufferPool.put(buffer);
        }
    }

    /**
     * Serializes object with a new encoder built from the config's object encoders, value
     * encoders, fallback encoder and null-handling flag. On IOException it returns whatever text
     * was written before the failure, which may be empty.
     */
    public String toJson(Object object) {
        StringWriter stringWriter = new StringWriter();
        try {
            JsonDataEncoder jsonDataEncoder = new JsonDataEncoder(stringWriter, ((JsonConfig) target).objectEncoders, ((JsonConfig) target).valueEncoders, ((JsonConfig) target).fallbackEncoder, ((JsonConfig) target).ignoreNullValues);
            jsonDataEncoder.encodeValue(object);
            jsonDataEncoder.ensureActive();
            jsonDataEncoder.writer.flush();
        } catch (IOException ignored) {
        }
        return stringWriter.toString();
    }

    /**
     * Handles integer-valued elements for the parser. Track fields go onto currentTrack after
     * ensureTrack(id). Parser fields such as cluster time, block encoding and timestamp scale are
     * set directly. Version and algorithm elements must hold one accepted value or they throw. Any
     * id not listed is ignored.
     */
    public void parseElementLong(int id, long value) throws ContainerParseException {
        MatroskaParser matroskaParser = (MatroskaParser) target;
        boolean flag = false;
        switch (id) {
            case 131:
                matroskaParser.ensureTrack(id);
                matroskaParser.currentTrack.trackType = (int) value;
                return;
            case 136:
                matroskaParser.ensureTrack(id);
                TrackInfo trackInfo = matroskaParser.currentTrack;
                // Only the value 1 sets flagDefault to true; any other value, including 2, sets it
                // to false.
                if (value == 1) {
                    flag = true;
                }
                trackInfo.flagDefault = flag;
                return;
            case 155:
                matroskaParser.blockDurationUs = matroskaParser.toUs(value);
                return;
            case 159:
                matroskaParser.ensureTrack(id);
                matroskaParser.currentTrack.channelCount = (int) value;
                return;
            case 176:
                matroskaParser.ensureTrack(id);
                matroskaParser.currentTrack.width = (int) value;
                return;
            case 179:
                matroskaParser.ensureIndex(id);
                matroskaParser.cueTimes.add(matroskaParser.toUs(value));
                return;
            case 186:
                matroskaParser.ensureTrack(id);
                matroskaParser.currentTrack.height = (int) value;
                return;
            case 215:
                matroskaParser.ensureTrack(id);
                matroskaParser.currentTrack.trackNumber = (int) value;
                return;
            case 231:
                matroskaParser.clusterTimeUs = matroskaParser.toUs(value);
                return;
            case 238:
                matroskaParser.blockEncoding = (int) value;
                return;
            case 241:
                // Only the first value after each start of element 187 is recorded, because
                // onElementStart clears timestampSeen there.
                if (matroskaParser.timestampSeen) {
                    return;
                }
                matroskaParser.ensureIndex(id);
                matroskaParser.clusterTimes.add(value);
                matroskaParser.timestampSeen = true;
                return;
            case 251:
                matroskaParser.referenceSeen = true;
                return;
            case 16871:
                matroskaParser.ensureTrack(id);
                matroskaParser.currentTrack.compressionAlgo = (int) value;
                return;
            case 16980:
                if (value == 3) {
                    return;
                }
                throw ContainerParseException.createForMalformedContainer("ContentCompAlgo " + value + " not supported", null);
            case 17029:
                // DocTypeReadVersion accepts 1 or 2. The other version and algorithm checks each
                // accept exactly one value.
                if (value < 1 || value > 2) {
                    throw ContainerParseException.createForMalformedContainer("DocTypeReadVersion " + value + " not supported", null);
                }
                return;
            case 17143:
                if (value == 1) {
                    return;
                }
                throw ContainerParseException.createForMalformedContainer("EBMLReadVersion " + value + " not supported", null);
            case 18401:
                if (value == 5) {
                    return;
                }
                throw ContainerParseException.createForMalformedContainer("ContentEncAlgo " + value + " not supported", null);
            case 18408:
                if (value == 1) {
                    return;
                }
                throw ContainerParseException.createForMalformedContainer("AESSettingsCipherMode " + value + " not supported", null);
            case 2352003:
                matroskaParser.ensureTrack(id);
                matroskaParser.currentTrack.defaultDurationNs = (int) value;
                return;
            case 2807729:
                matroskaParser.timestampScale = value;
                return;
            default:
                switch (id) {
                    case 20529:
                        if (value == 0) {
                            return;
                        }
                        throw ContainerParseException.createForMalformedContainer("ContentEncodingOrder " + value + " not supported", null);
                    case 20530:
                        if (value == 1) {
                            return;
                        }
                        throw ContainerParseException.createForMalformedContainer("ContentEncodingScope " + value + " not supported", null);
                    case 21420:
                        // The stored value is made absolute by adding segmentOffset. For example,
                        // segmentOffset 48 and value 1000 give seekPosition 1048.
                        matroskaParser.seekPosition = value + matroskaParser.segmentOffset;
                        return;
                    case 21432:
                        int alpha = (int) value;
                        matroskaParser.ensureTrack(id);
                        // Alpha values map 0 to 0, 1 to 2, 3 to 1 and 15 to 3. Any other value
                        // leaves alphaMode at its current value, -1 for a fresh track.
                        if (alpha != 0) {
                            if (alpha != 1) {
                                if (alpha != 3) {
                                    if (alpha != 15) {
                                        return;
                                    }
                                    matroskaParser.currentTrack.alphaMode = 3;
                                    return;
                                }
                                matroskaParser.currentTrack.alphaMode = 1;
                                return;
                            }
                            matroskaParser.currentTrack.alphaMode = 2;
                            return;
                        }
                        matroskaParser.currentTrack.alphaMode = 0;
                        return;
                    case 21680:
                        matroskaParser.ensureTrack(id);
                        matroskaParser.currentTrack.displayWidth = (int) value;
                        return;
                    case 21682:
                        matroskaParser.ensureTrack(id);
                        matroskaParser.currentTrack.displayUnit = (int) value;
                        return;
                    case 21690:
                        matroskaParser.ensureTrack(id);
                        matroskaParser.currentTrack.displayHeight = (int) value;
                        return;
                    case 21930:
                        matroskaParser.ensureTrack(id);
                        if (value == 1) {
                            flag = true;
                        }
                        matroskaParser.currentTrack.flagForced = flag;
                        return;
                    case 21998:
                        matroskaParser.ensureTrack(id);
                        matroskaParser.currentTrack.maxBlockAdditionId = (int) value;
                        return;
                    case 22186:
                        matroskaParser.ensureTrack(id);
                        matroskaParser.currentTrack.codecDelayNs = value;
                        return;
                    case 22203:
                        matroskaParser.ensureTrack(id);
                        matroskaParser.currentTrack.seekPreRollNs = value;
                        return;
                    case 25188:
                        matroskaParser.ensureTrack(id);
                        matroskaParser.currentTrack.nalLengthSize = (int) value;
                        return;
                    case 30114:
                        matroskaParser.duration = value;
                        return;
                    case 30321:
                        matroskaParser.ensureTrack(id);
                        int stereo = (int) value;
                        // Stereo values 0 to 3 are copied as they are; any other value leaves
                        // stereoMode unchanged.
                        if (stereo != 0) {
                            if (stereo != 1) {
                                if (stereo != 2) {
                                    if (stereo != 3) {
                                        return;
                                    }
                                    matroskaParser.currentTrack.stereoMode = 3;
                                    return;
                                }
                                matroskaParser.currentTrack.stereoMode = 2;
                                return;
                            }
                            matroskaParser.currentTrack.stereoMode = 1;
                            return;
                        }
                        matroskaParser.currentTrack.stereoMode = 0;
                        return;
                    default:
                        switch (id) {
                            case 21945:
                                matroskaParser.ensureTrack(id);
                                int range = (int) value;
                                // The range value 1 is stored as 2 and 2 as 1; any other value
                                // leaves colorRange unchanged.
                                if (range != 1) {
                                    if (range != 2) {
                                        return;
                                    }
                                    matroskaParser.currentTrack.colorRange = 1;
                                    return;
                                }
                                matroskaParser.currentTrack.colorRange = 2;
                                return;
                            case 21946:
                                matroskaParser.ensureTrack(id);
                                int primaries = ColorMapper.toPrimaries((int) value);
                                // ColorMapper returns -1 for values it cannot map, and then the
                                // track's primaries stay as they were.
                                if (primaries == -1) {
                                    return;
                                }
                                matroskaParser.currentTrack.colorPrimaries = primaries;
                                return;
                            case 21947:
                                matroskaParser.ensureTrack(id);
                                // hasColorInfo is set even when the transfer value cannot be
                                // mapped and colorTransfer stays unchanged.
                                matroskaParser.currentTrack.hasColorInfo = true;
                                int transfer = ColorMapper.toTransfer((int) value);
                                if (transfer == -1) {
                                    return;
                                }
                                matroskaParser.currentTrack.colorTransfer = transfer;
                                return;
                            case 21948:
                                matroskaParser.ensureTrack(id);
                                matroskaParser.currentTrack.colorSpace = (int) value;
                                return;
                            case 21949:
                                matroskaParser.ensureTrack(id);
                                matroskaParser.currentTrack.maxContentLight = (int) value;
                                return;
                            default:
                                return;
                        }
                }
        }
    }

    /**
     * Builds one PageInfo per raw pointer entry. Each entry is paired with the state last stored
     * for its id in the target map, which must be a LongSparseMap, as the default int constructor
     * provides. The map is then updated for the next frame.
     */
    public TypeInstantiability buildSnapshots(FrameData frameData, AndroidComposeView androidComposeView) {
        ArrayList items = (ArrayList) frameData.items;
        LongSparseMap snapshots = new LongSparseMap(items.size());
        int size = items.size();
        for (int i = 0; i < size; i++) {
            RawPageEntry entry = (RawPageEntry) items.get(i);
            PageMetaEntry previous = (PageMetaEntry) ((LongSparseMap) target).get(entry.id);
            long previousUptime = entry.uptime;
            long previousPosition = entry.position;
            boolean previousDown = false;
            // Without stored state, the previous uptime and position equal the current ones and
            // previousDown is false. With stored state they come from it, and the position is the
            // stored positionOnScreen passed through androidComposeView.b.
            if (previous != null) {
                long localPosition = androidComposeView.b(previous.positionOnScreen);
                long uptime = previous.uptime;
                previousDown = previous.down;
                previousUptime = uptime;
                previousPosition = localPosition;
            }
            ArrayList historical = entry.historical;
            long scrollDelta = entry.scrollDelta;
            long originalEventPosition = entry.originalEventPosition;
            long id = entry.id;
            long uptime = entry.uptime;
            long position = entry.position;
            boolean down = entry.down;
            float pressure = entry.pressure;
            int pointerType = entry.type;
            long entryId = entry.id;
            boolean isDown = entry.down;
            // Pointers still down are stored for the next frame, and released ones are removed. An
            // id that is down in frames 1 and 2 and up in frame 3 therefore finds stored state in
            // frames 2 and 3, and none afterwards.
            if (isDown) {
                ((LongSparseMap) target).put(entryId, new PageMetaEntry(entry.uptime, entry.positionOnScreen, isDown));
            } else {
                ((LongSparseMap) target).remove(entryId);
            }
            snapshots.put(id, new PageInfo(id, uptime, position, down, pressure, previousUptime, previousPosition, previousDown, pointerType, historical, scrollDelta, originalEventPosition));
        }
        return new TypeInstantiability(snapshots, frameData);
    }

    @Override
    public String toString() {
        // Tag 16 encodes the consent map as "1" followed by one code per ConsentType in enum
        // order, with missing entries written as UNSET. Every other tag uses Object's default
        // text.
        switch (type) {
            case 16:
                StringBuilder sb = new StringBuilder();
                sb.append('1');
                for (ConsentType consentType : ConsentType.values()) {
                    ConsentSource consentSource = (ConsentSource) ((EnumMap) target).get(consentType);
                    if (consentSource == null) {
                        consentSource = ConsentSource.UNSET;
                    }
                    sb.append(ConsentSource.code(consentSource));
                }
                return sb.toString();
            default:
                return super.toString();
        }
    }

    /**
     * Adds a listener once and registers its adapter with the service. It tries directly on the
     * calling thread first; if there is no service, or the call throws one of the listed
     * exceptions, it queues a ServiceCallTask with code 3.
     */
    @Override
    public void registerEventListener(OnEventListener onEventListener) {
        EventDispatcher eventDispatcher = (EventDispatcher) target;
        Preconditions.checkNotNull(onEventListener);
        ListenerAdapter listenerAdapter;
        // Only the duplicate check and the list insert run under the list's lock; the remote
        // registration happens after the lock is released.
        synchronized (eventDispatcher.listeners) {
            for (int i = 0; i < eventDispatcher.listeners.size(); i++) {
                // Duplicates are found with equals on the stored listener. A repeat only logs a
                // warning and returns without creating another adapter.
                if (onEventListener.equals(((Pair) eventDispatcher.listeners.get(i)).first)) {
                    FS.log_w(eventDispatcher.tag, "OnEventListener already registered.");
                    return;
                }
            }
            listenerAdapter = new ListenerAdapter(onEventListener);
            eventDispatcher.listeners.add(new Pair(onEventListener, listenerAdapter));
        }
        // A successful direct registration returns here, so the queued task is used only when
        // there is no service or when the call failed.
        if (eventDispatcher.service != null) {
            try {
                eventDispatcher.service.registerOnMeasurementEventListener(listenerAdapter);
                return;
            } catch (RemoteException | BadParcelableException | IllegalArgumentException | IllegalStateException | NetworkOnMainThreadException | NullPointerException | SecurityException | UnsupportedOperationException ignored) {
                FS.log_w(eventDispatcher.tag, "Failed to register event listener on calling thread. Trying again on the dynamite thread.");
            }
        }
        eventDispatcher.enqueue(new ServiceCallTask(eventDispatcher, listenerAdapter, 3));
    }

    @Override
    public long lastTime() {
        // Same rule as nextTime, applied to lastTime: the earliest real value, or Long.MIN_VALUE
        // when no child has one.
        long lastTime = Long.MAX_VALUE;
        for (Position position : (Position[]) target) {
            long candidate = position.lastTime();
            if (candidate != Long.MIN_VALUE) {
                lastTime = Math.min(lastTime, candidate);
            }
        }
        if (lastTime == Long.MAX_VALUE) {
            return Long.MIN_VALUE;
        }
        return lastTime;
    }

    @Override
    public void seekTo(long timeUs) {
        // Every child is seeked to the same time, in array order.
        for (Position position : (Position[]) target) {
            position.seekTo(timeUs);
        }
    }

    /**
     * Resolves a Java class to a descriptor. A nested class is found by first resolving its
     * declaring class recursively and then looking up its own name in that class's inner-classes
     * scope. A top-level class goes through a package fragment. Returns null when any step finds
     * nothing.
     */
    public ClassDescriptor resolveClassDescriptor(JavaClassRef javaElement) {
        ClassDescriptor classDescriptor = null;
        Intrinsics.checkNotNullParameter(javaElement, "javaClass");
        ClassOrigin origin = ClassOrigin.SOURCE;
        if (origin != null) {
            Class<?> declaringClass = javaElement.clazz.getDeclaringClass();
            JavaClassRef javaClassRef = declaringClass != null ? new JavaClassRef(declaringClass) : null;
            if (javaClassRef != null) {
                // Recursion goes one level per nesting depth. For Outer.Inner, Outer is resolved
                // first; if it gives null, or the scope returns something other than a
                // ClassDescriptor, the result is null.
                ClassDescriptor outerDescriptor = resolveClassDescriptor(javaClassRef);
                MemberScope innerScope = outerDescriptor != null ? outerDescriptor.getUnsubstitutedInnerClassesScope() : null;
                Descriptor contributedClass = innerScope != null ? innerScope.getContributedClassifier(javaElement.fqName(), NoLookupLocation.FROM_JAVA_LOADER) : null;
                if (contributedClass instanceof ClassDescriptor) {
                    return (ClassDescriptor) contributedClass;
                }
                return null;
            }
            QualifiedName parent = javaElement.fqName().parent();
            Intrinsics.checkNotNullExpressionValue(parent, "parent(...)");
            // Top-level classes use the first package fragment found for the class's own package;
            // null when there is none.
            LazyPackageFragment packageFragment = (LazyPackageFragment) CollectionUtils.firstOrNull(CollectionsIndexUtils.wrap(((PackageFragmentProvider) target).getPackageFragments(parent)));
            if (packageFragment != null) {
                ClassResolver classResolver = packageFragment.components.resolver;
                classDescriptor = classResolver.resolveClass(javaElement.fqName(), javaElement);
            }
            return classDescriptor;
        }
        return null;
    }

    @Override
    public Processor createProcessor(ProcessorSpec processorSpec) {
        // Tag 12 wraps the RetryPolicy target in a ThrottledProcessor with argument 1. Any other
        // tag casts target to TypedDelegate, which the tag-26 constructor provides.
        switch (type) {
            case 12:
                return new ThrottledProcessor((RetryPolicy) target, 1);
            default:
                return new DirectProcessor((TypedDelegate) target);
        }
    }

    /**
     * Reacts to the start of an element. The value compared against element ids is elementOffset,
     * and elementTypeId is what gets stored as segmentOffset. Ids not listed do nothing.
     */
    public void onElementStart(long elementTypeId, int elementOffset, long elementLength) throws ContainerParseException {
        MatroskaParser matroskaParser = (MatroskaParser) target;
        Checks.check(matroskaParser.output);
        if (elementOffset != 160) {
            if (elementOffset != 174) {
                if (elementOffset != 187) {
                    if (elementOffset != 19899) {
                        if (elementOffset != 20533) {
                            if (elementOffset != 21968) {
                                if (elementOffset != 408125543) {
                                    if (elementOffset != 475249515) {
                                        // The seek map is emitted at most once, because cuesParsed
                                        // is then set. When unknownSize holds and segmentSizeValue
                                        // is not -1, the parser is only marked unseekable and
                                        // nothing is emitted.
                                        if (elementOffset == 524531317 && !matroskaParser.cuesParsed) {
                                            if (matroskaParser.unknownSize && matroskaParser.segmentSizeValue != -1) {
                                                matroskaParser.unseekable = true;
                                                return;
                                            } else {
                                                matroskaParser.output.emitSeekMap(new SeekMapInfo(matroskaParser.segmentDurationUs));
                                                matroskaParser.cuesParsed = true;
                                                return;
                                            }
                                        }
                                        return;
                                    }
                                    // Fresh indexes replace any earlier ones, so cue and cluster
                                    // times from before are dropped.
                                    matroskaParser.cueTimes = new ElementIndex();
                                    matroskaParser.clusterTimes = new ElementIndex();
                                    return;
                                }
                                long segmentOffset = matroskaParser.segmentOffset;
                                // The first Segment records its offset and size. A later start
                                // with the same offset is accepted and updates the size; a
                                // different offset throws. For example, starts at 40 and then 40
                                // pass, but 40 and then 90 throw.
                                if (segmentOffset == -1 || segmentOffset == elementTypeId) {
                                    matroskaParser.segmentOffset = elementTypeId;
                                    matroskaParser.segmentSize = elementLength;
                                    return;
                                }
                                throw ContainerParseException.createForMalformedContainer("Multiple Segment elements not supported", null);
                            }
                            matroskaParser.ensureTrack(elementOffset);
                            matroskaParser.currentTrack.hasColorInfo = true;
                            return;
                        }
                        matroskaParser.ensureTrack(elementOffset);
                        matroskaParser.currentTrack.encodingPresent = true;
                        return;
                    }
                    // Both seek fields are reset to -1 so values from the previous seek entry do
                    // not carry over.
                    matroskaParser.seekId = -1;
                    matroskaParser.seekPosition = -1L;
                    return;
                }
                // Clearing the flag lets parseElementLong record the next value for id 241.
                matroskaParser.timestampSeen = false;
                return;
            }
            // Every track field is reset explicitly. Size, display, stereo, alpha and color fields
            // start at -1, and parseElementLong overwrites them only when the file supplies a
            // value it maps.
            TrackInfo trackInfo = new TrackInfo();
            trackInfo.width = -1;
            trackInfo.height = -1;
            trackInfo.displayWidth = -1;
            trackInfo.displayHeight = -1;
            trackInfo.displayUnit = 0;
            trackInfo.stereoMode = -1;
            trackInfo.projectionPoseYaw = 0.0f;
            trackInfo.projectionPosePitch = 0.0f;
            trackInfo.projectionPoseRoll = 0.0f;
            trackInfo.projectionPrivate = null;
            trackInfo.alphaMode = -1;
            trackInfo.hasColorInfo = false;
            trackInfo.colorTransfer = -1;
            trackInfo.colorPrimaries = -1;
            trackInfo.colorRange = -1;
            trackInfo.colorSpace = 1000;
            trackInfo.maxContentLight = 200;
            trackInfo.primaryRedX = -1.0f;
            trackInfo.primaryRedY = -1.0f;
            trackInfo.primaryGreenX = -1.0f;
            trackInfo.primaryGreenY = -1.0f;
            trackInfo.primaryBlueX = -1.0f;
            trackInfo.primaryBlueY = -1.0f;
            trackInfo.whitePointX = -1.0f;
            trackInfo.whitePointY = -1.0f;
            trackInfo.maxMasteringLuminance = -1.0f;
            trackInfo.minMasteringLuminance = -1.0f;
            trackInfo.channelCount = 1;
            trackInfo.nalLengthSize = -1;
            trackInfo.sampleRate = 8000;
            trackInfo.codecDelayNs = 0;
            trackInfo.seekPreRollNs = 0;
            trackInfo.flagDefault = true;
            trackInfo.language = "eng";
            matroskaParser.currentTrack = trackInfo;
            return;
        }
        // For id 160 the reference flag and duration are reset before that element's children are
        // read.
        matroskaParser.referenceSeen = false;
        matroskaParser.duration = 0L;
    }
}
