/*
 * Exercises log in, password reset, the sign-up profile steps, passcode creation and challenge,
 * onboarding stories and tutorials against a stub server, using real repositories and view models
 * wired by hand. The base class provides the app, sessions, API factory, flag client and URLs.
 * This class overrides the logger to record event names into a list, and overrides the sync
 * manager to read and refresh tokens through its own AuthTokenManagerImpl. Tests that call user
 * endpoints log in first, and drain the login flow so the tokens are stored before the next
 * request. UI tests start Koin with only the definitions their fragments resolve, and drive the
 * main looper by hand between steps.
 */
package app.sdk

import android.content.Context
import android.os.Looper
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.lifecycleScope
import com.minolia.douughapp.widget.inputfield.CodeInputField
import com.minolia.douughapp.widget.keyboard.NumericKeyboard
import com.minolia.douughapp.fraud.SardineFraudDetector
import com.minolia.douughapp.logging.Event
import com.minolia.stubserver.StubServer
import java.time.Clock
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.async
import kotlinx.coroutines.launch
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.toList
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.core.context.startKoin
import org.koin.core.qualifier.TypeQualifier
import org.koin.dsl.module
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf

/** Log in, forgot password and passcode creation: their rules, branches and error paths, against the API stand-in. */
class OnboardingTest : StandInTest() {
    /**
     * Event names the logger below has recorded, in order; assertions check that a view model
     * logged a given name.
     */
    private val logged = mutableListOf<String>()
    /**
     * Only log() records anything; logEvent, accepts and setUserPropertyValue do nothing. A
     * LogEvent is split into the names of the events it holds; any other event adds its own name.
     */
    override val logger = object : Logger2 {
        override fun logEvent(event: Event) {}
        override fun accepts(event: Event) = false
        override fun setUserPropertyValue(value: Any?, key: String?) {}
        override fun log(event: Event) {
            ((event as? LogEvent)?.events?.toList() ?: listOf(event)).forEach { logged += it.name }
        }
    }
    /**
     * Token storage uses two private preference files; the first test reads the access token from
     * the second one under encrypted_access_token.
     */
    private val prefs = app.getSharedPreferences("tokens", Context.MODE_PRIVATE)
    private val encrypted = app.getSharedPreferences("tokens_encrypted", Context.MODE_PRIVATE)
    /**
     * The auth API is resolved lazily, so the token manager can be built before any request is
     * made.
     */
    private val authTokens = AuthTokenManagerImpl(lazy { api(AuthApi::class.java) }, prefs, encrypted, sessions, logger)
    /**
     * This is the repository every login in these tests goes through, so tokens always end up in
     * the manager above.
     */
    private val auth = AuthRepositoryImpl(authTokens, api(UserApi::class.java))

    /**
     * Supplies the base class's sync manager: a snapshot returns the stored tokens, and await
     * refreshes them through the same manager.
     */
    override fun sync() = object : SyncManager {
        override fun getSnapshot() = authTokens.getTokens()
        override suspend fun await(): TokenInfo? = authTokens.refreshTokenInfo()
    }

    /** Listens for the next one-off event before it is sent. */
    private fun <T> CoroutineScope.next(flow: Flow<T>) = async(start = CoroutineStart.UNDISPATCHED) { flow.first() }

    /**
     * Each coroutine test blocks the test thread with a 20-second cap, so a flow that never emits
     * fails the test instead of hanging it.
     */
    private fun test(block: suspend CoroutineScope.() -> Unit) = runBlocking { withTimeout(20_000) { block() } }

    /**
     * The user-loader lambda throws, so a login-form test that reached a user lookup would fail;
     * these tests only cover validation and navigation.
     */
    private fun loginViewModel() = LoginDetailsViewModel(app, auth, { error("no user is loaded before the form is valid") },
        sessions, LdClientWrapper(ldClient), ldClient, logger)

