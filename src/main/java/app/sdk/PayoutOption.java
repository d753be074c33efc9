/*
 * A closed set of two payout choices: a connected account with an amount, or an instant payment to
 * a card with a transfer fee. Each variant is a value type whose equals and hashCode cover exactly
 * its constructor fields, so payouts built from equal inputs compare equal. The instant variant
 * also offers a lazily computed total of amount plus fee, which plays no part in equality.
 */
package app.sdk;
import kotlin.Lazy;
import kotlin.LazyThreadSafetyMode;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.LazyKt;


public sealed interface PayoutOption permits PayoutOption.ConnectedAccount, PayoutOption.InstantPayment {

    public static final class ConnectedAccount implements PayoutOption {

        public final AccountItem account;

        public final CurrencyAmount amount;

        public ConnectedAccount(AccountItem account, CurrencyAmount amount) {
            this.account = account;
            this.amount = amount;
        }

        @Override
        public final boolean equals(Object obj) {
            if (this == obj) {
                return true;
            }
            if (!(obj instanceof ConnectedAccount)) {
                return false;
            }
            ConnectedAccount connectedAccount = (ConnectedAccount) obj;
            // areEqual tolerates null fields, but hashCode calls hashCode on both fields and
            // throws if either is null.
            if (!Intrinsics.areEqual(this.account, connectedAccount.account)) {
                return false;
            }
            if (!Intrinsics.areEqual(this.amount, connectedAccount.amount)) {
                return false;
            }
            return true;
        }

        @Override
        public final int hashCode() {
            // The result is 31·account.hashCode() + amount.hashCode(); for example, hashes 2 and 5
            // give 67.
            return this.amount.hashCode() + (this.account.hashCode() * 31);
        }

        @Override
        public final String toString() {
            // Produces "ConnectedAccount(account=…, amount=…)", with the amount and closing
            // parenthesis appended by appendAndClose.
            return StringBuilders.appendAndClose(new StringBuilder("ConnectedAccount(account=").append(this.account).append(", amount="), this.amount, ')');
        }
    }

    public static final class InstantPayment implements PayoutOption {

        public final String stripePaymentMethodId;

        public final String cardLast4;
        public final CardType cardType;
        public final CurrencyAmount amount;
        public final CurrencyAmount transferFee;
        /**
         * Computed as amount.add(transferFee) on first read and then cached.
         * LazyThreadSafetyMode.NONE adds no locking, so the first read should happen on a single
         * thread.
         */
        public final Lazy total;

        public InstantPayment(String paymentMethodId, String cardLast4, CardType cardType, CurrencyAmount amount, CurrencyAmount transferFee) {
            this.stripePaymentMethodId = paymentMethodId;
            this.cardLast4 = cardLast4;
            this.cardType = cardType;
            this.amount = amount;
            this.transferFee = transferFee;
            final class TotalAmountInitializer extends Lambda implements Function0 {
                TotalAmountInitializer() {
                    super(0);
                }

                @Override
                public final Object invoke() {
                    InstantPayment instantPayment = InstantPayment.this;
                    return instantPayment.amount.add(instantPayment.transferFee);
                }
            }
            this.total = LazyKt.lazy(LazyThreadSafetyMode.NONE, new TotalAmountInitializer());
        }

        @Override
        public final boolean equals(Object obj) {
            if (this == obj) {
                return true;
            }
            if (!(obj instanceof InstantPayment)) {
                return false;
            }
            // total is not compared because it follows from amount and transferFee.
            InstantPayment instantPayment = (InstantPayment) obj;
            if (!Intrinsics.areEqual(this.stripePaymentMethodId, instantPayment.stripePaymentMethodId)) {
                return false;
            }
            if (!Intrinsics.areEqual(this.cardLast4, instantPayment.cardLast4)) {
                return false;
            }
            if (this.cardType != instantPayment.cardType) {
                return false;
            }
            if (!Intrinsics.areEqual(this.amount, instantPayment.amount)) {
                return false;
            }
            if (!Intrinsics.areEqual(this.transferFee, instantPayment.transferFee)) {
                return false;
            }
            return true;
        }

        @Override
        public final int hashCode() {
            // Combines the same five fields that equals compares, nesting them through
            // HashCombiner with multiplier 31; total is left out.
            return this.transferFee.hashCode() + HashCombiner.combine(this.amount, (this.cardType.hashCode() + HashCombiner.combine(this.cardLast4, this.stripePaymentMethodId.hashCode() * 31, 31)) * 31, 31);
        }

        @Override
        public final String toString() {
            // The text starts with "Instant(" and prints the card's last digits and the payment
            // method id as stored.
            StringBuilder sb = new StringBuilder("Instant(stripePaymentMethodId=");
            sb.append(this.stripePaymentMethodId);
            sb.append(", cardLast4=");
            sb.append(this.cardLast4);
            sb.append(", cardType=");
            sb.append(this.cardType);
            sb.append(", amount=");
            sb.append(this.amount);
            sb.append(", transferFee=");
            return StringBuilders.appendAndClose(sb, this.transferFee, ')');
        }
    }
}
