/*
 * Holds the screen state for choosing instruments in an auto-invest plan, along with the one-off
 * events the screen reacts to. Loading, enabled and the current preferences live in
 * MutableStateFlows. Navigation, error and toast events go through EventChannels. Each ...Flow
 * field refers to the same object as its partner, so a write through either one is seen through
 * both. addInstrument reads the current preferences and then either keeps them or publishes a copy
 * with the new instrument appended at a zero share. Action is the value type sent on the
 * navigation channel.
 */
package app.sdk;

import java.util.ArrayList;

import kotlin.collections.CollectionsKt;
import android.app.Application;

import java.time.LocalDate;

import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import kotlin.jvm.internal.Intrinsics;
import kotlinx.coroutines.flow.MutableStateFlow;

public final class InstrumentSelectionViewModel extends ResourceViewModel {
    /**
     * The repositories are checked for null in the constructor and kept for the lifetime of the
     * view model.
     */
    public final AccountsRepository accountsRepository;
    /**
     * Starts as TRUE; enabledFlow is the same instance.
     */
    public final MutableStateFlow<Boolean> enabled;
    public final MutableStateFlow<Boolean> enabledFlow;
    public final BillsSource contactsRepository;
    public final ItemRepository featuredEtfRepository;
    public final DepositGroupRepository depositGroupRepository;
    /**
     * Starts as FALSE.
     */
    public final MutableStateFlow<Boolean> loading;
    /**
     * Starts with default-constructed preferences; addInstrument replaces the value with copies
     * instead of changing the stored object.
     */
    public final MutableStateFlow<AuAutoInvestPreferences> watchlistState;
    public final MutableStateFlow<AuAutoInvestPreferences> watchlistStateFlow;
    /**
     * Navigation events carry an Action. Error and toast events carry only Unit, so subscribers
     * learn just that the event happened.
     */
    public final EventChannel<Action> navigationEvents;
    public final EventChannel<Action> navigationEventsFlow;
    public final EventChannel<kotlin.Unit> errorEvents;
    public final EventChannel<kotlin.Unit> errorEventsFlow;
    public final EventChannel<kotlin.Unit> toastEvents;
    public final EventChannel<kotlin.Unit> toastEventsFlow;

    public InstrumentSelectionViewModel(Application application, DepositGroupRepository depositGroupRepository, ItemRepository featuredEtfRepository, AccountsRepository accountsRepository, BillsSource contactsRepository) {
        super(application);
        // Each check throws on a null argument before any field is assigned.
        Intrinsics.checkNotNullParameter(application, "application");
        Intrinsics.checkNotNullParameter(depositGroupRepository, "depositGroupRepository");
        Intrinsics.checkNotNullParameter(featuredEtfRepository, "featuredEtfRepository");
        Intrinsics.checkNotNullParameter(accountsRepository, "accountsRepository");
        Intrinsics.checkNotNullParameter(contactsRepository, "contactsRepository");
        this.depositGroupRepository = depositGroupRepository;
        this.featuredEtfRepository = featuredEtfRepository;
        this.accountsRepository = accountsRepository;
        this.contactsRepository = contactsRepository;
        Boolean initialValue = Boolean.FALSE;
        MutableStateFlow loadingFlow = StateFlowFactory.create(initialValue);
        StateFlowFactory.create(null);
        StateFlowFactory.create(initialValue);
        StateFlowFactory.create(null);
        StateFlowFactory.create(null);
        this.loading = loadingFlow;
        this.watchlistState = StateFlowFactory.create(new AuAutoInvestPreferences());
        this.watchlistStateFlow = this.watchlistState;
        this.navigationEvents = FlowFieldUtils.createChannel();
        this.navigationEventsFlow = this.navigationEvents;
        this.errorEvents = FlowFieldUtils.createChannel();
        this.errorEventsFlow = this.errorEvents;
        this.toastEvents = FlowFieldUtils.createChannel();
        this.toastEventsFlow = this.toastEvents;
        this.enabled = StateFlowFactory.create(Boolean.TRUE);
        this.enabledFlow = this.enabled;
    }

