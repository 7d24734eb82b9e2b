/*
 * Binds the secure_entry_view layout's eight child views to typed fields. inflate requires a
 * parent, inflates the layout into it, and then binds against that parent. bind looks up each
 * child by ID in a fixed order. It returns a binding only if all eight are found, and otherwise
 * throws NullPointerException naming the resource of the first missing ID.
 */
package com.dranotix.presence.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dranotix.presence.Pdf417View;
import com.dranotix.presence.QrCodeView;
import com.dranotix.presence.R;

import androidx.viewbinding.ViewBindings;

public final class SecureEntryViewBinding {
  /**
   * The parent given to inflate, or whatever view was given to bind; the layout's children are
   * looked up beneath it.
   */
  private final View rootView;

  public final FrameLayout errorImageFrameLayout;

  public final ImageView errorImageView;

  public final LinearLayout errorLinearLayout;

  public final TextView errorTextView;

  public final ImageView loadingView;

  public final Pdf417View pdf417View;

  public final QrCodeView qrImageView;

  public final ImageButton refreshView;

  private SecureEntryViewBinding(View rootView, FrameLayout errorImageFrameLayout,
      ImageView errorImageView, LinearLayout errorLinearLayout,
      TextView errorTextView, ImageView loadingView,
      Pdf417View pdf417View, QrCodeView qrImageView,
      ImageButton refreshView) {
    this.rootView = rootView;
    this.errorImageFrameLayout = errorImageFrameLayout;
    this.errorImageView = errorImageView;
    this.errorLinearLayout = errorLinearLayout;
    this.errorTextView = errorTextView;
    this.loadingView = loadingView;
    this.pdf417View = pdf417View;
    this.qrImageView = qrImageView;
    this.refreshView = refreshView;
  }

  public View getRoot() {
    return rootView;
  }

  public static SecureEntryViewBinding inflate(LayoutInflater inflater,
      ViewGroup parent) {
    // The layout is attached straight into the parent, so inflating without one is rejected with
    // an exception naming "parent".
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // Attaching to the parent and binding on the parent makes the parent the binding's root.
    inflater.inflate(R.layout.secure_entry_view, parent);
    return bind(parent);
  }

  public static SecureEntryViewBinding bind(View rootView) {
    // Holds the ID currently being looked up, so the failure path can report which view was
    // missing.
    int id;
    // Any null lookup breaks out of this block to the exception below; only when all lookups
    // succeed is the return reached.
    missingId: {
      id = R.id.errorImageFrameLayout;
      FrameLayout errorImageFrameLayout = ViewBindings.findChildViewById(rootView, id);
      if (errorImageFrameLayout == null) {
        break missingId;
      }

      id = R.id.errorImageView;
      ImageView errorImageView = ViewBindings.findChildViewById(rootView, id);
      if (errorImageView == null) {
        break missingId;
      }

      id = R.id.errorLinearLayout;
      LinearLayout errorLinearLayout = ViewBindings.findChildViewById(rootView, id);
      if (errorLinearLayout == null) {
        break missingId;
      }

      id = R.id.errorTextView;
      TextView errorTextView = ViewBindings.findChildViewById(rootView, id);
      if (errorTextView == null) {
        break missingId;
      }

      id = R.id.loadingView;
      ImageView loadingView = ViewBindings.findChildViewById(rootView, id);
      if (loadingView == null) {
        break missingId;
      }

      id = R.id.pdf417View;
      Pdf417View pdf417View = ViewBindings.findChildViewById(rootView, id);
      if (pdf417View == null) {
        break missingId;
      }

      id = R.id.qrImageView;
      QrCodeView qrImageView = ViewBindings.findChildViewById(rootView, id);
      if (qrImageView == null) {
        break missingId;
      }

      id = R.id.refreshView;
      ImageButton refreshView = ViewBindings.findChildViewById(rootView, id);
      if (refreshView == null) {
        break missingId;
      }

      return new SecureEntryViewBinding(rootView, errorImageFrameLayout, errorImageView,
          errorLinearLayout, errorTextView, loadingView, pdf417View, qrImageView, refreshView);
    }
    // Turns the numeric ID into its resource name for the error message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
