/*
 * Keeps one mutable holder with four untyped slots, primary to quaternary, whose meaning is fixed
 * by the constructor that filled them, plus a kind code. Each method casts the slots to the types
 * its matching constructor stored, so calling a method on a holder built for a different purpose
 * fails with a cast or null error. The uses include an expression evaluator with its root scope
 * and module table, a weighted candidate picker with timed exclusions, a Bundle persisted as JSON
 * in SharedPreferences, per-dimension animation vectors, an action-mode callback adapter,
 * ViewPager2 page actions, a reference-tracked resource map, a lazy metadata loader, a signature
 * stream, and annotation argument collectors. Only m() switches on kind; the collectors expect
 * their element-adding calls before m() flushes the results into the owner.
 */
package app.dispatch;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.BaseBundle;
import android.os.Bundle;
import android.os.SystemClock;
import android.util.Log;
import android.util.Pair;
import android.view.ActionMode;
import android.view.Menu;
import android.view.MenuItem;

import androidx.core.view.ViewCompat;
import androidx.viewpager2.widget.ViewPager2;

import com.fullstory.FS;
import com.google.android.gms.common.internal.Preconditions;

import e0.c3_2;

import e30.d1;

import app.measurement.d4;
import app.measurement.i1_2;
import app.measurement.l6_2;
import app.measurement.ra_2;
import app.measurement.t5_2;
import app.measurement.v9_2;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.lang.ref.ReferenceQueue;
import java.security.Signature;
import java.security.SignatureException;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.Executor;
import java.util.concurrent.Executors;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

import kz.a1;
import kz.e1_2;
import kz.l1_2;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import app.measurement.service.b1;
import app.measurement.service.s0_2;

import r7.c1;

import zn.a_2$a$m;
import zn.a_2$a$n;
import zn.a_2$a$o;
import zn.a_2$a$p;

public final class MultiTypeHolder implements b00.u_2, c3_2, j40.a_2, r.a_2 {
    /**
     * Lazily created by getInstance() with kind 0, so it takes the default branch of the int
     * constructor and gets an empty ArrayDeque in quaternary.
     */
    public static MultiTypeHolder instance;
    /**
     * Chooses which slot layout the holder uses; among the methods, only m() reads it, and m()
     * treats kind 1 specially while every other kind takes its default branch.
     */
    public int kind;
    public Object primary;
    public Object secondary;
    public Object tertiary;
    public Object quaternary;

