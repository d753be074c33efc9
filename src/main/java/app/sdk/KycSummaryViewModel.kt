package app.sdk

import android.app.Application
import android.content.Context
import android.content.ContextWrapper
import androidx.lifecycle.viewModelScope
import com.minolia.douughapp.R
import com.minolia.douughapp.logging.Event
import java.time.LocalDate
import java.time.format.DateTimeFormatter
import java.time.format.FormatStyle
import java.util.Locale
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.mapNotNull

/**
 * Turns the signed-in user from the session into display strings for a summary screen, each
 * exposed as its own Flow that recomputes whenever the session's user changes. It also holds state
 * flows that the screen writes (masked SSN, section flags, document details) and the loading state
 * started by confirm. Most text flows fall back to "--" when the needed data is absent.
 */
class KycSummaryViewModel(
    application: Application,
    sessionManager: SessionManager,
    private val userRepository: UserRepository,
    private val currencyRepository: CurrencyRepository,
    logger: Logger,
    val region: String
) : BaseViewModel(application, logger) {
    
    /**
     * Public members expose this holder's loading, errors and source flows separately; only
     * confirm starts a load into it.
     */
    private val kycState = StateHolder<AgreementState>(viewModelScope)
    val kycStateFlow = kycState.loading
    /**
     * Nothing in this class loads this holder; profileStatusTextFlow only maps what its source
     * emits.
     */
    val profileStatusLoader = StateHolder<ProfileStatus>(viewModelScope)
    
    val kycTextFlow = kycState.errors
    
    val kycStateStore = kycState.source
    
    /** Which optional sections the summary shows; null until the screen starts. */
    val errorState = MutableStateFlow<BindSection?>(null)
    
    /**
     * Read through .value while sectionsFlow is built, so the default locale is captured at
     * construction; no code here updates it afterwards.
     */
    private val localeFlow = lazy { MutableStateFlow(Locale.getDefault()) }
    
    /**
     * Session states other than UserSession map to null and are dropped, so dependent flows emit
     * nothing until a user session arrives.
     */
    private val accountDetails = sessionManager.sessionState()
        .map { (it as? UserSession)?.user }
        .filterNotNull()
    
    /**
     * Joins first, middle and last name with single spaces and skips null parts: "Ana", null,
     * "Lee" gives "Ana Lee". A null identity() makes checkNotNull throw and ends the flow.
     */
    val documentNumberFlow = accountDetails
        .map { checkNotNull(it.identity()).let { name -> listOfNotNull(name.firstName, name.middleName, name.lastName).joinToString(" ") } }
    
    /**
     * Formats the birth date in the locale's MEDIUM style, so 1990-03-02 under Locale.US becomes
     * "Mar 2, 1990"; a null birth date throws in checkNotNull.
     */
    val sectionsFlow = combine(
        accountDetails.map { checkNotNull(it.birthDate()) },
        localeFlow.value
    ) { date, locale ->
        DateTimeFormatter.ofLocalizedDate(FormatStyle.MEDIUM).withLocale(locale).format(date)
    }
    
    /**
     * trimIndent removes the blank first and last lines and the 20-space indent, giving "line1
     * line2" over "city, state postCode". A null line2 leaves line1 with a trailing space.
     */
    val addressTextFlow = accountDetails
        .map { checkNotNull(it.address()) }
        .map { address ->
            ("\n                    " + address.line1 + ' ' + (address.line2 ?: "") +
                    "\n                    " + address.city + ", " + address.state + ' ' + address.postCode +
                    "\n            ").trimIndent()
        }
    
    /**
     * Filled from outside; while it is null, maskedSsnFlow emits nothing.
     */
    val ssnState: MutableStateFlow<String?> = MutableStateFlow(null)
    /**
     * Keeps only the last four characters behind fixed groups of three and two mask characters.
     * "123456789" ends in "6789"; a two-character value "12" is padded on the left to four, with
     * mask characters before "12".
     */
    val maskedSsnFlow = ssnState
        .filterNotNull()
        .map { "\u2022\u2022\u2022 \u2022\u2022 " + it.takeLast(4).padStart(4, '\u2022') }
    
    /**
     * Employed and self-employed users get their occupation label over their industry, everyone
     * else their status label. The result stays "--" when the field that branch needs is null.
     */
    val detailsFlow = accountDetails
        .map { checkNotNull(it.employmentInfo()) }
        .map { info ->
            var text = "--"
            // Stored enum names are turned into labels, and getCurrentContext() must be a
            // ContextWrapper or the cast throws.
            if (info.isEmployed()) {
                var industry = info.industry
                if (industry != null) {
                    try {
                        // The stored industry is an Industry constant name; a name that is not a
                        // constant keeps the raw stored string.
                        industry = Industry.valueOf(industry).getIndustryName(getCurrentContext() as ContextWrapper)
                    } catch (e: IllegalArgumentException) {
                        // an unknown industry is shown as it was stored
                    }
                }
                val occupation = info.occupation
                if (occupation != null) {
                    // The occupation has no catch around Occupation.valueOf, so it must be the
                    // name of an Occupation constant.
                    text = ("\n                    " +
                            UserProfileLabels.occupationLabel(Occupation.valueOf(occupation), getCurrentContext() as ContextWrapper) +
                            "\n                    " + industry + "\n            ").trimIndent()
                }
            } else {
                val status = info.status
                if (status != null) {
                    // EmploymentStatus.valueOf likewise needs the stored status to be an exact
                    // constant name.
                    text = ("\n                    " +
                            UserProfileLabels.employmentStatusLabel(
                                EmploymentStatus.valueOf(status),
                                getCurrentContext() as ContextWrapper
                            ) + " \n                ").trimIndent()
                }
            }
            text
        }
    
    /**
     * Written only as a side effect of sectionTitleFlow, so it stays null until that flow is
     * collected and maps a document.
     */
    val sectionTypeState = MutableStateFlow<KycDocumentNameViewModel.Mode?>(null)
    
    private val birthDateFlow = eventFlow<Unit>()
    
    val birthDateTextFlow = birthDateFlow
    
    /**
     * A driver's licence wins over a DetailItem when both are present. Each mapped document sets
     * sectionTypeState to LICENSE or PASSPORT before returning the matching title string.
     */
    val sectionTitleFlow = accountDetails
        .map { it.primaryDocument() ?: it.secondaryDocument() }
        .map { document ->
            when (document) {
                is DriversLicense -> {
                    sectionTypeState.value = KycDocumentNameViewModel.Mode.LICENSE
                    getCurrentContext().getString(R.string.kyc_summary_section_title_license_details)
                }
                is DetailItem -> {
                    sectionTypeState.value = KycDocumentNameViewModel.Mode.PASSPORT
                    getCurrentContext().getString(R.string.kyc_summary_section_title_passport_details)
                }
                else -> "--"
            }
        }
    
    /**
     * Both are written from outside: documentState with licence details, localeState with a
     * DetailItem.
     */
    val documentState = MutableStateFlow<DriversLicense?>(null)
    val localeState = MutableStateFlow<DetailItem?>(null)
    
    /**
     * combine emits nothing until all three sources have emitted. documentState and localeState
     * start as null, so the "details provided" text shows until the matching state is filled in.
     */
    val documentTextFlow = combine(
        accountDetails.map { it.primaryDocument() ?: it.secondaryDocument() },
        documentState,
        localeState,
    ) { type, license, detailItem ->
        if (type is DriversLicense) {
            // All five licence fields must be non-null; if any is missing, the "details provided"
            // text is shown instead.
            if (license?.firstName != null && license.lastName != null &&
                license.state != null && license.licenseNumber != null &&
                license.expiry != null
            ) {
                
                // After trimIndent this reads as four lines: full name, state, licence number,
                // expiry.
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
            if (detailItem?.firstName != null && detailItem.lastName != null &&
                detailItem.number != null && detailItem.expiryDate != null
            ) {
                
                // Three lines after trimIndent: full name, number, expiry date.
                val passportText = "\n" +
                        "                            ${detailItem.firstName} " +
                        "${detailItem.lastName}\n" +
                        "                            ${detailItem.number}\n" +
                        "                            ${detailItem.expiryDate}     \n" +
                        "                        "
                
                passportText.trimIndent()
            } else getStringRes(R.string.kyc_summary_section_details_provided)
        } else {
            "--"
        }
    }
    
    /**
     * mapNotNull skips users without employment info, so no value is emitted rather than the flow
     * failing as in detailsFlow.
     */
    val incomeTextFlow = accountDetails
        .mapNotNull { it.employmentInfo() }
        .map { info ->
            val context: Context = getCurrentContext()
            val currency = currencyRepository.getCurrency()
            val income = info.annualIncome
            var amountText: String? = null
            if (income != null) {
                // Exactly 250000 uses the key_annual_income_max string around the formatted
                // amount. Other values first look for the band whose last value equals the income.
                // For example, a band with first 50000 and last 99999 turns an income of 99999
                // into "<50000> - <99999>", each formatted in the repository's currency.
                amountText = if (income != 250000) {
                    // a known band is shown as its range, any other value as it is
                    val band = KycAnnualIncomeViewModel.incomeBands.firstOrNull { it.last == income }
                    if (band != null) {
                        val lower = CurrencyAmount(currency, band.first.toBigDecimal()).formatWithSymbol(false)
                        val upper = CurrencyAmount(currency, band.last.toBigDecimal()).formatWithSymbol(false)
                        "$lower - $upper"
                    } else {
                        CurrencyAmount(currency, income.toBigDecimal()).formatWithSymbol(false).toString()
                    }
                } else {
                    context.getString(
                        R.string.key_annual_income_max,
                        CurrencyAmount(currency, 250000.toBigDecimal()).formatWithSymbol(false)
                    )
                }
            }
            // With no income the amount is empty, so the source label is followed by an empty
            // second line.
            val amount = amountText ?: ""
            val incomeSource = info.incomeSource
            // IncomeSource.valueOf needs the stored source to be an exact constant name. Without a
            // source, the whole text is "--" even when an income exists.
            if (incomeSource != null) {
                ("\n                    " +
                        UserProfileLabels.incomeSourceLabel(
                            IncomeSource.valueOf(incomeSource),
                            getCurrentContext() as ContextWrapper
                        ) +
                        "\n                    " + amount + "\n            ").trimIndent()
            } else {
                "--"
            }
        }
    
    /**
     * Maps a code to its display name through taxResidencyCountries' (code, name) pairs. A code
     * not in the list is shown unchanged, so "XX" stays "XX".
     */
    val countryNameFlow = accountDetails
        .map { state ->
            val code = state.birthCountry()
            if (code != null) {
                taxResidencyCountries.firstOrNull { it.first == code }?.second ?: code
            } else {
                "--"
            }
        }
    
    /**
     * Same lookup as countryNameFlow, applied to state.version.
     */
    val citizenshipFlow = accountDetails
        .map { state ->
            val code = state.version
            if (code != null) {
                taxResidencyCountries.firstOrNull { it.first == code }?.second ?: code
            } else {
                "--"
            }
        }
    
    /**
     * Only NO_PROFILE shows "--"; every other status shows the "details provided" text.
     */
    val profileStatusTextFlow = profileStatusLoader.source
        .map {
            if (it == ProfileStatus.NO_PROFILE) "--"
            else getStringRes(R.string.kyc_summary_section_details_provided)
        }
    
    /**
     * Each public val refers to the same flow object as the private one beside it, so emissions on
     * the private flow reach collectors of the public name.
     */
    private val ssnVisible = eventFlow<Unit>()
    val ssnVisibleFlow = ssnVisible
    private val employmentVisible = eventFlow<Unit>()
    val employmentVisibleFlow = employmentVisible
    private val companyInformationVisible = eventFlow<Unit>()
    val companyInformationVisibleFlow = companyInformationVisible
    private val licenseVisible = eventFlow<Unit>()
    val licenseVisibleFlow = licenseVisible
    private val passportVisible = eventFlow<Unit>()
    val passportVisibleFlow = passportVisible
    private val citizenshipVisible = eventFlow<Unit>()
    val citizenshipVisibleFlow = citizenshipVisible
    private val birthCountryVisible = eventFlow<Unit>()
    val birthCountryVisibleFlow = birthCountryVisible
    private val educationLevelVisible = eventFlow<Unit>()
    val educationLevelVisibleFlow = educationLevelVisible
    private val disclosuresVisible = eventFlow<Unit>()
    val disclosuresVisibleFlow = disclosuresVisible
    val incomeVisibleFlow = eventFlow<Unit>()
    val sectionsVisibleFlow = eventFlow<Unit>()
    /** The confirmed summary asks for the terms. */
    val termsRequestedFlow = kycStateStore.map { }
    
    private val ssnFlow = eventFlow<Unit>()
    val ssnFlowCopy = ssnFlow
    private val employmentFlow = eventFlow<Unit>()
    val employmentFlowCopy = employmentFlow
    private val companyInformationFlow = eventFlow<Unit>()
    val companyInformationFlowCopy = companyInformationFlow
    
    override val screenName: String get() = "kyc_summary"

    /** The investor profile's status (the disclosures section) comes from the user repository. */
    val profileRepository: UserRepository get() = userRepository

    /**
     * Public aliases for BaseViewModel's start and stop; callers pair load with release.
     */
    fun load() = start()

    fun release() = stop()

    /** The answers are all saved: the user as the server now has it is handed to the questionnaire. */
    fun confirm() {
        // The click is logged before the load starts, so it is recorded even if the request fails.
        logger.log(Event.EventFactory.clickEvent("confirm"))
        // NETWORK_ONLY fetches the profile from the server, and only its user is passed on.
        // Progress, errors and the result then appear on kycStateFlow, kycTextFlow and
        // kycStateStore.
        kycState.load(FlowBuilder.mapData(userRepository.observeProfile(CachePolicy.NETWORK_ONLY)) { it.user })
    }
    
    /**
     * One flag per optional summary section; errorState carries an instance once the screen
     * starts.
     */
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

/**
 * Only ApprovedSignUp and IncompleteUser carry a profile. Every other state gives null here, so
 * birthDate, address and birthCountry return null too, and the checkNotNull calls in the view
 * model then throw.
 */
private fun AgreementState.profile(): UserDetails? = when (this) {
    is ApprovedSignUp -> profile
    is IncompleteUser -> profile
    else -> null
}

/** The user's legal name. */
fun AgreementState.identity(): Address2? = getRejectionInfo()

/** The user's answers, from whichever profile their sign-up state holds (the summary shows them, the questionnaire asks what is missing). */
fun AgreementState.birthDate(): LocalDate? = when (val p = profile()) {
    is CompleteUserProfile -> p.dob
    is ReviewRecord -> p.dob
    else -> null
}

/**
 * Reads the address from either profile type, with the same null rule as birthDate.
 */
fun AgreementState.address(): DocumentInfo? = when (val p = profile()) {
    is CompleteUserProfile -> p.address
    is ReviewRecord -> p.address
    else -> null
}

/**
 * Returns the raw country code that countryNameFlow looks up.
 */
fun AgreementState.birthCountry(): String? = when (val p = profile()) {
    is CompleteUserProfile -> p.birthCountry
    is ReviewRecord -> p.birthCountry
    else -> null
}

/**
 * Employment is read from the sign-up state itself, not from its profile, but for the same two
 * state types.
 */
fun AgreementState.employmentInfo(): Employment? = when (this) {
    is ApprovedSignUp -> employment
    is IncompleteUser -> employment
    else -> null
}

/** Employees and the self-employed are asked for their occupation and industry. */
fun Employment.isEmployed(): Boolean =
    status == EmploymentStatus.EMPLOYED.name || status == EmploymentStatus.SELF_EMPLOYED.name

/** The driver's licence, the ID the questionnaire asks for first. */
private fun AgreementState.primaryDocument(): AgreementState.AgreementItem? = items.firstOrNull { it is DriversLicense }

/**
 * Consulted only when no DriversLicense is present, because callers try primaryDocument first.
 */
private fun AgreementState.secondaryDocument(): AgreementState.AgreementItem? = items.firstOrNull { it is DetailItem }
