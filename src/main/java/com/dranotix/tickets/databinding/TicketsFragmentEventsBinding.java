/*
 * Holds typed references to the events screen layout: a ViewPager2, a TabLayout and a ComposeView
 * under a FrameLayout root. Both inflate overloads inflate that layout and call bind, which looks
 * up the three views by id, casts each one and builds the binding, or throws a
 * NullPointerException naming the first id not found.
 */
package com.dranotix.tickets.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.compose.ui.platform.ComposeView;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;
import com.dranotix.tickets.R;

import androidx.viewbinding.ViewBindings;

/**
 * Immutable after construction; its fields are final and set only by the private constructor.
 */
public final class TicketsFragmentEventsBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ViewPager2 ticketsEventsPager;

  @NonNull
  public final TabLayout ticketsEventsTabLayout;

  /**
   * A ComposeView, so its content comes from Compose rather than from the XML layout; bind only
   * checks that the view exists.
   */
  @NonNull
  public final ComposeView ticketsPendingAssignsBanner;

  private TicketsFragmentEventsBinding(@NonNull FrameLayout rootView,
      @NonNull ViewPager2 ticketsEventsPager, @NonNull TabLayout ticketsEventsTabLayout,
      @NonNull ComposeView ticketsPendingAssignsBanner) {
    this.rootView = rootView;
    this.ticketsEventsPager = ticketsEventsPager;
    this.ticketsEventsTabLayout = ticketsEventsTabLayout;
    this.ticketsPendingAssignsBanner = ticketsPendingAssignsBanner;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TicketsFragmentEventsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TicketsFragmentEventsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated against parent for its layout params but not attached by the inflater, so bind
    // searches the new root; attachToParent true with a null parent makes addView throw.
    View root = inflater.inflate(R.layout.tickets_fragment_events, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Checks the pager first, then the tab layout, then the banner; the first view not found ends
   * the search.
   */
  @NonNull
  public static TicketsFragmentEventsBinding bind(@NonNull View rootView) {
    // Each lookup keeps its id so that a missing view can be named in the exception.
    int id;
    // A break skips the return, so the throw below runs only when a view is missing, with id
    // naming that view.
    missingId: {
      id = R.id.tickets_events_pager;
      ViewPager2 ticketsEventsPager = (ViewPager2) ViewBindings.findChildViewById(rootView, id);
      if (ticketsEventsPager == null) {
        break missingId;
      }

      id = R.id.tickets_events_tab_layout;
      TabLayout ticketsEventsTabLayout = (TabLayout) ViewBindings.findChildViewById(rootView, id);
      if (ticketsEventsTabLayout == null) {
        break missingId;
      }

      id = R.id.tickets_pending_assigns_banner;
      ComposeView ticketsPendingAssignsBanner = (ComposeView) ViewBindings.findChildViewById(rootView, id);
      if (ticketsPendingAssignsBanner == null) {
        break missingId;
      }

      // The root cast throws ClassCastException if bind was given a view that is not a
      // FrameLayout.
      return new TicketsFragmentEventsBinding((FrameLayout) rootView, ticketsEventsPager,
          ticketsEventsTabLayout, ticketsPendingAssignsBanner);
    }
    // getResourceName gives the package:type/entry form of the failed id for the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
