/*
 * Holds the views of the round-ups promotion tile, looked up once when the holder is made, and
 * wires the close button to the given callback. The holder sets no content itself.
 */
package app.sdk

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.minolia.douughapp.R

/** The round-ups promotion tile: its boosted and un-boosted pictures, two message lines and a close button. */
class RoundUpTileHolder(
    @JvmField val view: View,
    onPromptClosed: () -> Unit,
    @JvmField val onRoundUpTileClicked: () -> Unit,
) : RecyclerView.ViewHolder(view) {
    /**
     * The boosted and un-boosted variants each have their own views below; this class changes the
     * visibility of neither.
     */
    @JvmField val boostedTile: View = view.findViewById(R.id.boosted_tile)
    @JvmField val unBoostedTile: View = view.findViewById(R.id.un_boosted_tile)
    @JvmField val boostedImage: ImageView = view.findViewById(R.id.boosted_image)
    @JvmField val unBoostedTop: ImageView = view.findViewById(R.id.un_boosted_top)
    @JvmField val unBoostedMid: ImageView = view.findViewById(R.id.un_boosted_mid)
    @JvmField val unBoostedBottom: ImageView = view.findViewById(R.id.un_boosted_bottom)
    @JvmField val messageTop: TextView = view.findViewById(R.id.message_top)
    @JvmField val messageBottom: TextView = view.findViewById(R.id.message_bottom)

    /**
     * The close listener is set once here, so rebinding the holder never adds another;
     * onPromptClosed is held only by that listener.
     */
    init {
        view.findViewById<View>(R.id.close_button).setOnClickListener { onPromptClosed() }
    }
}
