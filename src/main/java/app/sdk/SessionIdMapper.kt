package app.sdk

import android.net.Uri
import com.minolia.api.pnpl.json.InitiateAddFundingSourceResponse

/** The card-entry page that the started funding source is added on. */
object SessionIdMapper : (InitiateAddFundingSourceResponse) -> Uri {
    override fun invoke(response: InitiateAddFundingSourceResponse): Uri = Uri.parse(response.redirectUrl)
}
