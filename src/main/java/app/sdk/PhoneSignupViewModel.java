/*
 * Drives the phone-number step of sign-up. The chosen country and the typed number live in state
 * flows, and the keypad methods edit the number. postMobileNumber sends the normalized number to
 * the repository through regionState. The source, loading and errors streams of regionState feed
 * filteredRegions, selectedRegion and errorState, so the screen sees results only through these
 * flows. The country starts as US, and the number starts from the current user's display name.
 */
package app.sdk;

import kotlin.LazyKt;
import kotlinx.coroutines.flow.FlowKt;
import kotlinx.coroutines.flow.Flow;
import android.app.Application;
import android.telephony.PhoneNumberUtils;

import com.minolia.douughapp.R;

import kotlin.text.StringsKt;
import kotlinx.coroutines.flow.StateFlow;
import androidx.lifecycle.ViewModelKt;
import kotlin.Lazy;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlinx.coroutines.flow.MutableStateFlow;

public final class PhoneSignupViewModel extends BaseViewModel {
    public final Flow<Boolean> combinedState;
    /**
     * countryFlow and countryFlowState are one channel; updateCountrySelection puts Unit into it
     * as a one-shot request.
     */
    public final EventChannel<Unit> countryFlow;
    public final EventChannel<Unit> countryFlowState;
    /** The number, with its dialling code, once the server has checked it. */
    public final Flow<String> filteredRegions;
    public final Function0<UserRepository2> kycRepository;
    /**
     * phoneNumber and phoneNumberState are the same flow, so a write through either one is seen by
     * both.
     */
    public final MutableStateFlow<String> phoneNumber;
    public final MutableStateFlow<String> phoneNumberState;
    public final MutableStateFlow<CountryInfo> selectedCountry;
    public final MutableStateFlow<Boolean> selectedRegion;
    public final SessionManager sessionManager;
    public final StateFlow<Exception> errorState;
    /**
     * Runs loads in the view-model scope; its source, loading and errors streams back
     * filteredRegions, selectedRegion and errorState.
     */
    public final StateHolder<Unit> regionState;
    /**
     * Built by SubmitInitializer on first access rather than in the constructor.
     */
    public final Lazy<Flow<String>> submitResult;

    /**
     * One selectable country: its codes, its flag drawable and its input-field hint.
     */
    public static final class CountryInfo {
        public final CountryCodes info;
        public final int flagResource;
        public final CharSequence hintText;

        public CountryInfo(CountryCodes info, int flagResource, String hintText) {
            Intrinsics.checkNotNullParameter(info, "info");
            this.info = info;
            this.flagResource = flagResource;
            this.hintText = hintText;
        }

        /**
         * Compares all three fields. Because MutableStateFlow skips a value equal to its current
         * one, choosing the same region again emits nothing.
         */
        @Override
        public final boolean equals(Object other) {
            if (this == other) {
                return true;
            }
            if (!(other instanceof CountryInfo)) {
                return false;
            }
            CountryInfo otherCountry = (CountryInfo) other;
            if (!Intrinsics.areEqual(this.info, otherCountry.info) || this.flagResource != otherCountry.flagResource) {
                return false;
            }
            CharSequence charSequence = this.hintText;
            CharSequence charSequence2 = otherCountry.hintText;
            return Intrinsics.areEqual(charSequence, charSequence2);
        }

        @Override
        public final int hashCode() {
            return ((this.info.hashCode() * 31) + this.flagResource) * 31 + this.hintText.hashCode();
        }

        @Override
        public final String toString() {
            StringBuilder sbAppend = new StringBuilder("CountryInfo(info=").append(this.info).append(", flagResource=").append(this.flagResource).append(", hintText=");
            return StringBuilders.appendAndClose(sbAppend, this.hintText, ')');
        }
    }

