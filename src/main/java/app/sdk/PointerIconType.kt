/*
 * A pointer icon whose equality and hash rest only on its fixed type, so any two instances compare
 * equal.
 */
package app.sdk

import androidx.compose.ui.input.pointer.PointerIcon

/**
 * Pointer icon backed by the Android system pointer type 1008.
 */
class PointerIconType : PointerIcon {
    val type: Int = 1008

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is PointerIconType) return false
        return type == other.type
    }

    override fun hashCode(): Int = type

    override fun toString(): String = "AndroidPointerIcon(type=$type)"
}
