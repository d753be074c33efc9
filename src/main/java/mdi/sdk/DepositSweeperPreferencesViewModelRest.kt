/*
 * Holds the state of a deposit sweep preferences screen as flows. refresh, run from onStart, loads
 * the deposit groups and one sweep allocation into two RequestStates. The loaded groups give the
 * selected group, which is combined with the editing flag, the currency and editedAllocation into
 * the allocation rows, the deposit group row, the titles, the image and the expected-date text.
 * Rows and the save button wait until editedAllocation holds a value. Close requests either send
 * an unsaved-changes dialog event or clear the draft and fire a close event.
 */
package mdi.sdk

/*
 * DepositSweeperPreferencesViewModel's body from another version of the app (this file is on build-excluded.txt),
 * moved here line for line: it is written against that version's models (DepositGroup with incomeSource and
 * expectedDate, SweepAllocation.allocations/sweepFraction, jarEditing(), Jar.Rainy/Stash, RequestState, FetchPolicy,
 * the repository calls depositGroups/allocation/defaultAllocation/clearDraft), defined nowhere in this one. The class
 * in DepositSweeperPreferencesViewModel.kt holds the members its screen calls.
 */

// class DepositSweeperPreferencesViewModel {

    val depositGroupsState = RequestState<List<DepositGroup>>(viewModelScope)
    val sweepAllocationState = RequestState<SweepAllocation>(viewModelScope)

    /**
     * Its currency is only used to build a zero amount when no group is selected.
     */
    private val currentCurrency = currencyRepository.currency()

    /**
     * Sent only by onCloseRequested, and only while hasUnsavedChanges is true.
     */
    private val dialogEvents = eventFlow<UnsavedChangesDialog>()
    val dialogEventsFlow = dialogEvents

    /**
     * filterNotNull holds back selectedDepositGroup and everything built on it until a non-null
     * list is emitted.
     */
    private val depositGroups = depositGroupsState.data.toStateFlow(viewModelScope).filterNotNull()

    val savedAllocation = sweepAllocationState.data.toStateFlow(viewModelScope).filterNotNull()

    private val savedEvents = eventFlow<Unit>()
    val savedEventsFlow = savedEvents

    private val navigationEvents = eventFlow<Unit>()
    val navigationEventsFlow = navigationEvents

    private val finishEvents = eventFlow<Unit>()
    val finishEventsFlow = finishEvents

    private val errorEvents = eventFlow<Unit>()
    val errorEventsFlow = errorEvents

    val editedAllocation = MutableStateFlow<SweepAllocation?>(null)

    // The requested group is looked up by its id first, then by the fallback deposit group id
    val selectedDepositGroup = depositGroups.map { groups ->
        val id = sweepPrefRequest.fromAccountId
        val depositGroupId = sweepPrefRequest.depositGroupId
        // Both ids are matched against the group's id. A set fromAccountId with no matching group
        // gives null without trying depositGroupId, and with neither id set the selection is null.
        if (id != null) {
            groups.firstOrNull { it.id == id }
        } else if (depositGroupId != null) {
            groups.firstOrNull { it.id == depositGroupId }
        } else {
            null
        }
    }.toStateFlow(viewModelScope)

    /**
     * Read by onCloseRequested and set back to false by each value that reaches
     * saveSuccessMessages.
     */
    val hasUnsavedChanges = MutableStateFlow(false)

    val submitState = RequestState<Unit>(viewModelScope)
    val isSubmitting = submitState.loading
    val submitErrors = submitState.error.toErrorEvents(this, logger)

    /**
     * Computed once from fromAccountId being non-null and non-empty; isEditing returns it, so
     * editing mode is fixed by the request.
     */
    private val hasSelectionSource = flowValueLazy {
        sweepPrefRequest.fromAccountId.isNullOrEmpty().not()
    }

    /**
     * combine emits only after both error flows have emitted, and an error from the groups load
     * wins over one from the allocation load.
     */
    val inlineErrorMessage = depositGroupsState.error
        .combine(sweepAllocationState.error) { groupsError: Exception?, allocationError: Exception ->
            groupsError ?: allocationError
        }
        .toErrorEvents(this, logger)

    /**
     * True while either of the two loads is running.
     */
    val isLoading = depositGroupsState.loading
        .combine(sweepAllocationState.loading) { groupsLoading: Boolean, allocationLoading: Boolean ->
            groupsLoading || allocationLoading
        }

    val isSaveInProgress = MutableStateFlow(false)

    val saveState = RequestState<SweepAllocation>(viewModelScope)
    /**
     * Each saved allocation first clears the unsaved-changes flag, then becomes the confirmation
     * text.
     */
    val saveSuccessMessages = saveState.data.map {
        hasUnsavedChanges.value = false
        getString(R.string.deposit_sweeper_confirmation_success_message)
    }.toEventFlow(viewModelScope)
    val saveErrors = saveState.error.toErrorEvents(this, logger)

    /**
     * The lambda always returns true and emissions are dropped while a save is in progress, so
     * this flow never emits false. It first emits once both allocations have values.
     */
    val isSaveButtonVisible = combine(
        savedAllocation,
        editedAllocation.filterNotNull(),
        isSaveInProgress
    ) { _: SweepAllocation, _: SweepAllocation, _: Boolean ->
        true
    }.filterNot { isSaveInProgress.value }

    /**
     * The editing flag is combined only so that a change to it rebuilds the rows; its value is not
     * read.
     */
    val preferenceItems = combine(
        isEditing(),
        currentCurrency,
        selectedDepositGroup,
        editedAllocation.filterNotNull()
    ) { _: Boolean, currency: Currency, group: DepositGroup?, allocation: SweepAllocation ->
        val source = group?.amount ?: CurrencyAmount(currency, BigDecimal.ZERO)
        val result = ArrayList<PreferenceItem>()

        result.add(PreferenceItem.Header(getString(R.string.salary_sweeper_preferences_sweeping_to)))
        val stashCategory = PreferenceItem.Category(getString(R.string.salary_sweeper_preferences_stash))
        val growCategory = PreferenceItem.Category(getString(R.string.salary_sweeper_preferences_grow))

        // Rainy and Stash jars go under the stash category, Portfolio jars under grow, and every
        // other jar under the null key, which later gets no category row.
        allocation.allocations
            .groupBy {
                when (it.jarEditing()) {
                    is Jar.Rainy, is Jar.Stash -> stashCategory
                    is Jar.Portfolio -> growCategory
                    else -> null
                }
            }.mapValues { (_, group2) ->
                group2.map {
                    val isPrimary = group?.incomeSource?.isPrimary ?: false
                    val baseFraction = allocation.sweepFraction.value.toFloat()
                    val fraction = it.fraction()
                    // Each jar's amount is the source amount times its fraction, for example 2000
                    // times 0.25 gives 500.
                    val amount = source.multiplyByFloat(fraction)
                    val id = it.jarEditing().id
                    val name = it.jarEditing().name
                    val amountText = amount.formatWithSymbolOrZero(false)
                    val amountValue = amount.amount
                    // Progress adds the jar's fraction to the sweep fraction and clamps to 0..1:
                    // 0.3 and 0.5 give 0.8, while 0.7 and 0.5 give 1.0.
                    val progress = (baseFraction + fraction).coerceIn(0.0f, 1.0f)
                    val jar = it.jarEditing()
                    // Bills jars get a fixed icon and are not editable. Any other jar must have an
                    // icon, or checkNotNull throws IllegalStateException.
                    val iconRes = if (jar is Jar.Bills) {
                        R.drawable.ic_jar_transfer_icon_bills
                    } else {
                        checkNotNull(jar.icon()).drawableRes()
                    }
                    val goalProgress = it.jarEditing().goal()?.targetProgress
                    val isEditable = it.jarEditing() !is Jar.Bills
                    PreferenceItem.Allocation(
                        id,
                        name,
                        amountText,
                        amountValue,
                        isEditable,
                        fraction,
                        progress,
                        iconRes,
                        goalProgress,
                        isPrimary
                    )
                }
            }.let { list ->
                result.addAll(list[null].orEmpty())
                // Uncategorised rows come first; a category row is added only when its group has
                // items, so empty categories leave no heading.
                list[stashCategory].orEmpty().takeIf(List<PreferenceItem>::isNotEmpty)?.let {
                    result.add(stashCategory)
                    result.addAll(it)
                }
                list[growCategory].orEmpty().takeIf(List<PreferenceItem>::isNotEmpty)?.let {
                    result.add(growCategory)
                    result.addAll(it)
                }
            }

        result
    }

    val depositGroupItem = combine(
        isEditing(),
        currentCurrency,
        selectedDepositGroup,
        editedAllocation.filterNotNull()
    ) { isEditing: Boolean, _: Currency, group: DepositGroup?, allocation: SweepAllocation ->
        val progress = allocation.sweepFraction.value.toFloat()
        // The amount stays empty without a group or with a zero group amount. != uses
        // BigDecimal.equals, which also compares scale, so 0.00 does not match ZERO and is
        // formatted.
        val amount: CharSequence = if (group != null && group.amount.amount != BigDecimal.ZERO) {
            // With a group amount of 2000 and a sweep fraction of 0.25, this formats 500.
            group.amount.multiplyByFloat(progress).formatWithSymbolOrZero(false)
        } else {
            ""
        }
        val hideAndTrim = isEditing.not()
        val didHandleDisable = group?.incomeSource?.isPrimary ?: false
        // Inline display needs both fromAccountId and incomeFromOtherSource to be non-empty.
        val displayInline = sweepPrefRequest.fromAccountId.isNullOrEmpty().not() &&
            sweepPrefRequest.incomeFromOtherSource.isNullOrEmpty().not()
        if (displayInline) {
            // The pair holds the title first and the subtitle second. A non-primary income source
            // shows the other-source texts, and any other group shows its own amount.
            val subtitle: Pair<CharSequence, String> = if (group == null) {
                "" to ""
            } else if (group.incomeSource != null && group.incomeSource?.isPrimary == false) {
                getString(R.string.deposit_sweeper_other_source_amount) to
                    getString(R.string.deposit_sweeper_income_from_other_source)
            } else {
                group.amount.formatWithSymbolOrZero(false) to getString(R.string.deposit_sweeper_income_from_text)
            }
            // The inline row is marked selected and has an empty notice. The other branch has a
            // null notice and an empty info text.
            DepositGroupListItem(
                title = subtitle.first,
                subtitle = subtitle.second,
                notice = "",
                amount = amount,
                progress = progress,
                infoText = null,
                isSelected = true,
                didHandleDisable = didHandleDisable,
                hideAndTrim = hideAndTrim
            )
        } else {
            DepositGroupListItem(
                title = "",
                subtitle = "",
                notice = null,
                amount = amount,
                progress = progress,
                infoText = "",
                isSelected = false,
                didHandleDisable = didHandleDisable,
                hideAndTrim = hideAndTrim
            )
        }
    }

    /**
     * In editing mode the title is empty.
     */
    val titleText = isEditing().map { isEditing ->
        if (isEditing) "" else getString(R.string.deposit_sweeper_preference_title)
    }

    val buttonText = isEditing().map { isEditing ->
        if (isEditing) {
            getString(R.string.deposit_sweeper_save_preferences)
        } else {
            getString(R.string.deposit_sweeper_next_step)
        }
    }

    /**
     * Emits a pair of an optional drawable and whether the image is shown. The income source logo
     * is loaded only when editing and not loading, and a failed load still gives true with no
     * drawable.
     */
    val titleImage = combine(
        isEditing(),
        selectedDepositGroup,
        isLoading
    ) { isEditing: Boolean, group: DepositGroup?, isLoading: Boolean ->
        if (isEditing && !isLoading) {
            val request = ImageRequest.Builder(context).apply {
                data = group?.incomeSource?.logoUrl
            }.build()
            when (val result = imageLoader.load(request)) {
                is ImageSuccess -> result.drawable to true
                else -> {
                    null to true
                }
            }
        } else {
            null to false
        }
    }

    /**
     * In editing mode it gives the group title in the textColor1 colour, or an empty text while
     * loading. Otherwise it builds the from-title, an optional icon and the account title in
     * green, with two spaces between the parts.
     */
    val subTitleText = combine(
        isEditing(),
        selectedDepositGroup,
        isLoading
    ) { isEditing: Boolean, group: DepositGroup?, isLoading: Boolean ->
        if (isEditing) {
            if (isLoading) {
                ""
            } else {
                SpannableStringBuilder().append(
                    group?.title ?: "",
                    ForegroundColorSpan(getColor(R.color.textColor1)),
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                )
            }
        } else {
            val request = ImageRequest.Builder(context).apply {
                data = sweepPrefRequest.iconUrl
            }.build()

            val icon = when (val result = imageLoader.load(request)) {
                is ImageSuccess -> result.drawable
                else -> sweepPrefRequest.getIconPlaceholder(context as ContextWrapper)
            }

            val builder = SpannableStringBuilder()
                .append(getString(R.string.deposit_sweep_from_title) + "  ")
            // When both the load and the placeholder give nothing, no icon span is added.
            if (icon != null) {
                val background = getDrawable(R.drawable.rounded_rect_surface2)
                val iconDrawable = icon.toBitmapDrawable(context as ContextWrapper)
                iconDrawable.gravity = Gravity.CENTER
                // The icon is drawn centred over a rounded background and sized to 32 dp square,
                // and the span replaces a single space character.
                val layered = LayerDrawable(arrayOf(background, iconDrawable))
                layered.mutate().setBounds(0, 0, dpToPx(32, context), dpToPx(32, context))
                builder.append(" ", CenteredImageSpan(layered), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            }
            builder.append("  ")
            builder.append(
                SpannableStringBuilder().append(
                    sweepPrefRequest.fromAccountTitle ?: "",
                    ForegroundColorSpan(getColor(R.color.primary_green)),
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                )
            )
            builder
        }
    }

    /**
     * Stays null unless editing, not loading and the group has an expected date. A date of today
     * is still shown.
     */
    val tertiaryText = combine(
        isEditing(),
        selectedDepositGroup,
        isLoading
    ) { isEditing: Boolean, group: DepositGroup?, isLoading: Boolean ->
        var text: String? = null
        if (isEditing && !isLoading && group?.expectedDate != null) {
            // expectedDate is read again through checkNotNull because a property of another object
            // doesn't smart-cast after the null check.
            val date = checkNotNull(group.expectedDate)
            // Past dates are not shown
            if (!date.isBefore(clock.today())) {
                text = getFormattedString(
                    R.string.salary_sweeper_expected_date_template,
                    formatDate(context as ContextWrapper, clock, checkNotNull(group.expectedDate), false, true)
                )
            }
        }
        text
    }

    init {
        eventFlow<Unit>()
    }

    private val continueEvents = eventFlow<Unit>()
    val continueEventsFlow = continueEvents

    private val closeEvents = eventFlow<Unit>()
    val closeEventsFlow = closeEvents

    override val screenName: String
        get() = "autopilot_for_deposits_set_new_sweep_preferences"

    /**
     * Each start reloads with CACHE_IF_PRESENT, so cached data can serve the screen.
     */
    override fun onStart() {
        super.onStart()
        refresh(false)
    }

    fun isEditing(): StateFlow<Boolean> = hasSelectionSource.value

    /**
     * With unsaved changes only the dialog event is sent and nothing closes. Otherwise the
     * repository draft is cleared before the close event fires.
     */
    fun onCloseRequested() {
        if (hasUnsavedChanges.value) {
            dialogEvents.send(
                UnsavedChangesDialog(
                    getString(R.string.salary_sweeper_preferences_confirmation_unsaved_changes),
                    getString(R.string.salary_sweeper_preferences_confirmation_unsaved_changes_message),
                    getString(R.string.salary_sweeper_preferences_confirmation_discard_changes),
                    getString(R.string.salary_sweeper_preferences_confirmation_keep_editing)
                )
            )
        } else {
            depositGroupRepository.clearDraft()
            closeEvents.fire()
        }
    }

    /**
     * forceRefresh chooses READ_THROUGH, otherwise CACHE_IF_PRESENT, and both loads use the same
     * policy. Here an empty id counts as absent, whereas selectedDepositGroup only skips a null
     * id.
     */
    fun refresh(forceRefresh: Boolean) {
        val policy = if (forceRefresh) FetchPolicy.READ_THROUGH else FetchPolicy.CACHE_IF_PRESENT
        val repository = depositGroupRepository
        depositGroupsState.load(repository.depositGroups(policy))
        val request = sweepPrefRequest
        val allocationFlow = if (!request.fromAccountId.isNullOrEmpty()) {
            repository.allocation(policy, checkNotNull(request.fromAccountId))
        } else if (!request.depositGroupId.isNullOrEmpty()) {
            repository.allocation(policy, checkNotNull(request.depositGroupId))
        } else {
            repository.defaultAllocation(policy)
        }
        sweepAllocationState.load(allocationFlow)
    }

    /**
     * Takes its four texts as strings, exposes them as CharSequence and always uses the same
     * warning icon.
     */
    class UnsavedChangesDialog(
        title: String,
        message: String,
        discardText: String,
        keepEditingText: String
    ) {
        val title: CharSequence = title
        val message: CharSequence = message
        val discardText: CharSequence = discardText
        val keepEditingText: CharSequence = keepEditingText
        val iconRes: Int = R.drawable.ic_unsaved_changes_warning
    }
