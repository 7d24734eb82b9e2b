/*
 * Gives typed access to the countdown layout: a title text followed by four section views for
 * days, hours, minutes and seconds. inflate builds the tree and passes it to bind. bind checks the
 * five children in that order and returns a binding holding all of them. If any child is missing,
 * it throws a NullPointerException naming the first one not found, so no partly filled binding is
 * ever returned. The section fields must be CountdownTimerSectionView instances in the layout.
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
import com.dranotix.tickets.R;
import com.dranotix.tickets.event_tickets.CountdownTimerSectionView;

/**
 * View binding of tickets_view_countdown_timer: the countdown title above its day, hour, minute and second sections.
 */
public final class TicketsViewCountdownTimerBinding implements ViewBinding {
  /**
   * The root is the view given to bind, cast to LinearLayout, and getRoot returns that same view.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView ticketsTimerTitle;

  /**
   * Holds whatever view carries tickets_timer_section_days; bind's generic lookup is cast to
   * CountdownTimerSectionView on assignment, so a view of another type there throws a
   * ClassCastException.
   */
  @NonNull
  public final CountdownTimerSectionView ticketsTimerSectionDays;

  @NonNull
  public final CountdownTimerSectionView ticketsTimerSectionHours;

  @NonNull
  public final CountdownTimerSectionView ticketsTimerSectionMinutes;

  @NonNull
  public final CountdownTimerSectionView ticketsTimerSectionSeconds;

  /**
   * Private, so callers must obtain instances through inflate or bind.
   */
  private TicketsViewCountdownTimerBinding(@NonNull LinearLayout rootView, @NonNull TextView ticketsTimerTitle, @NonNull CountdownTimerSectionView ticketsTimerSectionDays, @NonNull CountdownTimerSectionView ticketsTimerSectionHours, @NonNull CountdownTimerSectionView ticketsTimerSectionMinutes, @NonNull CountdownTimerSectionView ticketsTimerSectionSeconds) {
    this.rootView = rootView;
    this.ticketsTimerTitle = ticketsTimerTitle;
    this.ticketsTimerSectionDays = ticketsTimerSectionDays;
    this.ticketsTimerSectionHours = ticketsTimerSectionHours;
    this.ticketsTimerSectionMinutes = ticketsTimerSectionMinutes;
    this.ticketsTimerSectionSeconds = ticketsTimerSectionSeconds;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TicketsViewCountdownTimerBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no parent layout params and is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TicketsViewCountdownTimerBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // The inflater never attaches; a non-null parent is used only to generate layout params, and
    // attachment happens below.
    View root = inflater.inflate(R.layout.tickets_view_countdown_timer, parent, false);
    // A true flag with a null parent throws a NullPointerException on addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TicketsViewCountdownTimerBinding bind(@NonNull View rootView) {
    int id;
    // id keeps the most recently searched id, so a break leaves it pointing at the first missing
    // child.
    missingId: {
      // Lookup order is title, days, hours, minutes, seconds, and that order decides which id is
      // reported when several are missing.
      id = R.id.tickets_timer_title;
      TextView ticketsTimerTitle = ViewBindings.findChildViewById(rootView, id);
      if (ticketsTimerTitle == null) {
        break missingId;
      }

      id = R.id.tickets_timer_section_days;
      CountdownTimerSectionView ticketsTimerSectionDays = ViewBindings.findChildViewById(rootView, id);
      if (ticketsTimerSectionDays == null) {
        break missingId;
      }

      id = R.id.tickets_timer_section_hours;
      CountdownTimerSectionView ticketsTimerSectionHours = ViewBindings.findChildViewById(rootView, id);
      if (ticketsTimerSectionHours == null) {
        break missingId;
      }

      id = R.id.tickets_timer_section_minutes;
      CountdownTimerSectionView ticketsTimerSectionMinutes = ViewBindings.findChildViewById(rootView, id);
      if (ticketsTimerSectionMinutes == null) {
        break missingId;
      }

      // For example, if only the seconds section is absent, the first four lookups succeed and id
      // ends as tickets_timer_section_seconds, which the exception then names.
      id = R.id.tickets_timer_section_seconds;
      CountdownTimerSectionView ticketsTimerSectionSeconds = ViewBindings.findChildViewById(rootView, id);
      if (ticketsTimerSectionSeconds == null) {
        break missingId;
      }

      // Only reached after all five lookups succeed.
      return new TicketsViewCountdownTimerBinding((LinearLayout) rootView, ticketsTimerTitle, ticketsTimerSectionDays, ticketsTimerSectionHours, ticketsTimerSectionMinutes, ticketsTimerSectionSeconds);
    }
    // Reached only through a break; getResourceName turns id into its package:type/entry name for
    // the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
