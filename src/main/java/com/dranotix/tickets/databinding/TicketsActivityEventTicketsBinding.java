/*
 * Binds the event tickets activity layout: toolbar, a TabLayout with its ViewPager2, and a
 * separate fragment container. Each inflate path ends in bind, which looks the four views up in
 * field order and throws at the first one missing, so no binding is built with a null field.
 */
package com.dranotix.tickets.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;
import com.dranotix.tickets.R;
import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.tabs.TabLayout;

/**
 * View binding of tickets_activity_event_tickets: the event tickets activity: toolbar, the tickets/add-ons tabs and pager, and the single list's container.
 */
public final class TicketsActivityEventTicketsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MaterialToolbar ticketsTbEventTickets;

  @NonNull
  public final TabLayout ticketsListTabLayout;

  @NonNull
  public final ViewPager2 ticketsListPager;

  @NonNull
  public final FrameLayout ticketsFragmentContainerView;

  /**
   * Private; bind is the only caller and passes only views it found.
   */
  private TicketsActivityEventTicketsBinding(@NonNull LinearLayout rootView, @NonNull MaterialToolbar ticketsTbEventTickets, @NonNull TabLayout ticketsListTabLayout, @NonNull ViewPager2 ticketsListPager, @NonNull FrameLayout ticketsFragmentContainerView) {
    this.rootView = rootView;
    this.ticketsTbEventTickets = ticketsTbEventTickets;
    this.ticketsListTabLayout = ticketsListTabLayout;
    this.ticketsListPager = ticketsListPager;
    this.ticketsFragmentContainerView = ticketsFragmentContainerView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TicketsActivityEventTicketsBinding inflate(@NonNull LayoutInflater inflater) {
    // Detached inflate without parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TicketsActivityEventTicketsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // attach false even when attaching, because an attached inflate returns the parent and bind
    // would then search from the wrong root.
    View root = inflater.inflate(R.layout.tickets_activity_event_tickets, parent, false);
    if (attachToParent) {
      // Throws NullPointerException if asked to attach with a null parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TicketsActivityEventTicketsBinding bind(@NonNull View rootView) {
    // Holds the id of the current lookup, so on failure it names the view that was missing.
    int id;
    missingId: {
      id = R.id.tickets_tb_event_tickets;
      MaterialToolbar ticketsTbEventTickets = ViewBindings.findChildViewById(rootView, id);
      if (ticketsTbEventTickets == null) {
        break missingId;
      }

      // Reached only if the toolbar was found; e.g. a layout lacking both pager and container
      // reports only the pager.
      id = R.id.tickets_list_tab_layout;
      TabLayout ticketsListTabLayout = ViewBindings.findChildViewById(rootView, id);
      if (ticketsListTabLayout == null) {
        break missingId;
      }

      id = R.id.tickets_list_pager;
      ViewPager2 ticketsListPager = ViewBindings.findChildViewById(rootView, id);
      if (ticketsListPager == null) {
        break missingId;
      }

      id = R.id.tickets_fragment_container_view;
      FrameLayout ticketsFragmentContainerView = ViewBindings.findChildViewById(rootView, id);
      if (ticketsFragmentContainerView == null) {
        break missingId;
      }

      // The root must be a LinearLayout, or this cast throws ClassCastException.
      return new TicketsActivityEventTicketsBinding((LinearLayout) rootView, ticketsTbEventTickets, ticketsListTabLayout, ticketsListPager, ticketsFragmentContainerView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // The message carries the full resource name from getResourceName.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