    /**
     * Kinds 4, 5, 6 and 10 build their own slot contents here; any other value leaves the first
     * three slots null and puts an empty ArrayDeque in quaternary.
     */
    public MultiTypeHolder(int n) {
        this.kind = n;
        switch (n) {
            case 4: {
                // Evaluator setup: the group with code 6 goes straight into evaluator.f, while
                // groups 0 to 5 and 7 are each filled with their operation list before being
                // passed to evaluator.I.
                eb.l_2 evaluator = new eb.l_2(9, false);
                evaluator.e = new HashMap<>();
                evaluator.f = new fh.s_2(6);
                fh.s_2 bitwiseGroup = new fh.s_2(0);
                ArrayList bitwiseOps = bitwiseGroup.a;
                bitwiseOps.add(fh.e0_2.BITWISE_AND);
                bitwiseOps.add(fh.e0_2.BITWISE_LEFT_SHIFT);
                bitwiseOps.add(fh.e0_2.BITWISE_NOT);
                bitwiseOps.add(fh.e0_2.BITWISE_OR);
                bitwiseOps.add(fh.e0_2.BITWISE_RIGHT_SHIFT);
                bitwiseOps.add(fh.e0_2.BITWISE_UNSIGNED_RIGHT_SHIFT);
                bitwiseOps.add(fh.e0_2.BITWISE_XOR);
                evaluator.I(bitwiseGroup);
                fh.s_2 comparisonGroup = new fh.s_2(1);
                ArrayList comparisonOps = comparisonGroup.a;
                comparisonOps.add(fh.e0_2.EQUALS);
                comparisonOps.add(fh.e0_2.GREATER_THAN);
                comparisonOps.add(fh.e0_2.GREATER_THAN_EQUALS);
                comparisonOps.add(fh.e0_2.IDENTITY_EQUALS);
                comparisonOps.add(fh.e0_2.IDENTITY_NOT_EQUALS);
                comparisonOps.add(fh.e0_2.LESS_THAN);
                comparisonOps.add(fh.e0_2.LESS_THAN_EQUALS);
                comparisonOps.add(fh.e0_2.NOT_EQUALS);
                evaluator.I(comparisonGroup);
                fh.s_2 controlGroup = new fh.s_2(2);
                ArrayList controlOps = controlGroup.a;
                controlOps.add(fh.e0_2.APPLY);
                controlOps.add(fh.e0_2.BLOCK);
                controlOps.add(fh.e0_2.BREAK);
                controlOps.add(fh.e0_2.CASE);
                controlOps.add(fh.e0_2.DEFAULT);
                controlOps.add(fh.e0_2.CONTINUE);
                controlOps.add(fh.e0_2.DEFINE_FUNCTION);
                controlOps.add(fh.e0_2.FN);
                controlOps.add(fh.e0_2.IF);
                controlOps.add(fh.e0_2.QUOTE);
                controlOps.add(fh.e0_2.RETURN);
                controlOps.add(fh.e0_2.SWITCH);
                controlOps.add(fh.e0_2.TERNARY);
                evaluator.I(controlGroup);
                fh.s_2 logicalGroup = new fh.s_2(3);
                ArrayList logicalOps = logicalGroup.a;
                logicalOps.add(fh.e0_2.AND);
                logicalOps.add(fh.e0_2.NOT);
                logicalOps.add(fh.e0_2.OR);
                evaluator.I(logicalGroup);
                fh.s_2 loopGroup = new fh.s_2(4);
                ArrayList loopOps = loopGroup.a;
                loopOps.add(fh.e0_2.FOR_IN);
                loopOps.add(fh.e0_2.FOR_IN_CONST);
                loopOps.add(fh.e0_2.FOR_IN_LET);
                loopOps.add(fh.e0_2.FOR_LET);
                loopOps.add(fh.e0_2.FOR_OF);
                loopOps.add(fh.e0_2.FOR_OF_CONST);
                loopOps.add(fh.e0_2.FOR_OF_LET);
                loopOps.add(fh.e0_2.WHILE);
                evaluator.I(loopGroup);
                fh.s_2 mathGroup = new fh.s_2(5);
                ArrayList mathOps = mathGroup.a;
                mathOps.add(fh.e0_2.ADD);
                mathOps.add(fh.e0_2.DIVIDE);
                mathOps.add(fh.e0_2.MODULUS);
                mathOps.add(fh.e0_2.MULTIPLY);
                mathOps.add(fh.e0_2.NEGATE);
                mathOps.add(fh.e0_2.POST_DECREMENT);
                mathOps.add(fh.e0_2.POST_INCREMENT);
                mathOps.add(fh.e0_2.PRE_DECREMENT);
                mathOps.add(fh.e0_2.PRE_INCREMENT);
                mathOps.add(fh.e0_2.SUBTRACT);
                evaluator.I(mathGroup);
                fh.s_2 miscGroup = new fh.s_2(7);
                ArrayList miscOps = miscGroup.a;
                miscOps.add(fh.e0_2.ASSIGN);
                miscOps.add(fh.e0_2.CONST);
                miscOps.add(fh.e0_2.CREATE_ARRAY);
                miscOps.add(fh.e0_2.CREATE_OBJECT);
                miscOps.add(fh.e0_2.EXPRESSION_LIST);
                miscOps.add(fh.e0_2.GET);
                miscOps.add(fh.e0_2.GET_INDEX);
                miscOps.add(fh.e0_2.GET_PROPERTY);
                miscOps.add(fh.e0_2.NULL);
                miscOps.add(fh.e0_2.SET_PROPERTY);
                miscOps.add(fh.e0_2.TYPEOF);
                miscOps.add(fh.e0_2.UNDEFINED);
                miscOps.add(fh.e0_2.VAR);
                evaluator.I(miscGroup);
                // Layout after this case: primary is the evaluator, tertiary the root scope,
                // secondary whatever rootScope.A() returns, and quaternary the module table that
                // evaluateStatements does not touch directly.
                this.primary = evaluator;
                eb.i_2 rootScope = new eb.i_2(null, evaluator);
                this.tertiary = rootScope;
                this.secondary = rootScope.A();
                l6_2 modules = new l6_2();
                modules.a = new HashMap<>();
                this.quaternary = modules;
                // The same l6_2 object is handed to ra_2 and then given the "internal.platform"
                // entry, so that entry lands in the map object that ra_2 was built with.
                rootScope.H("require", new ra_2(modules));
                i1_2 platform = new i1_2();
                ((HashMap) modules.a).put("internal.platform", platform);
                // Seeds "runtime.counter" in the root scope with the number 0.0.
                rootScope.H("runtime.counter", new fh.g_2(0.0));
                break;
            }
            case 5: {
                ThreadFactory factory = Executors.defaultThreadFactory();
                // Six core and six maximum threads over an unbounded LinkedBlockingQueue: extra
                // tasks wait in the queue instead of adding threads, so the pool never grows
                // beyond six.
                ThreadPoolExecutor executor = new ThreadPoolExecutor(6, 6, 60L, TimeUnit.SECONDS,
                        new LinkedBlockingQueue(), factory);
                // Lets even core threads exit after 60 idle seconds, so an unused pool holds no
                // threads.
                executor.allowCoreThreadTimeOut(true);
                // The unconfigurable wrapper stops callers from casting back to ThreadPoolExecutor
                // and changing the pool sizes.
                this.primary = Executors.unconfigurableExecutorService(executor);
                this.secondary = new b0.m0_2(0);
                this.tertiary = new b0.m0_2(0);
                this.quaternary = new b0.m0_2(0);
                break;
            }
            case 6: {
                // Layout used by filterAvailable and selectCandidate: primary maps location keys
                // to expiry times, secondary maps priorities to expiry times, tertiary remembers
                // earlier picks per group, and quaternary is the Random for weighted choice.
                Random random = new Random();
                this.tertiary = new HashMap<>();
                this.quaternary = random;
                this.primary = new HashMap<>();
                this.secondary = new HashMap<>();
                break;
            }
            case 10: {
                // Layout used by addCacheEntry and cleanupReference: secondary maps keys to ld.a_2
                // entries and tertiary is the ReferenceQueue each entry is created with.
                Executor executor = Executors.newSingleThreadExecutor(new kq.p0_2(1));
                this.secondary = new HashMap<>();
                this.tertiary = new ReferenceQueue<>();
                this.primary = executor;
                // The task is submitted on the holder's own single thread as soon as construction
                // reaches this line, before the constructor returns.
                executor.execute(new bp.b_2(this, 8));
                break;
            }
            default: {
                this.primary = null;
                this.secondary = null;
                this.tertiary = null;
                this.quaternary = new ArrayDeque<>();
            }
        }
    }

    /**
     * Generic constructor: stores the four slots exactly as given, with no checks.
     */
    public MultiTypeHolder(Object first, Object second, Object third, Object fourth, int kind) {
        this.kind = kind;
        this.primary = first;
        this.secondary = second;
        this.tertiary = third;
        this.quaternary = fourth;
    }

    /**
     * Each argument is handed to uy.k_2.g together with its label before being stored in slot
     * order.
     */
    public MultiTypeHolder(a_2$a$m accessToken, a_2$a$n appId, a_2$a$o appEndpoint, a_2$a$p fcmSenderId) {
        this.kind = 17;
        uy.k_2.g(accessToken, "accessToken");
        uy.k_2.g(appId, "appID");
        uy.k_2.g(appEndpoint, "appEndpoint");
        uy.k_2.g(fcmSenderId, "fcmSenderId");
        this.primary = accessToken;
        this.secondary = appId;
        this.tertiary = appEndpoint;
        this.quaternary = fcmSenderId;
    }

