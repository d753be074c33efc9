/*
 * A single-row adapter. The owner pushes state through showShimmer, balanceState and the two
 * setters. Each one stores its value and redraws the whole row with notifyDataSetChanged.
 * onBindViewHolder then derives the row's texts, visibilities and click handlers from that stored
 * state.
 */
package app.sdk

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.minolia.douughapp.R

/**
 * The AU spending overview's first row: the spend and pay-later balances with the card's payment mode, the pay
 * someone, Spot Me, account and card details and change-mode buttons, and the pay-later banner; a shimmer stands for
 * the balances while they load.
 */
class SpendingActionsAdapter(
    private val onPaySomeone: () -> Unit,
    private val onSpotMe: () -> Unit,
    private val onSeeAccountDetails: () -> Unit,
    private val onSeeCardDetails: () -> Unit,
    private val onChangeMode: () -> Unit,
    private val onDismissBanner: () -> Unit,
) : BaseListAdapter<SpendingActionsAdapter.ViewHolder>() {
    /**
     * Starts true, so the row shows the shimmer until the owner clears it.
     */
    var showShimmer = true
        set(value) {
            field = value
            notifyDataSetChanged()
        }
    var balanceState: BalanceData? = null
        set(value) {
            field = value
            notifyDataSetChanged()
        }
    /**
     * Both flags start false, so the banner and the pay someone button stay hidden until the owner
     * enables them.
     */
    private var showPayLaterBanner = false
    private var paySomeoneEnabled = false

    init {
        // Stable ids let RecyclerView keep the single row, whose id is 0, across full data set
        // changes.
        setHasStableIds(true)
    }

    fun setShowPayLaterBanner(show: Boolean) {
        showPayLaterBanner = show
        notifyDataSetChanged()
    }

    fun setPaySomeoneEnabled(enabled: Boolean) {
        paySomeoneEnabled = enabled
        notifyDataSetChanged()
    }

    /**
     * There is always exactly one row, whether or not the balances have loaded.
     */
    override fun itemCount(): Int = 1

    override fun getItemId(position: Int): Long = 0L

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder =
        ViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.view_au_spending_actions, parent, false))

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val balance = balanceState
        val context = holder.itemView.context
        // With no balance, all three texts are set to null, so the labels are blank under the
        // shimmer.
        holder.spendBalance.text = balance?.secondaryText
        holder.payLaterBalance.text = balance?.let {
            // The template's two arguments are the pay-later balance followed by the limit.
            context.getString(R.string.au_spending_overview_pay_later_template, it.payLaterBalance, it.payLaterLimit)
        }
        holder.mode.text = balance?.let {
            context.getString(
                when (it.mode) {
                    BalanceData.Mode.PAY_NOW -> R.string.au_spending_overview_mode_pay_now
                    BalanceData.Mode.PAY_LATER -> R.string.au_spending_overview_mode_pay_later
                    BalanceData.Mode.DISABLED -> R.string.au_spending_overview_mode_disabled
                },
            )
        }
        // The shimmer shows while either condition holds. For example, if showShimmer is false but
        // balanceState is still null, the shimmer stays. The balances become INVISIBLE rather than
        // GONE, so the row keeps its height.
        val loading = showShimmer || balance == null
        holder.balances.visibility = if (loading) View.INVISIBLE else View.VISIBLE
        holder.shimmer.visibility = if (loading) View.VISIBLE else View.GONE
        holder.paySomeone.visibility = if (paySomeoneEnabled) View.VISIBLE else View.GONE
        holder.banner.visibility = if (showPayLaterBanner) View.VISIBLE else View.GONE
        // The listeners are reattached on every bind but always call the same constructor
        // callbacks.
        holder.paySomeone.setOnClickListener { onPaySomeone() }
        holder.spotMe.setOnClickListener { onSpotMe() }
        holder.accountDetails.setOnClickListener { onSeeAccountDetails() }
        holder.cardDetails.setOnClickListener { onSeeCardDetails() }
        holder.changeMode.setOnClickListener { onChangeMode() }
        holder.dismissBanner.setOnClickListener { onDismissBanner() }
    }

    /**
     * Looks up each view once, when the holder is created, so binds do no lookups.
     */
    class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val balances: View = view.findViewById(R.id.balances)
        val shimmer: View = view.findViewById(R.id.shimmer_balances)
        val spendBalance: TextView = view.findViewById(R.id.spend_balance_text)
        val payLaterBalance: TextView = view.findViewById(R.id.pay_later_balance_text)
        val mode: TextView = view.findViewById(R.id.payment_mode_text)
        val paySomeone: View = view.findViewById(R.id.button_pay_someone)
        val spotMe: View = view.findViewById(R.id.button_spot_me)
        val accountDetails: View = view.findViewById(R.id.button_account_details)
        val cardDetails: View = view.findViewById(R.id.button_card_details)
        val changeMode: View = view.findViewById(R.id.button_change_mode)
        val banner: View = view.findViewById(R.id.pay_later_banner)
        val dismissBanner: View = view.findViewById(R.id.button_dismiss_banner)
    }
}
