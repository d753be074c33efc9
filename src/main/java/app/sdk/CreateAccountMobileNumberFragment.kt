/*
 * Runs the mobile-number step of account creation. The custom numeric keyboard and the input field
 * feed the number into PhoneSignupViewModel, and the fragment redraws itself from that view
 * model's flows. Changing country swaps the PhoneNumberWatcher that formats the input and updates
 * the hint, dial code and flag. The region picker returns its choice through onRegionSelected.
 * When filteredRegions emits, the number and a navigation target go to the shared
 * AccountOverviewNavigationViewModel.
 */
package app.sdk

import android.content.Context
import android.os.Bundle
import android.telephony.PhoneNumberUtils
import android.telephony.TelephonyManager
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import com.minolia.douughapp.R
import com.minolia.douughapp.widget.inputfield.NumericInputField
import com.minolia.douughapp.widget.keyboard.NumericKeyboard
import com.minolia.douughapp.widget.pageheader.PageHeaderView
import com.google.android.material.imageview.ShapeableImageView
import java.util.Locale
import org.koin.androidx.viewmodel.ext.android.viewModel

class CreateAccountMobileNumberFragment : Fragment() {
    /**
     * Receives the entered number and the chosen navigation target when filteredRegions emits.
     */
    private val mobileViewModel: AccountOverviewNavigationViewModel by fragmentViewModels()
    private val viewModel: PhoneSignupViewModel by viewModel()
    /**
     * Kept so the watcher for the previous country can be detached; cleared in onDestroyView so
     * the fragment stops holding a watcher bound to the destroyed input field.
     */
    private var phoneNumberWatcher: PhoneNumberWatcher? = null
    private val registrationNavigator = RegistrationErrorNavigator(this)
    private val regionPickerLauncher = RegionPickerLauncher(this)

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View =
        inflater.inflate(R.layout.frag_create_account_mobile_number, container, false)

    override fun onDestroyView() {
        phoneNumberWatcher = null
        super.onDestroyView()
    }

    override fun onStart() {
        super.onStart()
        // The view model's onStart/onStop are paired with the fragment's own start and stop.
        viewModel.onStart()
    }

