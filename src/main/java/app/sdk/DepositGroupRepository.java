package app.sdk;

import java.time.LocalDate;
import java.util.List;
import kotlinx.coroutines.flow.Flow;

/** Deposit groups, sweep types, preferences and sweep history (implemented by DepositSweepRepository). */
public interface DepositGroupRepository {
    Flow updateDepositGroup(String groupId, String groupName, String depositSweepTypeId, String value, CurrencyAmount amount, LocalDate date);
    Flow<Resource<List<PreferenceRequest>>> getDepositGroups(CachePolicy cachingStrategy);
    void clearLocalPreference();
    ResourceFlow removePreferences(PreferenceRequest depositGroup, List preferences);
    Flow<Resource<List<DepositSweepType>>> getDepositSweepTypes(CachePolicy cachingStrategy);
    ResourceFlow getJarBalances(CachePolicy cachePolicy);
    Flow<Resource<AuAutoInvestPreferences>> getAutoInvestPreferences(CachePolicy cacheStrategy);
    ResourceFlow getDepositSweepHistory(CachePolicy cachePolicy);
    Flow<Resource<PreferenceRequest>> getDepositGroup(CachePolicy cachingStrategy, String depositGroupId);
    Flow resolveSweep(AuAutoInvestPreferences preferences);
    void saveLocalPreference(SweepAllocation sweepAllocation);
    ResourceFlow getDepositSweepHistoryById(CachePolicy cachePolicy, String groupId);
    Flow<Resource<SweepAllocation>> updatePreference(PreferenceRequest depositGroup, String groupName, String depositSweepTypeId, List<? extends DepositSweeperPreference> preferences);
    ResourceFlow getDepositSweepSummary(CachePolicy cachingStrategy);
    ResourceFlow getDepositGroupDetails(CachePolicy cachePolicy, String groupId);
}