    @Test
    fun logInKeepsTheTokensAndRegionAndAWrongPasswordFailsWithTheServersMessage() = test {
        // A wrong password must end in a Failure carrying the server's 401 and a non-empty display
        // message, and must leave no tokens stored.
        val failed = auth.login(StubServer.DEFAULT_EMAIL, Password("wrong")).toList().last() as Resource.Failure
        val error = failed.error as ApiErrorException
        assertEquals(401, error.code)
        assertTrue(!error.displayMessage.isNullOrEmpty())
        assertNull(authTokens.getTokens())

        // A correct login emits Loading first and ends with Success holding the token. That token
        // must match what the manager returns and what sits in the second preference file, and the
        // session's country is AU afterwards.
        val states = auth.login(StubServer.DEFAULT_EMAIL, Password(StubServer.DEFAULT_PASSWORD)).toList()
        assertTrue(states.first() is Resource.Loading)
        val token = (states.last() as Resource.Success).data
        assertEquals(token, authTokens.getTokens())
        assertEquals(token.accessToken, encrypted.getString("encrypted_access_token", null))
        assertEquals("AU", sessions.countryCode)
        // The stored token opens the user's own endpoints; a refresh keeps the refresh token.
        assertEquals(StubServer.DEFAULT_EMAIL, api(UserApi::class.java).getCurrentUser().body.email)
        // A refresh returns token info that keeps the same refresh token.
        assertEquals(token.refreshToken, authTokens.refreshTokenInfo()!!.refreshToken)
    }

    /**
     * Builds a new UserRepositoryImpl whose flag store answers true only for the flags passed in.
     * Each call creates its own caches, so a repository never sees another one's cached profile.
     */
    private fun users(vararg enabled: FeatureFlag) = UserRepositoryImpl(urls, sessions, api(UserApi::class.java),
        object : FlagStore {
            override fun isFlagEnabled(flag: FeatureFlag) = flag in enabled
            override fun close() {}
        }, LaunchDarklyConfigStore(ldClient), UserInstitutionsCache(Clock.systemUTC()), RewardsCache(Clock.systemUTC()),
        TransactionsCache(Clock.systemUTC()), SardineFraudDetector(app, sessions, UuidGenerator(), urls) { LdClientWrapper(ldClient) })

    /** The first state past loading; a cached read goes on watching its cache. */
    private suspend fun Flow<*>.settled() = first { it !is Resource.Loading<*> }

    /**
     * Casts the settled state to Success and returns its data; a Failure here throws
     * ClassCastException, which fails the test.
     */
    private suspend fun Flow<*>.result() = (settled() as Resource.Success<*>).data

    @Test
    fun userRepositorySignsUpLoadsTheProfileAndKeepsWhatItSaves() = test {
        // toList drains the login flow, so the tokens are stored before the profile request below.
        auth.login(StubServer.DEFAULT_EMAIL, Password(StubServer.DEFAULT_PASSWORD)).toList()
        // NETWORK_ONLY bypasses the cache, so the approved sign-up and the finished step come from
        // the server.
        val demo = users().observeProfile(CachePolicy.NETWORK_ONLY).result() as UserInfo
        assertTrue(demo.user is ApprovedSignUp)
        assertEquals(ActivationStep.FINISHED, demo.activationStep)

        // A new user starts at the first step and stays incomplete until their profile is.
        val repository = users()
        // Email verification signs up a new user and returns their info: an IncompleteUser at
        // WELCOME.
        val signedUp = repository.verifyEmail("new@example.com", Password("new-pass-123")).result() as UserInfo
        assertTrue(signedUp.user is IncompleteUser)
        assertEquals(ActivationStep.WELCOME, signedUp.activationStep)
        // Logging in as the new user makes the step update below go out with their token.
        auth.login("new@example.com", Password("new-pass-123")).toList()
        // The same repository is used for the cached read, so CACHE_IF_PRESENT is expected to
        // return the step just saved.
        assertEquals(ActivationStep.CONNECT_ACCOUNT, repository.updateActivationStep(ActivationStep.CONNECT_ACCOUNT).result())
        val cached = repository.observeProfile(CachePolicy.CACHE_IF_PRESENT).result() as UserInfo
        assertEquals(ActivationStep.CONNECT_ACCOUNT, cached.activationStep)
        val born = java.time.LocalDate.of(1991, 2, 3)
        // Saving a date of birth returns the updated IncompleteUser, whose ReviewRecord profile
        // carries that date.
        val updated = repository.submitDateOfBirth(born).result() as IncompleteUser
        assertEquals(born, (updated.profile as ReviewRecord).dob)
        // The update drops the cached profile, so its next read is the saved one.
        val reread = (repository.observeProfile(CachePolicy.CACHE_IF_PRESENT).result() as UserInfo).user as IncompleteUser
        assertEquals(born, (reread.profile as ReviewRecord).dob)
    }

