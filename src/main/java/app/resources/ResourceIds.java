package app.resources;

/**
 * Holds two attribute resource ids; order matters to index-based lookups.
 */
public abstract class ResourceIds {
  // Attribute resource ids.
  public static final int[] resourceIds = {2130968718, 2130968947};
}
