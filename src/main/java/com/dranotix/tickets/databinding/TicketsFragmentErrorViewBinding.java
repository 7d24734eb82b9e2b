/*
 * Holds typed references to the views of the error view layout, whose root is a FrameLayout. The
 * inflate overloads inflate that layout and hand the root to bind, which looks up six child views
 * by id and exposes the root itself through an extra field. Any failed lookup stops bind with a
 * NullPointerException that names the missing id.
 */
package com.dranotix.tickets.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;

import com.dranotix.tickets.R;

import androidx.viewbinding.ViewBindings;

/**
 * Every field is final and set once, so an instance reflects a single inflation of the layout.
 */
public final class TicketsFragmentErrorViewBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final AppCompatButton ticketsBtnRetry;

  /**
   * Holds the same object as rootView, typed as FrameLayout, because bind takes it from the root
   * rather than looking it up.
   */
  @NonNull
  public final FrameLayout ticketsErrorView;

  @NonNull
  public final AppCompatImageView ticketsIvErrorState;

  @NonNull
  public final ProgressBar ticketsRetryProgress;

  @NonNull
  public final AppCompatTextView ticketsTvErrorDetails;

  @NonNull
  public final AppCompatTextView ticketsTvErrorMessage;

  @NonNull
  public final AppCompatTextView ticketsTvStatusCodeId;

  private TicketsFragmentErrorViewBinding(@NonNull FrameLayout rootView,
      @NonNull AppCompatButton ticketsBtnRetry, @NonNull FrameLayout ticketsErrorView,
      @NonNull AppCompatImageView ticketsIvErrorState,
      @NonNull ProgressBar ticketsRetryProgress,
      @NonNull AppCompatTextView ticketsTvErrorDetails,
      @NonNull AppCompatTextView ticketsTvErrorMessage,
      @NonNull AppCompatTextView ticketsTvStatusCodeId) {
    this.rootView = rootView;
    this.ticketsBtnRetry = ticketsBtnRetry;
    this.ticketsErrorView = ticketsErrorView;
    this.ticketsIvErrorState = ticketsIvErrorState;
    this.ticketsRetryProgress = ticketsRetryProgress;
    this.ticketsTvErrorDetails = ticketsTvErrorDetails;
    this.ticketsTvErrorMessage = ticketsTvErrorMessage;
    this.ticketsTvStatusCodeId = ticketsTvStatusCodeId;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TicketsFragmentErrorViewBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attachment, so the root's layout params are not resolved
    // against a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TicketsFragmentErrorViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is never asked to attach, so it returns the new root; attaching happens below
    // only when asked, and a null parent there throws.
    View root = inflater.inflate(R.layout.tickets_fragment_error_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Lookups run in field-name order, and the first one that returns null ends the search, so only
   * that id is reported.
   */
  @NonNull
  public static TicketsFragmentErrorViewBinding bind(@NonNull View rootView) {
    // Each lookup keeps its id so that a missing view can be named in the exception.
    int id;
    // Any break skips the return and falls through to the throw, with id still holding the id that
    // failed.
    missingId: {
      id = R.id.tickets_btn_retry;
      AppCompatButton ticketsBtnRetry = (AppCompatButton) ViewBindings.findChildViewById(rootView, id);
      if (ticketsBtnRetry == null) {
        break missingId;
      }

      // No lookup or null check is made here: the root itself fills this field, since the lookups
      // below search only the root's descendants; the cast throws ClassCastException if the root
      // is not a FrameLayout.
      FrameLayout ticketsErrorView = (FrameLayout) rootView;

      id = R.id.tickets_iv_error_state;
      AppCompatImageView ticketsIvErrorState = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (ticketsIvErrorState == null) {
        break missingId;
      }

      id = R.id.tickets_retry_progress;
      ProgressBar ticketsRetryProgress = (ProgressBar) ViewBindings.findChildViewById(rootView, id);
      if (ticketsRetryProgress == null) {
        break missingId;
      }

      id = R.id.tickets_tv_error_details;
      AppCompatTextView ticketsTvErrorDetails = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (ticketsTvErrorDetails == null) {
        break missingId;
      }

      id = R.id.tickets_tv_error_message;
      AppCompatTextView ticketsTvErrorMessage = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (ticketsTvErrorMessage == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the view with this id is not an AppCompatTextView.
      id = R.id.tickets_tv_status_codeId;
      AppCompatTextView ticketsTvStatusCodeId = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (ticketsTvStatusCodeId == null) {
        break missingId;
      }

      // ticketsErrorView and the root argument are the same object, so getRoot and the field
      // return one view.
      return new TicketsFragmentErrorViewBinding((FrameLayout) rootView, ticketsBtnRetry,
          ticketsErrorView, ticketsIvErrorState, ticketsRetryProgress, ticketsTvErrorDetails,
          ticketsTvErrorMessage, ticketsTvStatusCodeId);
    }
    // Turns the failed id into its package:type/entry resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
