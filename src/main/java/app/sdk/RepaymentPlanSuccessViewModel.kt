package app.sdk

import android.app.Application
import android.graphics.drawable.Drawable
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.map

/**
 * The success screen of plan creation (PnplCreateSuccessFragment): the created plan's name,
 * picture, number of repayments and total. The screen copies the flow's plan into [planFlow].
 */
class RepaymentPlanSuccessViewModel(
    application: Application,
    private val pnplRepository: PnplRepository,
    logger: Logger,
) : BaseViewModel(application, logger) {
    override val screenName: String? get() = "create_repayment_plan_success"

    @JvmField val planFlow = MutableStateFlow<PnplRepaymentPlan?>(null)

    private val plan = planFlow.filterNotNull()
    val titleFlow: Flow<String> = plan.map { it.name.orEmpty() }
    val backgroundColorFlow: Flow<Drawable> = plan.map { ImageHelper.gradientForImage(it.image) }
    val repaymentCountFlow: Flow<Int> = plan.map { it.items.size }
    val totalFlow: Flow<CharSequence> = plan.map { MoneyFormatAndFieldMath.formatWithSymbol(it.amount, true) }
}