    @Test
    fun nextStepFollowsTheRegionsRouteAndItsFlags() {
        // nextStep depends on the session's country and on the flags, so each case builds a
        // repository with exactly the flags it needs.
        sessions.countryCode = "AU"
        // With no step yet, the route starts at WELCOME.
        assertEquals(ActivationStep.WELCOME, users().nextStep(null))
        // In AU with no flags, WELCOME leads to the onboarding stories; with the spending jar and
        // card payment flags on, it leads to PAY_NOW_PAY_LATER instead.
        assertEquals(ActivationStep.AU_ONBOARDING_STORIES, users().nextStep(ActivationStep.WELCOME))
        assertEquals(ActivationStep.PAY_NOW_PAY_LATER,
            users(FeatureFlag.IS_SPENDING_JAR_ENABLED, FeatureFlag.IS_CARD_PAYMENT_MODE_ENABLED).nextStep(ActivationStep.WELCOME))
        // From PAY_NOW_PAY_LATER, the spending jar and AU spend registration flags lead to
        // DIGITAL_FIRST.
        assertEquals(ActivationStep.DIGITAL_FIRST,
            users(FeatureFlag.IS_SPENDING_JAR_ENABLED, FeatureFlag.IS_AU_SPEND_REGISTRATION_ENABLED).nextStep(ActivationStep.PAY_NOW_PAY_LATER))
        assertEquals(ActivationStep.FINISHED, users().nextStep(ActivationStep.AU_ONBOARDING_STORIES))
        // In the US, WELCOME goes to CONNECT_ACCOUNT only when its onboarding flag is on,
        // otherwise straight to FUND_ACCOUNT. CONNECT_ACCOUNT then leads to FUND_ACCOUNT, and
        // FUND_ACCOUNT leads to FINISHED.
        sessions.countryCode = "US"
        assertEquals(ActivationStep.CONNECT_ACCOUNT, users(FeatureFlag.IS_CONNECT_ACCOUNT_ONBOARDING_ENABLED).nextStep(ActivationStep.WELCOME))
        assertEquals(ActivationStep.FUND_ACCOUNT, users().nextStep(ActivationStep.WELCOME))
        assertEquals(ActivationStep.FUND_ACCOUNT, users().nextStep(ActivationStep.CONNECT_ACCOUNT))
        assertEquals(ActivationStep.FINISHED, users().nextStep(ActivationStep.FUND_ACCOUNT))
    }

    @Test
    fun userRepositoryErrorPaths() = test {
        auth.login(StubServer.DEFAULT_EMAIL, Password(StubServer.DEFAULT_PASSWORD)).toList()
        // No investor profile yet is a status, not an error.
        assertEquals(ProfileStatus.NO_PROFILE, users().observeRewards(CachePolicy.NETWORK_ONLY).result())
        // Terms the server refuses end in a Failure whose error is IncompatibleTermsError, not a
        // plain API error.
        val refused = users().acceptTerms(TermsVersion.AU_SPEND_SPOT_EXISTING_USER_202306).settled() as Resource.Failure<*>
        assertTrue(refused.error is IncompatibleTermsError)
        // A wrong mobile code surfaces as ApiErrorException carrying the server's 400.
        val wrongCode = users().verifyMobileCode("000000").settled() as Resource.Failure<*>
        assertEquals(400, (wrongCode.error as ApiErrorException).code)
    }

    @Test
    fun logInFormChecksEmailAndPasswordBeforeAnyRequest() = test {
        val viewModel = loginViewModel()
        // With empty fields the next button starts disabled.
        assertFalse(viewModel.nextEnabled.first())
        viewModel.email.value = "not-an-email"
        // Submitting a malformed email with no password sets both field errors and logs both
        // events. It leaves loading off and stores no tokens, so no request was made.
        viewModel.submitLogin()
        assertEquals(app.getString(com.minolia.douughapp.R.string.login_details_error_invalid_email), viewModel.emailError.value)
        assertEquals(app.getString(com.minolia.douughapp.R.string.login_details_error_invalid_password), viewModel.passwordError.value)
        assertTrue(logged.containsAll(listOf("invalid_email", "invalid_password")))
        assertFalse(viewModel.loading.first())
        assertNull(authTokens.getTokens())

        viewModel.email.value = StubServer.DEFAULT_EMAIL
        // A valid email with even a one-character password enables next.
        viewModel.password.value = Password("x")
        assertTrue(viewModel.nextEnabled.first())
        // Subscribes before the call, since proceed is a one-off event that would otherwise be
        // missed; forgotPassword is expected to emit it.
        val proceed = next(viewModel.proceed)
        viewModel.forgotPassword()
        assertEquals(Unit, proceed.await())
    }

