/*
 * Holds typed references to the discovery content: the TMDiscoveryWebView plus two plain views, a
 * header and a transparent background, under a ConstraintLayout root. bind finds them in that
 * order and throws naming the first id it cannot find.
 */
package com.dranotix.prepurchase.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.dranotix.prepurchase.R;
import com.dranotix.prepurchase.TMDiscoveryWebView;

/**
 * View binding of prepurchase_discovery_layout, written as the view-binding generator would have made it.
 */
public final class PrepurchaseDiscoveryLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Typed as the module's own web view class, so the layout must declare that class under
   * discovery_web_view.
   */
  @NonNull
  public final TMDiscoveryWebView discoveryWebView;

  @NonNull
  public final View iccpHomePageHeaderView;

  @NonNull
  public final View transparentBackground;

  private PrepurchaseDiscoveryLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull TMDiscoveryWebView discoveryWebView,
      @NonNull View iccpHomePageHeaderView,
      @NonNull View transparentBackground) {
    this.rootView = rootView;
    this.discoveryWebView = discoveryWebView;
    this.iccpHomePageHeaderView = iccpHomePageHeaderView;
    this.transparentBackground = transparentBackground;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PrepurchaseDiscoveryLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so no parent layout params apply.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PrepurchaseDiscoveryLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Unattached inflation hands bind the layout root; attachToParent true then needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.prepurchase_discovery_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PrepurchaseDiscoveryLayoutBinding bind(@NonNull View rootView) {
    // The first view that cannot be found is reported by its resource name.
    int id;
    missingId: {
      id = R.id.discovery_web_view;
      // A view with this id but another class fails the cast with a ClassCastException rather than
      // being reported missing.
      TMDiscoveryWebView discoveryWebView = (TMDiscoveryWebView) ViewBindings.findChildViewById(rootView, id);
      if (discoveryWebView == null) {
        break missingId;
      }
      id = R.id.iccp_home_page_header_view;
      // The two remaining views are plain Views, so any class with these ids is accepted.
      View iccpHomePageHeaderView = ViewBindings.findChildViewById(rootView, id);
      if (iccpHomePageHeaderView == null) {
        break missingId;
      }
      id = R.id.transparent_background;
      View transparentBackground = ViewBindings.findChildViewById(rootView, id);
      if (transparentBackground == null) {
        break missingId;
      }

      return new PrepurchaseDiscoveryLayoutBinding((ConstraintLayout) rootView, discoveryWebView, iccpHomePageHeaderView, transparentBackground);
    }
    // Only reached by a break, with id holding the view that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
