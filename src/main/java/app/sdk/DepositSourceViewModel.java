/*
 * Backs a screen that lists the income deposit groups a user can still choose as a new source.
 * onStart loads the deposit groups and the sweep summary into two state holders. uiState combines
 * their data with searchQuery, which holds the chosen group id, and rebuilds the item list
 * whenever any of the three emits. Each rebuild also writes the matching group into
 * selectedSource. Errors from the group load are exposed as a state flow through sourceItemsFlow.
 */
package app.sdk;
import kotlinx.coroutines.flow.FlowKt;
import kotlin.collections.CollectionsKt;

import android.app.Application;

import java.util.ArrayList;
import java.util.List;

import androidx.lifecycle.ViewModelKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.internal.Intrinsics;
import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.MutableStateFlow;
import kotlinx.coroutines.flow.StateFlow;
import kotlin.jvm.functions.Function4;
import coil.ImageLoader;

public final class DepositSourceViewModel extends BaseViewModel {
    public final ImageLoader imageLoader;
    public final DepositGroupRepository depositGroupRepository;
    public final StateHolder<List<PreferenceRequest>> depositGroupsState;
    public final StateHolder<SweepAllocation> selectedSourceState;
    public final EventChannel<Unit> requestExitFlow;
    public final EventChannel<Unit> sourceRequestFlow;
    public final MutableStateFlow<Boolean> depositGroupItems;
    /**
     * Holds the chosen income group's id, starting as an empty string. onIncomeGroupSelected
     * writes it, and the item builder compares every group id against it.
     */
    public final MutableStateFlow<String> searchQuery;
    /**
     * Written by the item builder with the group whose id equals searchQuery. It stays null until
     * a match is seen and is not reset when a later rebuild finds no match.
     */
    public final MutableStateFlow<PreferenceRequest> selectedSource;
    public final MutableStateFlow<PreferenceRequest> loadingFlowCopy;
    public final StateFlow<Exception> sourceItemsFlow;
    /**
     * Emits a fresh list of rows each time the groups, the summary or searchQuery changes.
     */
    public final Flow<List<IncomeGroupSelectionItem>> uiState;

