/*
 * TabLayout that registers itself as its own tab listener and builds each tab from a title as a
 * centred white TextView. Selecting a tab sets its text to bold, and unselecting sets it back to
 * regular. Selections and reselections are passed to one optional NavigationListener; unselections
 * are not passed on.
 */
package com.dranotix.tickets.customui;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import com.fullstory.FS;
import com.google.android.material.tabs.TabLayout;
import com.dranotix.tickets.R;

public final class TmxTabNavigationView extends TabLayout implements TabLayout.OnTabSelectedListener {

  public interface NavigationListener {
    void onTabChanged(final TabLayout.Tab tab);
  }

  /**
   * Both typefaces are derived from the default one once, in the constructor, and reused for every
   * tab.
   */
  Typeface regularTypeFace;
  Typeface boldTypeFace;
  NavigationListener tabNavigationListener;

  public TmxTabNavigationView(final Context context) {
    this(context, null);
  }

  public TmxTabNavigationView(final Context context, final AttributeSet attrs) {
    this(context, attrs, 0);
  }

  public TmxTabNavigationView(final Context context, final AttributeSet attrs, final int defStyleAttr) {
    super(context, attrs, defStyleAttr);
    boldTypeFace = FS.typefaceCreateDerived(Typeface.DEFAULT, Typeface.BOLD);
    regularTypeFace = FS.typefaceCreateDerived(Typeface.DEFAULT, Typeface.NORMAL);
    addOnTabSelectedListener(this);
  }

  /**
   * The title is also used as the content description; text is 16sp in the regular typeface until
   * the tab is selected.
   */
  private TextView buildTab(final String tabTitle) {
    final TextView textView = new TextView(getContext());
    textView.setTextColor(getResources().getColor(R.color.tickets_white));
    textView.setTypeface(regularTypeFace);
    textView.setGravity(Gravity.CENTER);
    textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
    textView.setContentDescription(tabTitle);
    textView.setText(tabTitle);
    return textView;
  }

  /**
   * Adds one tab per title, in array order. TabLayout selects the first tab added to an empty
   * layout, which calls onTabSelected, so the listener sees that first selection only if it is set
   * beforehand.
   */
  public void createTabs(final String[] navItems) {
    for (String navItem : navItems) {
      TextView textView = buildTab(navItem);
      TabLayout.Tab tab = newTab();
      tab.setCustomView(textView);
      addTab(tab);
    }
  }

  /**
   * Reselection is reported the same way as a new selection, so the listener cannot tell them
   * apart.
   */
  @Override
  public void onTabReselected(final TabLayout.Tab tab) {
    if (tabNavigationListener != null) {
      tabNavigationListener.onTabChanged(tab);
    }
  }

  @Override
  public void onTabSelected(TabLayout.Tab tab) {
    View customView = tab.getCustomView();
    // Tabs whose custom view is not a TextView keep their font but are still reported to the
    // listener.
    if (customView instanceof TextView) {
      TextView selected = (TextView) customView;
      selected.setTypeface(boldTypeFace);
    }
    if (tabNavigationListener != null) {
      tabNavigationListener.onTabChanged(tab);
    }
  }

  @Override
  public void onTabUnselected(TabLayout.Tab tab) {
    View customView = tab.getCustomView();
    if (customView instanceof TextView) {
      TextView selected = (TextView) customView;
      selected.setTypeface(regularTypeFace);
    }
  }

  public void setTabNavigationListener(final NavigationListener listener) {
    this.tabNavigationListener = listener;
  }

}
