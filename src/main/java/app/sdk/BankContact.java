/*
 * Immutable value holding one payee's bank details, with two display helpers: formatAccountNumber
 * splits the account number into space-separated groups and formatBsb shows a six-character BSB as
 * two halves around a dash. equals, hashCode and toString all cover the same six fields, so
 * contacts with identical fields are interchangeable in sets or as map keys.
 */
package app.sdk;

import java.util.Iterator;
import java.util.List;
import java.util.Objects;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;

public final class BankContact {
    public final long contactId;
    public final String contactName;
    public final String detailsId;
    public final String bsbNumber;
    public final String accountNumber;
    public final boolean directDebit;
    /**
     * Insert positions are applied in list order, highest first, so the later insert at 3 does not
     * shift the position 6 that was already used.
     */
    public static final List<Integer> SEPARATOR_POSITIONS = CollectionsKt.listOf(new Integer[]{6, 3});

    public BankContact(long id, String name, String detailsId, String bsbNumber, String accountNumber, boolean directDebit) {
        Intrinsics.checkNotNullParameter(name, "name");
        Intrinsics.checkNotNullParameter(detailsId, "detailsId");
        this.contactId = id;
        this.contactName = name;
        this.detailsId = detailsId;
        this.bsbNumber = bsbNumber;
        this.accountNumber = accountNumber;
        this.directDebit = directDebit;
    }

    /**
     * Starts from accountNumber and inserts a space at each separator position the text is long
     * enough for; a position equal to or past the current length is skipped. Example: "123456789"
     * becomes "123456 789", then "123 456 789"; "12345" only gets the break at 3, giving "123 45".
     */
    public final String formatAccountNumber() {
        StringBuilder sb = new StringBuilder(this.accountNumber);
        Iterator<Integer> it = SEPARATOR_POSITIONS.iterator();
        while (it.hasNext()) {
            int position = it.next().intValue();
            if (sb.length() > position) {
                sb.insert(position, " ");
            }
        }
        String string = sb.toString();
        Intrinsics.checkNotNullExpressionValue(string, "sb.toString()");
        return string;
    }

    /**
     * Only a BSB of exactly six characters is reformatted, e.g. "123456" becomes "123 - 456"; any
     * other length is returned unchanged.
     */
    public final String formatBsb() {
        String str = this.bsbNumber;
        if (str.length() != 6) {
            return str;
        }
        String head = str.substring(0, 3);
        Intrinsics.checkNotNullExpressionValue(head, "this as java.lang.String\u2026ing(startIndex, endIndex)");
        String tail = str.substring(3, 6);
        Intrinsics.checkNotNullExpressionValue(tail, "this as java.lang.String\u2026ing(startIndex, endIndex)");
        return head + " - " + tail;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof BankContact)) {
            return false;
        }
        BankContact bankContact = (BankContact) obj;
        if (this.contactId != bankContact.contactId) {
            return false;
        }
        if (!Intrinsics.areEqual(this.contactName, bankContact.contactName) || !Intrinsics.areEqual(this.detailsId, bankContact.detailsId) || !Intrinsics.areEqual(this.bsbNumber, bankContact.bsbNumber) || !Intrinsics.areEqual(this.accountNumber, bankContact.accountNumber)) {
            return false;
        }
        return this.directDebit == bankContact.directDebit;
    }

    @Override
    public final int hashCode() {
        long j = this.contactId;
        // Folds the long id into an int the same way Long.hashCode does, then mixes in each field
        // with the multiply-by-31 chain, over exactly the fields equals compares.
        return ((((((int) (j ^ (j >>> 32))) * 31 + Objects.hashCode(this.contactName)) * 31 + Objects.hashCode(this.detailsId)) * 31 + Objects.hashCode(this.bsbNumber)) * 31 + Objects.hashCode(this.accountNumber)) * 31 + (this.directDebit ? 1 : 0);
    }

    @Override
    public final String toString() {
        return new StringBuilder("Contact(id=").append(this.contactId).append(", name=").append(this.contactName).append(", detailsId=")
                .append(this.detailsId).append(", bsbNumber=").append(this.bsbNumber).append(", accountNumber=").append(this.accountNumber)
                .append(", directDebit=").append(this.directDebit).append(')').toString();
    }
}
