/*
 * Confirm-screen state for sweeper preferences. refreshSweepPreferences, run from onStart, loads
 * the deposit groups into depositGroupState and one allocation into preferencesState.
 * depositGroupFlow picks the group whose groupId matches the request. preferenceItems combines
 * that group with the currency and the sweepSelectionFlow value into a header, a spending-account
 * row and one row per jar with a positive share. subTitleText and summaryText turn the same inputs
 * into spannable text with inline icons, while the loading, error and save flows merge the
 * StateHolders' status.
 */
package app.sdk

/*
 * DepositSweeperPreferencesConfirmViewModel.kt's lines kept out of the build (this file is on build-excluded.txt):
 * the confirm screen's view model body of another version (its repository calls fetchGroups/fetchGroupById,
 * SweepAllocation.jars/total, PreferenceRequest.account, the request's depositGroupId/iconUrl/accountName,
 * MutableEventFlow, IconSpan, defined nowhere). The class (DepositSweeperPreferencesViewModel) holds the members
 * its screen calls.
 */

// DepositSweeperPreferencesViewModel (app.sdk), after screenName
    private val depositGroupState: StateHolder<List<PreferenceRequest>> =
        StateHolder(viewModelScope)
    /**
     * Holds the stored allocation; through sweepPreferencesFlow it gates isSaveButtonVisible and
     * it feeds the loading and error merges, while the rows themselves come from
     * sweepSelectionFlow.
     */
    private val preferencesState: StateHolder<SweepAllocation> =
        StateHolder(viewModelScope)
    private val eventFlow = MutableEventFlow<String>()

    val effectFlow = eventFlow
    /**
     * Saving has its own holder, so a save's loading state and error stay apart from the initial
     * loads.
     */
    private val sweepState: StateHolder<SweepAllocation> =
        StateHolder(viewModelScope)
    /**
     * Resolves the group for this request: depositGroupId is matched first, then sweepId, both
     * against groupId. It emits null when neither is set or nothing matches; filterNotNull holds
     * it back until a list has been set.
     */
    private val depositGroupFlow =
        depositGroupState.flow
            .stateInScope(viewModelScope)
            .filterNotNull()
            .map { list ->
                if (sweepPrefRequest.depositGroupId != null) {
                    val localId = sweepPrefRequest.depositGroupId
                    return@map list
                        .find { it.groupId == localId }
                }
                if (sweepPrefRequest.sweepId != null) {
                    val localId = sweepPrefRequest.sweepId
                    return@map list
                        .find { it.groupId == localId }
                }
                return@map null
            }
            .stateInScope(viewModelScope)
    private val sweepPreferencesFlow =
        preferencesState.flow
            .stateInScope(viewModelScope)
            .filterNotNull()
    /**
     * Null until the screen supplies a selection. The filterNotNull uses below keep
     * preferenceItems and isSaveButtonVisible silent until then, while summaryText still runs and
     * shows only the spending icon and a count of 1.
     */
    val sweepSelectionFlow = MutableStateFlow<SweepAllocation?>(null)

    /**
     * A group-list error takes precedence over a preferences error that is present at the same
     * time.
     */
    val inlineErrorMessage = combine(
        depositGroupState.errors,
        preferencesState.errors,
    ) { a: Exception?, b: Exception? -> a ?: b }
        .asEvent(this, logger)

    /**
     * True while either load is running.
     */
    val isLoading = combine(
        depositGroupState.loading,
        preferencesState.loading,
    ) { a: Boolean, b: Boolean -> a || b }

    val saveStatusFlow = sweepState.loading

    val sweepPrefFlow = sweepState.errors.asEvent(this, logger)

    init {
        // Collects sweepState's flow in viewModelScope from construction, so it runs without a
        // screen observing it.
        sweepState.flow.launchIn(viewModelScope)
    }

    /**
     * Re-emits when the currency, the matched group or the selection changes. With no matched
     * group, amounts are computed against a zero balance in the current currency.
     */
    val preferenceItems = combine(
        currencyRepository.observeCurrency(),
        depositGroupFlow,
        sweepSelectionFlow.filterNotNull(),
    ) {
            currency: Currency,
            deposits: PreferenceRequest?,
            sweepFlow: SweepAllocation,
        ->
        val balance = deposits?.balance
            ?: CurrencyAmount(currency, BigDecimal.ZERO)
        // The spending row's share is the selection's total rather than a single jar's amount;
        // this one float sets both its shown amount and its balance field.
        val totalPaleyerls = sweepFlow.total.toFloat()
        val items = mutableListOf<PreferenceItem>()
        items.add(
            PreferenceItem.SectionHeader(
                getStringRes(R.string.deposit_sweeper_sweeping_preference)
            )
        )
        // Every row carries the group's direct-debit flag, false when no group matched.
        val isDirectDebitScheduled =
            deposits?.account?.isDirectDebitScheduled ?: false
        val remainingAmount = balance.multiplyByFloat(totalPaleyerls)
        items.add(
            PreferenceItem.JarRow(
                getStringRes(R.string.withdraw_spending_account_display_name),
                remainingAmount.formatWithSymbol(false),
                remainingAmount.amount,
                totalPaleyerls,
                R.drawable.ic_jar_transfer_icon_spending,
                isDirectDebitScheduled,
            )
        )
        // Jars with a zero or negative share get no row; for example, shares 0.5, 0 and 0.2 give
        // two jar rows after the spending row.
        sweepFlow
            .jars.forEach { jarAllocation ->
                if (
                    jarAllocation
                        .amount() >
                    0.0f
                ) {
                    val amountPercentage =
                        jarAllocation.amount()
                    val displayAmount = balance
                        .multiplyByFloat(
                            amountPercentage,
                        )
                    items.add(
                        PreferenceItem.JarRow(
                            jarAllocation.jar().name,
                            displayAmount
                                .formatWithSymbol(false),
                            displayAmount.amount,
                            amountPercentage,
                            if (jarAllocation.jar()
                                    is BillsJar
                            )
                                R.drawable.ic_jar_transfer_icon_bills
                            else {
                                // Non-bills jars take their icon from JarEditLookup; checkNotNull
                                // throws IllegalStateException for a jar with no entry, ending the
                                // flow with that exception.
                                val userConstants = JarEditLookup
                                    .lookup(jarAllocation.jar())
                                checkNotNull(
                                    userConstants
                                )
                                ImageHelper.resourceFor(
                                    userConstants
                                )
                            },
                            isDirectDebitScheduled,
                        )
                    )
                }
            }
        items
    }

    // Visible as soon as both the stored preferences and a selection are available.
    val isSaveButtonVisible = combine(
        sweepPreferencesFlow,
        sweepSelectionFlow.filterNotNull(),
    ) { _: SweepAllocation, _: SweepAllocation -> true }

    /**
     * The request value is ignored, so this emits one fixed string.
     */
    val titleFlow = MutableStateFlow(sweepPrefRequest)
        .map {
            getStringRes(R.string.deposit_sweeper_preference_title)
        }

    /**
     * The first flag is fixed at construction and is true only when depositGroupId is non-empty;
     * it decides whose icon and name follow the "from" label.
     */
    val subTitleText = combine(
        MutableStateFlow(!sweepPrefRequest.depositGroupId.isNullOrEmpty()),
        depositGroupFlow,
    ) { isExistingGroup: Boolean, deposits: PreferenceRequest? ->
        // An existing group shows its own logo and name, otherwise the request's.
        val iconUrl = if (isExistingGroup) {
            deposits?.account?.logoUrl
        } else {
            sweepPrefRequest.iconUrl
        }
        // Loads the icon through the ImageLoader inside the combine; any non-success result falls
        // through to the request's default icon.
        val result = imageLoader.execute(
            ImageRequest.Builder(context)
                .data(iconUrl)
                .build()
        )
        val icon = if (result is SuccessResult) {
            result.drawable
        } else {
            sweepPrefRequest.defaultIcon(context as ContextWrapper)
        }
        val builder = SpannableStringBuilder()
            .append(getStringRes(R.string.deposit_sweep_from_title) + "  ")
        // A null icon leaves only the surrounding spaces after the label.
        if (icon != null) {
            builder.append(" ", buildLayeredIcon(icon), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        }
        builder.append("  ")
        // An existing group's name gets the Title3 text appearance and the green color; the
        // request's accountName gets only the color, and a null name becomes empty text.
        if (isExistingGroup) {
            val typedValue = TypedValue()
            context.theme
                .resolveAttribute(
                    R.attr.textAppearanceTitle3,
                    typedValue, true,
                )
            val styledName = SpannableStringBuilder().append(
                deposits?.name ?: "",
                TextAppearanceSpan(context, typedValue.resourceId),
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE,
            )
            builder.append(
                SpannableStringBuilder().append(
                    styledName,
                    ForegroundColorSpan(getColor(R.color.primary_green)),
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE,
                )
            )
        } else {
            builder.append(
                SpannableStringBuilder().append(
                    sweepPrefRequest.accountName ?: "",
                    ForegroundColorSpan(getColor(R.color.primary_green)),
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE,
                )
            )
        }
        builder
    }

    /**
     * Rebuilt on each selection: the spending icon, up to five jar icons, an ellipsis once the
     * list has five or more jars, and finally a green count pill.
     */
    val summaryText = sweepSelectionFlow
        .map { value ->
            val summary = SpannableStringBuilder()
                .append(getStringRes(R.string.deposit_sweeper_sweep_to))
            summary.append(
                " ",
                buildSizedIcon(
                    0,
                    ContextCompat.getDrawable(context, R.drawable.ic_jar_transfer_icon_spending),
                ),
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE,
            )
            // Only indexes 0 to 4 can add icons, and zero-share jars among them add none. Each
            // passes index + 1, so it gets the rounded span, while the spending icon uses index 0.
            value?.jars?.forEachIndexed { index, allocation ->
                if (allocation.amount() > 0.0f && index < 5) {
                    val icon = if (allocation.jar() is BillsJar) {
                        R.drawable.ic_jar_transfer_icon_bills
                    } else {
                        ImageHelper.resourceFor(checkNotNull(JarEditLookup.lookup(allocation.jar())))
                    }
                    summary.append(
                        " ",
                        buildSizedIcon(index + 1, ContextCompat.getDrawable(context, icon)),
                        Spanned.SPAN_EXCLUSIVE_EXCLUSIVE,
                    )
                }
            }
            // This counts every jar, selected or not: five jars with one at zero show four jar
            // icons and still the ellipsis.
            if ((value?.jars?.size ?: 0) >= 5) {
                val ellipsis = ContextCompat.getDrawable(context, R.drawable.ic_jars_ellpsize)
                // The ellipsis is 24 by 4 dp, unlike the 32 dp square icons.
                val ellipsisBounds = Rect(
                    0.dpToPx(context),
                    0,
                    24.dpToPx(context),
                    4.dpToPx(context),
                )
                summary.append(
                    " ",
                    ellipsis?.mutate()
                        ?.apply { bounds = ellipsisBounds }
                        ?.let { IconSpan(it) },
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE,
                )
            }
            val selectedCount = value?.jars?.count {
                it.amount() > 0.0f
            } ?: 0
            // One is added to the positive-share jar count: three such jars give 4, used both as
            // the plural quantity and as the number shown.
            val spanNums = selectedCount + 1
            val pillText = context.resources.getQuantityString(
                R.plurals.deposit_sweeper_selected_count_of_jars,
                spanNums,
                spanNums,
            )
            val tv = TypedValue()
            context.theme.resolveAttribute(
                R.attr.textAppearanceTitle3,
                tv,
                true,
            )
            val body = SpannableStringBuilder().append(
                pillText,
                TextAppearanceSpan(context, tv.resourceId),
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE,
            )
            summary.append(
                SpannableStringBuilder().append(
                    body,
                    ForegroundColorSpan(getColor(R.color.primary_green)),
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE,
                ),
            )
        }

    private val resultEventFlow = MutableEventFlow<Unit>()

    val resultFlow = resultEventFlow

    // The first icon is drawn as is, the following ones with rounded edges.
    private fun buildSizedIcon(
        index: Int,
        drawable: Drawable?,
    ): IconSpan? {
        // Inline icons are 32 dp squares, converted with dpToPx.
        val buttonSize = 32
        val iconBounds = Rect(
            0.dpToPx(context),
            0,
            buttonSize.dpToPx(context),
            buttonSize.dpToPx(context)
        )
        // mutate keeps the bounds change off other users of the same drawable state; a null
        // drawable yields a null span.
        return drawable?.mutate()
            ?.apply {
                bounds = iconBounds
            }
            ?.let { if (index == 0) IconSpan(it) else RoundedIconSpan(it) }
    }

    /**
     * Stacks the rounded icon over the rounded_rect_surface2 background; CENTER gravity keeps it
     * in the middle of the shared bounds.
     */
    private fun buildLayeredIcon(
        drawable: Drawable
    ): IconSpan {
        val iconSize = 32
        val iconBackground = getDrawable(R.drawable.rounded_rect_surface2)
        val drx = drawable.toRoundedDrawable(context as ContextWrapper).apply { gravity = Gravity.CENTER }
        val layerDrawable = LayerDrawable(arrayOf(iconBackground, drx))
        // Both layers take one 32 dp square through the LayerDrawable's bounds.
        layerDrawable.mutate().setBounds(
            0,
            0,
            iconSize.dpToPx(context),
            iconSize.dpToPx(context)
        )
        return IconSpan(layerDrawable)
    }

    /**
     * Each start reloads with the cache preferred, so returning to the screen does not force a
     * READ_THROUGH fetch.
     */
    override fun onStart() {
        super.onStart()
        refreshSweepPreferences(false)
    }

    /**
     * forceRead changes only how the group list is fetched (READ_THROUGH versus CACHE_IF_PRESENT);
     * the single allocation is always read with CACHE_IF_PRESENT.
     */
    fun refreshSweepPreferences(forceRead: Boolean) {
        val allAllocationsPrefs =
            depositGroupRepository
                .fetchGroups(
                    if (
                        forceRead
                    )
                        CachePolicy
                            .READ_THROUGH
                    else
                        CachePolicy
                            .CACHE_IF_PRESENT
                )
        depositGroupState.set(allAllocationsPrefs)
        // Precedence matches depositGroupFlow, but here an empty id counts as absent:
        // depositGroupId, then sweepId, otherwise fetchAll.
        val sweepPreferences = when {
            !sweepPrefRequest.depositGroupId
                .isNullOrEmpty() ->
                depositGroupRepository
                    .fetchGroupById(
                        CachePolicy.CACHE_IF_PRESENT,
                        checkNotNull(sweepPrefRequest.depositGroupId),
                    )
            !sweepPrefRequest.sweepId.isNullOrEmpty() ->
                depositGroupRepository
                    .fetchGroupById(
                        CachePolicy.CACHE_IF_PRESENT,
                        checkNotNull(sweepPrefRequest.sweepId),
                    )
            else ->
                depositGroupRepository
                    .fetchAll(
                        CachePolicy
                            .CACHE_IF_PRESENT,
                    )
        }

        // Both holders are now set, feeding depositGroupFlow and sweepPreferencesFlow as well as
        // their loading and error flows.
        preferencesState.set(sweepPreferences)
    }
