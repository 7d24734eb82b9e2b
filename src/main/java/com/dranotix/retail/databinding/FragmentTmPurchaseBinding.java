/*
 * Looks up the progress bar, toolbar and web view of the purchase layout once by id and keeps them
 * in final fields. inflate builds the layout and passes its root to bind. bind checks the views in
 * order and throws at the first one missing, naming it in the message.
 */
package com.dranotix.retail.databinding;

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

import com.dranotix.retail.R;

/** View binding of layout/fragment_tm_purchase.xml, written by hand as the generator would. */
public final class FragmentTmPurchaseBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final TmPurchaseToolbarBinding toolbar;

  @NonNull
  public final WebView webView;

  private FragmentTmPurchaseBinding(@NonNull LinearLayout rootView, @NonNull ProgressBar progressBar,
      @NonNull TmPurchaseToolbarBinding toolbar, @NonNull WebView webView) {
    this.rootView = rootView;
    this.progressBar = progressBar;
    this.toolbar = toolbar;
    this.webView = webView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentTmPurchaseBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentTmPurchaseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating unattached makes inflate return the layout's root rather than parent; the root is
    // added by hand when asked, so a null parent then throws NullPointerException.
    View root = inflater.inflate(R.layout.fragment_tm_purchase, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentTmPurchaseBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each lookup, so after a break it names the view that was absent.
    missingId: {
      id = R.id.progress_bar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.toolbar;
      View toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }
      // Binding the toolbar before the web view is checked means a toolbar missing a child throws
      // from TmPurchaseToolbarBinding.bind first.
      TmPurchaseToolbarBinding binding_toolbar = TmPurchaseToolbarBinding.bind(toolbar);

      id = R.id.web_view;
      WebView webView = ViewBindings.findChildViewById(rootView, id);
      if (webView == null) {
        break missingId;
      }

      return new FragmentTmPurchaseBinding((LinearLayout) rootView, progressBar, binding_toolbar, webView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
