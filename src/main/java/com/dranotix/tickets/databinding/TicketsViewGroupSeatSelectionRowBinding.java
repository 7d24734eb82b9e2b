/*
 * Gives typed access to a seat-group layout, which holds a title text, a ticket-count text and a
 * RecyclerView for the seats. inflate builds the tree and passes its root to bind. bind finds the
 * three children in that order and returns a binding, or throws naming the first one missing. The
 * binding only holds references: the list's adapter and layout manager are not set here.
 */
package com.dranotix.tickets.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.dranotix.tickets.R;

/**
 * View binding of tickets_view_group_seat_selection_row: a seat group: its section and row title, its ticket count and its seats.
 */
public final class TicketsViewGroupSeatSelectionRowBinding implements ViewBinding {
  /**
   * The view given to bind, cast to LinearLayout, and returned unchanged by getRoot.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatTextView ticketsGroupTitleTv;

  @NonNull
  public final AppCompatTextView ticketsTicketsCountTv;

  /**
   * Only the reference is kept; anything that fills the seat list must be attached by the caller.
   */
  @NonNull
  public final RecyclerView ticketsSeatSelectionRv;

  /**
   * Private, so callers can only get instances through inflate or bind.
   */
  private TicketsViewGroupSeatSelectionRowBinding(@NonNull LinearLayout rootView, @NonNull AppCompatTextView ticketsGroupTitleTv, @NonNull AppCompatTextView ticketsTicketsCountTv, @NonNull RecyclerView ticketsSeatSelectionRv) {
    this.rootView = rootView;
    this.ticketsGroupTitleTv = ticketsGroupTitleTv;
    this.ticketsTicketsCountTv = ticketsTicketsCountTv;
    this.ticketsSeatSelectionRv = ticketsSeatSelectionRv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TicketsViewGroupSeatSelectionRowBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached, so the root has no parent layout params until a caller adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TicketsViewGroupSeatSelectionRowBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // false is always passed to the inflater, so parent only supplies layout params and attachment
    // happens below when requested.
    View root = inflater.inflate(R.layout.tickets_view_group_seat_selection_row, parent, false);
    if (attachToParent) {
      // Throws a NullPointerException if attachToParent is true but parent is null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TicketsViewGroupSeatSelectionRowBinding bind(@NonNull View rootView) {
    int id;
    // id is overwritten before each search, so a break leaves it set to the first child not found.
    missingId: {
      id = R.id.tickets_group_title_tv;
      AppCompatTextView ticketsGroupTitleTv = ViewBindings.findChildViewById(rootView, id);
      if (ticketsGroupTitleTv == null) {
        break missingId;
      }

      id = R.id.tickets_tickets_count_tv;
      AppCompatTextView ticketsTicketsCountTv = ViewBindings.findChildViewById(rootView, id);
      if (ticketsTicketsCountTv == null) {
        break missingId;
      }

      // If the two texts exist but the list does not, the block exits here and the exception names
      // tickets_seat_selection_rv.
      id = R.id.tickets_seat_selection_rv;
      RecyclerView ticketsSeatSelectionRv = ViewBindings.findChildViewById(rootView, id);
      if (ticketsSeatSelectionRv == null) {
        break missingId;
      }

      // All three lookups succeeded; a root that is not a LinearLayout fails the cast with a
      // ClassCastException.
      return new TicketsViewGroupSeatSelectionRowBinding((LinearLayout) rootView, ticketsGroupTitleTv, ticketsTicketsCountTv, ticketsSeatSelectionRv);
    }
    // Reached only by a break from the block above; the message carries the package:type/entry
    // name of id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
