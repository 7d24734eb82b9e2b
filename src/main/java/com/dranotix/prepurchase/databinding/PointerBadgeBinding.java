/*
 * Binds the pointer badge layout: a ConstraintLayout root, exposed both as the root and as
 * bottomSheet, containing a text view and a background view. Either inflate overload ends in bind,
 * which resolves the two children in order and throws with the name of the first one missing.
 */
package com.dranotix.prepurchase.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.dranotix.prepurchase.R;

import androidx.viewbinding.ViewBindings;

public final class PointerBadgeBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout bottomSheet;

  @NonNull
  public final TextView tvBadgeText;

  @NonNull
  public final View vBadgeBackground;

  private PointerBadgeBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout bottomSheet, @NonNull TextView tvBadgeText,
      @NonNull View vBadgeBackground) {
    this.rootView = rootView;
    this.bottomSheet = bottomSheet;
    this.tvBadgeText = tvBadgeText;
    this.vBadgeBackground = vBadgeBackground;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PointerBadgeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PointerBadgeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against the parent without attaching gives the root the parent's layout params,
    // and addView then attaches it only when asked.
    View root = inflater.inflate(R.layout.pointer_badge, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PointerBadgeBinding bind(@NonNull View rootView) {
    // The first child view that cannot be found is reported by its resource name.
    int id;
    missingId: {
      // bottomSheet is not looked up by id because it is the root itself, so it can never be
      // missing; the cast fails if the root is not a ConstraintLayout.
      ConstraintLayout bottomSheet = (ConstraintLayout) rootView;

      id = R.id.tv_badge_text;
      TextView tvBadgeText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvBadgeText == null) {
        break missingId;
      }

      id = R.id.v_badge_background;
      View vBadgeBackground = ViewBindings.findChildViewById(rootView, id);
      if (vBadgeBackground == null) {
        break missingId;
      }

      return new PointerBadgeBinding((ConstraintLayout) rootView, bottomSheet, tvBadgeText,
          vBadgeBackground);
    }
    // This is reached only through a break, with id left at the failed lookup; if tv_badge_text is
    // absent, the message names that id and v_badge_background is never searched.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