    override fun onStop() {
        viewModel.onStop()
        super.onStop()
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?,
    ) {
        super.onViewCreated(view, savedInstanceState)

        val header = view.findViewById<PageHeaderView>(R.id.page_header)
        val mobileNumberInputField = view.findViewById<NumericInputField>(R.id.input_mobile_number)
        val mobileNumberCountryCodeTextView =
            view.findViewById<TextView>(R.id.mobile_number_country_code)
        val keyboard = view.findViewById<NumericKeyboard>(R.id.keyboard)
        val flagIcon = view.findViewById<ShapeableImageView>(R.id.flag_icon)
        val regionSwitcherLayout = view.findViewById<LinearLayout>(R.id.region_switcher)

        header.bindToHost(this, withNavigation = false)
        // The page title shown in the header comes from submitResult emissions.
        viewModel.submitResult.flowLatest(this) { title ->
            header.setTitle(title)
        }

        mobileNumberInputField.run {
            // Lets autofill offer the device's own number or a national-format number.
            setAutofillHints(
                "phoneNumberDevice",
                "phoneNational"
            )
        }

        // Keyboard actions map one-to-one onto the view model: a digit appends, backspace erases
        // one, a long press clears all, and the action key submits.
        keyboard.onDigitClick = { digit ->
            viewModel.updatePhoneNumber(digit)
        }

        keyboard.onBackspaceClick = {
            viewModel.eraseDigit()
        }

        keyboard.onBackspaceLongClick = {
            viewModel.clearNumber()
        }

        keyboard.onActionClick = {
            viewModel.postMobileNumber()
        }

        // Typed or autofilled text replaces the whole stored number, and null becomes an empty
        // string.
        mobileNumberInputField.addTextChangedCallback {
            viewModel.setPhoneNumber(it.orEmpty())
        }

        regionSwitcherLayout.setOnClickListener {
            viewModel.updateCountrySelection()
        }

        // Each countryFlowState emission opens the picker, preselecting the current country. The
        // picked region goes back through viewModel::onRegionSelected.
        viewModel.countryFlowState.flowLatest(this) {
            regionPickerLauncher.launch(
                RegionPickerRequest(
                    currentCountry = viewModel.selectedCountry.value.info
                ).also { request ->
                    request.callback = viewModel::onRegionSelected
                })
        }

        viewModel.selectedCountry.flowLatest(this) { selectedCountry ->
            mobileNumberInputField.setHintText(selectedCountry.hintText)
            mobileNumberCountryCodeTextView.text = selectedCountry.info.dialCode

            // The old watcher is removed first so that only the current country's formatter stays
            // attached to the field.
            phoneNumberWatcher?.run {
                mobileNumberInputField.displayText.removeTextChangedListener(this)
            }

            // Formats input for the selected country's info and writes the result back through the
            // input field.
            val phoneNumberWatcher = PhoneNumberWatcher(
                viewModel.selectedCountry.value.info,
                InputFieldTextCallback(mobileNumberInputField)
            )

            mobileNumberInputField.addTextWatcher(phoneNumberWatcher)

            this.phoneNumberWatcher = phoneNumberWatcher

            flagIcon.setImageResource(selectedCountry.flagResource)
        }

        viewModel.phoneNumberState.flowLatest(this) {
            mobileNumberInputField.text = it
        }

        viewModel.combinedState.flowLatest(this) { status ->
            keyboard.setActionButtonEnabled(status)
        }

        // Worked example: a session code of "AU" with the spend flag on gives Spend, "AU" with the
        // flag off gives Verify, and "US" gives Other. The comparison is an exact, case-sensitive
        // match.
        viewModel.filteredRegions.flowLatest(this) { number ->
            mobileViewModel.mobileNumberState.value = number
            val isAustralian = mobileViewModel.sessionManager.countryCode == "AU"

            mobileViewModel.navigation.value = when {
                isAustralian -> {
                    if (mobileViewModel.featureFlags.isFlagEnabled(FeatureFlag.IS_AU_SPEND_REGISTRATION_ENABLED)) {
                        AccountOverviewNavigationViewModel.Navigation.Spend
                    } else {
                        AccountOverviewNavigationViewModel.Navigation.Verify
                    }
                }

                else -> AccountOverviewNavigationViewModel.Navigation.Other
            }
        }

        // selectedRegion carries a loading flag that puts the action button into its loading
        // state.
        viewModel.selectedRegion.flowLatest(this) { isLoading ->
            keyboard.setActionButtonLoading(isLoading)
        }

        viewModel.errorState.flowLatest(this) { message ->
            registrationNavigator.show(message, false)
        }

        // The block waits until the view lifecycle is at least STARTED. If no TelephonyManager is
        // available, it leaves the country selection unchanged.
        viewLifecycleOwner.lifecycleScope.launchWhenStarted {
            val telephonyManager =
                viewModel.context.getSystemService(Context.TELEPHONY_SERVICE) as? TelephonyManager
                    ?: return@launchWhenStarted
            // The network ISO code is uppercased to match Country.US.nameCode; for example, "us"
            // becomes "US".
            val countryIso = telephonyManager.networkCountryIso.uppercase(Locale.getDefault())

            // An empty code leaves the current selection alone. Any non-empty code other than US,
            // for example "GB", falls to the AU flag and hint.
            if (!TextUtils.isEmpty(countryIso)) {
                val hint = if (countryIso == Country.US.nameCode) {
                    viewModel.getString(R.string.create_account_us_mobile_number_input_field_hint)
                } else {
                    viewModel.getString(R.string.create_account_au_mobile_number_input_field_hint)
                }
                val info = if (countryIso == Country.US.nameCode) {
                    PhoneSignupViewModel.CountryInfo(
                        Country.US,
                        R.drawable.inline_flag_us,
                        hint
                    )
                } else {
                    PhoneSignupViewModel.CountryInfo(
                        Country.AU,
                        R.drawable.inline_flag_au,
                        hint
                    )
                }
                // Assigning here feeds the selectedCountry collector above, which then rebuilds
                // the watcher, hint, dial code and flag.
                viewModel.selectedCountry.value = info
            }
        }
        hideKeyboard(view)
    }
}
