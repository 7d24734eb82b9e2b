/*
 * Wraps an inflated ticket access screen so callers reach its toolbar, event and date labels, tab
 * navigation, sticky pager and page navigation through typed fields instead of repeated id
 * lookups. Creation runs one way: either inflate overload builds the view tree from the layout
 * resource and hands it to bind, which resolves every required child by id and passes them all to
 * the private constructor. If any child is missing, bind stops with a NullPointerException naming
 * the first absent id, so a returned instance always holds non-null views. The root
 * ConstraintLayout doubles as the barcode container field, so both references point to one object.
 */
package com.dranotix.tickets.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.dranotix.tickets.R;
import com.dranotix.tickets.customui.TmxPageNavigationView;
import com.dranotix.tickets.customui.TmxStickyViewPager;
import com.dranotix.tickets.customui.TmxTabNavigationView;

/**
 * View binding of tickets_activity_ticket_access_view: the ticket access screen: background image, toolbar with event and date, tabs, the sticky pager and page navigation.
 */
public final class TicketsActivityTicketAccessViewBinding implements ViewBinding {
  /**
   * Held only for getRoot; the same object is also exposed publicly as
   * ticketsClEventTicketsBarcode.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Not looked up by id: bind assigns the root view itself here, so changing this view's layout
   * params or children changes the whole screen root.
   */
  @NonNull
  public final ConstraintLayout ticketsClEventTicketsBarcode;

  @NonNull
  public final ImageView ticketsIvEventImageBarcode;

  @NonNull
  public final Toolbar ticketsTicketAccessToolbar;

  @NonNull
  public final TextView ticketsTicketAccessToolbarEvent;

  @NonNull
  public final TextView ticketsTicketAccessToolbarDate;

  @NonNull
  public final TmxTabNavigationView ticketsTabNavigationView;

  @NonNull
  public final TmxStickyViewPager ticketsTicketAccessViewPager;

  @NonNull
  public final TmxPageNavigationView ticketsPageNavigationView;

  /**
   * Private so that every instance comes from bind, which has already checked that each view
   * argument is non-null.
   */
  private TicketsActivityTicketAccessViewBinding(@NonNull ConstraintLayout rootView, @NonNull ConstraintLayout ticketsClEventTicketsBarcode, @NonNull ImageView ticketsIvEventImageBarcode, @NonNull Toolbar ticketsTicketAccessToolbar, @NonNull TextView ticketsTicketAccessToolbarEvent, @NonNull TextView ticketsTicketAccessToolbarDate, @NonNull TmxTabNavigationView ticketsTabNavigationView, @NonNull TmxStickyViewPager ticketsTicketAccessViewPager, @NonNull TmxPageNavigationView ticketsPageNavigationView) {
    this.rootView = rootView;
    this.ticketsClEventTicketsBarcode = ticketsClEventTicketsBarcode;
    this.ticketsIvEventImageBarcode = ticketsIvEventImageBarcode;
    this.ticketsTicketAccessToolbar = ticketsTicketAccessToolbar;
    this.ticketsTicketAccessToolbarEvent = ticketsTicketAccessToolbarEvent;
    this.ticketsTicketAccessToolbarDate = ticketsTicketAccessToolbarDate;
    this.ticketsTabNavigationView = ticketsTabNavigationView;
    this.ticketsTicketAccessViewPager = ticketsTicketAccessViewPager;
    this.ticketsPageNavigationView = ticketsPageNavigationView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TicketsActivityTicketAccessViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates with attachToRoot false and attaches afterwards, so the parent only supplies layout
   * params during inflation; attachToParent true needs a non-null parent, because addView is
   * called on it.
   */
  @NonNull
  public static TicketsActivityTicketAccessViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.tickets_activity_ticket_access_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Looks up each required child in a fixed order and stores its id in id before each lookup, so
   * when the first null breaks out of the labelled block, id still names that view.
   */
  @NonNull
  public static TicketsActivityTicketAccessViewBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The root is cast rather than searched for, so a root that is not a ConstraintLayout throws
      // ClassCastException here, before any id check.
      ConstraintLayout ticketsClEventTicketsBarcode = (ConstraintLayout) rootView;
      id = R.id.tickets_iv_event_image_barcode;
      ImageView ticketsIvEventImageBarcode = ViewBindings.findChildViewById(rootView, id);
      if (ticketsIvEventImageBarcode == null) {
        break missingId;
      }

      id = R.id.tickets_ticket_access_toolbar;
      Toolbar ticketsTicketAccessToolbar = ViewBindings.findChildViewById(rootView, id);
      if (ticketsTicketAccessToolbar == null) {
        break missingId;
      }

      id = R.id.tickets_ticket_access_toolbar_event;
      TextView ticketsTicketAccessToolbarEvent = ViewBindings.findChildViewById(rootView, id);
      if (ticketsTicketAccessToolbarEvent == null) {
        break missingId;
      }

      id = R.id.tickets_ticket_access_toolbar_date;
      TextView ticketsTicketAccessToolbarDate = ViewBindings.findChildViewById(rootView, id);
      if (ticketsTicketAccessToolbarDate == null) {
        break missingId;
      }

      id = R.id.tickets_tab_navigation_view;
      TmxTabNavigationView ticketsTabNavigationView = ViewBindings.findChildViewById(rootView, id);
      if (ticketsTabNavigationView == null) {
        break missingId;
      }

      id = R.id.tickets_ticket_access_view_pager;
      TmxStickyViewPager ticketsTicketAccessViewPager = ViewBindings.findChildViewById(rootView, id);
      if (ticketsTicketAccessViewPager == null) {
        break missingId;
      }

      id = R.id.tickets_page_navigation_view;
      TmxPageNavigationView ticketsPageNavigationView = ViewBindings.findChildViewById(rootView, id);
      if (ticketsPageNavigationView == null) {
        break missingId;
      }

      // Reached only when all seven lookups succeeded; the root is cast again for the private
      // rootView field.
      return new TicketsActivityTicketAccessViewBinding((ConstraintLayout) rootView, ticketsClEventTicketsBarcode, ticketsIvEventImageBarcode, ticketsTicketAccessToolbar, ticketsTicketAccessToolbarEvent, ticketsTicketAccessToolbarDate, ticketsTabNavigationView, ticketsTicketAccessViewPager, ticketsPageNavigationView);
    }
    // getResourceName turns the numeric id into its full resource name for the message; a layout
    // lacking the date label, for example, reports a name ending in
    // id/tickets_ticket_access_toolbar_date.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