    @Test
    fun forgotPasswordSendsTheResetOnlyToAValidAddress() = test {
        val viewModel = ForgotPasswordViewModel(app, auth, logger)
        viewModel.email.value = "nobody"
        // An address like nobody is refused in the view model with the form's error.
        viewModel.requestReset()
        assertEquals(app.getString(com.minolia.douughapp.R.string.forgot_password_error_invalid_email), viewModel.errorMessage.value)
        // For a valid address the repository emits Loading then Success(Unit), and the whole list
        // is compared at once.
        assertEquals(listOf<Resource<Unit>>(Resource.Loading(), Resource.Success(Unit)), auth.requestPasswordReset(StubServer.DEFAULT_EMAIL).toList())
    }

    @Test
    fun loginFlowGoesToForgotPasswordAndBack() = test {
        // The token-manager lambda returns this test's manager; the second lambda throws, so these
        // two events must not reach it.
        val coordinator = LoginCoordinator(sessions, { authTokens }, { error("unused") })
        val forgot = next(coordinator.navigateEvents)
        // Proceed navigates to ForgotPassword, and Reset returns to Login on a separate flow, so
        // each wait subscribes to its own flow first.
        coordinator.post(LoginCoordinator.Event.Proceed)
        assertEquals(LoginCoordinator.Destination.ForgotPassword, forgot.await())
        val reset = next(coordinator.resetEvents)
        coordinator.post(LoginCoordinator.Event.Reset)
        assertEquals(LoginCoordinator.Destination.Login, reset.await())
    }

    @Test
    fun passcodeIsKeptOnlyWhenTheConfirmationMatches() = test {
        val lock = SharedPrefsAppLockStore(Clock.systemUTC(), app.getSharedPreferences("lock", Context.MODE_PRIVATE),
            app.getSharedPreferences("lock_encrypted", Context.MODE_PRIVATE))
        val biometrics = BiometricManager(app, app.getSharedPreferences("bio", Context.MODE_PRIVATE))
        // The view model is told to expect 1357, the code entered on the previous screen.
        val viewModel = PinConfirmViewModel(app, lock, biometrics, "1357", 0, logger)
        // A partial code shows no error; the full mismatching code shows the mismatch text and
        // stores nothing.
        viewModel.onCodeChanged("135")
        assertNull(viewModel.errorMessageFlow.first())
        viewModel.onCodeChanged("1358")
        assertEquals(app.getString(com.minolia.douughapp.R.string.confirm_app_lock_code_error_mismatch), viewModel.errorMessageFlow.first())
        assertFalse(lock.hasCode())
        // With the matching code, biometrics are offered first. Once they are confirmed,
        // activateEvent fires and the stored code verifies.
        val prompt = next(viewModel.showBiometricPrompt)
        viewModel.onCodeChanged("1357")
        // The device has biometrics: they are offered before the flow goes on.
        assertEquals(Unit, prompt.await())
        val activated = next(viewModel.activateEvent)
        viewModel.onBiometricsConfirmed()
        assertEquals(Unit, activated.await())
        assertTrue(lock.verifyCode("1357"))
        // Afterwards the instructions show the normal text, not the mismatch error.
        assertEquals(app.getString(com.minolia.douughapp.R.string.confirm_app_lock_code_instructions), viewModel.instructions.first())
    }

    @Test
    fun createPasscodeFlowConfirmsThenGoesBackOrLeaves() = test {
        // With 0, back starts disabled. Submitting a code moves to ConfirmCode carrying that code
        // and enables back, and back returns to CreateCode and disables it again.
        val onboarding = CreateAppLockCoordinator(app, 0, sessions)
        assertFalse(onboarding.backEnabled.first())
        onboarding.post(CreateAppLockCoordinator.Action.SubmitCode("2468"))
        assertEquals(CreateAppLockCoordinator.Destination.ConfirmCode("2468"), onboarding.destinations.first())
        assertTrue(onboarding.backEnabled.first())
        onboarding.backHandler.onBack()
        assertEquals(CreateAppLockCoordinator.Destination.CreateCode, onboarding.destinations.first())
        assertFalse(onboarding.backEnabled.first())

        // With 1, back is enabled from the start, and pressing it emits a pop event.
        val change = CreateAppLockCoordinator(app, 1, sessions)
        assertTrue(change.backEnabled.first())
        val popped = next(change.popEvents)
        change.backHandler.onBack()
        assertEquals(Unit, popped.await())
        // Runs the work still queued on the main looper before the test ends.
        shadowOf(Looper.getMainLooper()).idle()
    }

