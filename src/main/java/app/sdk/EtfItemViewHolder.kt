/*
 * Binds one featured ETF row in a RecyclerView: name, amount, icon, a formatted percentage and a
 * slider that also positions the percentage label. The holder is built once per view with an image
 * loader and a change callback, and bind runs each time the row is reused for an item. Slider
 * moves reach the callback through a SliderListener that holds the bound item, so bind clears old
 * listeners before adding the new one.
 */
package app.sdk

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import com.minolia.douughapp.R
import com.minolia.douughapp.widget.slider.GradientSlider as Slider
import app.sdk.EtfProvider.EtfProviderEntry

import coil.ImageLoader

class EtfItemViewHolder(view: View, val imageLoader: ImageLoader, val onValueChange: (itemId: String, percentage: Float) -> Unit) :
    RecyclerView.ViewHolder(view) {
    val nameView: TextView = view.findViewById(R.id.name)
    val iconView: ImageView = view.findViewById(R.id.icon)

    val amountView: TextView = view.findViewById(R.id.amount)
    val percentageView: TextView = view.findViewById(R.id.percentage)

    val progressBar: Slider = view.findViewById(R.id.progress_bar)

    /**
     * The active track tint does not depend on the item, so it is set once per holder rather than
     * on every bind.
     */
    init {
        progressBar.trackActiveTintList =
            progressBar.context.getColorStateList(R.color.primary_blue)
    }

    fun bind(item: FeaturedEtfItem) {
        nameView.text = item.itemName
        amountView.text = item.amountText

        // Icon source order is URL, then resource id, then the asset-code artwork. The first two
        // reset padding to zero and clear the background tint because a recycled view may still
        // hold the fallback's padding and tint.
        item.iconResOrUrl?.iconUrl?.let {
            iconView.loadIcon(AccountDescriptor(iconUrl = it), imageLoader)
            iconView.backgroundTintList = null
            iconView.setPadding(0, 0, 0, 0)
        } ?: item.iconResOrUrl?.iconRes?.let {
            iconView.setImageResource(it)
            iconView.backgroundTintList = null
            iconView.setPadding(0, 0, 0, 0)
        } ?: item.featuredEtfAssetCode?.let { entry ->
            iconView.setImageResource(
                when (entry) {
                    EtfProviderEntry.SPALDRN -> R.drawable.ic_featuredetf_everest
                    EtfProviderEntry.SPALDRL -> R.drawable.ic_featuredetf_steady
                    EtfProviderEntry.SPALDRQ -> R.drawable.ic_featuredetf_lift
                    EtfProviderEntry.SPALDRJ -> R.drawable.ic_featuredetf_growth
                    EtfProviderEntry.SPSGDEN -> R.drawable.ic_featuredetf_eco
                    EtfProviderEntry.SPSGRPN -> R.drawable.ic_featuredetf_renew
                    EtfProviderEntry.SPSGENF -> R.drawable.ic_featuredetf_thrive
                }
            )
            // Several entries share one background colour, so each entry gets its own artwork but
            // only one of three tints.
            iconView.backgroundTintList = iconView.context.getColorStateList(when (entry) {
                EtfProviderEntry.SPALDRN -> R.color.everest
                EtfProviderEntry.SPALDRL -> R.color.night
                EtfProviderEntry.SPALDRQ -> R.color.night
                EtfProviderEntry.SPALDRJ -> R.color.night
                EtfProviderEntry.SPSGDEN -> R.color.candy
                EtfProviderEntry.SPSGRPN -> R.color.candy
                EtfProviderEntry.SPSGENF -> R.color.candy
            })
            // The padding keeps the asset-code artwork inside its tinted background.
            val padding =
                iconView.resources.getDimensionPixelSize(R.dimen.padding_xxsmall)
            iconView.setPadding(padding, padding, padding, padding)
        }

        val percentageText = NumberFormatter.format(
            item.percentage,
            0,
            4
        )

        percentageView.text = percentageText
        // Listeners are cleared before the value and max are set, and the new one is added only
        // after, so a listener from this row's previous item cannot report under the old item id.
        progressBar.listeners.clear()
        progressBar.setValue(item.percentage)

        progressBar.maxValue = item.maxPercentage

        progressBar.listeners.add(SliderListener(this, item))

        val layoutParams =
            percentageView.layoutParams as ConstraintLayout.LayoutParams

        // Horizontal bias is a 0 to 1 share of the free space, so a percentage of 0.25 puts the
        // label a quarter of the way along, in step with the slider.
        layoutParams.horizontalBias = item.percentage
        // Assigning the params back applies the new bias to the label.
        percentageView.layoutParams = layoutParams
    }

    companion object {
        const val DEFAULT_VIEW_TYPE = 0
    }
}

/** A row's slider moved by the user: its item's new share goes to the holder's callback. */
class SliderListener(private val holder: EtfItemViewHolder, private val item: FeaturedEtfItem) : (Float) -> Unit {
    /**
     * The item id is the one captured when the row was bound, so each report names the item shown
     * at that time.
     */
    override fun invoke(value: Float) = holder.onValueChange(item.itemId, value)
}
