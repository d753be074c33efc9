package app.sdk

import android.app.Application
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.map

class CreatePortfolioProfileRegulatoryPoliticalViewModel(
    application: Application,
    private val isEditing: Boolean,
    private val userRepository: UserRepository,
    logger: Logger,
) : BaseViewModel(application, logger) {
    override val jarKey: String
        get() = "portfolio_jar_regulatory_politics"
    private val profileState: MutableStateFlow<Disclosures> =
        MutableStateFlow(Disclosures(null, null, null))

    private val politicalInputState: MutableStateFlow<String?> = MutableStateFlow(null)
    private val politicalInput: MutableStateFlow<String?> = politicalInputState
    /**
     * Both null and "" count as invalid. Whitespace-only input counts as valid.
     */
    private val inputValidity: Flow<Boolean> = politicalInput.map {
        it.isNullOrEmpty().not()
    }

    private val loadingState: ChannelViewModel = createChannel()
    private val loadingEvents: ChannelViewModel = loadingState
    /**
     * Progress moves from two thirds to three quarters once the political answer is non-empty.
     */
    private val progress: Flow<Float> = inputValidity.map { inputValid ->
        if (inputValid) 0.75f else 0.6666667f
    }

    /**
     * True only when not editing, evaluated once on first access.
     */
    private val lazyFlag: Lazy<Boolean> = lazy { !isEditing }
}
