/*
 * Holds one event entry as sixteen final public fields, of which only id must be non-null. Nothing
 * changes an item after construction; withLiked builds a second item that differs only in isLiked.
 * equals and hashCode both cover all sixteen fields, so items built from the same values are equal
 * and hash alike, which keeps them usable as map keys and set members. toString prints every field
 * and appends a colour that is always null.
 */
package eventmodel;

import kotlin.jvm.internal.Intrinsics;

public final class EventItem {
   public final String id;
   public final String title;
   public final String subtitle;
   public final String body;
   public final String imageUrl;
   public final String verticalImageUrl;
   public final String squareImageUrl;
   public final String date;
   public final boolean isTonight;
   public final int eventCategory;
   public final boolean isLiked;
   public final String eventLink;
   public final String ticketsUrl;
   public final String ticketsId;
   public final boolean isTeamEvent;
   /**
    * Boxed so it may be null; equals compares it null-safely and hashCode counts null as 0.
    */
   public final Integer atVenuId;

   /**
    * Only id is checked for null here; hashCode counts a null title, subtitle, body, imageUrl,
    * date or eventLink as 0, like the other nullable fields.
    */
   public EventItem(String id, String title, String subtitle, String body, String imageUrl, String verticalImageUrl, String squareImageUrl, String date, boolean isTonight, int eventCategory, boolean isLiked, String eventLink, String ticketsUrl, String ticketsId, boolean isTeamEvent, Integer atVenuId) {
      super();
      // A null id fails here at once, not later in hashCode, which calls id.hashCode() with no
      // check.
      Intrinsics.checkNotNullParameter(id, "id");
      this.id = id;
      this.title = title;
      this.subtitle = subtitle;
      this.body = body;
      this.imageUrl = imageUrl;
      this.verticalImageUrl = verticalImageUrl;
      this.squareImageUrl = squareImageUrl;
      this.date = date;
      this.isTonight = isTonight;
      this.eventCategory = eventCategory;
      this.isLiked = isLiked;
      this.eventLink = eventLink;
      this.ticketsUrl = ticketsUrl;
      this.ticketsId = ticketsId;
      this.isTeamEvent = isTeamEvent;
      this.atVenuId = atVenuId;
   }

   // Copy of the item with only the liked flag replaced
   public static EventItem withLiked(EventItem item, boolean isLiked) {
      // The result equals the input only when isLiked already matches, since equals compares
      // isLiked; for example withLiked(x, !x.isLiked) is never equal to x. The input item must be
      // non-null, as every field is read from it.
      return new EventItem(item.id, item.title, item.subtitle, item.body, item.imageUrl, item.verticalImageUrl, item.squareImageUrl, item.date, item.isTonight, item.eventCategory, isLiked, item.eventLink, item.ticketsUrl, item.ticketsId, item.isTeamEvent, item.atVenuId);
   }

   /**
    * Field order here matches the constructor, and the trailing colour entry always prints as
    * "null".
    */
   public String toString() {
      return "EventItem(id=" + this.id + ", title=" + this.title + ", subtitle=" + this.subtitle + ", body=" + this.body + ", imageUrl=" + this.imageUrl + ", verticalImageUrl=" + this.verticalImageUrl + ", squareImageUrl=" + this.squareImageUrl + ", date=" + this.date + ", isTonight=" + this.isTonight + ", eventCategory=" + this.eventCategory + ", isLiked=" + this.isLiked + ", eventLink=" + this.eventLink + ", ticketsUrl=" + this.ticketsUrl + ", ticketsId=" + this.ticketsId + ", isTeamEvent=" + this.isTeamEvent + ", atVenuId=" + this.atVenuId + ", colour=" + null + ')';
   }

