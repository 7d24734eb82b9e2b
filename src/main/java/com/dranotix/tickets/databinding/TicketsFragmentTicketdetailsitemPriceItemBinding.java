/*
 * Binds the description and value text of a price row whose content is placed directly into a
 * container supplied by the caller. There is only one inflate overload, and it requires that
 * container. The container itself then acts as the binding's root, and bind looks the two texts up
 * beneath it.
 */
package com.dranotix.tickets.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.dranotix.tickets.R;

/**
 * View binding of tickets_fragment_ticketdetailsitem_price_item: a price breakdown row: its description and value, merged into the row view.
 */
public final class TicketsFragmentTicketdetailsitemPriceItemBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final TextView ticketsTvPriceDescription;

  @NonNull
  public final TextView ticketsTvPriceValue;

  private TicketsFragmentTicketdetailsitemPriceItemBinding(@NonNull View rootView, @NonNull TextView ticketsTvPriceDescription, @NonNull TextView ticketsTvPriceValue) {
    this.rootView = rootView;
    this.ticketsTvPriceDescription = ticketsTvPriceDescription;
    this.ticketsTvPriceValue = ticketsTvPriceValue;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static TicketsFragmentTicketdetailsitemPriceItemBinding inflate(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
    // The layout's children are added straight into a container, so a null parent is rejected at
    // once, with the message "parent".
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate attaches the children to parent, and bind is then given parent
    // itself, since these children have no single root of their own.
    inflater.inflate(R.layout.tickets_fragment_ticketdetailsitem_price_item, parent);
    return bind(parent);
  }

  @NonNull
  public static TicketsFragmentTicketdetailsitemPriceItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.tickets_tv_price_description;
      TextView ticketsTvPriceDescription = ViewBindings.findChildViewById(rootView, id);
      if (ticketsTvPriceDescription == null) {
        break missingId;
      }

      id = R.id.tickets_tv_price_value;
      TextView ticketsTvPriceValue = ViewBindings.findChildViewById(rootView, id);
      if (ticketsTvPriceValue == null) {
        break missingId;
      }

      // The cast to View changes nothing; getRoot will return the container that was searched.
      return new TicketsFragmentTicketdetailsitemPriceItemBinding((View) rootView, ticketsTvPriceDescription, ticketsTvPriceValue);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
