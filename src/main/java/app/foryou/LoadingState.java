/*
 * Singleton HomeState for the period before anything is loaded; HomeViewModel starts its flow with
 * INSTANCE.
 */
package app.foryou;

public final class LoadingState implements HomeState {
    public static final LoadingState INSTANCE = new LoadingState();
}
