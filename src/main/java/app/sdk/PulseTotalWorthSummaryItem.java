/*
 * Holds three formatted CharSequence values and gives them value semantics: equals, hashCode and
 * toString all use the same three fields, in the order net worth, assets, liabilities.
 */
package app.sdk;


import kotlin.jvm.internal.Intrinsics;

/**
 * Display values for the Pulse total worth summary.
 *
 * @property totalNetWorth Formatted total net worth.
 * @property totalAssets Formatted asset total.
 * @property totalLiabilities Formatted liability total.
 */
public final class PulseTotalWorthSummaryItem {
   public final CharSequence totalNetWorth;
   public final CharSequence totalAssets;
   public final CharSequence totalLiabilities;

   public PulseTotalWorthSummaryItem(CharSequence totalNetWorth, CharSequence totalAssets, CharSequence totalLiabilities) {
      // Each argument is passed to Intrinsics.f together with its parameter name before any field is
      // assigned.
      Intrinsics.checkNotNullParameter(totalNetWorth, "totalNetWorth");
      Intrinsics.checkNotNullParameter(totalAssets, "totalAssets");
      Intrinsics.checkNotNullParameter(totalLiabilities, "totalLiabilities");
      this.totalNetWorth = totalNetWorth;
      this.totalAssets = totalAssets;
      this.totalLiabilities = totalLiabilities;
   }

   @Override
   public final boolean equals(Object other) {
      if (this == other) {
         return true;
      } else if (!(other instanceof PulseTotalWorthSummaryItem)) {
         return false;
      } else {
         PulseTotalWorthSummaryItem item = (PulseTotalWorthSummaryItem)other;
         // Fields are compared one at a time, stopping at the first mismatch; areEqual calls
         // equals on the runtime type, so a String and another CharSequence class with the same
         // text can compare unequal.
         if (!Intrinsics.areEqual(this.totalNetWorth, item.totalNetWorth)) {
            return false;
         } else if (!Intrinsics.areEqual(this.totalAssets, item.totalAssets)) {
            return false;
         } else {
            return Intrinsics.areEqual(this.totalLiabilities, item.totalLiabilities);
         }
      }
   }

   @Override
   public final int hashCode() {
      // Seeds with totalNetWorth.hashCode() * 31, passes that with totalAssets and 31 to
      // HashCombiner.combine, then adds totalLiabilities.hashCode(); equal items give equal hashes
      // only as far as each field's hashCode agrees with its equals.
      return this.totalLiabilities.hashCode() + HashCombiner.combine(this.totalAssets, this.totalNetWorth.hashCode() * 31, 31);
   }

   @Override
   public final String toString() {
      // Gives the form PulseTotalWorthSummaryItem(totalNetWorth=..., totalAssets=...,
      // totalLiabilities=...), with the last value and the closing parenthesis handed to
      // StringBuilders.appendAndClose.
      return StringBuilders.appendAndClose(new StringBuilder("PulseTotalWorthSummaryItem(totalNetWorth=")
            .append((Object) this.totalNetWorth)
            .append(", totalAssets=").append((Object) this.totalAssets).append(", totalLiabilities="),
            this.totalLiabilities, ')');
   }
}
