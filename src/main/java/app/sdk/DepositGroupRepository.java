package app.sdk;

import java.time.LocalDate;
import java.util.List;
import kotlin.Unit;
import kotlinx.coroutines.flow.Flow;

/** Deposit groups, sweep types, preferences and sweep history (implemented by DepositSweepRepository). */
public interface DepositGroupRepository {
    Flow updateDepositGroup(String groupId, String groupName, String depositSweepTypeId, String value, CurrencyAmount amount, LocalDate date);
    Flow<Resource<List<PreferenceRequest>>> getDepositGroups(CachePolicy cachingStrategy);
    void clearLocalPreference();
    Flow<Resource<Unit>> removePreferences(PreferenceRequest depositGroup, List preferences);
    Flow<Resource<List<DepositSweepType>>> getDepositSweepTypes(CachePolicy cachingStrategy);
    Flow<Resource<List<DepositSweeperHistoryState>>> getDepositSweepHistory(CachePolicy cachePolicy);
    Flow<Resource<PreferenceRequest>> getDepositGroup(CachePolicy cachingStrategy, String depositGroupId);
    void saveLocalPreference(SweepAllocation sweepAllocation);
    /** The preferences kept by saveLocalPreference (a new sweep's, until it is confirmed), read once. */
    Flow<Resource<SweepAllocation>> fetchAll(CachePolicy cachingStrategy);
    Flow<Resource<DepositSweeperHistoryState>> getDepositSweepHistoryById(CachePolicy cachePolicy, String groupId);
    Flow<Resource<SweepAllocation>> updatePreference(PreferenceRequest depositGroup, String groupName, String depositSweepTypeId, List<? extends DepositSweeperPreference> preferences);
    Flow<Resource<SweepAllocation>> getDepositSweepSummary(CachePolicy cachingStrategy);
    Flow<Resource<SweepAllocation>> getDepositGroupDetails(CachePolicy cachePolicy, String groupId);
    /** A new sweep's default allocation, for a request that names no group: each jar at 0%. */
    Flow<Resource<SweepAllocation>> getJarBalances(CachePolicy cachePolicy);
    /** Saves the AU autopilot's plan (its deposit group and its preference into the trading jar). */
    Flow<Resource<Unit>> resolveSweep(AuAutoInvestPreferences preferences);
    /** The AU autopilot's saved plan, read back (not set up: disabled, with nothing in it). */
    Flow<Resource<AuAutoInvestPreferences>> getAutoInvestPreferences(CachePolicy cacheStrategy);
}

