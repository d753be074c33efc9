package app.sdk

import androidx.annotation.ColorInt
import androidx.annotation.DrawableRes

/** A row of the transfer target picker: a section header or an account that can be picked. */
sealed class TargetRow {
    data class Header(@ColorInt val backgroundColor: Int, val title: String) : TargetRow()

    data class Item(val target: TransferState, val name: String, val amount: CharSequence, @DrawableRes val iconResId: Int) : TargetRow()
}
