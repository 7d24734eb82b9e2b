/*
 * Wraps the header layout, which holds a plain view and a logo image inside a ConstraintLayout
 * root, and gives typed access to both children. Both inflate overloads end in bind, which looks
 * up each child by id in turn and either builds the holder or throws with the name of the first id
 * it could not find.
 */
package com.dranotix.prepurchase.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.dranotix.prepurchase.R;

import androidx.viewbinding.ViewBindings;

public final class IccpHomepageHeaderBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final View iccpHomePageHeaderView;

  @NonNull
  public final ImageView ivTmLogo;

  private IccpHomepageHeaderBinding(@NonNull ConstraintLayout rootView,
      @NonNull View iccpHomePageHeaderView, @NonNull ImageView ivTmLogo) {
    this.rootView = rootView;
    this.iccpHomePageHeaderView = iccpHomePageHeaderView;
    this.ivTmLogo = ivTmLogo;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static IccpHomepageHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IccpHomepageHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against the parent without attaching lets the parent supply layout params, while
    // attaching happens separately so that bind always gets the layout's own root.
    View root = inflater.inflate(R.layout.iccp_homepage_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IccpHomepageHeaderBinding bind(@NonNull View rootView) {
    // The first child view that cannot be found is reported by its resource name.
    int id;
    // The labeled block lets each failed lookup jump to the shared error path with id still
    // holding the missing id; if iv_tm_logo is absent, for example, id equals R.id.iv_tm_logo and
    // the message ends with that resource name.
    missingId: {
      id = R.id.iccp_home_page_header_view;
      View iccpHomePageHeaderView = ViewBindings.findChildViewById(rootView, id);
      if (iccpHomePageHeaderView == null) {
        break missingId;
      }

      id = R.id.iv_tm_logo;
      ImageView ivTmLogo = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivTmLogo == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout, or this cast throws.
      return new IccpHomepageHeaderBinding((ConstraintLayout) rootView, iccpHomePageHeaderView,
          ivTmLogo);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
