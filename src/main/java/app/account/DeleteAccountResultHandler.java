/*
 * Callback that takes an Intent, wraps it in a DeleteAccountResult, and hands it to c50.c_2.x
 * together with the view model's requestFlow and viewModelScope.
 */
package app.account;

import android.content.Intent;

import androidx.lifecycle.ViewModelKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class DeleteAccountResultHandler extends Lambda implements Function1 {
    final /* synthetic */ SessionViewModel $viewModel;

    @Override // kotlin.jvm.functions.Function1
    public /* bridge */ /* synthetic */ Object invoke(Object obj) {
        invoke((Intent) obj);
        return Unit.INSTANCE;
    }

    public final void invoke(Intent intent) {
        SessionViewModel sessionViewModel = this.$viewModel;
        // viewModelScope belongs to the view model, so its work is cancelled when the view model
        // is cleared, not when the caller goes away.
        c50.c_2.x(sessionViewModel.requestFlow, new DeleteAccountResult(intent), ViewModelKt.getViewModelScope(sessionViewModel));
    }

    public DeleteAccountResultHandler(SessionViewModel sessionViewModel) {
        super(1);
        this.$viewModel = sessionViewModel;
    }
}
