/*
 * Declares the typed holder for the country drop-down layout, which exposes one RecyclerView,
 * along with the static entry points that create it. The plain inflate and bind overloads pass a
 * null component to the deprecated ones. Those hand this layout id to ViewDataBinding, so the
 * library builds the concrete subclass for the layout. The subclass calls the constructor with the
 * view already found.
 */
package com.dranotix.prepurchase.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.dranotix.prepurchase.R;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.DataBindingComponent;

public abstract class PrepurchaseCountryDropDownLayoutBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView recyclerView;

  /**
   * _localFieldCount is the number of observable fields the subclass tracks, and the concrete
   * subclass passes 0.
   */
  public PrepurchaseCountryDropDownLayoutBinding(Object _bindingComponent, View _root,
      int _localFieldCount, RecyclerView recyclerView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.recyclerView = recyclerView;
  }

  @NonNull
  public static PrepurchaseCountryDropDownLayoutBinding inflate(
      @NonNull LayoutInflater inflater) {
    // The default component is read, but null is passed on as the component.
    DataBindingComponent defaultComponent = DataBindingUtil.getDefaultComponent();
    // Delegates to the two-argument overload, which inflates with no parent and does not attach.
    return inflate(inflater, null);
  }

  @NonNull
  public static PrepurchaseCountryDropDownLayoutBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // The default component is read, but null is passed on as the component.
    DataBindingComponent defaultComponent = DataBindingUtil.getDefaultComponent();
    return inflate(inflater, root, attachToRoot, null);
  }

  @NonNull
  @Deprecated
  public static PrepurchaseCountryDropDownLayoutBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable Object component) {
    // Inflation goes through ViewDataBinding, and the cast assumes the library maps this layout id
    // to a subclass of this type.
    return (PrepurchaseCountryDropDownLayoutBinding) ViewDataBinding.inflateInternal(inflater, R.layout.prepurchase_country_drop_down_layout, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static PrepurchaseCountryDropDownLayoutBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable Object component) {
    return (PrepurchaseCountryDropDownLayoutBinding) ViewDataBinding.inflateInternal(inflater, R.layout.prepurchase_country_drop_down_layout, null, false, component);
  }

  public static PrepurchaseCountryDropDownLayoutBinding bind(@NonNull View view) {
    // The default component is read, but null is passed on as the component.
    DataBindingComponent defaultComponent = DataBindingUtil.getDefaultComponent();
    return bind(view, null);
  }

  @Deprecated
  public static PrepurchaseCountryDropDownLayoutBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Binds a view that is already inflated; the view must come from this layout for the library
    // to pick the matching class.
    return (PrepurchaseCountryDropDownLayoutBinding)bind(component, view, R.layout.prepurchase_country_drop_down_layout);
  }
}
