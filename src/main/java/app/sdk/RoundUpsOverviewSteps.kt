/*
 * Gives existing types and calls the names that the round-ups overview and its destinations sheet
 * use, mostly through type aliases and one-line forwarding extensions. It also adds four small
 * list pieces: a one-row footer, the empty-state holder, the destination-jar adapter and a setter
 * for the destination row. The aliases are the same types, not wrappers, so values pass freely
 * between both names.
 */
package app.sdk

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModel
import androidx.recyclerview.widget.RecyclerView
import com.airbnb.lottie.LottieAnimationView
import com.minolia.douughapp.R
import com.minolia.douughapp.widget.pageheader.PageHeaderAppBarLayout
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import org.koin.androidx.viewmodel.ext.android.activityViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel

// The names the round-ups overview and its destinations sheet use for existing pieces.

inline fun <reified T : ViewModel> Fragment.fragmentActivityViewModel(): Lazy<T> = activityViewModel<T>()

/**
 * Unlike fragmentActivityViewModel, which shares the activity's instance among its fragments, this
 * gives each fragment its own view model.
 */
inline fun <reified T : ViewModel> Fragment.vm(): Lazy<T> = viewModel<T>()

typealias BottomSheetController = BottomSheetHost

/**
 * CtaPresenter values are ErrorSnackBarLauncher values, so handleError applies to them.
 */
typealias CtaPresenter = ErrorSnackBarLauncher

/** A failed change of the round-ups as a snack bar with no retry; no error dismisses it. */
fun ErrorSnackBarLauncher.handleError(error: Exception?, isCancelable: Boolean) =
    show(error?.let { ErrorMessage(fragment.getString(R.string.round_ups_error_title), (it as? ApiErrorException)?.displayMessage ?: it.message.orEmpty()) }, null)

/** The round-ups' toggle state. */
typealias AutopilotStatus = SweeperState
/**
 * SweeperToggle and AutopilotStatus both name SweeperState; SweeperItem is one round-up
 * preference.
 */
typealias SweeperToggle = SweeperState
typealias SweeperItem = RoundUp

/**
 * NetworkResult names the success state. AppUnimplementedError and NetworkError name the same
 * failure class, so a check for one also matches the other.
 */
typealias NetworkResult<T> = Resource.Success<T>
typealias AppUnimplementedError<T> = Resource.Failure<T>
typealias NetworkError<T> = Resource.Failure<T>

/**
 * model and oracle both return the failure's error.
 */
val Resource.Failure<*>.model: Exception get() = error
val Resource.Failure<*>.oracle: Exception get() = error

/** A one-off event with no value. */
fun MutableSharedFlow<Unit>.invalidate() = sendUnit()

/**
 * Forwards with the given policy; getDestinations below forwards to getJars.
 */
fun RoundUpRepository.loadWithPolicy(cachePolicy: CachePolicy) = getRoundUpSettings(cachePolicy)

fun RoundUpRepository.getDestinations() = getJars()

/**
 * update and store both call load with the given source and differ only in name.
 */
fun <T> StateHolder<T>.update(source: Flow<Resource<T>>) = load(source)

fun <T> StateHolder<T>.store(source: Flow<Resource<T>>) = load(source)

val <T> StateHolder<T>.flow: Flow<Resource<T>> get() = resource

fun SubtitleAdapter.setSubtitle(subtitle: CharSequence) {
    text = subtitle
}

/**
 * These forward to PageHeaderAppBarLayout's own scroll effects with the arguments unchanged.
 */
fun PageHeaderAppBarLayout.applyTopInset(view: View, offsetPx: Int) = offsetOnScroll(view, offsetPx)

fun PageHeaderAppBarLayout.applyVisibilityFade(view: View) = fadeOnScroll(view)

fun PageHeaderAppBarLayout.applyScrollTransition(view: View, scale: Float, gravity: Int, offsetDp: Int) = scaleOnScroll(view, scale, gravity, offsetDp)

val PageHeaderAppBarLayout.progressListeners get() = offsetListeners

fun ViewGroupHelper.alignTitle(title: View, list: RecyclerView) = liftOnScroll(title, list)

/** A list divider under every row but the last, inset by the large padding. */
fun ListDividerDecoration(context: Context) = ListDividerDecoration(context, 0, false, null, 14)

/** The overview's last row: how round-ups work; hidden while the round-ups load. */
class RoundUpsFooterAdapter : BaseListAdapter<RecyclerView.ViewHolder>() {
    // Setting the same value returns early, so nothing is rebound; a change rebinds row 0, the
    // adapter's only row.
    var isLoading = false
        set(value) {
            if (field == value) return
            field = value
            notifyItemChanged(0)
        }

    init {
        setHasStableIds(true)
    }

    // There is always exactly one row, so the footer keeps its place while loading and is only
    // hidden.
    override fun itemCount() = 1

    // A fixed id keeps the row's identity across changes while stable ids are on.
    override fun getItemId(position: Int) = 0L

    // An anonymous holder is enough, since binding only sets the row's visibility.
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
        object : RecyclerView.ViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.view_round_ups_footer, parent, false)) {}

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // isVisible set to false makes the row GONE, so it takes no space while loading.
        holder.itemView.isVisible = !isLoading
    }
}

/** The overview's row when there are no round-ups: an animation and the more-info button. */
class RoundUpsEmptyStateViewHolder(view: View, @JvmField val onMoreInfoClicked: () -> Unit) : RecyclerView.ViewHolder(view) {
    @JvmField val moreInfoButton: View = view.findViewById(R.id.more_info_button)
    @JvmField val animationView: LottieAnimationView = view.findViewById(R.id.animation_view)

    companion object {
        const val ITEM_TYPE = 0
    }
}

/** The destinations sheet's jars; a tap hands the jar on. */
class RoundUpAdapter(private val onJarSelected: (DestinationItem) -> Unit) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * Public and mutable: changing it does not notify the adapter, so a caller that edits it must
     * notify the adapter itself.
     */
    val items = ArrayList<DestinationItem>()

    override fun getItemCount() = items.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
        object : RecyclerView.ViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.view_round_up_destination, parent, false)) {}

    /**
     * Views are looked up on every bind because the holder keeps no fields. The listener is
     * replaced each time, so a tap hands on the item that was bound last.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val item = items[position]
        holder.itemView.findViewById<ImageView>(R.id.jar_icon).setImageResource(item.iconRes)
        holder.itemView.findViewById<TextView>(R.id.jar_name).text = item.jarName
        holder.itemView.findViewById<TextView>(R.id.jar_balance).text = item.balanceText
        holder.itemView.setOnClickListener { onJarSelected(item) }
    }
}

/** Shows the round-ups' jar; none hides its row. */
fun RoundUpsDestinationAccountAdapter.setAccount(account: DestinationAccount?) {
    // notifyDataSetChanged rebinds every row, whether the account is set or cleared.
    accountItem = account
    notifyDataSetChanged()
}
