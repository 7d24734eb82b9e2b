/*
 * Binds the event ticket list layout. Its ConstraintLayout root is also exposed as
 * ticketsClActivityTicketsRoot, so two fields refer to the same view, and only the ticket content
 * frame is looked up.
 */
package com.dranotix.tickets.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.dranotix.tickets.R;

/**
 * View binding of tickets_activity_event_tickets_list: the event's ticket list: the root the add-to-phone banner sits in and the ticket content frame.
 */
public final class TicketsActivityEventTicketsListBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout ticketsClActivityTicketsRoot;

  @NonNull
  public final FrameLayout ticketsFlTicketContent;

  private TicketsActivityEventTicketsListBinding(@NonNull ConstraintLayout rootView, @NonNull ConstraintLayout ticketsClActivityTicketsRoot, @NonNull FrameLayout ticketsFlTicketContent) {
    this.rootView = rootView;
    this.ticketsClActivityTicketsRoot = ticketsClActivityTicketsRoot;
    this.ticketsFlTicketContent = ticketsFlTicketContent;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TicketsActivityEventTicketsListBinding inflate(@NonNull LayoutInflater inflater) {
    // Parentless inflate; the root stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TicketsActivityEventTicketsListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Inflated unattached so the returned view is this layout's root, not the parent.
    View root = inflater.inflate(R.layout.tickets_activity_event_tickets_list, parent, false);
    if (attachToParent) {
      // parent must be non-null when attaching.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TicketsActivityEventTicketsListBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The root view itself, cast rather than looked up, so it cannot be missing; a root that is
      // not a ConstraintLayout throws ClassCastException here.
      ConstraintLayout ticketsClActivityTicketsRoot = (ConstraintLayout) rootView;
      id = R.id.tickets_fl_ticket_content;
      // The only lookup; if the frame is absent, id names it in the thrown message.
      FrameLayout ticketsFlTicketContent = ViewBindings.findChildViewById(rootView, id);
      if (ticketsFlTicketContent == null) {
        break missingId;
      }

      // Passes rootView twice: once as the root and once as ticketsClActivityTicketsRoot.
      return new TicketsActivityEventTicketsListBinding((ConstraintLayout) rootView, ticketsClActivityTicketsRoot, ticketsFlTicketContent);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown as NullPointerException with the frame's full resource name.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
