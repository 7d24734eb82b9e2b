/*
 * Supplies the shared log tag and the entry point for watching a work item's constraints.
 * trackConstraints creates a fresh job and launches an EventClass coroutine for the controllers,
 * block and listener. That coroutine runs in a scope built from the job combined with the given
 * dispatcher. The job is returned so the caller keeps a handle on the launched tracking.
 */
package app.work.constraints;

import coroutines.CompletableJob;
import coroutines.CoroutineBuildersKt;
import coroutines.ExecutorCoroutineDispatcher;

import jvm.Intrinsics;

import logging.Logger;

import model.Block;

import refresh.PullRefreshComposables;

// Holds the log tag and starts constraint tracking for a work item.
public abstract class ConstraintTrackerSupport {

    public static final String TAG;

    static {
        // Computed once in the static initializer and reused by ConstraintControllers for its
        // debug messages.
        String tagWithPrefix = Logger.tagWithPrefix("WorkConstraintsTracker");
        Intrinsics.checkNotNullExpressionValue(
            tagWithPrefix, "tagWithPrefix(\"WorkConstraintsTracker\")");
        TAG = tagWithPrefix;
    }

    public static final CompletableJob trackConstraints(ConstraintControllers constraintControllers,
                                                        Block block,
                                                        ExecutorCoroutineDispatcher dispatcher,
                                                        ConstraintsListener listener) {
        Intrinsics.checkNotNullParameter(constraintControllers, "<this>");
        Intrinsics.checkNotNullParameter(dispatcher, "dispatcher");
        Intrinsics.checkNotNullParameter(listener, "listener");
        // A new job is created on each call, so separate calls do not share a job.
        CompletableJob job = CoroutineBuildersKt.createJob();
        CoroutineBuildersKt.launch(
                CoroutineBuildersKt.scopeOf(PullRefreshComposables.plus(job, dispatcher)),
                null,
                null,
                new EventClass(constraintControllers, block, listener, null),
                3
        );
        // The job returns while the launched coroutine may still be running.
        return job;
    }
}
