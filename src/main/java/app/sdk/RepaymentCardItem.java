/*
 * Immutable list item for a repayment card, with value semantics. Only id is checked for null; the
 * text fields accept null, and the constructor takes Strings but stores them as CharSequence.
 * equals, hashCode and toString all cover the same eight fields, so two items built from equal
 * inputs compare equal and hash alike.
 */
package app.sdk;
import kotlin.jvm.internal.Intrinsics;

public final class RepaymentCardItem {

   public final String id;
   public final CharSequence name;
   public final CharSequence maskedCardNumber;
   public final CharSequence expiryDate;
   public final AccountDescriptor icon;
   public final boolean isPrimary;
   public final boolean isExpired;
   public final boolean tapEnabled;

   public RepaymentCardItem(String id, String name, String maskedCardNumber, String expiryDate, AccountDescriptor icon, boolean isPrimary, boolean isExpired, boolean tapEnabled) {
      Intrinsics.checkNotNullParameter(id, "id");
      this.id = id;
      this.name = name;
      this.maskedCardNumber = maskedCardNumber;
      this.expiryDate = expiryDate;
      this.icon = icon;
      this.isPrimary = isPrimary;
      this.isExpired = isExpired;
      this.tapEnabled = tapEnabled;
   }

   @Override
   public final boolean equals(Object o) {
      if(this == o) {
         return true;
      }
      if(!(o instanceof RepaymentCardItem)) {
         return false;
      }
      RepaymentCardItem other = (RepaymentCardItem) o;
      // Fields are compared in declaration order and the check stops at the first mismatch; text
      // fields go through null-safe Intrinsics.areEqual.
      if(!Intrinsics.areEqual(this.id, other.id)) {
         return false;
      }
      if(!Intrinsics.areEqual(this.name, other.name)) {
         return false;
      }
      if(!Intrinsics.areEqual(this.maskedCardNumber, other.maskedCardNumber)) {
         return false;
      }
      if(!Intrinsics.areEqual(this.expiryDate, other.expiryDate)) {
         return false;
      }
      if(!Intrinsics.areEqual(this.icon, other.icon)) {
         return false;
      }
      if(this.isPrimary != other.isPrimary) {
         return false;
      }
      if(this.isExpired != other.isExpired) {
         return false;
      }
      return this.tapEnabled == other.tapEnabled;
   }

   @Override
   public final int hashCode() {
      // A 31-multiplier chain seeded from id and name through HashCombiner, where null text fields
      // add 0. Each boolean adds 1 or 0 before the next multiply: with result 0 after the icon
      // step and all three flags true, the tail gives 31, then 992, then 993.
      int result = HashCombiner.combine(this.name, this.id.hashCode() * 31, 31);
      CharSequence masked = this.maskedCardNumber;
      result = (result + (masked == null ? 0 : masked.hashCode())) * 31;
      CharSequence expiry = this.expiryDate;
      result = (result + (expiry == null ? 0 : expiry.hashCode())) * 31;
      result = (this.icon.hashCode() + result) * 31;
      result = (result + (this.isPrimary ? 1 : 0)) * 31;
      result = (result + (this.isExpired ? 1 : 0)) * 31;
      return result + (this.tapEnabled ? 1 : 0);
   }

   @Override
   public final String toString() {
      // The printed label is RepaymentCardListItem rather than the class name; the final call
      // receives tapEnabled and the closing parenthesis.
      StringBuilder builder = new StringBuilder("RepaymentCardListItem(id=");
      builder.append(this.id);
      builder.append(", name=");
      builder.append(this.name);
      builder.append(", maskedCardNumber=");
      builder.append(this.maskedCardNumber);
      builder.append(", expiryDate=");
      builder.append(this.expiryDate);
      builder.append(", icon=");
      builder.append(this.icon);
      builder.append(", isPrimary=");
      builder.append(this.isPrimary);
      builder.append(", isExpired=");
      builder.append(this.isExpired);
      builder.append(", tapEnabled=");
      return StringBuilders.appendAndClose(builder, this.tapEnabled, ')');
   }
}
