/*
 * Builds the tax residency country choices with the current pick marked and tracks whether a pick
 * exists. On save it emits the chosen code to events.
 */
package app.sdk

import android.app.Application
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.map

class KycTaxCountryViewModel(application: Application, logger: Logger) : BaseViewModel(application, logger) {

    val selectedCountry = MutableStateFlow<String?>(null)

    /**
     * Every change to selectedCountry rebuilds the whole list: when it holds a code, only the item
     * with exactly that code is marked, and while it is null none is.
     */
    val countryItems: Flow<List<ChoiceItem>> = combine(
        flowOf(taxResidencyCountries),
        selectedCountry
    ) { countries, selected ->
        countries.map { (code, name) ->
            ChoiceItem(code, name, code == selected)
        }
    }

    val hasSelection: Flow<Boolean> = selectedCountry.map { it != null }

    private val eventsFlow = eventFlow<List<ChoiceItem>>()
    val eventsFlowAlias = eventsFlow

    private val saved = eventFlow<String>()

    /** The chosen country's code, handed to the flow on save. */
    val events: Flow<String> = saved

    fun save() {
        // With no country picked, save does nothing.
        selectedCountry.value?.let { saved.tryEmit(it) }
    }

    override val screenName: String
        get() = "kyc_au_tax_country"
}