    /**
     * Adds the instrument only when no existing order preference has the same symbol. Example:
     * with symbols [A, B], adding B keeps the state unchanged, and adding C publishes [A, B, C]
     * where C has a 0.0 share.
     */
    public final void addInstrument(FeaturedEtfSummary instrument) {
        Intrinsics.checkNotNullParameter(instrument, "instrument");
        MutableStateFlow watchlistState = this.watchlistState;
        AuAutoInvestPreferences watchlist = (AuAutoInvestPreferences) watchlistState.getValue();
        List<AuAutoInvestPreferences.OrderPreference> orderPreferences = watchlist.orderPreferences;
        Iterable<AuAutoInvestPreferences.OrderPreference> preferences = orderPreferences;
        boolean alreadyAdded = false;
        // An empty collection skips the scan, so alreadyAdded stays false and the instrument is
        // appended.
        if (!(preferences instanceof Collection) || !((Collection) preferences).isEmpty()) {
            Iterator<AuAutoInvestPreferences.OrderPreference> iterator = preferences.iterator();
            while (true) {
                if (iterator.hasNext()) {
                    AuAutoInvestPreferences.OrderPreference preference = iterator.next();
                    // Matching is by symbol only, through a null-safe equals, so two null symbols
                    // also count as a match.
                    if (Intrinsics.areEqual(preference.asset().getSymbol(), instrument.getSymbol())) {
                        alreadyAdded = true;
                        break;
                    }
                } else {
                    break;
                }
            }
        }
        if (alreadyAdded) {
            // Sets the same object back; a StateFlow emits nothing for an equal value, so
            // collectors see no change.
            watchlistState.setValue(watchlist);
            return;
        }
        // The new list is a fresh ArrayList built from the old list plus the new entry, so the
        // previous state's list is never modified. Only the list argument carries data into the
        // copy.
        watchlistState.setValue(AuAutoInvestPreferences.copy(watchlist, false, null, null, null, null, null, new ArrayList(CollectionsKt.plus((Collection) orderPreferences, new AuAutoInvestPreferences.OrderPreference.PercentBuyAssetOrderPreference(instrument, 0.0f))), 63));
    }

    /**
     * Singletons such as Cancel, Done or Start use one shared INSTANCE and inherit identity
     * equality. Subclasses that carry data define value equality.
     */
    public static abstract class Action {

        public static final class Add extends Action {
            public final boolean watchlistEnabled;
            public final boolean holdingsEnabled;

            public Add(boolean watchlistEnabled, boolean holdingsEnabled) {
                this.watchlistEnabled = watchlistEnabled;
                this.holdingsEnabled = holdingsEnabled;
            }

            @Override
            public final boolean equals(Object other) {
                if (this == other) return true;
                if (!(other instanceof Add)) return false;
                if (this.watchlistEnabled != ((Add) other).watchlistEnabled) return false;
                if (this.holdingsEnabled != ((Add) other).holdingsEnabled) return false;
                return true;
            }

            @Override
            public final int hashCode() {
                // Each flag counts as 1 or 0. Example: watchlist true and holdings false give
                // 1*31+0 = 31.
                int result = this.watchlistEnabled ? 1 : 0;
                return ((result * 31) + (this.holdingsEnabled ? 1 : 0));
            }

            @Override
            public final String toString() {
                // Example output: Add(watchlistEnabled=true, holdingsEnabled=false).
                return "Add(watchlistEnabled=" + this.watchlistEnabled + ", holdingsEnabled=" + this.holdingsEnabled + ')';
            }
        }

        public static final class Cancel extends Action {
            /**
             * Has no equals override, so matching relies on reusing INSTANCE rather than creating
             * new objects.
             */
            public static final Cancel INSTANCE = new Cancel();
        }

        public static final class EditAmount extends Action {
            public final AuAutoInvestPreferences.Frequency frequency;
            public final CurrencyAmount amount;

            public EditAmount(AuAutoInvestPreferences.Frequency frequency, CurrencyAmount amount) {
                this.frequency = frequency;
                this.amount = amount;
            }

            @Override
            public final boolean equals(Object other) {
                if (this == other) return true;
                if (!(other instanceof EditAmount)) return false;
                // frequency is compared by reference with !=, while amount goes through a
                // null-safe equals.
                if (this.frequency != ((EditAmount) other).frequency) return false;
                if (!Intrinsics.areEqual(this.amount, ((EditAmount) other).amount)) return false;
                return true;
            }

