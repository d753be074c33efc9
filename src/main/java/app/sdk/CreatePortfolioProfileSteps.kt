package app.sdk

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import androidx.recyclerview.widget.RecyclerView
import com.minolia.douughapp.R
import com.minolia.douughapp.widget.pageheader.PageHeaderView
import com.minolia.douughapp.widget.radiogroup.RadioGroupContainer

/** The investor profile screens' named copy of the flow's profile answers. */
fun Contract.IncompleteProfile.copy(
    employmentStatus: EmploymentStatus? = this.employmentStatus,
    employmentInfo: EmploymentInfo = this.employmentInfo,
    annualIncome: ClosedRange<CurrencyAmount>? = this.annualIncome,
    residency: Password? = this.residency,
    disclosures: Disclosures = this.disclosures,
) = Contract.IncompleteProfile(employmentStatus, employmentInfo, annualIncome, residency, disclosures)

/** Replaces the flow's profile answers with their changed copy. */
fun DisclosureViewModel.update(change: Contract.IncompleteProfile.() -> Contract.IncompleteProfile) {
    state = state.change()
}

/** Asks before the investor profile is left; yes runs [onConfirm]. */
fun Fragment.showCancelConfirmation(onConfirm: () -> Unit) {
    ConfirmationBottomSheet.Factory.newInstance(
        getString(R.string.are_you_sure),
        getString(R.string.create_jar_portfolio_profile_cancel_message),
        getString(R.string.yes),
        getString(R.string.no),
    ).apply { onPositiveClick = onConfirm }.show(childFragmentManager, null)
}

/** [showCancelConfirmation] under the occupation and terms steps' names. */
fun Fragment.showCancelDialog(onConfirm: () -> Unit) = showCancelConfirmation(onConfirm)

fun Fragment.showExitConfirmation(onConfirm: () -> Unit) = showCancelConfirmation(onConfirm)

/** [PageHeaderView.bind] under the industry and occupation steps' names. */
fun attachToPageHeader(header: PageHeaderView, list: RecyclerView) = header.bind(list)

fun PageHeaderView.fadeInOut(list: RecyclerView) = bind(list)

/** The employment and income steps' setter form of [RadioGroupContainer.onSelectedItemChangedListener]. */
fun RadioGroupContainer.setOnSelectedItemChangedListener(listener: (Int) -> Unit) {
    onSelectedItemChangedListener = listener
}

/** The polling screen's names: each status [StateHolder] loads, collected while [viewModel] lives. */
fun <T> StateHolder<T>.onEachCollect(action: suspend (T) -> Unit): Flow<T> = source.onEach(action)

fun <T> Flow<T>.launchWhileViewModelIsActive(viewModel: ViewModel) = launchIn(viewModel.viewModelScope)

/** The shareholder step's form of [collectIn]. */
fun <T> Flow<T>.observe(owner: androidx.lifecycle.LifecycleOwner, action: suspend (T) -> Unit) = collectIn(owner, action)

/** The occupation step's forms: a flow collected, or a fixed value handed over once, while the screen is shown. */
context(owner: androidx.lifecycle.LifecycleOwner)
fun <T> Flow<T>.observe(action: suspend (T) -> Unit) = collectIn(owner, action)

context(owner: androidx.lifecycle.LifecycleOwner)
fun <T> Lazy<T>.observe(action: suspend (T) -> Unit) = collectIn(owner, kotlinx.coroutines.flow.flowOf(value), action)