    @Test
    fun passcodeChallengeCountsWrongCodesLogsOutWhenNoneAreLeftAndAnswersTheRequester() = test {
        // A real activity and a headless fragment give the challenge setup a lifecycle to bind the
        // field, keyboard and texts to.
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val fragment = Fragment()
        activity.supportFragmentManager.beginTransaction().add(fragment, null).commitNow()
        val lock = SharedPrefsAppLockStore(Clock.systemUTC(), app.getSharedPreferences("lock", Context.MODE_PRIVATE),
            app.getSharedPreferences("lock_encrypted", Context.MODE_PRIVATE))
        // A known code lets wrong and right entries be told apart.
        lock.setCode("2468")
        val biometrics = BiometricManager(app, app.getSharedPreferences("bio", Context.MODE_PRIVATE))
        // Each challenge gets its own view model and input field, wired through
        // AppLockChallengeSetup; the user loader throws, so these paths must not load a user.
        fun challenge(request: UiEvent): Pair<AppLockChallengeViewModel, CodeInputField> {
            val viewModel = AppLockChallengeViewModel(app, request, sessions, lock, biometrics, { error("no user is loaded") }, logger)
            val field = CodeInputField(activity, Robolectric.buildAttributeSet().build())
            AppLockChallengeSetup.setup(fragment, viewModel, field, NumericKeyboard(activity, null), TextView(activity), TextView(activity))
            return viewModel to field
        }

        val (inApp, inAppField) = challenge(UiEvent.Challenge("reveal_card"))
        // A wrong code shows the error template filled with the attempts left, read after the
        // failure has been counted.
        inAppField.onCodeChanged!!("1111")
        assertEquals(app.getString(com.minolia.douughapp.R.string.app_lock_challenge_error_incorrect_code_template, lock.remainingAttempts), inApp.pinState.value)
        val passed = next(inApp.navigationEventFlow)
        // The right code answers the requester with the same challenge and true; backing out
        // answers it with false.
        inAppField.onCodeChanged!!("2468")
        assertEquals(ResultEvent(UiEvent.Challenge("reveal_card"), true), passed.await())
        val cancelled = next(inApp.navigationEventFlow)
        inApp.handleBackCanceled()
        assertEquals(ResultEvent(UiEvent.Challenge("reveal_card"), false), cancelled.await())

        // Starts a session so that running out of attempts has one to end.
        sessions.startSession(object : AccountStore() {}, "u1")
        val (_, lockedField) = challenge(UiEvent.Locked)
        // The attempt count is read once, and using every remaining attempt on a Locked challenge
        // logs the user out and records unlock_app_failed.
        repeat(lock.remainingAttempts) { lockedField.onCodeChanged!!("1111") }
        assertTrue(sessions.currentSession() is LoggedOutState)
        assertTrue(logged.contains("unlock_app_failed"))
    }

    @Test
    fun onboardingStoriesShowOnlyTheFlaggedPagesAndTheirLoadedTexts() {
        // With both flags on there are six pages; with both off, four.
        assertEquals(6, OnboardingStoriesAdapter(true, true).itemCount)
        val stories = OnboardingStoriesAdapter(false, false)
        assertEquals(4, stories.itemCount)
        val parent = android.widget.FrameLayout(app)
        val page = stories.onCreateViewHolder(parent, 1)
        // The labels map holds only an unrelated id, and the bound page still shows its title from
        // the string resource.
        stories.labels = mapOf(android.R.id.text1 to "unused")
        stories.onBindViewHolder(page, 1)
        assertEquals(app.getString(com.minolia.douughapp.R.string.au_onboarding_stories_featuredetfs_title),
            (page.itemView as android.view.ViewGroup).getChildAt(0).let { (it as TextView).text.toString() })
        assertEquals("7%", 0.07f.format(0, 6))
    }

