/*
 * Backs the welcome screen shown after account creation by picking a title and message from the
 * region and feature flags. It also loads the pay-later jar, whose credit limit feeds the AU
 * messages. Starting the screen logs the sign-up and loads that jar into spendingJarState. The
 * nested flows turn each jar value from that state into message text for the view.
 * updateActivationStep moves the user past the welcome step locally, then sends the change to the
 * server in the background.
 */
package app.sdk

import android.app.Application
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.TextUtils
import android.text.style.TypefaceSpan
import com.minolia.douughapp.logging.Event
import androidx.lifecycle.viewModelScope
import com.minolia.douughapp.R
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.asStateFlow

class CreateAccountSuccessViewModel(
    application: Application,
    private val sessionManager: SessionManager,
    private val userRepository: UserRepository,
    private val pnplRepository: app.sdk.PnplRepository,
    private val backgroundFlowCollector: BackgroundFlowCollector,
    private val region: String,
    private val featureFlagManager: FlagStore,
    logger: Logger,
) : BaseViewModel(application, logger) {

    override val screenName: String
        get() = "onboarding_welcome"

    /**
     * Holds the pay-later jar loaded in onStart. It must stay declared before successMessage,
     * whose eager initializer reads its source; moved below it, that read would see an
     * uninitialized field.
     */
    val spendingJarState: StateHolder<Jar.PnplJar> = StateHolder(viewModelScope)

    /**
     * Lazy, so the current user and the flag are read on first access rather than at construction.
     * For AU with spend registration, the first name comes from the user's rejection info, and a
     * missing user or missing info puts an empty name into the template.
     */
    val successTitle by lazy {
        when (region) {
            "AU" -> {
                if (featureFlagManager.isFlagEnabled(FeatureFlag.IS_AU_SPEND_REGISTRATION_ENABLED)) {
                    val agreement = sessionManager.currentUser()
                    val rejectionInfo = agreement?.getRejectionInfo()
                    getFormattedString(
                        R.string.create_account_success_title_spend_au,
                        rejectionInfo?.firstName.orEmpty(),
                    )
                } else {
                    getStringRes(R.string.create_account_success_title_au)
                }
            }

            else -> getStringRes(R.string.create_account_success_title)
        }
    }

    /**
     * Chosen once at construction, so later flag changes do not switch the flow. Only the two AU
     * spend variants depend on the loaded jar; the other branches emit a single fixed string.
     */
    val successMessage: Flow<CharSequence> = when (region) {
        "AU" -> {
            if (featureFlagManager.isFlagEnabled(FeatureFlag.IS_AU_SPEND_REGISTRATION_ENABLED)) {
                if (featureFlagManager.isFlagEnabled(FeatureFlag.IS_SPENDING_JAR_ENABLED)) {
                    SpendingMessageFlow(
                        spendingJarState.source,
                        this,
                    )
                } else {
                    // PnplMessageFlow is a Flow<String>, which is accepted here because Flow is
                    // covariant in its element type.
                    PnplMessageFlow(
                        spendingJarState.source,
                        this,
                    )
                }
            } else {
                flowOf(getStringRes(R.string.create_account_success_message_au))
            }
        }

        else -> flowOf(getStringRes(R.string.create_account_success_message))
    }

    /** A permission to ask for, with the sheet that explains it when a rationale is due. */
    private val _navigation = eventFlow<Pair<String, InfoSheetContent>>()
    val navigation = _navigation

    /** The screen's start: logs the screen and the sign-up, loads the pay-later jar. */
    fun trackSignupComplete() = start()

    fun onViewStopped() = stop()

    override fun onStart() {
        super.onStart()
        logger.log(Event.AppEvent.SignUp.INSTANCE)
        // The fetch result goes to spendingJarState, which feeds the jar-based AU messages.
        spendingJarState.load(pnplRepository.fetchUserData(CachePolicy.READ_THROUGH))
    }

    /**
     * Starts from WELCOME and asks the repository for the step after it. It saves that step to the
     * session at once, then hands the server update to the background collector under a fixed key.
     */
    fun updateActivationStep() {
        val userActivationStep = ActivationStep.WELCOME.let {
            userRepository.nextStep(it).also { activationStep ->
                sessionManager.saveActivationStep(activationStep)
            }
        }
        backgroundFlowCollector.collect(
            "update_user_activation_step",
            userRepository.updateActivationStep(userActivationStep),
        )
    }

    /**
     * Adapts the jar state to message text: the collector below turns each jar the source emits
     * into one spend message and passes it on to the downstream collector.
     */
    class SpendingMessageFlow(
        private val defaultSpendingJar: StateFlowSource<Jar.PnplJar>,
        private val viewModel: CreateAccountSuccessViewModel,
    ) : Flow<CharSequence> {
        override suspend fun collect(collector: FlowCollector<CharSequence>) {
            defaultSpendingJar.collect(
                SpendingMessageCollector(
                    target = collector,
                    viewModel = viewModel,
                ),
            )
        }

        class SpendingMessageCollector(
            private val target: FlowCollector<CharSequence>,
            private val viewModel: CreateAccountSuccessViewModel,
        ) : FlowCollector<Jar.PnplJar> {
            /**
             * Builds the message again for every jar value. TextUtils.expandTemplate puts the bold
             * account label at ^1 and the credit limit, formatted with formatWithSymbol(false), at
             * ^2 of the template.
             */
            override suspend fun emit(value: Jar.PnplJar) {
                val messageTemplate: String =
                    viewModel.getStringRes(R.string.create_account_success_message_spend_au)

                // Account label rendered in the bold font, inserted into the message template
                val boldAccount: SpannableStringBuilder = viewModel.getCurrentContext().let { ctx ->
                    viewModel.getStringRes(R.string.create_account_success_message_spend_au_account)
                        .let {
                            // requireNotNull throws IllegalArgumentException if the font cannot be
                            // loaded, which fails the flow. SPAN_EXCLUSIVE_EXCLUSIVE keeps the
                            // span to exactly the label's characters.
                            SpannableStringBuilder()
                                .append(
                                    it,
                                    TypefaceSpan(
                                        requireNotNull(
                                            FontLoader.load(
                                                font = R.font.tt_hoves_600,
                                                ctx,
                                            ),
                                        ),
                                    ),
                                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE,
                                )
                        }
                }

                target.emit(
                    TextUtils.expandTemplate(
                        messageTemplate,
                        boldAccount,
                        value.creditLimit.formatWithSymbol(false),
                    ),
                )
            }
        }
    }

    class PnplMessageFlow(
        private val defaultSpendingJar: StateFlowSource<Jar.PnplJar>,
        private val viewModel: CreateAccountSuccessViewModel,
    ) : Flow<String> {
        override suspend fun collect(collector: FlowCollector<String>) {
            defaultSpendingJar.collect(
                PnplMessageCollector(
                    target = collector,
                    viewModel = viewModel,
                ),
            )
        }

        class PnplMessageCollector(
            private val target: FlowCollector<String>,
            private val viewModel: CreateAccountSuccessViewModel,
        ) : FlowCollector<Jar.PnplJar> {
            /**
             * Formats the PNPL template with the jar's credit limit and emits the result, one
             * message per jar value.
             */
            override suspend fun emit(value: Jar.PnplJar) {
                viewModel.getFormattedString(
                    R.string.create_account_success_message_pnpl_au,
                    value.creditLimit.formatWithSymbol(false),
                ).let { target.emit(it) }
            }
        }
    }
}
