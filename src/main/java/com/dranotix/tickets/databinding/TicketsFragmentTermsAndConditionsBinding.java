/*
 * Binds the terms screen's agree and decline buttons, its progress bar and its WebView to typed
 * final fields. Both inflate overloads pass the layout's root to bind, which looks the four
 * children up in a fixed order. It either builds the binding with all of them present or throws
 * for the first one missing, so a built instance never holds a null field.
 */
package com.dranotix.tickets.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dranotix.tickets.R;

/**
 * View binding of tickets_fragment_terms_and_conditions: the terms text, its progress bar and the
 * agree and decline buttons.
 */
public final class TicketsFragmentTermsAndConditionsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button ticketsAgreeBtn;

  @NonNull
  public final Button ticketsDisagreeBtn;

  @NonNull
  public final ProgressBar ticketsTermsProgressBar;

  @NonNull
  public final WebView ticketsTermsTextWV;

  private TicketsFragmentTermsAndConditionsBinding(@NonNull LinearLayout rootView,
      @NonNull Button ticketsAgreeBtn, @NonNull Button ticketsDisagreeBtn,
      @NonNull ProgressBar ticketsTermsProgressBar, @NonNull WebView ticketsTermsTextWV) {
    this.rootView = rootView;
    this.ticketsAgreeBtn = ticketsAgreeBtn;
    this.ticketsDisagreeBtn = ticketsDisagreeBtn;
    this.ticketsTermsProgressBar = ticketsTermsProgressBar;
    this.ticketsTermsTextWV = ticketsTermsTextWV;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TicketsFragmentTermsAndConditionsBinding inflate(@NonNull LayoutInflater inflater) {
    // Shortcut for a detached inflate with no container, so the root's layout parameters are not
    // resolved against any parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TicketsFragmentTermsAndConditionsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflate result is the layout root only because attachToParent is passed as false here;
    // the caller's flag is honoured separately by addView, which needs parent to be non-null when
    // the flag is true.
    View root = inflater.inflate(R.layout.tickets_fragment_terms_and_conditions, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TicketsFragmentTermsAndConditionsBinding bind(@NonNull View rootView) {
    int id;
    // A break jumps past the return to the exception code, with id still naming the failed lookup;
    // lookups run agree button, decline button, progress bar, web view, so if both buttons are
    // absent the message names tickets_agree_btn.
    missingId: {
      id = R.id.tickets_agree_btn;
      Button ticketsAgreeBtn = ViewBindings.findChildViewById(rootView, id);
      if (ticketsAgreeBtn == null) {
        break missingId;
      }
      id = R.id.tickets_disagree_btn;
      Button ticketsDisagreeBtn = ViewBindings.findChildViewById(rootView, id);
      if (ticketsDisagreeBtn == null) {
        break missingId;
      }
      id = R.id.tickets_terms_progress_bar;
      ProgressBar ticketsTermsProgressBar = ViewBindings.findChildViewById(rootView, id);
      if (ticketsTermsProgressBar == null) {
        break missingId;
      }
      id = R.id.tickets_terms_text_w_v;
      WebView ticketsTermsTextWV = ViewBindings.findChildViewById(rootView, id);
      if (ticketsTermsTextWV == null) {
        break missingId;
      }
      // The cast works only when the root view is a LinearLayout; otherwise it throws
      // ClassCastException after all four lookups succeeded.
      return new TicketsFragmentTermsAndConditionsBinding((LinearLayout) rootView, ticketsAgreeBtn,
          ticketsDisagreeBtn, ticketsTermsProgressBar, ticketsTermsTextWV);
    }
    // Turns the numeric id into its resource name, so the exception text shows a readable entry
    // rather than an integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
