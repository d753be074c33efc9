/*
 * Builds the profile tab screen: it wires each settings row, avatar and social icon to a method on
 * a lazily fetched ProfileTabViewModel, then observes that view model's streams to set text,
 * visibility, dialogs and navigation. Clicks go from the views into the view model, and its
 * emitted values come back to the fragment, which turns them into UI changes, intents or sends to
 * activity-scoped view models. Photo changes run in a loop: the view model asks for a camera or
 * gallery launch, gets the result back, asks for a crop through the shared FlowHolderViewModel,
 * and receives the cropped Uri filtered by a request id. The view model is told about the screen
 * starting and stopping, and it begins observing data once the view lifecycle reaches STARTED.
 */
package app.sdk

import android.content.Intent
import android.graphics.Rect
import android.net.Uri
import android.os.Bundle
import android.provider.Browser
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.style.ForegroundColorSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.ContextCompat
import androidx.core.view.updatePadding
import androidx.core.widget.NestedScrollView
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.flow.filterIsInstance
import com.minolia.douughapp.R
import com.minolia.douughapp.main.AppCoordinator
import com.minolia.douughapp.widget.loading.LoadingDialog
import com.minolia.douughapp.widget.pageheader.PageHeaderAppBarLayout
import com.minolia.douughapp.widget.profilepicture.ProfilePictureImageView
import org.koin.androidx.viewmodel.ext.android.getViewModel

/**
 * Also implements ScrollToTopable, so a host can ask the tab to return to its top through
 * scrollToTop.
 */
class ProfileTabFragment : BaseFragment(), ScrollToTopable {

  /**
   * Activity-scoped, so the same instance is shared with other fragments of the host activity;
   * host actions from the profile view model are forwarded into its actions channel.
   */
  private val hostViewModel: ProfileHostViewModel by activityViewModels()

  /**
   * Activity-scoped holder that carries crop requests out and crop results back; other screens can
   * use it too, which is why results are matched by request id below.
   */
  private val cropViewModel: FlowHolderViewModel by activityViewModels()

  /**
   * Activity-scoped coordinator that receives navigation destinations and refresh calls from this
   * tab.
   */
  private val mainActivityViewModel: AppCoordinator by activityViewModels()

  /**
   * Resolved on first access, not at construction. LazyThreadSafetyMode.NONE skips locking, so it
   * is only read from the main thread, which covers every call site here (lifecycle callbacks,
   * click listeners and observers).
   */
  private val profileViewModel: Lazy<ProfileTabViewModel> = lazy(LazyThreadSafetyMode.NONE) {
    getViewModel<ProfileTabViewModel>()
  }

  /**
   * Shows the bottom sheets for logout confirmation, photo options and the account picker.
   */
  private val dialogHost: BottomSheetHost = BottomSheetHost(this)

  /**
   * Receives the view model's errorEvents and displays each one.
   */
  private val avatarLoader: ErrorDialogLauncher = ErrorDialogLauncher(this)

  /**
   * Registered as a field initializer because activity result launchers have to be registered
   * before the fragment reaches STARTED. The TakePicture contract writes into the Uri passed to
   * launch and reports a Boolean telling whether an image was saved.
   */
  private val photoUriLauncher: ActivityResultLauncher<Uri> =
    registerForActivityResult(ActivityResultContracts.TakePicture()) { result ->
      getProfileViewModel().onPhotoTaken(result)
    }

  /**
   * GetContent returns the chosen content Uri, or null if the user backs out; the view model
   * receives that null as it is.
   */
  private val galleryLauncher: ActivityResultLauncher<String> =
    registerForActivityResult(ActivityResultContracts.GetContent()) { result ->
      getProfileViewModel().onImagePicked(result)
    }

  /**
   * Single access point for the lazy view model, used by every listener and observer.
   */
  fun getProfileViewModel(): ProfileTabViewModel {
    return profileViewModel.value
  }

  /**
   * Only the top system inset is applied, to the app bar, so the header sits below the status bar
   * while the scroll content keeps its own padding.
   */
  override fun applyPadding(fragmentView: View, insets: Rect) {
    fragmentView.findViewById<View>(R.id.app_bar_layout).updatePadding(top = insets.top)
  }

