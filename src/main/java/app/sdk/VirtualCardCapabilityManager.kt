package app.sdk

import android.content.Context
import android.content.pm.PackageManager
import com.google.android.gms.tapandpay.TapAndPay
import com.google.android.gms.tasks.Tasks

/** What the device's wallet holds: the number of cards it lists. */
data class IsViableReply(val walletCardCount: Int)

/**
 * Whether the user's virtual card can go into the device's wallet (Google Pay). The card list
 * invites the user to add it only when the wallet answers.
 */
class VirtualCardCapabilityManager(private val context: Context) {
    /**
     * Asks the wallet for its cards; null when there is no wallet to ask (the call failed).
     * Blocks on the wallet's answer, so it runs on a background dispatcher.
     */
    fun checkViableVirtualCardsCount(): IsViableReply? =
        try {
            IsViableReply(Tasks.await(TapAndPay.getClient(context).listTokens()).size)
        } catch (e: Exception) {
            null
        }

    /**
     * The device's side of the add-to-wallet step: NFC, and whether there is a wallet to add the card
     * to. Blocks on the wallet like [checkViableVirtualCardsCount].
     */
    fun currentState(): CardDetailsState = CardDetailsState(
        hasNfc = context.packageManager.hasSystemFeature(PackageManager.FEATURE_NFC),
        enabled = checkViableVirtualCardsCount() != null,
        isBlocked = false,
    )
}
