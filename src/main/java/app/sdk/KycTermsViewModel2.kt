package app.sdk

import android.app.Application
import android.content.ContextWrapper
import com.minolia.douughapp.R
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class KycTermsViewModel2(
    application: Application,
    private val sessionManager: SessionManager,
    private val userRepository: UserRepository2,
    featureFlagManager: FlagStore,
    logger: Logger4
) : BaseViewModel(application, logger) {

    override val screenName get() = ANALYTICS_NAME

    private val profileState =
        StateHolder<AgreementState>(viewModelScope)

    /**
     * Built on first access rather than at construction. currentContext must be a ContextWrapper
     * by then, or the cast throws ClassCastException.
     */
    private val migrationFlag =
        lazy {
            TermsHelper.buildTerms(
                currentContext as ContextWrapper,
                featureFlagManager,
                TermsVersion.AU_GOODMENTS_MIGRATION_202301
            )
        }

    val profileFlow = profileState.loading
    /**
     * Emits the inverse of each loading value, so true while loading becomes false.
     */
    val negatedProfileFlow = NegatedFlow(profileFlow)

    private val events = FlowFieldUtils.createChannel()
    val profileErrorFlow =
        FlowFieldUtils.createErrorChannel(
            profileState.errors,
            this,
            logger,
            getStringRes(R.string.create_au_user_profile_error),
            8
        )

    companion object {
        private const val ANALYTICS_NAME = "kyc_terms"

        // Emits exactly one negated value for each source value, in the same order, with no
        // filtering.
        class NegatedFlow(private val source: StateValue<Boolean>) : Flow<Boolean> {

            override suspend fun collect(collector: FlowCollector<Boolean>) {
                source.collect(NegatedCollector(collector))
            }

            private class NegatedCollector(private val collector: FlowCollector<Boolean>) : FlowCollector<Boolean> {

                override suspend fun emit(value: Boolean) =
                    collector.emit(!value)
            }
        }
    }
}
