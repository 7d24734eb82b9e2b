/*
 * Holds typed references to the plain web view screen: its progress bar, included toolbar and
 * WebView, found under a LinearLayout root. bind checks them in the order progress bar, toolbar,
 * web view and throws naming the first one missing, so with several absent only the progress bar
 * is reported.
 */
package com.dranotix.prepurchase.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.dranotix.prepurchase.R;

/**
 * View binding of fragment_web_view, written as the view-binding generator would have made it.
 */
public final class FragmentWebViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ProgressBar progressBar;

  /**
   * Binding of the included toolbar layout; its inner views are reached through it.
   */
  @NonNull
  public final PrepurchaseToolbarBinding toolbarLayout;

  @NonNull
  public final WebView webView;

  private FragmentWebViewBinding(@NonNull LinearLayout rootView,
      @NonNull ProgressBar progressBar,
      @NonNull PrepurchaseToolbarBinding toolbarLayout,
      @NonNull WebView webView) {
    this.rootView = rootView;
    this.progressBar = progressBar;
    this.toolbarLayout = toolbarLayout;
    this.webView = webView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentWebViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentWebViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated unattached so bind receives the layout's own root. Any attach happens
    // afterwards and needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_web_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentWebViewBinding bind(@NonNull View rootView) {
    // The first view that cannot be found is reported by its resource name.
    int id;
    // id tracks the view being looked for, so a break leaves the missing one in it.
    missingId: {
      id = R.id.progress_bar;
      ProgressBar progressBar = (ProgressBar) ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }
      id = R.id.toolbar_layout;
      View toolbarLayoutView = ViewBindings.findChildViewById(rootView, id);
      if (toolbarLayoutView == null) {
        break missingId;
      }
      // Binding the include here means a missing view inside the toolbar throws before the web
      // view is even looked up.
      PrepurchaseToolbarBinding toolbarLayoutBinding = PrepurchaseToolbarBinding.bind(toolbarLayoutView);
      id = R.id.web_view;
      WebView webView = (WebView) ViewBindings.findChildViewById(rootView, id);
      if (webView == null) {
        break missingId;
      }

      // The cast requires the root to be a LinearLayout.
      return new FragmentWebViewBinding((LinearLayout) rootView, progressBar, toolbarLayoutBinding, webView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