    /**
     * The primary list collects values added through T, Y and n0; m() later reads it together with
     * the name and owner.
     */
    public MultiTypeHolder(b00.j_2 loader, i00.g_2 name, fl.d_2 owner) {
        this.kind = 2;
        this.secondary = loader;
        this.tertiary = name;
        this.quaternary = owner;
        this.primary = new ArrayList<>();
    }

    /**
     * Tertiary and quaternary are fresh boolean arrays whose length is c1Snapshot.d, so they line
     * up index for index with that snapshot.
     */
    public MultiTypeHolder(c1 c1Snapshot, boolean[] flags) {
        this.kind = 13;
        this.primary = c1Snapshot;
        this.secondary = flags;
        int size = c1Snapshot.d;
        this.tertiary = new boolean[size];
        this.quaternary = new boolean[size];
    }

    /**
     * Tertiary holds the wrappers found or created by getActionModeWrapper, and quaternary caches
     * one wrapped Menu per source menu for h and u.
     */
    public MultiTypeHolder(Context context, ActionMode.Callback callback) {
        this.kind = 12;
        this.secondary = context;
        this.primary = callback;
        this.tertiary = new ArrayList<>();
        this.quaternary = new b0.m0_2(0);
    }

    /**
     * Quaternary records the file names that ensureLoaded has finished, which keeps each file from
     * being parsed twice.
     */
    public MultiTypeHolder(um.a_2 resourceLoader, um.b_2 metadataParser, vm.a_2 services) {
        this.kind = 15;
        this.primary = resourceLoader;
        this.secondary = metadataParser;
        this.tertiary = services;
        this.quaternary = new ConcurrentHashMap<>();
    }

    /**
     * Only secondary is set; copy() builds holders of this kind that share the same secondary
     * object.
     */
    public MultiTypeHolder(Object object) {
        this.kind = 14;
        this.secondary = object;
    }

    public MultiTypeHolder(s0_2 store, String key) {
        this.kind = 11;
        this.quaternary = store;
        // Preconditions.checkNotEmpty throws IllegalArgumentException for a null or empty key, so
        // a holder with no preference key cannot be built.
        Preconditions.checkNotEmpty(key);
        this.primary = key;
        if (((b1) store.d).j.g1(null, ph.s_2.j1)) {
            // Secondary is the empty default that loadBundle falls back to when nothing usable is
            // stored under the key.
            this.secondary = new Bundle();
        } else {
            this.secondary = new Bundle();
        }
    }

    /**
     * Only the per-dimension animations are stored; the value, velocity and end-velocity vectors
     * in secondary, tertiary and quaternary are created lazily by g, E and r.
     */
    public MultiTypeHolder(e0.t_2 animations) {
        this.kind = 3;
        this.primary = animations;
    }

    public MultiTypeHolder(e0.d0_2 animation) {
        // Delegates to another constructor, passing the single animation wrapped in aj.a_2.
        this(new aj.a_2(animation, 26));
    }

    /**
     * Owner goes into both tertiary and quaternary: visitParameterAnnotation reads it through
     * quaternary and m() through tertiary, while secondary gathers values that m() stores under
     * the signature.
     */
    public MultiTypeHolder(eb.c_2 owner, b00.y_2 signature) {
        this.kind = 1;
        this.quaternary = owner;
        this.kind = 1;
        this.tertiary = owner;
        this.primary = signature;
        this.secondary = new ArrayList<>();
    }

    /**
     * The same stream sits in primary and secondary; n() returns primary, getSignature signs with
     * the tertiary array, and t() reads algorithm.f.
     */
    public MultiTypeHolder(eb.l_2 algorithm, OutputStream outputStream, Signature[] signatureArray) {
        this.kind = 9;
        this.quaternary = algorithm;
        this.secondary = outputStream;
        this.tertiary = signatureArray;
        this.primary = outputStream;
    }

    public MultiTypeHolder(ViewPager2 pager) {
        this.kind = 8;
        this.quaternary = pager;
        // Handler 0 is used as the next-page action and handler 1 as the previous-page action in
        // updateAccessibilityActions.
        this.primary = new ja.j_2(this, 0);
        this.secondary = new ja.j_2(this, 1);
    }

    /**
     * Synchronized so that two threads making the first call concurrently still create a single
     * instance.
     */
    public static synchronized MultiTypeHolder getInstance() {
        if (instance == null) {
            instance = new MultiTypeHolder(0);
        }
        return instance;
    }

    /**
     * Map values are expiry times on the same clock as now; an entry expires when its time is at
     * or before now. Example: now 1000 with {a: 900, b: 1000, c: 1500} removes a and b and keeps
     * c.
     */
    public static void removeExpired(long now, HashMap map) {
        ArrayList expiredKeys = new ArrayList<>();
        for (Map.Entry entry : (Set<Map.Entry>) map.entrySet()) {
            if ((Long) entry.getValue() <= now) {
                expiredKeys.add(entry.getKey());
            }
        }
        // Keys are removed in a second pass because removing from the map while iterating its
        // entrySet would throw ConcurrentModificationException.
        for (int index = 0; index < expiredKeys.size(); index++) {
            map.remove(expiredKeys.get(index));
        }
    }

