package app.measurement;

/**
 * Empty interface that declares no methods.
 */
public interface FlagProvider {
}
