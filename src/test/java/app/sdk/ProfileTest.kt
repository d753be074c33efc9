/*
 * Drives the profile and settings view models under Robolectric against the server that StubServer
 * seeds, building the real repositories over the base class's API. Most tests first call signIn,
 * which logs the seeded user in through auth and starts a session from a network-only profile
 * fetch, so the view models find a signed-in user in sessions. A test then subscribes to a view
 * model's flows with record, triggers its actions and calls awaitUntil, which runs the main looper
 * until the recorded lists show the expected values. Password change and account closure are
 * confirmed by logging in again afterwards, and auth and sync() share one authTokens instance.
 */
package app.sdk

import android.content.Context
import com.minolia.stubserver.StubServer
import java.time.Clock
import android.app.DownloadManager
import android.os.Looper
import androidx.appcompat.app.AppCompatDelegate
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.toList
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import retrofit2.Retrofit
import retrofit2.converter.moshi.MoshiConverterFactory

/** Profile and settings: change password, against the API stand-in. */
class ProfileTest : StandInTest() {
    // The app's AuthApi runs on its own client, without the authenticator (ApiServiceFactory).
    private val authTokens = AuthTokenManagerImpl(lazy { plainAuthApi() }, app.getSharedPreferences("tokens", Context.MODE_PRIVATE),
        app.getSharedPreferences("tokens_encrypted", Context.MODE_PRIVATE), sessions, logger)
    /**
     * Built on the same authTokens instance that sync() reads.
     */
    private val auth = AuthRepositoryImpl(authTokens, api(UserApi::class.java))
    /**
     * Built lazily, so tests that never sign in or read the profile never create it; every cache
     * it gets runs on the system clock.
     */
    private val users by lazy {
        UserRepositoryImpl(urls, sessions, api(UserApi::class.java), flagsOn(), LaunchDarklyConfigStore(ldClient), UserInstitutionsCache(Clock.systemUTC()), RewardsCache(Clock.systemUTC()),
            TransactionsCache(Clock.systemUTC()), detector())
    }

    /**
     * Also lazy; only the profile tab test uses it.
     */
    private val referrals by lazy { ReferralRepositoryImpl(api(ReferralsApi::class.java), ReferralCodeCache(Clock.systemUTC()), CurrencyRepositoryImpl(sessions)) }


    /**
     * getSnapshot returns the tokens authTokens holds, and await asks authTokens to refresh them,
     * which goes through the AuthApi from plainAuthApi.
     */
    override fun sync() = object : SyncManager {
        override fun getSnapshot() = authTokens.getTokens()
        override suspend fun await(): TokenInfo? = authTokens.refreshTokenInfo()
    }

    /**
     * A fresh OkHttpClient() has no interceptors and no authenticator, so calls through this
     * AuthApi get nothing added by the app's authenticated client; the base URL comes from
     * urls.getBaseUrl(null) and responses are parsed with the base class's moshi.
     */
    private fun plainAuthApi(): AuthApi = Retrofit.Builder().baseUrl(urls.getBaseUrl(null)).client(okhttp3.OkHttpClient())
        .addCallAdapterFactory(AppCallAdapterFactory())
        .addConverterFactory(MoshiConverterFactory.create(moshi))
        .build().create(AuthApi::class.java)

    /** Runs the main looper (the view models' scope) until [condition] holds. */
    private fun awaitUntil(seen: () -> Any? = { null }, condition: () -> Boolean) {
        // A wall-clock deadline 20,000 ms ahead; once it passes, check throws an
        // IllegalStateException whose message includes seen(), which defaults to null.
        val end = System.currentTimeMillis() + 20_000
        while (!condition()) {
            check(System.currentTimeMillis() < end) { "timed out, seen: ${seen()}" }
            // Under Robolectric the view models' coroutines are posted to the main looper, so
            // nothing they do runs until idle() drains it; the 10 ms sleep gives work on other
            // threads, such as HTTP calls, time to finish between passes.
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }
    }

    /** Every value [flow] emits from now on, collected in [owner]'s scope. */
    private fun <T> record(owner: ViewModel, flow: Flow<T>): List<T> {
        val values = mutableListOf<T>()
        // Collection runs in viewModelScope, so it lasts until the view model is cleared; the
        // returned list only grows and is read after later idles.
        flow.onEach { values += it }.launchIn(owner.viewModelScope)
        // One pass lets the collector subscribe before the caller acts, so a flow that replays its
        // current value puts it into the list now, and later emissions are not missed.
        shadowOf(Looper.getMainLooper()).idle()
        return values
    }