    public void updateAccessibilityActions() {
        int previousAction = android.R.id.accessibilityActionPageLeft;
        ViewPager2 pager = (ViewPager2) this.quaternary;
        // All four page actions are removed first, so an action that no longer applies does not
        // stay behind when the method returns early.
        ViewCompat.m(pager, android.R.id.accessibilityActionPageLeft);
        ViewCompat.j(pager, 0);
        ViewCompat.m(pager, android.R.id.accessibilityActionPageRight);
        ViewCompat.j(pager, 0);
        ViewCompat.m(pager, android.R.id.accessibilityActionPageUp);
        ViewCompat.j(pager, 0);
        ViewCompat.m(pager, android.R.id.accessibilityActionPageDown);
        ViewCompat.j(pager, 0);
        // No actions are added without an adapter, with zero items, or while pager.u is false.
        if (pager.getAdapter() == null) {
            return;
        }
        int itemCount = pager.getAdapter().getItemCount();
        if (itemCount == 0) {
            return;
        }
        if (!pager.u) {
            return;
        }
        int orientation = pager.getOrientation();
        ja.j_2 previousHandler = (ja.j_2) this.secondary;
        ja.j_2 nextHandler = (ja.j_2) this.primary;
        if (orientation == 0) {
            // In right-to-left layouts the left/right page actions swap.
            boolean rightToLeft = pager.j.D() == 1;
            int nextAction = rightToLeft ? android.R.id.accessibilityActionPageLeft : android.R.id.accessibilityActionPageRight;
            if (rightToLeft) {
                previousAction = android.R.id.accessibilityActionPageRight;
            }
            // Next is offered only while pager.g is below itemCount - 1, and previous only while
            // pager.g is above 0. Example: with 3 items, pager.g = 0 gets only next, 1 gets both,
            // and 2 gets only previous.
            if (pager.g < itemCount - 1) {
                ViewCompat.n(pager, new x4.d_2(nextAction, (String) null), null, nextHandler);
            }
            if (pager.g > 0) {
                ViewCompat.n(pager, new x4.d_2(previousAction, (String) null), null, previousHandler);
            }
        } else {
            // A vertical pager uses page-down for next and page-up for previous, with no
            // right-to-left swap.
            if (pager.g < itemCount - 1) {
                ViewCompat.n(pager, new x4.d_2(android.R.id.accessibilityActionPageDown, (String) null), null, nextHandler);
            }
            if (pager.g > 0) {
                ViewCompat.n(pager, new x4.d_2(android.R.id.accessibilityActionPageUp, (String) null), null, previousHandler);
            }
        }
    }

    public fl.d_2 visitParameterAnnotation(int index, i00.b_2 classId, pz.a_2 source) {
        b00.y_2 signature = (b00.y_2) this.primary;
        // Parameter annotations are keyed by the method signature text plus "@" and the parameter
        // index, so signature "f(I)V" with index 2 becomes "f(I)V@2".
        b00.y_2 parameterSignature = new b00.y_2(signature.a + "@" + index);
        eb.c_2 owner = (eb.c_2) this.quaternary;
        List annotations = (List) ((HashMap) owner.e).get(parameterSignature);
        // The list is created and stored in owner.e on first use, so later annotations on the same
        // parameter are added to the same list.
        if (annotations == null) {
            annotations = new ArrayList<>();
            ((HashMap) owner.e).put(parameterSignature, annotations);
        }
        // Hands the shared list to owner.d.q and returns its result.
        return ((b00.d_2) owner.d).q(classId, source, annotations);
    }

    public Bundle loadBundle() {
        Bundle cached = (Bundle) this.tertiary;
        s0_2 store = (s0_2) this.quaternary;
        // Preferences are parsed only while tertiary is empty; once set, later calls skip
        // SharedPreferences and use the cached Bundle.
        if (cached == null) {
            // The stored form is a JSON array of objects with "n" for the name, "t" for a type
            // code and "v" for the value as a string, as written by saveBundle. Example:
            // [{"n":"x","t":"l","v":"5"}] yields a long x = 5.
            String serialized = store.d1().getString((String) this.primary, null);
            if (serialized != null) {
                try {
                    Bundle bundle = new Bundle();
                    JSONArray array = new JSONArray(serialized);
                    for (int index = 0; index < array.length(); index++) {
                        // Errors are caught per entry, so a malformed entry or an unparsable
                        // number drops only that value and the loop goes on with the next entry.
                        try {
                            JSONObject entry = array.getJSONObject(index);
                            String name = entry.getString("n");
                            String type = entry.getString("t");
                            switch (type) {
                                case "s":
                                    bundle.putString(name, entry.getString("v"));
                                    break;
                                case "d":
                                    bundle.putDouble(name, Double.parseDouble(entry.getString("v")));
                                    break;
                                case "l":
                                    bundle.putLong(name, Long.parseLong(entry.getString("v")));
                                    break;
                                case "ia": {
                                    b1 service = (b1) store.d;
                                    v9_2.a();
                                    // Integer and long arrays are read only while flag H0 is on;
                                    // with the flag off, such entries are skipped without a log.
                                    if (service.j.g1(null, ph.s_2.H0)) {
                                        // The value is the Arrays.toString text, such as "[1, 2]",
                                        // which is also valid JSON array syntax; optInt gives 0
                                        // for any element that is not a number.
                                        JSONArray values = new JSONArray(entry.getString("v"));
                                        int length = values.length();
                                        int[] ints = new int[length];
                                        for (int k = 0; k < length; k++) {
                                            ints[k] = values.optInt(k);
                                        }
                                        bundle.putIntArray(name, ints);
                                    }
                                    break;
                                }
                                case "la": {
                                    b1 service = (b1) store.d;
                                    v9_2.a();
                                    if (service.j.g1(null, ph.s_2.H0)) {
                                        JSONArray values = new JSONArray(entry.getString("v"));
                                        int length = values.length();
                                        long[] longs = new long[length];
                                        for (int k = 0; k < length; k++) {
                                            longs[k] = values.optLong(k);
                                        }
                                        bundle.putLongArray(name, longs);
                                    }
                                    break;
                                }
                                // Unknown type codes are logged and skipped instead of failing the
                                // whole load.
                                default:
                                    store.o().i.a(type, "Unrecognized persisted bundle type. Type");
                                    break;
                            }
                        } catch (JSONException | NumberFormatException e) {
                            store.o().i.c("Error reading value from SharedPreferences. Value dropped");
                        }
                    }
                    // Reached only when the outer array parsed; a top-level JSON error leaves
                    // tertiary null for the fallback below.
                    this.tertiary = bundle;
                } catch (JSONException e) {
                    store.o().i.c("Error loading bundle from SharedPreferences. Values will be lost");
                }
            }
            // When the key was absent or unreadable, the default empty Bundle from secondary
            // becomes the cache, so later calls do not read preferences again.
            if ((Bundle) this.tertiary == null) {
                this.tertiary = (Bundle) this.secondary;
            }
        }
        // With flag j1 on, callers get a copy, so their changes do not alter the cached Bundle;
        // with it off, they receive the cached object itself.
        if (((b1) store.d).j.g1(null, ph.s_2.j1)) {
            return new Bundle(Preconditions.checkNotNull((Bundle) this.tertiary));
        }
        return Preconditions.checkNotNull((Bundle) this.tertiary);
    }

