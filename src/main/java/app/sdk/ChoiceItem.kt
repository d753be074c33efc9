package app.sdk

/** One row of a KYC single-choice list; [id] is what the list reports when the row is tapped. */
data class ChoiceItem(
    @JvmField val id: String,
    @JvmField val text: String,
    @JvmField val isSelected: Boolean,
)
