/*
 * Handles pause and resume for four kinds of owner, chosen by kind: 0 a LifecycleCoordinator, 1 a
 * VisibilityTracker, 2 a SessionLifecycle, and any other value an ExperienceViewModel. Each branch
 * casts target to the type its kind expects, so a mismatched pair fails with ClassCastException on
 * the first lifecycle call. Kind 0 flushes events on pause and triggers a sync on resume. Kind 1
 * updates the tracker state with false or true. Kind 2 closes or reopens the "ApplicationSession",
 * queues an App Closed or App Opened event and, on resume, stores a last-seen timestamp. The
 * default tracks the experience's pause and resume and replays its current screen.
 */
package app.sync;

import app.analytics.AppLastSeenEnricher;

import android.net.Uri;

import collections.CollectionUtils;

import app.dispatch.PreferenceStore;

import eventqueue.ContextProvider;
import eventqueue.Event2;

import events.Event;

import experience.ExperienceRef;
import experience.ExperienceViewModel;
import experience.ScreenCallback;

import experienceevents.PauseEvent;
import experienceevents.ResumeEvent;
import experienceevents.ResumeScreenEvent;

import io.rover.sdk.experiences.classic.navigation.NavigationViewModel;

import java.time.LocalDateTime;
import java.time.OffsetDateTime;
import java.time.format.DateTimeFormatter;
import java.util.Date;
import java.util.HashMap;
import java.util.UUID;

import lifecycle.DefaultLifecycleObserver;
import lifecycle.LifecycleOwner;

import app.rover.screen.ScreenHelpers;

import model.Experience;

import runtime.Intrinsics;

import screens.ScreenViewModel;

import services.ServiceLocator;

import sessions.Session;
import sessions.SessionLifecycle;
import sessions.SessionStore;
import sessions.SessionTracker;

import shared.Callbacks;

import visibility.VisibilityState;
import visibility.VisibilityTracker;

/**
 * Lifecycle observer shared by several owners; {@code kind} selects which owner
 * {@code target} is and how pause and resume are handled.
 */
public final class LifecycleObserver implements DefaultLifecycleObserver {
    /**
     * Chooses the branch in both handlers, and with it the type that target is cast to.
     */
    public final int kind;
    public final Object target;

