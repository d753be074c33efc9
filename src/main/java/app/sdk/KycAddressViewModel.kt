package app.sdk

import android.app.Application
import androidx.lifecycle.viewModelScope
import com.minolia.douughapp.R
import com.google.android.gms.tasks.CancellationTokenSource
import com.google.android.libraries.places.api.model.AddressComponent
import com.google.android.libraries.places.api.model.AutocompleteSessionToken
import com.google.android.libraries.places.api.model.Place
import com.google.android.libraries.places.api.model.TypeFilter
import com.google.android.libraries.places.api.net.FindAutocompletePredictionsRequest
import com.google.android.libraries.places.api.net.PlacesClient
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.debounce
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.launch
import java.util.Locale

internal class KycAddressViewModel(
    application: Application,
    private val placesClient: PlacesClient,
    private val sessionManager: SessionManager,
    logger: Logger2,
) : BaseViewModel(application, logger) {
    data class PlaceSuggestion(val placeId: String, val displayText: CharSequence, val unstructuredSuggestion: String)

    private val uiStateFlow =
        StateHolder<KycAddressUiState>(viewModelScope)

    internal val suggestionsState =
        StateHolder<List<PlaceSuggestion>>(viewModelScope)

    private val suggestions: Flow<List<PlaceSuggestion>> =
        TopSuggestionsFlow(suggestionsState.flow)

    /**
     * The spinner shows while either the suggestions or the place details are loading.
     */
    private val loadingIndicatorVisible: Flow<Boolean> =
        suggestionsState
            .isLoading
            .combine(uiStateFlow.loading) { suggestionsLoading, detailsLoading ->
                suggestionsLoading || detailsLoading
            }

    /**
     * Suggestions show only when nothing is loading and at least one exists.
     */
    private val suggestionsVisible: Flow<Boolean> =
        loadingIndicatorVisible
            .combine(suggestions) { loading, list -> loading.not() && list.isNotEmpty() }
    /**
     * The instruction text fills the gap when neither suggestions nor the spinner is shown.
     */
    private val instructionTextVisible: Flow<Boolean> =
        suggestionsVisible
            .combine(loadingIndicatorVisible) { hasSuggestions, isLoading ->
                hasSuggestions.not() && isLoading.not()
            }
    private val enterAddressLink: Flow<String> = EnterAddressLinkFlow(suggestions, this)
    private val uiState = uiStateFlow.flow.toUiState(viewModelScope)

    /**
     * One session token is kept for the view model's lifetime, and every autocomplete query shares
     * it.
     */
    private val sessionToken = AutocompleteSessionToken.newInstance()

    private var cancellationTokenSource: CancellationTokenSource? = null

    private data class TextInputAndCountryHint(val text: String, val countryHint: String)

    private val searchInput = MutableStateFlow("")

    private class PredictionsEmitter(
        private val viewModel: KycAddressViewModel,
    ) : FlowCollector<TextInputAndCountryHint> {
        override suspend fun emit(value: TextInputAndCountryHint) {
            val suggestionsState: StateHolder<List<PlaceSuggestion>> = viewModel.suggestionsState
            // Cancel any in-flight request before starting a new one
            viewModel.cancellationTokenSource?.cancel()

            // Empty text gives an empty list without any request. The previous request has already
            // been cancelled above, and no new token source is created.
            val suggestionsFlow: Flow<List<PlaceSuggestion>> =
                if (value.text.isEmpty()) {
                    flowOf(emptyList())
                } else {
                    // A fresh source for each query is stored on the view model, so the next
                    // emission and onCleared can cancel it.
                    viewModel.cancellationTokenSource = CancellationTokenSource()
                    val request: FindAutocompletePredictionsRequest =
                        FindAutocompletePredictionsRequest.builder()
                            .setQuery(value.text)
                            .setTypeFilter(TypeFilter.ADDRESS)
                            .setSessionToken(viewModel.sessionToken)
                            .setCancellationToken(checkNotNull(viewModel.cancellationTokenSource).getToken())
                            .setCountries(value.countryHint)
                            .build()

                    val predictions =
                        CancellableFlow(
                            checkNotNull(viewModel.cancellationTokenSource),
                            PlacePredictionFetch(viewModel, request),
                        )
                    PlaceSuggestionsFlow(MappedFlow(predictions, PlacePredictionMapper(viewModel)))
                }

            // Replaces the suggestions state with this query's flow.
            suggestionsState.update(suggestionsFlow)
        }
    }

    init {
        // The hint is "AU" when the session country is "AU", and "US" for every other country.
        val countryLazy = lazy {
            if (sessionManager.countryCode == "AU") {
                Locale("en", "au").country
            } else {
                Locale.US.country
            }
        }
        val countryHint: StateFlow<String> = countryLazy.value as StateFlow<String>
        // Debounce the typed text by 250 ms before searching
        val debouncedInput: Flow<String> = searchInput.debounce(250L).distinctUntilChanged()
        // combine re-emits when either the text or the hint changes, so a hint change alone reruns
        // the search with the last text.
        val searchRequests: Flow<TextInputAndCountryHint> =
            debouncedInput.combine(countryHint) { text, hint -> TextInputAndCountryHint(text, hint) }

        // Collection is tied to viewModelScope and ends when the view model is cleared.
        viewModelScope.launch { searchRequests.collect(PredictionsEmitter(this@KycAddressViewModel)) }
    }

    override val screenName: String get() = "kyc_address_search"

    override fun onCleared() {
        // Stops any in-flight prediction request before the scope is torn down.
        cancellationTokenSource?.cancel()
        super.onCleared()
    }

    private class TopSuggestionsFlow(
        private val source: Flow<List<PlaceSuggestion>>,
    ) : Flow<List<PlaceSuggestion>> {
        override suspend fun collect(collector: FlowCollector<List<PlaceSuggestion>>) {
            source.collect(TopSuggestionsCollector(collector))
        }

        private class TopSuggestionsCollector(
            private val collector: FlowCollector<List<PlaceSuggestion>>,
        ) : FlowCollector<List<PlaceSuggestion>> {
            override suspend fun emit(value: List<PlaceSuggestion>) {
                val list: List<PlaceSuggestion> =
                    value.take(5)
                collector.emit(list)
            }
        }
    }

    private class EnterAddressLinkFlow(
        private val source: Flow<List<PlaceSuggestion>>,
        private val viewModel: KycAddressViewModel,
    ) : Flow<String> {
        override suspend fun collect(collector: FlowCollector<String>) {
            source.collect(EnterAddressLinkCollector(collector, viewModel))
        }

        private class EnterAddressLinkCollector(
            private val collector: FlowCollector<String>,
            private val viewModel: KycAddressViewModel,
        ) : FlowCollector<List<PlaceSuggestion>> {
            override suspend fun emit(value: List<PlaceSuggestion>) {
                // The link wording depends only on whether at least one suggestion exists.
                val hasSuggestions: Boolean = value.isNotEmpty()
                val linkText: String =
                    if (hasSuggestions) {
                        viewModel.getStringRes(R.string.kyc_address_enter_address_link_with_suggestions)
                    } else {
                        viewModel.getStringRes(R.string.kyc_address_enter_address_link_without_suggestions)
                    }
                collector.emit(linkText)
            }
        }
    }

    companion object {
        /**
         * The enum name is lowercased with Locale.US to match component type strings, e.g.
         * STREET_NUMBER becomes "street_number", whatever the device locale.
         */
        fun hasAddressType(
            component: AddressComponent,
            type: Place.Type,
        ): Boolean =
            component.getTypes().contains(type.name.lowercase(Locale.US))
    }
}
