/*
 * Gives typed access to the seat-data layout, which holds a label text above a value text. inflate
 * passes the new root to bind. bind finds the label and then the value, and returns a binding only
 * when both are present; otherwise it throws, naming the missing one.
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
 * View binding of tickets_view_barcode_seat_data: one label and value of the seat data under a barcode.
 */
public final class TicketsViewBarcodeSeatDataBinding implements ViewBinding {
  /**
   * The root must be a LinearLayout, since bind casts the given view to that type.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView ticketsSeatDataLabel;

  @NonNull
  public final TextView ticketsSeatDataValue;

  private TicketsViewBarcodeSeatDataBinding(@NonNull LinearLayout rootView, @NonNull TextView ticketsSeatDataLabel, @NonNull TextView ticketsSeatDataValue) {
    this.rootView = rootView;
    this.ticketsSeatDataLabel = ticketsSeatDataLabel;
    this.ticketsSeatDataValue = ticketsSeatDataValue;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TicketsViewBarcodeSeatDataBinding inflate(@NonNull LayoutInflater inflater) {
    // Leaves the inflated root detached, with no parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TicketsViewBarcodeSeatDataBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // attachToParent is deliberately not passed on; the inflater uses parent only for layout
    // params, and addView does the attaching.
    View root = inflater.inflate(R.layout.tickets_view_barcode_seat_data, parent, false);
    // Requires a non-null parent when true, or addView throws a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TicketsViewBarcodeSeatDataBinding bind(@NonNull View rootView) {
    int id;
    // id is reassigned before each lookup, so when the block is left by break it holds the id that
    // was not found.
    missingId: {
      id = R.id.tickets_seat_data_label;
      TextView ticketsSeatDataLabel = ViewBindings.findChildViewById(rootView, id);
      if (ticketsSeatDataLabel == null) {
        break missingId;
      }

      id = R.id.tickets_seat_data_value;
      TextView ticketsSeatDataValue = ViewBindings.findChildViewById(rootView, id);
      if (ticketsSeatDataValue == null) {
        break missingId;
      }

      // Both children exist at this point, so the binding's @NonNull fields are never null.
      return new TicketsViewBarcodeSeatDataBinding((LinearLayout) rootView, ticketsSeatDataLabel, ticketsSeatDataValue);
    }
    // For example, a layout without tickets_seat_data_value reaches this line with that id, and
    // the exception message ends with its full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
