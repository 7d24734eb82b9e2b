package app.measurement;

/**
 * Interface that declares no members.
 */
public interface ServiceMarker {
  }
