package app.sdk

import kotlinx.coroutines.flow.Flow

/** Loads transfer [id] from the API for TransferRepository.requestCardSession, mapped by TransferResponseMapper. */
class CardSessionFetcher(private val repository: TransferRepository, private val id: String) : () -> Flow<Resource<MinoliaPayTransfer>> {
    override fun invoke() = asFlow { TransferResponseMapper(repository).invoke(resourceFromResponse { repository.fetchTransfer(id) }) }
}