    /** Logs the seeded user in and starts their session. */
    private fun signIn() = runBlocking {
        // toList drains the login flow to its end, so the login is over before the profile is
        // fetched; its states are not checked.
        auth.login(StubServer.DEFAULT_EMAIL, Password(StubServer.DEFAULT_PASSWORD)).toList()
        // Waits past Loading; the cast to Resource.Success throws ClassCastException if the fetch
        // failed, which is where a failed login shows up.
        val info = (users.observeProfile(CachePolicy.NETWORK_ONLY).first { it !is Resource.Loading } as Resource.Success).data
        // The session must exist before any view model below reads sessions.
        sessions.startSession(info.user, info.activationStep, true)
    }

    @Test
    fun changePasswordChecksTheCurrentOneSetsTheNewOneAndTheOldOneIsRefused() {
        signIn()
        val coordinator = ChangePasswordCoordinator(app)
        // Recorded before startChangePassword so the first destination is caught.
        val shown = record(coordinator, coordinator.getDestination())
        coordinator.startChangePassword()
        // The list must equal exactly one element, so no other destination came first.
        awaitUntil { shown == listOf(ChangePasswordCoordinator.Destination.CurrentPassword) }

        val current = EnterCurrentPasswordViewModel(app, sessions, auth, logger)
        // errors keeps only non-null uiState values; verified collects loadingState, whose single
        // value becomes coordinator.password.
        val errors = record(current, current.uiState.filterNotNull())
        val verified = record(current, current.loadingState)
        current.passwordState.value = Password("not-my-password")
        current.saveData()
        // The seen lambda puts currentState and uiState into the timeout message.
        awaitUntil({ listOf(current.currentState.value, current.uiState.value) }) { errors.isNotEmpty() }
        // single() also fails if the wrong password produced more than one error.
        assertEquals(401, (errors.single() as ApiErrorException).code)
        current.passwordState.value = Password(StubServer.DEFAULT_PASSWORD)
        current.saveData()
        awaitUntil { verified.isNotEmpty() }
        // The test does the hand-over between screens itself: the verified value is stored on the
        // coordinator, and posting CurrentPasswordVerified moves it to NewPassword.
        coordinator.password = verified.single()
        coordinator.navigationEvents.post(ChangePasswordCoordinator.Intake.CurrentPasswordVerified)
        awaitUntil { shown.last() == ChangePasswordCoordinator.Destination.NewPassword }

        // The !! throws if no password was stored on the coordinator.
        val confirm = ConfirmNewPasswordViewModel(app, users, coordinator.password!!, logger)
        val messages = record(confirm, confirm.message.filterNotNull())
        val saved = record(confirm, confirm.successMessage)
        // The server's refusal of a short password shows under the field.
        confirm.password.value = Password("short")
        confirm.submit()
        // Only that a message arrives is checked, not its text.
        awaitUntil { messages.isNotEmpty() }
        confirm.password.value = Password("a-new-pass-456")
        confirm.submit()
        awaitUntil { saved.isNotEmpty() }
        // Exactly one success value, equal to the app's success string.
        assertEquals(app.getString(com.minolia.douughapp.R.string.change_password_success_message), saved.single())

        runBlocking {
            // After the change the old password ends in Failure and the new one in Success, each
            // read from the last state of a drained login flow.
            assertTrue(auth.login(StubServer.DEFAULT_EMAIL, Password(StubServer.DEFAULT_PASSWORD)).toList().last() is Resource.Failure)
            assertTrue(auth.login(StubServer.DEFAULT_EMAIL, Password("a-new-pass-456")).toList().last() is Resource.Success)
        }
    }

    /**
     * Each call builds a new set of caches on one system clock; the institutions,
     * connected-accounts and spending caches are passed to both the store and the repository.
     */
    private fun accounts(): AccountsRepositoryImpl {
        val clock = Clock.systemUTC()
        val institutions = UserInstitutionsCache(clock)
        val connected = AccountsCache(clock)
        val spending = SpendingAccountCache(clock)
        val accountsApi = api(AccountsApi::class.java)
        val institutionsApi = api(UserInstitutionsApi::class.java)
        val store = SpendingAccountRepository(accountsApi, institutionsApi, spending, institutions, connected, CurrencyRepositoryImpl(sessions))
        return AccountsRepositoryImpl(app, store, accountsApi, api(CardApi::class.java), institutionsApi, institutions, connected, spending,
            CardCache(clock), TransactionsCache(clock), urls, sessions, app.getSharedPreferences("accounts", 0))
    }

