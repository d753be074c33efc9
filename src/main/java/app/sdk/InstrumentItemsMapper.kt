package app.sdk

/** Maps each instrument to a list item, marking the checked ones as selected. */
internal fun InstrumentItemsMapper(
    instruments: List<FeaturedEtfSummary>,
    checkedIds: Set<String>,
): List<AutopilotAddInstrumentItem> {
    // Output keeps input order; with empty checkedIds every item is unselected.
    return instruments.map { etf ->
        AutopilotAddInstrumentItem(
            id = etf.id,
            name = etf.name,
            icon = etf.icon,
            isSelected = checkedIds.contains(etf.id),
        )
    }
}
