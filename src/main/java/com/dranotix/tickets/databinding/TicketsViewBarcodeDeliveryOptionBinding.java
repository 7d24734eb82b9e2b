/*
 * Gives typed access to the delivery-option layout: an image and two text views for a name and a
 * description. inflate builds the tree and hands its root to bind. bind searches for the three
 * children in that order and returns a binding only when all three exist. Otherwise it throws,
 * naming the resource of the first missing child. Callers use the public fields to fill in the
 * option's content.
 */
package com.dranotix.tickets.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.dranotix.tickets.R;

/**
 * View binding of tickets_view_barcode_delivery_option: a non-mobile delivery option in place of the barcode: its icon, name and description.
 */
public final class TicketsViewBarcodeDeliveryOptionBinding implements ViewBinding {
  /**
   * Set only by bind from the view it was given, and returned unchanged by getRoot.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ticketsIvNonMobileDelivery;

  @NonNull
  public final AppCompatTextView ticketsTvNonMobileDeliveryName;

  @NonNull
  public final AppCompatTextView ticketsTvNonMobileDeliveryDescription;

  /**
   * Private, so instances come only from bind, which has already checked each argument for null.
   */
  private TicketsViewBarcodeDeliveryOptionBinding(@NonNull LinearLayout rootView, @NonNull ImageView ticketsIvNonMobileDelivery, @NonNull AppCompatTextView ticketsTvNonMobileDeliveryName, @NonNull AppCompatTextView ticketsTvNonMobileDeliveryDescription) {
    this.rootView = rootView;
    this.ticketsIvNonMobileDelivery = ticketsIvNonMobileDelivery;
    this.ticketsTvNonMobileDeliveryName = ticketsTvNonMobileDeliveryName;
    this.ticketsTvNonMobileDeliveryDescription = ticketsTvNonMobileDeliveryDescription;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TicketsViewBarcodeDeliveryOptionBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent with attachToParent false means the returned root is detached and has no
    // parent-generated layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TicketsViewBarcodeDeliveryOptionBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Attachment is never left to the inflater; with a non-null parent the inflater only uses it
    // to create layout params for the new root.
    View root = inflater.inflate(R.layout.tickets_view_barcode_delivery_option, parent, false);
    // parent must be non-null here, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TicketsViewBarcodeDeliveryOptionBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The lookups run in a fixed order (image, name, description), and each one overwrites id
      // before searching, so the error below always reports the earliest missing child in that
      // order.
      id = R.id.tickets_iv_non_mobile_delivery;
      ImageView ticketsIvNonMobileDelivery = ViewBindings.findChildViewById(rootView, id);
      if (ticketsIvNonMobileDelivery == null) {
        break missingId;
      }

      id = R.id.tickets_tv_non_mobile_delivery_name;
      AppCompatTextView ticketsTvNonMobileDeliveryName = ViewBindings.findChildViewById(rootView, id);
      if (ticketsTvNonMobileDeliveryName == null) {
        break missingId;
      }

      // If both the image and the name exist but the description does not, the loop leaves this id
      // set and the exception names tickets_non_mobile_delivery_description.
      id = R.id.tickets_tv_non_mobile_delivery_description;
      AppCompatTextView ticketsTvNonMobileDeliveryDescription = ViewBindings.findChildViewById(rootView, id);
      if (ticketsTvNonMobileDeliveryDescription == null) {
        break missingId;
      }

      // Reached only when all three lookups succeeded; the root cast throws a ClassCastException
      // if the layout's top element is not a LinearLayout.
      return new TicketsViewBarcodeDeliveryOptionBinding((LinearLayout) rootView, ticketsIvNonMobileDelivery, ticketsTvNonMobileDeliveryName, ticketsTvNonMobileDeliveryDescription);
    }
    // Only reached through a break, when one lookup returned null; id then names that view's
    // resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