    @Test
    fun statementsListTheSpendingAccountsMonthsByYearAndATapQueuesTheDownload() {
        signIn()
        val downloads = app.getSystemService(DownloadManager::class.java)
        // A dynamic proxy whose handler throws on every call, equals, hashCode and toString
        // included, so any use of JarsRepository by this view model fails the test.
        val noJars = java.lang.reflect.Proxy.newProxyInstance(javaClass.classLoader, arrayOf(JarsRepository::class.java)) { _, _, _ -> error("not read") } as JarsRepository
        val viewModel = BankStatementsViewModel(app, StatementAccountType.ExternalAccountStatement, downloads,
            BankStatementRepository(api(PdfApi::class.java), OneHourDurationProvider(Clock.systemUTC())), accounts(), noJars, logger)
        // rows gets each statements list emitted; messages gets errorStateFlow values, which here
        // carry the download confirmation.
        val rows = record(viewModel, viewModel.statementsFlow)
        val messages = record(viewModel, viewModel.errorStateFlow)
        viewModel.start()
        awaitUntil { rows.isNotEmpty() }
        // The latest list holds the year headers and the month files.
        val listed = rows.last()
        // Each year's header comes before its months, newest first.
        assertTrue(listed.first() is BankStatementRow.Header)
        // Tapping the first File row, by its file name, queues its download.
        val file = listed.filterIsInstance<BankStatementRow.File>().first()
        viewModel.onBankStatementClicked(file.fileName)
        awaitUntil { messages.isNotEmpty() }
        // Robolectric's shadow DownloadManager counts enqueued requests; exactly one was queued.
        assertEquals(1, shadowOf(downloads).requestCount)
        assertEquals(app.getString(com.minolia.douughapp.R.string.bank_statement_download_form_triggered), messages.single().message)
    }

    @Test
    fun legalLinksFollowTheRegion() {
        // The region string is the only input that differs between au and us.
        val au = StringViewModel(app, "AU", logger)
        val urls = record(au, au.urlEvent)
        au.onPrivacyPolicyClicked()
        au.onFinancialServicesGuideClicked()
        // One URL per tap, kept in tap order.
        awaitUntil { urls.size == 2 }
        assertEquals(listOf("https://finance.example/au/privacy-policy", "https://www.fintech.example/au/fsg"), urls)
        val us = StringViewModel(app, "US", logger)
        runBlocking {
            // first() reads each visibility flow's first value: AU shows the financial services
            // guide but not the disclaimers, US the reverse.
            assertEquals(listOf(true, false), listOf(au.financialServicesVisibility.first(), au.disclaimersVisibility.first()))
            assertEquals(listOf(false, true), listOf(us.financialServicesVisibility.first(), us.disclaimersVisibility.first()))
        }
    }

    @Test
    fun supportWritesToTheRegionsAddressWithoutTheMessengerAndShowsTheYear() {
        val flags = flagsOn()
        val clock = Clock.fixed(java.time.Instant.parse("2031-05-01T00:00:00Z"), java.time.ZoneOffset.UTC)
        // Only the region differs between the two view models; each gets its own
        // UserIdentityManager over the same flags and sessions.
        fun support(region: String) = ProfileSupportViewModel(app, flags, clock, logger, region,
            UserIdentityManager(app, null, flags, sessions, urls, null, null))
        val au = support("AU")
        val mails = record(au, au.emailAddress)
        val pages = record(au, au.helpUrl)
        au.onNeedHelpTapped()
        au.onFoundABugTapped()
        // Both taps are awaited together, and each recorded list must hold one value.
        awaitUntil { mails.isNotEmpty() && pages.isNotEmpty() }
        assertEquals("help.au@support.example", mails.single())
        assertEquals("https://help.app.example", pages.single())
        // NZ gets the general address rather than the AU one.
        val other = support("NZ")
        val otherMails = record(other, other.emailAddress)
        other.onNeedHelpTapped()
        awaitUntil { otherMails.isNotEmpty() }
        assertEquals("help@support.example", otherMails.single())
        assertTrue(runBlocking { au.copyrightText.first() }.contains("2031"))
    }

