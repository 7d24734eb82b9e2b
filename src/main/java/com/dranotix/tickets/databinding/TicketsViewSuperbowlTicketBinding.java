/*
 * Gives typed access to a ticket layout made of a nested section-row-seat view, a location label
 * and a location text. inflate passes the new root to bind. bind finds the nested view and binds
 * it with TicketsViewSectionRowSeatBinding.bind before it checks the two texts. A missing nested
 * child is therefore reported by the nested bind's own exception, ahead of any missing text here.
 */
package com.dranotix.tickets.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.dranotix.tickets.R;

/**
 * View binding of tickets_view_superbowl_ticket: the big-game ticket: section, row and seat, and the delivery location.
 */
public final class TicketsViewSuperbowlTicketBinding implements ViewBinding {
  /**
   * The view given to bind, cast to LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Holds a nested binding rather than a view, so callers reach the section, row, seat and type
   * texts through its fields.
   */
  @NonNull
  public final TicketsViewSectionRowSeatBinding sectionRowSeatView;

  @NonNull
  public final TextView ticketsTicketViewSuperbowlLocationLabel;

  @NonNull
  public final TextView ticketsTicketViewSuperbowlLocation;

  /**
   * Private, so instances come only from bind with every part already resolved.
   */
  private TicketsViewSuperbowlTicketBinding(@NonNull LinearLayout rootView, @NonNull TicketsViewSectionRowSeatBinding sectionRowSeatView, @NonNull TextView ticketsTicketViewSuperbowlLocationLabel, @NonNull TextView ticketsTicketViewSuperbowlLocation) {
    this.rootView = rootView;
    this.sectionRowSeatView = sectionRowSeatView;
    this.ticketsTicketViewSuperbowlLocationLabel = ticketsTicketViewSuperbowlLocationLabel;
    this.ticketsTicketViewSuperbowlLocation = ticketsTicketViewSuperbowlLocation;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TicketsViewSuperbowlTicketBinding inflate(@NonNull LayoutInflater inflater) {
    // Leaves the root detached, with no parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TicketsViewSuperbowlTicketBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // The inflater is never asked to attach; parent only supplies layout params.
    View root = inflater.inflate(R.layout.tickets_view_superbowl_ticket, parent, false);
    // parent must be non-null when this is true, or addView throws a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TicketsViewSuperbowlTicketBinding bind(@NonNull View rootView) {
    int id;
    // id names the child being searched for, so after a break it points to the one that was
    // missing.
    missingId: {
      id = R.id.section_row_seat_view;
      // Only the nested root is found here as a plain View; its own children are checked by the
      // nested bind below.
      View sectionRowSeatViewView = ViewBindings.findChildViewById(rootView, id);
      if (sectionRowSeatViewView == null) {
        break missingId;
      }
      // This can throw on its own, naming a missing child of the nested layout, or a
      // ClassCastException if the nested root is not a LinearLayout; then the checks below never
      // run.
      TicketsViewSectionRowSeatBinding sectionRowSeatView = TicketsViewSectionRowSeatBinding.bind(sectionRowSeatViewView);

      id = R.id.tickets_ticket_view_superbowl_location_label;
      TextView ticketsTicketViewSuperbowlLocationLabel = ViewBindings.findChildViewById(rootView, id);
      if (ticketsTicketViewSuperbowlLocationLabel == null) {
        break missingId;
      }

      // For example, if the nested view and label exist but the location text does not, id ends as
      // tickets_ticket_view_superbowl_location and that id is the one reported.
      id = R.id.tickets_ticket_view_superbowl_location;
      TextView ticketsTicketViewSuperbowlLocation = ViewBindings.findChildViewById(rootView, id);
      if (ticketsTicketViewSuperbowlLocation == null) {
        break missingId;
      }

      // Reached only when the nested binding and both texts were found.
      return new TicketsViewSuperbowlTicketBinding((LinearLayout) rootView, sectionRowSeatView, ticketsTicketViewSuperbowlLocationLabel, ticketsTicketViewSuperbowlLocation);
    }
    // Covers only this layout's own ids; failures inside the nested layout are raised by the
    // nested bind instead.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
