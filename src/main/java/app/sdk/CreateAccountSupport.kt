package app.sdk

import android.content.Context
import android.telephony.PhoneNumberUtils
import android.text.style.LeadingMarginSpan
import android.util.TypedValue
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.widget.LinearLayout
import androidx.fragment.app.Fragment
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ViewModel
import androidx.appcompat.app.AlertDialog
import com.minolia.douughapp.R
import com.minolia.douughapp.widget.inputfield.NumericInputField
import com.minolia.douughapp.widget.inputfield.TextInputField
import com.minolia.douughapp.widget.pageheader.PageHeaderView
import kotlinx.coroutines.flow.Flow
import org.koin.androidx.viewmodel.ext.android.activityViewModel
import org.koin.androidx.viewmodel.ext.android.getViewModel
import org.koin.core.parameter.ParametersDefinition

/** The sign-up's mobile number step's name for the countries it offers. */
typealias Country = CountryCodes

/** The flow's shared view model: the create-account screens share the activity's instance. */
inline fun <reified T : ViewModel> Fragment.fragmentViewModels(): Lazy<T> = activityViewModel<T>()

/** Collects [owner]'s latest values of this flow while it is started. */
fun <T> Flow<T>.flowLatest(owner: LifecycleOwner, action: suspend (T) -> Unit) = collectWhenStarted(owner, action)

fun <T> Lazy<Flow<T>>.flowLatest(owner: LifecycleOwner, action: suspend (T) -> Unit) = value.collectWhenStarted(owner, action)

/** The header of a screen hosted in [fragment]: its back arrow goes back, or is hidden [withNavigation] false. */
fun PageHeaderView.bindToHost(fragment: Fragment, withNavigation: Boolean = true) {
    setNavigationIconVisible(withNavigation)
    setNavigationClickListener { fragment.handleBackPress() }
}

/** Formats the typed number the way [country] writes it, handing the formatted text to [callback]. */
class PhoneNumberWatcher(private val country: CountryCodes, private val callback: (String) -> Unit) : TextWatcher {
    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
    override fun afterTextChanged(s: Editable?) {
        val text = s?.toString() ?: return
        val digits = text.filter(Char::isDigit)
        val formatted = if (digits.isEmpty()) "" else PhoneNumberUtils.formatNumber(digits, country.code) ?: digits
        if (formatted != text) callback(formatted)
    }
}

/** Puts a formatted number back into the input field. */
class InputFieldTextCallback(private val field: NumericInputField) : (String) -> Unit {
    override fun invoke(text: String) {
        field.text = text
    }
}

/** Shows a sign-up step's error (the server's message) in the error sheet. */
class RegistrationErrorNavigator(fragment: Fragment) {
    private val launcher = ErrorDialogLauncher(BottomSheetHost(fragment))

    fun show(error: Any?, showContactUs: Boolean) = launcher.show(error, showContactUs)
}

/** A region choice: the one shown, and where the chosen one goes. */
class RegionPickerRequest(val currentCountry: CountryCodes) {
    var callback: ((CountryCodes) -> Unit)? = null
}

/** Lets the user pick the country of their mobile number. */
class RegionPickerLauncher(private val fragment: Fragment) {
    fun launch(request: RegionPickerRequest) {
        val countries = CountryCodes.values()
        val names = countries.map { "${it.code} (${it.dialCode})" }.toTypedArray()
        AlertDialog.Builder(fragment.requireContext())
            .setTitle(R.string.create_account_mobile_number_region)
            .setSingleChoiceItems(names, countries.indexOf(request.currentCountry)) { dialog, which ->
                request.callback?.invoke(countries[which])
                dialog.dismiss()
            }
            .show()
    }
}

/** The shown number, as screens read and set it. */
var NumericInputField.text: CharSequence?
    get() = displayText.text
    set(value) = setText(value)

fun handleBackPress(fragment: Fragment) = fragment.handleBackPress()

fun LinearLayout.renderChecks(checks: List<PasswordValidationCheck>) = ValidationChecklistBinder.renderChecks(this, checks)

/** Shows the password in clear or masks it. */
fun TextInputField.updateLinkVisibility(visible: Boolean) = showHidePassword(visible)

/** The password step's next button: signs the user up with the typed password. */
class PasswordSubmitListener(private val view: View, private val fragment: CreateAccountPasswordFragment) : View.OnClickListener {
    override fun onClick(v: View?) {
        view.hideKeyboard()
        fragment.passwordViewModel.submit()
    }
}

/** A check row's indent where a passed check shows its mark. */
class LeftMarginSpan(width: Int) : LeadingMarginSpan.Standard(width)

/** The style a theme attribute points at (0 when the theme has none). */
fun Context.getStyledAttributeSet(attr: Int): Int = TypedValue().also { theme.resolveAttribute(attr, it, true) }.resourceId

/** A fragment's view model, built with [parameters] the first time it is asked for. */
inline fun <reified T : ViewModel> Fragment.nonSafeKoinViewModel(noinline parameters: ParametersDefinition): T =
    getViewModel(parameters = parameters)

/** Logs a screen's event. */
fun Logger.track(event: LogEvent) = log(event)
