/*
 * Binds the recipient form of a transfer: a scroll view; labels for the selected tickets with
 * their section, row and seat; editable first name, last name, email or mobile, and note fields; a
 * country code ComposeView; a reset icon and an error label for each name and contact field; and
 * two links for switching between email and mobile entry. Inflation flows into bind, which finds
 * all twenty-two children in a fixed order and passes them to the private constructor. A missing
 * child ends bind with a NullPointerException naming the first absent id, so every field of a
 * returned instance is non-null. No text, listeners or visibility are set here; callers wire the
 * views after binding.
 */
package com.dranotix.tickets.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.compose.ui.platform.ComposeView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.dranotix.tickets.R;

/**
 * View binding of tickets_fragment_send_tickets: the recipient form of a transfer: the selected seats, first and last name, email or mobile with its country code, the note, and each field's reset button and error.
 */
public final class TicketsFragmentSendTicketsBinding implements ViewBinding {
  /**
   * The FrameLayout given to bind and returned by getRoot; it is not found by id.
   */
  @NonNull
  private final FrameLayout rootView;

  /**
   * Found by id like the other children; it is a descendant of the root, not the root itself.
   */
  @NonNull
  public final ScrollView ticketsTransferScroll;

  /**
   * Each label and its value, such as the section label and the section, are separate TextViews,
   * so changing one never updates the other.
   */
  @NonNull
  public final TextView ticketsSendTicketsSelected;

  @NonNull
  public final TextView ticketsSendTicketsSectionLabel;

  @NonNull
  public final TextView ticketsSendTicketsSection;

  @NonNull
  public final TextView ticketsSendTicketsRowLabel;

  @NonNull
  public final TextView ticketsSendTicketsRow;

  @NonNull
  public final TextView ticketsSendTicketsSeatLabel;

  @NonNull
  public final TextView ticketsSendTicketsSeats;

  /**
   * Each name and contact input has three views bound here: the EditText, its reset ImageView and
   * its error TextView, and bind fails if any of the three is missing.
   */
  @NonNull
  public final EditText ticketsSendFirstName;

  /**
   * A separate ImageView with no link to its EditText in this class; any clearing on tap has to be
   * wired by the caller.
   */
  @NonNull
  public final ImageView ticketsSendFirstNameReset;

  /**
   * Bound whether or not it is shown; its initial visibility comes from the layout, not from this
   * class.
   */
  @NonNull
  public final TextView ticketsSendFirstNameError;

  @NonNull
  public final EditText ticketsSendLastName;

  @NonNull
  public final ImageView ticketsSendLastNameReset;

  @NonNull
  public final TextView ticketsSendLastNameError;

  @NonNull
  public final TextView ticketsTransferEmailNameLabel;

  /**
   * A ComposeView rather than a classic widget: bind only finds it, and any content must be set
   * later through the ComposeView itself.
   */
  @NonNull
  public final ComposeView ticketsSendCountryCode;

  /**
   * A single EditText holds either an email address or a mobile number; there is no separate field
   * for each.
   */
  @NonNull
  public final EditText ticketsSendMailOrMobile;

  @NonNull
  public final ImageView ticketsSendEmailOrMobReset;

  @NonNull
  public final TextView ticketsSendEmailOrMobileError;

  @NonNull
  public final TextView ticketsSendUseEmailLink;

  @NonNull
  public final TextView ticketsSendUseMobileLink;

  @NonNull
  public final EditText ticketsSendNote;

