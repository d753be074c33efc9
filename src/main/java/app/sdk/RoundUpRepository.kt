package app.sdk

import kotlinx.coroutines.flow.Flow

/** The round-ups of the user's spending account (RoundUpRepositoryImpl). */
interface RoundUpRepository {
    fun getRoundUpSettings(cachingStrategy: CachePolicy): Flow<Resource<List<RoundUp>>>

    fun getJars(): Flow<Resource<JarListState>>

    /** Creates (no [jarAccountId]) or changes the round-up [jarAccountId] into [destinationAccountId], on or off. */
    fun updateRoundUp(jarAccountId: String?, destinationAccountId: String, isActive: Boolean): Flow<Resource<List<RoundUp>>>
}
