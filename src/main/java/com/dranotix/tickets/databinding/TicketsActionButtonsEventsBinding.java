/*
 * Binds the event actions layout, whose root must be a LinearLayout, to typed fields. inflate
 * passes the parent only for layout params, attaches by hand when asked, then hands the root to
 * bind, which finds the more-options button or throws.
 */
package com.dranotix.tickets.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.dranotix.tickets.R;

/**
 * View binding of tickets_action_buttons_events: the event actions bar and its more-options button.
 */
public final class TicketsActionButtonsEventsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button ticketsBtnMoreOptions;

  private TicketsActionButtonsEventsBinding(@NonNull LinearLayout rootView, @NonNull Button ticketsBtnMoreOptions) {
    this.rootView = rootView;
    this.ticketsBtnMoreOptions = ticketsBtnMoreOptions;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TicketsActionButtonsEventsBinding inflate(@NonNull LayoutInflater inflater) {
    // Detached, parentless inflate; the caller adds the root to a hierarchy itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TicketsActionButtonsEventsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.tickets_action_buttons_events, parent, false);
    if (attachToParent) {
      // Throws NullPointerException if attachToParent is true but parent is null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TicketsActionButtonsEventsBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.tickets_btn_more_options;
      Button ticketsBtnMoreOptions = ViewBindings.findChildViewById(rootView, id);
      if (ticketsBtnMoreOptions == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the layout's root is not a LinearLayout.
      return new TicketsActionButtonsEventsBinding((LinearLayout) rootView, ticketsBtnMoreOptions);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // The labelled break lands here with id set to the absent view, whose full resource name goes
    // into the message.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
