/*
 * Immutable value for one venue search hit, with equals, hashCode and toString built from all nine
 * fields. id, title, description, level and category must be non-null. imageUrl, iconUrl, section
 * and reservationUrl may be null.
 */
package app.venue;

import kotlin.jvm.internal.Intrinsics;

public final class SearchResult {
  public final String id;
  public final String title;
  public final String imageUrl;
  public final String iconUrl;
  public final String section;
  public final String description;
  public final Level2 level;
  public final String reservationUrl;
  public final Category2 category;

  public SearchResult(String id, String title, String imageUrl, String iconUrl, String section, String description, Level2 level, String reservationUrl, Category2 category) {
    // These checks throw before any field is assigned, so a bad argument fails construction
    // without producing an object.
    Intrinsics.checkNotNullParameter(id, "id");
    Intrinsics.checkNotNullParameter(title, "title");
    Intrinsics.checkNotNullParameter(description, "description");
    Intrinsics.checkNotNullParameter(level, "level");
    Intrinsics.checkNotNullParameter(category, "category");
    this.id = id;
    this.title = title;
    this.imageUrl = imageUrl;
    this.iconUrl = iconUrl;
    this.section = section;
    this.description = description;
    this.level = level;
    this.reservationUrl = reservationUrl;
    this.category = category;
  }

  public final boolean equals(Object obj) {
    if (this == obj) {
      return true;
    }
    if (!(obj instanceof SearchResult)) {
      return false;
    }
    SearchResult other = (SearchResult) obj;
    String otherId = other.id;
    if (!Intrinsics.areEqual(this.id, otherId)) {
      return false;
    }
    if (!Intrinsics.areEqual(this.title, other.title)) {
      return false;
    }
    if (!Intrinsics.areEqual(this.imageUrl, other.imageUrl)) {
      return false;
    }
    if (!Intrinsics.areEqual(this.iconUrl, other.iconUrl)) {
      return false;
    }
    if (!Intrinsics.areEqual(this.section, other.section)) {
      return false;
    }
    if (!Intrinsics.areEqual(this.description, other.description)) {
      return false;
    }
    // level and category are compared by reference. The String fields instead use areEqual, which
    // counts two nulls as equal.
    if (this.level != other.level) {
      return false;
    }
    if (!Intrinsics.areEqual(this.reservationUrl, other.reservationUrl)) {
      return false;
    }
    if (this.category != other.category) {
      return false;
    }
    return true;
  }

  public final int hashCode() {
    // Folds the nine fields in declaration order as h = h * 31 + fieldHash. A null optional field
    // contributes 0, and int overflow wraps silently.
    int idHash = this.id.hashCode() * 31;
    int titleHash = (idHash + this.title.hashCode()) * 31;
    String imageUrl = this.imageUrl;
    int iconUrlHash = (((imageUrl == null ? 0 : imageUrl.hashCode()) + titleHash) * 31 + (this.iconUrl == null ? 0 : this.iconUrl.hashCode())) * 31;
    String section = this.section;
    int descriptionHash = ((iconUrlHash + (section == null ? 0 : section.hashCode())) * 31 + this.description.hashCode()) * 31;
    int levelHash = (this.level.hashCode() + descriptionHash) * 31;
    String reservationUrl = this.reservationUrl;
    // category is added last without a multiplier, while id ends up multiplied by 31 to the eighth
    // power. Swapping two fields' values therefore changes the hash.
    return this.category.hashCode() + ((levelHash + (reservationUrl != null ? reservationUrl.hashCode() : 0)) * 31);
  }

  public final String toString() {
    return "SearchResult(id=" + this.id + ", title=" + this.title + ", imageUrl=" + this.imageUrl + ", iconUrl=" + this.iconUrl + ", section=" + this.section
        + ", description=" + this.description + ", level=" + this.level + ", reservationUrl=" + this.reservationUrl + ", category=" + this.category + ")";
  }
}