    @Override
    public e0.s_2 E(long playTimeNanos, e0.s_2 initialValue, e0.s_2 targetValue, e0.s_2 initialVelocity) {
        // The velocity vector is created from initialVelocity.c() on the first call and reused
        // afterwards, so each call overwrites and returns the same object.
        if ((e0.s_2) this.tertiary == null) {
            this.tertiary = initialVelocity.c();
        }
        e0.s_2 velocityVector = (e0.s_2) this.tertiary;
        if (velocityVector == null) {
            uy.k_2.n("velocityVector");
            throw null;
        }
        int size = velocityVector.b();
        // Each dimension index is computed by the animation at that index from that dimension's
        // initial, target and initial-velocity components.
        for (int index = 0; index < size; index++) {
            velocityVector.e(((e0.t_2) this.primary).get(index).b(playTimeNanos, initialValue.a(index),
                    targetValue.a(index), initialVelocity.a(index)), index);
        }
        return velocityVector;
    }

    public fh.n_2 evaluateStatements(eb.i_2 scope, d4... statements) {
        // Returns the result of the last statement, or fh.n_2.m0 when no statements are given.
        fh.n_2 result = fh.n_2.m0;
        for (d4 statement : statements) {
            result = t5_2.c(statement);
            // Called with the root scope from tertiary before each statement's result is checked,
            // whatever scope the caller passed in.
            fh.q0_2.f((eb.i_2) this.tertiary);
            // Results of type fh.q_2 or fh.o are evaluated again by the evaluator in the caller's
            // scope; other results are kept as they are.
            if (result instanceof fh.q_2 || result instanceof fh.o) {
                result = ((eb.l_2) this.primary).G(scope, result);
            }
        }
        return result;
    }

    public void saveBundle(Bundle bundle) {
        BaseBundle toSave = bundle;
        s0_2 store = (s0_2) this.quaternary;
        // A null argument is saved as an empty Bundle, so the key is removed; with flag j1 on, a
        // non-null Bundle is copied so later changes by the caller do not reach the cache set at
        // the end.
        if (bundle == null) {
            toSave = new Bundle();
        } else if (((b1) store.d).j.g1(null, ph.s_2.j1)) {
            toSave = new Bundle(bundle);
        }
        SharedPreferences.Editor editor = store.d1().edit();
        int size = toSave.size();
        String key = (String) this.primary;
        // An empty Bundle removes the key instead of storing "[]"; loadBundle then falls back to
        // the default.
        if (size == 0) {
            editor.remove(key);
        } else {
            JSONArray array = new JSONArray();
            for (String name : toSave.keySet()) {
                Object value = toSave.get(name);
                // Null values are left out, so they do not survive a save and load.
                if (value == null) {
                    continue;
                }
                try {
                    JSONObject entry = new JSONObject();
                    entry.put("n", name);
                    v9_2.a();
                    // With flag H0 on, int[] and long[] are also written, using Arrays.toString;
                    // with it off, only String, Long and Double are kept. Integer, Boolean and any
                    // other type are logged and skipped in both modes. Example: {count: 3L}
                    // becomes [{"n":"count","v":"3","t":"l"}].
                    if (((b1) store.d).j.g1(null, ph.s_2.H0)) {
                        if (value instanceof String) {
                            entry.put("v", String.valueOf(value));
                            entry.put("t", "s");
                        } else if (value instanceof Long) {
                            entry.put("v", String.valueOf(value));
                            entry.put("t", "l");
                        } else if (value instanceof int[]) {
                            entry.put("v", Arrays.toString((int[]) value));
                            entry.put("t", "ia");
                        } else if (value instanceof long[]) {
                            entry.put("v", Arrays.toString((long[]) value));
                            entry.put("t", "la");
                        } else {
                            if (!(value instanceof Double)) {
                                store.o().i.a(value.getClass(),
                                        "Cannot serialize bundle value to SharedPreferences. Type");
                                continue;
                            }
                            entry.put("v", String.valueOf(value));
                            entry.put("t", "d");
                        }
                    } else {
                        // The value text is written before the type check, but an unsupported type
                        // still leaves through continue, so that entry is never added to the
                        // array.
                        entry.put("v", String.valueOf(value));
                        if (value instanceof String) {
                            entry.put("t", "s");
                        } else if (value instanceof Long) {
                            entry.put("t", "l");
                        } else {
                            if (!(value instanceof Double)) {
                                store.o().i.a(value.getClass(),
                                        "Cannot serialize bundle value to SharedPreferences. Type");
                                continue;
                            }
                            entry.put("t", "d");
                        }
                    }
                    array.put(entry);
                } catch (JSONException jSONException) {
                    store.o().i.a(jSONException, "Cannot serialize bundle value to SharedPreferences");
                }
            }
            editor.putString(key, array.toString());
        }
        // apply() writes to disk asynchronously, while the cache below is updated at once, so
        // loadBundle sees the new values immediately.
        editor.apply();
        // The saved Bundle becomes the cache, so a following loadBundle returns it without parsing
        // preferences.
        this.tertiary = toSave;
    }

    @Override
    public void T(Object value) {
        ((ArrayList) this.primary).add(b00.j_2.t((b00.j_2) this.secondary, (i00.g_2) this.tertiary, value));
    }

    @Override
    public void Y(i00.b_2 enumClassId, i00.g_2 enumEntryName) {
        ((ArrayList) this.primary).add(new n00.j_2(enumClassId, enumEntryName));
    }

    @Override
    public long b(e0.s_2 initialValue, e0.s_2 targetValue, e0.s_2 initialVelocity) {
        // Takes the longest of the per-dimension durations, starting from 0, so an empty vector
        // gives 0. Example: dimension durations 300 and 500 give 500.
        az.g_2 indices = ea.a_2.Y(0, initialValue.b()).iterator();
        long maxDuration = 0L;
        while (indices.f) {
            int index = indices.b();
            maxDuration = Math.max(maxDuration, ((e0.t_2) this.primary).get(index).c(initialValue.a(index),
                    targetValue.a(index), initialVelocity.a(index)));
        }
        return maxDuration;
    }

