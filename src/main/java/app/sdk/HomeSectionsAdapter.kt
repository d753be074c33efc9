/*
 * Backs the home tab's RecyclerView with a list of SectionState rows. Callers replace the list
 * through submitDiff and users reorder it through moveItem. Both change the same sections field
 * and then notify RecyclerView, so positions stay in step. Row ids come from each section's
 * FeatureSource, so a row keeps its view across moves and updates. On binding, a Pending row shows
 * a loading text and a Ready row shows the line detail builds from its data. The section's source
 * picks the title, any extra action button, and which click handler a tap calls.
 */
package app.sdk

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import com.minolia.douughapp.R
import java.math.BigDecimal

/**
 * The home tab's sections, one row each in the order given: the section's name and what it holds (a balance, what
 * is left to do, how many), or a placeholder while its data loads. A tap opens the section's feature; the spending
 * account's row adds funds and the pay-later banner can be hidden.
 */
class HomeSectionsAdapter(
    private val portfoliosClickHandler: () -> Unit,
    private val featuredEtfsClickHandler: (String?) -> Unit,
    private val linkedAccountClickHandler: () -> Unit,
    private val todoClickHandler: (TodoItem) -> Unit,
    private val addFundsClickHandler: () -> Unit,
    private val payLaterDismissHandler: () -> Unit,
    private val sectionClickHandler: (FeatureSource) -> Unit,
) : RecyclerView.Adapter<HomeSectionsAdapter.SectionViewHolder>() {

    /**
     * This class replaces the list rather than changing it in place, so the list captured as old
     * in submitDiff stays intact while the diff runs.
     */
    private var sections: List<SectionState<Any>> = emptyList()

    init {
        // Stable ids let RecyclerView match rows through getItemId; they are unique only while
        // each FeatureSource appears at most once in sections.
        setHasStableIds(true)
    }

    /** Shows [newSections], telling the list only what moved, came or went. */
    fun submitDiff(newSections: List<SectionState<Any>>) {
        val old = sections
        // The field is swapped before dispatching, so the binds that dispatchUpdatesTo triggers
        // read the new list.
        sections = newSections
        DiffUtil.calculateDiff(object : DiffUtil.Callback() {
            override fun getOldListSize() = old.size
            override fun getNewListSize() = newSections.size
            // Rows are the same item when they share a source, so a section going from Pending to
            // Ready is updated in place rather than removed and inserted.
            override fun areItemsTheSame(oldPosition: Int, newPosition: Int) = old[oldPosition].source == newSections[newPosition].source
            // Contents compare by identity: any new SectionState object rebinds its row even when
            // its data is equal, and only the very same object skips the rebind.
            override fun areContentsTheSame(oldPosition: Int, newPosition: Int) = old[oldPosition] === newSections[newPosition]
        }).dispatchUpdatesTo(this)
    }

    /** The section shown at [position]. */
    fun sourceAt(position: Int): FeatureSource = sections[position].source

    /** Moves a dragged section in the list. */
    fun moveItem(from: Int, to: Int) {
        // Works on a copy. Removing first and then inserting at to turns [A, B, C] with from 0 and
        // to 2 into [B, C, A], which matches what notifyItemMoved tells the view.
        sections = sections.toMutableList().apply { add(to, removeAt(from)) }
        notifyItemMoved(from, to)
    }

    override fun getItemCount() = sections.size

    /**
     * The source's enum position is the id, so JARS gives 10, and ids do not change when the
     * section order does.
     */
    override fun getItemId(position: Int) = sections[position].source.ordinal.toLong()

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        SectionViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.view_home_section_item, parent, false))

    override fun onBindViewHolder(holder: SectionViewHolder, position: Int) {
        val section = sections[position]
        val context = holder.itemView.context
        // getValue throws for a source missing from TITLES. All seventeen FeatureSource entries
        // are listed there, so any new entry needs a title as well.
        holder.title.text = context.getString(TITLES.getValue(section.source))
        // data stays null for a Pending row, and the click listener below sees that same null.
        val data = (section as? SectionState.Ready)?.data
        holder.detail.text = if (section is SectionState.Ready) detail(holder.itemView, data) else context.getString(R.string.home_section_loading)
        val action = when (section.source) {
            // Only the two spending jar rows and the pay-later banner get an action button, each
            // pairing its label with the handler a tap on it calls.
            FeatureSource.US_SPENDING_JAR, FeatureSource.AU_SPEND_JAR -> R.string.home_section_add_funds to addFundsClickHandler
            FeatureSource.PAY_LATER_BANNER -> R.string.home_section_hide to payLaterDismissHandler
            else -> null
        }
        // Visibility is set on every bind because holders are recycled; a GONE button keeps the
        // listener from its last use but cannot be tapped.
        holder.action.visibility = if (action == null) View.GONE else View.VISIBLE
        action?.let { (text, handler) ->
            holder.action.setText(text)
            holder.action.setOnClickListener { handler() }
        }
        // The listener captures this bind's section and data, so a tap acts on what was shown, and
        // the next bind replaces the listener.
        holder.itemView.setOnClickListener {
            when (section.source) {
                FeatureSource.PORTFOLIO_JARS -> portfoliosClickHandler()
                // The id is null while the section is Pending or when its data is not a
                // FeaturedEtfSummary.
                FeatureSource.FEATURED_ETFS -> featuredEtfsClickHandler((data as? FeaturedEtfSummary)?.id)
                FeatureSource.LINKED_ACCOUNTS -> linkedAccountClickHandler()
                FeatureSource.TODO_LIST, FeatureSource.AU_TODO_LIST -> (data as? List<*>)?.firstOrNull()?.let { todoClickHandler(it as TodoItem) }
                else -> sectionClickHandler(section.source)
            }
        }
    }

    /** What a loaded section holds, in a line. */
    private fun detail(view: View, data: Any?): CharSequence = when (data) {
        is AccountItem -> data.balance.current.formatWithSymbol()
        is JarListState -> data.totalBalance.formatWithSymbol()
        is Jar -> data.balance.formatWithSymbol()
        is CurrencyAmount -> data.formatWithSymbol()
        is BillGroupsState -> view.context.getString(R.string.home_section_count, data.billGroups.size)
        is FeaturedEtfSummary -> data.name
        is BigDecimal -> view.context.getString(R.string.home_section_forex_rate, data.toPlainString())
        is List<*> -> when (val first = data.firstOrNull()) {
            is TodoItem -> view.context.getString(R.string.home_section_todo, view.context.getString(todoTitle(first.key)), data.size)
            is Jar -> data.filterIsInstance<Jar>().map { it.balance }.reduce { total, balance -> total.add(balance) }.formatWithSymbol()
            else -> view.context.getString(R.string.home_section_count, data.size)
        }
        else -> ""
    }

    /**
     * Holds the three views a section row binds; they are looked up once when the row is inflated
     * rather than on each bind.
     */
    class SectionViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val title: TextView = view.findViewById(R.id.section_title)
        val detail: TextView = view.findViewById(R.id.section_detail)
        val action: TextView = view.findViewById(R.id.section_action)
    }

    companion object {
        /**
         * Maps each section to its title string; both to-do lists share one title, and so do both
         * spending jars.
         */
        private val TITLES = mapOf(
            FeatureSource.AU_OVERVIEW to R.string.home_section_au_overview,
            FeatureSource.TODO_LIST to R.string.home_section_todo_list,
            FeatureSource.AU_TODO_LIST to R.string.home_section_todo_list,
            FeatureSource.US_SPENDING_JAR to R.string.home_section_spending,
            FeatureSource.PAY_LATER_BANNER to R.string.home_section_pay_later_banner,
            FeatureSource.AU_SPEND_JAR to R.string.home_section_spending,
            FeatureSource.PNPL_JAR to R.string.home_section_pnpl,
            FeatureSource.BILLS_JAR to R.string.home_section_bills,
            FeatureSource.CRYPTO_JAR to R.string.home_section_crypto,
            FeatureSource.PORTFOLIO_JARS to R.string.home_section_portfolio_jars,
            FeatureSource.JARS to R.string.home_section_jars,
            FeatureSource.INVEST_JAR to R.string.home_section_invest,
            FeatureSource.FEATURED_ETFS to R.string.home_section_featured_etfs,
            FeatureSource.STOCKS_JAR to R.string.home_section_stocks,
            FeatureSource.LINKED_ACCOUNTS to R.string.home_section_linked_accounts,
            FeatureSource.AU_COMING_SOON to R.string.home_section_coming_soon,
            FeatureSource.ACADEMY to R.string.home_section_academy,
        )

        /** The to-do step's name. */
        fun todoTitle(key: String): Int = when (key) {
            // Any key no branch matches, including unknown ones, falls through to the round-ups
            // title instead of failing.
            ActivationStep.FUND_ACCOUNT.id -> R.string.home_todo_fund_account
            ActivationStep.CONNECT_ACCOUNT.id -> R.string.home_todo_connect_account
            TodoListRepositoryImpl.CREATE_JAR -> R.string.home_todo_create_jar
            TodoListRepositoryImpl.DEPOSIT_SWEEPER -> R.string.home_todo_deposit_sweeper
            else -> R.string.home_todo_round_ups
        }

        /** Every section can be dragged to a new place; the other rows of the list can't. */
        @JvmStatic
        fun isReorderable(holder: RecyclerView.ViewHolder): Boolean = holder is SectionViewHolder
    }
}
