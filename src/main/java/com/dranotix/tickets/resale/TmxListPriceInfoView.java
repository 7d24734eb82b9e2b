/*
 * An activity that shows the resale list-price explanation by placing a TmxNotificationInfoView in
 * its layout's container, with a toolbar whose home button, like the back button, closes the
 * activity.
 */
package com.dranotix.tickets.resale;

import android.os.Bundle;
import android.view.MenuItem;

import com.google.android.material.appbar.MaterialToolbar;
import com.dranotix.tickets.R;
import com.dranotix.tickets.base.TmxBaseActivity;
import com.dranotix.tickets.common.TmxNotificationInfoView;

import androidx.fragment.app.FragmentTransaction;

public class TmxListPriceInfoView extends TmxBaseActivity {
    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The layout is set before super.onCreate, so the toolbar view that getToolbar looks up
        // already exists while the base activity's onCreate runs.
        setContentView(R.layout.tickets_activity_list_price_info);
        super.onCreate(savedInstanceState);
        loadListPriceInfoFragment();
    }
    @Override
    public void onBackPressed() {
        // Finishes at once instead of popping the back-stack entry added in
        // loadListPriceInfoFragment, since popping it would remove the fragment and leave the
        // container empty.
        finish();

    }
    public void loadListPriceInfoFragment() {
        Bundle b = new Bundle();
        b.putSerializable("notification_info_state_key",
                TmxNotificationInfoView.NotificationInfoState.RESALE_LIST_PRICE_INFO);
        b.putString("error_type_key", "tickets_list_error");
        TmxNotificationInfoView notificationInfoDialog = TmxNotificationInfoView.newInstance(b);

        FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
        // Replace puts the explanation fragment in the container under the tag
        // "list_price_info_explanation", replacing whatever fragment the container already holds.
        ft.replace(R.id.tickets_fl_list_price_info, notificationInfoDialog, "list_price_info_explanation");
        ft.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_FADE);
        ft.addToBackStack(null);
        ft.commit();
    }

    @Override
    public MaterialToolbar getToolbar() {
        return findViewById(R.id.tickets_tb_list_price_info);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // android.R.id.home is the toolbar's up button, and here it closes the activity rather
        // than navigating to a parent screen.
        if (item.getItemId() == android.R.id.home) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