    public synchronized void addCacheEntry(ld.r_2 key, ld.s_2 resource) {
        // Each entry is created with the holder's ReferenceQueue from tertiary.
        ld.a_2 reference = new ld.a_2(key, resource, (ReferenceQueue) this.tertiary);
        ld.a_2 previous = (ld.a_2) ((HashMap) this.secondary).put(key, reference);
        // When the key already had an entry, the old one loses its c and is cleared;
        // cleanupReference returns early for an entry whose c is null, so the replaced entry is
        // not handed on again.
        if (previous != null) {
            previous.c = null;
            previous.clear();
        }
    }

    public ArrayList filterAvailable(List candidates) {
        // elapsedRealtime is a monotonic clock, so the expiry times in both maps must come from
        // the same clock.
        long now = SystemClock.elapsedRealtime();
        HashMap excludedLocations = (HashMap) this.primary;
        // Expired exclusions are dropped first, so a candidate whose exclusion time has passed is
        // available again.
        removeExpired(now, excludedLocations);
        HashMap excludedPriorities = (HashMap) this.secondary;
        removeExpired(now, excludedPriorities);
        ArrayList available = new ArrayList<>();
        for (int index = 0; index < candidates.size(); index++) {
            j7.b_2 candidate = (j7.b_2) candidates.get(index);
            // A candidate is kept only when neither its b key is in the first map nor its c
            // priority is in the second.
            if (!excludedLocations.containsKey(candidate.b) && !excludedPriorities.containsKey(candidate.c)) {
                available.add(candidate);
            }
        }
        return available;
    }

    public MultiTypeHolder copy() {
        // The new holder takes this holder's secondary object itself, not a copy of it.
        return new MultiTypeHolder(this.secondary);
    }

    public void cleanupReference(ld.a_2 reference) {
        ld.y_2 resource;
        // The map update and the checks on b and c are done under the holder's lock, while the
        // call to quaternary's e runs after the lock is released.
        synchronized (this) {
            ((HashMap) this.secondary).remove(reference.a);
            // Nothing is handed on unless reference.b is true and the entry still holds c.
            if (!reference.b) {
                return;
            }
            resource = reference.c;
            if (resource == null) {
                return;
            }
        }
        // The recovered resource is wrapped in an ld.s_2 together with its key and passed to the
        // ld.n_2 held in quaternary, which must have been set before this is called.
        ld.s_2 engineResource = new ld.s_2(resource, true, false, reference.a, (ld.n_2) this.quaternary);
        ((ld.n_2) this.quaternary).e(reference.a, engineResource);
    }

    @Override
    public e0.s_2 g(long playTimeNanos, e0.s_2 initialValue, e0.s_2 targetValue, e0.s_2 initialVelocity) {
        // Like E, but for values: the value vector is created from initialValue.c() once and then
        // refilled in place on every call.
        if ((e0.s_2) this.secondary == null) {
            this.secondary = initialValue.c();
        }
        e0.s_2 valueVector = (e0.s_2) this.secondary;
        if (valueVector == null) {
            uy.k_2.n("valueVector");
            throw null;
        }
        int size = valueVector.b();
        for (int index = 0; index < size; index++) {
            valueVector.e(((e0.t_2) this.primary).get(index).e(playTimeNanos, initialValue.a(index),
                    targetValue.a(index), initialVelocity.a(index)), index);
        }
        return valueVector;
    }

    @Override
    public byte[] getSignature() {
        try {
            // Each Signature in tertiary is signed in array order, and each result is wrapped in
            // e30.s0_2 and added to the collection.
            e30.h_2 signatures = new e30.h_2();
            Signature[] signers = (Signature[]) this.tertiary;
            for (int index = 0; index != signers.length; index++) {
                // Signature.sign() resets the object after producing a result, so each call signs
                // only the data written since the previous signature.
                signatures.a(new e30.s0_2(signers[index].sign(), 0));
            }
            d1 sequence = new d1(signatures);
            // The d1 built from the collection gets f = -1 before p() produces the returned bytes.
            sequence.f = -1;
            return sequence.p();
        } catch (IOException iOException) {
            throw new j40.i_2("exception encoding signature: " + iOException.getMessage(), iOException);
        } catch (SignatureException signatureException) {
            throw new j40.i_2("exception obtaining signature: " + signatureException.getMessage(), signatureException);
        }
    }

    @Override
    public boolean h(r.b_2 mode, s.n_2 menu) {
        // Goes through the shared wrapper lookup so that the create, prepare, click and destroy
        // calls for one mode all receive the same wrapper object.
        r.f_2 wrapper = getActionModeWrapper(mode);
        b0.m0_2 menus = (b0.m0_2) this.quaternary;
        Menu wrappedMenu = (Menu) menus.get(menu);
        // The menu wrapper is cached per source menu in quaternary, so h and u hand the callback
        // the same Menu object.
        if (wrappedMenu == null) {
            wrappedMenu = new s.z_2((Context) this.secondary, menu);
            menus.put(menu, wrappedMenu);
        }
        return ((ActionMode.Callback) this.primary).onCreateActionMode(wrapper, wrappedMenu);
    }

    /**
     * Linear search that compares modes by identity; a new wrapper is appended when no match
     * exists. Nothing in this class removes wrappers, not even j.
     */
    public r.f_2 getActionModeWrapper(r.b_2 mode) {
        ArrayList wrappers = (ArrayList) this.tertiary;
        int size = wrappers.size();
        for (int index = 0; index < size; index++) {
            r.f_2 existing = (r.f_2) wrappers.get(index);
            if (existing != null && existing.b == mode) {
                return existing;
            }
        }
        r.f_2 wrapper = new r.f_2((Context) this.secondary, mode);
        wrappers.add(wrapper);
        return wrapper;
    }

