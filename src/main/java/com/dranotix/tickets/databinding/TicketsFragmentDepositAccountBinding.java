/*
 * Holds typed references to the views of the deposit account layout, whose root is a
 * NestedScrollView. Both inflate overloads inflate that layout and delegate to bind, which finds
 * seven views by id in field-name order, casts each one and passes them to the private
 * constructor. A missing view stops bind at once with a NullPointerException that names the first
 * id not found, so an instance is never built with a null field.
 */
package com.dranotix.tickets.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;

import com.dranotix.tickets.R;

import androidx.viewbinding.ViewBindings;

/**
 * Immutable after construction; callers reach the views through the public final fields and reach
 * the root through getRoot.
 */
public final class TicketsFragmentDepositAccountBinding implements ViewBinding {
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final AppCompatButton ticketsBtnAddBankAccount;

  @NonNull
  public final AppCompatButton ticketsBtnAddDebitCard;

  @NonNull
  public final LinearLayout ticketsFlCurrentDepositAccount;

  @NonNull
  public final AppCompatTextView ticketsTvAccountDescription;

  @NonNull
  public final AppCompatTextView ticketsTvAddAccountTitle;

  @NonNull
  public final AppCompatTextView ticketsTvCurrentDepositAccountLastDigits;

  @NonNull
  public final AppCompatTextView ticketsTvCurrentDepositAccountName;

  /**
   * Private, so every instance comes from bind after each view has been checked for null.
   */
  private TicketsFragmentDepositAccountBinding(@NonNull NestedScrollView rootView,
      @NonNull AppCompatButton ticketsBtnAddBankAccount,
      @NonNull AppCompatButton ticketsBtnAddDebitCard,
      @NonNull LinearLayout ticketsFlCurrentDepositAccount,
      @NonNull AppCompatTextView ticketsTvAccountDescription,
      @NonNull AppCompatTextView ticketsTvAddAccountTitle,
      @NonNull AppCompatTextView ticketsTvCurrentDepositAccountLastDigits,
      @NonNull AppCompatTextView ticketsTvCurrentDepositAccountName) {
    this.rootView = rootView;
    this.ticketsBtnAddBankAccount = ticketsBtnAddBankAccount;
    this.ticketsBtnAddDebitCard = ticketsBtnAddDebitCard;
    this.ticketsFlCurrentDepositAccount = ticketsFlCurrentDepositAccount;
    this.ticketsTvAccountDescription = ticketsTvAccountDescription;
    this.ticketsTvAddAccountTitle = ticketsTvAddAccountTitle;
    this.ticketsTvCurrentDepositAccountLastDigits = ticketsTvCurrentDepositAccountLastDigits;
    this.ticketsTvCurrentDepositAccountName = ticketsTvCurrentDepositAccountName;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static TicketsFragmentDepositAccountBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent means no container to resolve the root's layout params against, and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TicketsFragmentDepositAccountBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated against parent for its layout params but never attached by the inflater, so root
    // stays the layout's top view for bind to search.
    View root = inflater.inflate(R.layout.tickets_fragment_deposit_account, parent, false);
    // attachToParent true with a null parent makes addView throw a NullPointerException before
    // bind runs.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Accepts a root that is already inflated; the lookups below run in a fixed order, and only the
   * first failure is reported even if more views are absent.
   */
  @NonNull
  public static TicketsFragmentDepositAccountBinding bind(@NonNull View rootView) {
    // Each lookup keeps its id so that a missing view can be named in the exception.
    int id;
    // A break from any check leaves this block and skips the return, so the code after the block
    // runs only for a missing view, with id holding the failed lookup.
    missingId: {
      id = R.id.tickets_btn_add_bank_account;
      // The cast throws ClassCastException if the view found under this id is not an
      // AppCompatButton in the layout.
      AppCompatButton ticketsBtnAddBankAccount = (AppCompatButton) ViewBindings.findChildViewById(rootView, id);
      if (ticketsBtnAddBankAccount == null) {
        break missingId;
      }

      id = R.id.tickets_btn_add_debit_card;
      AppCompatButton ticketsBtnAddDebitCard = (AppCompatButton) ViewBindings.findChildViewById(rootView, id);
      if (ticketsBtnAddDebitCard == null) {
        break missingId;
      }

      id = R.id.tickets_fl_current_deposit_account;
      LinearLayout ticketsFlCurrentDepositAccount = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (ticketsFlCurrentDepositAccount == null) {
        break missingId;
      }

      id = R.id.tickets_tv_account_description;
      AppCompatTextView ticketsTvAccountDescription = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (ticketsTvAccountDescription == null) {
        break missingId;
      }

      id = R.id.tickets_tv_add_account_title;
      AppCompatTextView ticketsTvAddAccountTitle = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (ticketsTvAddAccountTitle == null) {
        break missingId;
      }

      id = R.id.tickets_tv_current_deposit_account_last_digits;
      AppCompatTextView ticketsTvCurrentDepositAccountLastDigits = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (ticketsTvCurrentDepositAccountLastDigits == null) {
        break missingId;
      }

      id = R.id.tickets_tv_current_deposit_account_name;
      AppCompatTextView ticketsTvCurrentDepositAccountName = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (ticketsTvCurrentDepositAccountName == null) {
        break missingId;
      }

      // Reached only when all seven lookups returned views; the root cast throws
      // ClassCastException if bind was given a view that is not a NestedScrollView.
      return new TicketsFragmentDepositAccountBinding((NestedScrollView) rootView,
          ticketsBtnAddBankAccount, ticketsBtnAddDebitCard, ticketsFlCurrentDepositAccount,
          ticketsTvAccountDescription, ticketsTvAddAccountTitle,
          ticketsTvCurrentDepositAccountLastDigits, ticketsTvCurrentDepositAccountName);
    }
    // getResourceName turns the numeric id into its package:type/entry name so the message says
    // which view is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
