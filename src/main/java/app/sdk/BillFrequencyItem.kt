package app.sdk

/** One row of the bill frequency picker: its label, whether it is the chosen one, and the frequency. */
data class BillFrequencyItem(val text: String, val selected: Boolean, val frequency: BillFrequency)
