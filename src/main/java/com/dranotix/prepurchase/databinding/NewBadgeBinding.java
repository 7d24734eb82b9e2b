/*
 * Binds the badge layout, whose root is a single AppCompatTextView, so no child lookup is needed.
 * Both inflate overloads hand the inflated root to bind, which checks it for null and casts it
 * once.
 */
package com.dranotix.prepurchase.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;

import com.dranotix.prepurchase.R;

public final class NewBadgeBinding implements ViewBinding {
  @NonNull
  private final AppCompatTextView rootView;

  @NonNull
  public final AppCompatTextView tvNew;

  private NewBadgeBinding(@NonNull AppCompatTextView rootView, @NonNull AppCompatTextView tvNew) {
    this.rootView = rootView;
    this.tvNew = tvNew;
  }

  @Override
  @NonNull
  public AppCompatTextView getRoot() {
    return rootView;
  }

  @NonNull
  public static NewBadgeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NewBadgeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.new_badge, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NewBadgeBinding bind(@NonNull View rootView) {
    // A null root fails here with the message "rootView" rather than later at the cast.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // tvNew and the root are the same view object, and this cast throws if the layout root is not
    // an AppCompatTextView.
    AppCompatTextView tvNew = (AppCompatTextView) rootView;

    return new NewBadgeBinding((AppCompatTextView) rootView, tvNew);
  }
}
