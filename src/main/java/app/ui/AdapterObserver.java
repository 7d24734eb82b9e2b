/*
 * DataSetObserver that forwards adapter changes to one target chosen by mode: a page indicator
 * (0), a u1_2 adapter (1), a TabLayout (2) or a ListPopupWindow (3, and in onChanged any mode
 * above 3).
 */
package app.ui;

import android.database.DataSetObserver;
import android.os.Handler;

import androidx.appcompat.widget.ListPopupWindow;

import com.google.android.material.tabs.TabLayout;
import com.rd.PageIndicatorView;

import t.u1_2;

public final class AdapterObserver extends DataSetObserver {
    public final int mode;
    public final Object target;

    public AdapterObserver(Object target, int mode) {
        this.mode = mode;
        this.target = target;
    }

    @Override
    public final void onChanged() {
        Object obj = this.target;
        switch (this.mode) {
            case 0:
                Handler handler = PageIndicatorView.i;
                ((PageIndicatorView) obj).i();
                return;
            case 1:
                u1_2 adapter = (u1_2) obj;
                // d is set true here and false in onInvalidated, each time before the adapter is
                // notified.
                adapter.d = true;
                adapter.notifyDataSetChanged();
                return;
            case 2:
                ((TabLayout) obj).populateFromPagerAdapter();
                return;
            default:
                ListPopupWindow listPopupWindow = (ListPopupWindow) obj;
                // g() is called only while C reports that it is showing; a hidden popup is left
                // alone.
                if (listPopupWindow.C.isShowing()) {
                    listPopupWindow.g();
                    return;
                }
                return;
        }
    }

    @Override
    public void onInvalidated() {
        switch (this.mode) {
            case 1:
                u1_2 adapter = (u1_2) this.target;
                adapter.d = false;
                adapter.notifyDataSetInvalidated();
                return;
            case 2:
                ((TabLayout) this.target).populateFromPagerAdapter();
                return;
            case 3:
                ((ListPopupWindow) this.target).dismiss();
                return;
            // Mode 0 and every mode above 3 get only the default behaviour here, unlike onChanged,
            // where any mode above 3 is treated as a popup.
            default:
                super.onInvalidated();
                return;
        }
    }
}