  /**
   * Expands the collapsing header with animation and then scrolls back by the current offsets. For
   * example, with scrollY 420 and scrollX 0 it calls smoothScrollBy(0, -420), which lands at 0.
   */
  override fun scrollToTop() {
    view?.findViewById<PageHeaderAppBarLayout>(R.id.app_bar_layout)?.setExpanded(
      true,
      true
    )
    view?.findViewById<NestedScrollView>(R.id.scroll_view)?.let {
      it.smoothScrollBy(0 - it.scrollX, 0 - it.scrollY)
    }
  }

  override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
    return inflater.inflate(R.layout.frag_profile_tab, container, false)
  }

  /**
   * Runs on every return to the foreground, so the view model is notified and the page resets to
   * its top each time the tab becomes visible.
   */
  override fun onStart() {
    super.onStart()

    this.getProfileViewModel().onScreenStarted()

    scrollToTop()
  }

  /**
   * The view model is notified before super.onStop(), while the fragment is still in its started
   * state.
   */
  override fun onStop() {
    getProfileViewModel().onScreenStopped()

    super.onStop()
  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)

    // View attachments
    val pageHeaderAppBarLayout = view.findViewById<PageHeaderAppBarLayout>(R.id.app_bar_layout)
    val userName = view.findViewById<TextView>(R.id.user_name)
    val profilePictureContainer = view.findViewById<ViewGroup>(R.id.profile_picture_container)
    val profilePicture = view.findViewById<ProfilePictureImageView>(R.id.profile_picture)
    val profilePictureCameraIcon = view.findViewById<View>(R.id.profile_picture_camera_icon)
    val autopilotSectionContainer = view.findViewById<View>(R.id.section_container_autopilot)
    val sectionReferralUpsell = view.findViewById<View>(R.id.section_container_referral_upsell)
    val personalDetailsSectionContainer = view.findViewById<View>(R.id.section_container_personal_details)
    val helpSectionContainer = view.findViewById<View>(R.id.section_container_help)
    val rateSectionContainer = view.findViewById<View>(R.id.section_container_rate)
    val settingsContainerInternal = view.findViewById<ViewGroup>(R.id.section_container_internal)
    val logoutSectionContainer = view.findViewById<View>(R.id.section_container_logout)
    val referralUpsellSettingMessageTextView = view.findViewById<TextView>(R.id.setting_referral_upsell_message)
    val autopilotPreferencesSetting = view.findViewById<View>(R.id.setting_autopilot_preferences)
    val settingsRowStockback = view.findViewById<View>(R.id.setting_stockback)
    val personalDetailsSetting = view.findViewById<TextView>(R.id.setting_personal_details)
    val securitySettingsSetting = view.findViewById<TextView>(R.id.setting_security_settings)
    val settingsRowThemes = view.findViewById<TextView>(R.id.setting_themes)
    val helpAndSupportSetting = view.findViewById<TextView>(R.id.setting_help_and_support)
    val settingsRowFees = view.findViewById<TextView>(R.id.setting_fees)
    val legalSetting = view.findViewById<TextView>(R.id.setting_legal)
    val internalSetting = view.findViewById<TextView>(R.id.setting_internal)
    val logoutSetting = view.findViewById<TextView>(R.id.setting_logout)
    val settingsRowFeedback = view.findViewById<TextView>(R.id.setting_feedback)
    val settingsRowFacebook = view.findViewById<TextView>(R.id.setting_facebook_community)
    val settingsRowRateUs = view.findViewById<TextView>(R.id.setting_rate_us)
    val settingsRowPrimaryConnected = view.findViewById<TextView>(R.id.setting_primary_connected)
    val settingsRowRepaymentCards = view.findViewById<TextView>(R.id.setting_repayment_cards)
    val friendsFacebook = view.findViewById<View>(R.id.facebook)
    val friendsInstagram = view.findViewById<View>(R.id.instagram)
    val friendsTwitter = view.findViewById<View>(R.id.twitter)
    val friendsTiktok = view.findViewById<View>(R.id.tiktok)

    // Setup
    pageHeaderAppBarLayout.enableTitleAnimationsOnScroll(userName)
    pageHeaderAppBarLayout.enableAnimationsOnScroll(profilePictureContainer)

    // Clipping each section container to its outline keeps child rows inside the container's
    // background shape.
    arrayOf(
      autopilotSectionContainer,
      personalDetailsSectionContainer,
      helpSectionContainer,
      rateSectionContainer,
      settingsContainerInternal,
      logoutSectionContainer
    ).forEach {
      it.clipToOutline = true
    }

    // Every listener only forwards the click. The view model chooses the outcome and reports it
    // back through the observers below.
    sectionReferralUpsell.setOnClickListener { getProfileViewModel().onReferFriendsClicked() }
    autopilotPreferencesSetting.setOnClickListener { getProfileViewModel().onChangeAutopilotPreferencesClicked() }
    settingsRowStockback.setOnClickListener { getProfileViewModel().onStockbackClicked() }
    personalDetailsSetting.setOnClickListener { getProfileViewModel().onPersonalDetailsClicked() }
    securitySettingsSetting.setOnClickListener { getProfileViewModel().onSecurityClicked() }
    settingsRowThemes.setOnClickListener { getProfileViewModel().onThemesClicked() }
    helpAndSupportSetting.setOnClickListener { getProfileViewModel().onHelpAndSupportClicked() }
    // The Facebook, feedback and rate-us rows get their drawables tinted with the same ghost icon
    // colour.
    settingsRowFacebook.setDrawableColor(requireContext().getColor(R.color.icon_ghost))
    settingsRowFacebook.setOnClickListener { getProfileViewModel().onFacebookCommunityClicked() }
    // All four social icons share one handler, and each passes its own view id so the view model
    // can tell which icon was pressed.
    listOf(friendsFacebook, friendsInstagram, friendsTwitter, friendsTiktok).forEach { friendIcon ->
      friendIcon.setOnClickListener { getProfileViewModel().onFriendIconClicked(friendIcon.id) }
    }
    settingsRowFees.setOnClickListener { getProfileViewModel().onFeesClicked() }
    legalSetting.setOnClickListener { getProfileViewModel().onLegalClicked() }
    logoutSetting.setOnClickListener { getProfileViewModel().onLogoutClicked() }
    settingsRowFeedback.setDrawableColor(requireContext().getColor(R.color.icon_ghost))
    settingsRowFeedback.setOnClickListener { getProfileViewModel().onFeedbackClicked() }
    settingsRowRateUs.setDrawableColor(requireContext().getColor(R.color.icon_ghost))
    settingsRowRateUs.setOnClickListener { getProfileViewModel().onRateClicked() }
    profilePictureCameraIcon.setOnClickListener { getProfileViewModel().onCameraIconClicked() }
    profilePicture.setOnClickListener { getProfileViewModel().onProfilePictureClicked() }
    settingsRowPrimaryConnected.setOnClickListener { getProfileViewModel().onPrimaryConnectedBanksClicked() }
    settingsRowRepaymentCards.setOnClickListener { getProfileViewModel().onRepaymentCardsSelected() }
    internalSetting.setOnClickListener { getProfileViewModel().onInternalAdminClicked() }

    // Observers
    observeWithCrashlytics(getProfileViewModel().userName) { value: String? ->
      userName.text = value
    }

    // Each new URL, or null, reloads the picture on lifecycleScope and falls back to the default
    // inset drawable. checkNotNull throws at once if that drawable resource cannot be loaded.
    observeWithCrashlytics(getProfileViewModel().profilePictureUrl) { imageUrl: String? ->
      profilePicture.loadImage(
        lifecycleScope,
        imageUrl,
        getProfileViewModel().imageLoader,
        checkNotNull(ContextCompat.getDrawable(profilePicture.context, R.drawable.inset_default_profile_picture)),
        {}
      )
    }

    // Actions are passed through unchanged to the host view model's channel.
    observeWithCrashlytics(getProfileViewModel().hostActions) { value: String ->
      hostViewModel.actions.send(value)
    }

    observeWithCrashlytics(getProfileViewModel().isInternalSectionVisible) { value: Boolean ->
      settingsContainerInternal.visibility = if (value) View.VISIBLE else View.GONE
    }

    observeWithCrashlytics(getProfileViewModel().isThemesVisible) { value: Boolean ->
      settingsRowThemes.visibility = if (value) View.VISIBLE else View.GONE
    }

    observeWithCrashlytics(getProfileViewModel().isFeedbackVisible) { value: Boolean ->
      settingsRowFeedback.visibility = if (value) View.VISIBLE else View.GONE
    }

    observeWithCrashlytics(getProfileViewModel().isFacebookCommunityVisible) { value: Boolean ->
      settingsRowFacebook.visibility = if (value) View.VISIBLE else View.GONE
    }

    observeWithCrashlytics(getProfileViewModel().isFeedbackVisible) { value: Boolean ->
      settingsRowRateUs.visibility = if (value) View.VISIBLE else View.GONE
    }

    observeWithCrashlytics(getProfileViewModel().isFeesVisible) { value: Boolean ->
      settingsRowFees.visibility = if (value) View.VISIBLE else View.GONE
    }

    observeWithCrashlytics(getProfileViewModel().isPrimaryConnectedVisible) { value: Boolean ->
      settingsRowPrimaryConnected.visibility = if (value) View.VISIBLE else View.GONE
    }

    observeWithCrashlytics(getProfileViewModel().isRepaymentCardsVisible) { value: Boolean ->
      settingsRowRepaymentCards.visibility = if (value) View.VISIBLE else View.GONE
    }

    observeWithCrashlytics(getProfileViewModel().isStockbackVisible) { value: Boolean ->
      settingsRowStockback.visibility = if (value) View.VISIBLE else View.GONE
    }

    // A null or empty message hides the whole referral section. Any other text shows the section
    // and fills in the message.
    observeWithCrashlytics(getProfileViewModel().referralUpsellMessage) { value: String? ->
      sectionReferralUpsell.visibility = if (value.isNullOrEmpty()) View.GONE else View.VISIBLE
      referralUpsellSettingMessageTextView.text = value
    }

    // One loading dialog is created per view and reused, so the isLoading values only show or
    // dismiss this same instance.
    val loadingDialog = LoadingDialog.create(this)

    observeWithCrashlytics(getProfileViewModel().isLoading) { showLoadingDialog: Boolean ->
      if (showLoadingDialog) {
        loadingDialog.show()
      } else {
        loadingDialog.dismiss()
      }
    }

    // The second argument is always false for errors from this screen.
    observeWithCrashlytics(getProfileViewModel().errorEvents) { eventContent ->
      avatarLoader.show(eventContent, false)
    }

    // Builds the logout confirmation with a "no" label coloured primary blue and a "yes" label
    // coloured primary red. Each span covers only the appended text (SPAN_EXCLUSIVE_EXCLUSIVE).
    // The sheet's onNegativeClick is bound to the view model's onConfirmLogoutClicked.
    observeWithCrashlytics(getProfileViewModel().showLogoutConfirmation) {
      dialogHost.showDialog(
        ConfirmationBottomSheet.Factory.newInstance(
          getString(R.string.are_you_sure),
          getString(R.string.profile_tab_confirm_logout_message),
          SpannableStringBuilder().append(
            getString(R.string.no),
            ForegroundColorSpan(ContextCompat.getColor(requireContext(), R.color.primary_blue)),
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
          ),
          SpannableStringBuilder().append(
            getString(R.string.yes),
            ForegroundColorSpan(ContextCompat.getColor(requireContext(), R.color.primary_red)),
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
          ),
          null
        ).apply {
          onNegativeClick = getProfileViewModel()::onConfirmLogoutClicked
        }
      )
    }

    // A new options sheet is built for each request. Its three callbacks are method references on
    // the view model, so the choice goes straight back to it.
    observeWithCrashlytics(getProfileViewModel().showPhotoOptions) {
      val fragment = ChangeProfilePhotoOptionsBottomSheetFragment()
      fragment.onCameraSelected = getProfileViewModel()::onTakePhotoSelected
      fragment.onGallerySelected = getProfileViewModel()::onChooseFromGallerySelected
      fragment.onRemoveSelected = getProfileViewModel()::onRemovePhotoSelected
      dialogHost.showDialog(fragment)
    }

    // After the picker returns a result in the primary-account use case, the coordinator is asked
    // to refresh with a null argument.
    observeWithCrashlytics(getProfileViewModel().showPrimaryAccountPicker) {
      val fragment = AccountPickerFragment.newInstance(
        AuFundAccountPickerViewModel.UseCase.UPDATE_PRIMARY,
        null
      )
      fragment.onResult = { mainActivityViewModel.refresh(null) }
      dialogHost.showDialog(fragment)
    }

    // Each of these one-shot events maps to a single coordinator call or destination. The fragment
    // adds no logic beyond that mapping.
    observeWithCrashlytics(getProfileViewModel().openSpendingTab) {
      mainActivityViewModel.navigationEvents.send(AppCoordinator.Destination.SpendingTab)
    }

    observeWithCrashlytics(getProfileViewModel().openProfileDetails) {
      mainActivityViewModel.openProfileDetails()
    }

    observeWithCrashlytics(getProfileViewModel().openAppSettings) {
      mainActivityViewModel.openAppSettings()
    }

    observeWithCrashlytics(getProfileViewModel().openTaxDetails) {
      mainActivityViewModel.navigationEvents.send(AppCoordinator.Destination.TaxDetails)
    }

    observeWithCrashlytics(getProfileViewModel().openSettingsSalaryOverview) {
      mainActivityViewModel.navigationEvents.send(AppCoordinator.Destination.SettingsSalaryOverview)
    }

    observeWithCrashlytics(getProfileViewModel().openSalaryFundsSetup) {
      mainActivityViewModel.navigationEvents.send(AppCoordinator.Destination.SalaryFundsSetup)
    }

    observeWithCrashlytics(getProfileViewModel().openSalaryDetails) {
      mainActivityViewModel.navigationEvents.send(AppCoordinator.Destination.SalaryDetails)
    }

    observeWithCrashlytics(getProfileViewModel().openSalarySetup) {
      mainActivityViewModel.navigationEvents.send(AppCoordinator.Destination.SalarySetup)
    }

    observeWithCrashlytics(getProfileViewModel().openSecuritySettings) {
      mainActivityViewModel.navigationEvents.send(AppCoordinator.Destination.SecuritySettings)
    }

    observeWithCrashlytics(getProfileViewModel().openSalaryHistory) {
      mainActivityViewModel.navigationEvents.send(AppCoordinator.Destination.SalaryHistory)
    }

    observeWithCrashlytics(getProfileViewModel().openSavingsGoalsList) {
      mainActivityViewModel.navigationEvents.send(AppCoordinator.Destination.SavingsGoalsList)
    }

    // The view model supplies the Uri that the camera app writes the photo into. The outcome comes
    // back through photoUriLauncher's callback.
    observeWithCrashlytics(getProfileViewModel().takePhotoRequests) { uri: Uri ->
      photoUriLauncher.launch(uri)
    }

    observeWithCrashlytics(getProfileViewModel().pickImageRequests) {
      galleryLauncher.launch("image/*")
    }

    observeWithCrashlytics(getProfileViewModel().openPlayStore) {
      val context = requireContext()
      // The store listing URL is built from this app's own package name, so it opens the page for
      // whatever build is installed.
      val playStoreAppUri = Uri.parse("http://play.google.com/store/apps/details?id=${context.packageName}")
      startActivitySafely(Intent(Intent.ACTION_VIEW, playStoreAppUri))
    }

    observeWithCrashlytics(getProfileViewModel().openUrl) { uriString: String ->
      val context = requireContext()
      val intent = Intent(Intent.ACTION_VIEW, Uri.parse(uriString))
      // EXTRA_APPLICATION_ID gives the browser this app's id, so repeated links from the app can
      // reuse the same browser window or tab.
      intent.putExtra(Browser.EXTRA_APPLICATION_ID, context.packageName)
      startActivitySafely(intent)
    }

    // The event is destructured into an address and a subject. ACTION_SENDTO with a bare "mailto:"
    // limits handlers to email apps, and the recipient goes in EXTRA_EMAIL as an array, as that
    // extra expects.
    observeWithCrashlytics(getProfileViewModel().sendEmail) { (emailAddress, subject) ->
      val intent = Intent(Intent.ACTION_SENDTO).apply {
        data = Uri.parse("mailto:")
        putExtra(Intent.EXTRA_EMAIL, arrayOf(emailAddress))
        putExtra(Intent.EXTRA_SUBJECT, subject)
      }
      startActivitySafely(intent)
    }

    // The id string has to match the one checked in the crop result observer below, or the cropped
    // image is never delivered back. The request is sent through the shared holder's
    // mutableErrorFlow.
    observeWithCrashlytics(getProfileViewModel().cropRequests) { uri: Uri ->
      val request = CropImageRequest("ProfileTabFragment.CropProfilePicture", uri, true, null)
      cropViewModel.mutableErrorFlow.send(request)
    }

    // filterIsInstance keeps only crop results. The id check then drops results that belong to
    // other requests on the shared holder.
    observeWithCrashlytics(cropViewModel.stateFlow.filterIsInstance<CropImageResult>()) { state ->
      if (state.request.id == "ProfileTabFragment.CropProfilePicture") {
        getProfileViewModel().onCropResultReceived(state.uri)
      }
    }

    // Any emission on the holder's eventFlow clears the pending photo Uri, whatever the content of
    // that emission.
    observeWithCrashlytics(cropViewModel.eventFlow) {
      getProfileViewModel().pendingPhotoUri.value = null
    }

    // Lifecycle
    viewLifecycleOwner.lifecycleScope.launchWhenStarted {
      getProfileViewModel().startObservingData()
    }
  }
}
