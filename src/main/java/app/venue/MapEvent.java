package app.venue;

/** Marker interface for map events. */
public interface MapEvent {}
