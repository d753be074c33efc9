/*
 * Runs an address search. Text typed into searchInput is debounced, paired with a country hint and
 * sent as a Places autocomplete request, and the resulting Resource flow is loaded into
 * suggestionsState. Picking a suggestion fetches that place's address components and builds a
 * DocumentInfo in uiStateFlow. The loading flags of both holders drive the loading indicator,
 * suggestion list and instruction text. One cancellationTokenSource is shared by
 * PredictionsEmitter and onCleared, so each new query cancels the request before it.
 */
package app.sdk

import android.app.Application
import androidx.lifecycle.viewModelScope
import com.minolia.douughapp.R
import com.google.android.gms.tasks.CancellationTokenSource
import com.google.android.libraries.places.api.model.AddressComponent
import com.google.android.libraries.places.api.model.AutocompleteSessionToken
import com.google.android.libraries.places.api.model.Place
import com.google.android.libraries.places.api.model.PlaceTypes
import com.google.android.libraries.places.api.net.FetchPlaceRequest
import com.google.android.libraries.places.api.net.FindAutocompletePredictionsRequest
import com.google.android.libraries.places.api.net.FindAutocompletePredictionsResponse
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
import kotlinx.coroutines.tasks.await
import java.util.Locale

class KycAddressViewModel(
    application: Application,
    val placesClient: PlacesClient,
    private val sessionManager: SessionManager,
    logger: Logger2,
) : BaseViewModel(application, logger) {
    /**
     * unstructuredSuggestion becomes the street in selectSuggestion when the fetched place has
     * neither a street number nor a route.
     */
    data class PlaceSuggestion(val placeId: String, val displayText: CharSequence, val unstructuredSuggestion: String)

    /**
     * Its loading flag feeds loadingIndicatorVisible alongside the suggestion search's flag.
     */
    private val uiStateFlow =
        StateHolder<DocumentInfo>(viewModelScope)

    /**
     * PredictionsEmitter hands each query's Resource flow to this holder through load.
     */
    internal val suggestionsState =
        StateHolder<List<PlaceSuggestion>>(viewModelScope)

    /**
     * Capped at five entries, so seven predictions show as the first five.
     */
    val suggestions: Flow<List<PlaceSuggestion>> =
        TopSuggestionsFlow(suggestionsState.source)

    /**
     * True while either an autocomplete search or a place fetch in selectSuggestion is loading.
     */
    val loadingIndicatorVisible: Flow<Boolean> =
        suggestionsState
            .loading
            .combine(uiStateFlow.loading) { suggestionsLoading, detailsLoading ->
                suggestionsLoading || detailsLoading
            }

    /**
     * Hidden during any loading, even when an earlier list is still held, and hidden when the list
     * is empty.
     */
    val suggestionsVisible: Flow<Boolean> =
        loadingIndicatorVisible
            .combine(suggestions) { loading, list -> loading.not() && list.isNotEmpty() }
    /**
     * True only when idle with an empty list, e.g. before typing or after the field is cleared.
     */
    val instructionTextVisible: Flow<Boolean> =
        suggestionsVisible
            .combine(loadingIndicatorVisible) { hasSuggestions, isLoading ->
                hasSuggestions.not() && isLoading.not()
            }
    /**
     * Picks one of two strings by list emptiness; the five-item cap never changes emptiness.
     */
    val enterAddressLink: Flow<String> = EnterAddressLinkFlow(suggestions, this)
    /** The address of the suggestion the user picked. */
    val uiState: Flow<DocumentInfo> = uiStateFlow.source

    /**
     * One token is used for every autocomplete request and for the fetchPlace call during this
     * view model's lifetime.
     */
    private val sessionToken = AutocompleteSessionToken.newInstance()

    /**
     * Holds the token of the latest non-empty query; it is replaced per query and cancelled by the
     * next query and by onCleared.
     */
    private var cancellationTokenSource: CancellationTokenSource? = null

    private data class TextInputAndCountryHint(val text: String, val countryHint: String)

    /**
     * Starts empty, so the first debounced value yields an empty success without calling Places.
     */
    val searchInput = MutableStateFlow("")

    /**
     * Collector that turns each text and hint pair into a new load of suggestionsState.
     */
    private class PredictionsEmitter(
        private val viewModel: KycAddressViewModel,
    ) : FlowCollector<TextInputAndCountryHint> {
        override suspend fun emit(value: TextInputAndCountryHint) {
            val suggestionsState: StateHolder<List<PlaceSuggestion>> = viewModel.suggestionsState
            // Cancel any in-flight request before starting a new one
            viewModel.cancellationTokenSource?.cancel()

            val suggestionsFlow: Flow<Resource<List<PlaceSuggestion>>> =
                if (value.text.isEmpty()) {
                    flowOf(Resource.Success(emptyList()))
                } else {
                    // A fresh source per query, assigned before it is read, which is why the
                    // checkNotNull calls below always pass.
                    viewModel.cancellationTokenSource = CancellationTokenSource()
                    val request: FindAutocompletePredictionsRequest =
                        FindAutocompletePredictionsRequest.builder()
                            .setQuery(value.text)
                            .setTypesFilter(listOf(PlaceTypes.ADDRESS))
                            .setSessionToken(viewModel.sessionToken)
                            .setCancellationToken(checkNotNull(viewModel.cancellationTokenSource).getToken())
                            .setCountries(value.countryHint)
                            .build()

                    // Emits Loading, then the mapped response or a Failure, and cancels this token
                    // if collection stops midway.
                    val predictions =
                        CancellableFlow(
                            checkNotNull(viewModel.cancellationTokenSource),
                        ) { viewModel.placesClient.findAutocompletePredictions(request).await() }
                    @Suppress("UNCHECKED_CAST")
                    PlaceSuggestionsFlow(FlowBuilder.mapData(predictions, PlacePredictionMapper(viewModel) as (FindAutocompletePredictionsResponse) -> List<PlaceSuggestion>))
                }

            suggestionsState.load(suggestionsFlow)
        }
    }

    init {
        // The hint is "AU" when the session country is "AU" or unknown (the app's default, as
        // the address is saved with), and "US" for every other country.
        val countryLazy = lazy {
            if ((sessionManager.countryCode ?: "AU") == "AU") {
                // Locale stores the country uppercase, so this yields "AU", matching
                // Locale.US.country giving "US".
                Locale("en", "au").country
            } else {
                Locale.US.country
            }
        }
        // Read once at construction; the flow only ever holds this value, so combine re-emits only
        // when the text changes.
        val countryHint: StateFlow<String> = MutableStateFlow(countryLazy.value)
        // Debounce the typed text by 250 ms before searching
        val debouncedInput: Flow<String> = searchInput.debounce(250L).distinctUntilChanged()
        // Every distinct debounced text is paired with the hint, e.g. "12 smi" becomes ("12 smi",
        // "AU").
        val searchRequests: Flow<TextInputAndCountryHint> =
            debouncedInput.combine(countryHint) { text, hint -> TextInputAndCountryHint(text, hint) }

        // Collection stops when viewModelScope is cancelled as the view model is cleared.
        viewModelScope.launch { searchRequests.collect(PredictionsEmitter(this@KycAddressViewModel)) }
    }

    override val screenName: String get() = "kyc_address_search"

    /** Looks up the picked place and turns its address components into the user's address. */
    fun selectSuggestion(suggestion: PlaceSuggestion) {
        // Only ADDRESS_COMPONENTS is requested, under the same session token as the preceding
        // autocomplete requests.
        val request = FetchPlaceRequest.builder(suggestion.placeId, listOf(Place.Field.ADDRESS_COMPONENTS))
            .setSessionToken(sessionToken)
            .build()
        // The country comes from the session, not from the place, with the same "AU" fallback as
        // the hint.
        val country = sessionManager.countryCode ?: "AU"
        // The fetch gets its own token source, which is not stored, so onCleared does not cancel
        // it; CancellableFlow cancels it if collection is cancelled.
        uiStateFlow.load(
            FlowBuilder.mapData(CancellableFlow(CancellationTokenSource()) { placesClient.fetchPlace(request).await() }) { response ->
                val components = response.place.addressComponents?.asList().orEmpty()
                // Returns the first component listing the type, as its full name or, when short is
                // set, its short name; null if none matches.
                fun part(type: String, short: Boolean = false) =
                    components.firstOrNull { hasAddressType(it, type) }?.let { if (short) it.shortName else it.name }
                // "12" and "Smith St" give "12 Smith St", a route alone gives "Smith St", and
                // neither gives "", which falls back to the suggestion text.
                val street = listOfNotNull(part(PlaceTypes.STREET_NUMBER), part(PlaceTypes.ROUTE)).joinToString(" ")
                // The locality is used when present, else the sublocality, else ""; the state uses
                // its short name, while the subpremise may stay null.
                DocumentInfo(
                    street.ifEmpty { suggestion.unstructuredSuggestion },
                    part(PlaceTypes.SUBPREMISE),
                    part(PlaceTypes.LOCALITY) ?: part(PlaceTypes.SUBLOCALITY).orEmpty(),
                    part(PlaceTypes.ADMINISTRATIVE_AREA_LEVEL_1, short = true).orEmpty(),
                    part(PlaceTypes.POSTAL_CODE).orEmpty(),
                    country,
                )
            },
        )
    }

    override fun onCleared() {
        // Cancels only the latest autocomplete request, before the base class clears the rest.
        cancellationTokenSource?.cancel()
        super.onCleared()
    }

    /**
     * Wraps the suggestion source so that every emitted list is cut to its first five items.
     */
    private class TopSuggestionsFlow(
        private val source: Flow<List<PlaceSuggestion>>,
    ) : Flow<List<PlaceSuggestion>> {
        override suspend fun collect(collector: FlowCollector<List<PlaceSuggestion>>) {
            source.collect(TopSuggestionsCollector(collector))
        }

        private class TopSuggestionsCollector(
            private val collector: FlowCollector<List<PlaceSuggestion>>,
        ) : FlowCollector<List<PlaceSuggestion>> {
            /**
             * take(5) returns the whole list when it has five or fewer items, and an empty list
             * stays empty.
             */
            override suspend fun emit(value: List<PlaceSuggestion>) {
                val list: List<PlaceSuggestion> =
                    value.take(5)
                collector.emit(list)
            }
        }
    }

    /**
     * Maps each suggestion list to link text, reading string resources through the view model at
     * emission time.
     */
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
         * The type is one of PlaceTypes' strings, e.g. "street_number", as the components list them.
         */
        fun hasAddressType(
            component: AddressComponent,
            type: String,
        ): Boolean =
            component.getTypes().contains(type)
    }
}

/**
 * A Places request as a resource: loading, then its answer or its failure. The request's token is
 * cancelled when the collector stops waiting.
 */
class CancellableFlow<T>(
    private val tokenSource: CancellationTokenSource,
    private val fetch: suspend () -> T,
) : Flow<Resource<T>> {
    /**
     * Emits exactly two values: Loading, then Success or Failure.
     */
    override suspend fun collect(collector: FlowCollector<Resource<T>>) {
        collector.emit(Resource.Loading())
        val result = try {
            Resource.Success(fetch())
        } catch (e: kotlinx.coroutines.CancellationException) {
            // await throws CancellationException both when the coroutine is cancelled and when the
            // task was cancelled by its token; either way the token is cancelled and the exception
            // rethrown, never wrapped as Failure.
            tokenSource.cancel()
            throw e
        } catch (e: Exception) {
            // Any other error, such as a failed Places call, is emitted as Failure instead of
            // ending the flow.
            Resource.Failure(e)
        }
        collector.emit(result)
    }
}
