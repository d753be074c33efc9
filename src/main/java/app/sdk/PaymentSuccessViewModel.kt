/*
 * Backs the success screen for one transfer by turning the transfer held in a state holder into
 * two display texts. Each text is a Flow whose collect subscribes a private collector to the
 * shared state source. Every transfer the source emits is then mapped and passed to the caller's
 * collector. start and stop are exposed as the screen start and stop hooks.
 */
package app.sdk

import android.app.Application
import android.text.SpannableString
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.TextUtils
import android.text.style.AbsoluteSizeSpan
import androidx.lifecycle.viewModelScope
import com.minolia.douughapp.R
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import android.text.style.TypefaceSpan

class PaymentSuccessViewModel(
    application: Application,
    val repository: CardSessionApi,
    val transferId: String,
    logger: Logger
) : BaseViewModel(application, logger) {

    override val screenName: String get() = "douughpay_success"

    /**
     * Both text flows read this holder's source, so they see the same transfer values.
     */
    val state = StateHolder<MinoliaPayTransfer>(viewModelScope)

    fun onScreenStart() = start()

    fun onScreenStop() = stop()

    val successText = SuccessTextFlow(state.source, this)
    val subtitle = SubtitleFlow(state.source)

    class SuccessTextFlow(private val source: StateFlowSource<MinoliaPayTransfer>,
                          private val viewModel: PaymentSuccessViewModel) : Flow<CharSequence> {

        private class SuccessTextEmitter(
            private val collector: FlowCollector<CharSequence>,
            private val viewModel: PaymentSuccessViewModel
        ): FlowCollector<MinoliaPayTransfer> {
            /**
             * Styles the merchant name with the loaded font, sizes it, and substitutes it for the
             * ^1 placeholder in the localized message template. checkNotNull throws
             * IllegalStateException if the font loader returns null.
             */
            override suspend fun emit(value: MinoliaPayTransfer) {
                val merchant = value.merchant.name
                val nameText = SpannableStringBuilder().append(
                    merchant,
                    TypefaceSpan(checkNotNull(FontLoader.load(R.font.tt_hoves_600, viewModel.currentContext))),
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                ).let { SpannableString.valueOf(it) }
                val textSizePx = 28.dpToPx(viewModel.currentContext)
                // The size is 28 times scaledDensity, so it follows the user's font scale. The
                // span covers the whole name, from 0 to its length.
                val sizeSpan = AbsoluteSizeSpan((28 * viewModel.currentContext.resources.displayMetrics.scaledDensity).toInt())
                nameText.setSpan(sizeSpan, 0, nameText.length, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
                val successText = TextUtils.expandTemplate(
                    viewModel.getStringRes(R.string.douughpay_success_message),
                    nameText
                )
                collector.emit(successText)
            }
        }

        override suspend fun collect(collector: FlowCollector<CharSequence>) {
            source.collect(SuccessTextEmitter(collector, viewModel))
        }
    }

    class SubtitleFlow(private val source: StateFlowSource<MinoliaPayTransfer>) : Flow<CharSequence> {

        private class SubtitleEmitter(
            private val collector: FlowCollector<CharSequence>
        ) : FlowCollector<MinoliaPayTransfer> {

            /**
             * Emits one formatted amount for each transfer the source emits, and does no other
             * work.
             */
            override suspend fun emit(value: MinoliaPayTransfer) {
                val subtitleText = value.amount.formatWithSymbol(true)
                collector.emit(subtitleText)
            }
        }

        override suspend fun collect(collector: FlowCollector<CharSequence>) {
            source.collect(SubtitleEmitter(collector))
        }
    }

}