    @Override
    public void j(r.b_2 mode) {
        r.f_2 wrapper = getActionModeWrapper(mode);
        ((ActionMode.Callback) this.primary).onDestroyActionMode(wrapper);
    }

    public vm.c_2 ensureLoaded(String fileName) {
        // Double-checked loading: the first check on the concurrent map avoids the lock for files
        // already loaded, and the second check inside the lock stops two threads from parsing the
        // same file.
        if (!((ConcurrentHashMap) this.quaternary).containsKey(fileName)) {
            synchronized (this) {
                if (!((ConcurrentHashMap) this.quaternary).containsKey(fileName)) {
                    Collection metadataList;
                    try {
                        InputStream stream = ((um.a_2) this.primary).a(fileName);
                        metadataList = um.b_2.a(stream);
                    } catch (IllegalArgumentException | IllegalStateException exception) {
                        throw new IllegalStateException("Failed to read file " + fileName, exception);
                    }
                    // Each parsed entry is routed by the region text from regionSource.e: entries
                    // whose region is not "001" go to services.e, and the rest go to services.d.
                    for (rm.j_2 metadata : (Collection<rm.j_2>) metadataList) {
                        vm.a_2 services = (vm.a_2) this.tertiary;
                        ut.t_2 regionSource = services.e;
                        // "001" marks non-geographical entries, which go to the other source.
                        if (!((String) ((vm.b_2) regionSource.e).c(metadata)).equals("001")) {
                            regionSource.d(metadata);
                            continue;
                        }
                        services.d.d(metadata);
                    }
                    ((ConcurrentHashMap) this.quaternary).put(fileName, fileName);
                }
            }
        }
        // Returns the shared services from tertiary whether or not this call did any loading.
        return (vm.a_2) this.tertiary;
    }

    @Override
    public void m() {
        switch (this.kind) {
            default: {
                ArrayList elements = (ArrayList) this.primary;
                fl.d_2 owner = (fl.d_2) this.quaternary;
                uy.k_2.g(elements, "elements");
                i00.g_2 name = (i00.g_2) this.tertiary;
                // With no name nothing is recorded. When the owner has a parameter for the name,
                // the collected elements are stored as one array value typed by that parameter.
                if (name != null) {
                    l1_2 parameter = fd.b_2.B(name, (kz.g_2) owner.g);
                    if (parameter != null) {
                        HashMap arguments = (HashMap) owner.e;
                        List values = i10.q_2.e(elements);
                        z00.c0_2 type = ((nz.d1) parameter).getType();
                        uy.k_2.f(type, "getType(...)");
                        uy.k_2.g(values, "value");
                        arguments.put(name, new n00.b0_2(values, type));
                    } else if (((b00.j_2) owner.f).o((i00.b_2) owner.h) && uy.k_2.b(name.b(), "value")) {
                        ArrayList classLiterals = new ArrayList<>();
                        for (Object element : elements) {
                            if (element instanceof n00.a_2) {
                                classLiterals.add(element);
                            }
                        }
                        Collection targets = (Collection) (List) owner.i;
                        for (n00.a_2 literal : (ArrayList<n00.a_2>) classLiterals) {
                            targets.add((lz.b_2) literal.a);
                        }
                    }
                }
                break;
            }
            case 1: {
                Collection values = (ArrayList) this.secondary;
                // An empty list is not stored, so the owner's map gains an entry only for
                // signatures that had values.
                if (!values.isEmpty()) {
                    ((HashMap) ((eb.c_2) this.tertiary).e).put((b00.y_2) this.primary, values);
                }
                break;
            }
        }
    }

    @Override
    public OutputStream n() {
        // Returns the stream that getSignature's Signature objects are expected to be fed from.
        return (OutputStream) this.primary;
    }

    @Override
    public void n0(n00.f_2 classLiteral) {
        ((ArrayList) this.primary).add(new n00.v_2(new n00.t_2(classLiteral)));
    }

    public boolean hasNetworkStatePermission(Context context) {
        // The permission result is checked once and cached in tertiary;
        // checkCallingOrSelfPermission returns 0 (PERMISSION_GRANTED) when it is held.
        if ((Boolean) this.tertiary == null) {
            this.tertiary = context.checkCallingOrSelfPermission("android.permission.ACCESS_NETWORK_STATE") == 0;
        }
        // Level 3 is Log.DEBUG, so the missing-permission message is written only when debug
        // logging is enabled for the tag, and on every call while the permission is missing.
        if (!(Boolean) this.tertiary && Log.isLoggable("FirebaseMessaging", 3)) {
            FS.log_d("FirebaseMessaging",
                    "Missing Permission: android.permission.ACCESS_NETWORK_STATE this should normally be included by the manifest merger, but may needed to be manually added to your manifest");
        }
        return (Boolean) this.tertiary;
    }

    public boolean hasWakeLockPermission(Context context) {
        // Same pattern as the network-state check, but the result is cached in secondary.
        if ((Boolean) this.secondary == null) {
            this.secondary = context.checkCallingOrSelfPermission("android.permission.WAKE_LOCK") == 0;
        }
        if (!(Boolean) this.secondary && Log.isLoggable("FirebaseMessaging", 3)) {
            FS.log_d("FirebaseMessaging",
                    "Missing Permission: android.permission.WAKE_LOCK this should normally be included by the manifest merger, but may needed to be manually added to your manifest");
        }
        return (Boolean) this.secondary;
    }

    @Override
    public boolean q(r.b_2 mode, MenuItem item) {
        r.f_2 wrapper = getActionModeWrapper(mode);
        // A fresh item wrapper is built on each click, with no caching like the menus have.
        androidx.appcompat.view.menu.a_2 wrappedItem = new androidx.appcompat.view.menu.a_2((Context) this.secondary, (q4.a_2) item);
        return ((ActionMode.Callback) this.primary).onActionItemClicked(wrapper, wrappedItem);
    }

