/*
 * Routes a view click to one of many handlers held in a single listener class. The constructor
 * stores an untyped target and an integer mode. onClick switches on the mode, casts the target to
 * the type that mode expects, and then either forwards to a static helper or acts directly. Modes
 * 1 to 5 work on a media3 PlayerControlView or its player-control helpers, 11 to 13 change
 * text-field state, and 15 flips date picker state. The target and mode must agree, because a
 * wrong type fails with a ClassCastException only when the view is clicked.
 */
package app.tickets;

import android.text.Editable;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.media3.ui.PlayerControlView;

import com.google.android.material.datepicker.MaterialDatePicker;
import com.dranotix.prepurchase.WebViewFragment;
import com.dranotix.presence.SecureEntryView;
import com.dranotix.purchase.internal.ui.BaseFragment;
import com.dranotix.purchase.internal.ui.checkout.CheckoutFragment;
import com.dranotix.tickets.event_tickets.OrderSelectorAdapter;
import com.dranotix.tickets.eventlist.AccountSwitchPresenter;
import com.dranotix.tickets.eventlist.TmxEventListAdapter;
import com.dranotix.tickets.util.WebViewExtKt;
import com.yinzcam.venues.sba.R;

import clickactions.ClickAction;
import delegates.DelegateOwner;
import delegates.DelegateValue;
import playerapi.PlaybackControl;
import playerbase.BasePlaybackControl;
import playercontrols.ControlsVisibilityManager;
import playercontrols.SettingsItemHolder;
import playercontrols.TrackOptionsAdapter;
import playerimpl.PlaybackEngine;
import trackselection.TrackParameters;
import trackselection.TrackParametersBuilder;

// Dispatches a click to one of several targets, chosen by mode.
public final class ControlClickListener implements View.OnClickListener {
    /**
     * Selects the branch in onClick. Values 0 to 17 have their own cases, and every other value,
     * negatives included, takes the default branch.
     */
    public final int mode;
    /**
     * Typed as Object so one class can serve every mode. Its runtime type must be the one the
     * chosen mode casts to, and that is checked only at click time.
     */
    public final Object target;

    /**
     * Arguments are target first, then mode, and nothing is validated here.
     */
    public ControlClickListener(Object obj, int i) {
        this.mode = i;
        this.target = obj;
    }

