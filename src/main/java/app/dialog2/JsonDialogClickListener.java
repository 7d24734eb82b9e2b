/*
 * Dialog click listener that reads one key from the JSON object it holds and hands the extracted
 * value to JsonDialogActions.perform. The variant given at construction fixes which key is read.
 */
package app.dialog2;

import android.content.DialogInterface;

import org.json.JSONObject;

public final class JsonDialogClickListener implements DialogInterface.OnClickListener
{
    public final int variant;
    public final JSONObject json;

    public JsonDialogClickListener(final JSONObject json, final int n) {
        this.variant = n;
        this.json = json;
    }

    @Override
    public final void onClick(final DialogInterface dialogInterface, final int n) {
        // The dialog's button argument n is ignored. Variant 0 uses key "r", and every other
        // variant, including negative ones, uses key "g".
        switch (this.variant) {
            case 0: {
                JsonDialogActions.perform(JsonDialogActions.extract(this.json, "r"));
                return;
            }
            default: {
                JsonDialogActions.perform(JsonDialogActions.extract(this.json, "g"));
                return;
            }
        }
    }
}
