/*
 * Gives typed access to the inflated prepurchase_global_detail layout. Both inflate overloads
 * build the view tree and pass it to bind, which looks up the toolbar title and pairs it with the
 * FrameLayout root.
 */
package com.dranotix.prepurchase.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.dranotix.prepurchase.R;

/**
 * View binding of prepurchase_global_detail, written as the view-binding generator would have made it.
 */
public final class PrepurchaseGlobalDetailBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView toolbarTitle;

  private PrepurchaseGlobalDetailBinding(@NonNull FrameLayout rootView,
      @NonNull TextView toolbarTitle) {
    this.rootView = rootView;
    this.toolbarTitle = toolbarTitle;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PrepurchaseGlobalDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PrepurchaseGlobalDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false returns the layout's own root instead of the parent, so
    // bind always receives that root. Attaching, when asked, is done by the addView below.
    View root = inflater.inflate(R.layout.prepurchase_global_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PrepurchaseGlobalDetailBinding bind(@NonNull View rootView) {
    // The first view that cannot be found is reported by its resource name.
    int id;
    // The labeled block is left early when a view is missing, so control falls to the exception
    // with id still holding the lookup that failed.
    missingId: {
      id = R.id.toolbar_title;
      TextView toolbarTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (toolbarTitle == null) {
        break missingId;
      }

      // The cast requires the layout's root element to be a FrameLayout.
      return new PrepurchaseGlobalDetailBinding((FrameLayout) rootView, toolbarTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