    @Override
    public final void onClick(View view) {
        switch (this.mode) {
            case 0:
                // Modes 0, 1, 6 to 8, 10, 14, 16 and 17 only cast and forward to a static helper
                // on the target's class. Each passes the clicked view except mode 1.
                OrderSelectorAdapter.ViewHolder.a((OrderSelectorAdapter.ViewHolder) this.target, view);
                return;
            case 1:
                PlayerControlView.a((PlayerControlView) this.target);
                return;
            case 2:
                // Mode 2 acts only when the player held in L0 is non-null and reports support for
                // command 29. Otherwise the click does nothing at all, and n is not dismissed
                // either.
                PlayerControlView playerControlView = ((TrackOptionsAdapter) this.target).controlView;
                PlaybackControl player = playerControlView.L0;
                if (player != null && ((BasePlaybackControl) player).supportsCommand(29)) {
                    // The current parameters are copied into a builder so all other settings carry
                    // over. The builder clears and then enables track type 1, and the rebuilt
                    // TrackParameters replaces the player's set in one call.
                    TrackParameters parameters = ((PlaybackEngine) playerControlView.L0).getTrackParameters();
                    PlaybackControl player2 = playerControlView.L0;
                    TrackParametersBuilder builder = new TrackParametersBuilder(parameters);
                    builder.clearTrackType(1);
                    builder.enableTrackType(1);
                    ((PlaybackEngine) player2).setTrackParameters(new TrackParameters(builder));
                    // Writes the localized automatic-selection label into descriptions slot 1, the
                    // same index as the track type changed just above.
                    String string = playerControlView.getResources().getString(R.string.exo_track_selection_auto);
                    playerControlView.i.descriptions[1] = string;
                    playerControlView.n.dismiss();
                    return;
                }
                return;
            case 3:
                SettingsItemHolder holder = (SettingsItemHolder) this.target;
                // Mode 3 maps the holder's adapter position. Position 0 passes j with C to f,
                // position 1 passes l with C to f, and any other position calls dismiss on n
                // instead.
                int adapterPosition = holder.getAdapterPosition();
                PlayerControlView playerControlView2 = holder.controlView;
                View view2 = playerControlView2.C;
                if (adapterPosition == 0) {
                    playerControlView2.f(playerControlView2.j, view2);
                    return;
                } else if (adapterPosition == 1) {
                    playerControlView2.f(playerControlView2.l, view2);
                    return;
                } else {
                    playerControlView2.n.dismiss();
                    return;
                }
            case 4:
                // Mode 4 uses the same support check as mode 2, but clears track type 3 and sets
                // ignoredTrackFlags to -3 before rebuilding. Unlike mode 2, it updates no
                // description text.
                PlayerControlView playerControlView3 = ((TrackOptionsAdapter) this.target).controlView;
                PlaybackControl player3 = playerControlView3.L0;
                if (player3 != null && ((BasePlaybackControl) player3).supportsCommand(29)) {
                    TrackParameters parameters2 = ((PlaybackEngine) playerControlView3.L0).getTrackParameters();
                    PlaybackControl player4 = playerControlView3.L0;
                    TrackParametersBuilder builder2 = new TrackParametersBuilder(parameters2);
                    builder2.clearTrackType(3);
                    builder2.ignoredTrackFlags = -3;
                    ((PlaybackEngine) player4).setTrackParameters(new TrackParameters(builder2));
                    playerControlView3.n.dismiss();
                    return;
                }
                return;
            case 5:
                ControlsVisibilityManager visibilityManager = (ControlsVisibilityManager) this.target;
                // Runs for every mode 5 click, before the id test, so it happens even when the
                // view matches neither overflow button.
                visibilityManager.resetHideCallbacks();
                // Compares the clicked view's id, so one listener instance can sit on both the
                // show and the hide overflow buttons.
                if (view.getId() == R.id.exo_overflow_show) {
                    visibilityManager.overflowShowAnimator.start();
                    return;
                } else if (view.getId() == R.id.exo_overflow_hide) {
                    visibilityManager.overflowHideAnimator.start();
                    return;
                } else {
                    return;
                }
            case 6:
                AccountSwitchPresenter.a((AccountSwitchPresenter) this.target, view);
                return;
            case 7:
                TmxEventListAdapter.NoEventsViewHolder.a((TmxEventListAdapter) this.target, view);
                return;
            case 8:
                WebViewFragment.b((WebViewFragment) this.target, view);
                return;
            case 9:
                // Mode 9 tolerates a null target, and the click is then a no-op.
                ClickAction clickAction = (ClickAction) this.target;
                if (clickAction != null) {
                    clickAction.perform();
                    return;
                }
                return;
            case 10:
                WebViewExtKt.a((AppCompatActivity) this.target, view);
                return;
            case 11:
                com.google.android.material.textfield.b_2 clearTextDelegate = (com.google.android.material.textfield.b_2) this.target;
                // Mode 11 clears the text through the Editable in place and then calls q. q is
                // skipped only when the EditText is null; a null Editable still reaches q.
                EditText editText = clearTextDelegate.i;
                if (editText != null) {
                    Editable text = editText.getText();
                    if (text != null) {
                        text.clear();
                    }
                    clearTextDelegate.q();
                    return;
                }
                return;
            case 12:
                ((com.google.android.material.textfield.d_2) this.target).u();
                return;
            case 13:
                // Mode 13 toggles masking. An existing PasswordTransformationMethod is removed,
                // and any other or absent method is replaced with the shared password instance.
                com.google.android.material.textfield.j_2 passwordToggleDelegate = (com.google.android.material.textfield.j_2) this.target;
                TextView textView = passwordToggleDelegate.f;
                if (textView != null) {
                    // The selection end is read before the swap and restored after it, because
                    // setting a transformation method re-sets the text. getSelectionEnd returns -1
                    // when there is no selection, and that case is skipped.
                    int selectionEnd = textView.getSelectionEnd();
                    TextView textView2 = passwordToggleDelegate.f;
                    if (textView2 != null && (textView2.getTransformationMethod() instanceof PasswordTransformationMethod)) {
                        passwordToggleDelegate.f.setTransformationMethod(null);
                    } else {
                        passwordToggleDelegate.f.setTransformationMethod(PasswordTransformationMethod.getInstance());
                    }
                    if (selectionEnd >= 0) {
                        passwordToggleDelegate.f.setSelection(selectionEnd);
                    }
                    passwordToggleDelegate.q();
                    return;
                }
                return;
            case 14:
                SecureEntryView.c((SecureEntryView) this.target, view);
                return;
            case 15:
                MaterialDatePicker materialDatePicker = (MaterialDatePicker) this.target;
                // Mode 15 sets D's enabled state from c().i0() and toggles B, then flips q. For
                // example, q of 1 becomes 0, and q of 0 or any other value becomes 1. g and f then
                // run with the new value.
                materialDatePicker.D.setEnabled(materialDatePicker.c().i0());
                materialDatePicker.B.toggle();
                int i2 = 1;
                if (materialDatePicker.q == 1) {
                    i2 = 0;
                }
                materialDatePicker.q = i2;
                materialDatePicker.g(materialDatePicker.B);
                materialDatePicker.f();
                return;
            case 16:
                BaseFragment.b((BaseFragment) this.target, view);
                return;
            case 17:
                CheckoutFragment.c((CheckoutFragment) this.target, view);
                return;
            default:
                // All modes outside 0 to 17 arrive here. The DelegateValue is built from the owner
                // and not stored, so any effect comes from its constructor.
                DelegateOwner delegateOwner = (DelegateOwner) this.target;
                new DelegateValue(delegateOwner);
                return;
        }
    }
}
