/*
 * Member-less type for the settings screens' states; SettingsState implements it.
 */
package app.account;

public interface SettingsUiState {
}
