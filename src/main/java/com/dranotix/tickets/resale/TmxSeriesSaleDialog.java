/*
 * Shows a full-screen, untitled dialog with one okay button; tapping it dismisses the dialog and
 * then notifies the Callback registered through setListener.
 */
package com.dranotix.tickets.resale;

import android.app.Dialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.fragment.app.DialogFragment;

import com.dranotix.tickets.R;

public final class TmxSeriesSaleDialog extends DialogFragment {

    public interface Callback {
        void onOkayTapped();
    }

    private Callback mListener;

    public static TmxSeriesSaleDialog newInstance() {
        return new TmxSeriesSaleDialog();
    }

    public TmxSeriesSaleDialog() {
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);

        // Must run before the dialog gets its content, which DialogFragment sets only after this
        // method returns.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        return dialog;
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.tickets_fragment_sell_series_dialog, container, false);

        AppCompatButton btnOkay = rootView.findViewById(R.id.tickets_btn_okay_series);
        btnOkay.setOnClickListener(OkayListener);
        return rootView;
    }

    @Override
    public void onStart() {
        super.onStart();

        // Sized here, after super.onStart has shown the dialog, so the full-screen layout replaces
        // the window's default size.
        if (getDialog() != null && getDialog().getWindow() != null) {
            getDialog().getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        }
    }

    private final View.OnClickListener OkayListener = new View.OnClickListener() {

        @Override
        public void onClick(View view) {
            // mListener must be set before a tap, or this throws NullPointerException; it isn't
            // saved, so a dialog recreated by the system has no listener until setListener runs
            // again.
            dismiss();
            mListener.onOkayTapped();
        }
    };

    public void setListener(Callback listener) {
        this.mListener = listener;
    }
}
