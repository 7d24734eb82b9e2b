/*
 * Adapter that implements many small interfaces, several as fixed stubs, and uses the flag to
 * choose how setDataSource reads its source object. Static helpers convert files or strings to
 * Path and turn load errors into retry decisions. parse builds one page of geofences from a JSON
 * response. checkVersion compares installed and available versions through any VersionChecker,
 * which can be this adapter since its own two version methods delegate to VersionUtils.
 * refreshCachedTime fills CacheStore's cached time once and leaves it in place.
 */
package app.media;

import android.content.Context;
import android.content.res.AssetFileDescriptor;
import android.media.MediaMetadataRetriever;
import android.os.ParcelFileDescriptor;

import a00.LoadErrorInfo;

import b8.VersionResult;

import c9.LoadErrorAction;

import d7.ExceptionUtils;
import d7.HttpException;
import d7.InvalidResponseException;

import app.util4.JsonUtils;

import app.layout.Identifier;

import fv.JsonArrayIterable;

import gp.RetryContext;

import gy.CollectionSizeUtils;
import gy.CollectionUtils;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.NoSuchElementException;

import app.sync.GeofencePage;
import app.sync.GeofenceParser;
import app.sync.GeofenceResult;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import s7.EntryCursor;

import sd.LoadingState;

import tv.Source;

import tx.Coordinate;
import tx.Geofence;

import u20.ByteSink;
import u20.FileSystem;
import u20.Path;

import v20.PathUtils;

import v7.Loader;
import v7.UnrecognizedException;

import w7.CacheStore;

import yd.DataSourceProvider;
import yd.VersionProvider;

import yg.FlagChecker;
import yg.VersionChecker;
import yg.VersionUtils;

import z6.BadDataException;

import z7.RetryStrategy;

public class ContentAdapter implements EntryCursor, LoadingState, Source, Loader, GeofenceParser, VersionProvider, DataSourceProvider, VersionChecker, FlagChecker, RetryStrategy {
    public static ContentAdapter instance;
    /**
     * Fixed at construction; setDataSource checks it for 2, and no other value changes its
     * behavior.
     */
    public final int flag;

    public ContentAdapter(int i) {
        this.flag = i;
    }

    /**
     * The two extra arguments are not stored.
     */
    public ContentAdapter(int i, Object obj, Object obj2) {
        this.flag = i;
    }

    /**
     * The file's string form goes through parseUri with false as the second argument.
     */
    public static Path fromFile(File file) {
        String separator = Path.SEPARATOR;
        String str = file.toString();
        return parseUri(str, false);
    }

    /**
     * The string is written into a ByteSink, and PathUtils.toPath converts those bytes, passing
     * the boolean on.
     */
    public static Path parseUri(String str, boolean z) {
        FileSystem fileSystem = PathUtils.fileSystem;
        ByteSink byteSink = new ByteSink();
        byteSink.writeString(str);
        return PathUtils.toPath(byteSink, z);
    }

    // Offers a fallback for the listed HTTP response codes, if one is available.
    public static LoadErrorAction resolveRetry(RetryContext retryContext, LoadErrorInfo loadErrorInfo) {
        // The cast assumes the error holds an IOException; any other type throws
        // ClassCastException.
        IOException iOException = (IOException) loadErrorInfo.exception;
        if (iOException instanceof InvalidResponseException) {
            int responseCode = ((InvalidResponseException) iOException).responseCode;
            if (responseCode == 403 || responseCode == 404 || responseCode == 410 || responseCode == 416
                    || responseCode == 500 || responseCode == 503) {
                // Option 1 is tried before option 2, so option 2 is offered only when the context
                // reports option 1 unavailable; if neither is available, null is returned as for
                // other errors.
                if (retryContext.isAvailable(1)) {
                    return new LoadErrorAction(1, 300000L);
                }
                if (retryContext.isAvailable(2)) {
                    return new LoadErrorAction(2, 60000L);
                }
                return null;
            }
        }
        return null;
    }

    // -9223372036854775807L marks errors that are not retried; others back off linearly up to 5 s.
    public static long getRetryDelay(LoadErrorInfo loadErrorInfo) {
        IOException iOException = (IOException) loadErrorInfo.exception;
        if (!(iOException instanceof BadDataException) && !(iOException instanceof FileNotFoundException) && !(iOException instanceof HttpException) && !(iOException instanceof UnrecognizedException) && !ExceptionUtils.isCausedByPositionOutOfRange(iOException)) {
            // The delay grows with the error count and is capped: count 1 gives 0, count 3 gives
            // 2000, count 7 gives 6000, capped to 5000.
            return Math.min((loadErrorInfo.errorCount - 1) * 1000, 5000);
        }
        return -9223372036854775807L;
    }

