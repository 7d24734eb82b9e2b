/*
 * Gives typed access to a seat-picker item layout, which holds a seat-number text and a check box.
 * inflate passes the new root to bind. bind finds the text and then the check box, and returns a
 * binding only when both exist; otherwise it throws, naming the missing id.
 */
package com.dranotix.tickets.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.dranotix.tickets.R;

/**
 * View binding of tickets_view_seat_selection_item: a seat of the seat picker: its number and its check box.
 */
public final class TicketsViewSeatSelectionItemBinding implements ViewBinding {
  /**
   * Must be a LinearLayout at the layout's top, since bind casts to that type.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView ticketsTvSpecificSeatNumber;

  /**
   * Holds the check box found by bind; this class sets no listener or checked state on it.
   */
  @NonNull
  public final CheckBox ticketsSeatSelectedChb;

  /**
   * Private, so each instance comes from bind with non-null views.
   */
  private TicketsViewSeatSelectionItemBinding(@NonNull LinearLayout rootView, @NonNull TextView ticketsTvSpecificSeatNumber, @NonNull CheckBox ticketsSeatSelectedChb) {
    this.rootView = rootView;
    this.ticketsTvSpecificSeatNumber = ticketsTvSpecificSeatNumber;
    this.ticketsSeatSelectedChb = ticketsSeatSelectedChb;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TicketsViewSeatSelectionItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Leaves the root unattached, with no parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TicketsViewSeatSelectionItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // The inflater is told not to attach; parent, when non-null, is used only for layout params.
    View root = inflater.inflate(R.layout.tickets_view_seat_selection_item, parent, false);
    if (attachToParent) {
      // parent must be non-null here or addView throws a NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TicketsViewSeatSelectionItemBinding bind(@NonNull View rootView) {
    int id;
    // id holds the id being searched for, so after a break it names the missing view.
    missingId: {
      id = R.id.tickets_tv_specific_seat_number;
      TextView ticketsTvSpecificSeatNumber = ViewBindings.findChildViewById(rootView, id);
      if (ticketsTvSpecificSeatNumber == null) {
        break missingId;
      }

      // If the number text exists but the check box does not, the block exits here with id set to
      // tickets_seat_selected_chb.
      id = R.id.tickets_seat_selected_chb;
      CheckBox ticketsSeatSelectedChb = ViewBindings.findChildViewById(rootView, id);
      if (ticketsSeatSelectedChb == null) {
        break missingId;
      }

      return new TicketsViewSeatSelectionItemBinding((LinearLayout) rootView, ticketsTvSpecificSeatNumber, ticketsSeatSelectedChb);
    }
    // The exception message ends with the full resource name of the missing id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
