/*
 * Binds the toolbar layout, whose root view is itself the Toolbar, so rootView and
 * toolbarPrepurchase refer to the same object. Inflation hands the inflated root to bind, which
 * only checks it for null and casts it.
 */
package com.dranotix.prepurchase.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;

import com.dranotix.prepurchase.R;

public final class PrepurchaseToolbarBinding implements ViewBinding {
  @NonNull
  private final Toolbar rootView;

  @NonNull
  public final Toolbar toolbarPrepurchase;

  private PrepurchaseToolbarBinding(@NonNull Toolbar rootView,
      @NonNull Toolbar toolbarPrepurchase) {
    this.rootView = rootView;
    this.toolbarPrepurchase = toolbarPrepurchase;
  }

  @Override
  @NonNull
  public Toolbar getRoot() {
    return rootView;
  }

  @NonNull
  public static PrepurchaseToolbarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PrepurchaseToolbarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params during inflation, and attaching happens separately and
    // only when asked.
    View root = inflater.inflate(R.layout.prepurchase_toolbar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PrepurchaseToolbarBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Throws ClassCastException if the layout root is not an androidx Toolbar.
    Toolbar toolbarPrepurchase = (Toolbar) rootView;

    return new PrepurchaseToolbarBinding((Toolbar) rootView, toolbarPrepurchase);
  }
}
