/*
 * Gives typed access to the views of the assign-barcode layout, which holds a title text and an
 * entry-details button. Both inflate overloads build the view tree and pass its root to bind. bind
 * looks up each required child in a fixed order and either returns a binding with every field set
 * or throws, naming the first child it could not find.
 */
package com.dranotix.tickets.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.dranotix.tickets.R;

/**
 * View binding of tickets_view_assign_barcode: an assigned ticket in place of its barcode: title and entry-details button.
 */
public final class TicketsViewAssignBarcodeBinding implements ViewBinding {
  /**
   * Always the view given to bind, cast to LinearLayout, so that layout's top-level element must
   * be a LinearLayout or bind throws a ClassCastException.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView ticketsTvAssignBarcodeTitle;

  @NonNull
  public final Button ticketsBtnAssignViewEntryDetails;

  private TicketsViewAssignBarcodeBinding(@NonNull LinearLayout rootView, @NonNull TextView ticketsTvAssignBarcodeTitle, @NonNull Button ticketsBtnAssignViewEntryDetails) {
    this.rootView = rootView;
    this.ticketsTvAssignBarcodeTitle = ticketsTvAssignBarcodeTitle;
    this.ticketsBtnAssignViewEntryDetails = ticketsBtnAssignViewEntryDetails;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TicketsViewAssignBarcodeBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no parent layout params and stays detached until
    // the caller adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TicketsViewAssignBarcodeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // The inflater is always told not to attach; a non-null parent is still passed so it can build
    // layout params for the root, and the attaching is done separately below.
    View root = inflater.inflate(R.layout.tickets_view_assign_barcode, parent, false);
    // When attachToParent is true, parent must be non-null or addView throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TicketsViewAssignBarcodeBinding bind(@NonNull View rootView) {
    int id;
    // id always holds the last id tried, so breaking out of this block leaves it set to the first
    // required view that was missing.
    missingId: {
      id = R.id.tickets_tv_assign_barcode_title;
      TextView ticketsTvAssignBarcodeTitle = ViewBindings.findChildViewById(rootView, id);
      if (ticketsTvAssignBarcodeTitle == null) {
        break missingId;
      }

      id = R.id.tickets_btn_assign_view_entry_details;
      Button ticketsBtnAssignViewEntryDetails = ViewBindings.findChildViewById(rootView, id);
      if (ticketsBtnAssignViewEntryDetails == null) {
        break missingId;
      }

      return new TicketsViewAssignBarcodeBinding((LinearLayout) rootView, ticketsTvAssignBarcodeTitle, ticketsBtnAssignViewEntryDetails);
    }
    // For example, if the title is found but the button is not, id is
    // tickets_btn_assign_view_entry_details here and the message ends with that resource's full
    // package:type/entry name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