    @Override
    public void refreshCachedTime() throws IOException {
        // loadLock lets only one caller fetch at a time, so a second caller waits and then sees
        // cached already true; valueLock is released during the fetch.
        synchronized (CacheStore.loadLock) {
            Object obj = CacheStore.valueLock;
            synchronized (obj) {
                if (CacheStore.cached) {
                    return;
                }
            }
            // If the fetch throws, cached stays false and a later call tries again.
            long utcTimeMillis = CacheStore.getUtcTimeMillis();
            synchronized (obj) {
                CacheStore.value = utcTimeMillis;
                CacheStore.cached = true;
            }
        }
    }

    @Override
    public void cancel() {
    }

    @Override
    public void setDataSource(MediaMetadataRetriever mediaMetadataRetriever, Object obj) {
        // Flag 2 expects an AssetFileDescriptor and passes its start offset and length, so only
        // that slice of the descriptor is read; every other flag expects a ParcelFileDescriptor
        // and reads the whole descriptor.
        switch (this.flag) {
            case 2:
                AssetFileDescriptor assetFileDescriptor = (AssetFileDescriptor) obj;
                mediaMetadataRetriever.setDataSource(assetFileDescriptor.getFileDescriptor(), assetFileDescriptor.getStartOffset(), assetFileDescriptor.getLength());
                break;
            default:
                mediaMetadataRetriever.setDataSource(((ParcelFileDescriptor) obj).getFileDescriptor());
                break;
        }
    }

    public float getScale(float f, float f2) {
        return 1.0f;
    }

    /**
     * This method and mapLight always throw, and next always returns false, so the adapter acts as
     * a cursor with no entries.
     */
    @Override
    public long onMainHotkeyChanged() {
        throw new NoSuchElementException();
    }

    @Override
    public long mapLight() {
        throw new NoSuchElementException();
    }

    @Override
    public boolean next() {
        return false;
    }

    @Override
    public long getData(long j) {
        return j;
    }

    /**
     * Example: 7 maps to 6; any other value, including 6, maps to 3.
     */
    public int mapType(int i) {
        return i != 7 ? 3 : 6;
    }

    @Override
    public GeofenceResult parse(JSONObject jSONObject) throws JSONException {
        // Missing objects, arrays or numbers make the org.json getters throw JSONException, which
        // propagates instead of skipping a node.
        JSONObject geofences = jSONObject.getJSONObject("data").getJSONObject("geofences");
        JSONArray jSONArray = geofences.getJSONArray("nodes");
        JsonArrayIterable nodes = new JsonArrayIterable(jSONArray);
        // The list is presized from the node count, with 10 passed as the fallback size.
        ArrayList arrayList = new ArrayList(CollectionSizeUtils.collectionSizeOrDefault(nodes, 10));
        Iterator iterator = nodes.iterator();
        while (iterator.hasNext()) {
            JSONObject jSONObject2 = (JSONObject) iterator.next();
            JSONObject jSONObject3 = jSONObject2.getJSONObject("center");
            double latitude = jSONObject3.getDouble("latitude");
            double longitude = jSONObject3.getDouble("longitude");
            Coordinate coordinate = new Coordinate(latitude, longitude);
            // Each node needs a center with latitude and longitude, plus id, name, radius and a
            // tags array.
            String requiredString = JsonUtils.getRequiredString(jSONObject2, "id");
            Identifier identifier = new Identifier();
            identifier.value = requiredString;
            String requiredString2 = JsonUtils.getRequiredString(jSONObject2, "name");
            double radius = jSONObject2.getDouble("radius");
            List tags = CollectionUtils.toList(new JsonArrayIterable(jSONObject2.getJSONArray("tags")));
            arrayList.add(new Geofence(coordinate, identifier, requiredString2, radius, tags));
        }
        JSONObject jSONObject4 = geofences.getJSONObject("pageInfo");
        // The end cursor is optional, but hasNextPage must be present.
        String string = JsonUtils.getOptionalString(jSONObject4, "endCursor");
        return new GeofenceResult(arrayList, new GeofencePage(string, jSONObject4.getBoolean("hasNextPage")));
    }

    @Override
    public int getInstalledVersion(Context context, String str) {
        return VersionUtils.getInstalledVersion(context, str);
    }

    @Override
    public int getAvailableVersion(Context context, String str, boolean z) {
        return VersionUtils.getAvailableVersion(context, str, z);
    }

    @Override
    public VersionResult checkVersion(Context context, String str, VersionChecker versionChecker) {
        VersionResult versionResult = new VersionResult();
        int installed = versionResult.installed = versionChecker.getInstalledVersion(context, str);
        // The boolean argument is true only when nothing is installed, that is when the installed
        // version is 0.
        int available = installed != 0 ? versionChecker.getAvailableVersion(context, str, false) : versionChecker.getAvailableVersion(context, str, true);
        versionResult.available = available;
        // Status is 0 when both are 0, -1 when installed is at least available, and 1 otherwise.
        // Examples: 3 and 5 give 1, 0 and 4 give 1, 5 and 5 give -1, and 2 and 0 give -1.
        if (installed == 0 && available == 0) {
            versionResult.status = 0;
        } else if (installed >= available) {
            versionResult.status = -1;
        } else {
            versionResult.status = 1;
        }
        return versionResult;
    }
}
