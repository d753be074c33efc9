package app.sdk

/** A failed load that the screen hides instead of reporting (a card that will never load). */
class IgnorableException(message: String) : Exception(message)

/** The first card [matching] among the loaded cards; none fails with an [IgnorableException]. */
fun cardOf(cards: Resource<List<Card>>, matching: (Card) -> Boolean): Resource<Card> = when (cards) {
    is Resource.Success -> cards.data.firstOrNull(matching)?.let { Resource.Success(it) }
        ?: Resource.Failure(IgnorableException("No card for this account"))
    is Resource.Loading -> Resource.Loading(cards.data?.firstOrNull(matching))
    is Resource.Failure -> Resource.Failure(cards.error, cards.data?.firstOrNull(matching))
}
