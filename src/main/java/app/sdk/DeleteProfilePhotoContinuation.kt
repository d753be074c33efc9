package app.sdk

/** Removes the user's profile picture (the upload's counterpart, UpdateProfilePhotoContinuation). */
class DeleteProfilePhotoContinuation(private val repository: UserRepositoryImpl) : suspend () -> ApiResponse<Unit> {
    override suspend fun invoke(): ApiResponse<Unit> = repository.userApiService.deleteProfilePicture()
}