   public int hashCode() {
      // Each step adds the next field's hash and then multiplies by 31, so even the last field is
      // scaled. For id "a" (hash 97) this gives 3007, and a null title then gives 31 * 3007 =
      // 93217. The sum is kept in a long, which wraps silently on overflow, and the final cast
      // keeps only its low 32 bits.
      long hash = 31L * this.id.hashCode();
      hash = 31L * (hash + (this.title == null ? 0 : this.title.hashCode()));
      hash = 31L * (hash + (this.subtitle == null ? 0 : this.subtitle.hashCode()));
      hash = 31L * (hash + (this.body == null ? 0 : this.body.hashCode()));
      hash = 31L * (hash + (this.imageUrl == null ? 0 : this.imageUrl.hashCode()));
      hash = 31L * (hash + (this.verticalImageUrl == null ? 0 : this.verticalImageUrl.hashCode()));
      hash = 31L * (hash + (this.squareImageUrl == null ? 0 : this.squareImageUrl.hashCode()));
      hash = 31L * (hash + (this.date == null ? 0 : this.date.hashCode()));
      // 1231 and 1237 are the values Boolean.hashCode returns for true and false, so the flags
      // hash as their boxed forms would.
      hash = 31L * (hash + (this.isTonight ? 1231 : 1237));
      hash = 31L * (hash + this.eventCategory);
      hash = 31L * (hash + (this.isLiked ? 1231 : 1237));
      hash = 31L * (hash + (this.eventLink == null ? 0 : this.eventLink.hashCode()));
      hash = 31L * (hash + (this.ticketsUrl == null ? 0 : this.ticketsUrl.hashCode()));
      hash = 31L * (hash + (this.ticketsId == null ? 0 : this.ticketsId.hashCode()));
      hash = 31L * (hash + (this.isTeamEvent ? 1231 : 1237));
      hash = 31L * (hash + (this.atVenuId == null ? 0 : this.atVenuId.hashCode()));
      // The colour is always null and adds nothing to the hash
      return (int)hash;
   }

   /**
    * Fields are compared in declaration order, and the first mismatch returns false.
    * Intrinsics.areEqual treats two nulls as equal and a null against a non-null as different.
    */
   public boolean equals(Object other) {
      if (this == other) {
         return true;
      } else if (!(other instanceof EventItem)) {
         return false;
      } else {
         EventItem otherItem = (EventItem)other;
         if (!Intrinsics.areEqual(this.id, otherItem.id)) {
            return false;
         } else if (!Intrinsics.areEqual(this.title, otherItem.title)) {
            return false;
         } else if (!Intrinsics.areEqual(this.subtitle, otherItem.subtitle)) {
            return false;
         } else if (!Intrinsics.areEqual(this.body, otherItem.body)) {
            return false;
         } else if (!Intrinsics.areEqual(this.imageUrl, otherItem.imageUrl)) {
            return false;
         } else if (!Intrinsics.areEqual(this.verticalImageUrl, otherItem.verticalImageUrl)) {
            return false;
         } else if (!Intrinsics.areEqual(this.squareImageUrl, otherItem.squareImageUrl)) {
            return false;
         } else if (!Intrinsics.areEqual(this.date, otherItem.date)) {
            return false;
         } else if (this.isTonight != otherItem.isTonight) {
            return false;
         } else if (this.eventCategory != otherItem.eventCategory) {
            return false;
         } else if (this.isLiked != otherItem.isLiked) {
            return false;
         } else if (!Intrinsics.areEqual(this.eventLink, otherItem.eventLink)) {
            return false;
         } else if (!Intrinsics.areEqual(this.ticketsUrl, otherItem.ticketsUrl)) {
            return false;
         } else if (!Intrinsics.areEqual(this.ticketsId, otherItem.ticketsId)) {
            return false;
         } else if (this.isTeamEvent != otherItem.isTeamEvent) {
            return false;
         } else if (!Intrinsics.areEqual(this.atVenuId, otherItem.atVenuId)) {
            return false;
         } else {
            // Comparing the constant null colour with itself is always true, so reaching this line
            // means all sixteen fields matched.
            return Intrinsics.areEqual((Object) null, (Object) null);
         }
      }
   }
}
