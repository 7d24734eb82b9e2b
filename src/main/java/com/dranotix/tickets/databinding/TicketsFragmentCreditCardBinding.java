/*
 * Holds typed references to the views of the credit card form layout, whose root is a
 * NestedScrollView. Callers get an instance from either inflate overload or from bind on a root
 * that is already inflated, and both inflate paths end in bind. bind looks up sixteen views by id,
 * casts each one to its declared type and passes them all to the private constructor. If any
 * lookup finds nothing, bind stops at that view and throws a NullPointerException that names its
 * resource, so a binding that is returned has every field filled.
 */
package com.dranotix.tickets.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatSpinner;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.textfield.TextInputEditText;
import com.dranotix.tickets.R;

import androidx.viewbinding.ViewBindings;

/**
 * Instances are immutable once built: every view field is final and set once by the private
 * constructor, and callers read the public fields directly rather than through getters.
 */
public final class TicketsFragmentCreditCardBinding implements ViewBinding {
  /**
   * Root of the inflated layout, returned by getRoot; bind casts the view it receives to this
   * type, so passing a view of any other class fails with ClassCastException when the binding is
   * built.
   */
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final AppCompatButton ticketsBtnAddAccount;

  @NonNull
  public final AppCompatImageButton ticketsBtnCardPhoto;

  @NonNull
  public final LinearLayout ticketsLlCardExpiration;

  @NonNull
  public final RelativeLayout ticketsRlCardNumber;

  @NonNull
  public final AppCompatSpinner ticketsSpnCountry;

  @NonNull
  public final AppCompatSpinner ticketsSpnState;

  @NonNull
  public final TextInputEditText ticketsTietAddressTwo;

  @NonNull
  public final TextInputEditText ticketsTietCardNumber;

  @NonNull
  public final TextInputEditText ticketsTietCardholderName;

  @NonNull
  public final TextInputEditText ticketsTietCity;

  @NonNull
  public final TextInputEditText ticketsTietMonthYear;

  @NonNull
  public final TextInputEditText ticketsTietPhone;

  @NonNull
  public final TextInputEditText ticketsTietPostcode;

  @NonNull
  public final TextInputEditText ticketsTietStreetAddress;

  @NonNull
  public final AppCompatTextView ticketsTvBillingInformation;

  @NonNull
  public final AppCompatTextView ticketsTvCardDetailTitle;

  /**
   * Private, so the only way to build an instance is through bind, which has already checked each
   * argument for null; the constructor only stores the arguments.
   */
  private TicketsFragmentCreditCardBinding(@NonNull NestedScrollView rootView,
      @NonNull AppCompatButton ticketsBtnAddAccount,
      @NonNull AppCompatImageButton ticketsBtnCardPhoto,
      @NonNull LinearLayout ticketsLlCardExpiration,
      @NonNull RelativeLayout ticketsRlCardNumber, @NonNull AppCompatSpinner ticketsSpnCountry,
      @NonNull AppCompatSpinner ticketsSpnState, @NonNull TextInputEditText ticketsTietAddressTwo,
      @NonNull TextInputEditText ticketsTietCardNumber,
      @NonNull TextInputEditText ticketsTietCardholderName,
      @NonNull TextInputEditText ticketsTietCity, @NonNull TextInputEditText ticketsTietMonthYear,
      @NonNull TextInputEditText ticketsTietPhone,
      @NonNull TextInputEditText ticketsTietPostcode,
      @NonNull TextInputEditText ticketsTietStreetAddress,
      @NonNull AppCompatTextView ticketsTvBillingInformation,
      @NonNull AppCompatTextView ticketsTvCardDetailTitle) {
    this.rootView = rootView;
    this.ticketsBtnAddAccount = ticketsBtnAddAccount;
    this.ticketsBtnCardPhoto = ticketsBtnCardPhoto;
    this.ticketsLlCardExpiration = ticketsLlCardExpiration;
    this.ticketsRlCardNumber = ticketsRlCardNumber;
    this.ticketsSpnCountry = ticketsSpnCountry;
    this.ticketsSpnState = ticketsSpnState;
    this.ticketsTietAddressTwo = ticketsTietAddressTwo;
    this.ticketsTietCardNumber = ticketsTietCardNumber;
    this.ticketsTietCardholderName = ticketsTietCardholderName;
    this.ticketsTietCity = ticketsTietCity;
    this.ticketsTietMonthYear = ticketsTietMonthYear;
    this.ticketsTietPhone = ticketsTietPhone;
    this.ticketsTietPostcode = ticketsTietPostcode;
    this.ticketsTietStreetAddress = ticketsTietStreetAddress;
    this.ticketsTvBillingInformation = ticketsTvBillingInformation;
    this.ticketsTvCardDetailTitle = ticketsTvCardDetailTitle;
  }

