/*
 * Keeps one free-text political disclosure answer and derives from it whether Next is enabled and
 * how full the progress bar is. populateData and updatePoliticalTitleInput set the text.
 * saveDisclose turns it into a DisclosureChange.Added. For a new profile it emits that change on
 * disclosureUpdates at once; when editing, it runs the repository update through
 * PoliticalViewCollectJob.
 */
package app.sdk

import kotlinx.coroutines.flow.flowOf

import android.app.Application
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.map
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch

class CreatePortfolioProfileRegulatoryPoliticalViewModel(
    application: Application,
    private val isEditing: Boolean,
    private val userRepository: UserRepository,
    logger: Logger,
) : BaseViewModel(application, logger) {
    override val screenName: String
        get() = "portfolio_jar_regulatory_politics"
    /**
     * Starts with all three answers null; saveDisclose copies it and replaces only added, so
     * answers loaded by populateData survive.
     */
    private val profileState: MutableStateFlow<Disclosures> =
        MutableStateFlow(Disclosures(null, null, null))

    private val politicalInputState: MutableStateFlow<String?> = MutableStateFlow(null)
    /**
     * Same instance as politicalInputState, so every write shows in the title, the validity and
     * the progress.
     */
    private val politicalInput: MutableStateFlow<String?> = politicalInputState
    val politicalTitleText: Flow<String?> = politicalInput
    val nextButtonEnabled: Flow<Boolean> get() = inputValidity
    /**
     * Null and empty both count as invalid, but whitespace counts as valid because nothing is
     * trimmed.
     */
    private val inputValidity: Flow<Boolean> = politicalInput.map {
        it.isNullOrEmpty().not()
    }

    /** The saved answer, for the flow's shared profile. */
    val loadingState: EventChannel<DisclosureChange.Added> = FlowFieldUtils.createChannel()
    val disclosureUpdates: EventChannel<DisclosureChange.Added> = loadingState
    val progressBarPercentage: Flow<Float> get() = progress
    /**
     * An empty answer gives 0.6666667f, about two thirds, and any text gives 0.75f.
     */
    private val progress: Flow<Float> = inputValidity.map { inputValid ->
        if (inputValid) 0.75f else 0.6666667f
    }

    /**
     * Fixed at construction because isEditing never changes; flowOf emits that single value and
     * completes.
     */
    private val lazyFlag: Lazy<Boolean> = lazy { !isEditing }
    val progressBarVisible: Flow<Boolean> get() = flowOf(lazyFlag.value)

    /** Shows the answers the profile holds so far. */
    fun populateData(disclosures: Disclosures) {
        profileState.value = disclosures
        politicalInputState.value = disclosures.added?.description
    }

    fun updatePoliticalTitleInput(text: String?) {
        politicalInputState.value = text
    }

    /** Sends the disclosures with the political answer; once saved, hands the answer on. */
    fun saveDisclose() {
        val description = politicalInput.value
        // Mirrors nextButtonEnabled: without text, nothing is built or sent.
        if (description.isNullOrEmpty()) return
        val added = DisclosureChange.Added(description)
        val disclosures = profileState.value.copy(added = added)
        // A profile being created has nothing on the server yet: its answers go in with the terms.
        if (!isEditing) {
            loadingState.tryEmit(added)
            return
        }
        viewModelScope.launch {
            PoliticalViewCollectJob(userRepository.update(disclosures) as Flow<Resource<*>>, this@CreatePortfolioProfileRegulatoryPoliticalViewModel, added).run()
        }
    }
}
