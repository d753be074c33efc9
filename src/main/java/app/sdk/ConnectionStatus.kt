package app.sdk

/** Where a bank connection (a Basiq sync job) stands: still syncing, synced, or failed. */
enum class ConnectionStatus { IN_PROGRESS, READY, FAILED }

/** The sync job's status, read once per collection; "success" is ready, "failed" failed, anything else still running. */
fun AccountsRepository.observeConnection(connectionId: String) =
    FlowBuilder.mapData(getBasiqSyncJob(connectionId)) {
        when (it.status) {
            "success" -> ConnectionStatus.READY
            "failed" -> ConnectionStatus.FAILED
            else -> ConnectionStatus.IN_PROGRESS
        }
    }