    @Test
    fun logInScreenShowsWhatIsWrongWithTheForm() {
        // Koin gets only what the login fragments resolve. RequestFactory, FlagStore and the flag
        // client are registered in the scope qualified by SessionManager, not at the top level.
        startKoin {
            modules(module {
                single { app as android.app.Application }
                single { sessions }
                single<Logger2> { this@OnboardingTest.logger }
                viewModel { p -> LoginCoordinatorDefinition(this, p) }
                viewModel { p -> LoginDetailsViewModelDefinition.INSTANCE.invoke(this, p) as LoginDetailsViewModel }
                scope(TypeQualifier(SessionManager::class)) {
                    scoped<RequestFactory> { auth }
                    scoped<FlagStore> { LdClientWrapper(ldClient) }
                    scoped { ldClient }
                }
            })
        }
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        // The container needs an id so the fragment transaction can add into it.
        val container = android.widget.FrameLayout(activity).apply { id = 0x7f0f0002 }
        activity.setContentView(container)
        activity.supportFragmentManager.beginTransaction().add(container.id, LoginRootFragment()).commitNow()
        // Idling the main looper after each change lets posted UI updates land before the views
        // are checked.
        shadowOf(Looper.getMainLooper()).idle()
        val details = activity.findViewById<android.view.View>(com.minolia.douughapp.R.id.input_email)
        val email = details as com.minolia.douughapp.widget.inputfield.TextInputField
        val next = activity.findViewById<android.view.View>(com.minolia.douughapp.R.id.next_button)
        // A malformed email alone keeps next disabled, and adding a password enables it, so the
        // format is only checked on click.
        email.text = "not-an-email"
        shadowOf(Looper.getMainLooper()).idle()
        assertFalse(next.isEnabled)
        activity.findViewById<com.minolia.douughapp.widget.inputfield.TextInputField>(com.minolia.douughapp.R.id.input_password).text = "secret"
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(next.isEnabled)
        // The click runs validation, and the email field's own error view then shows the
        // invalid-email text.
        next.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        val error = email.findViewById<TextView>(com.minolia.douughapp.R.id.error_message)
        assertEquals(app.getString(com.minolia.douughapp.R.string.login_details_error_invalid_email), error.text.toString())
    }

    @Test
    fun tutorialFeedbackSheetShowsTheRowsItsArgumentsAskForAndClosesAfterAChoice() {
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        var extraChosen = false
        // feedback_only hides the tutorial row, and extra_option adds a row labelled with that
        // string whose click runs the callback.
        val sheet = TutorialFeedbackSheet().apply {
            arguments = android.os.Bundle().apply {
                putBoolean("feedback_only", true)
                putInt("extra_option", com.minolia.douughapp.R.string.tutorial_feedback_tutorial)
            }
            onExtraOptionClick = { extraChosen = true }
        }
        sheet.showNow(activity.supportFragmentManager, null)
        val view = sheet.requireView()
        assertEquals(android.view.View.GONE, view.findViewById<android.view.View>(com.minolia.douughapp.R.id.tutorial).visibility)
        assertEquals(app.getString(com.minolia.douughapp.R.string.tutorial_feedback_tutorial),
            view.findViewById<TextView>(com.minolia.douughapp.R.id.extra_option_label).text.toString())
        // Choosing the extra option runs the callback and dismisses the sheet.
        view.findViewById<android.view.View>(com.minolia.douughapp.R.id.extra_option).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(extraChosen)
        assertFalse(sheet.isAdded)

        // With no arguments the extra row is hidden and the tutorial row is shown.
        val plain = TutorialFeedbackSheet()
        plain.showNow(activity.supportFragmentManager, null)
        assertEquals(android.view.View.GONE, plain.requireView().findViewById<android.view.View>(com.minolia.douughapp.R.id.extra_option).visibility)
        assertEquals(android.view.View.VISIBLE, plain.requireView().findViewById<android.view.View>(com.minolia.douughapp.R.id.tutorial).visibility)
    }

