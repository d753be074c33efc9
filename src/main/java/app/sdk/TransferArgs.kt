package app.sdk

import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes

/** One option of the transfer direction picker: money in or out of the account the flow started on. */
data class TransferArgs(
    val direction: TransferDirection,
    val title: String,
    val subtitle: String?,
    @DrawableRes val iconRes: Int,
    @ColorRes val iconTint: Int?,
)
