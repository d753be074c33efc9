/*
 * Backs a picker that lists transfer targets for one transfer direction. onStart loads the targets
 * into targetsState. rows maps each emitted list to display rows, which are filtered, sorted by
 * name and grouped under section headers. targets reports whether those rows are empty. A tap on
 * an item emits its TransferState on the event channel exposed as initialRows.
 */
package app.sdk

import android.app.Application
import androidx.lifecycle.viewModelScope
import com.minolia.douughapp.R
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.map
import java.util.Locale

class TransferTargetPickerViewModel(
    application: Application,
    val variant: Int,
    val filterAccountIds: Set<AccountId>,
    val transferDirection: TransferDirection,
    private val transfersRepository: TransfersRepository,
    val showPortfolioJars: Boolean,
    private val featureFlagManager: FlagStore,
    logger: Logger,
) : BaseViewModel(application, logger) {

    // Used to retrieve to and from targets
    private val targetsState = StateHolder<List<TransferState>>(viewModelScope)
    val isLoading = targetsState.loading
    val targetsFlow = targetsState.errors

    /**
     * Computed on first access; transferDirection is a constructor value, so the title never
     * changes afterwards.
     */
    val title by lazy {
        when (transferDirection) {
            TransferDirection.IN -> {
                getString(R.string.transfer_picker_page_title_direction_in)
            }
            TransferDirection.OUT -> {
                getString(R.string.transfer_picker_page_title_direction_out)
            }
        }
    }

    val rows: Flow<List<TargetRow>> = targetsState.source
        .map { it.filterToTargetRows() }

    /** True when no account is left to pick: the list gives way to the empty state. */
    val targets: Flow<Boolean> = rows.map { it.isEmpty() }

    private val eventsFlow = EventChannel<TransferState>()
    val initialRows = eventsFlow

    fun onTransferTargetClicked(row: TargetRow.Item) {
        eventsFlow.tryEmit(row.target)
    }

    /**
     * For example, IN gives "transfer_from_flyup" and OUT gives "transfer_to_flyup".
     */
    override val screenName: String get() {
        val direction = when (transferDirection) {
            TransferDirection.IN -> "from"
            TransferDirection.OUT -> "to"
        }
        return "transfer_${direction}_flyup"
    }

    override fun onStart() {
        super.onStart()
        // Runs after super.onStart(), so the base loading starts before the targets request.
        targetsState.load(transfersRepository.getConfig())
    }

    /**
     * Drops targets whose accountId is in filterAccountIds, and drops portfolio targets unless
     * showPortfolioJars is set. It sorts the rest by lowercase name under Locale.US, so the order
     * doesn't depend on the device locale, then groups them by the target's class simple name.
     * groupBy keeps the sorted order, so each group stays alphabetical.
     */
    private fun List<TransferState>.filterToTargetRows(): List<TargetRow> {

        // Map to list items
        val rowItems = this.asSequence().filter { !filterAccountIds.contains(it.accountId) }
            // Remove portfolio jars if not enabled
            .filter { state ->
                if (state is TransferState.PortfolioTarget) showPortfolioJars
                else true
            }
            .sortedBy { key -> key.name.lowercase(Locale.US) }
            .map { state -> state.toTargetRow() }
            .groupBy { state -> state.target::class.java.simpleName }

        // Header list item color
        val headerBackgroundColor = when (variant) {
            // Variant 1 gets the candy colour; any other value gets the purple one.
            1 -> getColor(R.color.candy_20)
            else -> getColor(R.color.primary_purple_10)
        }

        // Group the rows and categories with the header to be displayed
        return buildList {
            // The lookup keys are the same simpleName strings the groupBy used; a type with no
            // targets gives null and its section is skipped.
            val spendJars = rowItems[TransferState.SpendingTarget::class.java.simpleName]
            val billJars = rowItems[TransferState.BillsTarget::class.java.simpleName]
            val stashJars = rowItems[TransferState.JarTarget::class.java.simpleName]
            val portfoliosJars = rowItems[TransferState.PortfolioTarget::class.java.simpleName]

            // Spending and bill targets come first, without headers; stash and portfolio sections
            // follow, each with a header. For example, the sorted targets Bills "Rent", Jar "Car"
            // and Spending "Daily" become Daily, Rent, Header, Car.
            if (spendJars?.isNotEmpty() == true) {
                addAll(spendJars)
            }

            if (billJars?.isNotEmpty() == true) {
                addAll(billJars)
            }

            if (stashJars?.isNotEmpty() == true) {
                // The section title follows the portfolio-jars feature flag, which is checked each
                // time the list is rebuilt.
                val title = if (featureFlagManager.isFlagEnabled(FeatureFlag.IS_PORTFOLIO_JARS_ENABLED)) {
                    getString(R.string.transfer_picker_section_stash_jars)
                } else {
                    getString(R.string.transfer_picker_section_savings_jars)
                }
                add(TargetRow.Header(headerBackgroundColor, title))
                addAll(stashJars)
            }

            if (portfoliosJars?.isNotEmpty() == true) {
                add(TargetRow.Header(headerBackgroundColor, getString(R.string.transfer_picker_section_portfolio_jars)))
                addAll(portfoliosJars)
            }
        }
    }

    /**
     * Spending and bill targets use fixed icons, while jar and portfolio targets resolve their own
     * icon; the balance is shown with its currency symbol.
     */
    private fun TransferState.toTargetRow() = TargetRow.Item(
        target = this,
        name = this.name,
        amount = this.balance.formatWithSymbol(true),
        iconResId = when (this) {
            is TransferState.BillsTarget -> R.drawable.ic_jar_transfer_icon_bills
            is TransferState.SpendingTarget -> R.drawable.ic_spend_jar
            is TransferState.JarTarget -> ImageHelper.imageResource(this.icon)
            is TransferState.PortfolioTarget -> ImageHelper.imageResource(this.icon)
        },
    )
}
