package app.sdk

import android.app.Application
import android.content.ContextWrapper
import com.minolia.douughapp.R
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.map
import com.minolia.douughapp.logging.Event

class GoodmentsTermsAndConditionsViewModel(
    application: Application,
    @JvmField val sessionManager: SessionManager,
    private val userRepository: UserRepository2,
    featureFlagManager: FlagStore,
    logger: Logger
) : BaseViewModel(application, logger) {

    override val screenName get() = ANALYTICS_NAME

    /** The migration terms' acceptance: the user the server answers with. */
    val profileState =
        StateHolder<AgreementState>(viewModelScope)

    /**
     * Built on first access rather than at construction. currentContext must be a ContextWrapper
     * by then, or the cast throws ClassCastException.
     */
    private val migrationTerms =
        lazy {
            TermsHelper.buildTerms(
                currentContext as ContextWrapper,
                featureFlagManager,
                TermsVersion.AU_GOODMENTS_MIGRATION_202301
            )
        }

    /** The migration terms' text. */
    val migrationFlag: Flow<CharSequence> = flow { emit(migrationTerms.value) }

    val profileFlow = profileState.loading
    /**
     * Emits the inverse of each loading value, so true while loading becomes false.
     */
    val negatedProfileFlow = NegatedFlow(profileFlow)

    private val events = FlowFieldUtils.createChannel<Unit>()
    /** A failed save as the error dialog's message, with a default text when the error has none. */
    val showErrorFlow: Flow<ErrorMessage> =
        profileState.errors.filterNotNull().map { ErrorMessage(getStringRes(R.string.create_au_user_profile_error), it.message) }

    /** The user signed: the migration terms are accepted on the server. */
    @Suppress("UNCHECKED_CAST")
    fun submit() {
        logger.log(Event.EventFactory.clickEvent("complete"))
        profileState.load(userRepository.acceptTerms(TermsVersion.AU_GOODMENTS_MIGRATION_202301) as Flow<Resource<AgreementState>>)
    }

    /** Each accepted state of [terms] goes to the session (the app then goes on with the consenting user). */
    suspend fun loadProfile(terms: Flow<AgreementState>) = collectTerms(terms, this)

    companion object {
        private const val ANALYTICS_NAME = "kyc_terms"

        // Emits exactly one negated value for each source value, in the same order, with no
        // filtering.
        class NegatedFlow(private val source: Flow<Boolean>) : Flow<Boolean> {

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
