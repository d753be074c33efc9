package app.sdk

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import coil.ImageLoader
import com.minolia.douughapp.R
import com.minolia.douughapp.widget.pageheader.PageHeaderView
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.map

/*
 * What the AU autopilot's add screen (AuAutopilotAddFragment) calls and nothing defines, written from its calls.
 */

/** Most traded: the US shares the plan can hold, in the server's order (the explore tab's most traded). */
@Suppress("UNUSED_PARAMETER")
fun InstrumentRepository.loadAll(cachePolicy: CachePolicy): Flow<Resource<List<FeaturedEtfSummary>>> = observeFilteredInstruments(true)

/** The user's watchlist. */
fun InstrumentRepository.loadSelected(cachePolicy: CachePolicy): Flow<Resource<List<FeaturedEtfSummary>>> =
    getInstrumentsFlow(cachePolicy).map { Resource.Success(it) }

/** The user's trading jar, whose holdings are the holdings list. */
fun InstrumentRepository.loadDefault(): Flow<Resource<Jar.TradingJar>> = getTradingJar(CachePolicy.READ_THROUGH)

/** Publishes each value of [source] while the caller collects it. */
suspend fun <T> MutableStateFlow<T?>.bind(source: Flow<T>) = source.collect { value = it }

/** Collects [flow] while the fragment's view exists. */
fun <T> Fragment.flowIn(flow: Flow<T>, action: suspend (T) -> Unit) = collectFlow(flow, action)

fun PageHeaderView.onNavigationClick(onClick: () -> Unit) = setNavigationClickListener(onClick)

/** The add screen's rows: an instrument's icon and name, and whether it is checked; a tap checks or unchecks it. */
class AutopilotInstrumentAdapter(
    private val imageLoader: ImageLoader,
    @JvmField val onItemChecked: (String, Boolean) -> Unit,
) : RecyclerView.Adapter<AutopilotInstrumentAdapter.Holder>() {
    private var items: List<AutopilotAddInstrumentItem> = emptyList()

    class Holder(view: View) : RecyclerView.ViewHolder(view) {
        val icon: ImageView = view.findViewById(R.id.icon)
        val name: TextView = view.findViewById(R.id.name)
        val check: CheckBox = view.findViewById(R.id.check)
    }

    fun setItems(newItems: List<AutopilotAddInstrumentItem>) {
        items = newItems
        notifyDataSetChanged()
    }

    override fun getItemCount() = items.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        Holder(LayoutInflater.from(parent.context).inflate(R.layout.view_au_autopilot_add_instrument_item, parent, false))

    override fun onBindViewHolder(holder: Holder, position: Int) {
        val item = items[position]
        holder.name.text = item.name
        holder.check.isChecked = item.isChecked
        ImageLoading.load(holder.icon, item.icon, imageLoader)
        // The new state is the opposite of the row's current one.
        holder.itemView.setOnClickListener { onItemChecked(item.id, !item.isChecked) }
    }
}
