package app.sdk

/**
 * The user's rewards (stockback): the session-scoped repository the home tab, the spending
 * overview, stockback and the account picker take. Written with no members: the picker only keeps
 * it, and the readers that call it are kept out.
 */
interface RewardsRepository