    public LifecycleObserver(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onPause(LifecycleOwner owner) {
        switch (this.kind) {
            case 0:
                ScreenHelpers.createLogger(this).log("App backgrounded, triggering event flush.");
                ((Event2) ((LifecycleCoordinator) this.target).eventQueueService).flush(1);
                return;
            case 1:
                {
                    VisibilityTracker tracker = (VisibilityTracker) this.target;
                    // The tracker gets a copy of its current state built with false, and onResume
                    // makes the matching copy with true.
                    tracker.update(VisibilityState.copy(tracker.state, false, null, 2));
                    return;
                }
            case 2:
                {
                    SessionLifecycle sessionLifecycle = (SessionLifecycle) this.target;
                    // This empty map becomes the attributes of the App Closed event.
                    HashMap map = new HashMap<>();
                    SessionTracker tracker = (SessionTracker) sessionLifecycle.tracker;
                    ScreenHelpers.createLogger(tracker).log("Leaving session ApplicationSession");
                    SessionStore store = (SessionStore) tracker.store;
                    // The session is looked up by the fixed name ApplicationSession. If none
                    // exists, nothing is saved, but App Closed is still queued and the tracker
                    // refreshed.
                    Session session = store.find("ApplicationSession");
                    if (session != null) {
                        // The saved copy carries the current time as its end date.
                        store.save(Session.withEndDate(session, new Date()));
                    }
                    Event event = new Event("App Closed", map);
                    ((Event2) tracker.eventQueue).enqueue(event);
                    tracker.refresh();
                    return;
                }
            default:
                {
                    ExperienceViewModel viewModel = (ExperienceViewModel) this.target;
                    // prepareForPause runs on the view model before the pause is tracked.
                    ExperienceViewModel.prepareForPause(viewModel);
                    Experience experience = viewModel.experience;
                    String tag = viewModel.tag;
                    // The ref pairs the experience id with the view model's tag, and the pause
                    // event carries the whole experience, its url and the same tag.
                    ExperienceRef ref = new ExperienceRef(experience.id, tag);
                    PauseEvent event = new PauseEvent(experience, viewModel.url, tag);
                    viewModel.tracker.trackPause(ref, event);
                    return;
                }
        }
    }

    @Override
    public final void onResume(LifecycleOwner owner) {
        switch (this.kind) {
            case 0:
                // Every resume branch requires a non-null owner, while onPause never checks it.
                Intrinsics.checkNotNullParameter(owner, "owner");
                ScreenHelpers.createLogger(this).log("App foregrounded, triggering sync.");
                ((SyncCoordinatorImpl) ((LifecycleCoordinator) this.target).syncCoordinator).triggers.onNext(SyncMode.AttemptSync);
                return;
            case 1:
                {
                    Intrinsics.checkNotNullParameter(owner, "owner");
                    VisibilityTracker tracker = (VisibilityTracker) this.target;
                    // This is the same update as in onPause, but built with true.
                    tracker.update(VisibilityState.copy(tracker.state, true, null, 2));
                    return;
                }
            case 2:
                {
                    Intrinsics.checkNotNullParameter(owner, "owner");
                    SessionLifecycle sessionLifecycle = (SessionLifecycle) this.target;
                    HashMap map = new HashMap<>();
                    SessionTracker tracker = (SessionTracker) sessionLifecycle.tracker;
                    ScreenHelpers.createLogger(tracker).log("Entering session ApplicationSession");
                    SessionStore store = (SessionStore) tracker.store;
                    Session session = store.find("ApplicationSession");
                    Session updated;
                    // An existing session is reopened by clearing its end date. Otherwise a new
                    // Session is built from a random UUID, "App Viewed", the current Date, the map
                    // and null.
                    if (session != null) {
                        updated = Session.withEndDate(session, null);
                    } else {
                        UUID uuid = UUID.randomUUID();
                        Intrinsics.checkNotNullExpressionValue(uuid, "randomUUID()");
                        Date date = new Date();
                        updated = new Session(uuid, "App Viewed", date, map, null);
                    }
                    store.save(updated);
                    // The same map object is used by both a newly built session and the App Opened
                    // event.
                    Event event = new Event("App Opened", map);
                    ((Event2) tracker.eventQueue).enqueue(event);
                    ServiceLocator locator = ServiceLocator.instance;
                    // The service locator must be initialized before any resume of this kind,
                    // otherwise this throws with a setup hint.
                    if (locator == null) {
                        throw new RuntimeException("Rover shared instance accessed before calling initialize.\n\nDid you remember to call Rover.initialize() in your Application.onCreate()?");
                    }
                    // The resolved ContextProvider must be an AppLastSeenEnricher, because the
                    // timestamp goes into its preference store.
                    AppLastSeenEnricher enricher = (AppLastSeenEnricher) (ContextProvider) locator.resolve(ContextProvider.class, null);
                    // The local date and time are combined with the current zone offset and
                    // formatted as ISO_DATE_TIME, so the stored text includes the offset.
                    String timestamp = OffsetDateTime.of(LocalDateTime.now(), OffsetDateTime.now().getOffset())
                            .format(DateTimeFormatter.ISO_DATE_TIME);
                    PreferenceStore preferences = enricher.store;
                    if (timestamp == null) {
                        preferences.put("appLastSeenTimestamp", null);
                    } else {
                        preferences.put("appLastSeenTimestamp", timestamp);
                    }
                    return;
                }
            default:
                {
                    Intrinsics.checkNotNullParameter(owner, "owner");
                    ExperienceViewModel viewModel = (ExperienceViewModel) this.target;
                    Experience experience = viewModel.experience;
                    String experienceId = experience.id;
                    String tag = viewModel.tag;
                    ExperienceRef ref = new ExperienceRef(experienceId, tag);
                    Uri url = viewModel.url;
                    ResumeEvent resumeEvent = new ResumeEvent(experience, url, tag);
                    ResumeScreenEvent screenEvent = new ResumeScreenEvent(experience, url, tag, 0);
                    viewModel.tracker.trackResume(ref, resumeEvent, screenEvent);
                    // The current screen is the last back-stack frame. An empty stack or a frame
                    // without a screenId leaves screenViewModel null.
                    NavigationViewModel.BackStackFrame frame = (NavigationViewModel.BackStackFrame) CollectionUtils.lastOrNull(viewModel.getNavigationState().backStack);
                    String screenId;
                    ScreenViewModel screenViewModel;
                    if (frame != null && (screenId = frame.screenId) != null) {
                        screenViewModel = (ScreenViewModel) viewModel.screenViewModels.get(screenId);
                    } else {
                        screenViewModel = null;
                    }
                    // The possibly null screen view model is handed to Callbacks.invokeWith
                    // together with a ScreenCallback for this view model.
                    Callbacks.invokeWith(new ScreenCallback(viewModel), screenViewModel);
                    return;
                }
        }
    }
}
