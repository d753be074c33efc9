/*
 * Turns a view click into one of several screen-specific actions, chosen by kind, and casts owner
 * to the type that action needs. Most branches log a click event through the owner's view model.
 * They then update a state holder or send a signal rather than acting on the screen directly. If
 * kind does not match the owner's type, the click fails with a ClassCastException.
 */
package app.sdk

import android.content.ClipData
import android.content.ClipboardManager
import android.view.View
import androidx.lifecycle.viewModelScope
import com.minolia.douughapp.R
import com.minolia.douughapp.logging.Event
import java.time.LocalDate
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.launch

class TaggedClickListener(val owner: Any, val kind: Int) : View.OnClickListener {

    override fun onClick(view: View) {
        when (kind) {
            0 -> (owner as JarViewHolder).manageAction.invoke()
            1 -> {
                val fragment = owner as DismissibleDialogFragment
                val callback = fragment.onCancel
                // The cancel callback is optional, so the dialog is dismissed even when none is
                // set. dismissAllowingStateLoss also works after the fragment's state has been
                // saved.
                callback?.invoke()
                fragment.dismissAllowingStateLoss()
            }
            2 -> {
                val fragment = owner as FeaturedEtfDetailsFragment
                val viewModel = fragment.viewModel()
                viewModel.eventLogger.log(Event.EventFactory.clickEvent("change-currency"))
                FlowFieldUtils.sendUnit(viewModel.currencyChangeSignal)
            }
            3 -> {
                val fragment = owner as SalarySweeperDetailsFragment
                val viewModel = fragment.viewModel()
                viewModel.eventLogger.log(Event.EventFactory.clickEvent("copy_routing_number"))
                val routingNumber = viewModel.routingDetails.routingNumber.value as String?
                if (routingNumber != null) {
                    val systemService = viewModel.context().getSystemService("clipboard")
                    (systemService as ClipboardManager).setPrimaryClip(ClipData.newPlainText(routingNumber, routingNumber))
                    viewModel.messages.set(viewModel.getString(R.string.fund_account_salary_sweeper_details_routing_number_copied))
                }
            }
            4 -> (owner as ProfileFragment).onPrimaryAction.invoke()
            5 -> {
                val fragment = owner as CreateJarGoalDateFragment
                val viewModel = fragment.getGoalDateViewModel()
                val selectedDate: LocalDate? = viewModel.selectedDate()
                val selectedDateState = viewModel.selectedDateState
                // Only dates from today onwards are accepted
                if (selectedDate != null && selectedDate.compareTo(DateUtils.todayIn(viewModel.clock)) >= 0) {
                    selectedDateState.set(selectedDate)
                } else {
                    // A past date or no selection clears the state to null rather than keeping an
                    // earlier value; today itself passes, since compareTo returns 0.
                    selectedDateState.set(null)
                }
            }
            6 -> {
                val fragment = owner as CreatePortfolioProfileRegulatoryPoliticalFragment
                val viewModel = fragment.getViewModel()
                viewModel.eventLogger.log(Event.EventFactory.clickEvent("next"))
                // A null political input throws IllegalStateException instead of producing a
                // disclosure.
                val politicalAssociation = (viewModel.politicalInput.value as String?)
                    ?: throw IllegalStateException("Required value was null.")
                val disclosure = DisclosureChange.Political(politicalAssociation)
                // When editing, nextStep is set only after the disclosures update flow has been
                // fully collected inside viewModelScope; otherwise it is set at once.
                if (viewModel.isEditing) {
                    // The existing Disclosures keep every field except disclosureChange; the cast
                    // throws if profileState holds null.
                    val updatedProfile = (viewModel.profileState.value as Disclosures).copy(disclosureChange = disclosure)
                    val updateRequest = viewModel.profileRepository.updateDisclosures(updatedProfile)
                    viewModel.viewModelScope.launch {
                        updateRequest.collect()
                        viewModel.nextStep.set(disclosure)
                    }
                } else {
                    viewModel.nextStep.set(disclosure)
                }
            }
            7 -> {
                val fragment = owner as KycDocumentNameFragment
                val viewModel = fragment.getViewModel()
                viewModel.eventLogger.log(Event.EventFactory.clickEvent("next"))
                val lastName = viewModel.lastName.value as String?
                val middleName = viewModel.middleName.value as String?
                val firstName = viewModel.firstName.value as String?
                if (lastName != null && !lastName.isEmpty() && firstName != null && !firstName.isEmpty()) {
                    // Only ordinals 0 and 1 are handled; any other document type leaves both
                    // states untouched.
                    when (viewModel.documentType.ordinal) {
                        0 -> {
                            val driversLicense = viewModel.driversLicense.value as DriversLicense?
                            val data = driversLicense ?: DriversLicense()
                            // Any existing license keeps its other fields, but the names are
                            // replaced and licenseNumber, state and expiryDate are reset to null.
                            // With no license yet, a default DriversLicense is the base.
                            viewModel.driversLicenseState.set(data.copy(firstName = firstName, middleName = middleName, lastName = lastName, licenseNumber = null, state = null, expiryDate = null))
                        }
                        1 -> {
                            val detailItem = viewModel.detailItem.value as DetailItem?
                            val detail = detailItem ?: DetailItem()
                            // Same pattern for the other document type: names replaced,
                            // documentNumber and expiryDate cleared.
                            viewModel.detailItemState.set(detail.copy(firstName = firstName, middleName = middleName, lastName = lastName, documentNumber = null, expiryDate = null))
                        }
                    }
                } else {
                    throw IllegalStateException("Next button should be disabled when input missing")
                }
            }
            // Replaces the pending detail with a fresh item carrying only the default country
            // code.
            8 -> {
                (owner as KycRetryIdInfoFragment).viewModel().pendingState.set(DetailItem(countryCode = CountryCodes.DEFAULT.code))
            }
            9 -> {
                val fragment = owner as CreateNewPasswordFragment
                val viewModel = fragment.getViewModel()
                viewModel.eventLogger.log(Event.EventFactory.clickEvent("next"))
                val password = viewModel.passwordInput.value ?: throw IllegalStateException("Required value was null.")
                val validPassword = password as Password
                // The first failing requirement throws with its message, so passwordConfirmed is
                // set only for a password that meets all of them.
                for (requirement in viewModel.requirements) {
                    if (!requirement.matches(validPassword)) {
                        throw IllegalStateException("Button should not be enabled while failing rule: ${requirement.message}")
                    }
                }
                viewModel.passwordConfirmed.set(validPassword)
            }
            10 -> FlowFieldUtils.sendUnit((owner as PnplCreateDisplayFragment).getCreateViewModel().submitSignal)
            // Any kind not listed, including 12 and above or a negative value, goes to the else
            // branch, which expects a TransactionDetailsFragment.
            11 -> (owner as ExploreStocksFragment).exploreViewModel().setLoading(true)
            else -> FragmentExtensions.handleBackPress(owner as TransactionDetailsFragment)
        }
    }
}
