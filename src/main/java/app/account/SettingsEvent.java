/*
 * Marker interface without members; implementing types share only this common supertype.
 */
package app.account;

public interface SettingsEvent {}
