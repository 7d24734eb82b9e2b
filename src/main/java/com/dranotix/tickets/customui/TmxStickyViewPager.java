/*
 * ViewPager subclass that ignores touch input while swiping is switched off.
 */
package com.dranotix.tickets.customui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.viewpager.widget.ViewPager;

/**
 * ViewPager whose swiping can be turned off; while it is off, touch events are not handled.
 */
public final class TmxStickyViewPager extends ViewPager {

  /**
   * True by default; while false, both touch hooks return false without passing the event to
   * ViewPager.
   */
  private boolean canScroll = true;

  public TmxStickyViewPager(final Context context) {
    this(context, null);
  }

  public TmxStickyViewPager(final Context context, final AttributeSet attrs) {
    super(context, attrs);
  }

  @Override
  public boolean onInterceptTouchEvent(final MotionEvent event) {
    // Short-circuits, so ViewPager never sees the event while scrolling is off.
    return canScroll && super.onInterceptTouchEvent(event);
  }

  @Override
  public boolean onTouchEvent(final MotionEvent event) {
    return canScroll && super.onTouchEvent(event);
  }

  public void setCanScroll(final boolean canScroll) { this.canScroll = canScroll; }
}
