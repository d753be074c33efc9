package app.sdk

internal class DeleteUserDocumentAction(private val repository: UserRepositoryImpl, private val documentId: String) {
    /**
     * Each call sends a new delete request for the same document id.
     */
    operator suspend fun invoke() =
        repository.userApiService.deleteDocument(this.documentId)
}
