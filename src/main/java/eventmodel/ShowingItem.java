/*
 * Describes one showing of an event: date and time strings, an optional ticket link and id, and a
 * non-null list of premium seating options. Value equality covers all five fields, and the list is
 * compared element by element in order through List.equals.
 */
package eventmodel;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;

public final class ShowingItem {
   public final String date;
   public final String time;
   public final String ticketsUrl;
   public final String ticketsId;
   public final List<PremiumSeatingOption> premiumSeats;

   /**
    * equals and hashCode depend on the list's own contents-based versions.
    */
   public ShowingItem(String date, String time, String ticketsUrl, String ticketsId, List<PremiumSeatingOption> premiumSeats) {
      super();
      Intrinsics.checkNotNullParameter(premiumSeats, "premiumSeats");
      this.date = date;
      this.time = time;
      this.ticketsUrl = ticketsUrl;
      this.ticketsId = ticketsId;
      this.premiumSeats = premiumSeats;
   }

   public String toString() {
      return "ShowingItem(date=" + date + ", time=" + time + ", ticketsUrl=" + ticketsUrl + ", ticketsId=" + ticketsId + ", premiumSeats=" + premiumSeats + ")";
   }

   public int hashCode() {
      // Mixes date and time as 31 * (31 * date + time), then adds and scales ticketsUrl and
      // ticketsId, counting null as 0. The list hash is added last, with no further multiply. date
      // and time are dereferenced here and in equals, so both must be non-null.
      long mediaitem = 31L * ((long)31 * (long)date.hashCode() + (long)time.hashCode());
      mediaitem = (long)31 * (mediaitem + (long)(ticketsUrl == null ? 0 : ticketsUrl.hashCode()));
      mediaitem = (long)31 * (mediaitem + (long)(ticketsId == null ? 0 : ticketsId.hashCode()));
      return (int)(mediaitem + (long)premiumSeats.hashCode());
   }

   public boolean equals(Object other) {
      if (this == other) {
         return true;
      } else if (!(other instanceof ShowingItem)) {
         return false;
      } else {
         ShowingItem otherItem = (ShowingItem)other;
         if (!date.equals(otherItem.date)) {
            return false;
         } else if (!time.equals(otherItem.time)) {
            return false;
         } else if (!Intrinsics.areEqual(ticketsUrl, otherItem.ticketsUrl)) {
            return false;
         } else if (!Intrinsics.areEqual(ticketsId, otherItem.ticketsId)) {
            return false;
         } else {
            // Two lists are equal when they hold equal options in the same order, whatever list
            // class each one is.
            return Intrinsics.areEqual(premiumSeats, otherItem.premiumSeats);
         }
      }
   }
}
