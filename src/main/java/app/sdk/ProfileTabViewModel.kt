package app.sdk

import android.app.Application
import android.net.Uri
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.stateIn

import coil.ImageLoader

/**
 * Profile tab state. Region rules compare the raw region string exactly, so "US" and "AU" are
 * case-sensitive.
 */
class ProfileTabViewModel(
    application: Application,
    private val savedStateHandle: SavedStateHandle,
    private val imageLoader: ImageLoader,
    private val imageDiskCache: ImageDiskCache,
    private val sessionManager: SessionManager,
    private val userRepository: UserRepository,
    private val referralsRepository: ReferralsRepository,
    private val featureFlagManager: FlagStore,
    private val region: String,
    logger: Logger
) : BaseViewModel(application, logger) {

    // Loading and error states
    private val photoUriHolder = StateHolder<Uri?>(viewModelScope)
    /**
     * Paired with photoUriHolder below; the combined loading and error states read both holders.
     */
    private val loadingHolder = StateHolder<Unit?>(viewModelScope)

    // --- Data Flows ---
    private val userFlow = sessionManager.sessionState()
        .map { it.toAgreementState() }
        .filterIsInstance<ApprovedSignUp>()
        .stateIn(viewModelScope)

    /**
     * Built from userFlow, so it only sees accounts whose agreement state is ApprovedSignUp; other
     * states are filtered out.
     */
    val sessionNameSource = userFlow.toAccountDetailsFlow()

    private val referralsFlow: Flow<String?> = sessionNameSource.map { state ->
        state.account.getName()
    }

    /**
     * Starts as null, meaning no UI state has been set yet.
     */
    private val uiState = MutableStateFlow<Any?>(null)
    val uiStateAlias = uiState

    // --- Feature Flags ---
    val isPhotoUploadEnabled: Lazy<Boolean> = lazyValue { false }

    /**
     * Each lazy flag is read once on first access, so a flag change after that is not seen until a
     * new view model is created.
     */
    val isThemingEnabled: Lazy<Boolean> =
        lazyValue { featureFlagManager.isFlagEnabled(FeatureFlag.IS_THEMING_ENABLED) }

    /**
     * Any region other than exactly "US" counts, including an empty string.
     */
    val isNonUsRegion: Lazy<Boolean> = lazyValue { region != "US" }

    val isFacebookCommunityEnabled: Lazy<Boolean> =
        lazyValue {
            // Needs both the "AU" region and the flag; outside AU the flag is never read.
            region == "AU" &&
            featureFlagManager.isFlagEnabled(FeatureFlag.IS_FACEBOOK_COMMUNITY_ENABLED)
        }

    val isStockbackEnabled: Lazy<Boolean> =
        lazyValue {
            region == "AU" &&
            featureFlagManager.isFlagEnabled(FeatureFlag.IS_STOCKBACK_ENABLED)
        }

    val isRepaymentCardsEnabled: Lazy<Boolean> =
        lazyValue {
            // Either flag turns this on.
            featureFlagManager.isFlagEnabled(FeatureFlag.IS_REPAYMENT_CARDS_ENABLED) ||
            featureFlagManager.isFlagEnabled(FeatureFlag.IS_REPAYMENT_CARDS_LIST_ENABLED)
        }
    
    val isPrimaryConnectedAccountEnabled: Lazy<Boolean> =
        lazyValue { featureFlagManager.isFlagEnabled(FeatureFlag.IS_PRIMARY_CONNECTED_ACCOUNT_ENABLED) }
    
    val isTradingFeeInfoEnabled: Lazy<Boolean> =
        lazyValue { featureFlagManager.isFlagEnabled(FeatureFlag.IS_TRADING_FEE_INFO_ENABLED) }
    

    // --- Channels ---
    private val channel1 = createChannel<Unit?>()
    /**
     * Each alias is the same channel instance as its private field, not a copy.
     */
    val channel1Alias = channel1
    private val channel2 = createChannel<Unit?>()
    val channel2Alias = channel2
    private val channel3 = createChannel<Unit?>()
    val channel3Alias = channel3
    private val channel4 = createChannel<Unit?>()
    val channel4Alias = channel4
    private val channel5 = createChannel<Unit?>()
    val channel5Alias = channel5
    private val channel6 = createChannel<Unit?>()
    val channel6Alias = channel6
    private val channel7 = createChannel<Unit?>()
    val channel7Alias = channel7
    private val channel8 = createChannel<Unit?>()
    val channel8Alias = channel8
    private val channel9 = createChannel<Unit?>()
    val channel9Alias = channel9
    private val channel10 = createChannel<Unit?>()
    val channel10Alias = channel10
    private val channel11 = createChannel<Unit?>()
    val channel11Alias = channel11
    private val channel12 = createChannel<Unit?>()
    val channel12Alias = channel12
    private val channel13 = createChannel<Unit?>()
    val channel13Alias = channel13
    private val channel14 = createChannel<Unit?>()
    val channel14Alias = channel14
    private val channel15 = createChannel<Unit?>()
    val channel15Alias = channel15
    private val channel16 = createChannel<Unit?>()
    val channel16Alias = channel16
    private val channel17 = createChannel<Unit?>()
    val channel17Alias = channel17
    private val channel18 = createChannel<Unit?>()
    val channel18Alias = channel18
    private val channel19 = createChannel<Unit?>()
    val channel19Alias = channel19
    private val channel20 = createChannel<Unit?>()
    val channel20Alias = channel20
    private val channel21 = createChannel<Unit?>()
    val channel21Alias = channel21

    private val loadingDialogState = MutableStateFlow<Boolean?>(null)

    /**
     * Reports loading while either holder is busy.
     */
    val combinedLoading = combine(loadingHolder.flow, photoUriHolder.flow) { l1, l2 ->
        l1 || l2
    }
    
    /**
     * The first holder's error wins; the result is null only when both are null.
     */
    val errorMessageState = combine(
        loadingHolder.errors,
        photoUriHolder.errors
    ) { error1, error2 ->
        error1 ?: error2
    }.stateInViewModel(this, logger)

    // Reuses the Uri kept in the saved state, or creates a temp file and stores its Uri
    val tempPhotoUri: Uri by lazy(LazyThreadSafetyMode.NONE) {
        // The Uri is kept in the saved state, so the same file is reused after the process is
        // recreated. The lazy is not synchronized, so read it from one thread only.
        savedStateHandle["ProfileTabViewModel.tempPhotoUri"] ?: InstrumentDetailUtils.createTempImageFile(getApplication<Application>()).run {
            InstrumentDetailUtils.getUriForFile(getApplication<Application>(), this).also { photoUri ->
                savedStateHandle["ProfileTabViewModel.tempPhotoUri"] = photoUri
            }
        }
    }

    private val photoUploadState = MutableStateFlow<PhotoUploadState?>(null)
    val photoUploadStateAlias = photoUploadState

    override val screenName: String get() = "profile_main"
}
