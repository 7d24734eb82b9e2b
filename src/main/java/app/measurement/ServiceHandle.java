package app.measurement;

/**
 * Interface with no members, used only as the result type of ServiceSupplier.
 */
public interface ServiceHandle {
  }
