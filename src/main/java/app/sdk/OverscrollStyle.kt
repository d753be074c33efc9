/*
 * Holds fixed overscroll settings, a glow color and zero draw padding, with equality, hashing and
 * text output based on those two fields.
 */
package app.sdk

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp

public class OverscrollStyle {
    /**
     * The color used for the glow.
     */
    public val glowColor: Color = Color(0xFF666666)

    /**
     * The padding applied when drawing the overscroll effect.
     */
    public val drawPadding: PaddingValues = PaddingValues(0.dp)

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // A subclass instance never equals this class, since the runtime classes must match.
        if (other == null || this::class != other::class) return false

        return (other as OverscrollStyle).let {
            glowColor == it.glowColor && drawPadding == it.drawPadding
        }
    }

    /**
     * Hashes the same two fields that equals compares, so equal styles hash alike.
     */
    override fun hashCode(): Int = 31 * glowColor.hashCode() + drawPadding.hashCode()

    override fun toString() = "OverscrollConfiguration(glowColor=$glowColor, drawPadding=$drawPadding)"
}
