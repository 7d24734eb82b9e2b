/*
 * Callback that takes an Intent, wraps it in a LoginResult, and passes it to c50.c_2.x with the
 * view model's requestFlow and viewModelScope.
 */
package app.account;

import android.content.Intent;

import androidx.lifecycle.ViewModelKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class LoginResultHandler extends Lambda implements Function1 {
    final /* synthetic */ SessionViewModel $viewModel;

    @Override // kotlin.jvm.functions.Function1
    public /* bridge */ /* synthetic */ Object invoke(Object obj) {
        invoke((Intent) obj);
        return Unit.INSTANCE;
    }

    public final void invoke(Intent intent) {
        SessionViewModel sessionViewModel = this.$viewModel;
        // The action is tied to viewModelScope, which ends when the view model is cleared rather
        // than with the calling screen.
        c50.c_2.x(sessionViewModel.requestFlow, new LoginResult(intent), ViewModelKt.getViewModelScope(sessionViewModel));
    }

    public LoginResultHandler(SessionViewModel sessionViewModel) {
        super(1);
        this.$viewModel = sessionViewModel;
    }
}
