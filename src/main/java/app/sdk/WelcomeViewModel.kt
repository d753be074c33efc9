/*
 * Builds the welcome screen's carousel from two feature flags and the fund settings loaded into
 * spotState. The settings' resource flow is read by SpotOfferFlow for a fee and by ScoreFlow for a
 * percentage, each turning a Resource into a nullable value and filling in a default once the
 * resource is no longer loading. carouselItems combines those two values with jarFlags into the
 * list the screen shows, rebuilding it whenever any of the three emits. Two event flows are also
 * exposed for the screen to observe.
 */
package app.sdk

import android.app.Application
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.TextUtils
import com.minolia.douughapp.R
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.combine

class WelcomeViewModel(
    application: Application,
    val settings: SettingsRepository,
    featureFlagManager: FlagStore,
    logger: Logger
) : BaseViewModel(application, logger) {

    override val screenName get() = ANALYTICS_NAME

    /**
     * Fund settings loaded into this holder drive both the fee flow and the score flow below.
     */
    val spotState = StateHolder<FundSettings>(viewModelScope)

    /**
     * Both wrappers are cold: each collection of carouselItems collects spotState.resource once
     * through each of them.
     */
    private val spotOfferFlow = SpotOfferFlow(spotState.resource, featureFlagManager)
    private val scoreFlow = ScoreFlow(spotState.resource)

    /**
     * True only when both the spending jar and PNPL jar flags are on; the flags are read once,
     * when the view model is built.
     */
    val jarFlags = MutableValue(
        featureFlagManager.isFlagEnabled(FeatureFlag.IS_SPENDING_JAR_ENABLED) &&
            featureFlagManager.isFlagEnabled(FeatureFlag.IS_PNPL_JAR_ENABLED)
    )

    /**
     * combine waits for a first value from all three flows, then rebuilds the whole list on each
     * later emission; the lambda's first parameter is the combined jar flag value.
     */
    val carouselItems: Flow<List<CarouselItem>> =
        combine(jarFlags, scoreFlow, spotOfferFlow) { isSpendingJarEnabled, scoreFee, spotOffer ->
            if (isSpendingJarEnabled) {
                // With both jar flags on the list has six entries: intro, a score slide, a fee
                // slide, a divider and two fixed slides. A null score or fee leaves that slide's
                // title or subtitle empty through orEmpty.
                listOf(
                    CarouselItem.Intro,
                    CarouselItem.Slide(
                        image = R.drawable.splash_carousel_image_1,
                        title = scoreFee?.let { scoreFee ->
                            getFormattedString(
                                R.string.splash_carousel_title_1,
                                scoreFee.format(0, 6)
                            )
                        }.orEmpty(),
                        subtitle = getStringRes(R.string.splash_carousel_message_1)
                    ),
                    CarouselItem.Slide(
                        image = R.drawable.splash_carousel_image_2,
                        title = getStringRes(R.string.splash_carousel_title_2),
                        subtitle = spotOffer?.let {
                            // The flag is read again on each rebuild and is the same flag
                            // SpotOfferCollector checks, so the message variant matches the kind
                            // of fee emitted.
                            val spotFeeMsgKey = if (featureFlagManager.isFlagEnabled(FeatureFlag.IS_UPFRONT_SPOT_ENABLED)) {
                                R.string.splash_carousel_message_2_upfront
                            } else {
                                R.string.splash_carousel_message_2
                            }

                            getFormattedString(
                                spotFeeMsgKey,
                                spotOffer.formatWithSymbol(
                                    keepZeroFraction = true
                                )
                            )
                        }.orEmpty()
                    ),
                    CarouselItem.Divider(),
                    CarouselItem.Slide(
                        image = R.drawable.splash_carousel_image_4,
                        title = getStringRes(R.string.splash_carousel_title_4),
                        subtitle = getStringRes(R.string.splash_carousel_message_4)
                    ),
                    CarouselItem.Slide(
                        image = R.drawable.splash_carousel_image_5,
                        title = getStringRes(R.string.splash_carousel_title_5),
                        subtitle = TextUtils.expandTemplate(
                            getStringRes(R.string.splash_carousel_message_5),
                            SpannableStringBuilder().append(
                                getStringRes(R.string.splash_carousel_message_5_autopilot),
                                CustomTypefaceSpan(
                                    checkNotNull(FontLoader.load(R.font.tt_hoves_600, currentContext))
                                ),
                                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                            )
                        )
                    )
                )
            } else {
                // With either jar flag off, only the intro entry is shown and the score and fee
                // values are ignored.
                listOf(CarouselItem.Intro)
            }
        }

    private val _carouselPageState = eventFlow<Unit>()
    val upgradeEvents = _carouselPageState

    private val _scrollEventsState = eventFlow<Unit>()
    val portfolioSelectionEvents = _scrollEventsState

    companion object {

        private const val ANALYTICS_NAME = "welcome"

        // FeeInfoViewModel's fallback fees, which it keeps to itself.
        val defaultUpfrontFee = CurrencyAmount(Currencies.DEFAULT, 9.99)
        /**
         * Fallbacks used by SpotOfferCollector when settings are no longer loading but carry no
         * fee of the selected kind.
         */
        val defaultSpotFee = CurrencyAmount(Currencies.DEFAULT, 1.25)

        private class SpotOfferFlow(
            private val source: Flow<Resource<FundSettings>>,
            private val featureFlagManager: FlagStore,
        ) : Flow<CurrencyAmount?> {

            override suspend fun collect(collector: FlowCollector<CurrencyAmount?>) {
                source.collect(SpotOfferCollector(collector, featureFlagManager))
            }

            private class SpotOfferCollector(
                private val collector: FlowCollector<CurrencyAmount?>,
                private val featureFlagManager: FlagStore,
            ) : FlowCollector<Resource<FundSettings>> {

                /**
                 * Picks the upfront or repayment fee by the upfront-spot flag. While loading, the
                 * fee of any value already present passes through, or null; otherwise a missing
                 * fee falls back to its default. Example: flag on and a finished resource with no
                 * fees emits defaultUpfrontFee (9.99 in the default currency); the same resource
                 * while loading emits null.
                 */
                override suspend fun emit(value: Resource<FundSettings>) {
                    collector.emit(
                        if (featureFlagManager.isFlagEnabled(FeatureFlag.IS_UPFRONT_SPOT_ENABLED)) {
                            if (value is Resource.Loading) {
                                value.value?.fees?.spotUpfrontFee
                            } else {
                                value.value?.fees?.spotUpfrontFee ?: defaultUpfrontFee
                            }
                        } else {
                            if (value is Resource.Loading) {
                                value.value?.fees?.spotRepaymentFee
                            } else {
                                value.value?.fees?.spotRepaymentFee ?: defaultSpotFee
                            }
                        }
                    )
                }
            }
        }

        private class ScoreFlow(
            private val source: Flow<Resource<FundSettings>>,
        ) : Flow<Float?> {

            override suspend fun collect(collector: FlowCollector<Float?>) {
                source.collect(ScoreCollector(collector))
            }

            private class ScoreCollector(
                private val collector: FlowCollector<Float?>,
            ) : FlowCollector<Resource<FundSettings>> {

                /**
                 * While loading, the percent of any value already present is emitted, or null,
                 * which leaves the first slide's title empty; after loading, a missing percent
                 * becomes 0.07f.
                 */
                override suspend fun emit(value: Resource<FundSettings>) {
                    collector.emit(
                        if (value is Resource.Loading) {
                            value.value?.progressDetails?.stockbackPercent
                        } else {
                            value.value?.progressDetails?.stockbackPercent ?: 0.07f
                        }
                    )
                }
            }
        }
    }
}
