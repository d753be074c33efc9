package app.sdk

import android.app.Application
import android.content.Context
import android.content.ContextWrapper
import androidx.lifecycle.viewModelScope
import com.minolia.douughapp.R
import java.util.Locale
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.mapNotNull

class KycSummaryViewModel(
    application: Application,
    sessionManager: SessionManager,
    private val userRepository: UserRepository,
    private val currencyRepository: CurrencyRepository,
    logger: Logger,
    private val region: String
) : BaseViewModel(application, logger) {
    
    private val kycState = StateHolder<AgreementState>(viewModelScope)
    val kycStateFlow = kycState.stateFlow
    private val profileState = StateHolder<ProfileStatus>(viewModelScope)
    
    val kycTextFlow = kycState.flow.stateInViewModel(
        viewModel = this,
        logger = logger
    )
    
    val kycStateStore = kycState.store.asStateFlow(viewModelScope)
    
    val errorState = MutableStateFlow<String?>(null)
    
    private val localeFlow = lazyStateFlow { Locale.getDefault() }
    
    private val accountDetails = sessionManager.sessionState()
        .map { it.toAgreementState() }
        .filterNotNull()
    
    val documentNumberFlow = accountDetails
        .map { checkNotNull(it.identity()).displayText() }
    
    val dobText = combine(
        accountDetails.map { checkNotNull(it.birthDate()) },
        localeFlow.value
    ) { date, locale ->
        DateFormatters.forLocale(locale).format(date)
    }
    
    val addressTextFlow = accountDetails
        .map { checkNotNull(it.address()) }
        .map { address ->
            ("\n                    " + address.line1 + ' ' + (address.line2 ?: "") +
                    "\n                    " + address.city + ", " + address.region + ' ' + address.postalCode +
                    "\n            ").trimIndent()
        }
    
    val ssnState: MutableStateFlow<KycInfo?> = MutableStateFlow(null)
    val maskedSsnFlow = ssnState
        .filterNotNull()
        .map { "\u2022\u2022\u2022 \u2022\u2022 " + it.ssn.takeLast(4).padStart(4, '\u2022') }
    
    val detailsFlow = accountDetails
        .map { checkNotNull(it.employmentInfo()) }
        .map { info ->
            var text = "--"
            // Employed users are shown occupation and industry, and others their employment
            // status. "--" stays only when the needed field is null.
            if (info.isEmployed()) {
                var industry = info.industry
                if (industry != null) {
                    try {
                        // Industry.valueOf throws IllegalArgumentException for a name outside the
                        // enum. That exception is caught here, so the stored string is kept and
                        // shown as it is.
                        industry = industryText(Industry.valueOf(industry), getCurrentContext() as ContextWrapper)
                    } catch (e: IllegalArgumentException) {
                        // an unknown industry is shown as it was stored
                    }
                }
                val occupation = info.occupation
                if (occupation != null) {
                    text = ("\n                    " +
                            occupationText(Occupation.valueOf(occupation), getCurrentContext() as ContextWrapper) +
                            "\n                    " + industry + "\n            ").trimIndent()
                }
            } else {
                val status = info.status
                if (status != null) {
                    text = ("\n                    " +
                            UiHelpers.employmentStatusText(
                                EmploymentStatus.valueOf(status),
                                getCurrentContext() as ContextWrapper
                            ) + " \n                ").trimIndent()
                }
            }
            text
        }
    
    val sectionTypeState = MutableStateFlow<KycDocumentNameViewModel.DocumentType?>(null)
    
    private val birthDateFlow = eventFlow()
    
    val birthDateTextFlow = birthDateFlow
    
    val sectionTitleFlow = accountDetails
        .map { it.primaryDocument() ?: it.secondaryDocument() }
        .map { document ->
            when (document) {
                is DriversLicense -> {
                    // sectionTypeState is set as a side effect of this map, so it only changes
                    // while sectionTitleFlow is being collected. The primary document is preferred
                    // over the secondary one.
                    sectionTypeState.value = KycDocumentNameViewModel.DocumentType.LICENSE
                    getCurrentContext().getString(R.string.kyc_summary_section_title_license_details)
                }
                is DetailItem -> {
                    sectionTypeState.value = KycDocumentNameViewModel.DocumentType.PASSPORT
                    getCurrentContext().getString(R.string.kyc_summary_section_title_passport_details)
                }
                else -> "--"
            }
        }
    
    val documentState = MutableStateFlow<DriversLicense?>(null)
    val passportState = MutableStateFlow<DetailItem?>(null)
    
    /**
     * combine emits nothing until all three sources have emitted. documentState and passportState
     * start as null, so the "details provided" text shows until the matching state is filled in.
     */
    val documentTextFlow = combine(
        accountDetails.map { it.primaryDocument() ?: it.secondaryDocument() },
        documentState,
        passportState,
    ) { type, license, detailItem ->
        if (type is DriversLicense) {
            // All five license fields must be present for the full text. If any one is null, the
            // generic "details provided" string is shown instead.
            if (license?.firstName != null && license.lastName != null &&
                license.state != null && license.licenseNumber != null &&
                license.expiry != null
            ) {
                
                val licenseText = "\n" +
                        "                            ${license.firstName} " +
                        "${license.lastName}\n" +
                        "                            ${license.state}\n" +
                        "                            ${license.licenseNumber}\n" +
                        "                            ${license.expiry}\n" +
                        "                        "
                
                licenseText.trimIndent()
            } else getStringRes(R.string.kyc_summary_section_details_provided)
        } else if (type is DetailItem) {
            // The passport text needs first name, last name, number and expiry. If any is null,
            // the generic string is used.
            if (detailItem?.firstName != null && detailItem.lastName != null &&
                detailItem.number != null && detailItem.expiry != null
            ) {
                
                val passportText = "\n" +
                        "                            ${detailItem.firstName} " +
                        "${detailItem.lastName}\n" +
                        "                            ${detailItem.number}\n" +
                        "                            ${detailItem.expiry}     \n" +
                        "                        "
                
                passportText.trimIndent()
            } else getStringRes(R.string.kyc_summary_section_details_provided)
        } else {
            "--"
        }
    }
    
    val incomeTextFlow = accountDetails
        .mapNotNull { it.employmentInfo() }
        .map { info ->
            val context: Context = getCurrentContext()
            val currency = currencyRepository.getCurrency()
            val income = info.annualIncome
            var amountText: String? = null
            if (income != null) {
                // 250000 is the top value and gets its own "maximum" string. Any other amount that
                // equals a band's lower bound is shown as that band's range, for example "lower -
                // upper". An amount matching no band is formatted on its own.
                amountText = if (income != 250000) {
                    // a known band is shown as its range, any other value as it is
                    val band = INCOME_BANDS.firstOrNull { it.lower == income }
                    if (band != null) {
                        val lower = formatMoney(CurrencyAmount(currency, band.lower.toBigDecimal()), false)
                        val upper = formatMoney(CurrencyAmount(currency, band.upper.toBigDecimal()), false)
                        "$lower - $upper"
                    } else {
                        formatMoney(CurrencyAmount(currency, income.toBigDecimal()), false).toString()
                    }
                } else {
                    context.getString(
                        R.string.key_annual_income_max,
                        formatMoney(CurrencyAmount(currency, 250000.toBigDecimal()), false)
                    )
                }
            }
            // A missing income leaves an empty second line, so only the income source text remains
            // after trimIndent.
            val amount = amountText ?: ""
            val incomeSource = info.incomeSource
            if (incomeSource != null) {
                ("\n                    " +
                        UiHelpers.incomeSourceText(
                            AnnualIncomeSection.valueOf(incomeSource),
                            getCurrentContext() as ContextWrapper
                        ) +
                        "\n                    " + amount + "\n            ").trimIndent()
            } else {
                "--"
            }
        }
    
    val countryNameFlow = accountDetails
        .map { state ->
            val code = state.birthCountry()
            if (code != null) {
                // Countries.all pairs a code with a display name. A code with no match is shown as
                // the raw code.
                Countries.all.firstOrNull { it.first == code }?.second ?: code
            } else {
                "--"
            }
        }
    
    val citizenshipFlow = accountDetails
        .map { state ->
            val code = state.citizenship()?.countryCode()
            if (code != null) {
                Countries.all.firstOrNull { it.first == code }?.second ?: code
            } else {
                "--"
            }
        }
    
    val profileStatusTextFlow = profileState.store
        .map {
            // Any status other than NO_PROFILE counts as provided.
            if (it == ProfileStatus.NO_PROFILE) "--"
            else getStringRes(R.string.kyc_summary_section_details_provided)
        }
    
    private val ssnVisible = eventFlow()
    val ssnVisibleFlow = ssnVisible
    private val employmentVisible = eventFlow()
    val employmentVisibleFlow = employmentVisible
    private val companyInformationVisible = eventFlow()
    val companyInformationVisibleFlow = companyInformationVisible
    private val licenseVisible = eventFlow()
    val licenseVisibleFlow = licenseVisible
    private val passportVisible = eventFlow()
    val passportVisibleFlow = passportVisible
    private val citizenshipVisible = eventFlow()
    val citizenshipVisibleFlow = citizenshipVisible
    private val birthCountryVisible = eventFlow()
    val birthCountryVisibleFlow = birthCountryVisible
    private val educationLevelVisible = eventFlow()
    val educationLevelVisibleFlow = educationLevelVisible
    private val disclosuresVisible = eventFlow()
    
    private val ssnFlow = eventFlow()
    val ssnFlowCopy = ssnFlow
    private val employmentFlow = eventFlow()
    val employmentFlowCopy = employmentFlow
    private val companyInformationFlow = eventFlow()
    val companyInformationFlowCopy = companyInformationFlow
    
    override val screenName: String get() = "kyc_summary"
    
    data class BindSection(
        val showSsn: Boolean,
        val showEmployment: Boolean,
        val showIncome: Boolean,
        val showLicense: Boolean,
        val showCitizenship: Boolean,
        val showBirthCountry: Boolean,
        val showDisclosures: Boolean
    )

}
