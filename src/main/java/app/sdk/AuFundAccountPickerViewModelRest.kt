// Kept out of the build (see README): another version's option helpers of the picker, on an
// account model (AccountItem.item/authProfile, AccountOption.type/balanceText, AccountSelection) that
// no built class has; nothing calls them. Moved here line for line from AuFundAccountPickerViewModel.kt.
package app.sdk

import com.minolia.douughapp.R
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.StateFlow

/**
 * Groups the picker's option helpers as nested classes; the outer class has no members of its own.
 */
class AuFundAccountPickerViewModelRest {
    /**
     * A cold Flow over source: each list that source emits is turned into AccountOption values and
     * handed to the downstream collector, so every new StateFlow value yields a new option list.
     */
    class AccountOptionItemsMapper(private val source: StateFlow<List<Any>?>, private val viewModel: AuFundAccountPickerViewModel) : Flow<List<AccountOption>> {
        override suspend fun collect(collector: FlowCollector<List<AccountOption>>) = source.collect(AccountOptionItemsCollector(viewModel = viewModel, collector = collector))

        class AccountOptionItemsCollector(private val collector: FlowCollector<List<AccountOption>>, private val viewModel: AuFundAccountPickerViewModel) :
            FlowCollector<List<Any>?> {
            // A null list yields an empty option list. AccountItem and BankContact entries become
            // options, and BankContact ones get the default icon and empty balance text. Any other
            // entry maps to null and filterNotNull drops it, so [AccountItem, BankContact, 5]
            // gives two options.
            override suspend fun emit(value: List<Any>?) = collector.emit(value.orEmpty().map {
                when (it) {
                    is AccountItem ->
                        AccountOption(
                            id = it.item.a,
                            icon = it.authProfile.b()?.let { url -> AccountDescriptor(url = url) } ?: AccountDescriptor(drawableRes = R.drawable.ic_connected_account_default),
                            name = it.authProfile.c(),
                            type = viewModel.getTypeText(account = it),
                            balanceText = it.balance.a.formatWithSymbol(true)
                        )
                    is BankContact -> {
                        AccountOption(
                            id = it.detailsId,
                            icon = AccountDescriptor(drawableRes = R.drawable.ic_connected_account_default),
                            name = it.contactName,
                            type = viewModel.getTypeText(bank = it),
                            balanceText = ""
                        )
                    }
                    else -> null
                }
            }
                .filterNotNull()
            )
        }
    }

    class TargetOptionItemsFilter(private val options: List<AccountOption>, private val selection: AccountSelection) {
        fun filter(): List<AccountOption> {
            // Keeps, in order, every option whose id differs from selection.accountId. All options
            // with that id are dropped, and when none matches, the list comes back whole.
            return options.mapNotNull { option ->
                option.takeIf {
                    option.id != selection.accountId
                }
            }
        }
    }

    class PrimaryTargetOptionFinder(
        private val options: List<AccountOption>,
        private val selectedAccount: AccountSelection
    ) {
        /**
         * Returns the first option whose id equals the selection's accountId, or null when none
         * does.
         */
        fun find(): AccountOption? = options.firstOrNull {
            it.id == selectedAccount.accountId
        }
    }

    class BooleanAnyCombiner(private vararg val sources: Flow<Boolean>) : Flow<Boolean> {
        /**
         * collectWithContext is seeded with one null slot per source. Each emit reports true only
         * when some slot holds true, so slots that are still null count as false.
         */
        override suspend fun collect(collector: FlowCollector<Boolean>) = collectWithContext({ arrayOfNulls<Boolean>(sources.size) }, { values -> emit(values.contains(true)) }, collector, sources)
    }

    class ExceptionFirstCombiner(private vararg val sources: Flow<Exception?>) : Flow<Exception?> {
        /**
         * It is seeded the same way, but each emit passes on the array's first element as it
         * stands, null included.
         */
        override suspend fun collect(collector: FlowCollector<Exception?>) = collectWithContext({ arrayOfNulls<Exception>(sources.size) }, { values -> emit(values.toList().firstOrNull()) }, collector, sources)
    }

}
