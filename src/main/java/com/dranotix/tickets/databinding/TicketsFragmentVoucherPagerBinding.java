/*
 * Wraps the voucher layout, whose root is a FrameLayout holding one required ViewPager. Both
 * inflate overloads inflate the layout detached and pass its root to bind. bind checks for the
 * pager and either builds the binding or throws a NullPointerException naming the missing ID.
 */
package com.dranotix.tickets.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;
import com.dranotix.tickets.R;

/**
 * View binding of tickets_fragment_voucher_pager: the pager of vouchers.
 */
public final class TicketsFragmentVoucherPagerBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ViewPager viewpagerVouchers;

  private TicketsFragmentVoucherPagerBinding(@NonNull FrameLayout rootView, @NonNull ViewPager viewpagerVouchers) {
    this.rootView = rootView;
    this.viewpagerVouchers = viewpagerVouchers;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TicketsFragmentVoucherPagerBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root is created without a container and stays unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TicketsFragmentVoucherPagerBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Inflated with false so the return value is the FrameLayout root; attaching happens only
    // through addView below, which needs parent to be non-null.
    View root = inflater.inflate(R.layout.tickets_fragment_voucher_pager, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TicketsFragmentVoucherPagerBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.viewpager_vouchers;
      // The result is cast to ViewPager from androidx, so the layout must use that class under
      // this ID.
      ViewPager viewpagerVouchers = ViewBindings.findChildViewById(rootView, id);
      if (viewpagerVouchers == null) {
        break missingId;
      }

      // The root is cast to FrameLayout only after the pager was found, so a root of the wrong
      // type fails with ClassCastException, not the missing-view message.
      return new TicketsFragmentVoucherPagerBinding((FrameLayout) rootView, viewpagerVouchers);
    }
    // Only one lookup can fail, so a thrown message always names viewpager_vouchers.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
