package app.sdk

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CompoundButton
import android.widget.ImageView
import android.widget.TextView
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.recyclerview.widget.RecyclerView
import coil.ImageLoader
import com.minolia.douughapp.R
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.flatMapConcat
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.launch
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/** One way to pay on Minolia Pay's payment screen: a saved card, adding one, or paying later. */
data class PaymentMethodItem(
    @JvmField val id: String,
    @JvmField val title: CharSequence,
    @JvmField val subtitle: CharSequence,
    @JvmField val iconUrl: AccountDescriptor,
    @JvmField val selected: Boolean,
)

/** A payment method's row (view_douughpay_payment_method); the adapter binds it and handles its taps. */
class PaymentMethodViewHolder(
    itemView: View,
    @JvmField val imageLoader: ImageLoader,
    @JvmField val onPaymentMethodClicked: (String) -> Unit,
) : RecyclerView.ViewHolder(itemView) {
    @JvmField val iconView: ImageView = itemView.findViewById(R.id.icon)
    @JvmField val titleView: TextView = itemView.findViewById(R.id.title)
    @JvmField val subtitleView: TextView = itemView.findViewById(R.id.subtitle)
    @JvmField val selectedView: CompoundButton = itemView.findViewById(R.id.selected)

    companion object {
        @JvmField val VIEW_TYPE = R.layout.view_douughpay_payment_method
    }
}

/** The pay request's items under its total: each item's picture, name and amount. */
class PaymentBreakdownAdapter(private val imageLoader: ImageLoader) : RecyclerView.Adapter<PaymentViewHolder>() {
    private val items = mutableListOf<MinoliaPayTransfer.Item>()

    fun setItems(list: List<MinoliaPayTransfer.Item>) {
        items.clear()
        items += list
        notifyDataSetChanged()
    }

    override fun getItemCount() = items.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        PaymentViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.view_douughpay_breakdown_item, parent, false), imageLoader)

    override fun onBindViewHolder(holder: PaymentViewHolder, position: Int) {
        val item = items[position]
        holder.iconView.loadIcon(AccountDescriptor(iconUrl = item.imageUrl), imageLoader)
        holder.primaryText.text = item.name
        holder.secondaryText.text = item.id
        holder.amountText.text = item.amount?.formatWithSymbol(true)
    }
}

/** After the card page's card is registered, the cards again from the API, the new one chosen. */
class FundingSourceHandler(private val viewModel: MinoliaPayPaymentViewModel) : (Any?) -> Flow<Resource<List<RepaymentCard>>> {
    override fun invoke(result: Any?): Flow<Resource<List<RepaymentCard>>> = when (result) {
        is Resource.Failure<*> -> flowOf(Resource.Failure(result.error))
        is Resource.Success<*> -> {
            viewModel.orderId.value?.let(viewModel::onPaymentMethodClicked)
            viewModel.orderId.value = null
            viewModel.remoteRepository.listHistory(CachePolicy.NETWORK_ONLY)
        }
        else -> flowOf(Resource.Loading())
    }
}

/** Each result of this call hands on to the call [next] makes of it. */
@OptIn(kotlinx.coroutines.ExperimentalCoroutinesApi::class)
fun <T, R> Flow<T>.mapResult(next: (T) -> Flow<Resource<R>>): Flow<Resource<R>> = flatMapConcat(next)

/** Leaves the screen: back through the flow, or out of it from its first screen. */
fun androidx.fragment.app.Fragment.popBackStack() = handleBackPress()

/** [StateHolder.load] under the payment screen's name. */
fun <T> StateHolder<T>.attach(source: Flow<Resource<T>>) = load(source)

/** Collects [flow] while [owner] (a fragment's view) is started; a new value cancels the last one's [action]. */
fun <T> collectLatestIn(owner: LifecycleOwner, flow: Flow<T>, action: suspend (T) -> Unit): Job {
    val target = if (owner is androidx.fragment.app.Fragment && owner.view != null) owner.viewLifecycleOwner else owner
    return target.lifecycleScope.launch { target.repeatOnLifecycle(Lifecycle.State.STARTED) { flow.collectLatest(action) } }
}

/** Builds the payment screen's view model for the pay request id at index 0; the repositories come from the session scope. */
object MinoliaPayPaymentViewModelDefinition : (Scope, ParametersHolder) -> MinoliaPayPaymentViewModel {
    override fun invoke(scope: Scope, params: ParametersHolder): MinoliaPayPaymentViewModel {
        val session = SdkUtils.getScopeFromState(scope.get<SessionManager>())
        return MinoliaPayPaymentViewModel(scope.get(), session.get(), session.get<CardSessionApi>(), session.get(), params.elementAt(0, String::class), scope.get())
    }
}

/** Builds the repayment plan screen's view model for the pay request id at index 0. */
internal object MinoliaPayRepaymentViewModelDefinition : (Scope, ParametersHolder) -> MinoliaPayRepaymentViewModel {
    override fun invoke(scope: Scope, params: ParametersHolder): MinoliaPayRepaymentViewModel {
        val session = SdkUtils.getScopeFromState(scope.get<SessionManager>())
        return MinoliaPayRepaymentViewModel(scope.get(), session.get(), session.get<CardSessionApi>(), params.elementAt(0, String::class), session.get(), scope.get())
    }
}

/** The plan's repayments on the repayment plan screen: each one's date, what it pays and its fee. */
class RepaymentItemsAdapter : RecyclerView.Adapter<RepaymentItemViewHolder>() {
    @JvmField val items = mutableListOf<RepaymentListItem>()

    override fun getItemCount() = items.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        RepaymentItemViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.view_douughpay_repayment_item, parent, false))

    override fun onBindViewHolder(holder: RepaymentItemViewHolder, position: Int) {
        val item = items[position]
        holder.dateView.text = item.date
        holder.descriptionView.text = item.description
        holder.feeDescriptionView.text = item.feeDescription
        holder.feeDescriptionView.visibility = if (item.feeDescription == null) View.GONE else View.VISIBLE
    }

    /** The pay-later plan screen's schedule: each repayment's due date and what it pays. */
    fun setItems(rows: List<ScheduleRow>) {
        items.clear()
        rows.mapTo(items) { RepaymentListItem(it.id, it.dueDate, it.message, null) }
        notifyDataSetChanged()
    }
}

/** Shows the back-to-top button [toTop] once the page is scrolled down; the confirm [button] stays as it is. */
class ScrollChangeListener(private val toTop: View, private val button: View) : View.OnScrollChangeListener {
    override fun onScrollChange(v: View, scrollX: Int, scrollY: Int, oldScrollX: Int, oldScrollY: Int) {
        toTop.visibility = if (scrollY > 0) View.VISIBLE else View.GONE
    }
}
