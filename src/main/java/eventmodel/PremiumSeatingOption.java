/*
 * Describes one premium seating choice with five string fields: description and ticketsUrl are
 * required, and the other three may be null. equals compares all five fields in order and hashCode
 * combines the same five, so equal options always hash alike.
 */
package eventmodel;

import kotlin.jvm.internal.Intrinsics;

public final class PremiumSeatingOption {
   public final String imageUrl;
   public final String title;
   public final String description;
   public final String ticketsUrl;
   public final String buttonLabel;

   public PremiumSeatingOption(String imageUrl, String title, String description, String ticketsUrl, String buttonLabel) {
      super();
      // hashCode calls hashCode() on both of these without a null test, so checking them here
      // makes a null fail at construction rather than later inside hashCode.
      Intrinsics.checkNotNullParameter(description, "description");
      Intrinsics.checkNotNullParameter(ticketsUrl, "ticketsUrl");
      this.imageUrl = imageUrl;
      this.title = title;
      this.description = description;
      this.ticketsUrl = ticketsUrl;
      this.buttonLabel = buttonLabel;
   }

   public String toString() {
      return "PremiumSeatingOption(imageUrl=" + this.imageUrl + ", title=" + this.title + ", description=" + this.description + ", ticketsUrl=" + this.ticketsUrl + ", buttonLabel=" + this.buttonLabel + ')';
   }

   public int hashCode() {
      // imageUrl, title and buttonLabel may be null, as the constructor accepts; a null field
      // hashes to 0.
      int imageUrlHash = this.imageUrl == null ? 0 : this.imageUrl.hashCode();
      // Uses the usual 31 * previous + next pattern. With a null imageUrl, title and buttonLabel,
      // description "d" (100) and ticketsUrl "u" (117), it gives 100, then 3217, then 31 * 3217 =
      // 99727.
      long hash = 31L * imageUrlHash + (this.title == null ? 0 : this.title.hashCode());
      hash = 31L * hash + this.description.hashCode();
      hash = 31L * hash + this.ticketsUrl.hashCode();
      return (int)(31L * hash + (this.buttonLabel == null ? 0 : this.buttonLabel.hashCode()));
   }

   public boolean equals(Object other) {
      if (this == other) {
         return true;
      } else if (!(other instanceof PremiumSeatingOption)) {
         return false;
      } else {
         PremiumSeatingOption otherOption = (PremiumSeatingOption)other;
         if (!Intrinsics.areEqual(this.imageUrl, otherOption.imageUrl)) {
            return false;
         } else if (!Intrinsics.areEqual(this.title, otherOption.title)) {
            return false;
         } else if (!Intrinsics.areEqual(this.description, otherOption.description)) {
            return false;
         } else if (!Intrinsics.areEqual(this.ticketsUrl, otherOption.ticketsUrl)) {
            return false;
         } else {
            return Intrinsics.areEqual(this.buttonLabel, otherOption.buttonLabel);
         }
      }
   }
}
