/*
 * Shows a one-button alert whose title and message come from string resources; tapping OK only
 * dismisses it and reports nothing back to the caller.
 */
package com.dranotix.tickets.resale;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;

import androidx.fragment.app.DialogFragment;

import com.dranotix.tickets.R;

import androidx.appcompat.app.AlertDialog;

public class TmxRemoveClawbackCardDialog extends DialogFragment
{
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState)
    {
        // requireActivity throws IllegalStateException when the fragment is not attached.
        AlertDialog.Builder builder = new AlertDialog.Builder(requireActivity());
        builder.setTitle(R.string.tickets_delete_credit_card_clawback);
        DialogInterface.OnClickListener okListener = new DialogInterface.OnClickListener()
        {
            @Override
            public void onClick(DialogInterface dialog, int which)
            {
                dialog.dismiss();
            }
        };
        builder.setPositiveButton(R.string.tickets_okay, okListener);
        builder.setMessage(R.string.tickets_credit_card_remove_clawback_message);
        // DialogFragment shows this dialog and calls onCreateDialog again after recreation, so it
        // is rebuilt from the resources each time.
        return builder.create();
    }
}
