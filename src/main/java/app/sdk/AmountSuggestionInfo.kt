package app.sdk

/** A preset amount offered as a suggestion chip; [label] is the amount with its currency symbol. */
class AmountSuggestionInfo(val amount: CurrencyAmount) {
    val label: CharSequence = amount.formatWithSymbol()
}
