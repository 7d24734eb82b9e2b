/*
 * Gives typed access to the secure-entry layout. It holds a SecureEntryView, a text for the
 * null-message case and two save buttons. inflate passes the new root to bind. bind finds the four
 * children in that order and returns a binding holding all of them, or throws a
 * NullPointerException naming the first one not found. No listeners are set here; callers wire up
 * the buttons and content through the public fields.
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
import com.dranotix.presence.SecureEntryView;
import com.dranotix.tickets.R;

/**
 * View binding of tickets_view_secure_entry: the secure-entry barcode, its null message and the save-to-wallet buttons.
 */
public final class TicketsViewSecureEntryBinding implements ViewBinding {
  /**
   * The view given to bind, cast to LinearLayout; getRoot returns it unchanged.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Holds the view carrying tickets_secure_entry_view; the generic lookup result is cast to
   * SecureEntryView on assignment, so another view type there throws a ClassCastException.
   */
  @NonNull
  public final SecureEntryView ticketsSecureEntryView;

  @NonNull
  public final TextView ticketsSecureEntryNullMessage;

  /**
   * The two save buttons are separate children, and both must exist or bind throws.
   */
  @NonNull
  public final Button ticketsBtnSaveToGoogleWallet;

  @NonNull
  public final Button ticketsBtnSaveToAndroidPay;

  /**
   * Private, so every instance comes from bind with non-null views.
   */
  private TicketsViewSecureEntryBinding(@NonNull LinearLayout rootView, @NonNull SecureEntryView ticketsSecureEntryView, @NonNull TextView ticketsSecureEntryNullMessage, @NonNull Button ticketsBtnSaveToGoogleWallet, @NonNull Button ticketsBtnSaveToAndroidPay) {
    this.rootView = rootView;
    this.ticketsSecureEntryView = ticketsSecureEntryView;
    this.ticketsSecureEntryNullMessage = ticketsSecureEntryNullMessage;
    this.ticketsBtnSaveToGoogleWallet = ticketsBtnSaveToGoogleWallet;
    this.ticketsBtnSaveToAndroidPay = ticketsBtnSaveToAndroidPay;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TicketsViewSecureEntryBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached, with no parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TicketsViewSecureEntryBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // The inflater never attaches; a non-null parent only supplies layout params, and addView
    // below attaches when asked.
    View root = inflater.inflate(R.layout.tickets_view_secure_entry, parent, false);
    if (attachToParent) {
      // Throws a NullPointerException when attachToParent is true and parent is null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TicketsViewSecureEntryBinding bind(@NonNull View rootView) {
    int id;
    // id is reassigned before each search, so a break leaves it set to the first child that was
    // not found.
    missingId: {
      id = R.id.tickets_secure_entry_view;
      SecureEntryView ticketsSecureEntryView = ViewBindings.findChildViewById(rootView, id);
      if (ticketsSecureEntryView == null) {
        break missingId;
      }

      id = R.id.tickets_secure_entry_null_message;
      TextView ticketsSecureEntryNullMessage = ViewBindings.findChildViewById(rootView, id);
      if (ticketsSecureEntryNullMessage == null) {
        break missingId;
      }

      id = R.id.tickets_btn_save_to_google_wallet;
      Button ticketsBtnSaveToGoogleWallet = ViewBindings.findChildViewById(rootView, id);
      if (ticketsBtnSaveToGoogleWallet == null) {
        break missingId;
      }

      // If everything but the last button is present, the block exits here and the exception names
      // tickets_btn_save_to_android_pay.
      id = R.id.tickets_btn_save_to_android_pay;
      Button ticketsBtnSaveToAndroidPay = ViewBindings.findChildViewById(rootView, id);
      if (ticketsBtnSaveToAndroidPay == null) {
        break missingId;
      }

      // All four lookups succeeded, so none of the @NonNull fields is null.
      return new TicketsViewSecureEntryBinding((LinearLayout) rootView, ticketsSecureEntryView, ticketsSecureEntryNullMessage, ticketsBtnSaveToGoogleWallet, ticketsBtnSaveToAndroidPay);
    }
    // Reached only through a break; the message ends with the full resource name of id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
