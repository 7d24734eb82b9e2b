package com.dranotix.tickets.resale;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;

import androidx.fragment.app.DialogFragment;

import com.dranotix.tickets.R;

import dialogs.DialogBuilder;
import dialogs.DialogParams;

/**
 * Dialog with a title, a message and one OK button that only closes it; it triggers no other
 * action.
 */
public class TmxRemoveClawbackCardDialog extends DialogFragment
{
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState)
    {
        DialogBuilder builder = new DialogBuilder(getActivity());
        DialogParams params = builder.params;
        params.title = params.context.getText(R.string.tickets_delete_credit_card_clawback);
        DialogInterface.OnClickListener okListener = new DialogInterface.OnClickListener()
        {
            @Override
            public void onClick(DialogInterface dialog, int which)
            {
                dialog.dismiss();
            }
        };
        params.positiveButtonText = params.context.getText(R.string.tickets_okay);
        params.positiveButtonListener = okListener;
        params.message = params.context.getText(R.string.tickets_credit_card_remove_clawback_message);
        // The builder reads the params object filled in above, so every field must be set before
        // create is called.
        return builder.create();
    }
}