    @Override
    public e0.s_2 r(e0.s_2 initialValue, e0.s_2 targetValue, e0.s_2 initialVelocity) {
        // End velocity is computed from the initial, target and initial-velocity components alone,
        // with no play time; its vector is cached in quaternary and reused.
        if ((e0.s_2) this.quaternary == null) {
            this.quaternary = initialVelocity.c();
        }
        e0.s_2 endVelocityVector = (e0.s_2) this.quaternary;
        if (endVelocityVector == null) {
            uy.k_2.n("endVelocityVector");
            throw null;
        }
        int size = endVelocityVector.b();
        for (int index = 0; index < size; index++) {
            endVelocityVector.e(((e0.t_2) this.primary).get(index).d(initialValue.a(index),
                    targetValue.a(index), initialVelocity.a(index)), index);
        }
        return endVelocityVector;
    }

    // Returns true when the value was seen before; the first two values are kept without a set.
    public boolean initialize(String value) {
        String first = (String) this.primary;
        // Example: values "a", "b", "a", "c", "c" return false, false, true, false, true; the set
        // is made on the third distinct value and seeded with the first two.
        if (first == null) {
            this.primary = value;
            return false;
        }
        if (value.equals(first)) {
            return true;
        }
        String second = (String) this.tertiary;
        if (second == null) {
            this.tertiary = value;
            return false;
        }
        if (value.equals(second)) {
            return true;
        }
        if ((HashSet) this.quaternary == null) {
            HashSet seen = new HashSet<>(16);
            this.quaternary = seen;
            seen.add((String) this.primary);
            ((HashSet) this.quaternary).add((String) this.tertiary);
        }
        // HashSet.add returns false for a value already present, so the negation reports a repeat.
        return !((HashSet) this.quaternary).add(value);
    }

    @Override
    public a40.a_2 t() {
        // Returns the algorithm's f field, cast to a40.a_2.
        return (a40.a_2) ((eb.l_2) this.quaternary).f;
    }

    @Override
    public boolean u(r.b_2 mode, s.n_2 menu) {
        r.f_2 wrapper = getActionModeWrapper(mode);
        b0.m0_2 menus = (b0.m0_2) this.quaternary;
        Menu wrappedMenu = (Menu) menus.get(menu);
        if (wrappedMenu == null) {
            wrappedMenu = new s.z_2((Context) this.secondary, menu);
            menus.put(menu, wrappedMenu);
        }
        return ((ActionMode.Callback) this.primary).onPrepareActionMode(wrapper, wrappedMenu);
    }

    public boolean matchesDescriptor(e1_2 descriptor) {
        uy.k_2.g(descriptor, "descriptor");
        // Checks this holder's descriptor first and then walks up the primary chain of parent
        // holders. Example: when only the root of child, parent, root holds the descriptor, the
        // call from the child returns true once it reaches the root.
        if (!uy.k_2.b((e1_2) this.secondary, descriptor)) {
            MultiTypeHolder parent = (MultiTypeHolder) this.primary;
            if (parent == null || !parent.matchesDescriptor(descriptor)) {
                return false;
            }
        }
        return true;
    }

    @Override
    public b00.t_2 y(i00.b_2 classId) {
        // Starts an empty argument list, asks the loader in secondary for a visitor, and returns
        // an eb.i_2 that carries the visitor, this holder and the list.
        ArrayList arguments = new ArrayList<>();
        a1 source = kz.b1.a;
        fl.d_2 visitor = ((b00.j_2) this.secondary).p(classId, source, arguments);
        eb.i_2 elementVisitor = new eb.i_2();
        elementVisitor.e = visitor;
        elementVisitor.f = this;
        elementVisitor.g = arguments;
        elementVisitor.d = visitor;
        return elementVisitor;
    }

    // Picks among the highest-priority available candidates by weight and remembers the choice per group.
    public j7.b_2 selectCandidate(List candidates) {
        ArrayList available = filterAvailable(candidates);
        // Zero or one available candidate skips the weighting; the result comes from ak.d0_2.q
        // with null as the fallback.
        if (available.size() < 2) {
            return (j7.b_2) ak.d0_2.q(available.iterator(), null);
        }
        // After this sort the priority of the first element is treated as the top one, and the
        // loop below assumes the candidates sharing it come first and in a row.
        Collections.sort(available, new a9.f_2(8));
        ArrayList topGroup = new ArrayList<>();
        int position = 0;
        int topPriority = ((j7.b_2) available.get(0)).c;
        int index = 0;
        while (index < available.size()) {
            j7.b_2 candidate = (j7.b_2) available.get(index);
            if (topPriority == candidate.c) {
                // The group key is a list of (b, d) pairs; ArrayList and Pair compare by content,
                // so a group with the same members in the same order finds its earlier pick.
                topGroup.add(new Pair(candidate.b, candidate.d));
                index++;
                continue;
            }
            // When only one candidate has the top priority, it is returned directly, with no
            // random draw and no memo.
            if (topGroup.size() == 1) {
                return (j7.b_2) available.get(0);
            }
            break;
        }
        HashMap selections = (HashMap) this.tertiary;
        j7.b_2 selected = (j7.b_2) selections.get(topGroup);
        // A pick is drawn only the first time a group is seen; later calls return the stored
        // choice, since this class never clears the memo.
        if (selected == null) {
            List group = available.subList(0, topGroup.size());
            int totalWeight = 0;
            for (int k = 0; k < group.size(); k++) {
                totalWeight += ((j7.b_2) group.get(k)).d;
            }
            // Random.nextInt throws IllegalArgumentException when the total weight is zero or
            // less. Example: weights 1 and 3 give a total of 4; a draw of 0 picks the first
            // (cumulative 1), and draws of 1 to 3 pick the second (cumulative 4), a 25/75 split.
            int randomWeight = ((Random) this.quaternary).nextInt(totalWeight);
            int cumulativeWeight = 0;
            while (true) {
                if (position >= group.size()) {
                    // When the loop passes the end of the group, the pick comes from ak.d0_2.p on
                    // the group.
                    selected = (j7.b_2) ak.d0_2.p(group);
                    break;
                }
                selected = (j7.b_2) group.get(position);
                cumulativeWeight += selected.d;
                if (randomWeight < cumulativeWeight) {
                    break;
                }
                position++;
            }
            selections.put(topGroup, selected);
            return selected;
        }
        return selected;
    }
}
