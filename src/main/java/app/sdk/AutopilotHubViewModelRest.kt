package app.sdk

/*
 * AutopilotHubViewModel's body from the AU autopilot hub (this file is on build-excluded.txt), moved here line
 * for line: its rows, holdings and chart come from the AU auto-invest preferences, which nothing loads (the
 * repository call waits in DepositSweepRepositoryRest and no endpoint serves it). The class in
 * AutopilotHubViewModel.kt holds the members the US hub (AutopilotHubFragment) calls.
 */

// class AutopilotHubViewModel {
    private val state = StateHolder<AuAutoInvestPreferences>(viewModelScope)

    // Rows
    val instrumentName: Flow<CharSequence?> = state.flowSource
        .map { it.amount?.formatSignedPrefix(false) }
    val sourceAccount: Flow<String?> = state.flowSource.map {
        // The source account wins over the source contact; with neither, no label is shown.
        val label = it.sourceAccount?.let { a -> AccountLabels.fromAccount(this, a) }
            ?: it.sourceContact?.let { c -> AccountLabels.fromContact(this, c) }
        label?.let { getFormattedString(R.string.au_autopilot_hub_account, it) }
    }
    val schedule: Flow<String?> = state.flowSource.map {
        val frequency = it.frequency
        val date = it.expectedDate
        // The schedule needs both a frequency and an expected date, otherwise it is hidden.
        if (frequency == null || date == null) null
        else {
            val freqLabel = when (frequency) {
                AuAutopilotFrequency.WEEKLY -> getStringRes(R.string.au_autopilot_frequency_weekly)
                AuAutopilotFrequency.FORTNIGHTLY -> getStringRes(R.string.au_autopilot_frequency_fortnightly)
                AuAutopilotFrequency.MONTHLY -> getStringRes(R.string.au_autopilot_frequency_monthly)
            }
            getFormattedString(
                R.string.au_autopilot_hub_schedule,
                freqLabel,
                date.formatMonthAndDay(),
            )
        }
    }

    // Holdings (single "first eligible buy order" row)
    val holdings: Flow<HoldingRowModel?> = state.flowSource.map {
        val order = it.firstEligibleBuyOrder()
        val amount = it.amount
        // No row unless there is both an eligible order and an amount.
        if (order == null || amount == null) null
        else {
            val summary = order.asset
            // The asset code is matched against each entry's provider code; with no match the
            // summary's fallback name is used and no provider is set.
            val etf = EtfProvider.EtfProviderEntry.values().firstOrNull { e -> e.providerCode == summary.assetCode }
            val displayName = etf?.let { e ->
                SelectionFormatter.format(currentContext, e)
            } ?: summary.fallbackName
            HoldingRowModel(
                id = summary.id,
                name = displayName,
                amountString = amount.multiplyByFloat(order.pctValue).formatWithSymbol(false),
                imageUrl = summary.iconUrl,
                etfProvider = etf,
            )
        }
    }

    // Positions and unallocated amount
    val positions: Flow<List<HoldingRowModel>> = state.flowSource.map {
        // Without an amount no position can be priced, so the list is empty.
        val amount = it.amount ?: return@map emptyList()
        it.eligiblePercentBuyOrders().map { order ->
            HoldingRowModel(
                id = order.asset.id,
                name = order.asset.name,
                amountString = amount.multiplyByFloat(order.pctValue).formatWithSymbol(false),
                imageUrl = order.asset.iconUrl,
                etfProvider = null,
            )
        }
    }
    /**
     * Shares are fractions of 1, so with a total of 0.75 the unallocated part is 0.25 and an
     * amount of 200 gives 50. A total of 1 or more yields null.
     */
    val progressLeft: Flow<CharSequence?> = state.flowSource.map {
        val total = it.toAssetPercentMap().values.sum()
        val left = 1f - total
        val amount = it.amount
        if (amount != null && left > 0f) amount.multiplyByFloat(left).formatWithSymbol(false) else null
    }

    // Chart + breakdown
    val chartSegments: Flow<List<PieSegment>> = state.flowSource.map {
        val total = it.toAssetPercentMap().values.sum()
        val left = 1f - total
        // Summed as Double before narrowing back to Float.
        val invested = it.eligiblePercentBuyOrders().sumOf { o -> o.pctValue.toDouble() }.toFloat()
        val firstPct = it.firstEligibleBuyOrder()?.pctValue ?: 0f
        // Zero shares are dropped, so the chart never has an empty segment.
        listOfNotNull(
            if (invested > 0f) PieSegment(invested, getColor(R.color.orange)) else null,
            if (firstPct > 0f) PieSegment(firstPct, getColor(R.color.primary_purple)) else null,
            if (left > 0f) PieSegment(left, getColor(R.color.pink)) else null,
        )
    }
    val breakdown: Flow<List<InstrumentDetailItem>> = state.flowSource.map {
        val total = it.toAssetPercentMap().values.sum()
        val left = 1f - total
        val invested = it.eligiblePercentBuyOrders().sumOf { o -> o.pctValue.toDouble() }.toFloat()
        val firstPct = it.firstEligibleBuyOrder()?.pctValue ?: 0f
        listOfNotNull(
            if (invested > 0f) InstrumentDetailItem(
                name = getStringRes(R.string.au_autopilot_configure_section_us_shares),
                value = if (invested < 0.01) getStringRes(R.string.featuredetfs_selection_breakdown_small) else invested.format(0, 4),
                color = getColor(R.color.orange),
            ) else null,
            if (firstPct > 0f) InstrumentDetailItem(
                name = getStringRes(R.string.au_autopilot_configure_section_portfolio),
                value = if (firstPct < 0.01) getStringRes(R.string.featuredetfs_selection_breakdown_small) else firstPct.format(0, 4),
                color = getColor(R.color.primary_purple),
            ) else null,
            if (left > 0f) InstrumentDetailItem(
                name = getStringRes(R.string.au_autopilot_confirmation_breakdown_unallocated),
                value = if (left < 0.01) getStringRes(R.string.featuredetfs_selection_breakdown_small) else left.format(0, 4),
                color = getColor(R.color.pink),
            ) else null,
        )
    }

    /// Loading with no preferences yet.
    val isEmpty: Flow<Boolean> = state.resource.map { it is Resource.Loading && it.value == null }
    val isReady: Flow<Boolean> = state.resource.map {
        val p = it.value
        // Ready only when the preferences are complete and enabled.
        p != null && p.isComplete && p.enabled
    }
    /**
     * Disabled preferences count as an error even while still loading; otherwise the error shows
     * only once loading has finished and the preferences are missing or incomplete.
     */
    val showError: Flow<Boolean> = state.resource.map {
        val p = it.value
        if (p != null && !p.enabled) true
        else it !is Resource.Loading && (p == null || !p.isComplete)
    }

    private val mutableUiFlow = FlowFieldUtils.createChannel<AutopilotHubViewUiModel>()
    val uiFlow = mutableUiFlow

    private val mutableEventFlow = FlowFieldUtils.createChannel<AutopilotHubViewEventModel>()
    val eventFlow = mutableEventFlow
}
