package com.dranotix.tickets.customui.dialog;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.text.Spanned;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.view.ViewCompat;

import com.fullstory.FS;
import com.dranotix.tickets.R;
import com.dranotix.tickets.util.DeviceDimensionHelper;
import com.dranotix.tickets.util.TMTicketsBrandingColor;
import com.dranotix.tickets.util.TMTicketsThemeUtil;

/**
 * A {@link AuroraDialog} Class extends the {AuroraBaseDialog} and the content views for a dialog
 * containing a title text / icon, main message body, and buttons to accept or negate the content
 * within the dialog.
 * <p>
 * This class is used to either use the branding color for buttons, or use a white flat
 * style for buttons.
 * <p>
 * Each button added will have a callback that will set the result value of the
 * {@link AuroraBaseDialog#mResultListener}
 */
public class AuroraDialog extends AuroraBaseDialog {
    private static final float AURORA_BUTTON_PADDING = 4; //dp
    private static final float AURORA_BUTTON_HEIGHT = 36; //dp
    private static final float AURORA_BUTTON_MARGIN = 16; //dp

    /**
     * Inflated during field initialisation, which runs after the base constructor, so the inflater
     * comes from the context already given to the dialog.
     */
    private View mTop = getLayoutInflater().inflate(R.layout.tickets_dialog_aurora_modal_top, null);
    private View mCenter = getLayoutInflater().inflate(R.layout.tickets_dialog_aurora_modal_center,null);
    private View mBottom = getLayoutInflater().inflate(R.layout.tickets_dialog_aurora_modal_bottom,null);

    /**
     * Shared by every button; the tag set in addButton carries the button's index.
     */
    private View.OnClickListener buttonClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            // The tag must be an Integer, which addButton always sets.
            int index = (int) view.getTag();

