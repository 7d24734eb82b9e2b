/*
 * Holds typed references to the event list layout: a progress bar, a RecyclerView and a
 * SwipeRefreshLayout under a FrameLayout root. The inflate overloads inflate that layout and call
 * bind, which looks up the three child views by id and also exposes the root through a field of
 * its own. A missing child stops bind with a NullPointerException that names its id.
 */
package com.dranotix.tickets.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;

import com.dranotix.tickets.R;

import androidx.viewbinding.ViewBindings;

/**
 * Instances are immutable, and the constructor is private, so each one comes from bind with every
 * view already checked.
 */
public final class TicketsFragmentEventsListBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * Holds the same object as rootView, because bind takes it from the root rather than searching
   * for it.
   */
  @NonNull
  public final FrameLayout ticketsEventListView;

  @NonNull
  public final ProgressBar ticketsInvitesLoader;

  @NonNull
  public final RecyclerView ticketsRvEventList;

  @NonNull
  public final SwipeRefreshLayout ticketsSwEventList;

  private TicketsFragmentEventsListBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout ticketsEventListView, @NonNull ProgressBar ticketsInvitesLoader,
      @NonNull RecyclerView ticketsRvEventList,
      @NonNull SwipeRefreshLayout ticketsSwEventList) {
    this.rootView = rootView;
    this.ticketsEventListView = ticketsEventListView;
    this.ticketsInvitesLoader = ticketsInvitesLoader;
    this.ticketsRvEventList = ticketsRvEventList;
    this.ticketsSwEventList = ticketsSwEventList;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TicketsFragmentEventsListBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout params are not resolved against a container and the root
    // is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TicketsFragmentEventsListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is never asked to attach, so root is the layout's own top view; attaching with
    // a null parent makes addView throw.
    View root = inflater.inflate(R.layout.tickets_fragment_events_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TicketsFragmentEventsListBinding bind(@NonNull View rootView) {
    // Each lookup keeps its id so that a missing view can be named in the exception.
    int id;
    missingId: {
      // The root fills this field directly with no null check, since findChildViewById searches
      // only descendants; the cast throws ClassCastException if the root is not a FrameLayout.
      FrameLayout ticketsEventListView = (FrameLayout) rootView;

      // id is first set here, so every break below leaves id holding a real child id for the
      // message.
      id = R.id.tickets_invites_loader;
      ProgressBar ticketsInvitesLoader = (ProgressBar) ViewBindings.findChildViewById(rootView, id);
      if (ticketsInvitesLoader == null) {
        break missingId;
      }

      id = R.id.tickets_rv_event_list;
      RecyclerView ticketsRvEventList = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (ticketsRvEventList == null) {
        break missingId;
      }

      id = R.id.tickets_sw_event_list;
      SwipeRefreshLayout ticketsSwEventList = (SwipeRefreshLayout) ViewBindings.findChildViewById(rootView, id);
      if (ticketsSwEventList == null) {
        break missingId;
      }

      // Both the root argument and ticketsEventListView are the same FrameLayout, so getRoot and
      // the field refer to one view.
      return new TicketsFragmentEventsListBinding((FrameLayout) rootView, ticketsEventListView,
          ticketsInvitesLoader, ticketsRvEventList, ticketsSwEventList);
    }
    // Only the first missing child is named: if the loader and the RecyclerView were both absent,
    // the message gives tickets_invites_loader.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
