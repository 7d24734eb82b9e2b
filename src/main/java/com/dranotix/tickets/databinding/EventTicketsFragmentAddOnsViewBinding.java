/*
 * Inflates or wraps the add-ons layout and exposes its FrameLayout root and WebView as typed
 * fields. Both inflate overloads end in bind, which throws if the WebView is absent, so a built
 * binding always holds both views.
 */
package com.dranotix.tickets.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.FrameLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.dranotix.tickets.R;

/**
 * View binding of event_tickets_fragment_add_ons_view: the add-ons web page.
 */
public final class EventTicketsFragmentAddOnsViewBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final WebView ticketsAddOnsWebview;

  private EventTicketsFragmentAddOnsViewBinding(@NonNull FrameLayout rootView, @NonNull WebView ticketsAddOnsWebview) {
    this.rootView = rootView;
    this.ticketsAddOnsWebview = ticketsAddOnsWebview;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EventTicketsFragmentAddOnsViewBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent the root gets no parent layout params and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EventTicketsFragmentAddOnsViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Inflates with attach false even when attaching: attach true would make inflate return the
    // parent, which bind would then treat as the root.
    View root = inflater.inflate(R.layout.event_tickets_fragment_add_ons_view, parent, false);
    if (attachToParent) {
      // parent must be non-null here, or this throws NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EventTicketsFragmentAddOnsViewBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.tickets_add_ons_webview;
      WebView ticketsAddOnsWebview = ViewBindings.findChildViewById(rootView, id);
      if (ticketsAddOnsWebview == null) {
        break missingId;
      }

      return new EventTicketsFragmentAddOnsViewBinding((FrameLayout) rootView, ticketsAddOnsWebview);
    }
    // id still holds the lookup that failed, so the message names that view's resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