  /**
   * Returns the same root object on every call, typed as NestedScrollView so callers need no cast
   * when they place it on screen.
   */
  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  /**
   * With no parent, the root's layout_* attributes have nothing to be resolved against, and the
   * root is not attached anywhere.
   */
  @NonNull
  public static TicketsFragmentCreditCardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Precondition: when attachToParent is true, parent must be non-null, or parent.addView throws a
   * NullPointerException.
   */
  @NonNull
  public static TicketsFragmentCreditCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets the inflater build layout params for that container, but attach stays
    // false because with true the inflater returns the parent rather than the new root, and bind
    // would then search the wrong view.
    View root = inflater.inflate(R.layout.tickets_fragment_credit_card, parent, false);
    // The root is attached by hand after inflation, so root keeps pointing at the layout's own top
    // view.
    if (attachToParent) {
      parent.addView(root);
    }
    // The root has already been added to parent at this point, so if bind throws for a missing
    // view, parent still holds the new root.
    return bind(root);
  }

  /**
   * Works on any root inflated from this layout, such as a fragment's existing view; lookups run
   * in field-name order, and the first lookup that returns null ends the search.
   */
  @NonNull
  public static TicketsFragmentCreditCardBinding bind(@NonNull View rootView) {
    // Each lookup keeps its id so that a missing view can be named in the exception.
    int id;
    // Labelled block: each break jumps past the return to the throw below, so that code runs only
    // when a view is missing, and at that point id still holds the id whose lookup failed.
    missingId: {
      id = R.id.tickets_btn_add_account;
      // findChildViewById searches the root's descendants, not the root itself; the cast throws
      // ClassCastException if the view with this id has a different class in the layout.
      AppCompatButton ticketsBtnAddAccount = (AppCompatButton) ViewBindings.findChildViewById(rootView, id);
      if (ticketsBtnAddAccount == null) {
        break missingId;
      }

      id = R.id.tickets_btn_card_photo;
      AppCompatImageButton ticketsBtnCardPhoto = (AppCompatImageButton) ViewBindings.findChildViewById(rootView, id);
      if (ticketsBtnCardPhoto == null) {
        break missingId;
      }

      id = R.id.tickets_ll_card_expiration;
      LinearLayout ticketsLlCardExpiration = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (ticketsLlCardExpiration == null) {
        break missingId;
      }

      id = R.id.tickets_rl_card_number;
      RelativeLayout ticketsRlCardNumber = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (ticketsRlCardNumber == null) {
        break missingId;
      }

      id = R.id.tickets_spn_country;
      AppCompatSpinner ticketsSpnCountry = (AppCompatSpinner) ViewBindings.findChildViewById(rootView, id);
      if (ticketsSpnCountry == null) {
        break missingId;
      }

      id = R.id.tickets_spn_state;
      AppCompatSpinner ticketsSpnState = (AppCompatSpinner) ViewBindings.findChildViewById(rootView, id);
      if (ticketsSpnState == null) {
        break missingId;
      }

      id = R.id.tickets_tiet_address_two;
      TextInputEditText ticketsTietAddressTwo = (TextInputEditText) ViewBindings.findChildViewById(rootView, id);
      if (ticketsTietAddressTwo == null) {
        break missingId;
      }

      id = R.id.tickets_tiet_card_number;
      TextInputEditText ticketsTietCardNumber = (TextInputEditText) ViewBindings.findChildViewById(rootView, id);
      if (ticketsTietCardNumber == null) {
        break missingId;
      }

      id = R.id.tickets_tiet_cardholder_name;
      TextInputEditText ticketsTietCardholderName = (TextInputEditText) ViewBindings.findChildViewById(rootView, id);
      if (ticketsTietCardholderName == null) {
        break missingId;
      }

      id = R.id.tickets_tiet_city;
      TextInputEditText ticketsTietCity = (TextInputEditText) ViewBindings.findChildViewById(rootView, id);
      if (ticketsTietCity == null) {
        break missingId;
      }

      id = R.id.tickets_tiet_month_year;
      TextInputEditText ticketsTietMonthYear = (TextInputEditText) ViewBindings.findChildViewById(rootView, id);
      if (ticketsTietMonthYear == null) {
        break missingId;
      }

      id = R.id.tickets_tiet_phone;
      TextInputEditText ticketsTietPhone = (TextInputEditText) ViewBindings.findChildViewById(rootView, id);
      if (ticketsTietPhone == null) {
        break missingId;
      }

      id = R.id.tickets_tiet_postcode;
      TextInputEditText ticketsTietPostcode = (TextInputEditText) ViewBindings.findChildViewById(rootView, id);
      if (ticketsTietPostcode == null) {
        break missingId;
      }

      id = R.id.tickets_tiet_street_address;
      TextInputEditText ticketsTietStreetAddress = (TextInputEditText) ViewBindings.findChildViewById(rootView, id);
      if (ticketsTietStreetAddress == null) {
        break missingId;
      }

      id = R.id.tickets_tv_billing_information;
      AppCompatTextView ticketsTvBillingInformation = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (ticketsTvBillingInformation == null) {
        break missingId;
      }

      id = R.id.tickets_tv_card_detail_title;
      AppCompatTextView ticketsTvCardDetailTitle = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (ticketsTvCardDetailTitle == null) {
        break missingId;
      }

      // Reached only after all sixteen lookups have succeeded; the root cast here is the one place
      // the root's own type is checked.
      return new TicketsFragmentCreditCardBinding((NestedScrollView) rootView, ticketsBtnAddAccount,
          ticketsBtnCardPhoto, ticketsLlCardExpiration, ticketsRlCardNumber, ticketsSpnCountry,
          ticketsSpnState, ticketsTietAddressTwo, ticketsTietCardNumber, ticketsTietCardholderName,
          ticketsTietCity, ticketsTietMonthYear, ticketsTietPhone, ticketsTietPostcode,
          ticketsTietStreetAddress, ticketsTvBillingInformation, ticketsTvCardDetailTitle);
    }
    // Only the first missing view is reported: if tickets_spn_state and tickets_tiet_city were
    // both absent, the search stops at tickets_spn_state, and the message ends with that
    // resource's full name in package:type/entry form.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing rather than returning null means a binding is never handed back with a field left
    // unset.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