    @Test
    fun aTutorialShowsItsPagesAndButtonAndCountsAsSeenOnceStarted() = test {
        // Tutorials record having been seen in their own preference file; shouldShow turns false
        // once start has run.
        val manager = TutorialManager(app.getSharedPreferences("tutorials", Context.MODE_PRIVATE))
        val noFlags = flagsOn()
        val stash = TutorialRootViewModel(app, TutorialType.STASH_JAR, manager, noFlags, logger)
        // The first emission is the stash jar tutorial's button text.
        assertEquals("Create a jar", stash.tutorialRepository.first())
        // Four pages, so hasMultipleSteps is true.
        assertEquals(4, stash.tutorialEligibility.first().size)
        assertTrue(stash.hasMultipleSteps.first())
        assertTrue(manager.shouldShow(TutorialType.STASH_JAR))
        // Starting marks the tutorial as seen and logs its navigation event.
        stash.start()
        assertFalse(manager.shouldShow(TutorialType.STASH_JAR))
        assertTrue("nav_stash_jar_tutorial" in logged)
        // A page behind a flag that is off stays in its place, empty: the AU spend story without card payments.
        assertNull(TutorialRootViewModel(app, TutorialType.SPEND_JAR_AU, manager, noFlags, logger).tutorialEligibility.first()[3])
    }

    @Test
    fun theTutorialScreenPagesThroughItsStoriesAndItsButtonHandsTheTutorialOn() {
        val manager = TutorialManager(app.getSharedPreferences("tutorials", Context.MODE_PRIVATE))
        val noFlags = flagsOn()
        // The view model takes its tutorial type from the fragment's parameters through p.get().
        startKoin { modules(module { viewModel { p -> TutorialRootViewModel(app, p.get(), manager, noFlags, this@OnboardingTest.logger) } }) }
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        var handedOn: Any? = null
        // The activity-scoped TutorialTypeViewModel is shared with the fragment, and its
        // lifecycleScope flow carries the handed-on type. It is collected before the fragment
        // exists, so the emission is not missed.
        val types = androidx.lifecycle.ViewModelProvider(activity)[TutorialTypeViewModel::class.java]
        activity.lifecycleScope.launch(start = CoroutineStart.UNDISPATCHED) { handedOn = types.lifecycleScope.first() }
        activity.supportFragmentManager.beginTransaction()
            .add(android.R.id.content, TutorialRootFragment.newInstance(TutorialType.STASH_JAR)).commitNow()
        shadowOf(Looper.getMainLooper()).idle()
        val pager = activity.findViewById<androidx.viewpager2.widget.ViewPager2>(com.minolia.douughapp.R.id.view_pager)
        assertEquals(4, pager.adapter!!.itemCount)
        // Paging to the second story logs that page's numbered event.
        pager.currentItem = 1
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue("stash_jar_tutorial_2" in logged)
        val button = activity.findViewById<TextView>(com.minolia.douughapp.R.id.primary_button)
        assertEquals("Create a jar", button.text.toString())
        // The button hands STASH_JAR on through the shared view model.
        button.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(TutorialType.STASH_JAR, handedOn)
    }

