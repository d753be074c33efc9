package app.sdk

import android.app.Application
import android.content.ContextWrapper
import androidx.lifecycle.viewModelScope
import coil.ImageLoader
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.map

/** All of the stocks jar's orders waiting to be filled (PendingOrderListFragment); a tap opens the order. */
class PendingOrderViewModel(
    application: Application,
    /** The rows' icons load through this loader. */
    val initialItems: ImageLoader,
    private val instrumentRepository: InstrumentRepository,
    logger: Logger,
) : BaseViewModel(application, logger) {

    override val screenName get() = "stocks_jar_pending_orders"

    private val orders = StateHolder<List<OrderEntity>>(viewModelScope)
    private val prices = MutableStateFlow<Map<String, AssetData>>(emptyMap())

    val items: Flow<List<TransactionItem>> = combine(orders.source, prices) { orders, prices ->
        orders.map { TransactionItemsMapper.toTransactionItem(context as ContextWrapper, it, prices[it.assetCode]) }
    }

    val selectedOrder = EventChannel<String>()

    /** Reads the orders again (each return to the list: a cancelled order has left it). */
    fun refreshPendingOrders() = orders.load(instrumentRepository.getAssetOrders(CachePolicy.READ_THROUGH).map { resource ->
        resource.map { orders -> orders.filter { it.isPending } }
    })

    fun onPendingOrderClicked(orderId: String) = selectedOrder.send(orderId)

    /** While the list is started: the prices of its orders' instruments, for orders placed by quantity. */
    suspend fun updateOnOrderChanges() = orders.source.collect { orders ->
        prices.value = instrumentRepository.getMarketData(orders.map { it.assetCode }.distinct(), false, CachePolicy.READ_THROUGH)
            .first { it !is Resource.Loading }.data.orEmpty()
    }
}