  /**
   * Private; it takes the views in the order bind found them, so adding a view means updating the
   * field list, this parameter list and the final call in bind together.
   */
  private TicketsFragmentSendTicketsBinding(@NonNull FrameLayout rootView, @NonNull ScrollView ticketsTransferScroll, @NonNull TextView ticketsSendTicketsSelected, @NonNull TextView ticketsSendTicketsSectionLabel, @NonNull TextView ticketsSendTicketsSection, @NonNull TextView ticketsSendTicketsRowLabel, @NonNull TextView ticketsSendTicketsRow, @NonNull TextView ticketsSendTicketsSeatLabel, @NonNull TextView ticketsSendTicketsSeats, @NonNull EditText ticketsSendFirstName, @NonNull ImageView ticketsSendFirstNameReset, @NonNull TextView ticketsSendFirstNameError, @NonNull EditText ticketsSendLastName, @NonNull ImageView ticketsSendLastNameReset, @NonNull TextView ticketsSendLastNameError, @NonNull TextView ticketsTransferEmailNameLabel, @NonNull ComposeView ticketsSendCountryCode, @NonNull EditText ticketsSendMailOrMobile, @NonNull ImageView ticketsSendEmailOrMobReset, @NonNull TextView ticketsSendEmailOrMobileError, @NonNull TextView ticketsSendUseEmailLink, @NonNull TextView ticketsSendUseMobileLink, @NonNull EditText ticketsSendNote) {
    this.rootView = rootView;
    this.ticketsTransferScroll = ticketsTransferScroll;
    this.ticketsSendTicketsSelected = ticketsSendTicketsSelected;
    this.ticketsSendTicketsSectionLabel = ticketsSendTicketsSectionLabel;
    this.ticketsSendTicketsSection = ticketsSendTicketsSection;
    this.ticketsSendTicketsRowLabel = ticketsSendTicketsRowLabel;
    this.ticketsSendTicketsRow = ticketsSendTicketsRow;
    this.ticketsSendTicketsSeatLabel = ticketsSendTicketsSeatLabel;
    this.ticketsSendTicketsSeats = ticketsSendTicketsSeats;
    this.ticketsSendFirstName = ticketsSendFirstName;
    this.ticketsSendFirstNameReset = ticketsSendFirstNameReset;
    this.ticketsSendFirstNameError = ticketsSendFirstNameError;
    this.ticketsSendLastName = ticketsSendLastName;
    this.ticketsSendLastNameReset = ticketsSendLastNameReset;
    this.ticketsSendLastNameError = ticketsSendLastNameError;
    this.ticketsTransferEmailNameLabel = ticketsTransferEmailNameLabel;
    this.ticketsSendCountryCode = ticketsSendCountryCode;
    this.ticketsSendMailOrMobile = ticketsSendMailOrMobile;
    this.ticketsSendEmailOrMobReset = ticketsSendEmailOrMobReset;
    this.ticketsSendEmailOrMobileError = ticketsSendEmailOrMobileError;
    this.ticketsSendUseEmailLink = ticketsSendUseEmailLink;
    this.ticketsSendUseMobileLink = ticketsSendUseMobileLink;
    this.ticketsSendNote = ticketsSendNote;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TicketsFragmentSendTicketsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The parent, if given, only supplies layout params while inflating; attachment happens
   * afterwards through addView, so attachToParent true needs a non-null parent.
   */
  @NonNull
  public static TicketsFragmentSendTicketsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.tickets_fragment_send_tickets, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Each step stores the id before the lookup and breaks on null, leaving id pointing at the
   * failed view. The order follows the fields, so with both the note and the first name missing,
   * the message names tickets_send_first_name.
   */
  @NonNull
  public static TicketsFragmentSendTicketsBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The scroll view is checked first, so a layout missing it reports tickets_transfer_scroll
      // whatever else is absent.
      id = R.id.tickets_transfer_scroll;
      ScrollView ticketsTransferScroll = ViewBindings.findChildViewById(rootView, id);
      if (ticketsTransferScroll == null) {
        break missingId;
      }

      id = R.id.tickets_send_tickets_selected;
      TextView ticketsSendTicketsSelected = ViewBindings.findChildViewById(rootView, id);
      if (ticketsSendTicketsSelected == null) {
        break missingId;
      }

      id = R.id.tickets_send_tickets_section_label;
      TextView ticketsSendTicketsSectionLabel = ViewBindings.findChildViewById(rootView, id);
      if (ticketsSendTicketsSectionLabel == null) {
        break missingId;
      }

      id = R.id.tickets_send_tickets_section;
      TextView ticketsSendTicketsSection = ViewBindings.findChildViewById(rootView, id);
      if (ticketsSendTicketsSection == null) {
        break missingId;
      }

      id = R.id.tickets_send_tickets_row_label;
      TextView ticketsSendTicketsRowLabel = ViewBindings.findChildViewById(rootView, id);
      if (ticketsSendTicketsRowLabel == null) {
        break missingId;
      }

      id = R.id.tickets_send_tickets_row;
      TextView ticketsSendTicketsRow = ViewBindings.findChildViewById(rootView, id);
      if (ticketsSendTicketsRow == null) {
        break missingId;
      }

      id = R.id.tickets_send_tickets_seat_label;
      TextView ticketsSendTicketsSeatLabel = ViewBindings.findChildViewById(rootView, id);
      if (ticketsSendTicketsSeatLabel == null) {
        break missingId;
      }

      id = R.id.tickets_send_tickets_seats;
      TextView ticketsSendTicketsSeats = ViewBindings.findChildViewById(rootView, id);
      if (ticketsSendTicketsSeats == null) {
        break missingId;
      }

      // First name group: the text field, its reset icon and its error label are all required.
      id = R.id.tickets_send_first_name;
      EditText ticketsSendFirstName = ViewBindings.findChildViewById(rootView, id);
      if (ticketsSendFirstName == null) {
        break missingId;
      }

      id = R.id.tickets_send_first_name_reset;
      ImageView ticketsSendFirstNameReset = ViewBindings.findChildViewById(rootView, id);
      if (ticketsSendFirstNameReset == null) {
        break missingId;
      }

      id = R.id.tickets_send_first_name_error;
      TextView ticketsSendFirstNameError = ViewBindings.findChildViewById(rootView, id);
      if (ticketsSendFirstNameError == null) {
        break missingId;
      }

      // Last name group, checked the same way and reported before any of the contact field views.
      id = R.id.tickets_send_last_name;
      EditText ticketsSendLastName = ViewBindings.findChildViewById(rootView, id);
      if (ticketsSendLastName == null) {
        break missingId;
      }

      id = R.id.tickets_send_last_name_reset;
      ImageView ticketsSendLastNameReset = ViewBindings.findChildViewById(rootView, id);
      if (ticketsSendLastNameReset == null) {
        break missingId;
      }

      id = R.id.tickets_send_last_name_error;
      TextView ticketsSendLastNameError = ViewBindings.findChildViewById(rootView, id);
      if (ticketsSendLastNameError == null) {
        break missingId;
      }

      id = R.id.tickets_transfer_email_name_label;
      TextView ticketsTransferEmailNameLabel = ViewBindings.findChildViewById(rootView, id);
      if (ticketsTransferEmailNameLabel == null) {
        break missingId;
      }

      // The lookup's return type follows the assigned variable, so a view of another type at this
      // id causes a ClassCastException here instead of the missing-view exception.
      id = R.id.tickets_send_country_code;
      ComposeView ticketsSendCountryCode = ViewBindings.findChildViewById(rootView, id);
      if (ticketsSendCountryCode == null) {
        break missingId;
      }

      id = R.id.tickets_send_mail_or_mobile;
      EditText ticketsSendMailOrMobile = ViewBindings.findChildViewById(rootView, id);
      if (ticketsSendMailOrMobile == null) {
        break missingId;
      }

      id = R.id.tickets_send_email_or_mob_reset;
      ImageView ticketsSendEmailOrMobReset = ViewBindings.findChildViewById(rootView, id);
      if (ticketsSendEmailOrMobReset == null) {
        break missingId;
      }

      id = R.id.tickets_send_email_or_mobile_error;
      TextView ticketsSendEmailOrMobileError = ViewBindings.findChildViewById(rootView, id);
      if (ticketsSendEmailOrMobileError == null) {
        break missingId;
      }

      id = R.id.tickets_send_use_email_link;
      TextView ticketsSendUseEmailLink = ViewBindings.findChildViewById(rootView, id);
      if (ticketsSendUseEmailLink == null) {
        break missingId;
      }

      id = R.id.tickets_send_use_mobile_link;
      TextView ticketsSendUseMobileLink = ViewBindings.findChildViewById(rootView, id);
      if (ticketsSendUseMobileLink == null) {
        break missingId;
      }

      // The last required lookup; getting past it means all twenty-two views exist.
      id = R.id.tickets_send_note;
      EditText ticketsSendNote = ViewBindings.findChildViewById(rootView, id);
      if (ticketsSendNote == null) {
        break missingId;
      }

      // The root is cast to FrameLayout here, so a root of another type throws ClassCastException
      // at this point rather than at the id checks.
      return new TicketsFragmentSendTicketsBinding((FrameLayout) rootView, ticketsTransferScroll, ticketsSendTicketsSelected, ticketsSendTicketsSectionLabel, ticketsSendTicketsSection, ticketsSendTicketsRowLabel, ticketsSendTicketsRow, ticketsSendTicketsSeatLabel, ticketsSendTicketsSeats, ticketsSendFirstName, ticketsSendFirstNameReset, ticketsSendFirstNameError, ticketsSendLastName, ticketsSendLastNameReset, ticketsSendLastNameError, ticketsTransferEmailNameLabel, ticketsSendCountryCode, ticketsSendMailOrMobile, ticketsSendEmailOrMobReset, ticketsSendEmailOrMobileError, ticketsSendUseEmailLink, ticketsSendUseMobileLink, ticketsSendNote);
    }
    // getResourceName maps the integer in id back to its resource name, so the message says which
    // view the layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
