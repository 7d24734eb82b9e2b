/*
 * Shows an "x of y" label with left and right chevrons for a ViewPager. setViewPager must be
 * called before the view is used. It stores the pager, registers both listeners, reads the page
 * count and shows the starting page. A chevron click moves mPosition by one and sets the pager's
 * current item. Swipes reach onPageSelected, which keeps mPosition, the label and the button
 * states in step. totalPages is read once, so later changes to the adapter's count are not seen
 * here.
 */
package com.dranotix.tickets.customui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.dranotix.tickets.R;

public class TmxPageNavigationView extends ConstraintLayout implements View.OnClickListener {

  private TextView xOfYTextView;
  private ImageButton rightChevronButton;
  private ImageButton leftChevronButton;

  private ViewPager viewPager;
  /**
   * Stays 0 when the pager has no adapter at the time setViewPager runs.
   */
  private int totalPages;
  private int mPosition;

  public TmxPageNavigationView(final Context context) {
    this(context, null);
  }

  public TmxPageNavigationView(final Context context, final AttributeSet attrs) {
    this(context, attrs, 0);
  }

  public TmxPageNavigationView(final Context context, final AttributeSet attrs, final int defStyleAttr) {
    super(context, attrs, defStyleAttr);
    init(context);
  }

  private void init(final Context context) {
    final LayoutInflater inflater = LayoutInflater.from(context);
    // attachToRoot is true, so the layout's views become children of this view and the lookups
    // below can find them.
    inflater.inflate(R.layout.tickets_page_navigation, this, true);

    leftChevronButton = findViewById(R.id.left_chevron_btn);
    rightChevronButton = findViewById(R.id.right_chevron_btn);
    xOfYTextView = findViewById(R.id.xOfyText);
  }

  /**
   * Keeps mPosition in step with swipes, so a later chevron click steps from the page actually
   * shown.
   */
  private final ViewPager.SimpleOnPageChangeListener simpleOnPageChangeListener = new ViewPager.SimpleOnPageChangeListener() {
    @Override
    public void onPageSelected(final int pos) {
      setPosition(TmxPageNavigationView.this, pos);
      updateTextAt(TmxPageNavigationView.this, pos);
      enableButtonsAt(TmxPageNavigationView.this, pos);
    }
  };

  public static void setPosition(final TmxPageNavigationView tmxPageNavigationView, final int pos) {
    tmxPageNavigationView.mPosition = pos;
  }

  public static void enableButtonsAt(final TmxPageNavigationView tmxPageNavigationView, final int pos) {
    tmxPageNavigationView.enableButtons(pos);
  }

  public static void updateTextAt(final TmxPageNavigationView tmxPageNavigationView, final int pos) {
    tmxPageNavigationView.updateText(pos);
  }

  /**
   * Disabling a chevron also removes its click listener. With 3 pages, pos 2 disables right and
   * enables left, and pos 0 does the opposite.
   */
  private void enableButtons(final int pos) {
    if (pos <= 0) {
      leftChevronButton.setEnabled(false);
      leftChevronButton.setOnClickListener(null);
    } else {
      leftChevronButton.setEnabled(true);
      leftChevronButton.setOnClickListener(this);
    }
    if (pos == totalPages - 1) {
      rightChevronButton.setEnabled(false);
      rightChevronButton.setOnClickListener(null);
    } else {
      rightChevronButton.setEnabled(true);
      rightChevronButton.setOnClickListener(this);
    }
  }

  private void pageChanged(final int pos){
    mPosition = pos;
    // When this changes the item, the pager reports the selection, and the internal listener
    // updates the label.
    viewPager.setCurrentItem(pos);
    enableButtons(pos);
  }

  private void updateText(final int pos) {
    // pos is zero-based, so page 0 of 3 shows as 1 of 3; the text is also announced for
    // accessibility.
    String xOfyString = getResources().getString(R.string.tickets_ticket_number, (pos + 1), totalPages);
    xOfYTextView.setText(xOfyString);
    xOfYTextView.announceForAccessibility(xOfyString);
  }

  public View getPageNavigationView() {
    return TmxPageNavigationView.this.findViewById(R.id.tickets_page_navigation_view_layout);
  }

  @Override
  public void onClick(final View view) {
    // A click from any other view leaves mPosition unchanged but still reapplies it.
    if (view.getId() == R.id.left_chevron_btn) {
      --mPosition;
    } else if (view.getId() == R.id.right_chevron_btn) {
      ++mPosition;
    }
    pageChanged(mPosition);
  }

  public void setViewPager(final ViewPager viewPager, final int mInitialPosition, final ViewPager.SimpleOnPageChangeListener pageChangeListener) {
    this.viewPager = viewPager;
    viewPager.addOnPageChangeListener(simpleOnPageChangeListener);
    viewPager.addOnPageChangeListener(pageChangeListener);
    rightChevronButton.setOnClickListener(this);

    final PagerAdapter adapter = viewPager.getAdapter();
    if (adapter != null) {
      totalPages = adapter.getCount();
    }

    // The label is set directly because the pager reports no selection when the starting item is
    // already current.
    updateText(mInitialPosition);
    pageChanged(mInitialPosition);
  }
}
