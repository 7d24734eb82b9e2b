/*
 * Singleton function returning the runtime class of a SettingsUiState. Under it, two states match
 * exactly when they share a class, so two SettingsState values with different userInfo give the
 * same key.
 */
package app.account;

import kotlin.jvm.functions.Function1;

public final class StateClassSelector extends uy.m_2 implements Function1 {
    public static final StateClassSelector INSTANCE = new StateClassSelector();

    public StateClassSelector() {
        super(1);
    }

    @Override
    public Object invoke(Object obj) {
        return invoke((SettingsUiState) obj);
    }

    public final Object invoke(SettingsUiState settingsUiState) {
        uy.k_2.g(settingsUiState, "it");
        return settingsUiState.getClass();
    }
}
