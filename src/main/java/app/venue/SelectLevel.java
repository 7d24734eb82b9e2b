package app.venue;

/**
 * Action that carries a Level2 to select. Equality compares the level by reference, and hashCode
 * is the level's own hash.
 */
public final class SelectLevel implements SearchAction2 {
  public final Level2 level;

  public SelectLevel(Level2 level) {
    this.level = level;
  }

  public final boolean equals(Object obj) {
    if (this == obj) {
      return true;
    }
    if (!(obj instanceof SelectLevel)) {
      return false;
    }
    return this.level == ((SelectLevel) obj).level;
  }

  public final int hashCode() {
    return this.level.hashCode();
  }

  public final String toString() {
    return "SelectLevel(level=" + this.level + ")";
  }
}
