/*
 * Shows a confirmation dialog with no title for cancelling a resale, and its two buttons hand the
 * decision to a TmxCancelResalePresenter built from the fragment's arguments. Callers create it
 * with newInstance, call setListener and then show it. onCreate builds the presenter and passes it
 * that listener, so a listener set after onCreate never reaches the presenter. The cancel button
 * clears the presenter's state before dismissing, while the confirm button dismisses first and
 * then asks the presenter to delete the resale.
 */
package com.dranotix.tickets.resale;

import android.app.Dialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import androidx.appcompat.widget.AppCompatButton;
import androidx.fragment.app.DialogFragment;

import com.dranotix.tickets.R;

public final class TmxCancelResaleView extends DialogFragment {
    private TmxCancelResalePresenter mPresenter;
    private TmxCancelResaleListener mListener;

    private final View.OnClickListener CancelListener = new View.OnClickListener() {
        @Override
        public void onClick(final View v) {
            getPresenter(TmxCancelResaleView.this).clearState();
            TmxCancelResaleView.this.dismiss();
        }
    };

    private final View.OnClickListener OkayListener = new View.OnClickListener() {
        @Override
        public void onClick(final View v) {
            TmxCancelResaleView.this.dismiss();
            getPresenter(TmxCancelResaleView.this).deleteResale();
        }
    };

    public static TmxCancelResaleView newInstance(final Bundle args) {
        TmxCancelResaleView view = new TmxCancelResaleView();
        // With null args no arguments are set, so getArguments later returns null and the
        // presenter is built with null.
        if (args != null) {
            view.setArguments(args);
        }
        return view;
    }

    @Override
    public void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The presenter exists only from here on, so getPresenter returns null for a view whose
        // onCreate has not yet run.
        mPresenter = new TmxCancelResalePresenter(getContext(), getArguments());
        mPresenter.setListener(mListener);
    }

    @Override
    public Dialog onCreateDialog(final Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        // This must run on the dialog before its content view is set, and DialogFragment sets that
        // content after onCreateView returns.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        return dialog;
    }

    @Override
    public View onCreateView(final LayoutInflater inflater, final ViewGroup container, final Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.tickets_fragment_cancel_resale_dialog, container, false);

        AppCompatButton cancelButton = view.findViewById(R.id.tickets_btn_cancel_resale);
        AppCompatButton okayButton = view.findViewById(R.id.tickets_btn_okay_resale);

        cancelButton.setOnClickListener(CancelListener);
        okayButton.setOnClickListener(OkayListener);

        return view;
    }

    /**
     * Static accessor that the click listeners use to reach the presenter through the outer
     * instance.
     */
    public static TmxCancelResalePresenter getPresenter(final TmxCancelResaleView tmxCancelResaleView) {
        return tmxCancelResaleView.mPresenter;
    }

    public void setListener(final TmxCancelResaleListener mListener) {
        this.mListener = mListener;
    }

}
