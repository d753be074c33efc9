package app.sdk

/** One row of the fund-account options list: a section header, a divider or a funding method. */
sealed class FundAccountMethod {
    data class Header(@JvmField val label: CharSequence) : FundAccountMethod()

    class Divider private constructor() : FundAccountMethod() {
        companion object {
            @JvmField val instance = Divider()
        }
    }

    /** A way to add money: its kind, texts, icon, row background and an optional badge (free uses left). */
    data class Method(
        @JvmField val type: MethodType,
        @JvmField val title: CharSequence,
        @JvmField val description: CharSequence,
        @JvmField val icon: Int,
        @JvmField val backgroundRes: Int,
        @JvmField val badgeLabel: CharSequence?,
    ) : FundAccountMethod() {
        enum class MethodType { DEBIT_CARD, CONNECTED_ACCOUNT, SALARY_SWEEPER }

        /** The same method on another background (the first and last rows of a group round their outer corners). */
        fun withBackground(backgroundRes: Int) = copy(backgroundRes = backgroundRes)
    }
}