    public PhoneSignupViewModel(Application application, SessionManager sessionManager, UserRepositoryProvider userRepositoryProvider, Logger logger) {
        super(application, logger);
        Intrinsics.checkNotNullParameter(application, "application");
        Intrinsics.checkNotNullParameter(sessionManager, "sessionManager");
        Intrinsics.checkNotNullParameter(logger, "logger");
        this.sessionManager = sessionManager;
        this.kycRepository = userRepositoryProvider;
        this.regionState = new StateHolder<>(ViewModelKt.getViewModelScope(this));
        EventChannel<Unit> countryChannel = FlowFieldUtils.createChannel();
        this.countryFlow = countryChannel;
        this.countryFlowState = countryChannel;
        MutableStateFlow<CountryInfo> countryState = StateFlowFactory.create(new CountryInfo(CountryCodes.US, R.drawable.inline_flag_us, getString(R.string.create_account_us_mobile_number_input_field_hint)));
        this.selectedCountry = countryState;
        // filterNotNull keeps any null held by the scoped state from reaching observers.
        this.filteredRegions = FlowKt.filterNotNull(FlowBuilders.stateInScope(new PhoneNumberFlow(this.regionState.source, this), ViewModelKt.getViewModelScope(this)));
        this.selectedRegion = this.regionState.loading;
        this.errorState = FlowFieldUtils.stateInViewModel(this.regionState.errors, this, logger, null);
        AgreementState agreementState = sessionManager.currentUser();
        String displayName;
        String initialPhone;
        // If the current user has a display name, the digits of the dial code are stripped from
        // its front. Dial code "+1" gives "1", so "15551234" becomes "5551234". removePrefix
        // leaves a name that doesn't start with those digits unchanged.
        if (agreementState != null && (displayName = SignUpNamesKt.getDisplayName(agreementState)) != null) {
            String dialCode = countryState.getValue().info.dialCode;
            StringBuilder dialDigits = new StringBuilder();
            int length = dialCode.length();
            for (int i = 0; i < length; i++) {
                char charAt = dialCode.charAt(i);
                if (Character.isDigit(charAt)) {
                    dialDigits.append(charAt);
                }
            }
            initialPhone = StringsKt.removePrefix(displayName, dialDigits.toString());
        } else {
            initialPhone = "";
        }
        MutableStateFlow<String> phoneState = StateFlowFactory.create(initialPhone);
        this.phoneNumber = phoneState;
        this.phoneNumberState = phoneState;
        DigitsOnlyFlow digitsOnlyFlow = new DigitsOnlyFlow(phoneState);
        // Recomputed from the latest country and the digits-only number each time either one
        // changes.
        this.combinedState = FlowKt.combine(countryState, FlowKt.filterNotNull(FlowBuilders.stateInScope(digitsOnlyFlow, ViewModelKt.getViewModelScope(this))), new ValidationRule(3, null));
        this.submitResult = LazyKt.lazy(new SubmitInitializer(this));
    }

    public final void updatePhoneNumber(int digit) {
        // Appends the int's decimal text: "55" with 7 gives "557".
        this.phoneNumber.setValue(this.phoneNumber.getValue() + digit);
    }

    /** Drops the last digit, with the separators the formatting put before it. */
    public final void eraseDigit() {
        // Trailing non-digits are skipped, then one more character is dropped: "555-" gives "55",
        // and an empty string stays empty.
        String number = this.phoneNumber.getValue();
        int end = number.length();
        while (end > 0 && !Character.isDigit(number.charAt(end - 1))) {
            end--;
        }
        this.phoneNumber.setValue(number.substring(0, Math.max(end - 1, 0)));
    }

    public final void clearNumber() {
        this.phoneNumber.setValue("");
    }

    public final void setPhoneNumber(String number) {
        this.phoneNumber.setValue(number);
    }

    /** Asks the screen to open the region picker. */
    public final void updateCountrySelection() {
        this.countryFlow.tryEmit(Unit.INSTANCE);
    }

    public final void onRegionSelected(CountryCodes country) {
        // Any country other than US gets the AU flag and hint.
        if (country == CountryCodes.US) {
            this.selectedCountry.setValue(new CountryInfo(country, R.drawable.inline_flag_us, getString(R.string.create_account_us_mobile_number_input_field_hint)));
        } else {
            this.selectedCountry.setValue(new CountryInfo(country, R.drawable.inline_flag_au, getString(R.string.create_account_au_mobile_number_input_field_hint)));
        }
    }

    /**
     * Has the server check that the number, with the country's dialling code, may sign up; filteredRegions then gives it.
     * The user signs up in that country's region.
     */
    @SuppressWarnings("unchecked")
    public final void postMobileNumber() {
        // normalizeNumber drops separators such as spaces, so dial code "+61" with "412 345" gives
        // "+61412345".
        String number = PhoneNumberUtils.normalizeNumber(this.selectedCountry.getValue().info.dialCode + this.phoneNumber.getValue());
        // The user signs up in the region of their mobile number: the sign-up's answer is read with it.
        this.sessionManager.setRegion(this.selectedCountry.getValue().info.code);
        // The repository function is invoked on every post, and the result reaches observers only
        // through regionState.
        this.regionState.load(this.kycRepository.invoke().fetchSignupData(number));
    }

    @Override // app.sdk.BaseViewModel
    public final String getScreenName() {
        return "kyc_region_mobile";
    }
}
