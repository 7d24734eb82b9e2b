/*
 * Marker type with no members; LoadingState and LoadedState implement it.
 */
package app.foryou;

public interface HomeState {}
