/*
 * Pairs a target object with an integer id; run() casts the target to the type that id expects and
 * performs one action on it, for example saving a string queue to SharedPreferences, flushing
 * changed metadata, starting a constraint-checked delegate worker, replaying queued input-method
 * commands, recreating an activity or sending vote results. A target whose type does not match its
 * id fails with ClassCastException at the cast. Case 15 itself creates a TaskRunnable with id 16
 * as a listener on its worker's future. Ids without a case of their own run the default branch,
 * which dispatches lifecycle pause and stop events.
 */
package app.dispatch;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.Handler;
import android.view.inputmethod.InputMethodManager;

import androidx.compose.material.ripple.RippleHostView;
import androidx.constraintlayout.helper.widget.Carousel;
import androidx.media3.ui.DefaultTimeBar;
import androidx.media3.ui.PlayerControlView;
import androidx.work.WorkerParameters;
import androidx.work.impl.workers.ConstraintTrackingWorker;

import app.holder.AdapterHolder;
import app.rover.screen.ScreenHelpers;
import app.rx.disposable.Disposable;
import app.tasks.PairTaskRunnable;
import app.voting.VoteResultsCompleteHandler;
import app.voting.VoteResultsErrorHandler;
import app.voting.VoteResultsNextHandler;
import app.voting.VoteResultsSender;

import cl.t1_2;

import com.fullstory.FS;
import com.google.android.material.carousel.CarouselLayoutManager;
import com.google.android.material.sidesheet.SideSheetBehavior;
import com.google.android.material.textfield.TextInputLayout;
import com.dranotix.tickets.event_tickets.EventTicketsView;
import com.dranotix.tickets.event_tickets.TmxTicketsPagerView;
import com.dranotix.tickets.util.LifecycleObserverKt;

import f7.h1_2;

import java.lang.reflect.Method;
import java.util.ArrayDeque;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicMarkableReference;
import java.util.concurrent.atomic.AtomicReference;

import kotlin.Lazy;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Ref;

import u10.i1_2;

/** Runs one of several posted actions on {@code target}, chosen by {@code taskId}. */
public final class TaskRunnable implements Runnable {
    /**
     * Picks the branch of run(): ids 0 through 28 have their own cases, and any other value runs
     * the default branch.
     */
    public final int taskId;
    /**
     * Object the chosen branch acts on; its runtime type must match the cast that branch makes.
     */
    public final Object target;

    public TaskRunnable(Object runnable, int taskId) {
        this.taskId = taskId;
        target = runnable;
    }

    /**
     * Lowers counter k under the lock object in field a, and does nothing once flag l is set. Only
     * when k lands exactly on zero is a() called; if it drops below zero, an IllegalStateException
     * is stored in m instead. Example: k=1 becomes 0 and a() runs; k=0 becomes -1 and m is set.
     * The inner synchronized re-enters the same monitor, which Java allows.
     */
    private final void decrementPendingCount() {
        n7.f_2 parentHolder = (n7.f_2) target;
        Object obj = parentHolder.a;
        synchronized (obj) {
            if (!parentHolder.l) {
                parentHolder.k--;
                if (parentHolder.k <= 0) {
                    if (parentHolder.k >= 0) {
                        parentHolder.a();
                    } else {
                        IllegalStateException x = new IllegalStateException();
                        synchronized (parentHolder.a) {
                            parentHolder.m = x;
                        }
                    }
                }
            }
        }
    }

