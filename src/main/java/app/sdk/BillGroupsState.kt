package app.sdk

import java.time.LocalDateTime

/** The tracked bill groups of a date range (BillGroupFilter). */
data class BillGroupsState(@JvmField val dateRange: ClosedRange<LocalDateTime>, @JvmField val billGroups: List<BillGroup>)
