/*
 * Backs the profile tab. It derives the user's display name and picture from the session, and
 * fixed row visibilities from the region and feature flags. Each click handler emits into a
 * one-shot event channel or a keyed host action, which the screen collects to navigate. A photo is
 * taken or picked, sent out for cropping, and then uploaded or deleted through photoUriHolder. The
 * init block copies each successful result into profilePictureUrl. Loading and errors from both
 * state holders are merged into isLoading and errorEvents.
 */
package app.sdk

import android.app.Application
import android.net.Uri
import app.sdk.FlowFieldUtils.createChannel
import com.minolia.douughapp.R
import java.io.File
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.launch
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.stateIn

import coil.ImageLoader

class ProfileTabViewModel(
    application: Application,
    private val savedStateHandle: SavedStateHandle,
    val imageLoader: ImageLoader,
    private val sessionManager: SessionManager,
    private val userRepository: UserRepository,
    private val featureFlagManager: FlagStore,
    private val region: String,
    logger: Logger,
    private val referralRepository: ReferralRepository,
) : BaseViewModel(application, logger) {

    // Loading and error states
    private val photoUriHolder = StateHolder<Uri?>(viewModelScope)
    private val loadingHolder = StateHolder<Unit?>(viewModelScope)

    // --- Data Flows ---
    private val userFlow = sessionManager.sessionState()
        .map { (it as? UserSession)?.user }
        .filterIsInstance<ApprovedSignUp>()
        .stateIn(viewModelScope, SharingStarted.Eagerly, null)

    /**
     * If the profile has a name object, this joins its non-null first and last names with a space,
     * so "Ann" with no last name gives "Ann", and two nulls give an empty string rather than the
     * email. The email is used only when the name object itself is null. filterNotNull skips the
     * stateIn's initial null.
     */
    val userName: Flow<String?> = userFlow.filterNotNull().map { user ->
        user.profile.name?.let { listOfNotNull(it.firstName, it.lastName).joinToString(" ") } ?: user.email
    }

    /** The signed-in user's picture; a new upload or a removal replaces it. */
    val profilePictureUrl = MutableStateFlow<String?>(null)

    /** The referral reward message (ReferralUpsellCollector); none while the user's code isn't loaded. */
    val referralUpsellMessage = MutableStateFlow<String?>(null)

    private val uiState = MutableStateFlow<Any?>(null)
    val uiStateAlias = uiState

    // --- Feature Flags ---
    val isPhotoUploadEnabled: Lazy<Boolean> = lazyValue { false }

    val isThemingEnabled: Lazy<Boolean> =
        lazyValue { featureFlagManager.isFlagEnabled(FeatureFlag.IS_THEMING_ENABLED) }

    /**
     * The comparison is exact and case-sensitive, so any other string, "us" included, counts as
     * outside the US.
     */
    val isNonUsRegion: Lazy<Boolean> = lazyValue { region != "US" }

    val isFacebookCommunityEnabled: Lazy<Boolean> =
        lazyValue {
            // && short-circuits, so the flag is read only when the region is "AU". The stockback
            // check works the same way.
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
            // Either of the two flags turns the repayment cards row on.
            featureFlagManager.isFlagEnabled(FeatureFlag.IS_REPAYMENT_CARDS_ENABLED) ||
            featureFlagManager.isFlagEnabled(FeatureFlag.IS_REPAYMENT_CARDS_LIST_ENABLED)
        }
    
    val isPrimaryConnectedAccountEnabled: Lazy<Boolean> =
        lazyValue { featureFlagManager.isFlagEnabled(FeatureFlag.IS_PRIMARY_CONNECTED_ACCOUNT_ENABLED) }
    
    val isTradingFeeInfoEnabled: Lazy<Boolean> =
        lazyValue { featureFlagManager.isFlagEnabled(FeatureFlag.IS_TRADING_FEE_INFO_ENABLED) }
    

    /**
     * LazyThreadSafetyMode.NONE does no locking, so each value must be first read on a single
     * thread.
     */
    private fun <T> lazyValue(init: () -> T): Lazy<T> = lazy(LazyThreadSafetyMode.NONE, init)

    // --- Channels ---
    private val channel1 = createChannel<Unit?>()
    /**
     * Each public name refers to the same channel object as its private field, so send() on the
     * public name reaches whoever collects it.
     */
    val showLogoutConfirmation = channel1
    private val channel2 = createChannel<Unit?>()
    val showPhotoOptions = channel2
    private val channel3 = createChannel<Unit?>()
    val showPrimaryAccountPicker = channel3
    private val channel4 = createChannel<Unit?>()
    val openSpendingTab = channel4
    private val channel5 = createChannel<Unit?>()
    val openProfileDetails = channel5
    private val channel6 = createChannel<Unit?>()
    val openAppSettings = channel6
    private val channel7 = createChannel<Unit?>()
    val openTaxDetails = channel7
    private val channel8 = createChannel<Unit?>()
    val openSettingsSalaryOverview = channel8
    private val channel9 = createChannel<Unit?>()
    val openSalaryFundsSetup = channel9
    private val channel10 = createChannel<Unit?>()
    val openSalaryDetails = channel10
    private val channel11 = createChannel<Unit?>()
    val openSalarySetup = channel11
    private val channel12 = createChannel<Unit?>()
    val openSecuritySettings = channel12
    private val channel13 = createChannel<Unit?>()
    val openSalaryHistory = channel13
    private val channel14 = createChannel<Unit?>()
    val openSavingsGoalsList = channel14
    private val channel15 = createChannel<Unit?>()
    val pickImageRequests = channel15
    private val channel16 = createChannel<Unit?>()
    val openPlayStore = channel16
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
     * This is true while either holder is loading. Like any combine, it emits nothing until both
     * holders have emitted once.
     */
    val isLoading = combine(loadingHolder.loading, photoUriHolder.loading) { l1, l2 ->
        l1 || l2
    }
    
    /**
     * When both holders hold an error, the one from loadingHolder wins. filterNotNull then drops
     * the null combinations, so collectors see only errors.
     */
    val errorEvents = combine(
        loadingHolder.errors,
        photoUriHolder.errors
    ) { error1, error2 ->
        error1 ?: error2
    }.stateInViewModel(this, logger).filterNotNull()

    // Reuses the Uri kept in the saved state, or creates a temp file and stores its Uri
    val tempPhotoUri: Uri by lazy(LazyThreadSafetyMode.NONE) {
        // The Uri is kept in the SavedStateHandle, so a recreated view model points the camera
        // result at the same file instead of making a new, empty one. The first access creates a
        // file in the app's cache directory, and File.createTempFile can throw IOException.
        savedStateHandle["ProfileTabViewModel.tempPhotoUri"] ?: File.createTempFile("profile_photo", ".jpg", getApplication<Application>().cacheDir).run {
            Uri.fromFile(this).also { photoUri ->
                savedStateHandle["ProfileTabViewModel.tempPhotoUri"] = photoUri
            }
        }
    }

    // --- Rows' visibility ---
    val isThemesVisible: Flow<Boolean> = flowOf(isThemingEnabled.value)
    /**
     * These flowOf calls read .value while the view model is being built. Each flag is therefore
     * read once, at construction, and later flag changes do not reach these rows.
     */
    val isFacebookCommunityVisible: Flow<Boolean> = flowOf(isFacebookCommunityEnabled.value)
    /** Feedback and rate-us rows share this: both ask the user outside the US. */
    val isFeedbackVisible: Flow<Boolean> = flowOf(isNonUsRegion.value)
    val isFeesVisible: Flow<Boolean> = flowOf(isTradingFeeInfoEnabled.value)
    val isPrimaryConnectedVisible: Flow<Boolean> = flowOf(isPrimaryConnectedAccountEnabled.value)
    val isRepaymentCardsVisible: Flow<Boolean> = flowOf(isRepaymentCardsEnabled.value)
    val isStockbackVisible: Flow<Boolean> = flowOf(isStockbackEnabled.value)
    /** The internal admin rows are for the app's own debug builds. */
    val isInternalSectionVisible: Flow<Boolean> = flowOf(false)

    // --- Requests the screen carries out ---
    /** Sub-screens of the profile, by key, for the activity that hosts the tabs to show. */
    val hostActions = createChannel<String>()
    /**
     * This carries the file Uri that the camera app should write the photo into.
     */
    val takePhotoRequests = createChannel<Uri>()
    val cropRequests = createChannel<Uri>()
    val openUrl = createChannel<String>()
    val sendEmail = createChannel<Pair<String, String>>()
    /** The photo waiting to be cropped; a cancelled crop clears it. */
    val pendingPhotoUri = MutableStateFlow<Uri?>(null)

    fun onScreenStarted() = start()

    fun onScreenStopped() = stop()

    /** Keeps the picture in step with the session's user until the screen's view goes. */
    suspend fun startObservingData() {
        // ifEmpty turns an empty URL into null, so the UI treats it as no picture. userFlow is a
        // StateFlow, so this collect never returns; it stops only when the calling coroutine is
        // cancelled.
        userFlow.filterNotNull().collect { profilePictureUrl.value = it.profilePictureUrl.ifEmpty { null } }
    }

    private fun send(channel: EventChannel<Unit?>) {
        // Each event gets its own coroutine, so the click handlers return at once without
        // suspending.
        viewModelScope.launch { channel.emit(Unit) }
    }

    private fun <T> post(channel: EventChannel<T>, value: T) {
        viewModelScope.launch { channel.emit(value) }
    }

    fun onPersonalDetailsClicked() = send(openProfileDetails)
    fun onSecurityClicked() = send(openSecuritySettings)
    fun onChangeAutopilotPreferencesClicked() = send(openSettingsSalaryOverview)
    fun onPrimaryConnectedBanksClicked() = send(showPrimaryAccountPicker)
    /**
     * The host maps these string keys to its own screens, so a key changed here must also change
     * there.
     */
    fun onThemesClicked() = post(hostActions, "themes")
    fun onHelpAndSupportClicked() = post(hostActions, "help_and_support")
    fun onLegalClicked() = post(hostActions, "legal")
    fun onFeesClicked() = post(hostActions, "fees")
    fun onReferFriendsClicked() = post(hostActions, "referral")
    fun onStockbackClicked() = post(hostActions, "stockback")
    fun onRepaymentCardsSelected() = post(hostActions, "repayment_cards")
    fun onInternalAdminClicked() = post(hostActions, "internal")
    fun onRateClicked() = send(openPlayStore)
    /**
     * The pair is (address, subject), and the subject string is read at click time.
     */
    fun onFeedbackClicked() = post(sendEmail, "feedback@mail.example" to getString(R.string.profile_tab_feedback_subject))
    fun onFacebookCommunityClicked() = post(openUrl, "https://www.facebook.com/groups/minolia")

    /** The social icons under the rows, told apart by their view ids. */
    fun onFriendIconClicked(viewId: Int) {
        val url = when (viewId) {
            R.id.facebook -> "https://www.facebook.com/minolia"
            R.id.instagram -> "https://www.instagram.com/minolia"
            R.id.twitter -> "https://twitter.com/minolia"
            R.id.tiktok -> "https://www.tiktok.com/@minolia"
            else -> return
        }
        post(openUrl, url)
    }

    fun onLogoutClicked() = send(showLogoutConfirmation)

    /** The confirmation sheet's "yes": ends the session, which the coordinator answers with the log-in screen. */
    fun onConfirmLogoutClicked() = sessionManager.logout()

    fun onCameraIconClicked() = send(showPhotoOptions)
    fun onProfilePictureClicked() = send(showPhotoOptions)

    /**
     * The first tap creates the temporary file through the lazy tempPhotoUri.
     */
    fun onTakePhotoSelected() = post(takePhotoRequests, tempPhotoUri)
    fun onChooseFromGallerySelected() = send(pickImageRequests)

    @Suppress("UNCHECKED_CAST")
    fun onRemovePhotoSelected() {
        // Each resource is mapped to carry null data. When the deletion succeeds, the init
        // collector sets profilePictureUrl to null (null.toString() is never reached because of
        // ?.).
        photoUriHolder.load((userRepository.deleteProfilePicture() as Flow<Resource<Any?>>).map { it.map<Uri?> { null } })
    }

    /** A taken photo is cropped before upload. */
    fun onPhotoTaken(taken: Boolean) {
        // false, for example a cancelled camera, does nothing. true sends the same file the camera
        // wrote into on to cropping.
        if (taken) onImagePicked(tempPhotoUri)
    }

    fun onImagePicked(uri: Uri?) {
        // A null Uri, from a cancelled picker, is ignored and no crop is requested.
        if (uri == null) return
        pendingPhotoUri.value = uri
        post(cropRequests, uri)
    }

    /** Uploads the cropped picture; once the server has it, the tab shows the new file. */
    @Suppress("UNCHECKED_CAST")
    fun onCropResultReceived(uri: Uri) {
        pendingPhotoUri.value = null
        // checkNotNull throws IllegalStateException for a Uri that has no path, such as an opaque
        // one.
        val file = File(checkNotNull(uri.path))
        // Each resource is mapped to carry the cropped Uri. On success the picture becomes that
        // local Uri's string form, not a server URL.
        photoUriHolder.load((userRepository.uploadFile(file) as Flow<Resource<Any?>>).map { it.map<Uri?> { uri } })
    }

    init {
        // Only Success updates the picture. Loading and error results leave the current URL as it
        // is.
        viewModelScope.launch { photoUriHolder.resource.collect { if (it is Resource.Success) profilePictureUrl.value = it.data?.toString() } }
        viewModelScope.launch {
            // Passes the data of each referral-code resource, which may be null, together with
            // this view model to profileUpsellCollectLambda. The code is read from the cache if it
            // is present there.
            profileUpsellCollectLambda(referralRepository.getReferralCodeFlow(CachePolicy.CACHE_IF_PRESENT).map { it.data }, this@ProfileTabViewModel)
        }
    }

    override val screenName: String get() = "profile_main"
}
