/*
 * Holds typed references to the collapsing header: two hero images, a title and a view behind the
 * title, all found under the collapsing toolbar that forms the root. bind performs the four
 * lookups in order and, on the first miss, breaks out and throws naming that id. The toolbar
 * itself needs no lookup.
 */
package com.dranotix.prepurchase.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.dranotix.prepurchase.R;
import com.google.android.material.appbar.CollapsingToolbarLayout;

/**
 * View binding of prepurchase_collapsing_hero, written as the view-binding generator would have made it; the root is the collapsing toolbar.
 */
public final class PrepurchaseCollapsingHeroBinding implements ViewBinding {
  @NonNull
  private final CollapsingToolbarLayout rootView;

  /**
   * The very same object as the private root view, exposed under a field name.
   */
  @NonNull
  public final CollapsingToolbarLayout collapsingToolbar;

  @NonNull
  public final ImageView ivIgniteHeroImage;

  @NonNull
  public final ImageView ivIgniteHeroImageBlur;

  @NonNull
  public final TextView tvHeroTitle;

  @NonNull
  public final View vTitleBackground;

  private PrepurchaseCollapsingHeroBinding(@NonNull CollapsingToolbarLayout rootView,
      @NonNull CollapsingToolbarLayout collapsingToolbar,
      @NonNull ImageView ivIgniteHeroImage,
      @NonNull ImageView ivIgniteHeroImageBlur,
      @NonNull TextView tvHeroTitle,
      @NonNull View vTitleBackground) {
    this.rootView = rootView;
    this.collapsingToolbar = collapsingToolbar;
    this.ivIgniteHeroImage = ivIgniteHeroImage;
    this.ivIgniteHeroImageBlur = ivIgniteHeroImageBlur;
    this.tvHeroTitle = tvHeroTitle;
    this.vTitleBackground = vTitleBackground;
  }

  @Override
  @NonNull
  public CollapsingToolbarLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PrepurchaseCollapsingHeroBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so no parent layout params are applied and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PrepurchaseCollapsingHeroBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so inflate returns the header root; adding it to the parent happens
    // afterwards and requires parent to be non-null.
    View root = inflater.inflate(R.layout.prepurchase_collapsing_hero, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PrepurchaseCollapsingHeroBinding bind(@NonNull View rootView) {
    // The first view that cannot be found is reported by its resource name.
    int id;
    missingId: {
      // This cast comes before any lookup: a root that is not a CollapsingToolbarLayout fails here
      // with a ClassCastException instead of the missing-view exception.
      CollapsingToolbarLayout collapsingToolbar = (CollapsingToolbarLayout) rootView;
      id = R.id.iv_ignite_hero_image;
      ImageView ivIgniteHeroImage = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivIgniteHeroImage == null) {
        break missingId;
      }
      id = R.id.iv_ignite_hero_image_blur;
      ImageView ivIgniteHeroImageBlur = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivIgniteHeroImageBlur == null) {
        break missingId;
      }
      id = R.id.tv_hero_title;
      TextView tvHeroTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvHeroTitle == null) {
        break missingId;
      }
      id = R.id.v_title_background;
      // Looked up as a plain View, so any view class with this id is accepted.
      View vTitleBackground = ViewBindings.findChildViewById(rootView, id);
      if (vTitleBackground == null) {
        break missingId;
      }

      return new PrepurchaseCollapsingHeroBinding((CollapsingToolbarLayout) rootView, collapsingToolbar, ivIgniteHeroImage, ivIgniteHeroImageBlur, tvHeroTitle, vTitleBackground);
    }
    // The id from the last assignment before the break names the missing view. For example, a
    // layout without tv_hero_title reports that id, since both image lookups passed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
