/*
 * Immutable value describing a map marker: a position, title and description texts, an optional
 * section, a level, an optional reservation link and a pin icon. Equality and hash code cover all
 * eight fields, so two markers are equal only when every field matches. toString lists the fields
 * in declaration order.
 */
package app.venue;

import com.google.android.gms.maps.model.LatLng;

import kotlin.jvm.internal.Intrinsics;

public final class MarkerInfo {
   public final String id;
   public final LatLng latLng;
   public final String title;
   public final String description;
   public final String section;
   public final Level2 level;
   public final String reservationUrl;
   public final String pinIcon;

   /**
    * Only title, description and level are null-checked here; the other five values are stored as
    * given.
    */
   public MarkerInfo(String id, LatLng latLng, String title, String description, String section, Level2 level, String reservationUrl, String pinIcon) {
      Intrinsics.checkNotNullParameter(title, "title");
      Intrinsics.checkNotNullParameter(description, "description");
      Intrinsics.checkNotNullParameter(level, "level");
      this.id = id;
      this.latLng = latLng;
      this.title = title;
      this.description = description;
      this.section = section;
      this.level = level;
      this.reservationUrl = reservationUrl;
      this.pinIcon = pinIcon;
   }

   @Override
   public final boolean equals(Object other) {
      // Fields are compared in declaration order with the null-safe Intrinsics.areEqual, and the
      // method returns false at the first mismatch; level alone is compared by reference with !=.
      if (this == other) {
         return true;
      } else if (!(other instanceof MarkerInfo)) {
         return false;
      } else {
         MarkerInfo marker = (MarkerInfo)other;
         String otherId = marker.id;
         if (!Intrinsics.areEqual(this.id, otherId)) {
            return false;
         } else if (!Intrinsics.areEqual(this.latLng, marker.latLng)) {
            return false;
         } else if (!Intrinsics.areEqual(this.title, marker.title)) {
            return false;
         } else if (!Intrinsics.areEqual(this.description, marker.description)) {
            return false;
         } else if (!Intrinsics.areEqual(this.section, marker.section)) {
            return false;
         } else if (this.level != marker.level) {
            return false;
         } else if (!Intrinsics.areEqual(this.reservationUrl, marker.reservationUrl)) {
            return false;
         } else {
            return Intrinsics.areEqual(this.pinIcon, marker.pinIcon);
         }
      }
   }

   @Override
   public final int hashCode() {
      // The hash multiplies the running value by 31 and adds the next field's hash, in declaration
      // order; a null section or reservationUrl adds 0. Example: if only title hashed to 1 and
      // every other field to 0, the result is 31^5 = 28629151; larger values wrap as ordinary int
      // arithmetic.
      int idHash = this.id.hashCode() * 31;
      int hash = ((((this.latLng.hashCode() + idHash) * 31 + this.title.hashCode()) * 31) + this.description.hashCode()) * 31;
      String section = this.section;
      int withSection = (hash + (section == null ? 0 : section.hashCode())) * 31;
      int withLevel = (this.level.hashCode() + withSection) * 31;
      String reservationUrl = this.reservationUrl;
      int withReservation = (withLevel + (reservationUrl != null ? reservationUrl.hashCode() : 0)) * 31;
      return this.pinIcon.hashCode() + withReservation;
   }

   @Override
   public final String toString() {
      // Null fields print as null through StringBuilder.append, for example section=null.
      StringBuilder builder = new StringBuilder("MarkerInfo(id=");
      builder.append(this.id).append(", latLng=").append(this.latLng).append(", title=").append(this.title).append(", description=").append(this.description).append(", section=").append(this.section).append(", level=").append(this.level).append(", reservationUrl=").append(this.reservationUrl).append(", pinIcon=");
      return builder.append(this.pinIcon).append(")").toString();
   }
}
