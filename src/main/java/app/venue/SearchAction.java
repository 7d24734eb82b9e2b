/*
 * Value type holding a search string. Equality and hash code both come from search alone, so two
 * actions with the same text are equal and share a hash. toString prints Search(search=...) rather
 * than the class name.
 */
package app.venue;

import kotlin.jvm.internal.Intrinsics;

public final class SearchAction implements SearchAction2 {
   public final String search;

   public SearchAction(String search) {
      this.search = search;
   }

   @Override
   public final boolean equals(Object other) {
      if (this == other) {
         return true;
      } else if (!(other instanceof SearchAction)) {
         return false;
      } else {
         SearchAction action = (SearchAction)other;
         return Intrinsics.areEqual(this.search, action.search);
      }
   }

   @Override
   public final int hashCode() {
      return this.search.hashCode();
   }

   @Override
   public final String toString() {
      StringBuilder builder = new StringBuilder("Search(search=");
      return builder.append(this.search).append(")").toString();
   }
}
