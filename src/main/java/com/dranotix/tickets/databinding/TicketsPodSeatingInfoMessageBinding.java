/*
 * Binds a seat group made of a message text and an included seat-selection row, under a
 * LinearLayout root. The row is exposed as its own TicketsViewGroupSeatSelectionRowBinding rather
 * than a raw view, so callers reach its children through that object. bind finds the message, then
 * the include's root view, then hands that view to the row binding's bind.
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
 * View binding of tickets_pod_seating_info_message: a seat group led by a seating message.
 */
public final class TicketsPodSeatingInfoMessageBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView ticketsTvMessage;

  /**
   * The nested binding for the included row; its fields come from
   * TicketsViewGroupSeatSelectionRowBinding.bind, not from lookups in this class.
   */
  @NonNull
  public final TicketsViewGroupSeatSelectionRowBinding ticketsPodSeatingInfoMessageSelectionRow;

  private TicketsPodSeatingInfoMessageBinding(@NonNull LinearLayout rootView, @NonNull TextView ticketsTvMessage, @NonNull TicketsViewGroupSeatSelectionRowBinding ticketsPodSeatingInfoMessageSelectionRow) {
    this.rootView = rootView;
    this.ticketsTvMessage = ticketsTvMessage;
    this.ticketsPodSeatingInfoMessageSelectionRow = ticketsPodSeatingInfoMessageSelectionRow;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TicketsPodSeatingInfoMessageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TicketsPodSeatingInfoMessageBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Inflated detached so the result is this layout's root; attaching is left to addView, which
    // needs parent to be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.tickets_pod_seating_info_message, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TicketsPodSeatingInfoMessageBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.tickets_tv_message;
      TextView ticketsTvMessage = ViewBindings.findChildViewById(rootView, id);
      if (ticketsTvMessage == null) {
        break missingId;
      }

      id = R.id.tickets_pod_seating_info_message_selection_row;
      // Fetched as a plain View because only the include's root ID is checked here; the row's own
      // children are resolved by the nested bind.
      View ticketsPodSeatingInfoMessageSelectionRowView = ViewBindings.findChildViewById(rootView, id);
      if (ticketsPodSeatingInfoMessageSelectionRowView == null) {
        break missingId;
      }
      // Called only after the null check, so a missing include is reported here under
      // tickets_pod_seating_info_message_selection_row, while anything else is left to the nested
      // bind.
      TicketsViewGroupSeatSelectionRowBinding ticketsPodSeatingInfoMessageSelectionRow = TicketsViewGroupSeatSelectionRowBinding.bind(ticketsPodSeatingInfoMessageSelectionRowView);

      // The root cast to LinearLayout comes after both lookups, so a wrong root type fails only
      // once both children are found.
      return new TicketsPodSeatingInfoMessageBinding((LinearLayout) rootView, ticketsTvMessage, ticketsPodSeatingInfoMessageSelectionRow);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
