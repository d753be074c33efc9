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
    private val settingsRepository: SettingsRepository,
    featureFlagManager: FlagStore,
    logger: Logger4
) : BaseViewModel(application, logger) {

    override val screenName get() = ANALYTICS_NAME

    private val spotState = StateHolder<FundSettings>(viewModelScope)

    private val spotOfferFlow = SpotOfferFlow(spotState.flow, featureFlagManager)
    private val scoreFlow = ScoreFlow(spotState.flow)

    /**
     * Read once when the view model is built, so later flag changes do not alter the carousel.
     * Both flags must be on for the full set of slides.
     */
    private val jarFlags = MutableValue(
        featureFlagManager.isFlagEnabled(FeatureFlag.IS_SPENDING_JAR_ENABLED) &&
            featureFlagManager.isFlagEnabled(FeatureFlag.IS_PNPL_JAR_ENABLED)
    )

    /**
     * combine waits until each of the three sources has emitted once, then rebuilds the whole list
     * whenever any of them emits.
     */
    val carouselItems: Flow<List<CarouselItem>> =
        combine(jarFlags, scoreFlow, spotOfferFlow) { isSpendingJarEnabled, scoreFee, spotOffer ->
            if (isSpendingJarEnabled) {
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
                            // This must pick the same upfront-or-spot choice as SpotOfferFlow, so
                            // the message matches the fee it is given.
                            val spotFeeMsgKey = if (featureFlagManager.isFlagEnabled(FeatureFlag.IS_UPFRONT_SPOT_ENABLED)) {
                                R.string.splash_carousel_message_2_upfront
                            } else {
                                R.string.splash_carousel_message_2
                            }

                            getFormattedString(
                                spotFeeMsgKey,
                                spotOffer.formatWithSymbol(
                                    trimFraction = false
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
                // With either flag off only the intro shows, and the fee values are ignored.
                listOf(CarouselItem.Intro)
            }
        }

    private val _carouselPageState = FlowFieldUtils.createChannel()
    val carouselPageState = _carouselPageState

    private val _scrollEventsState = FlowFieldUtils.createChannel()
    val scrollEventsState = _scrollEventsState

    companion object {

        private const val ANALYTICS_NAME = "welcome"

        /**
         * Turns each settings emission into exactly one fee value, without filtering or
         * de-duplication.
         */
        private class SpotOfferFlow(
            private val source: ResultSource<Resource<FundSettings>>,
            private val featureFlagManager: FlagStore,
        ) : Flow<CurrencyAmount?> {

            override suspend fun collect(collector: FlowCollector<CurrencyAmount?>) {
                source.collect(SpotOfferCollector(collector, featureFlagManager))
            }

            private class SpotOfferCollector(
                private val collector: FlowCollector<CurrencyAmount?>,
                private val featureFlagManager: FlagStore,
            ) : FlowCollector<Resource<FundSettings>> {

                override suspend fun emit(value: Resource<FundSettings>) {
                    collector.emit(
                        if (featureFlagManager.isFlagEnabled(FeatureFlag.IS_UPFRONT_SPOT_ENABLED)) {
                            // While loading, only a cached value is passed on. Null here keeps the
                            // default fee from showing before real data arrives.
                            if (value is Resource.Loading) {
                                value.value?.progressDetails?.upfront
                            } else {
                                // In any other state, missing data falls back to the default fee,
                                // so the slide always gets text.
                                value.value?.progressDetails?.upfront ?: FeeInfoViewModel.defaultUpfrontFee
                            }
                        } else {
                            if (value is Resource.Loading) {
                                value.value?.progressDetails?.spot
                            } else {
                                value.value?.progressDetails?.spot ?: FeeInfoViewModel.defaultSpotFee
                            }
                        }
                    )
                }
            }
        }

        private class ScoreFlow(
            private val source: ResultSource<Resource<FundSettings>>,
        ) : Flow<Float?> {

            override suspend fun collect(collector: FlowCollector<Float?>) {
                source.collect(ScoreCollector(collector))
            }

            private class ScoreCollector(
                private val collector: FlowCollector<Float?>,
            ) : FlowCollector<Resource<FundSettings>> {

                override suspend fun emit(value: Resource<FundSettings>) {
                    collector.emit(
                        if (value is Resource.Loading) {
                            value.value?.spendDetails?.fee
                        } else {
                            // Outside loading, a missing fee falls back to 0.07f. During loading
                            // it stays null.
                            value.value?.spendDetails?.fee ?: 0.07f
                        }
                    )
                }
            }
        }
    }
}
