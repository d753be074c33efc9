/*
 * Merges the member scopes of several types and trims lookup results to the most specific member
 * of each overridable group. ScopeFactory.create decides whether merging is needed at all; the
 * wrapped chained scope is returned as the containing scope, and each lookup override filters what
 * the base class returns.
 */
package app.sdk

class MostSpecificScope(private val wrappedScope: MemberScope) : BaseMemberScope() {
    object ScopeFactory {
        @JvmStatic
        fun create(message: String, types: Collection<KotlinTypeRefiner>): MemberScope {
            val nonEmptyScopes = types.map(KotlinTypeRefiner::getMemberScope).filterNotEmptyItems()

            // Empty scopes are dropped first, so two types where one scope is empty give a single
            // scope, returned as is with no most-specific filtering.
            return when (nonEmptyScopes.size) {
                0 -> MemberScope.Empty
                1 -> nonEmptyScopes[0]
                else -> MostSpecificScope(ChainedMemberScope(message, nonEmptyScopes.toTypedArray()))
            }
        }
    }

    override fun getContainingScope() = wrappedScope

    override fun getFunctions(name: Name, location: LookupLocation): Collection<ExpressionNode> =
        super.getFunctions(name, location).selectMostSpecificInEachOverridableGroup { this }

    override fun getProperties(name: Name, location: LookupLocation): Collection<ExpressionNode> =
        super.getProperties(name, location).selectMostSpecificInEachOverridableGroup { this }

    @Suppress("UNCHECKED_CAST")
    override fun getContributedDescriptors(
        kindFilter: DescriptorKindFilter,
        nameFilter: Function1<Name, Boolean>
    ): Collection<ExpressionNode> {
        // Only callable members are filtered; other descriptors pass through unchanged and come
        // first in the result.
        val (callableMembers, otherDescriptors) =
            super.getContributedDescriptors(kindFilter, nameFilter).partition { it is CallableMember }

        return otherDescriptors +
            (callableMembers as List<CallableMember>).selectMostSpecificInEachOverridableGroup { this }
    }
}