    public DepositSourceViewModel(Application application, ImageLoader imageLoader, DepositGroupRepository depositGroupRepository, Logger4 logger4) {
        super(application, logger4);
        Intrinsics.checkNotNullParameter(application, "application");
        Intrinsics.checkNotNullParameter(imageLoader, "imageLoader");
        Intrinsics.checkNotNullParameter(depositGroupRepository, "depositGroupRepository");
        Intrinsics.checkNotNullParameter(logger4, "logger");
        this.imageLoader = imageLoader;
        this.depositGroupRepository = depositGroupRepository;
        // Both holders are bound to this view model's coroutine scope.
        this.depositGroupsState = new StateHolder<>(ViewModelKt.getViewModelScope(this));
        this.selectedSourceState = new StateHolder<>(ViewModelKt.getViewModelScope(this));

        // Exit requests and source requests each have their own channel, so each field delivers
        // only its own events.
        final EventChannel<Unit> exitEvents = FlowFieldUtils.createChannel();
        this.requestExitFlow = exitEvents;
        this.sourceRequestFlow = FlowFieldUtils.createChannel();
        // This is the same flow object as the group holder's loading flag, so it shows that
        // holder's loading state directly.
        this.depositGroupItems = this.depositGroupsState.loading;

        this.searchQuery = StateFlowFactory.create("");
        this.selectedSource = StateFlowFactory.create(null);
        // The flow's host hears the chosen group.
        this.loadingFlowCopy = this.selectedSource;

        FlowFieldUtils.createChannel();

        // Exposes the group load's errors as a StateFlow owned by this view model.
        this.sourceItemsFlow = FlowFieldUtils.stateInViewModel(depositGroupsState.errors, this, logger4, null);

        // Builds the list of income groups that are not yet applied, sorted by name, marking the selected one
        final class SourceItemsBlock implements Function4<Object, Object, Object, Object, Object> {
            /**
             * Inputs for one combine round, filled in by invoke before invokeSuspend reads them.
             */
            public List depositGroups;
            public SweepAllocation selection;
            public String query;

            public SourceItemsBlock(Continuation<? super SourceItemsBlock> continuation) {
            }

            @Override
            public final Object invoke(Object depositGroupsObj, Object selectionObj, Object queryObj, Object continuationObj) {
                List depositGroups = (List) depositGroupsObj;
                SweepAllocation selection = (SweepAllocation) selectionObj;
                String query = (String) queryObj;
                Continuation continuation = (Continuation) continuationObj;
                // Each emission builds its own instance carrying its three inputs, so the template
                // instance passed to combine is never written.
                SourceItemsBlock createInstance = new SourceItemsBlock(continuation);
                createInstance.depositGroups = depositGroups;
                createInstance.selection = selection;
                createInstance.query = query;
                return createInstance.invokeSuspend(Unit.INSTANCE);
            }

            public final Object invokeSuspend(Object result) {
                List depositGroups = this.depositGroups;
                SweepAllocation selection = this.selection;
                String query = this.query;
                // The sweep summary is read with no null check, so it must have arrived before
                // this runs.
                Iterable<DepositSweeperPreference> preferences = (Iterable) selection.preferences;
                ArrayList persistedPreferences = new ArrayList<>();
                for (Object preference : preferences) {
                    // Only persisted preferences count as already applied. Other preference kinds
                    // are ignored.
                    if (preference instanceof DepositSweeperPreference.Persisted) {
                        persistedPreferences.add(preference);
                    }
                }
                ArrayList appliedIncomeGroups = new ArrayList<>();
                for (Object preference : persistedPreferences) {
                    PreferenceRequest depositSweepGroup = ((DepositSweeperPreference.Persisted) preference).depositSweepGroup;
                    // A persisted preference counts only when it has a group and that group's
                    // sweep type is income.
                    if (depositSweepGroup != null) {
                        DepositSweepType depositSweepType = depositSweepGroup.sweepType;
                        if (depositSweepType != null && depositSweepType.isIncome) {
                            appliedIncomeGroups.add(preference);
                        }
                    }
                }

                // Collects the ids of groups that are already applied as income sources. Later
                // loops use it to exclude those groups.
                final ArrayList arrayList = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(appliedIncomeGroups, 10));

                for (Object persisted : appliedIncomeGroups) {
                    PreferenceRequest depositSweepGroup = ((DepositSweeperPreference.Persisted) persisted).depositSweepGroup;
                    arrayList.add(depositSweepGroup != null ? depositSweepGroup.id : null);
                }

                // Worked example: given groups A and B of income type and C of another type, with
                // A already applied, only B survives the next two filters.
                ArrayList incomeGroups = new ArrayList<>();
                for (Object depositGroup : (Iterable) depositGroups) {
                    DepositSweepType sweepType = ((PreferenceRequest) depositGroup).sweepType;
                    if (sweepType != null && sweepType.isIncome) {
                        incomeGroups.add(depositGroup);
                    }
                }
                ArrayList unappliedGroups = new ArrayList<>();
                for (Object depositGroup : incomeGroups) {
                    // contains compares with equals, so ids are matched by string value.
                    if (!arrayList.contains(((PreferenceRequest) depositGroup).id)) {
                        unappliedGroups.add(depositGroup);
                    }
                }
                // ByNameComparator sorts the remaining groups by name, with null names first.
                Iterable sortedGroups = (Iterable) CollectionsKt.sortedWith(unappliedGroups, new ByNameComparator<>());
                ArrayList sortedIncomeGroups = new ArrayList<>();
                for (Object depositGroup : sortedGroups) {
                    DepositSweepType sweepType = ((PreferenceRequest) depositGroup).sweepType;
                    if (sweepType != null && sweepType.isIncome) {
                        sortedIncomeGroups.add(depositGroup);
                    }
                }
                ArrayList items = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(sortedIncomeGroups, 10));
                for (PreferenceRequest preferenceRequest : (ArrayList<PreferenceRequest>) sortedIncomeGroups) {
                    // The group whose id equals searchQuery becomes selectedSource, so the
                    // selection follows each rebuild of the list.
                    if (Intrinsics.areEqual(preferenceRequest.id, query)) {
                        DepositSourceViewModel vm2 = DepositSourceViewModel.this;
                        vm2.selectedSource.setValue(preferenceRequest);
                    }

                    String groupId = preferenceRequest.id;
                    String groupName = preferenceRequest.name;
                    // Formats the balance with its currency symbol for display in the row.
                    CharSequence formattedAmount = MoneyFormatAndFieldMath.formatWithSymbol(
                            preferenceRequest.balance, false
                    );
                    // Uses the same id test as the selectedSource update above, so the highlighted
                    // row and selectedSource agree.
                    boolean isSelected = Intrinsics.areEqual(preferenceRequest.id, query);

                    DepositSweepType sweepTypeForImage = preferenceRequest.sweepType;
                    // The row's image url comes from the group's sweep type.
                    String imageUrl = sweepTypeForImage != null ? sweepTypeForImage.imageUrl : null;

                    items.add(new IncomeGroupSelectionItem(
                            groupId,
                            groupName,
                            formattedAmount,
                            isSelected,
                            imageUrl
                    ));
                }
                return items;
            }
        }
        // Template instance for combine. The real work happens in a per-emission copy built by
        // invoke.
        SourceItemsBlock itemsBlock = new SourceItemsBlock(null);
        // combine emits only after all three sources have each produced a value, then again
        // whenever any one of them changes.
        this.uiState = FlowKt.combine(
                depositGroupsState.source,
                selectedSourceState.source,
                searchQuery,
                itemsBlock
        );
    }

    /** The selected income group's id goes into searchQuery, which the items and Next read. */
    public final void onIncomeGroupSelected(String incomeGroupId) {
        searchQuery.setValue(incomeGroupId);
    }

    @Override
    public final void onStart() {
        // Starts the two loads that feed uiState. Until both holders emit, combine produces no
        // list.
        CachePolicy cachePolicy = CachePolicy.CACHE_IF_PRESENT;
        Flow<Resource<List<PreferenceRequest>>> flow = depositGroupRepository.getDepositGroups(cachePolicy);
        this.depositGroupsState.load(flow);
        this.selectedSourceState.load(depositGroupRepository.getDepositSweepSummary(cachePolicy));
    }

    @Override
    public final String getScreenName() {
        // Returns the fixed screen name string that this view model reports.
        return "autopilot_for_deposits_set_new_source_previous_deposits";
    }
}
