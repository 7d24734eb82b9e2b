/*
 * Holds typed references to the country picker header: selector and logo images, an inner
 * LinearLayout, the included pointer badge and the title text, all under a ConstraintLayout root.
 * bind looks them up in that order, binding the pointer badge include at once, and throws naming
 * the first id that cannot be found.
 */
package com.dranotix.prepurchase.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.dranotix.prepurchase.R;

/**
 * View binding of prepurchase_country_picker, written as the view-binding generator would have made it.
 */
public final class PrepurchaseCountryPickerBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivCountrySelector;

  @NonNull
  public final ImageView ivTmLogo;

  @NonNull
  public final LinearLayout layout;

  /**
   * Binding of the included pointer badge; its own views come through this nested binding.
   */
  @NonNull
  public final PointerBadgeBinding pointerLayout;

  @NonNull
  public final TextView toolbarTitle;

  private PrepurchaseCountryPickerBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivCountrySelector,
      @NonNull ImageView ivTmLogo,
      @NonNull LinearLayout layout,
      @NonNull PointerBadgeBinding pointerLayout,
      @NonNull TextView toolbarTitle) {
    this.rootView = rootView;
    this.ivCountrySelector = ivCountrySelector;
    this.ivTmLogo = ivTmLogo;
    this.layout = layout;
    this.pointerLayout = pointerLayout;
    this.toolbarTitle = toolbarTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PrepurchaseCountryPickerBinding inflate(@NonNull LayoutInflater inflater) {
    // Null parent: no layout params from a parent, and no attach.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PrepurchaseCountryPickerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so bind gets the picker root; the manual attach afterwards needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.prepurchase_country_picker, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PrepurchaseCountryPickerBinding bind(@NonNull View rootView) {
    // The first view that cannot be found is reported by its resource name.
    int id;
    // Each lookup first stores its id, so breaking out leaves the missing view's id for the
    // exception below.
    missingId: {
      id = R.id.iv_country_selector;
      ImageView ivCountrySelector = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivCountrySelector == null) {
        break missingId;
      }
      id = R.id.iv_tm_logo;
      ImageView ivTmLogo = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivTmLogo == null) {
        break missingId;
      }
      id = R.id.layout;
      // The view with id layout has to be a LinearLayout, or this cast throws a
      // ClassCastException.
      LinearLayout layout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (layout == null) {
        break missingId;
      }
      id = R.id.pointer_layout;
      View pointerLayoutView = ViewBindings.findChildViewById(rootView, id);
      if (pointerLayoutView == null) {
        break missingId;
      }
      // The badge's bind runs before the title lookup, so a view missing in the badge is reported
      // ahead of a missing toolbar_title.
      PointerBadgeBinding pointerLayoutBinding = PointerBadgeBinding.bind(pointerLayoutView);
      id = R.id.toolbar_title;
      TextView toolbarTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (toolbarTitle == null) {
        break missingId;
      }

      // The root cast is the last step, so a root of another class fails only after every child
      // was found.
      return new PrepurchaseCountryPickerBinding((ConstraintLayout) rootView, ivCountrySelector, ivTmLogo, layout, pointerLayoutBinding, toolbarTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