    @Test
    fun aPickedThemeIsKeptAndApplied() {
        val themes = ProfileViewModel(app, logger)
        // A view model with no saved choice starts at AUTO.
        assertEquals(ThemeMode.AUTO, themes.themeFlow.value)
        themes.onDarkThemeSelected()
        assertEquals(ThemeMode.DARK, themes.themeFlow.value)
        // Picking dark also sets AppCompatDelegate's process-wide default night mode.
        assertEquals(AppCompatDelegate.MODE_NIGHT_YES, AppCompatDelegate.getDefaultNightMode())
        // A second instance starts at DARK, so the choice outlived the first one.
        assertEquals(ThemeMode.DARK, ProfileViewModel(app, logger).themeFlow.value)
    }

    @Test
    fun closingTheAccountEndsTheLogInAndCancelOnlyLeaves() {
        signIn()
        val viewModel = AccountClosureConfirmViewModel(app, logger, users)
        // left records the cancel result on confirmStateAlias; closed records loadingFlow, which
        // cancel leaves empty.
        val left = record(viewModel, viewModel.confirmStateAlias)
        val closed = record(viewModel, viewModel.loadingFlow)
        viewModel.onCancelClicked()
        awaitUntil { left.isNotEmpty() }
        assertTrue(closed.isEmpty())
        // Confirming closes the account; the seeded credentials are then refused at login.
        viewModel.onConfirmClicked()
        awaitUntil { closed.isNotEmpty() }
        runBlocking {
            assertTrue(auth.login(StubServer.DEFAULT_EMAIL, Password(StubServer.DEFAULT_PASSWORD)).toList().last() is Resource.Failure)
        }
    }

    @Test
    fun photoSheetOffersRemovalOnlyWithAPhoto() {
        signIn()
        // The options are read from the signed-in session.
        val viewModel = ProfilePhotoOptionsViewModel(app, sessions, coil.ImageLoader(app), logger)
        val options = record(viewModel, viewModel.photoOptions)
        awaitUntil { options.isNotEmpty() }
        // Camera and gallery only, in that order: the signed-in user gets no removal option.
        assertEquals(listOf(ProfilePhotoOption.Type.CAMERA, ProfilePhotoOption.Type.GALLERY), options.last().map { it.type })
    }

    @Test
    fun cropSavesTheCroppedImageToTheAppsFileForTheRequesterAndAFailureIsShown() {
        // The picked content URI has no data behind it; only the target URI matters for saving.
        val request = CropImageRequest("profile", android.net.Uri.parse("content://picked/1"), true, null)
        val crop = PhotoViewModel(app, request, logger)
        // sourceUriFlow gives the URI the crop is written to, resultFlow the finished result and
        // navigateFlow the failure report.
        val targets = record(crop, crop.sourceUriFlow)
        val results = record(crop, crop.resultFlow)
        val errors = record(crop, crop.navigateFlow)
        // Saving first emits the target URI; nothing is written until the view crops.
        crop.onSaveClicked()
        awaitUntil { targets.isNotEmpty() }
        val view = com.theartofdev.edmodo.cropper.CropImageView(app)
        // A real cropper view plays the screen's part: its completion result is passed to
        // onCropComplete.
        view.setOnCropImageCompleteListener { _, result -> crop.onCropComplete(result) }
        // Nothing loaded: the crop fails and says so.
        view.saveCroppedImageAsync(targets.single(), android.graphics.Bitmap.CompressFormat.PNG, 100, 0, 0,
            com.theartofdev.edmodo.cropper.CropImageView.RequestSizeOptions.NONE)
        // With no image set, the first save fails, and the failure reaches navigateFlow.
        awaitUntil { errors.isNotEmpty() }
        // A 40×30 ARGB_8888 bitmap gives the second save something to crop.
        view.setImageBitmap(android.graphics.Bitmap.createBitmap(40, 30, android.graphics.Bitmap.Config.ARGB_8888))
        val written = java.io.ByteArrayOutputStream()
        // The shadow content resolver sends whatever is written to the target URI into this
        // in-memory stream.
        shadowOf(app.contentResolver).registerOutputStream(targets.single(), written)
        // PNG at quality 100, with requested width and height 0 and RequestSizeOptions.NONE, so
        // the crop is saved at its own size.
        view.saveCroppedImageAsync(targets.single(), android.graphics.Bitmap.CompressFormat.PNG, 100, 0, 0,
            com.theartofdev.edmodo.cropper.CropImageView.RequestSizeOptions.NONE)
        awaitUntil { results.isNotEmpty() }
        // The result pairs the original request with the target URI, so the requester can match
        // it.
        assertEquals(CropImageResult(request, targets.single()), results.single())
        // A non-empty stream shows the PNG bytes were written.
        assertTrue(written.size() > 0)
    }
    @Test
    fun personalDetailsShowTheUserAndResendTheVerificationLink() {
        signIn()
        val viewModel = ProfileEditPersonalDetailsViewModel(app, logger, users)
        val names = record(viewModel, viewModel.nameFlow)
        val emails = record(viewModel, viewModel.emailFlow)
        val sheets = record(viewModel, viewModel.infoSheet)
        // start() runs after the recorders subscribe; the name and email come from the seeded
        // profile.
        viewModel.start()
        awaitUntil { names.isNotEmpty() && emails.isNotEmpty() }
        assertEquals("Demo User", names.last())
        assertEquals(StubServer.DEFAULT_EMAIL, emails.last())
        // trySend puts one click into the channel; its result is not checked.
        viewModel.sendVerificationEmailClicks.trySend(Unit)
        awaitUntil { sheets.isNotEmpty() }
        // The info sheet's description names the address the link went to.
        assertTrue(sheets.single().description.contains(StubServer.DEFAULT_EMAIL))
    }

