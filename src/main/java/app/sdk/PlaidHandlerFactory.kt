package app.sdk

import android.content.Context

/**
 * The session's factory of bank-link (Plaid) handlers, registered by ServicesModule through ContextDefinition.
 * The view models of this build only keep it; the link screens that create handlers stay out of the build.
 */
class PlaidHandlerFactory(val context: Context)