    @Override
    public final void run() {
        switch (taskId) {
            case 0: {
                ForYouUiState queue = (ForYouUiState) target;
                // Holding the deque's monitor keeps the items stable while they are joined; each
                // item is followed by the separator, so items a and b with separator ',' are
                // stored as 'a,b,', trailing separator included.
                synchronized ((ArrayDeque) queue.items) {
                    SharedPreferences.Editor editor = ((SharedPreferences) queue.preferences).edit();
                    String queueName = (String) queue.queueName;
                    StringBuilder builder = new StringBuilder();
                    for (String item : (ArrayDeque<String>) queue.items) {
                        builder.append(item);
                        builder.append((String) queue.itemSeparator);
                    }
                    // commit() writes synchronously and blocks this thread until the preferences
                    // are saved.
                    editor.putString(queueName, builder.toString()).commit();
                }
            } break;
            case 1: {
                // Runs when the service has held an intent too long: logs a warning with the
                // intent's action, then calls d(null) on the holder's task source.
                IntentHolder intentHolder = (IntentHolder) target;
                Intent intent = intentHolder.intent;
                FS.log_w("FirebaseMessaging", "Service took too long to process intent: " + intent.getAction() + " finishing.");
                intentHolder.taskSource.d(null);
            } break;
            case 2: {
                EventTicketsView.k((EventTicketsView) target);
            } break;
            case 3: {
                ((TmxTicketsPagerView.Companion.PopupHandler) null).a((TmxTicketsPagerView) target);
            } break;
            case 4: {
                ((Disposable) target).dispose();
            } break;
            case 5: {
                // Clears pendingWrite first, then under the map's lock snapshots and unmarks the
                // entries reference if it is marked; the hand-off to the owner happens only after
                // the lock is released.
                MetadataKeysMap keysMap = (MetadataKeysMap) target;
                Map map = null;
                ((AtomicReference) keysMap.pendingWrite).set(null);
                synchronized (keysMap) {
                    // A set mark means unsaved changes; without it map stays null and the call to
                    // the owner below is skipped.
                    if (((AtomicMarkableReference) keysMap.entries).isMarked()) {
                        bl.d_2 store = (bl.d_2) ((AtomicMarkableReference) keysMap.entries).getReference();
                        synchronized (store) {
                            HashMap values = store.a;
                            // Copies the store's HashMap under the store's own lock, so later
                            // changes to the store cannot alter the map passed on.
                            map = Collections.unmodifiableMap(new HashMap<>(values));
                        }
                        AtomicMarkableReference entries = (AtomicMarkableReference) keysMap.entries;
                        // Clears the mark but keeps the same store, so the next run passes data on
                        // again only if something marks it anew.
                        entries.set((bl.d_2) entries.getReference(), false);
                    }
                }
                if (map != null) {
                    fl.d_2 owner = (fl.d_2) keysMap.owner;
                    ((bl.g_2) owner.e).g((String) owner.d, map, keysMap.internal);
                }
            } break;
            case 6: {
                ((DefaultTimeBar) target).d(false);
            } break;
            case 7: {
                ((PlayerControlView) target).p();
            } break;
            case 8: {
                RippleHostView.a((RippleHostView) target);
            } break;
            case 9: {
                Carousel.a((Carousel) target);
            } break;
            case 10: {
                ((h1_2) target).b();
            } break;
            case 11: {
                final g7.g_2 p = (g7.g_2) target;
                p.P(p.m(), 1028, new g7.c_2(28));
                p.i.d();
            } break;
            case 12: {
                // Runs the stored callback e once and clears it, so a later post does nothing; if
                // r.run() throws, e is left set.
                h.m_2 ourHolder = (h.m_2) target;
                Runnable r = ourHolder.e;
                if (r != null) {
                    r.run();
                    ourHolder.e = null;
                }
            } break;
            case 13: {
                h.o.a((h.o) target);
            } break;
            case 14: {
                // Clears flag c first; then, while the drag helper exists and h() returns true,
                // calls e(b) on this holder again, and otherwise, when behavior.k equals 2, hands
                // b to behavior.f.
                hi.c_2 ourHolder = (hi.c_2) target;
                ourHolder.c = false;
                SideSheetBehavior behavior = (SideSheetBehavior) ourHolder.e;
                g5.f_2 sheetDragHelper = behavior.l;
                if (sheetDragHelper != null && sheetDragHelper.h()) {
                    ourHolder.e(ourHolder.b);
                } else if (behavior.k == 2) {
                    behavior.f(ourHolder.b);
                }
            } break;
            case 15: {
                // Starts the delegate worker named in the input data once its constraints hold.
                // Each early exit completes future k: with va.p_2 when the class name is missing,
                // the delegate cannot be created or no work spec is found, and with va.q_2, logged
                // as a retry request, when constraints are unmet now.
                ConstraintTrackingWorker worker = (ConstraintTrackingWorker) target;
                // If the future's d field already holds a gb.a_2, the method returns without
                // creating a delegate.
                if (worker.k.d instanceof gb.a_2) {
                    return;
                }

                Object className = worker.e.b.a.get("androidx.work.impl.workers.ConstraintTrackingWorker.ARGUMENT_CLASS_NAME");
                String workerClassName = null;
                if (className instanceof String) {
                    workerClassName = (String) className;
                }
                va.u_2 logger = va.u_2.d();
                // A null name and an empty name are both treated as no delegate.
                if (workerClassName == null || workerClassName.length() == 0) {
                    String str = ib.a_2.a;
                    logger.b(str, "No worker to delegate to.");
                    gb.k_2 future = worker.k;
                    future.j(new va.p_2());
                    return;
                }
                va.l0_2 workerFactory = worker.e.f;
                Context context = worker.d;
                WorkerParameters workerParameters = worker.h;
                workerFactory.getClass();
                worker.l = va.l0_2.a(context, workerClassName, workerParameters);
                if (worker.l == null) {
                    String str = ib.a_2.a;
                    logger.a(str, "No worker to delegate to.");
                    gb.k_2 future = worker.k;
                    future.j(new va.p_2());
                    return;
                }
                wa.q_2 workManager = wa.q_2.e0(worker.d);
                eb.r_2 workSpecDao = workManager.d.h();
                String uuid = worker.e.a.toString();
                eb.p_2 workSpec = workSpecDao.t(uuid);
                if (workSpec == null) {
                    gb.k_2 future = worker.k;
                    future.j(new va.p_2());
                    return;
                }
                cb.k_2 trackers = workManager.k;
                ab.j_2 constraintsTracker = new ab.j_2(trackers);
                u10.z0 dispatcher = ((hb.b_2) workManager.e).b;
                i1_2 constraintsTrackerJob = ab.m_2.a(constraintsTracker, workSpec, dispatcher, worker);
                // Registered before the constraint check, so whatever result the future later
                // gets, including the retry below, the tracking job receives b(null) through case
                // 16.
                worker.k.a(new TaskRunnable(constraintsTrackerJob, 16), new fb.q_2(0));
                if (!constraintsTracker.a(workSpec)) {
                    String str = ib.a_2.a;
                    logger.a(str, "Constraints not met for delegate " + workerClassName + ". Requesting retry.");
                    gb.k_2 future = worker.k;
                    future.j(new va.q_2());
                    return;
                }
                String str = ib.a_2.a;
                logger.a(str, "Constraints met for delegate ".concat(workerClassName));
                try {
                    va.t_2 delegate = worker.l;
                    gb.i_2 innerFuture = delegate.d();
                    // The delegate's own future is handled by SwitchRunnable case 13, run on the
                    // executor in worker.e.d once it completes.
                    innerFuture.a(new SwitchRunnable(13, worker, innerFuture), worker.e.d);
                } catch (Throwable error) {
                    String str2 = ib.a_2.a;
                    String message = "Delegated worker " + workerClassName + " threw exception in startWork.";
                    if (logger.a <= 3) {
                        FS.log_d(str2, message, error);
                    }
                    Object lock = worker.i;
                    // Flag j is read under lock i; when set, a throw from startWork is answered
                    // with a retry (va.q_2), otherwise with va.p_2.
                    synchronized (lock) {
                        if (worker.j) {
                            logger.a(str2, "Constraints were unmet, Retrying.");
                            gb.k_2 future = worker.k;
                            future.j(new va.q_2());
                        } else {
                            gb.k_2 future = worker.k;
                            future.j(new va.p_2());
                        }
                    }
                }
            } break;
            // Listener that case 15 adds to the constraint-tracking worker's future; calls b(null)
            // on the tracking job.
            case 16: {
                ((i1_2) target).b(null);
            } break;
            case 17: {
                ig.l_2 outerThisFrom3 = (ig.l_2) target;
                ig.i_2 waiter = new ig.i_2(outerThisFrom3, 1);
                ((jg.h_2) outerThisFrom3.d).g(waiter);
            } break;
            case 18: {
                // Replays the queued commands to keep only their net effect: lastConnection ends
                // TRUE after StartInput and FALSE after StopInput, and lastShowKeyboard follows
                // the last Show or Hide unless input was stopped. Example: StartInput then
                // HideKeyboard gives TRUE and FALSE, so input restarts and the keyboard hides;
                // StopInput then ShowKeyboard leaves both FALSE.
                j3.l0_2 inputService = (j3.l0_2) target;
                inputService.n = null;
                Ref.ObjectRef lastConnection = new Ref.ObjectRef();
                Ref.ObjectRef lastShowKeyboard = new Ref.ObjectRef();
                m1.d_2 commands = inputService.m;
                int n = commands.f;
                if (n > 0) {
                    Object[] arr = commands.d;
                    int i = 0;
                    do {
                        j3.e0_2 tmpCmd = (j3.e0_2) arr[i];
                        switch (tmpCmd) {
                            case StartInput -> {
                                lastShowKeyboard.element = lastConnection.element = Boolean.TRUE;
                            }
                            case ShowKeyboard, HideKeyboard -> {
                                // A show or hide after StopInput is ignored; before any Start or
                                // Stop, lastConnection is still null and the command counts.
                                if (!Intrinsics.areEqual(lastConnection.element, Boolean.FALSE)) {
                                    lastShowKeyboard.element = tmpCmd == j3.e0_2.ShowKeyboard;
                                }
                            }
                            case StopInput -> {
                                lastShowKeyboard.element = lastConnection.element = Boolean.FALSE;
                            }
                        }
                    } while (++i < n);
                }
                commands.i();
                // Restart on connect comes before the show/hide step and restart on disconnect
                // comes after it, so on connect the keyboard is shown after input restarts, and on
                // disconnect it is hidden before input restarts.
                if (Intrinsics.areEqual(lastConnection.element, Boolean.TRUE)) {
                    // connect
                    j3.p_2 connection = inputService.b;
                    ((InputMethodManager) ((Lazy) connection.b).getValue()).restartInput(connection.a);
                }
                final Boolean shouldShowKeyboard = (Boolean) lastShowKeyboard.element;
                // Null means the queue had no Start, Stop, Show or Hide command, so the keyboard
                // is left as it is.
                if (shouldShowKeyboard != null) {
                    if (shouldShowKeyboard) {
                        j3.p_2 connection = inputService.b;
                        ((ca.w_2) connection.c.e).d();
                    } else {
                        j3.p_2 connection = inputService.b;
                        ((ca.w_2) connection.c.e).c();
                    }
                }
                if (Intrinsics.areEqual(lastConnection.element, Boolean.FALSE)) {
                    // disconnect
                    j3.p_2 connection = inputService.b;
                    ((InputMethodManager) ((Lazy) connection.b).getValue()).restartInput(connection.a);
                }
            } break;
            case 19: {
                // Recreates the activity unless it is finishing. API 28 and above call recreate()
                // directly; below that, the reflected path is tried only when field e or d is set,
                // and on API 26 and 27 only when relaunch method f was found. A null token, null
                // activity thread or any throw ends in the plain recreate() at the bottom.
                Activity activity = (Activity) target;
                if (activity.isFinishing()) {
                    break;
                }

                int sdk = Build.VERSION.SDK_INT;
                if (sdk >= 28) {
                    activity.recreate();
                } else {
                    final boolean needsRelaunchCall = sdk == 26 || sdk == 27;
                    Method relaunchMethod = j4.i_2.f;
                    // Recreate through the activity thread by reflection; any failure falls back to a plain recreate().
                    if ((!needsRelaunchCall || relaunchMethod != null) && (j4.i_2.e != null || j4.i_2.d != null)) {
                        try {
                            Object token = j4.i_2.c.get(activity);
                            if (token != null) {
                                Object activityThread = j4.i_2.b.get(activity);
                                if (activityThread != null) {
                                    Application application = activity.getApplication();
                                    j4.h_2 callbacks = new j4.h_2(activity);
                                    application.registerActivityLifecycleCallbacks(callbacks);
                                    Handler mainThreadHandler = j4.i_2.g;
                                    // PairTaskRunnable 4 with the callbacks and token is posted
                                    // before the relaunch, and 5 with the application and
                                    // callbacks in finally. If invoke throws, the second post
                                    // still happens, the throw reaches the outer catch, and the
                                    // activity is recreated by the call at the bottom.
                                    mainThreadHandler.post(new PairTaskRunnable(4, callbacks, token));
                                    try {
                                        if (needsRelaunchCall) {
                                            relaunchMethod.invoke(activityThread, token, null, null, 0, Boolean.FALSE, null, null, Boolean.FALSE, Boolean.FALSE);
                                        } else {
                                            activity.recreate();
                                        }
                                    } finally {
                                        mainThreadHandler.post(new PairTaskRunnable(5, application, callbacks));
                                    }
                                    // Returning skips the fallback recreate(), so a successful
                                    // relaunch is not followed by a second recreation.
                                    return;
                                }
                            }
                        } catch (Throwable t) {
                            // falls back to the plain recreate() below
                        }
                    }
                    activity.recreate();
                }
            } break;
            case 20: {
                ((CarouselLayoutManager) target).Y0();
            } break;
            case 21: { LifecycleObserverKt.a((p6.z_2) target); } break;
            case 22: { ((AdapterHolder) target).updateSlots(); } break;
            case 23: { ((mq.a_2) target).a(); } break;
            case 24: { ((com.google.android.material.textfield.b_2) target).t(true); } break;
            case 25: {
                com.google.android.material.textfield.d_2 dropdownMenu = (com.google.android.material.textfield.d_2) target;
                boolean displayPopup = dropdownMenu.h.isPopupShowing();
                dropdownMenu.t(displayPopup);
                dropdownMenu.m = displayPopup;
            } break;
            case 26: { ((TextInputLayout) target).g.requestLayout(); } break;
            case 27: {
                // Clears every pending callback and message on the handler, then builds a request
                // from the current votes, applies the scheduler, and subscribes with error,
                // completion and next handlers; an exception thrown while building or subscribing
                // is logged, not rethrown.
                VoteResultsSender outerThisFrom3 = (VoteResultsSender) target;
                try {
                    List votes = outerThisFrom3.votes;
                    outerThisFrom3.handler.removeCallbacksAndMessages(null);
                    uv.i_2 request = ea.a_2.L(outerThisFrom3.buildVoteRequest(votes), outerThisFrom3.scheduler);
                    t1_2.M0(new uv.k_2(request, 1), new VoteResultsErrorHandler(outerThisFrom3), new VoteResultsCompleteHandler(outerThisFrom3), new VoteResultsNextHandler(outerThisFrom3));
                } catch (Exception e) {
                    ScreenHelpers.createLogger(outerThisFrom3).error("issue trying to send vote results " + e);
                }
            } break;
            case 28: {
                decrementPendingCount();
            } break;
            default: {
                // Counters e and d gate the events: when e is 0, flag f is set and ON_PAUSE is
                // dispatched; ON_STOP is then dispatched and g set only when d is also 0 and f is
                // set. Example: e=0, d=0 fires ON_PAUSE then ON_STOP in one run; e=1, d=0 with f
                // false fires nothing.
                p6.p0_2 holder = (p6.p0_2) target;
                if (holder.e == 0) {
                    holder.f = true;
                    holder.i.f(p6.o.ON_PAUSE);
                }
                if (holder.d == 0 && holder.f) {
                    holder.i.f(p6.o.ON_STOP);
                    holder.g = true;
                }
            }
        }
    }
}
