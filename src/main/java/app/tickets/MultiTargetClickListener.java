/*
 * One click listener class serves many screens: the kind code picks a branch, and the two stored
 * objects supply its target and argument, cast to the types that branch needs. Nine branches pass
 * the clicked view to a static handler on a ticket, event list, pre-purchase, notification or
 * transfer class. The others act directly: two run a popup button's action, kind 7 runs another
 * listener and then dismisses a message bar, and kind 10 shows an info dialog with a tappable
 * link.
 */
package app.tickets;

import android.app.AlertDialog;
import android.content.Context;
import android.text.Html;
import android.text.method.LinkMovementMethod;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.dranotix.prepurchase.base.PrePurchaseBaseFragment;
import com.dranotix.prepurchase.base.PrePurchaseDeepLinkFragment;
import com.dranotix.prepurchase.data.TMPrePurchaseDropDownItem;
import com.dranotix.prepurchase.internal.adapter.TMPrePurchaseDropDownItemAdapter;
import com.dranotix.tickets.common.TmxNotificationInfoView;
import com.dranotix.tickets.event_tickets.TmxEventTicketsResponseBody;
import com.dranotix.tickets.event_tickets.TmxSingleTicketVariantView;
import com.dranotix.tickets.event_tickets.TmxTicketsPagerView;
import com.dranotix.tickets.eventlist.TmxEventListAdapter;
import com.dranotix.tickets.eventlist.TmxEventListModel;
import com.dranotix.tickets.transfer.inapp.details.TransferInAppDetailsActivity;
import com.dranotix.tickets.transfer.inapp.details.ui.model.EventDetailUIModel;

import io.branch.referral.validators.IntegrationValidatorDialogRowItem;

import messagebar.BaseBar;
import messagebar.MessageBar;

import popup.Popup;
import popup.PopupClickCallback;
import popup.PopupClickListener;
import popup.PopupViewClickCallback;
import popup.PopupViewClickListener;

public final class MultiTargetClickListener implements View.OnClickListener {
    public final int kind;
    public final Object second;
    public final Object third;

    /**
     * object and other must have the types the chosen branch casts to; a mismatch throws
     * ClassCastException on click, not here.
     */
    public MultiTargetClickListener(int n, Object object, Object other) {
        this.kind = n;
        this.second = object;
        this.third = other;
    }

    @Override
    public final void onClick(View view) {
        Object second = this.second;
        Object third = this.third;
        switch (this.kind) {
            // Used for any kind not listed below, such as 12: second is a PopupViewClickListener,
            // which may be null, and third is the Popup.
            default: {
                PopupViewClickListener listener = (PopupViewClickListener)second;
                // A null listener skips the action; otherwise its action receives the clicked
                // view.
                if (listener != null) {
                    uy.k_2.d(view);
                    ((PopupViewClickCallback)listener).action.invoke(view);
                }
                ((Popup)third).options.getClass();
                return;
            }
            case 11: {
                // Works like the default branch but with a no-argument action; the popup closes
                // only when dismissOnClick is set, and that check runs even when the listener is
                // null.
                PopupClickListener listener = (PopupClickListener)second;
                if (listener != null) {
                    ((PopupClickCallback)listener).action.invoke();
                }
                Popup popup = (Popup)third;
                if (popup.options.dismissOnClick) {
                    popup.dismiss();
                }
                return;
            }
            case 10: {
                IntegrationValidatorDialogRowItem item = (IntegrationValidatorDialogRowItem)second;
                Context context = (Context)third;
                // The row item's info text becomes the message, and its moreInfoLink is shown as
                // an anchor in a centred TextView.
                AlertDialog.Builder builder = new AlertDialog.Builder(context);
                builder.setMessage(item.infoText + "\n");
                TextView textView = new TextView(context);
                // Without LinkMovementMethod the anchor from Html.fromHtml would show but not
                // respond to taps.
                textView.setMovementMethod(LinkMovementMethod.getInstance());
                // Gravity 1 is Gravity.CENTER_HORIZONTAL.
                textView.setGravity(1);
                textView.setText(Html.fromHtml("<a href=\"" + item.moreInfoLink + "\">" + item.moreInfoLink + "</a>"));
                builder.setView(textView);
                // Not cancelable, so back and outside taps leave it open; the OK button closes it.
                builder.setCancelable(false);
                builder.setPositiveButton("OK", new TicketDialogClickListener(9));
                builder.create().show();
                return;
            }
            case 9: {
                TmxNotificationInfoView.e((TmxNotificationInfoView)second, (String)third, view);
                return;
            }
            case 8: {
                TMPrePurchaseDropDownItem item = (TMPrePurchaseDropDownItem)third;
                TMPrePurchaseDropDownItemAdapter.ViewHolder.a((TMPrePurchaseDropDownItemAdapter)second, item, view);
                return;
            }
            case 7: {
                // The bar is dismissed only after the other listener returns, so an exception
                // there leaves the bar showing.
                BaseBar bar = (MessageBar)second;
                ((TicketsPagerClickListener)third).onClick(view);
                bar.dismiss(1);
                return;
            }
            case 6: {
                PrePurchaseDeepLinkFragment.e((PrePurchaseDeepLinkFragment)second, (ImageView)third, view);
                return;
            }
            case 5: {
                PrePurchaseBaseFragment.f((PrePurchaseBaseFragment)second, (ImageView)third, view);
                return;
            }
            case 4: {
                TmxEventListModel.EventInfo info = (TmxEventListModel.EventInfo)third;
                TmxEventListAdapter.ViewHolder.a((TmxEventListAdapter)second, info, view);
                return;
            }
            case 3: {
                TransferInAppDetailsActivity.k((TransferInAppDetailsActivity)second, (EventDetailUIModel)third, view);
                return;
            }
            case 2: {
                // Kinds 1 and 2 both target TmxTicketsPagerView: kind 2 passes a String and kind 1
                // passes a TicketAction.
                TmxTicketsPagerView.i0((TmxTicketsPagerView)second, (String)third, view);
                return;
            }
            case 1: {
                TmxTicketsPagerView.m((TmxTicketsPagerView)second, (TmxEventTicketsResponseBody.TicketAction)third, view);
                return;
            }
            case 0: 
        }
        // Kind 0 falls out of the switch to this call, which expects a String in third.
        TmxSingleTicketVariantView.v((TmxSingleTicketVariantView)second, (String)third, view);
    }
}
