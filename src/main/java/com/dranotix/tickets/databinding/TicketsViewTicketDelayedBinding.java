/*
 * Wraps the inflated delayed-ticket layout, whose LinearLayout root is the only view it holds.
 * inflate creates the view and may attach it to a parent, while bind wraps a view inflated
 * elsewhere; getRoot returns that same root either way.
 */
package com.dranotix.tickets.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.dranotix.tickets.R;

/**
 * View binding of tickets_view_ticket_delayed: the notice shown in place of a delayed ticket's barcode.
 */
public final class TicketsViewTicketDelayedBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  private TicketsViewTicketDelayedBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TicketsViewTicketDelayedBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TicketsViewTicketDelayedBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Inflating unattached returns the layout's own root rather than the parent, which bind needs;
    // attaching is then done by hand.
    View root = inflater.inflate(R.layout.tickets_view_ticket_delayed, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TicketsViewTicketDelayedBinding bind(@NonNull View rootView) {
    // A root that is not a LinearLayout fails here with ClassCastException.
    return new TicketsViewTicketDelayedBinding((LinearLayout) rootView);
  }
}