            @Override
            public final int hashCode() {
                // frequency must be non-null here because its hashCode is called directly; a null
                // amount adds 0.
                int result = this.frequency.hashCode();
                return (result * 31) + (this.amount == null ? 0 : this.amount.hashCode());
            }

            @Override
            public final String toString() {
                return "EditAmount(frequency=" + this.frequency + ", amount=" + this.amount + ')';
            }
        }

        public static final class EditConnectedAccount extends Action {
            public final String currentlySelected;

            /**
             * currentlySelected may be null; equals and hashCode both accept it.
             */
            public EditConnectedAccount(String currentlySelected) {
                this.currentlySelected = currentlySelected;
            }

            @Override
            public final boolean equals(Object other) {
                if (this == other) return true;
                if (!(other instanceof EditConnectedAccount)) return false;
                if (!Intrinsics.areEqual(this.currentlySelected, ((EditConnectedAccount) other).currentlySelected))
                    return false;
                return true;
            }

            @Override
            public final int hashCode() {
                String string = this.currentlySelected;
                // A null selection hashes to 0, so two null selections are equal and hash alike.
                return (string == null ? 0 : string.hashCode());
            }

            @Override
            public final String toString() {
                return "EditConnectedAccount(currentlySelected=" + this.currentlySelected + ')';
            }
        }

        public static final class EditFrequency extends Action {
            public final AuAutoInvestPreferences.Frequency frequency;
            public final CurrencyAmount amount;

            public EditFrequency(AuAutoInvestPreferences.Frequency frequency, CurrencyAmount amount) {
                this.frequency = frequency;
                this.amount = amount;
            }

            @Override
            public final boolean equals(Object other) {
                if (this == other) return true;
                if (!(other instanceof EditFrequency)) return false;
                if (this.frequency != ((EditFrequency) other).frequency) return false;
                if (!Intrinsics.areEqual(this.amount, ((EditFrequency) other).amount)) return false;
                return true;
            }

            @Override
            public final int hashCode() {
                // Unlike EditAmount, a null frequency is accepted here and hashes to 0.
                int result = (this.frequency == null ? 0 : this.frequency.hashCode());
                return (result * 31) + (this.amount == null ? 0 : this.amount.hashCode());
            }

            @Override
            public final String toString() {
                return "EditFrequency(frequency=" + this.frequency + ", amount=" + this.amount + ')';
            }
        }

        public static final class EditNextInvestment extends Action {
            public final boolean initialSetup;
            public final LocalDate currentValue;

            /**
             * The constructor takes currentValue before initialSetup, the reverse of the field
             * order and of toString.
             */
            public EditNextInvestment(LocalDate currentValue, boolean initialSetup) {
                this.initialSetup = initialSetup;
                this.currentValue = currentValue;
            }

            @Override
            public final boolean equals(Object other) {
                if (this == other) return true;
                if (!(other instanceof EditNextInvestment)) return false;
                if (this.initialSetup != ((EditNextInvestment) other).initialSetup) return false;
                if (!Intrinsics.areEqual(this.currentValue, ((EditNextInvestment) other).currentValue))
                    return false;
                return true;
            }

            @Override
            public final int hashCode() {
                int result = this.initialSetup ? 1 : 0;
                // Example: initialSetup true and no date give 1*31+0 = 31.
                return (result * 31) + (this.currentValue == null ? 0 : this.currentValue.hashCode());
            }

            @Override
            public final String toString() {
                return "EditNextInvestment(initialSetup=" + this.initialSetup + ", currentValue=" + this.currentValue + ")";
            }
        }

        public static final class Done extends Action {
            public static final Done INSTANCE = new Done();
        }

        public static final class Load extends Action {
            public static final Load INSTANCE = new Load();
        }

        public static final class Reset extends Action {
            public static final Reset INSTANCE = new Reset();
        }

        public static final class Save extends Action {
            public static final Save INSTANCE = new Save();
        }

        /** The configure screen wrote the plan's new shares into the state. */
        public static final class PercentagesUpdated extends Action {
            public static final PercentagesUpdated INSTANCE = new PercentagesUpdated();
        }

        public static final class Search extends Action {
            public static final Search INSTANCE = new Search();
        }

        public static final class Start extends Action {
            public static final Start INSTANCE = new Start();
        }

        public static final class Stop extends Action {
            public static final Stop INSTANCE = new Stop();
        }
    }
}
