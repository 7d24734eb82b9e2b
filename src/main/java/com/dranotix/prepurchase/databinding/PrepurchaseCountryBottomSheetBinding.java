/*
 * Wraps the country bottom sheet layout, whose root view is itself the sheet; no child views are
 * looked up, so binding cannot fail for a missing view.
 */
package com.dranotix.prepurchase.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import com.dranotix.prepurchase.R;

/**
 * View binding of prepurchase_country_bottom_sheet; the root is the bottom sheet itself.
 */
public final class PrepurchaseCountryBottomSheetBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Same object as the private root, exposed as bottomSheet.
   */
  @NonNull
  public final ConstraintLayout bottomSheet;

  private PrepurchaseCountryBottomSheetBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout bottomSheet) {
    this.rootView = rootView;
    this.bottomSheet = bottomSheet;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PrepurchaseCountryBottomSheetBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PrepurchaseCountryBottomSheetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so the sheet root is what bind receives; attachToParent true needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.prepurchase_country_bottom_sheet, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PrepurchaseCountryBottomSheetBinding bind(@NonNull View rootView) {
    // Despite the annotation, a null root is checked explicitly and throws a NullPointerException
    // naming the parameter.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }
    // The root must be a ConstraintLayout or this cast throws.
    ConstraintLayout bottomSheet = (ConstraintLayout) rootView;
    return new PrepurchaseCountryBottomSheetBinding((ConstraintLayout) rootView, bottomSheet);
  }
}
