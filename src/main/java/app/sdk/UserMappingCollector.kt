package app.sdk

import kotlinx.coroutines.flow.FlowCollector

class UserMappingCollector(
    val collector: FlowCollector<MappedUser>,
    val userProvider: HomeTabViewModel
) : FlowCollector<MappingInput> {
    // Combines the current user with each upstream value and forwards the result.
    override suspend fun emit(value: MappingInput) {
        // Fetched again for every value; throws ClassCastException unless the result is a
        // CompleteUser.
        val user = UserLookup.getUser(this.userProvider.sessionManager) as ApprovedSignUp
        val mappedUser = Mapping.map(user, value)
        this.collector.emit(mappedUser)
    }
}
