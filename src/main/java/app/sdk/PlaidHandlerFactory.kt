package app.sdk

import android.app.Application
import android.content.Context
import com.plaid.link.Plaid
import com.plaid.link.PlaidHandler
import com.plaid.link.configuration.LinkTokenConfiguration

/**
 * The session's factory of bank-link (Plaid) handlers, registered by ServicesModule through ContextDefinition.
 */
class PlaidHandlerFactory(val context: Context) {
    /** The bank link (Plaid Link), opened with the server's link [token]. */
    fun create(token: String): PlaidHandler = Plaid.create(context.applicationContext as Application, LinkTokenConfiguration.Builder().token(token).build())
}
