/*
 * Callback that takes an Intent, wraps it in a ProcessLogoutResult, and passes it to c50.c_2.x
 * along with the view model's requestFlow and viewModelScope.
 */
package app.account;

import android.content.Intent;

import androidx.lifecycle.ViewModelKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class SignOutResultHandler extends Lambda implements Function1 {
    final /* synthetic */ SessionViewModel $viewModel;

    @Override // kotlin.jvm.functions.Function1
    public /* bridge */ /* synthetic */ Object invoke(Object obj) {
        invoke((Intent) obj);
        return Unit.INSTANCE;
    }

    public final void invoke(Intent intent) {
        SessionViewModel sessionViewModel = this.$viewModel;
        // Using viewModelScope ties this work to the view model's life, so it is cancelled when
        // the view model is cleared.
        c50.c_2.x(sessionViewModel.requestFlow, new ProcessLogoutResult(intent), ViewModelKt.getViewModelScope(sessionViewModel));
    }

    public SignOutResultHandler(SessionViewModel sessionViewModel) {
        super(1);
        this.$viewModel = sessionViewModel;
    }
}
