/*
 * Immutable value holder for a phone number, a name, an address, a gender, a date of birth and a
 * birth country, built on UserDetails. Equality, hashing and the string form all read the six
 * fields in the same order, so two profiles are equal exactly when all six match.
 */
package app.sdk;

import java.time.LocalDate;
import kotlin.jvm.internal.Intrinsics;

public final class CompleteUserProfile extends UserDetails {
    public final String phoneNumber;
    public final Address2 name;
    public final DocumentInfo address;
    public final Gender gender;
    public final LocalDate dob;
    public final String birthCountry;

    public CompleteUserProfile(String phoneNumber, Address2 name, DocumentInfo address, Gender gender, LocalDate dob, String birthCountry) {
        this.phoneNumber = phoneNumber;
        this.name = name;
        this.address = address;
        this.gender = gender;
        this.dob = dob;
        this.birthCountry = birthCountry;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // The class is final, so only another CompleteUserProfile can pass this check.
        if (!(obj instanceof CompleteUserProfile)) {
            return false;
        }
        CompleteUserProfile completeUserProfile = (CompleteUserProfile) obj;
        String str = completeUserProfile.phoneNumber;
        String str2 = this.phoneNumber;
        if (!Intrinsics.areEqual(str2, str)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.name, completeUserProfile.name)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.address, completeUserProfile.address)) {
            return false;
        }
        // Gender is compared by reference identity, not equals; a null gender on both sides counts
        // as a match.
        if (this.gender != completeUserProfile.gender) {
            return false;
        }
        if (!Intrinsics.areEqual(this.dob, completeUserProfile.dob)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.birthCountry, completeUserProfile.birthCountry)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // Uses a multiplier-31 chain:
        // ((((phone*31+name)*31+address)*31+gender)*31+dob)*31+birthCountry. The phone number,
        // name, address and dob are dereferenced directly, so hashing needs them non-null even
        // though equals accepts nulls.
        int hashCode = (this.address.hashCode() + ((this.name.hashCode() + (this.phoneNumber.hashCode() * 31)) * 31)) * 31;
        Gender gender = this.gender;
        // A null gender, like a null birthCountry below, contributes 0 instead of throwing.
        int hashCode2 = (this.dob.hashCode() + ((hashCode + (gender == null ? 0 : gender.hashCode())) * 31)) * 31;
        String str = this.birthCountry;
        return hashCode2 + (str != null ? str.hashCode() : 0);
    }

    @Override
    public final String toString() {
        // Null fields are printed as "null" by StringBuilder.append.
        StringBuilder sb = new StringBuilder("CompleteUserProfile(phoneNumber=");
        sb.append(this.phoneNumber);
        sb.append(", name=");
        sb.append(this.name);
        sb.append(", address=");
        sb.append(this.address);
        sb.append(", gender=");
        sb.append(this.gender);
        sb.append(", dob=");
        sb.append(this.dob);
        sb.append(", birthCountry=");
        return sb.append(this.birthCountry).append(')').toString();
    }
}
