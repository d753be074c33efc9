/*
 * Holds one transaction's fields as public JVM fields. Equality, hashing and copy cover all
 * fifteen properties, so two entries with the same id but a different status are unequal. Five
 * fields may be null: description, category, merchant, billGroup and roundUp.
 */
package app.sdk

import java.time.LocalDateTime

/** One account transaction (TransactionMapper builds it from the transactions API). */
data class Subscription(
    @JvmField val id: String,
    @JvmField val extensionId: String,
    @JvmField val accountId: AccountId,
    @JvmField val accountType: AccountType,
    @JvmField val amount: CurrencyAmount,
    @JvmField val name: String,
    @JvmField val description: String?,
    @JvmField val date: LocalDateTime,
    @JvmField val category: Category?,
    @JvmField val merchant: Merchant?,
    @JvmField val billGroup: SubscriptionMetadata?,
    @JvmField val untracked: Boolean,
    @JvmField val status: Status,
    @JvmField val type: Type,
    @JvmField val roundUp: RoundUpTransaction?,
) {
    /** Money going out of the account. */
    val isDebit: Boolean get() = amount.isNegative()

    /**
     * Neither enum feeds isDebit, which reads only the amount's sign.
     */
    enum class Status { ACTIVE, EXPIRED, PENDING, INACTIVE, DELETED, DECLINED }

    enum class Type {
        PAYMENT, PENDING_PAYMENT, AUTHORIZATION, EXPIRED, BACKOUT, FEE, HOLD, SETTLEMENT,
        FEE_REVERSAL, ADJUSTMENT, UNKNOWN,
    }
}
