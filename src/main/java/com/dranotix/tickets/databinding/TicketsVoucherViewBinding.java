/*
 * Holds a voucher page's LinearLayout root, its title text view and its SecureEntryView, so
 * callers fill both without further lookups. The inflate overloads inflate unattached, attach only
 * on request and pass the root to bind. bind looks each child up by id in order and throws on the
 * first one absent.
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
import com.dranotix.presence.SecureEntryView;
import com.dranotix.tickets.R;

/**
 * View binding of tickets_voucher_view: a voucher page: its title above its barcode.
 */
public final class TicketsVoucherViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView ticketsVoucherTitle;

  @NonNull
  public final SecureEntryView ticketsVoucherView;

  private TicketsVoucherViewBinding(@NonNull LinearLayout rootView, @NonNull TextView ticketsVoucherTitle, @NonNull SecureEntryView ticketsVoucherView) {
    this.rootView = rootView;
    this.ticketsVoucherTitle = ticketsVoucherTitle;
    this.ticketsVoucherView = ticketsVoucherView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TicketsVoucherViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TicketsVoucherViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Unattached inflation returns the layout root itself, not the parent, so bind can cast it;
    // the parent still supplies the layout params.
    View root = inflater.inflate(R.layout.tickets_voucher_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TicketsVoucherViewBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // id is set before each lookup, so after a break it names the missing view; e.g. with no
      // title, the voucher view is never looked up and the message names the title id.
      id = R.id.tickets_voucher_title;
      TextView ticketsVoucherTitle = ViewBindings.findChildViewById(rootView, id);
      if (ticketsVoucherTitle == null) {
        break missingId;
      }

      id = R.id.tickets_voucher_view;
      SecureEntryView ticketsVoucherView = ViewBindings.findChildViewById(rootView, id);
      if (ticketsVoucherView == null) {
        break missingId;
      }

      return new TicketsVoucherViewBinding((LinearLayout) rootView, ticketsVoucherTitle, ticketsVoucherView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
