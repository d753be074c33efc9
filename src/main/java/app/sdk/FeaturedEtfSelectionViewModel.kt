package app.sdk

import android.app.Application
import android.content.ContextWrapper
import android.content.SharedPreferences
import android.graphics.drawable.Drawable
import app.sdk.EtfProvider.EtfProviderEntry
import app.sdk.EtfProvider.EtfProviderType
import coil.ImageLoader
import com.minolia.douughapp.R
import java.time.Clock
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.StateFlow

/**
 * Each nested flow is cold. Every collect subscribes to its source again and maps each upstream
 * value again.
 */
class FeaturedEtfSelectionViewModel(
    application: Application,
    val imageLoader: ImageLoader,
    private val featuredEtfRepository: ItemRepository,
    private val instrumentRepository: InstrumentRepository,
    private val remoteConfigManager: ItemSource,
    private val sharedPreferences: SharedPreferences,
    private val settingsRepository: SettingsRepository,
    private val featureFlagManager: FlagStore,
    private val clock: Clock,
    logger: Logger,
) : BaseViewModel(application, logger) {

    // Nested classes

    class PassThroughFlow(private val source: Flow<Resource<EtfHistory>>) : kotlinx.coroutines.flow.Flow<Int> {
        override suspend fun collect(collector: FlowCollector<Int>) {
            source.collect(VisibilityMapper(collector))
        }
    }

    class FirstDateTextFlow(
        private val source: StateFlow<EtfHistory?>,
        private val viewModel: FeaturedEtfSelectionViewModel
    ) : Flow<CharSequence?> {
        override suspend fun collect(collector: FlowCollector<CharSequence?>) {
            // The source is a StateFlow, which never completes, so this collect suspends until the
            // collecting coroutine is cancelled. The same applies to every wrapper built on a
            // StateFlow.
            source.collect(FirstDateTextCollector(collector, viewModel))
        }
    }

    class FirstDateTextCollector(
        private val collector: FlowCollector<CharSequence?>,
        private val viewModel: FeaturedEtfSelectionViewModel
    ) : FlowCollector<EtfHistory?> {
        override suspend fun emit(value: EtfHistory?) {
            // Emits null when the history is null, has no entries, or its first entry has no date.
            // A non-null result depends on currentContext being a ContextWrapper, otherwise the
            // cast throws ClassCastException.
            val firstDate = value?.entries?.firstOrNull()?.date?.let { date ->
                DateFormatter.formatDate(viewModel.currentContext as ContextWrapper, date.toLocalDate(), true)
            }
            collector.emit(firstDate)
        }
    }

    class LastDateTextFlow(
        private val source: StateFlow<EtfHistory?>,
        private val viewModel: FeaturedEtfSelectionViewModel
    ) : Flow<CharSequence?> {
        override suspend fun collect(collector: FlowCollector<CharSequence?>) {
            source.collect(LastDateTextCollector(collector, viewModel))
        }
    }

    class LastDateTextCollector(
        private val collector: FlowCollector<CharSequence?>,
        private val viewModel: FeaturedEtfSelectionViewModel
    ) : FlowCollector<EtfHistory?> {
        override suspend fun emit(value: EtfHistory?) {
            // Same rules as the first-date collector, but reads the last entry. A single-entry
            // history gives the same text for both.
            val lastDate = value?.entries?.lastOrNull()?.date?.let { date ->
                DateFormatter.formatDate(viewModel.currentContext as ContextWrapper, date.toLocalDate(), true)
            }
            collector.emit(lastDate)
        }
    }

    class ProviderSelectFlow(private val source: kotlinx.coroutines.flow.Flow<EtfProvider>) :
        kotlinx.coroutines.flow.Flow<EtfProviderType> {
        override suspend fun collect(collector: FlowCollector<EtfProviderType>) {
            source.collect(ProviderSelectCollector(collector))
        }
    }

    class ProviderSelectCollector(
        private val collector: FlowCollector<EtfProviderType>
    ) : FlowCollector<EtfProvider> {
        override suspend fun emit(value: EtfProvider) {
            // first() throws NoSuchElementException if no EtfProviderEntry has a key equal to
            // providerKey, which ends the collecting flow with that error.
            collector.emit(EtfProviderEntry.values().first { it.assetCode == value.assetCode }.providerType)
        }
    }

    class ProviderIconFlow(
        private val source: StateFlow<EtfProviderType>,
        private val viewModel: FeaturedEtfSelectionViewModel
    ) : Flow<Drawable?> {
        override suspend fun collect(collector: FlowCollector<Drawable?>) {
            source.collect(ProviderIconCollector(collector, viewModel))
        }
    }

    class ProviderIconCollector(
        private val collector: FlowCollector<Drawable?>,
        private val viewModel: FeaturedEtfSelectionViewModel
    ) : FlowCollector<EtfProviderType> {
        override suspend fun emit(value: EtfProviderType) {
            // The when has no else branch, so a new EtfProviderType fails to compile until it is
            // mapped here and in the other provider collectors.
            val drawableResId = when (value) {
                EtfProviderType.DriveWealth -> R.drawable.ic_stock_cetf
                EtfProviderType.Blackrock -> R.drawable.ic_stock_blk
            }

            val drawable = viewModel.getDrawable(drawableResId)
            collector.emit(drawable)
        }
    }

    class ProviderNameFlow(
        private val source: StateFlow<EtfProviderType>,
        private val viewModel: FeaturedEtfSelectionViewModel
    ) : Flow<String> {
        override suspend fun collect(collector: FlowCollector<String>) {
            source.collect(ProviderNameCollector(collector, viewModel))
        }
    }

    class ProviderNameCollector(
        private val collector: FlowCollector<String>,
        private val viewModel: FeaturedEtfSelectionViewModel
    ) : FlowCollector<EtfProviderType> {
        override suspend fun emit(value: EtfProviderType) {
            val provider = when (value) {
                EtfProviderType.DriveWealth -> viewModel.getStringRes(R.string.featuredetfs_drivewealth)
                EtfProviderType.Blackrock -> viewModel.getStringRes(R.string.featuredetfs_blackrock)
            }
            // The provider's display name fills the placeholder in the "managed" format string.
            // The learn-more collector does the same with its own format string.
            viewModel.getFormattedString(R.string.featuredetfs_selection_managed, provider)
                .run { collector.emit(this) }
        }
    }

    class ProviderDescriptionFlow(private val source: StateFlow<EtfProviderType>) :
        Flow<Int> {
        override suspend fun collect(collector: FlowCollector<Int>) {
            source.collect(ProviderDescriptionCollector(collector))
        }
    }

    class ProviderDescriptionCollector(
        private val collector: FlowCollector<Int>
    ) : FlowCollector<EtfProviderType> {
        override suspend fun emit(value: EtfProviderType) {
            val descriptionResId = when (value) {
                EtfProviderType.DriveWealth -> R.string.featuredetfs_selection_managed_drivewealth_description_short
                EtfProviderType.Blackrock -> R.string.featuredetfs_selection_managed_blackrock_description_short
            }
            collector.emit(descriptionResId)
        }
    }

    class LearnMoreTextFlow(
        private val source: StateFlow<EtfProviderType>,
        private val viewModel: FeaturedEtfSelectionViewModel
    ) : Flow<String> {
        override suspend fun collect(collector: FlowCollector<String>) {
            source.collect(LearnMoreTextCollector(collector, viewModel))
        }
    }

    class LearnMoreTextCollector(
        private val collector: FlowCollector<String>,
        private val viewModel: FeaturedEtfSelectionViewModel
    ) : FlowCollector<EtfProviderType> {
        override suspend fun emit(value: EtfProviderType) {
            val provider = when (value) {
                EtfProviderType.DriveWealth -> viewModel.getStringRes(R.string.featuredetfs_drivewealth)
                EtfProviderType.Blackrock -> viewModel.getStringRes(R.string.featuredetfs_blackrock)
            }
            viewModel.getFormattedString(R.string.featuredetfs_selection_learn_more, provider)
                .run { collector.emit(this) }
        }
    }

    class BreakdownItemsFlow(
        private val source: kotlinx.coroutines.flow.Flow<EtfProvider>,
        private val viewModel: FeaturedEtfSelectionViewModel
    ) : Flow<List<InstrumentDetailItem>> {
        override suspend fun collect(collector: FlowCollector<List<InstrumentDetailItem>>) {
            source.collect(BreakdownItemsCollector(collector, viewModel))
        }
    }

    class BreakdownItemsCollector(
        private val collector: FlowCollector<List<InstrumentDetailItem>>,
        private val viewModel: FeaturedEtfSelectionViewModel
    ) : FlowCollector<EtfProvider> {
        override suspend fun emit(value: EtfProvider) {
            // Colors are assigned by position in the breakdown list. If the palette had 5 entries,
            // the item at index 6 would get color 1.
            val items = value.breakdown.mapIndexed { index, breakdown ->
                val label = breakdown.label
                // Inside this lambda `value` is the display text for one breakdown row. It shadows
                // the emit parameter.
                val value = breakdown.run {
                    // Weights below 0.01 show a fixed resource string instead of a formatted
                    // number, so 0.004 and 0.0099 look the same.
                    if (weight < 0.01) viewModel.getStringRes(R.string.featuredetfs_selection_breakdown_small)
                    else NumberFormatter.format(weight, 0, 4)
                }
                // Colors repeat when there are more items than palette entries
                val color = viewModel.getColor(DEFAULT_COLORS[index % DEFAULT_COLORS.size])

                InstrumentDetailItem(label, value, color, null, 8)
            }

            // Emits one full list per provider value. An empty breakdown emits an empty list
            // rather than nothing.
            collector.emit(items)
        }
    }

    // Static

    companion object {

        private val DEFAULT_COLORS = listOf(R.color.everest, R.color.candy, R.color.night)
    }
}
