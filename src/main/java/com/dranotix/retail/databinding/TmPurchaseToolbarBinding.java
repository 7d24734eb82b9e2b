/*
 * Looks up the five text views and the scroll view of the purchase toolbar layout once by id and
 * keeps them, with the root Toolbar, in final fields. Both purchase-screen bindings call bind on
 * their nested toolbar view. inflate, which takes a parent, builds the layout unattached and
 * passes it on. bind checks center_title, navigation_view, scroll_view, subtitle, timer and title
 * in that order and throws at the first one missing, naming it.
 */
package com.dranotix.retail.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dranotix.retail.R;

/** View binding of layout/tm_purchase_toolbar.xml, written by hand as the generator would. */
public final class TmPurchaseToolbarBinding implements ViewBinding {
  @NonNull
  private final Toolbar rootView;

  @NonNull
  public final TextView centerTitle;

  @NonNull
  public final TextView navigationView;

  @NonNull
  public final HorizontalScrollView scrollView;

  @NonNull
  public final TextView subtitle;

  @NonNull
  public final TextView timer;

  @NonNull
  public final TextView title;

  /**
   * The same object as the root, exposed under the toolbar name.
   */
  @NonNull
  public final Toolbar toolbar;

  private TmPurchaseToolbarBinding(@NonNull Toolbar rootView, @NonNull TextView centerTitle,
      @NonNull TextView navigationView, @NonNull HorizontalScrollView scrollView,
      @NonNull TextView subtitle, @NonNull TextView timer, @NonNull TextView title,
      @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.centerTitle = centerTitle;
    this.navigationView = navigationView;
    this.scrollView = scrollView;
    this.subtitle = subtitle;
    this.timer = timer;
    this.title = title;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public Toolbar getRoot() {
    return rootView;
  }

  @NonNull
  public static TmPurchaseToolbarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so root is the layout's own Toolbar; a null parent with attachToParent
    // true throws NullPointerException.
    View root = inflater.inflate(R.layout.tm_purchase_toolbar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TmPurchaseToolbarBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each lookup, so after a break it names the view that was absent.
    missingId: {
      id = R.id.center_title;
      TextView centerTitle = ViewBindings.findChildViewById(rootView, id);
      if (centerTitle == null) {
        break missingId;
      }

      id = R.id.navigation_view;
      TextView navigationView = ViewBindings.findChildViewById(rootView, id);
      if (navigationView == null) {
        break missingId;
      }

      id = R.id.scroll_view;
      HorizontalScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.subtitle;
      TextView subtitle = ViewBindings.findChildViewById(rootView, id);
      if (subtitle == null) {
        break missingId;
      }

      id = R.id.timer;
      TextView timer = ViewBindings.findChildViewById(rootView, id);
      if (timer == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // The root is itself the toolbar, so it needs no lookup; the cast throws ClassCastException
      // if the layout's root is not a Toolbar.
      Toolbar toolbar = (Toolbar) rootView;

      return new TmPurchaseToolbarBinding((Toolbar) rootView, centerTitle, navigationView,
          scrollView, subtitle, timer, title, toolbar);
    }
    // getResourceName gives the id's full resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
