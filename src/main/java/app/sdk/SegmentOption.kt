package app.sdk

/** One segment of a SegmentedPickerContainer; a special offer shows a badge on it. */
data class SegmentOption(val name: CharSequence, val hasSpecialOffer: Boolean)
