/*
 * Multi-purpose CompletionListener whose integer type decides what primary and secondary hold and
 * which methods apply. Type 0 and other listener instances remove a TaskSource from a connection
 * manager's pending completions when its task finishes. Type 4 keeps a lock and a
 * WorkId-to-WorkToken map for work bookkeeping, and type 8 looks up an extractor constructor until
 * the class is found missing. Type 1 filters URIs against a shared skip configuration, and the
 * remaining types only hold platform, animation or serialization objects. Callers must use only
 * the methods matching the constructor they used, since each method casts the fields to that
 * layout.
 */
package app.service;

import app.collections.CollectionUtils;
import app.connection.RemoteServiceManager;
import app.dispatch.ForYouUiState;
import app.dispatch.MultiTypeHolder;
import app.extensions.ExtensionLoader;
import app.inject.PrefixedKey;
import app.inject.TerSerializer;
import app.lang.Intrinsics;
import app.logging.Logger;
import app.media.ContainerExtractor;
import app.platform.ContextProvider;
import app.inject.Services;
import app.providers.SystemDateProvider;
import app.resources.ResourceUtils;
import app.tasks.CompletionListener;
import app.tasks.Task;
import app.tasks.TaskSource;
import app.text.PlainTextExtractor;
import app.work.WorkId;
import app.worker.WorkToken;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.content.Context;
import android.text.TextUtils;
import android.util.Log;
import android.view.animation.Animation;

import com.fullstory.FS;