    @Test
    fun theStoryScreenStepsOnATapAndHandsItsTutorialOnOnceItHasPlayed() {
        val flags = flagsOn()
        val clock = Clock.systemUTC()
        val currencies = CurrencyRepositoryImpl(sessions)
        // The story view model needs pay-later and settings data, so real repositories are built
        // over the stub server's APIs with fresh caches.
        val pnpl = PnplRepositoryImpl(api(PnplApi::class.java), JarCache(clock), RepaymentPlanCache(clock), currencies, SpendingAccountCache(clock),
            TransactionsCache(clock), RewardsCache(clock), CardPaymentModeCache(clock), FundingSourceListCache(clock), flags)
        val settings = SettingsRepositoryImpl(sessions, api(SettingsApiService::class.java), currencies, LaunchDarklyConfigStore(ldClient))
        val manager = TutorialManager(app.getSharedPreferences("tutorials", Context.MODE_PRIVATE))
        startKoin {
            modules(module { viewModel { p -> TutorialStoryViewModel(app, p.get(), manager, flags, settings, pnpl, this@OnboardingTest.logger) } })
        }
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        var handedOn: Any? = null
        val types = androidx.lifecycle.ViewModelProvider(activity)[TutorialTypeViewModel::class.java]
        activity.lifecycleScope.launch(start = CoroutineStart.UNDISPATCHED) { handedOn = types.lifecycleScope.first() }
        activity.supportFragmentManager.beginTransaction()
            .add(android.R.id.content, TutorialStoryFragment.newInstance(TutorialType.STASH_JAR)).commitNow()
        shadowOf(Looper.getMainLooper()).idle()
        val pager = activity.findViewById<androidx.viewpager2.widget.ViewPager2>(com.minolia.douughapp.R.id.pager)
        assertEquals(4, pager.adapter!!.itemCount)
        assertEquals("Create a jar", activity.findViewById<TextView>(com.minolia.douughapp.R.id.primary_button).text.toString())

        // A tap on the right half moves to the next page.
        val overlay = activity.findViewById<android.view.View>(com.minolia.douughapp.R.id.overlay)
        // Three quarters of the overlay's width lies on its right half, and a down followed by an
        // up 50 ms later makes a tap.
        val x = overlay.width * 0.75f
        overlay.dispatchTouchEvent(android.view.MotionEvent.obtain(0, 0, android.view.MotionEvent.ACTION_DOWN, x, 10f, 0))
        overlay.dispatchTouchEvent(android.view.MotionEvent.obtain(0, 50, android.view.MotionEvent.ACTION_UP, x, 10f, 0))
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(1, pager.currentItem)

        // Played to its end, the story hands its tutorial on.
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(40))
        // After 40 seconds of looper time the story has played through and handed its type on.
        assertEquals(TutorialType.STASH_JAR, handedOn)
    }

    @Test
    fun theSpotStoryNamesTheUsersPayLaterLimitAndFeeAndStepsThroughItsPages() = test {
        // Logs in and stores the user's finished session, so the story reads this user's pay-later
        // settings.
        auth.login(StubServer.DEFAULT_EMAIL, Password(StubServer.DEFAULT_PASSWORD)).toList()
        sessions.updateSession(ActivationStep.FINISHED, (users().observeProfile(CachePolicy.NETWORK_ONLY).result() as UserInfo).user, true)
        // Every flag is on except card payment mode, which leaves the card page out.
        val flags = object : FlagStore {
            override fun isFlagEnabled(flag: FeatureFlag) = flag != FeatureFlag.IS_CARD_PAYMENT_MODE_ENABLED
            override fun close() {}
        }
        val clock = Clock.systemUTC()
        val currencies = CurrencyRepositoryImpl(sessions)
        val pnpl = PnplRepositoryImpl(api(PnplApi::class.java), JarCache(clock), RepaymentPlanCache(clock), currencies, SpendingAccountCache(clock),
            TransactionsCache(clock), RewardsCache(clock), CardPaymentModeCache(clock), FundingSourceListCache(clock), flags)
        val story = TutorialStoryViewModel(app, TutorialType.PNPL_JAR, TutorialManager(app.getSharedPreferences("tutorials", Context.MODE_PRIVATE)),
            flags, SettingsRepositoryImpl(sessions, api(SettingsApiService::class.java), currencies, LaunchDarklyConfigStore(ldClient)), pnpl, logger)
        val pages = mutableListOf<List<OverlayContent?>>()
        // Collects every emitted page list, starting before initialize, so early emissions are
        // kept.
        story.viewModelScope.launch { story.stepsFlow.collect { pages += it } }
        story.initialize()
        // Polls for up to ten seconds, idling the looper between checks, until the first page's
        // message shows the fee from the server.
        val end = System.currentTimeMillis() + 10_000
        // The first pages may carry the default fee until the stand-in's settings arrive.
        while (pages.lastOrNull()?.get(0)?.message?.contains("$0.00") != true && System.currentTimeMillis() < end) { shadowOf(Looper.getMainLooper()).idle(); Thread.sleep(20) }
        // The stand-in's limit and upfront fee go into the first page; the card page, behind a flag that is off, is left out.
        assertEquals("Buy now with a $0.00 upfront fee, then pay the rest in instalments, with a limit of up to $1,000.",
            pages.last()[0]!!.message.toString())
        // Three pages remain, and stepCount agrees.
        assertEquals(3, pages.last().size)
        assertEquals(3, story.stepCount.value)
        story.goBack()
        assertEquals(1, story.currentIndexState.value)
        // Four advances from index 1 stop at 3, the last index.
        story.advance(); story.advance(); story.advance(); story.advance()
        assertEquals(3, story.currentIndexState.value)
        // Past the last page, back steps over the end position too.
        story.goBack()
        assertEquals(1, story.currentIndexState.value)
    }
}
