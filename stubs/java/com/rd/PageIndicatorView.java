package com.rd;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewpager.widget.ViewPager;

/**
 * Stand-in for the page indicator of com.romandanylyk:pageindicatorview (not served): a row of
 * dots, one per page, the selected one drawn opaque; bound to a ViewPager it follows its pages.
 * Only the members the tickets pager calls.
 */
public class PageIndicatorView extends View {

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private int count;
    private int selection;

    public PageIndicatorView(Context context) {
        this(context, null);
    }

    public PageIndicatorView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        // A fixed colour; attrs go to View only, so the library's piv_ styling attributes do
        // nothing here.
        paint.setColor(0xFF026CDF);
    }

    public void setViewPager(@Nullable ViewPager pager) {
        if (pager == null) {
            return;
        }
        if (pager.getAdapter() != null) {
            setCount(pager.getAdapter().getCount());
        }
        setSelection(pager.getCurrentItem());
        pager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                // Follows only the settled page, with no dot animation while scrolling, unlike the
                // library.
                setSelection(position);
            }
        });
    }

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = Math.max(count, 0);
        requestLayout();
        invalidate();
    }

    public int getSelection() {
        return selection;
    }

    public void setSelection(int position) {
        selection = position;
        invalidate();
    }

    private float radius() {
        return 3 * getResources().getDisplayMetrics().density;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int diameter = (int) (2 * radius());
        int width = count * diameter * 2 + getPaddingLeft() + getPaddingRight();
        int height = diameter + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(resolveSize(width, widthMeasureSpec), resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onDraw(@NonNull Canvas canvas) {
        float r = radius();
        float start = (getWidth() - count * 4 * r) / 2 + 2 * r;
        for (int i = 0; i < count; i++) {
            paint.setAlpha(i == selection ? 255 : 80);
            canvas.drawCircle(start + i * 4 * r, getHeight() / 2f, r, paint);
        }
    }
}
