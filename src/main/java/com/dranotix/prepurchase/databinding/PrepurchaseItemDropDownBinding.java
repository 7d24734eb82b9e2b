/*
 * Declares the typed holder for a drop-down row layout that exposes two image views and a text
 * view, along with the static factories that produce it. The plain inflate and bind overloads
 * forward a null component to the deprecated overloads. Those pass the row's layout id to
 * ViewDataBinding, so the library returns the concrete subclass, and the constructor receives the
 * three views already located.
 */
package com.dranotix.prepurchase.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.dranotix.prepurchase.R;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.DataBindingComponent;

public abstract class PrepurchaseItemDropDownBinding extends ViewDataBinding {
  @NonNull
  public final ImageView iv1;

  @NonNull
  public final ImageView iv2;

  @NonNull
  public final TextView tv1;

  /**
   * The parameter order is iv1, iv2, tv1, and the subclass must follow it when pulling views out
   * of its mapped array.
   */
  public PrepurchaseItemDropDownBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ImageView iv1, ImageView iv2, TextView tv1) {
    super(_bindingComponent, _root, _localFieldCount);
    this.iv1 = iv1;
    this.iv2 = iv2;
    this.tv1 = tv1;
  }

  @NonNull
  public static PrepurchaseItemDropDownBinding inflate(@NonNull LayoutInflater inflater) {
    // The default component is read, but null is passed on as the component.
    DataBindingComponent defaultComponent = DataBindingUtil.getDefaultComponent();
    // Forwards with a null parent, so the row is inflated detached.
    return inflate(inflater, null);
  }

  @NonNull
  public static PrepurchaseItemDropDownBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // The default component is read, but null is passed on as the component.
    DataBindingComponent defaultComponent = DataBindingUtil.getDefaultComponent();
    return inflate(inflater, root, attachToRoot, null);
  }

  @NonNull
  @Deprecated
  public static PrepurchaseItemDropDownBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The cast relies on the library mapping this layout id to a subclass of this type.
    return (PrepurchaseItemDropDownBinding) ViewDataBinding.inflateInternal(inflater, R.layout.prepurchase_item_drop_down, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static PrepurchaseItemDropDownBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return (PrepurchaseItemDropDownBinding) ViewDataBinding.inflateInternal(inflater, R.layout.prepurchase_item_drop_down, null, false, component);
  }

  public static PrepurchaseItemDropDownBinding bind(@NonNull View view) {
    // The default component is read, but null is passed on as the component.
    DataBindingComponent defaultComponent = DataBindingUtil.getDefaultComponent();
    return bind(view, null);
  }

  @Deprecated
  public static PrepurchaseItemDropDownBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The view must be the root of this row layout for the library to find the matching class.
    return (PrepurchaseItemDropDownBinding)bind(component, view, R.layout.prepurchase_item_drop_down);
  }
}
