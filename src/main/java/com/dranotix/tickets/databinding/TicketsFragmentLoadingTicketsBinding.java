/*
 * Binds the loading placeholder layout: three grouping RelativeLayouts for left, center and right,
 * and four plain View bars for title, description, caption and barcode. Inflation funnels into
 * bind, which requires all seven views and throws a NullPointerException naming the first one
 * absent. The bars are typed as View, so without a cast callers can use only general View
 * operations on them, such as visibility or background.
 */
package com.dranotix.tickets.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.dranotix.tickets.R;

/**
 * View binding of tickets_fragment_loading_tickets: grey placeholder blocks shown while tickets load.
 */
public final class TicketsFragmentLoadingTicketsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RelativeLayout ticketsRlLeftGroup;

  @NonNull
  public final RelativeLayout ticketsRlCenterGroup;

  @NonNull
  public final RelativeLayout ticketsRlRightGroup;

  /**
   * Shares its id name with the title bar in the branded ticket image binding, but here it is a
   * plain View rather than a TextView, so text methods are unavailable.
   */
  @NonNull
  public final View ticketsViewTitleBar;

  @NonNull
  public final View ticketsViewDescriptionBar;

  @NonNull
  public final View ticketsViewCaptionBar;

  @NonNull
  public final View ticketsViewBarcode;

  private TicketsFragmentLoadingTicketsBinding(@NonNull LinearLayout rootView, @NonNull RelativeLayout ticketsRlLeftGroup, @NonNull RelativeLayout ticketsRlCenterGroup, @NonNull RelativeLayout ticketsRlRightGroup, @NonNull View ticketsViewTitleBar, @NonNull View ticketsViewDescriptionBar, @NonNull View ticketsViewCaptionBar, @NonNull View ticketsViewBarcode) {
    this.rootView = rootView;
    this.ticketsRlLeftGroup = ticketsRlLeftGroup;
    this.ticketsRlCenterGroup = ticketsRlCenterGroup;
    this.ticketsRlRightGroup = ticketsRlRightGroup;
    this.ticketsViewTitleBar = ticketsViewTitleBar;
    this.ticketsViewDescriptionBar = ticketsViewDescriptionBar;
    this.ticketsViewCaptionBar = ticketsViewCaptionBar;
    this.ticketsViewBarcode = ticketsViewBarcode;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TicketsFragmentLoadingTicketsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates without attaching so the parent supplies only layout params, then attaches with
   * addView when asked; attachToParent true with a null parent fails at that call.
   */
  @NonNull
  public static TicketsFragmentLoadingTicketsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.tickets_fragment_loading_tickets, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The group lookups come before the bar lookups, and with several views missing the exception
   * names only the earliest in this order; a layout missing both tickets_rl_center_group and
   * tickets_view_barcode, for example, reports the center group.
   */
  @NonNull
  public static TicketsFragmentLoadingTicketsBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.tickets_rl_left_group;
      RelativeLayout ticketsRlLeftGroup = ViewBindings.findChildViewById(rootView, id);
      if (ticketsRlLeftGroup == null) {
        break missingId;
      }

      id = R.id.tickets_rl_center_group;
      RelativeLayout ticketsRlCenterGroup = ViewBindings.findChildViewById(rootView, id);
      if (ticketsRlCenterGroup == null) {
        break missingId;
      }

      id = R.id.tickets_rl_right_group;
      RelativeLayout ticketsRlRightGroup = ViewBindings.findChildViewById(rootView, id);
      if (ticketsRlRightGroup == null) {
        break missingId;
      }

      id = R.id.tickets_view_title_bar;
      View ticketsViewTitleBar = ViewBindings.findChildViewById(rootView, id);
      if (ticketsViewTitleBar == null) {
        break missingId;
      }

      id = R.id.tickets_view_description_bar;
      View ticketsViewDescriptionBar = ViewBindings.findChildViewById(rootView, id);
      if (ticketsViewDescriptionBar == null) {
        break missingId;
      }

      id = R.id.tickets_view_caption_bar;
      View ticketsViewCaptionBar = ViewBindings.findChildViewById(rootView, id);
      if (ticketsViewCaptionBar == null) {
        break missingId;
      }

      id = R.id.tickets_view_barcode;
      View ticketsViewBarcode = ViewBindings.findChildViewById(rootView, id);
      if (ticketsViewBarcode == null) {
        break missingId;
      }

      // Root cast: a root that is not a LinearLayout throws ClassCastException, even after every
      // child lookup succeeded.
      return new TicketsFragmentLoadingTicketsBinding((LinearLayout) rootView, ticketsRlLeftGroup, ticketsRlCenterGroup, ticketsRlRightGroup, ticketsViewTitleBar, ticketsViewDescriptionBar, ticketsViewCaptionBar, ticketsViewBarcode);
    }
    // id still holds the integer of the failed lookup; getResourceName maps it back to a readable
    // name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
