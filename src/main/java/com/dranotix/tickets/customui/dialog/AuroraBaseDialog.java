package com.dranotix.tickets.customui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;

import com.fullstory.FS;
import com.dranotix.tickets.R;
import com.dranotix.tickets.util.DeviceDimensionHelper;

/**
 * A {@link AuroraBaseDialog} Dialog Class contains a views class for the connect dialog, stores
 * the data of the views and passes them to the dialog to be built.
 */

public class AuroraBaseDialog extends Dialog {
    /**
     * Used only for logging.
     */
    private static final String TAG = AuroraBaseDialog.class.getSimpleName();

    /**
     * Left for subclasses to call when a button is pressed; this class never invokes it.
     */
    protected ResultListener mResultListener;

    /**
     * Each view passed in is kept until onCreate creates its placeholder, then moved into it;
     * setters called after onCreate place the view directly.
     */
    private View mTopView;
    private ViewGroup mTopPlaceholder;
    private View mCentralView;
    private ViewGroup mCentralPlaceholder;
    private View mBottomView;
    private ViewGroup mBottomPlaceholder;
    private View mDisclaimerView;

    /**
     * Read only in onCreate, so changing it after the dialog is created has no effect until it is
     * created again.
     */
    private boolean mShowDisclaimer;

    public AuroraBaseDialog(Context context, boolean cancelable,
                    DialogInterface.OnCancelListener cancel) {
        super(context, cancelable, cancel);
    }

    public AuroraBaseDialog(Context context, int theme) {
        super(context, theme);
    }

    public AuroraBaseDialog(Context context) {
        super(context);
    }

    public AuroraBaseDialog(Context context, View topView, View centralView, View bottomView) {
        super(context);
        this.mTopView = topView;
        this.mCentralView = centralView;
        this.mBottomView = bottomView;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Without a window there is no content to inflate, the placeholders stay null and the
        // setters only store their views.
        if(this.getWindow() == null) {
            FS.log_e(TAG, "AuroraModal is not attached");
            return;
        }

        // apply base layout
        setContentView(R.layout.tickets_dialog_aurora_modal_base);

        //modify screen width to (original width - 16dp)
        int widthPixels = DeviceDimensionHelper.getDisplayMetrics(getContext()).widthPixels;
        // Sixteen dp is taken off the screen width, e.g. 1080 px at density 3 gives 1080 - 48 =
        // 1032 px.
        float extraWidth = DeviceDimensionHelper.convertDpToPixel(16, getContext());

        WindowManager.LayoutParams layoutParams = getWindow().getAttributes();
        // Changes the attributes object in place without calling setAttributes.
        layoutParams.width = (int)(widthPixels - extraWidth);

        //bind views to placeholders
        mTopPlaceholder = findViewById(R.id.aurora_title_area);
        mCentralPlaceholder = findViewById(R.id.aurora_content_area);
        mBottomPlaceholder = findViewById(R.id.aurora_bottom_area);
        mDisclaimerView = findViewById(R.id.aurora_disclaimer);

        // set views
        if (mTopView != null) {
            // Clears any default content from the layout so only the given view remains.
            mTopPlaceholder.removeAllViews();
            mTopPlaceholder.addView(mTopView);
        }
        if (mCentralView != null) {
            mCentralPlaceholder.removeAllViews();
            mCentralPlaceholder.addView(mCentralView);
        }
        if (mBottomView != null) {
            mBottomPlaceholder.removeAllViews();
            mBottomPlaceholder.addView(mBottomView);
        }

        mDisclaimerView.setVisibility(mShowDisclaimer ? View.VISIBLE : View.GONE);
    }

    /**
     * Changes the bottom view of the dialog
     *
     * @param bottomView View to set as bottom view
     */
    public void setBottomView(View bottomView) {
        this.mBottomView = bottomView;

        // Before onCreate the view is only stored and onCreate places it; unlike the top and
        // centre setters, it is added at full width and wrapped height.
        if (mBottomPlaceholder != null) {
            // remove old dialog view
            mBottomPlaceholder.removeAllViews();

            // create layout params
            ViewGroup.LayoutParams lp = new ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT);

            // add new dialog view
            mBottomPlaceholder.addView(mBottomView, lp);
        }
    }

    /**
     * Changes the central view of the dialog
     *
     * @param centralView View to set as central view
     */
    public void setCentralView(View centralView) {
        this.mCentralView = centralView;

        if (mCentralPlaceholder != null) {
            // remove old dialog view
            mCentralPlaceholder.removeAllViews();
            // add new dialog view
            mCentralPlaceholder.addView(mCentralView);
        }
    }

    /**
     * Sets a {@link ResultListener} that will be called once the buttons of the dialog are clicked
     *
     * @param resultListener Interface for returning the dialog button press
     */
    public void setResultListener(ResultListener resultListener) {
        this.mResultListener = resultListener;
    }

    /**
     * Prompts the dialog to show the disclaimer
     *
     * @param showDisclaimer <code>true</code> if the legal disclaimer should be shown
     */
    public void setShowDisclaimer(boolean showDisclaimer) {
        this.mShowDisclaimer = showDisclaimer;
    }

    /**
     * Changes the top view of the dialog
     *
     * @param topView View to set as top view
     */
    public void setTopView(View topView) {
        this.mTopView = topView;

        if (mTopPlaceholder != null) {
            // remove old dialog view
            mTopPlaceholder.removeAllViews();
            // add new dialog view
            mTopPlaceholder.addView(mTopView);
        }
    }

    /**
     * Listener Interface to be called from the Dialog to return result
     */
    public interface ResultListener {

        /**
         * Code to be executed after the user presses a Dailog button
         *
         * @param dialog Reference to the connect dialog
         * @param result index of the pressed button, in the order the buttons were added
         */
        void onResult(Dialog dialog, int result);
    }
}
