package app.sdk

/** Returns only the instruments whose id is checked. */
internal fun CheckedInstrumentsFilter(
    instruments: List<FeaturedEtfSummary>,
    checkedIds: Set<String>,
): List<FeaturedEtfSummary> = instruments.filter { checkedIds.contains(it.id) }