    @Test
    fun theProfileTabUploadsTheCroppedPictureRemovesItAndReportsARemovalWithNothingToRemove() {
        signIn()
        // Empty saved state and region AU, with flagsOn() and referrals completing the
        // constructor.
        val viewModel = ProfileTabViewModel(app, androidx.lifecycle.SavedStateHandle(), coil.ImageLoader(app), sessions, users,
            flagsOn(), "AU", logger, referrals)
        val pictures = record(viewModel, viewModel.profilePictureUrl)
        val crops = record(viewModel, viewModel.cropRequests)
        val errors = record(viewModel, viewModel.errorEvents)
        // A three-byte file in cacheDir, referenced by its file URI, is the picked picture.
        val picked = android.net.Uri.fromFile(java.io.File(app.cacheDir, "picked.png").apply { writeBytes(byteArrayOf(1, 2, 3)) })
        // A picked picture is cropped before it is sent.
        viewModel.onImagePicked(picked)
        awaitUntil { crops.isNotEmpty() }
        // The crop request is handed back as its own result, so no cropping screen runs.
        viewModel.onCropResultReceived(crops.single())
        // Once the upload is done, the URL becomes the picked URI's string.
        awaitUntil({ pictures }) { pictures.last() == picked.toString() }
        viewModel.onRemovePhotoSelected()
        // Removing the photo sets the URL to null.
        awaitUntil({ pictures }) { pictures.last() == null }
        // A second removal has no photo to remove and reports an error event.
        viewModel.onRemovePhotoSelected()
        awaitUntil { errors.isNotEmpty() }
    }

    @Test
    fun theVerifyEmailSheetSendsTheLinkThenOffersTheMailApp() = runBlocking {
        signIn()
        // The cast throws if the session's current user is not an ApprovedSignUp.
        val viewModel = HomeVerifyEmailBottomSheetViewModel(app, sessions.currentUser as ApprovedSignUp, users, logger)
        // titles records titleFlowSource and mailApp records titleFlow, which stays empty until
        // the mail app is offered.
        val titles = record(viewModel, viewModel.titleFlowSource)
        val mailApp = record(viewModel, viewModel.titleFlow)
        // checkEmailVerification suspends, so it is launched in the view model's scope and runs as
        // the looper is idled.
        viewModel.viewModelScope.launch { viewModel.checkEmailVerification() }
        awaitUntil { titles.isNotEmpty() }
        assertEquals(app.getString(com.minolia.douughapp.R.string.home_verify_email_bottomsheet_title_please_verify), titles.last())
        // The first trigger sends the link and changes the title.
        viewModel.triggerEmailVerification.value = Unit
        awaitUntil({ titles }) { titles.last() == app.getString(com.minolia.douughapp.R.string.home_verify_email_bottomsheet_title_check_email) }
        assertTrue(mailApp.isEmpty())
        // A second trigger, after the link went out, offers the mail app.
        viewModel.triggerEmailVerification.value = Unit
        awaitUntil { mailApp.isNotEmpty() }
    }
}
