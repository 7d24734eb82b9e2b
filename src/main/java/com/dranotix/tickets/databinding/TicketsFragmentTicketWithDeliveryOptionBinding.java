/*
 * Binds the sixteen child views of a ticket's barcode page under a FrameLayout root: title bars,
 * section, row and seat values, admission and seat-type labels, barcode containers, seat data,
 * customer reference and a progress bar. Callers get an instance from either inflate overload or
 * from bind on an inflated view. Each lookup either succeeds or ends the whole bind with an
 * exception naming that view's ID. A built binding therefore always holds every view, and the
 * fields are final, so the references never change after construction.
 */
package com.dranotix.tickets.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.dranotix.tickets.R;

/**
 * View binding of tickets_fragment_ticket_with_delivery_option: a ticket's barcode page: heading, section/row/seat, the barcode area, seat data and customer reference.
 */
public final class TicketsFragmentTicketWithDeliveryOptionBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView ticketsTvVipText;

  @NonNull
  public final LinearLayout ticketsClTicketInfoWrapper;

  @NonNull
  public final TextView ticketsTitleLeftBar;

  @NonNull
  public final TextView ticketsTitleCenterBar;

  @NonNull
  public final TextView ticketsTitleRightBar;

  @NonNull
  public final TextView ticketsTvValueSectionBarcode;

  @NonNull
  public final TextView ticketsTvValueRowBarcode;

  @NonNull
  public final TextView ticketsTvValueSeatBarcode;

  @NonNull
  public final TextView ticketsGeneralAdmissionLabel;

  @NonNull
  public final TextView ticketsTvSeatType;

  @NonNull
  public final LinearLayout ticketsClBarcode;

  @NonNull
  public final TextView ticketsTvTicketBarcodeGate;

  @NonNull
  public final FrameLayout ticketsFlBarcodeWrapper;

  @NonNull
  public final LinearLayout ticketsSeatData;

  @NonNull
  public final TextView ticketsTvCustomerReferenceNumber;

  @NonNull
  public final ProgressBar ticketsProgressBar;

  /**
   * Private, so bind is the only way to create an instance, and bind calls it only once every
   * lookup has returned a non-null view.
   */
  private TicketsFragmentTicketWithDeliveryOptionBinding(@NonNull FrameLayout rootView, @NonNull TextView ticketsTvVipText, @NonNull LinearLayout ticketsClTicketInfoWrapper, @NonNull TextView ticketsTitleLeftBar, @NonNull TextView ticketsTitleCenterBar, @NonNull TextView ticketsTitleRightBar, @NonNull TextView ticketsTvValueSectionBarcode, @NonNull TextView ticketsTvValueRowBarcode, @NonNull TextView ticketsTvValueSeatBarcode, @NonNull TextView ticketsGeneralAdmissionLabel, @NonNull TextView ticketsTvSeatType, @NonNull LinearLayout ticketsClBarcode, @NonNull TextView ticketsTvTicketBarcodeGate, @NonNull FrameLayout ticketsFlBarcodeWrapper, @NonNull LinearLayout ticketsSeatData, @NonNull TextView ticketsTvCustomerReferenceNumber, @NonNull ProgressBar ticketsProgressBar) {
    this.rootView = rootView;
    this.ticketsTvVipText = ticketsTvVipText;
    this.ticketsClTicketInfoWrapper = ticketsClTicketInfoWrapper;
    this.ticketsTitleLeftBar = ticketsTitleLeftBar;
    this.ticketsTitleCenterBar = ticketsTitleCenterBar;
    this.ticketsTitleRightBar = ticketsTitleRightBar;
    this.ticketsTvValueSectionBarcode = ticketsTvValueSectionBarcode;
    this.ticketsTvValueRowBarcode = ticketsTvValueRowBarcode;
    this.ticketsTvValueSeatBarcode = ticketsTvValueSeatBarcode;
    this.ticketsGeneralAdmissionLabel = ticketsGeneralAdmissionLabel;
    this.ticketsTvSeatType = ticketsTvSeatType;
    this.ticketsClBarcode = ticketsClBarcode;
    this.ticketsTvTicketBarcodeGate = ticketsTvTicketBarcodeGate;
    this.ticketsFlBarcodeWrapper = ticketsFlBarcodeWrapper;
    this.ticketsSeatData = ticketsSeatData;
    this.ticketsTvCustomerReferenceNumber = ticketsTvCustomerReferenceNumber;
    this.ticketsProgressBar = ticketsProgressBar;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TicketsFragmentTicketWithDeliveryOptionBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no container; the root is neither attached nor given layout parameters from a
    // parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TicketsFragmentTicketWithDeliveryOptionBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Always inflated detached so the result is the FrameLayout root itself; when attachToParent
    // is true it is then added with addView, which needs a non-null parent.
    View root = inflater.inflate(R.layout.tickets_fragment_ticket_with_delivery_option, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TicketsFragmentTicketWithDeliveryOptionBinding bind(@NonNull View rootView) {
    int id;
    // Every lookup below sets id first, then breaks out of this block on null, so the code after
    // it always sees the ID that failed.
    missingId: {
      id = R.id.tickets_tv_vip_text;
      // findChildViewById is generic, so the declared local type decides the cast; if the layout
      // puts a different view class under this ID, a ClassCastException is thrown here instead of
      // the missing-view exception.
      TextView ticketsTvVipText = ViewBindings.findChildViewById(rootView, id);
      if (ticketsTvVipText == null) {
        break missingId;
      }

      id = R.id.tickets_cl_ticket_info_wrapper;
      // The ticket info wrapper is typed LinearLayout; changing it in the layout to another
      // ViewGroup subclass breaks this assignment.
      LinearLayout ticketsClTicketInfoWrapper = ViewBindings.findChildViewById(rootView, id);
      if (ticketsClTicketInfoWrapper == null) {
        break missingId;
      }

      id = R.id.tickets_title_left_bar;
      TextView ticketsTitleLeftBar = ViewBindings.findChildViewById(rootView, id);
      if (ticketsTitleLeftBar == null) {
        break missingId;
      }

      id = R.id.tickets_title_center_bar;
      TextView ticketsTitleCenterBar = ViewBindings.findChildViewById(rootView, id);
      if (ticketsTitleCenterBar == null) {
        break missingId;
      }

      id = R.id.tickets_title_right_bar;
      TextView ticketsTitleRightBar = ViewBindings.findChildViewById(rootView, id);
      if (ticketsTitleRightBar == null) {
        break missingId;
      }

      id = R.id.tickets_tv_value_section_barcode;
      TextView ticketsTvValueSectionBarcode = ViewBindings.findChildViewById(rootView, id);
      if (ticketsTvValueSectionBarcode == null) {
        break missingId;
      }

      id = R.id.tickets_tv_value_row_barcode;
      TextView ticketsTvValueRowBarcode = ViewBindings.findChildViewById(rootView, id);
      if (ticketsTvValueRowBarcode == null) {
        break missingId;
      }

      id = R.id.tickets_tv_value_seat_barcode;
      TextView ticketsTvValueSeatBarcode = ViewBindings.findChildViewById(rootView, id);
      if (ticketsTvValueSeatBarcode == null) {
        break missingId;
      }

      // The general admission label is required like every other view; a layout variant without it
      // cannot be bound by this class.
      id = R.id.tickets_general_admission_label;
      TextView ticketsGeneralAdmissionLabel = ViewBindings.findChildViewById(rootView, id);
      if (ticketsGeneralAdmissionLabel == null) {
        break missingId;
      }

      id = R.id.tickets_tv_seat_type;
      TextView ticketsTvSeatType = ViewBindings.findChildViewById(rootView, id);
      if (ticketsTvSeatType == null) {
        break missingId;
      }

      id = R.id.tickets_cl_barcode;
      LinearLayout ticketsClBarcode = ViewBindings.findChildViewById(rootView, id);
      if (ticketsClBarcode == null) {
        break missingId;
      }

      id = R.id.tickets_tv_ticket_barcode_gate;
      TextView ticketsTvTicketBarcodeGate = ViewBindings.findChildViewById(rootView, id);
      if (ticketsTvTicketBarcodeGate == null) {
        break missingId;
      }

      // The barcode wrapper is a FrameLayout nested inside the FrameLayout root; both types must
      // match the layout for bind to succeed.
      id = R.id.tickets_fl_barcode_wrapper;
      FrameLayout ticketsFlBarcodeWrapper = ViewBindings.findChildViewById(rootView, id);
      if (ticketsFlBarcodeWrapper == null) {
        break missingId;
      }

      id = R.id.tickets_seat_data;
      LinearLayout ticketsSeatData = ViewBindings.findChildViewById(rootView, id);
      if (ticketsSeatData == null) {
        break missingId;
      }

      id = R.id.tickets_tv_customer_reference_number;
      TextView ticketsTvCustomerReferenceNumber = ViewBindings.findChildViewById(rootView, id);
      if (ticketsTvCustomerReferenceNumber == null) {
        break missingId;
      }

      // Looked up last, so a missing progress bar is reported only when all fifteen earlier views
      // were found; if several are missing, the message always names the earliest one in this
      // order, such as tickets_tv_vip_text.
      id = R.id.tickets_progress_bar;
      ProgressBar ticketsProgressBar = ViewBindings.findChildViewById(rootView, id);
      if (ticketsProgressBar == null) {
        break missingId;
      }

      // Arguments follow the constructor's parameter order; many neighbours share the TextView
      // type, so swapping two of them would still compile yet bind the wrong fields.
      return new TicketsFragmentTicketWithDeliveryOptionBinding((FrameLayout) rootView, ticketsTvVipText, ticketsClTicketInfoWrapper, ticketsTitleLeftBar, ticketsTitleCenterBar, ticketsTitleRightBar, ticketsTvValueSectionBarcode, ticketsTvValueRowBarcode, ticketsTvValueSeatBarcode, ticketsGeneralAdmissionLabel, ticketsTvSeatType, ticketsClBarcode, ticketsTvTicketBarcodeGate, ticketsFlBarcodeWrapper, ticketsSeatData, ticketsTvCustomerReferenceNumber, ticketsProgressBar);
    }
    // Builds the message from the resource name of the failed ID, in package:type/entry form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
