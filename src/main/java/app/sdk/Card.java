/*
 * Immutable value for a payment card, with value equality over nine of its ten fields. The
 * constructor rejects a null id, accountId, paymentNetwork, cardName or cardHolderName. imageUrl,
 * last4, status and orderedOn may be null. equals, hashCode and toString walk the same fields in
 * the same order, and all three leave out orderedOn. Two cards that differ only in that date are
 * therefore equal, hash alike and print alike.
 */
package app.sdk;

import kotlin.jvm.internal.Intrinsics;

public final class Card {
    public final String cardId;
    public final String accountId;
    public final boolean isFrozen;
    public final String imageUrl;
    public final String last4;
    public final CardStatus status;
    public final String paymentNetwork;
    public final String cardName;
    public final String cardHolderName;
    /** The day the card was ordered; not compared by equals. */
    public final java.time.LocalDate orderedOn;

    /**
     * The id parameter is stored as cardId. A null id fails with a message that names "id", not
     * "cardId".
     */
    public Card(String id, String accountId, boolean isFrozen, String imageUrl, String last4, CardStatus status,
            String paymentNetwork, String cardName, String cardHolderName, java.time.LocalDate orderedOn) {
        Intrinsics.checkNotNullParameter(id, "id");
        Intrinsics.checkNotNullParameter(accountId, "accountId");
        Intrinsics.checkNotNullParameter(paymentNetwork, "paymentNetwork");
        Intrinsics.checkNotNullParameter(cardName, "cardName");
        Intrinsics.checkNotNullParameter(cardHolderName, "cardHolderName");
        this.cardId = id;
        this.accountId = accountId;
        this.isFrozen = isFrozen;
        this.imageUrl = imageUrl;
        this.last4 = last4;
        this.status = status;
        this.paymentNetwork = paymentNetwork;
        this.cardName = cardName;
        this.cardHolderName = cardHolderName;
        this.orderedOn = orderedOn;
    }

    @Override
    public final boolean equals(Object other) {
        // A same-reference compare returns at once. After that, fields are compared in declaration
        // order and the first mismatch returns false. Intrinsics.areEqual treats two nulls as
        // equal, so a pair of cards with null imageUrl or last4 still match on that field.
        if (this == other) {
            return true;
        }
        if (!(other instanceof Card)) {
            return false;
        }
        Card card = (Card) other;
        if (!Intrinsics.areEqual(cardId, card.cardId)) {
            return false;
        }
        if (!Intrinsics.areEqual(accountId, card.accountId)) {
            return false;
        }
        if (isFrozen != card.isFrozen) {
            return false;
        }
        if (!Intrinsics.areEqual(imageUrl, card.imageUrl)) {
            return false;
        }
        if (!Intrinsics.areEqual(last4, card.last4)) {
            return false;
        }
        // status is compared with != rather than equals, so two values match only when they are
        // the same instance or both null.
        if (status != card.status) {
            return false;
        }
        if (!Intrinsics.areEqual(paymentNetwork, card.paymentNetwork)) {
            return false;
        }
        if (!Intrinsics.areEqual(cardName, card.cardName)) {
            return false;
        }
        if (!Intrinsics.areEqual(cardHolderName, card.cardHolderName)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // Starts from cardId's hash times 31, then folds in each further field in the same order
        // equals uses. For example, a cardId hash of 2 gives a starting value of 62.
        int result = this.cardId.hashCode() * 31;
        int withAccount = HashCombiner.combine(accountId, result, 31);
        int frozen = this.isFrozen ? 1 : 0;
        // Adds 1 for a frozen card and 0 otherwise, then multiplies by 31 before the next field is
        // folded in.
        int withFrozen = (withAccount + (frozen != 0 ? 1 : frozen)) * 31;
        int withImage = HashCombiner.combine(imageUrl, withFrozen, 31);
        int withLast4 = HashCombiner.combine(last4, withImage, 31);
        int withStatus = (status.hashCode() + withLast4) * 31;
        int withNetwork = HashCombiner.combine(paymentNetwork, withStatus, 31);
        int withName = HashCombiner.combine(cardName, withNetwork, 31);
        // cardHolderName comes last and is added without a further multiply by 31. The constructor
        // guarantees it is non-null.
        return this.cardHolderName.hashCode() + withName;
    }

    @Override
    public final String toString() {
        // Builds "Card(id=..." field by field, then hands the builder, cardHolderName and the
        // closing ')' to StringBuilders.appendAndClose, whose result is returned.
        return StringBuilders.appendAndClose(new StringBuilder("Card(id=").append(cardId).append(", accountId=")
                .append(accountId).append(", isFrozen=").append(isFrozen).append(", imageUrl=").append(imageUrl)
                .append(", last4=").append(last4).append(", status=").append(status).append(", paymentNetwork=")
                .append(paymentNetwork).append(", cardName=").append(cardName).append(", cardHolderName="),
                cardHolderName, ')');
    }
}
