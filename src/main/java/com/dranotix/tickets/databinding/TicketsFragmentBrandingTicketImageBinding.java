/*
 * Binds the ticket image layout: optional event and sponsor images, title and description labels,
 * and a state overlay frame with its state icon. Inflation flows into bind, which tries all six
 * ids but enforces only the last four; the two images are kept as found, so they may be null.
 * Callers must null-check ticketsIvEventImage and ticketsIvSponsorImage before use, while bind
 * guarantees the rest or throws.
 */
package com.dranotix.tickets.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.dranotix.tickets.R;

/**
 * View binding of tickets_fragment_branding_ticket_image: the branded ticket image: event image, sponsor image, title and description, and the state overlay.
 */
public final class TicketsFragmentBrandingTicketImageBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Null when the inflated layout has no view with this id; bind never rejects its absence.
   */
  @Nullable
  public final ImageView ticketsIvEventImage;

  /**
   * Same rule as the event image: null when absent, with no check in bind.
   */
  @Nullable
  public final ImageView ticketsIvSponsorImage;

  @NonNull
  public final TextView ticketsViewTitleBar;

  @NonNull
  public final TextView ticketsViewDescriptionBar;

  @NonNull
  public final FrameLayout ticketsFlTicketStateOverlay;

  @NonNull
  public final ImageView ticketsIvTicketState;

  private TicketsFragmentBrandingTicketImageBinding(@NonNull ConstraintLayout rootView, @Nullable ImageView ticketsIvEventImage, @Nullable ImageView ticketsIvSponsorImage, @NonNull TextView ticketsViewTitleBar, @NonNull TextView ticketsViewDescriptionBar, @NonNull FrameLayout ticketsFlTicketStateOverlay, @NonNull ImageView ticketsIvTicketState) {
    this.rootView = rootView;
    this.ticketsIvEventImage = ticketsIvEventImage;
    this.ticketsIvSponsorImage = ticketsIvSponsorImage;
    this.ticketsViewTitleBar = ticketsViewTitleBar;
    this.ticketsViewDescriptionBar = ticketsViewDescriptionBar;
    this.ticketsFlTicketStateOverlay = ticketsFlTicketStateOverlay;
    this.ticketsIvTicketState = ticketsIvTicketState;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TicketsFragmentBrandingTicketImageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Uses the parent only for layout params during inflation and attaches the view itself when
   * attachToParent is true, which then requires a non-null parent.
   */
  @NonNull
  public static TicketsFragmentBrandingTicketImageBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.tickets_fragment_branding_ticket_image, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TicketsFragmentBrandingTicketImageBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // No null check follows these two lookups, and the next lookup overwrites id, so neither
      // image can ever be the id named in the exception.
      id = R.id.tickets_iv_event_image;
      ImageView ticketsIvEventImage = ViewBindings.findChildViewById(rootView, id);

      id = R.id.tickets_iv_sponsor_image;
      ImageView ticketsIvSponsorImage = ViewBindings.findChildViewById(rootView, id);

      // From here on every lookup is required; the first null breaks out with id naming that view.
      id = R.id.tickets_view_title_bar;
      TextView ticketsViewTitleBar = ViewBindings.findChildViewById(rootView, id);
      if (ticketsViewTitleBar == null) {
        break missingId;
      }

      id = R.id.tickets_view_description_bar;
      TextView ticketsViewDescriptionBar = ViewBindings.findChildViewById(rootView, id);
      if (ticketsViewDescriptionBar == null) {
        break missingId;
      }

      id = R.id.tickets_fl_ticket_state_overlay;
      FrameLayout ticketsFlTicketStateOverlay = ViewBindings.findChildViewById(rootView, id);
      if (ticketsFlTicketStateOverlay == null) {
        break missingId;
      }

      id = R.id.tickets_iv_ticket_state;
      ImageView ticketsIvTicketState = ViewBindings.findChildViewById(rootView, id);
      if (ticketsIvTicketState == null) {
        break missingId;
      }

      return new TicketsFragmentBrandingTicketImageBinding((ConstraintLayout) rootView, ticketsIvEventImage, ticketsIvSponsorImage, ticketsViewTitleBar, ticketsViewDescriptionBar, ticketsFlTicketStateOverlay, ticketsIvTicketState);
    }
    // Reached only through a break; getResourceName turns the integer id into its resource name
    // for the message, for example one ending in id/tickets_iv_ticket_state when the state icon is
    // missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
