/*
 * Holds typed references to the views of the discovery screen layout, found once when the binding
 * is made. Both inflate overloads end in bind, which looks up each view under the root in a fixed
 * order. It binds the four included layouts through their own bind methods, then either builds the
 * binding or throws naming the first missing id. The root CoordinatorLayout doubles as
 * mainContent.
 */
package com.dranotix.prepurchase.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.dranotix.prepurchase.R;
import com.google.android.material.appbar.AppBarLayout;

/**
 * View binding of fragment_discovery_web_view, written as the view-binding generator would have made it.
 */
public final class FragmentDiscoveryWebViewBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final AppBarLayout appbar;

  /**
   * Binding of an included layout, so its own views are reached through it rather than through
   * this class.
   */
  @NonNull
  public final PrepurchaseCollapsingHeroBinding collapsingHero;

  @NonNull
  public final PrepurchaseCountryPickerBinding countryPickerLayout;

  @NonNull
  public final PrepurchaseDiscoveryLayoutBinding discoveryLayout;

  @NonNull
  public final PrepurchaseGlobalDetailBinding globalDetailLayout;

  /**
   * Same object as the private root; bind takes it from the root view without a lookup, so it can
   * never be reported missing.
   */
  @NonNull
  public final CoordinatorLayout mainContent;

  @NonNull
  public final PrepurchaseCountryBottomSheetBinding persistentBottomSheetLayout;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final Toolbar toolbarPrepurchase;

  private FragmentDiscoveryWebViewBinding(@NonNull CoordinatorLayout rootView,
      @NonNull AppBarLayout appbar,
      @NonNull PrepurchaseCollapsingHeroBinding collapsingHero,
      @NonNull PrepurchaseCountryPickerBinding countryPickerLayout,
      @NonNull PrepurchaseDiscoveryLayoutBinding discoveryLayout,
      @NonNull PrepurchaseGlobalDetailBinding globalDetailLayout,
      @NonNull CoordinatorLayout mainContent,
      @NonNull PrepurchaseCountryBottomSheetBinding persistentBottomSheetLayout,
      @NonNull ProgressBar progressBar,
      @NonNull Toolbar toolbarPrepurchase) {
    this.rootView = rootView;
    this.appbar = appbar;
    this.collapsingHero = collapsingHero;
    this.countryPickerLayout = countryPickerLayout;
    this.discoveryLayout = discoveryLayout;
    this.globalDetailLayout = globalDetailLayout;
    this.mainContent = mainContent;
    this.persistentBottomSheetLayout = persistentBottomSheetLayout;
    this.progressBar = progressBar;
    this.toolbarPrepurchase = toolbarPrepurchase;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentDiscoveryWebViewBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent, so the root is inflated without parent layout params and is not
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentDiscoveryWebViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false returns the layout's own root, which bind needs. Attaching
    // is done afterwards by hand, so attachToParent true requires a non-null parent.
    View root = inflater.inflate(R.layout.fragment_discovery_web_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentDiscoveryWebViewBinding bind(@NonNull View rootView) {
    // The first view that cannot be found is reported by its resource name.
    int id;
    // id is set before every lookup, so when a lookup fails and breaks out of this block, id still
    // holds the missing view's id for the message below.
    missingId: {
      id = R.id.appbar;
      // A view found with the right id but a different class fails this cast with a
      // ClassCastException, not the missing-view exception.
      AppBarLayout appbar = (AppBarLayout) ViewBindings.findChildViewById(rootView, id);
      if (appbar == null) {
        break missingId;
      }
      id = R.id.collapsing_hero;
      View collapsingHeroView = ViewBindings.findChildViewById(rootView, id);
      if (collapsingHeroView == null) {
        break missingId;
      }
      // The included layout's own bind runs at once, so a view missing inside it throws from
      // there, naming that inner id, before later ids here are checked.
      PrepurchaseCollapsingHeroBinding collapsingHeroBinding = PrepurchaseCollapsingHeroBinding.bind(collapsingHeroView);
      id = R.id.country_picker_layout;
      View countryPickerLayoutView = ViewBindings.findChildViewById(rootView, id);
      if (countryPickerLayoutView == null) {
        break missingId;
      }
      PrepurchaseCountryPickerBinding countryPickerLayoutBinding = PrepurchaseCountryPickerBinding.bind(countryPickerLayoutView);
      id = R.id.discovery_layout;
      View discoveryLayoutView = ViewBindings.findChildViewById(rootView, id);
      if (discoveryLayoutView == null) {
        break missingId;
      }
      PrepurchaseDiscoveryLayoutBinding discoveryLayoutBinding = PrepurchaseDiscoveryLayoutBinding.bind(discoveryLayoutView);
      id = R.id.global_detail_layout;
      View globalDetailLayoutView = ViewBindings.findChildViewById(rootView, id);
      if (globalDetailLayoutView == null) {
        break missingId;
      }
      PrepurchaseGlobalDetailBinding globalDetailLayoutBinding = PrepurchaseGlobalDetailBinding.bind(globalDetailLayoutView);
      // No lookup here: the root itself is mainContent, and the root must be a CoordinatorLayout
      // or this cast fails.
      CoordinatorLayout mainContent = (CoordinatorLayout) rootView;
      id = R.id.persistent_bottom_sheet_layout;
      View persistentBottomSheetLayoutView = ViewBindings.findChildViewById(rootView, id);
      if (persistentBottomSheetLayoutView == null) {
        break missingId;
      }
      PrepurchaseCountryBottomSheetBinding persistentBottomSheetLayoutBinding = PrepurchaseCountryBottomSheetBinding.bind(persistentBottomSheetLayoutView);
      id = R.id.progress_bar;
      ProgressBar progressBar = (ProgressBar) ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }
      id = R.id.toolbar_prepurchase;
      Toolbar toolbarPrepurchase = (Toolbar) ViewBindings.findChildViewById(rootView, id);
      if (toolbarPrepurchase == null) {
        break missingId;
      }

      return new FragmentDiscoveryWebViewBinding((CoordinatorLayout) rootView, appbar, collapsingHeroBinding, countryPickerLayoutBinding, discoveryLayoutBinding, globalDetailLayoutBinding, mainContent, persistentBottomSheetLayoutBinding, progressBar, toolbarPrepurchase);
    }
    // Reached only by a break; getResourceName turns the stored id into its full resource name for
    // the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
