/*
 * Immutable pair of a title and a description, both given as strings. Equality and the hash code
 * are both computed from the two fields, title first.
 */
package app.sdk;
import kotlin.jvm.internal.Intrinsics;


public final class AssetDescription {
   public final CharSequence title;
   public final CharSequence description;

   public AssetDescription(String title, String description) {
      this.title = title;
      this.description = description;
   }

   @Override
   public final String toString() {
      return StringBuilders.appendAndClose(new StringBuilder("AssetDescription(title=").append((Object) this.title).append(", description="), this.description, ')');
   }

   @Override
   public final int hashCode() {
      // Uses the usual 31-multiplier combination. A null title or description throws
      // NullPointerException here, so both must be non-null before hashing; equals itself handles
      // nulls.
      return this.title.hashCode() * 31 + this.description.hashCode();
   }

   @Override
   public final boolean equals(Object other) {
      if (this == other) {
         return true;
      } else if (!(other instanceof AssetDescription)) {
         return false;
      } else {
         AssetDescription that = (AssetDescription)other;
         if (!Intrinsics.areEqual(this.title, that.title)) {
            return false;
         } else {
            return Intrinsics.areEqual(this.description, that.description);
         }
      }
   }
}