import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.Constructor;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.regex.Pattern;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class Dispatcher
implements CompletionListener {
    /**
     * Shared by all instances and assigned by the Context constructor; if it is still null,
     * sanitizeUri's NullPointerException lands in its catch and the uri comes back unchanged.
     */
    public static JSONObject uriSkipConfig;
    public static Dispatcher sharedInstance;
    /**
     * Selects the field layout and behavior; onComplete treats 0 as the ServiceConnectionManager
     * case and every other value as RemoteServiceManager.
     */
    public final int type;
    public Object primary;
    public Object secondary;

    /**
     * Type 9 gets two counters and type 4 a lock object plus a WorkId map; other types leave both
     * fields null.
     */
    public Dispatcher(int type) {
        this.type = type;
        switch (type) {
            case 9: {
                this.primary = new AtomicInteger();
                this.secondary = new AtomicInteger();
                return;
            }
            case 4: {
                this.primary = new Object();
                this.secondary = new LinkedHashMap();
                return;
            }
        }
    }

    /**
     * Listener form used by ConnectTask with type 0: primary is the manager and secondary is the
     * TaskSource to drop on completion.
     */
    public Dispatcher(Object owner, TaskSource source, int type) {
        this.type = type;
        this.primary = owner;
        this.secondary = source;
    }

    public Dispatcher(Context context) {
        this.type = 1;
        this.secondary = new JSONObject();
        try {
            ((JSONObject)this.secondary).putOpt("version", (Object)0);
            JSONArray skipList = new JSONArray();
            ((JSONObject)this.secondary).putOpt("uri_skip_list", skipList);
            skipList.put((Object)"^fb\\d+:((?!campaign_ids).)*$");
            skipList.put((Object)"^li\\d+:");
            skipList.put((Object)"^pdk\\d+:");
            skipList.put((Object)"^twitterkit-.*:");
            skipList.put((Object)"^com\\.googleusercontent\\.apps\\.\\d+-.*:\\/oauth");
            skipList.put((Object)"^(?i)(?!(http|https):).*(:|:.*\\b)(password|o?auth|o?auth.?token|access|access.?token)\\b");
            skipList.put((Object)"^(?i)((http|https):\\/\\/).*[\\/|?|#].*\\b(password|o?auth|o?auth.?token|access|access.?token)\\b");
        }
        catch (JSONException jSONException) {
            Logger.log(jSONException.getMessage());
        }
        ForYouUiState prefs = ForYouUiState.getInstance(context);
        JSONObject config = new JSONObject();
        String storedConfig = prefs.readString("skip_url_format_key");
        // An empty value or the placeholder string falls back to the default config. Stored text
        // that fails to parse leaves an empty JSONObject, which has no skip list, so no skip
        // pattern ever matches.
        if (!TextUtils.isEmpty((CharSequence)storedConfig) && !"bnc_no_value".equals((Object)storedConfig)) {
            try {
                config = new JSONObject(storedConfig);
            }
            catch (JSONException jSONException) {
                Logger.log(jSONException.getMessage());
            }
        } else {
            config = (JSONObject)this.secondary;
        }
        // Written to the static field, so the latest instance replaces the config for all
        // instances.
        uriSkipConfig = config;
        // Empty accept list; with no entries, sanitizeUri accepts any uri not caught by a skip
        // pattern.
        this.primary = new ArrayList();
    }

    public Dispatcher(SystemDateProvider systemDateProvider, PrefixedKey prefixedKey, TerSerializer terSerializer) {
        this.type = 3;
        Services services = new Services();
        MultiTypeHolder multiTypeHolder = new MultiTypeHolder(prefixedKey, terSerializer, services);
        this.primary = systemDateProvider;
        this.secondary = multiTypeHolder;
    }

    /**
     * Detects the app's development platform. primary becomes a platform label and secondary its
     * version string, or both stay null when neither marker is found.
     */
    public Dispatcher(ContextProvider provider) {
        this.type = 5;
        Context context = (Context)provider.context;
        // A nonzero id means the string resource exists, and its value is read as the version.
        int resourceId = ResourceUtils.getResourceId(context, "com.google.firebase.crashlytics.unity_version", "string");
        if (resourceId != 0) {
            this.primary = "Unity";
            this.secondary = context.getResources().getString(resourceId);
            String message = PlainTextExtractor.concat("Unity Editor version is: ", (String)this.secondary);
            if (!Log.isLoggable((String)"FirebaseCrashlytics", (int)2)) return;
            FS.log_v("FirebaseCrashlytics", message, null);
            return;
        }
        if (context.getAssets() != null) {
            try {
                // Only whether the asset opens matters; the stream is closed at once, and an
                // IOException means the marker is absent.
                InputStream stream = context.getAssets().open("flutter_assets/NOTICES.Z");
                if (stream != null) {
                    stream.close();
                }
            }
            catch (IOException iOException) {
                this.primary = null;
                this.secondary = null;
                return;
            }
            this.primary = "Flutter";
            this.secondary = null;
            if (!Log.isLoggable((String)"FirebaseCrashlytics", (int)2)) return;
            FS.log_v("FirebaseCrashlytics", "Development platform is: Flutter", null);
            return;
        }
        this.primary = null;
        this.secondary = null;
    }

    /**
     * The Animation and Animator forms share type 6: this one keeps the Animation in primary, and
     * the other wraps the Animator in a new AnimatorSet in secondary.
     */
    public Dispatcher(Animation animation) {
        this.type = 6;
        this.primary = animation;
        this.secondary = null;
    }

    public Dispatcher(Animator animator) {
        this.type = 6;
        this.primary = null;
        this.secondary = new AnimatorSet();
        ((AnimatorSet)this.secondary).play(animator);
    }

    /**
     * secondary is a one-way flag, set once the extension class is found missing.
     */
    public Dispatcher(ExtensionLoader loader) {
        this.type = 8;
        this.primary = loader;
        this.secondary = new AtomicBoolean(false);
    }

    /**
     * Both branches remove the source under the owning manager's lock, undoing the add made when
     * this listener was registered.
     */
    @Override
    public void onComplete(Task task) {
        switch (this.type) {
            case 0: {
                ServiceConnectionManager serviceConnectionManager = (ServiceConnectionManager)this.primary;
                TaskSource source = (TaskSource)this.secondary;
                Object object = serviceConnectionManager.lock;
                synchronized (object) {
                    serviceConnectionManager.pendingCompletions.remove((Object)source);
                    return;
                }
            }
            default:
        }
        RemoteServiceManager connectionManager = (RemoteServiceManager)this.primary;
        TaskSource source = (TaskSource)this.secondary;
        Object object = connectionManager.lock;
        synchronized (object) {
            connectionManager.pendingCompletions.remove((Object)source);
            return;
        }
    }

    /**
     * Every type 4 method locks on primary, so lookups and edits of the token map are serialized.
     */
    public boolean hasRequest(WorkId id) {
        Object lock = this.primary;
        synchronized (lock) {
            return ((LinkedHashMap)this.secondary).containsKey(id);
        }
    }

    /**
     * Synchronizes on the flag itself. The first ClassNotFoundException sets the flag, so later
     * calls skip the lookup and return null without retrying. Other lookup failures are rethrown
     * wrapped, and the constructor is invoked outside the lock.
     */
    public ContainerExtractor newExtractor(Object ... args) {
        Constructor constructor = null;
        Object lock = this.secondary;
        synchronized (lock) {
            if (!((AtomicBoolean)this.secondary).get()) {
                try {
                    constructor = ((ExtensionLoader)this.primary).getConstructor();
                }
                catch (ClassNotFoundException classNotFoundException) {
                    ((AtomicBoolean)this.secondary).set(true);
                }
                catch (Exception exception) {
                    throw new RuntimeException("Error instantiating extension", exception);
                }
            }
        }
        if (constructor == null) {
            return null;
        }
        try {
            return (ContainerExtractor)constructor.newInstance(args);
        }
        catch (Exception exception) {
            throw new IllegalStateException("Unexpected error creating extractor", exception);
        }
    }

    // Returns the first matching skip pattern, the uri itself if it is accepted, or null.
    public String sanitizeUri(String uri) {
        String stripped = null;
        try {
            // Example with the default config: "fb123:abc" matches the first skip pattern, so that
            // pattern string is returned. "fb123:campaign_ids" matches none and, with an empty
            // accept list, comes back unchanged.
            JSONArray skipList = uriSkipConfig.optJSONArray("uri_skip_list");
            if (skipList != null) {
                for (int i = 0; i < skipList.length(); i++) {
                    try {
                        // A JSONException on an entry is logged and that entry is skipped; a
                        // malformed regex throws PatternSyntaxException, which reaches the outer
                        // catch and returns the uri.
                        String skipPattern = skipList.getString(i);
                        if (Pattern.compile(skipPattern).matcher((CharSequence)uri).find()) {
                            stripped = skipPattern;
                            break;
                        }
                    }
                    catch (JSONException jSONException) {
                        Logger.log(jSONException.getMessage());
                    }
                }
            }
            if (stripped == null) {
                ArrayList acceptList = (ArrayList)this.primary;
                // A non-empty accept list requires a full-string match through String.matches; if
                // none matches, null is returned.
                if (acceptList.size() > 0) {
                    Iterator iterator = acceptList.iterator();
                    while (iterator.hasNext()) {
                        if (uri.matches((String)iterator.next())) {
                            stripped = uri;
                            break;
                        }
                    }
                } else {
                    stripped = uri;
                }
            }
        }
        catch (Exception exception) {
            return uri;
        }
        return stripped;
    }

    /**
     * Copies the matching entries into a separate map before removing them, so the map is not
     * changed while its entry set is iterated. Returns the removed tokens in insertion order, or
     * an empty list if none match.
     */
    public List removeByWorkSpecId(String workSpecId) {
        Intrinsics.checkNotNullParameter(workSpecId, "workSpecId");
        List list;
        Object lock = this.primary;
        synchronized (lock) {
            LinkedHashMap tokens = (LinkedHashMap)this.secondary;
            LinkedHashMap matching = new LinkedHashMap();
            for (Map.Entry entry : (Set<Map.Entry>)tokens.entrySet()) {
                if (Intrinsics.areEqual((Object)((WorkId)entry.getKey()).workSpecId, workSpecId)) {
                    matching.put(entry.getKey(), entry.getValue());
                }
            }
            for (WorkId id : (Set<WorkId>)matching.keySet()) {
                ((LinkedHashMap)this.secondary).remove(id);
            }
            list = CollectionUtils.toList((Iterable)matching.values());
        }
        return list;
    }

    public WorkToken removeWork(WorkId id) {
        Object object = this.primary;
        synchronized (object) {
            WorkToken token = (WorkToken)((LinkedHashMap)this.secondary).remove((Object)id);
            return token;
        }
    }

    /**
     * Repeated calls with an equal WorkId return the same token until removeWork or
     * removeByWorkSpecId drops it.
     */
    public WorkToken getOrCreate(WorkId id) {
        Object object = this.primary;
        synchronized (object) {
            LinkedHashMap linkedHashMap = (LinkedHashMap)this.secondary;
            Object existing = linkedHashMap.get((Object)id);
            if (existing == null) {
                existing = new WorkToken(id);
                linkedHashMap.put((Object)id, existing);
            }
            return (WorkToken)existing;
        }
    }
}
