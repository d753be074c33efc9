package app.sdk

import com.minolia.api.cards.json.UpdateCardFrozenStatusRequestBody

internal class UpdateCardLockedAction(
    private val repository: AccountsRepository,
    private val cardId: String,
    private val frozen: Boolean,
) {

    suspend operator fun invoke(): ApiResult<Unit?> {
        return repository.cardsApi.updateCardFrozenStatus(
            cardId,
            UpdateCardFrozenStatusRequestBody(
                when (frozen) {
                    true -> "frozen"
                    false -> "unfrozen"
                }
            )
        )
    }
}
