/*
 * Binds the send-to step: two buttons, one to select from contacts and one to add a recipient,
 * plus a progress FrameLayout. Inflation leads into bind, which requires all three views and
 * otherwise throws a NullPointerException naming the first missing id.
 */
package com.dranotix.tickets.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.dranotix.tickets.R;

/**
 * View binding of tickets_fragment_send_to: the send-to step: pick a contact or enter a recipient, with its progress overlay.
 */
public final class TicketsFragmentSendToBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final Button ticketsTransferSelectFromContacts;

  @NonNull
  public final Button ticketsTransferAddRecipient;

  /**
   * A FrameLayout found by id, distinct from the root FrameLayout that getRoot returns.
   */
  @NonNull
  public final FrameLayout ticketsSendToProgress;

  private TicketsFragmentSendToBinding(@NonNull FrameLayout rootView, @NonNull Button ticketsTransferSelectFromContacts, @NonNull Button ticketsTransferAddRecipient, @NonNull FrameLayout ticketsSendToProgress) {
    this.rootView = rootView;
    this.ticketsTransferSelectFromContacts = ticketsTransferSelectFromContacts;
    this.ticketsTransferAddRecipient = ticketsTransferAddRecipient;
    this.ticketsSendToProgress = ticketsSendToProgress;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TicketsFragmentSendToBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates without attaching so the parent only contributes layout params, then adds the view
   * when attachToParent is true; a null parent in that case fails at addView.
   */
  @NonNull
  public static TicketsFragmentSendToBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.tickets_fragment_send_to, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Lookups go contacts button, add-recipient button, then progress frame; if the layout lacks
   * both buttons, the message names only tickets_transfer_select_from_contacts.
   */
  @NonNull
  public static TicketsFragmentSendToBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.tickets_transfer_select_from_contacts;
      Button ticketsTransferSelectFromContacts = ViewBindings.findChildViewById(rootView, id);
      if (ticketsTransferSelectFromContacts == null) {
        break missingId;
      }

      id = R.id.tickets_transfer_add_recipient;
      Button ticketsTransferAddRecipient = ViewBindings.findChildViewById(rootView, id);
      if (ticketsTransferAddRecipient == null) {
        break missingId;
      }

      id = R.id.tickets_send_to_progress;
      FrameLayout ticketsSendToProgress = ViewBindings.findChildViewById(rootView, id);
      if (ticketsSendToProgress == null) {
        break missingId;
      }

      // Root cast: a root that is not a FrameLayout throws ClassCastException here.
      return new TicketsFragmentSendToBinding((FrameLayout) rootView, ticketsTransferSelectFromContacts, ticketsTransferAddRecipient, ticketsSendToProgress);
    }
    // Resolves the failed id to its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
