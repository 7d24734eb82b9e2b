/*
 * Builds a fixed list of seven state controllers over the given constraint trackers and decides
 * whether a work item may run. areConstraintsMet keeps only the controllers that apply to the
 * block and whose tracker's current state they judge as constraining. An empty result means every
 * constraint is met. A non-empty result is logged at debug level under ConstraintTrackerSupport's
 * tag, listing the blocking controllers by class name.
 */
package app.work.constraints;

import collections.CollectionUtils;
import collections.CollectionsIndexUtils;

import jvm.Intrinsics;

import kotlin.jvm.functions.Function1;

import logging.Logger;

import model.Block;

import state.NetworkMeteredController;
import state.NetworkUnmeteredController;
import app.state.StateHolder;
import state.TrackerController;

import tracker.ConstraintTrackers;

import java.util.ArrayList;
import java.util.List;

public final class ConstraintControllers {
    /**
     * The order is fixed by the constructor, and four of the seven entries share the same network
     * tracker.
     */
    public final List controllers;

    public ConstraintControllers(ConstraintTrackers constraintTrackers) {
        Intrinsics.checkNotNullParameter(constraintTrackers, "trackers");
        // One networkTracker instance backs four controllers, and each of them reads it separately
        // in areConstraintsMet.
        List list = CollectionsIndexUtils.asList((Object[]) new StateHolder[]{new TrackerController(constraintTrackers.batteryNotLowTracker, 0), new TrackerController(constraintTrackers.batteryChargingTracker), new TrackerController(constraintTrackers.storageNotLowTracker, 4), new TrackerController(constraintTrackers.networkTracker, 2), new TrackerController(constraintTrackers.networkTracker, 3), new NetworkMeteredController(constraintTrackers.networkTracker), new NetworkUnmeteredController(constraintTrackers.networkTracker)});
        Intrinsics.checkNotNullParameter(list, "controllers");
        this.controllers = list;
    }

    public final boolean areConstraintsMet(Block block) {
        Iterable<StateHolder> iterable = this.controllers;
        ArrayList arrayList = new ArrayList();
        for (StateHolder stateHolder : iterable) {
            StateHolder stateHolder2 = stateHolder;
            // appliesTo is tested first, so a tracker's state is read only for controllers
            // relevant to this block.
            if (stateHolder2.appliesTo(block) && stateHolder2.isConstrained(stateHolder2.tracker.readState())) {
                arrayList.add(stateHolder);
            }
        }
        // True when no applicable controller is constrained, which includes the case where no
        // controller applies at all.
        boolean isEmpty = ((List) arrayList).isEmpty();
        if (!isEmpty) {
            Logger logger = Logger.get();
            String tag = ConstraintTrackerSupport.TAG;
            StringBuilder sb = new StringBuilder();
            sb.append("Work ");
            sb.append(block.id);
            sb.append(" constrained by ");
            // ControllerNameMapper turns each blocking controller into its simple class name, so
            // the message names, for example, NetworkMeteredController when that is the only
            // blocker.
            sb.append(CollectionUtils.joinToString((Iterable) (List) arrayList, null, null, null, (Function1) ControllerNameMapper.INSTANCE, 31));
            String sb2 = sb.toString();
            logger.debug(tag, sb2);
        }
        return isEmpty;
    }
}