            if (mResultListener != null) {
                mResultListener.onResult(AuroraDialog.this, index);
            } else {
                // With no listener any button just closes the dialog; with a listener, closing is
                // up to the listener.
                AuroraDialog.this.dismiss();
            }
        }
    };

    /**
     * Creates an instance of {@link AuroraDialog}
     *
     * @param context Context used to create dialog
     */
    public AuroraDialog(Context context) {
        // The views are stored before onCreate exists, so onCreate puts them into the placeholders
        // when the dialog is first shown.
        super(context);

        //set views
        setTopView(mTop);
        setCentralView(mCenter);
        setBottomView(mBottom);
    }

    /**
     * Creates a button with the branding color as the background and the theme's text color
     *
     * @return Button tinted with the branding color
     */
    private Button createBrandedButton() {

        Button button = new Button(getContext());

        ColorStateList csl = ColorStateList.valueOf(
                TMTicketsBrandingColor.getBrandingColor(getContext()));

        ViewCompat.setBackgroundTintList(button, csl);
        button.setTextColor(TMTicketsThemeUtil.getTheme(getContext()).getColor());
        // Removes the default elevation animation so the tinted button stays flat.
        button.setStateListAnimator(null);

        return button;
    }

    /**
     * Creates a button with a white background and Ticketmaster brand blue text
     *
     * @return Button tinted white
     */
    private Button createFlatButton() {
        // Passing null attributes, as in the branded button, yields the default button style
        // before tinting.
        Button button = new Button(getContext(), null);

        ColorStateList csl = ColorStateList.valueOf(
                getContext().getResources().getColor(R.color.tickets_white));

        ViewCompat.setBackgroundTintList(button, csl);
        button.setTextColor(getContext().getResources().getColor(R.color.tickets_tm_brand_blue));
        button.setStateListAnimator(null);

        return button;
    }

    /**
     * Adds a button to the dialog
     *
     * @param text  Button text
     * @param style Button style {@link ButtonStyle}
     */
    public void addButton(String text, ButtonStyle style) {
        ViewGroup bottomWrap = mBottom.findViewById(R.id.aurora_bottom_wrap);

        Button button;
        if (style == ButtonStyle.COLOR) {
            button = createBrandedButton();
        } else {
            button = createFlatButton();
        }

        // The 16 dp margin constant is reused as horizontal padding; the 4 dp padding constant is
        // used vertically.
        int paddingPix = (int) DeviceDimensionHelper.convertDpToPixel(AURORA_BUTTON_MARGIN, getContext());
        int paddingPiy = (int) DeviceDimensionHelper.convertDpToPixel(AURORA_BUTTON_PADDING, getContext());
        button.setPadding(paddingPix, paddingPiy, paddingPix, paddingPiy);
        button.setText(text);
        Typeface defaultFont = Typeface.DEFAULT;
        button.setTypeface(FS.typefaceCreateDerived(defaultFont, Typeface.BOLD));
        button.setAllCaps(false);

        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.WRAP_CONTENT);
        // Only buttons after the first get a left gap, so the row has no leading space.
        if (bottomWrap.getChildCount() > 0) {
            //add margin between buttons 16dp
            lp.leftMargin = (int) DeviceDimensionHelper.convertDpToPixel(AURORA_BUTTON_MARGIN, getContext());
        }
        lp.gravity = Gravity.CENTER;
        //height 36dp
        button.setHeight((int) DeviceDimensionHelper.convertDpToPixel(AURORA_BUTTON_HEIGHT, getContext()));
        button.setLayoutParams(lp);
        // The index equals the child count before adding, so buttons are numbered 0, 1, 2 in order
        // added; this breaks if children other than buttons are added to the wrapper.
        button.setTag(bottomWrap.getChildCount());
        button.setOnClickListener(buttonClickListener);

        bottomWrap.addView(button);
    }

    /**
     * Gets the dialog's title icon
     *
     * @return ImageView icon
     */
    public ImageView getTitleIcon() {
        return mTop.findViewById(R.id.aurora_title_icon);
    }

    /**
     * Removes all buttons
     */
    public void removeButtons() {
        ViewGroup bottomWrap = mBottom.findViewById(R.id.aurora_bottom_wrap);
        // The next button added gets index 0 again.
        bottomWrap.removeAllViews();
    }

    /**
     * Sets the title using a string
     *
     * @param text Title text
     */
    public void setTitle(String text) {
        TextView title = mTop.findViewById(R.id.aurora_title_text);
        title.setText(text);
        //get icon set its content description same as title
        ImageView icon = mTop.findViewById(R.id.aurora_title_icon);
        icon.setContentDescription(text);

        // Sets the same view again so it is moved into the top placeholder when one exists.
        setTopView(mTop);
    }

    /**
     * Sets the title using a string resource id
     *
     * @param resId Title text resource id
     */
    @Override
    public void setTitle(int resId) {
        TextView title = mTop.findViewById(R.id.aurora_title_text);
        title.setText(resId);
        //get icon set its content description same as title
        ImageView icon = mTop.findViewById(R.id.aurora_title_icon);
        // Looked up as a string to give the icon the same description as the title.
        icon.setContentDescription(getContext().getResources().getString(resId));

        setTopView(mTop);
    }

    /**
     * Sets the title icon using a drawable
     *
     * @param drawable Drawable resource to set the icon to
     */
    public void setTitleIcon(Drawable drawable) {
        ImageView icon = mTop.findViewById(R.id.aurora_title_icon);
        if (drawable != null) {
            icon.setImageDrawable(drawable);
            icon.setVisibility(View.VISIBLE);
        } else {
            icon.setVisibility(View.GONE);
        }
    }

    /**
     * Sets the title icon using a drawable id, if the drawable id is not greater than 0 the icon
     * will be hidden
     *
     * @param drawableId Drawable resource ID to set the icon
     */
    public void setTitleIcon(int drawableId) {
        ImageView icon = mTop.findViewById(R.id.aurora_title_icon);
        // Resource ids are positive, so zero or below hides the icon instead of loading it.
        if (drawableId > 0) {
            FS.Resources_setImageResource(icon, drawableId);
            icon.setVisibility(View.VISIBLE);
        } else {
            icon.setVisibility(View.GONE);
        }
    }

    /**
     * Sets alternate title size
     *
     * @param textSize Text size to set
     */
    public void setTitleSize(int textSize) {
        TextView title = mTop.findViewById(R.id.aurora_title_text);
        // The size is taken in scaled pixels.
        title.setTextSize(textSize);

        setTopView(mTop);
    }

    /**
     * Sets the main body text using a string
     *
     * @param text Text to set
     */
    public void setText(String text) {
        TextView auroraText = mCenter.findViewById(R.id.aurora_text);
        auroraText.setText(text);
    }

    /**
     * Sets the main body text using a spanned string
     *
     * @param text Spanned text to set
     */
    public void setText(Spanned text) {
        TextView auroraText = mCenter.findViewById(R.id.aurora_text);
        auroraText.setText(text);
    }

    /**
     * Sets the main body text using a string resource id
     *
     * @param resId Text string resource id
     */
    public void setText(int resId) {
        TextView auroraText = mCenter.findViewById(R.id.aurora_text);
        auroraText.setText(resId);
    }

    /**
     * Dialog allowed button styles
     */
    public enum ButtonStyle {
        /**
         * Button color - branding color
         */
        COLOR,
        /**
         * Button color - White
         */
        WHITE
    }
}
