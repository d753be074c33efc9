package app.sdk

import android.content.Context
import android.content.ContextWrapper
import android.graphics.Typeface
import android.text.SpannableString
import android.text.Spanned
import android.text.style.StyleSpan
import android.text.style.URLSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import coil.ImageLoader
import com.minolia.douughapp.R

/*
 * What the AU autopilot's confirmation (AuAutopilotConfirmationFragment and AutopilotConfirmationViewModel) calls and
 * nothing defines, written from those calls.
 */

/** The confirmation's two buttons: confirm, and cancel. */
enum class AutopilotLoadingState { PRIMARY, SECONDARY }

/** The screen's error sheet (DialogController), with or without the contact row. */
fun ErrorDialogLauncher.launch(error: Any?, showContactUs: Boolean) = show(error, showContactUs)

object ImageLoading {
    fun load(view: ImageView, url: String, imageLoader: ImageLoader) = view.loadIcon(AccountDescriptor(iconUrl = url), imageLoader)
}

/** A featured ETF's name as the app shows it. */
object SelectionFormatter {
    fun format(context: Context, entry: EtfProvider.EtfProviderEntry): String = featuredEtfDisplayName(context as ContextWrapper, entry)
}

fun accountItemLabel(account: AccountItem): String = account.name

fun bankContactLabel(contact: BankContact): String = contact.contactName

/** The text in bold. */
fun highlight(context: Context, text: CharSequence): CharSequence =
    SpannableString(text).apply { setSpan(StyleSpan(Typeface.BOLD), 0, length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE) }

/** The text as a link to [url]. */
fun linkText(context: Context, text: CharSequence, url: String): CharSequence =
    SpannableString(text).apply { setSpan(URLSpan(url), 0, length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE) }

/** One row of the plan's summary: an instrument's name, icon and amount each time, or what stays unallocated. */
class FeaturedEtfHolder(view: View, private val imageLoader: ImageLoader) : RecyclerView.ViewHolder(view) {
    private val icon: ImageView = view.findViewById(R.id.icon)
    private val name: TextView = view.findViewById(R.id.name)
    private val amount: TextView = view.findViewById(R.id.amount)

    fun bind(item: AutopilotSummaryItem) {
        name.text = item.name
        amount.text = item.amountText
        val entry = item.featuredEtfAssetCode
        when {
            item.iconUrl != null -> ImageLoading.load(icon, item.iconUrl, imageLoader)
            entry != null -> icon.setImageResource(entry.illustration)
            else -> icon.setImageDrawable(null)
        }
    }

    fun bindUnallocated(amountText: CharSequence) {
        name.setText(R.string.au_autopilot_confirmation_breakdown_unallocated)
        amount.text = amountText
        icon.setImageDrawable(null)
    }
}

/** The plan's US shares. */
class UsSharesAdapter(private val imageLoader: ImageLoader) : RecyclerView.Adapter<FeaturedEtfHolder>() {
    private var items: List<AutopilotSummaryItem> = emptyList()

    fun setItems(newItems: List<AutopilotSummaryItem>) {
        items = newItems
        notifyDataSetChanged()
    }

    override fun getItemCount() = items.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        FeaturedEtfHolder(LayoutInflater.from(parent.context).inflate(R.layout.view_au_autopilot_summary_item, parent, false), imageLoader)

    override fun onBindViewHolder(holder: FeaturedEtfHolder, position: Int) = holder.bind(items[position])
}
