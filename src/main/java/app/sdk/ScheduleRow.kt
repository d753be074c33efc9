package app.sdk

/** One repayment as the plan screens list it: its date, its amount and state, and the colour it shows in. */
data class ScheduleRow(
    @JvmField val id: String,
    @JvmField val dueDate: String,
    @JvmField val message: String,
    @JvmField val tone: ScheduleRowTone,
) {
    enum class ScheduleRowTone { GREEN, RED, NEUTRAL }
}
