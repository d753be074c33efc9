/*
 * Shows deposit sweeper preferences as a header, section headers and preference rows, each row
 * having a jar icon, optional progress, a title, a subtitle and a slider. While showShimmer is
 * true, placeholder rows replace the items. A slider move writes its value back into the item and
 * reports it through onSliderValueChanged. Touch-state listeners on each slider decide which
 * sliders stay enabled and report through onSliderToggled. Nothing here notifies the RecyclerView
 * when items or showShimmer change.
 */
package app.sdk

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import coil.load
import coil.transform.CircleCropTransformation
import com.minolia.douughapp.R

@SuppressLint("NotifyDataSetChanged")
class SweeperPreferencesAdapter(
    private val onSliderValueChanged: (JarId, Float) -> Unit,
    val onSliderToggled: (Boolean) -> Unit
) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * Rows in display order, read by position in several methods, so whenever showShimmer is false
     * its size must match getItemCount.
     */
    val items = mutableListOf<DepositSweeperPreferenceItem>()

    val uniqueIds = mutableSetOf<Any>()
    /**
     * When true, getItemCount, getItemId and getItemViewType never read items, so items may be
     * empty while loading.
     */
    var showShimmer = false
    /** The screen's name for [showShimmer]. */
    var isLoading by ::showShimmer
    /**
     * A single instance, built with this adapter, is handed to every PreferenceViewHolder created
     * below.
     */
    private val slideTouchListener = SlideTouchListener(this)

    init {
        setHasStableIds(true)
    }

    override fun getItemCount(): Int =
        if (showShimmer) 5 else items.size

    /**
     * Placeholder ids are their positions 0 to 4. Real ids are the title's hash code widened to
     * Long, so a row keeps its id for as long as its title stays the same.
     */
    override fun getItemId(position: Int): Long =
        if (showShimmer) position.toLong() else when (val item = items[position]) {
            is DepositSweeperPreferenceItem.Header -> item.title.hashCode()
            is DepositSweeperPreferenceItem.SectionHeader -> item.title.hashCode()
            is DepositSweeperPreferenceItem.Preference -> item.title.hashCode()
        }.toLong()

    // View types: 0 = header, 1 = section header, 2 = preference
    override fun getItemViewType(position: Int): Int =
        if (showShimmer)
            /**
             * Placeholder layout: position 0 is a header and positions 1 to 4 are preference rows,
             * so no section header appears while loading.
             */
            when (position) {
                0 -> 0
                else -> 2
            }
        else
            when (items[position]) {
                is DepositSweeperPreferenceItem.SectionHeader -> 1
                is DepositSweeperPreferenceItem.Preference -> 2
                is DepositSweeperPreferenceItem.Header -> 0
            }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
        when (viewType) {
            // Each preference holder gets the value callback and the shared touch listener once,
            // when it is created, not on each bind.
            2 -> PreferenceViewHolder(
                LayoutInflater.from(parent.context)
                    .inflate(R.layout.view_deposit_sweeper_preferences_item, parent, false),
                onSliderValueChanged, slideTouchListener
            )
            1 -> SectionHeaderViewHolder(
                LayoutInflater.from(parent.context)
                    .inflate(R.layout.view_salary_sweeper_preferences_section_header_item, parent, false)
            )
            0 -> HeaderViewHolder(
                LayoutInflater.from(parent.context)
                    .inflate(R.layout.view_salary_sweeper_preferences_header_item, parent, false)
            )
            else -> throw IllegalStateException("Unknown view type: $viewType")
        }

    /**
     * Dispatches on the holder's class, which onCreateViewHolder chose from getItemViewType, so
     * each cast below matches the item at that position.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when {
            holder is HeaderViewHolder -> {
                if (showShimmer) {
                    holder.apply {
                        shimmerTitleText.visibility = View.VISIBLE
                        titleText.visibility = View.GONE
                    }
                } else {
                    holder.apply {
                        items[position].let { item ->
                            item as DepositSweeperPreferenceItem.Header
                            shimmerTitleText.visibility = View.GONE
                            titleText.visibility = View.VISIBLE
                            titleText.text = item.title
                        }
                    }
                }
            }
            holder is PreferenceViewHolder -> {
                if (showShimmer) {
                    holder.apply {
                        // INVISIBLE rather than GONE keeps the space the real content takes, so
                        // the placeholder row stays laid out like a loaded one.
                        contentViews.forEach { it.visibility = View.INVISIBLE }
                        shimmerViews.forEach { it.visibility = View.VISIBLE }
                    }
                } else {
                    holder.apply {
                        items[position].let { item ->
                            item as DepositSweeperPreferenceItem.Preference
                            contentViews.forEach { it.visibility = View.VISIBLE }
                            shimmerViews.forEach { it.visibility = View.INVISIBLE }

                            jarIcon.load(item.iconRes) {
                                if (item.circleCrop) {
                                    transformations(CircleCropTransformation())
                                }
                            }

                            // A null progress hides the bar. Any other value shows the bar and
                            // animates it to that value.
                            item.progress.let {
                                jarProgress.visibility = if (it != null) View.VISIBLE else View.GONE
                                it?.let { jarProgress.animateProgress(false, it) }
                            }

                            title.text = item.title
                            subtitle.apply {
                                text = item.subtitle
                                visibility =
                                    if (item.subtitleVisible) View.VISIBLE else View.GONE
                            }
                            slider.apply {
                                setValue(item.sliderValue)
                                setMaxValue(item.sliderMax)
                                valueText.text = sliderValueText(item.sliderValue)
                                // Holders are recycled, so the previous item's listener is removed
                                // before one is added for this item. Without this, a move would
                                // also update an older item.
                                valueListeners.apply {
                                    clear()
                                    add(object : SliderValueListener {
                                        override fun valueChanged(value: Float) {
                                            // Writing the value back into the item means a later
                                            // rebind shows the moved value rather than the one
                                            // first loaded.
                                            item.sliderValue = value
                                            onSliderValueChanged(item.jarId, value)
                                            valueText.text = sliderValueText(value)
                                        }
                                    })
                                }
                                // Clearing first leaves one touch listener per bind, for the row's current item.
                                touchListeners.clear()
                                touchListeners.add(object : SliderTouchStateListener {
                                    override fun onToggled(isTouched: Boolean, jarId: JarId?) {
                                        // With no jarId, every slider's enabled state follows the
                                        // touch. With a jarId, only that jar's slider is enabled:
                                        // touching jar A's slider disables jar B's and keeps A's.
                                        slider.isEnabled =
                                            if (jarId == null) isTouched else jarId == item.jarId

                                        onSliderToggled(isTouched)
                                    }
                                })
                            }
                        }
                    }
                }
            }
            holder is SectionHeaderViewHolder -> {
                holder.apply {
                    // Section headers bind only their title, since the placeholder layout never
                    // produces view type 1.
                    items[position].let { item ->
                        item as DepositSweeperPreferenceItem.SectionHeader
                        title.text = item.title
                    }
                }
            }
        }
    }
}
