/*
 * Looks up the button and toolbar of the event-not-found layout once by id and keeps them in final
 * fields. inflate builds the layout unattached and passes its root to bind. bind checks the button
 * first, then the toolbar, and throws at the first one missing. Here the toolbar is a plain
 * Toolbar with no nested binding.
 */
package com.dranotix.retail.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dranotix.retail.R;

/** View binding of layout/fragment_tm_event_not_found.xml, written by hand as the generator would. */
public final class FragmentTmEventNotFoundBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button button;

  @NonNull
  public final Toolbar toolbar;

  private FragmentTmEventNotFoundBinding(@NonNull LinearLayout rootView, @NonNull Button button,
      @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.button = button;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentTmEventNotFoundBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentTmEventNotFoundBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is applied by hand after inflating, so inflate returns the layout's root; a
    // null parent with attachToParent true throws NullPointerException.
    View root = inflater.inflate(R.layout.fragment_tm_event_not_found, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentTmEventNotFoundBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.button;
      Button button = ViewBindings.findChildViewById(rootView, id);
      if (button == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      return new FragmentTmEventNotFoundBinding((LinearLayout) rootView, button, toolbar);
    }
    // id still holds the last id looked up, which is the missing one; getResourceName turns it
    // into a readable name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
