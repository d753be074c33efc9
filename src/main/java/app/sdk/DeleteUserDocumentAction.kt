/*
 * Suspend action that deletes the held document id through the repository's user API service.
 */
package app.sdk

class DeleteUserDocumentAction(private val repository: UserRepositoryImpl, private val documentId: String) : suspend () -> ApiResponse<Unit> {
    override suspend fun invoke() =
        repository.userApiService.deleteDocument(this.documentId)
}
