/*
 * Immutable record of driver's licence fields, any of which may be null, built with value
 * equality, hashing and a readable string. The three-argument constructor and copy read a bit mask
 * in which bit n stands for the n-th constructor parameter, counting from lastName as bit 1. A set
 * bit selects a default or a kept value instead of the argument.
 */
package app.sdk;

import java.time.LocalDate;
import kotlin.jvm.internal.Intrinsics;

public final class DriversLicense implements AgreementState.AgreementItem {
   public final String cardNumber;
   public final String countryCode;
   public final LocalDate expiry;
   public final Boolean expiryExists;
   public final String firstName;
   public final String lastName;
   public final String licenseNumber;
   public final String middleName;
   public final String state;

   public DriversLicense() {
      // 511 sets all nine bits, so every field is null, countryCode and expiryExists included.
      this((String)null, (Boolean)null, 511);
   }

   /**
    * Every field is null except countryCode and expiryExists. Each of these two is kept from its
    * argument only when its bit is clear, meaning bit 32 for countryCode and bit 256 for
    * expiryExists.
    */
   public DriversLicense(String countryCode, Boolean expiryExists, int mask) {
      this((String)null, (String)null, (String)null, (String)null, (String)null, (mask & 32) != 0?null:countryCode, (String)null, (LocalDate)null, (mask & 256) != 0?null:expiryExists);
   }

   public DriversLicense(String lastName, String middleName, String firstName, String state, String licenseNumber, String countryCode, String cardNumber, LocalDate expiry, Boolean expiryExists) {
      this.lastName = lastName;
      this.middleName = middleName;
      this.firstName = firstName;
      this.state = state;
      this.licenseNumber = licenseNumber;
      this.countryCode = countryCode;
      this.cardNumber = cardNumber;
      this.expiry = expiry;
      this.expiryExists = expiryExists;
   }

   /**
    * A set bit keeps the field from license and a clear bit takes the argument. countryCode and
    * expiryExists have no argument, so a clear bit 32 or 256 makes that field null. Example: mask
    * 510 sets every bit but 1, so only lastName is replaced and the other eight fields are copied.
    */
   public static DriversLicense copy(DriversLicense license, String lastName, String middleName, String firstName, String state, String licenseNumber, String cardNumber, LocalDate expiry, int mask) {
      String newLastName = (mask & 1) != 0?license.lastName:lastName;
      String newMiddleName = (mask & 2) != 0?license.middleName:middleName;
      String newFirstName = (mask & 4) != 0?license.firstName:firstName;
      String newState = (mask & 8) != 0?license.state:state;
      String newLicenseNumber = (mask & 16) != 0?license.licenseNumber:licenseNumber;
      String newCountryCode = (mask & 32) != 0?license.countryCode:null;
      String newCardNumber = (mask & 64) != 0?license.cardNumber:cardNumber;
      LocalDate newExpiry = (mask & 128) != 0?license.expiry:expiry;
      Boolean newExpiryExists = (mask & 256) != 0?license.expiryExists:null;
      return new DriversLicense(newLastName, newMiddleName, newFirstName, newState, newLicenseNumber, newCountryCode, newCardNumber, newExpiry, newExpiryExists);
   }

   @Override
   public boolean equals(Object other) {
      // The same reference counts as equal at once; otherwise all nine fields are compared in
      // order, with two nulls counting as equal.
      if(this != other) {
         if(!(other instanceof DriversLicense)) {
            return false;
         }

         DriversLicense license = (DriversLicense)other;
         if(!Intrinsics.areEqual(this.lastName, license.lastName)) {
            return false;
         }

         if(!Intrinsics.areEqual(this.middleName, license.middleName)) {
            return false;
         }

         if(!Intrinsics.areEqual(this.firstName, license.firstName)) {
            return false;
         }

         if(!Intrinsics.areEqual(this.state, license.state)) {
            return false;
         }

         if(!Intrinsics.areEqual(this.licenseNumber, license.licenseNumber)) {
            return false;
         }

         if(!Intrinsics.areEqual(this.countryCode, license.countryCode)) {
            return false;
         }

         if(!Intrinsics.areEqual(this.cardNumber, license.cardNumber)) {
            return false;
         }

         if(!Intrinsics.areEqual(this.expiry, license.expiry)) {
            return false;
         }

         if(!Intrinsics.areEqual(this.expiryExists, license.expiryExists)) {
            return false;
         }
      }

      return true;
   }

   @Override
   public int hashCode() {
      // Standard multiply-by-31 fold in field order, where a null field adds 0; a licence with
      // every field null hashes to 0. Fields equal under equals give equal hashes.
      int hash = (this.lastName == null ? 0 : this.lastName.hashCode()) * 31;
      hash = (hash + (this.middleName == null ? 0 : this.middleName.hashCode())) * 31;
      hash = (hash + (this.firstName == null ? 0 : this.firstName.hashCode())) * 31;
      hash = (hash + (this.state == null ? 0 : this.state.hashCode())) * 31;
      hash = (hash + (this.licenseNumber == null ? 0 : this.licenseNumber.hashCode())) * 31;
      hash = (hash + (this.countryCode == null ? 0 : this.countryCode.hashCode())) * 31;
      hash = (hash + (this.cardNumber == null ? 0 : this.cardNumber.hashCode())) * 31;
      hash = (hash + (this.expiry == null ? 0 : this.expiry.hashCode())) * 31;
      return hash + (this.expiryExists != null ? this.expiryExists.hashCode() : 0);
   }

   @Override
   public String toString() {
      // The printed name is UserDriversLicense, not the class name.
      return "UserDriversLicense(lastName=" + this.lastName + ", middleName=" + this.middleName + ", firstName=" + this.firstName + ", state=" + this.state + ", licenseNumber=" + this.licenseNumber + ", countryCode=" + this.countryCode + ", cardNumber=" + this.cardNumber + ", expiry=" + this.expiry + ", expiryExists=" + this.expiryExists + ")";
   }
}
