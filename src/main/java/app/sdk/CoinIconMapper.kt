package app.sdk

import com.minolia.douughapp.R

/** The small icon of each crypto coin the app knows; none for any other asset. */
object CoinIconMapper {
    @JvmStatic
    fun iconFor(code: AssetCode): Int? = when (code) {
        AssetCode.BTC -> R.drawable.ic_crypto_btc_small
        AssetCode.ETH -> R.drawable.ic_crypto_eth_small
        AssetCode.ADA -> R.drawable.ic_crypto_ada_small
        AssetCode.LUNA -> R.drawable.ic_crypto_luna_small
        AssetCode.SOL -> R.drawable.ic_crypto_sol_small
        else -> null
    }
}
