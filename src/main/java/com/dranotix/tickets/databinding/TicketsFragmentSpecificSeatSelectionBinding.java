/*
 * Holds typed references to the seat picker's title and its seat-group RecyclerView. Both inflate
 * overloads end in bind, which looks up each required child and either builds the binding or
 * throws, naming the first ID it could not find.
 */
package com.dranotix.tickets.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.dranotix.tickets.R;

/**
 * View binding of tickets_fragment_specific_seat_selection: the seat picker: its title over the seat groups.
 */
public final class TicketsFragmentSpecificSeatSelectionBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView ticketsSeatSelectionTitle;

  @NonNull
  public final RecyclerView ticketsGroupSeatSelectionRv;

  private TicketsFragmentSpecificSeatSelectionBinding(@NonNull LinearLayout rootView, @NonNull TextView ticketsSeatSelectionTitle, @NonNull RecyclerView ticketsGroupSeatSelectionRv) {
    this.rootView = rootView;
    this.ticketsSeatSelectionTitle = ticketsSeatSelectionTitle;
    this.ticketsGroupSeatSelectionRv = ticketsGroupSeatSelectionRv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TicketsFragmentSpecificSeatSelectionBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout parameters from a container and is never attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TicketsFragmentSpecificSeatSelectionBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Inflating detached returns the layout's own root rather than the parent, so attaching is
    // done by hand below; passing attachToParent true with a null parent fails at addView.
    View root = inflater.inflate(R.layout.tickets_fragment_specific_seat_selection, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TicketsFragmentSpecificSeatSelectionBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // id is set before each lookup, so after a break it still holds the ID that was not found.
      id = R.id.tickets_seat_selection_title;
      TextView ticketsSeatSelectionTitle = ViewBindings.findChildViewById(rootView, id);
      if (ticketsSeatSelectionTitle == null) {
        break missingId;
      }

      id = R.id.tickets_group_seat_selection_rv;
      RecyclerView ticketsGroupSeatSelectionRv = ViewBindings.findChildViewById(rootView, id);
      if (ticketsGroupSeatSelectionRv == null) {
        break missingId;
      }

      return new TicketsFragmentSpecificSeatSelectionBinding((LinearLayout) rootView, ticketsSeatSelectionTitle, ticketsGroupSeatSelectionRv);
    }
    // getResourceName gives the full name in package:type/entry form, for example ending in
    // id/tickets_seat_selection_title.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
