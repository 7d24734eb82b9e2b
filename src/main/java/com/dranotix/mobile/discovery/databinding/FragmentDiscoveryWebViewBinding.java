/*
 * Binds the discovery web-view fragment layout to typed view references. inflate() builds the view
 * tree, attaches it to the parent only when asked, and passes the inflated root to bind(). bind()
 * looks up four required children by ID and throws a NullPointerException naming the first one
 * missing. The root view itself is stored twice, as rootView and as mainContent.
 */
package com.dranotix.mobile.discovery.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.dranotix.mobile.discovery.DiscoveryWebView;
import com.dranotix.mobile.discovery.R;

import ze.ViewLookup;

public final class FragmentDiscoveryWebViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final DiscoveryWebView discoveryWebView;

  @NonNull
  public final CoordinatorLayout mainContent;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView toolbarTitle;

  private FragmentDiscoveryWebViewBinding(@NonNull CoordinatorLayout rootView,
      @NonNull DiscoveryWebView discoveryWebView, @NonNull CoordinatorLayout mainContent,
      @NonNull ProgressBar progressBar, @NonNull Toolbar toolbar,
      @NonNull TextView toolbarTitle) {
    this.rootView = rootView;
    this.discoveryWebView = discoveryWebView;
    this.mainContent = mainContent;
    this.progressBar = progressBar;
    this.toolbar = toolbar;
    this.toolbarTitle = toolbarTitle;
  }

  @NonNull
  public View getRoot() {
    return getRootView();
  }

  @NonNull
  public static FragmentDiscoveryWebViewBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so no container layout params apply and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentDiscoveryWebViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attachToRoot false and adds the view by hand afterwards, so bind()
    // receives the inflated root rather than the parent that inflating with true would return.
    View root = inflater.inflate(R.layout.fragment_discovery_web_view, parent, false);
    // When attachToParent is true the parent must be non-null, or addView is called on null.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentDiscoveryWebViewBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      // id is set before each lookup so that after a break it still holds the ID that was not
      // found; lookups run in this order, so if several views are missing only the first is
      // reported.
      id = R.id.discovery_web_view;
      DiscoveryWebView discoveryWebView = (DiscoveryWebView) ViewLookup.findChildViewById(rootView, id);
      if (discoveryWebView == null) {
        break missingId;
      }

      // No lookup here: the root itself is the main content, so the inflated root must be a
      // CoordinatorLayout or this cast throws ClassCastException.
      CoordinatorLayout mainContent = (CoordinatorLayout) rootView;

      id = R.id.progressBar;
      ProgressBar progressBar = (ProgressBar) ViewLookup.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = (Toolbar) ViewLookup.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.toolbar_title;
      TextView toolbarTitle = (TextView) ViewLookup.findChildViewById(rootView, id);
      if (toolbarTitle == null) {
        break missingId;
      }

      // Reached only when all four lookups succeeded; rootView and mainContent are the same
      // object.
      return new FragmentDiscoveryWebViewBinding((CoordinatorLayout) rootView, discoveryWebView,
          mainContent, progressBar, toolbar, toolbarTitle);
    }
    // Reached only through a break; getResourceName turns the numeric ID into its resource name
    // for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public CoordinatorLayout getRootView() {
    return rootView;
  }
}
