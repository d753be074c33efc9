package app.sdk

@Suppress("unused")
internal class SyncJobStatusFetch(
    private val repository: AccountsRepositoryImpl,
    private val jobId: String
) {

    /**
     * Each call requests the sync job for this job id again.
     */
    suspend fun fetch() = repository.basiqService.getBasiqSyncJob(jobId)

}
