package app.sdk

import android.app.Application
import android.content.Context
import com.plaid.link.Plaid
import com.plaid.link.PlaidHandler
import com.plaid.link.configuration.LinkTokenConfiguration
import com.plaid.link.result.LinkSuccess
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onEach

/**
 * The session's factory of bank-link (Plaid) handlers, registered by ServicesModule through ContextDefinition.
 */
class PlaidHandlerFactory(val context: Context) {
    /** The bank link (Plaid Link), opened with the server's link [token]. */
    fun create(token: String): PlaidHandler = Plaid.create(context.applicationContext as Application, LinkTokenConfiguration.Builder().token(token).build())

    /** The server's link [tokens]: each one opens the bank link, handed to [open]. */
    fun opening(tokens: Flow<Resource<String>>, open: suspend (PlaidHandler) -> Unit) = tokens.onEach { if (it is Resource.Success) open(create(it.data)) }
}

/** The bank link's [success]: its accounts are linked on the server, then [linked] runs (a reload). */
fun AccountsRepository.link(success: LinkSuccess, linked: () -> Unit = {}): Flow<Resource<Unit>> =
    linkPlaidAccount(success.publicToken, success.metadata.metadataJson).map { if (it is Resource.Success) linked(); it.map { } }
