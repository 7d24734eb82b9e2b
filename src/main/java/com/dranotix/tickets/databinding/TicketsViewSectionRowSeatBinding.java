/*
 * Gives typed access to a layout of four texts: section, row, seat and seat type. inflate builds
 * the tree and passes its root to bind. bind finds the four texts in that order and returns a
 * binding holding them, or throws naming the first one absent. TicketsViewSuperbowlTicketBinding
 * reuses this bind on a nested view of its own layout, so changes to these ids affect that binding
 * too.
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
 * View binding of tickets_view_section_row_seat: a section, row and seat line with its seat type.
 */
public final class TicketsViewSectionRowSeatBinding implements ViewBinding {
  /**
   * The view handed to bind, cast to LinearLayout, so a nested use must also have a LinearLayout
   * root.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView ticketsDescRightBarSection;

  @NonNull
  public final TextView ticketsDescCenterBarRow;

  @NonNull
  public final TextView ticketsDescLeftBarSeat;

  @NonNull
  public final TextView ticketsSeatType;

  /**
   * Private, so instances come only from bind, after all four lookups succeed.
   */
  private TicketsViewSectionRowSeatBinding(@NonNull LinearLayout rootView, @NonNull TextView ticketsDescRightBarSection, @NonNull TextView ticketsDescCenterBarRow, @NonNull TextView ticketsDescLeftBarSeat, @NonNull TextView ticketsSeatType) {
    this.rootView = rootView;
    this.ticketsDescRightBarSection = ticketsDescRightBarSection;
    this.ticketsDescCenterBarRow = ticketsDescCenterBarRow;
    this.ticketsDescLeftBarSeat = ticketsDescLeftBarSeat;
    this.ticketsSeatType = ticketsSeatType;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TicketsViewSectionRowSeatBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and leaves the root detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TicketsViewSectionRowSeatBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Attaching is never left to the inflater; parent only supplies layout params for the root.
    View root = inflater.inflate(R.layout.tickets_view_section_row_seat, parent, false);
    // A true flag requires a non-null parent, or addView throws a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TicketsViewSectionRowSeatBinding bind(@NonNull View rootView) {
    int id;
    // id is set before every lookup, so when the block is left early it names the first text that
    // was not found.
    missingId: {
      // Lookup order is section, row, seat, then type, which decides which id is reported when
      // several are missing.
      id = R.id.tickets_desc_right_bar_section;
      TextView ticketsDescRightBarSection = ViewBindings.findChildViewById(rootView, id);
      if (ticketsDescRightBarSection == null) {
        break missingId;
      }

      id = R.id.tickets_desc_center_bar_row;
      TextView ticketsDescCenterBarRow = ViewBindings.findChildViewById(rootView, id);
      if (ticketsDescCenterBarRow == null) {
        break missingId;
      }

      id = R.id.tickets_desc_left_bar_seat;
      TextView ticketsDescLeftBarSeat = ViewBindings.findChildViewById(rootView, id);
      if (ticketsDescLeftBarSeat == null) {
        break missingId;
      }

      // For example, a layout with the first three texts but no tickets_seat_type exits here, and
      // the exception names tickets_seat_type.
      id = R.id.tickets_seat_type;
      TextView ticketsSeatType = ViewBindings.findChildViewById(rootView, id);
      if (ticketsSeatType == null) {
        break missingId;
      }

      return new TicketsViewSectionRowSeatBinding((LinearLayout) rootView, ticketsDescRightBarSection, ticketsDescCenterBarRow, ticketsDescLeftBarSeat, ticketsSeatType);
    }
    // getResourceName turns the missing id into its package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
