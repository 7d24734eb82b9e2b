/*
 * Binds the barcodes layout: a FrameLayout root holding a ViewPager from androidx.viewpager, not
 * the ViewPager2 used by the event tickets binding. inflate returns this layout's root, attached
 * to the parent only on request, and bind throws if the pager is absent.
 */
package com.dranotix.tickets.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;
import com.dranotix.tickets.R;

/**
 * View binding of tickets_activity_event_tickets_barcodes: the pager of ticket barcodes.
 */
public final class TicketsActivityEventTicketsBarcodesBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ViewPager ticketsVpEventTicketsBarcode;

  private TicketsActivityEventTicketsBarcodesBinding(@NonNull FrameLayout rootView, @NonNull ViewPager ticketsVpEventTicketsBarcode) {
    this.rootView = rootView;
    this.ticketsVpEventTicketsBarcode = ticketsVpEventTicketsBarcode;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TicketsActivityEventTicketsBarcodesBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent, so no attaching and no parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TicketsActivityEventTicketsBarcodesBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // attach false keeps inflate returning this layout's root; attaching through the inflater
    // would return the parent.
    View root = inflater.inflate(R.layout.tickets_activity_event_tickets_barcodes, parent, false);
    if (attachToParent) {
      // Fails with NullPointerException when asked to attach without a parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TicketsActivityEventTicketsBarcodesBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.tickets_vp_event_tickets_barcode;
      ViewPager ticketsVpEventTicketsBarcode = ViewBindings.findChildViewById(rootView, id);
      if (ticketsVpEventTicketsBarcode == null) {
        break missingId;
      }

      // Casts the root to FrameLayout; another root type throws ClassCastException.
      return new TicketsActivityEventTicketsBarcodesBinding((FrameLayout) rootView, ticketsVpEventTicketsBarcode);
    }
    // id names the missing pager in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
