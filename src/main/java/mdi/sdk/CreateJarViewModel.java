/*
 * Runs a step-by-step jar setup and profile flow. Each answer handler stores the user's input,
 * either in a public field or in the IncompleteProfile held in state. Most handlers then push a
 * signal into one of six event channels: a UiEvent, a Unit, a jar id or a jar/account pair.
 * Screens read those channels to decide what to show next. Profile answers replace state with a
 * new copy from IncompleteProfile.copy, where a bit mask picks which arguments are taken. Routing
 * reads stage, portfolioIndex and each call's isFromSummary flag.
 */
package mdi.sdk;

import android.app.Application;
import app.sdk.Contract;
import app.sdk.CreateJarType;
import app.sdk.CurrencyAmount;
import app.sdk.DisclosureCallbacks;
import app.sdk.DisclosureChange;
import app.sdk.EmploymentInfo;
import app.sdk.EmploymentStatus;
import app.sdk.Password;
import kotlin.jvm.functions.Function1;
import app.sdk.Disclosures;
import app.sdk.EventChannel;
import app.sdk.FlagStore;
import app.sdk.FlowFieldUtils;
import app.sdk.ImageOption;
import app.sdk.InvestingExperience;
import app.sdk.JarDetailsResponse;
import app.sdk.JarId;
import app.sdk.RecommendationSize;
import app.sdk.ResourceViewModel;
import app.sdk.StringBuilders;

import app.sdk.AccountItem;
import app.sdk.Jar;
import java.time.LocalDate;
import kotlin.Pair;
import kotlin.Unit;
import kotlin.jvm.internal.Intrinsics;

/**
 * The overriding methods let disclosure and profile callbacks write to the same state and channels
 * as the jar-setup handlers below, so one instance serves the whole flow.
 */
public final class CreateJarViewModel extends ResourceViewModel implements DisclosureCallbacks {
    /**
     * These jar-setup answers stay null until set. Of them, only goalDate and
     * includeSocialResponsibility are written by methods in this class; callers assign the rest
     * directly.
     */
    public CurrencyAmount jarSummary;
    public String jarNameInput;
    public InvestingExperience investingExperience;
    public RecommendationSize investingRisk;
    public LocalDate goalDate;
    public ImageOption preselectedImage;
    /**
     * Boxed so that null can mean "not answered yet", separate from an answer of false.
     */
    public Boolean includeSocialResponsibility;
    public JarDetailsResponse recommendation;
    public final FlagStore featureFlagManager;
    /**
     * Only compared against 3 and 4 in handleChosenGoalDate; any other value falls through to the
     * stage check there.
     */
    public final int portfolioIndex;
    /**
     * Unlike application and featureFlagManager, it is not null-checked in the constructor, so it
     * may be null; getJarDetails returns it unchanged.
     */
    public final JarId jarId;
    /**
     * Main navigation channel; nearly every answer handler emits its next step here. eventFlow,
     * resultEvents and destinationEvents all hold this same object.
     */
    public final EventChannel<UiEvent> events;
    public final EventChannel<UiEvent> eventFlow;
    /**
     * No method in this class emits here; jarNameEventFlow and navigationEvents are aliases of it.
     */
    public final EventChannel<UiEvent> jarNameEvents;
    public final EventChannel<UiEvent> jarNameEventFlow;
    /**
     * Receives a Unit from close(), on its own channel apart from the Cancel event that cancel()
     * puts on events.
     */
    public final EventChannel<Unit> closeEvents;
    public final EventChannel<Unit> closeEventFlow;
    /**
     * Fed only by onJarCreated.
     */
    public final EventChannel<JarId> jarCreatedEvents;
    public final EventChannel<JarId> jarCreatedEventFlow;
    /**
     * Fed only by onFundJar, with the jar and account paired in one value.
     */
    public final EventChannel<Pair<Jar, AccountItem>> fundJarEvents;
    public final EventChannel<Pair<Jar, AccountItem>> fundJarEventFlow;
    /**
     * Receives a Unit from back() and from every isFromSummary branch, so "go back" and "return to
     * the summary" reach the same reader.
     */
    public final EventChannel<Unit> navEvents;
    public final EventChannel<Unit> navEventFlow;
    /** The profile screens' names: the next step (events) and going back to a step shown before (jarNameEvents). */
    public final EventChannel<UiEvent> resultEvents;
    public final EventChannel<UiEvent> destinationEvents;
    public final EventChannel<UiEvent> navigationEvents;
    /**
     * Starts as STASH and no method here writes it, so the PORTFOLIO route in handleChosenGoalDate
     * needs a caller to set this field first.
     */
    public CreateJarType stage;
    /**
     * Reassigned with a fresh copy by each profile handler; getState returns whatever reference is
     * current.
     */
    public Contract.IncompleteProfile state;
    /**
     * super(application) runs before the null checks because Java requires the super call first; a
     * null application or flag store then makes checkNotNullParameter throw.
     */
    public CreateJarViewModel(Application application, FlagStore featureFlagManager, int portfolioIndex, JarId jarId) {
        super(application);
        Intrinsics.checkNotNullParameter(application, "application");
        Intrinsics.checkNotNullParameter(featureFlagManager, "featureFlagManager");
        this.featureFlagManager = featureFlagManager;
        this.portfolioIndex = portfolioIndex;
        this.jarId = jarId;
        // Each channel is created once and stored twice: the ...Events field used for sending and
        // the ...Flow field handed to readers both point to the same object.
        events = FlowFieldUtils.createChannel();
        eventFlow = events;
        jarNameEvents = FlowFieldUtils.createChannel();
        jarNameEventFlow = jarNameEvents;
        closeEvents = FlowFieldUtils.createChannel();
        closeEventFlow = closeEvents;
        jarCreatedEvents = FlowFieldUtils.createChannel();
        jarCreatedEventFlow = jarCreatedEvents;
        fundJarEvents = FlowFieldUtils.createChannel();
        fundJarEventFlow = fundJarEvents;
        navEvents = FlowFieldUtils.createChannel();
        navEventFlow = navEvents;
        // These add further aliases rather than new channels, so a reader of resultEvents or
        // destinationEvents sees exactly what is emitted on events, and navigationEvents mirrors
        // jarNameEvents.
        resultEvents = events;
        destinationEvents = events;
        navigationEvents = jarNameEvents;
        stage = CreateJarType.STASH;
        state = new Contract.IncompleteProfile(0);
    }

    /**
     * Records a newly added disclosure. The first two disclosure fields keep their current values and only
     * the third takes the argument. In the outer
     * copy, mask 15 is 0b1111, so the first four fields are kept and only the disclosures are
     * swapped.
     */
    @Override
    public final void onDisclosureAdded(DisclosureChange.Added disclosure) {
        Intrinsics.checkNotNullParameter(disclosure, "disclosure");
        // Read once, so the broker and removed values copied below come from the same snapshot
        // that copy starts from.
        Contract.IncompleteProfile current = state;
        // The trailing bit masks mark which arguments fall back to their current values
        Contract.IncompleteProfile updated = Contract.IncompleteProfile.copy(current,
                null,
                null,
                null,
                null,
                new Disclosures(
                        current.disclosures.broker,
                        current.disclosures.removed,
                        disclosure
                ),
                15
        );
        state = updated;
        // Idle is sent whatever else the disclosures hold; routing that depends on which
        // disclosures are present happens in onDisclosureRemoved and onDisclosuresChanged.
        events.tryEmit(UiEvent.Idle.INSTANCE);
    }
    /**
     * Records a removed disclosure. The first and third fields keep their
     * current values and only the second takes the removal. Any disclosure added earlier therefore
     * survives this call.
     */
    @Override
    public final void onDisclosureRemoved(DisclosureChange.Removed disclosure) {
        Intrinsics.checkNotNullParameter(disclosure, "disclosure");
        Contract.IncompleteProfile current = state;
        // Mask 15 again: only the fifth argument, the new Disclosures, replaces the current value.
        Contract.IncompleteProfile updated = Contract.IncompleteProfile.copy(
                current,
                null,
                null,
                null,
                null,
                new Disclosures(
                        current.disclosures.broker,
                        disclosure,
                        current.disclosures.added
                ),
                15
        );
        state = updated;
        // Checked on the updated copy, whose added field was carried over from current. With no
        // earlier addition it emits Idle and returns; with an earlier addition still present it
        // falls through to Review.
        if (updated.disclosures.added == null) {
            events.tryEmit(UiEvent.Idle.INSTANCE);
            return;
        }
        events.tryEmit(UiEvent.Review.INSTANCE);
    }
    @Override
    public final void close() {
        // Goes to closeEvents, not events, so only readers of closeEventFlow react to it.
        FlowFieldUtils.sendUnit(closeEvents);
    }

    @Override
    public final void onDisclosuresChanged(Disclosures disclosures) {
        Intrinsics.checkNotNullParameter(disclosures, "disclosures");
        // The incoming Disclosures replaces the current one whole; mask 15 keeps the first four
        // arguments at their current values.
        state = Contract.IncompleteProfile.copy(state, null, null, null, null, disclosures, 15);
        // The order of checks sets priority: a removal wins over an addition. With both present
        // only ShowError is sent; with neither, Idle.
        if (disclosures.removed != null) { events.tryEmit(UiEvent.ShowError.INSTANCE); return; }
        if (disclosures.added != null) { events.tryEmit(UiEvent.Review.INSTANCE); return; }
        events.tryEmit(UiEvent.Idle.INSTANCE);
    }

    @Override
    public final Contract.IncompleteProfile getState() {
        // Returns the live reference; every handler above swaps it for a new copy instead of
        // writing through it.
        return state;
    }

    @Override
    public final void cancel() {
        // Uses events, unlike close(), which signals on closeEvents.
        events.tryEmit(UiEvent.Cancel.INSTANCE);
    }

    /** The screens' name for the feature flags. */
    public final FlagStore getFeatureFlags() {
        return featureFlagManager;
    }

    /** The jar being edited, as the image step reads it. */
    public final JarId getJarDetails() {
        return jarId;
    }

    public final void back() {
        // Sends the same Unit signal as the isFromSummary branches below.
        FlowFieldUtils.sendUnit(navEvents);
    }

    /**
     * Keeps the chosen goal date (null when skipped). From the summary it goes back there; editing
     * or adding a jar's goal (modes 3 and 4) shows the goal's summary next; a portfolio jar asks for
     * the goal amount next, a stash jar for its image.
     */
    public final void handleChosenGoalDate(LocalDate date, boolean isFromSummary) {
        // Stored before routing, so the date is kept even when the summary branch returns straight
        // away.
        goalDate = date;
        // isFromSummary is checked first. A summary edit therefore goes back through navEvents
        // even when portfolioIndex is 3 or 4. Example: portfolioIndex 3 with isFromSummary true
        // sends a Unit, not Done.
        if (isFromSummary) {
            FlowFieldUtils.sendUnit(navEvents);
        } else if (portfolioIndex == 3 || portfolioIndex == 4) {
            events.tryEmit(UiEvent.Done.INSTANCE);
        } else if (stage == CreateJarType.PORTFOLIO) {
            events.tryEmit(new UiEvent.GoalAmountEntry(false));
        } else {
            // Passes the current preselectedImage, which may be null. isFromSummary is false
            // because the summary case returned earlier.
            events.tryEmit(new UiEvent.SelectImage(preselectedImage, false));
        }
    }

    /**
     * Keeps the social-responsibility answer (the summary's third investing answer); from the summary
     * it goes back there, else the summary shows next.
     */
    public final void onSocialResponsibilitySelected(boolean include, boolean isFromSummary) {
        // Stored before routing, so the answer survives on both branches.
        includeSocialResponsibility = include;
        if (isFromSummary) {
            FlowFieldUtils.sendUnit(navEvents);
        } else {
            // The non-summary case emits Back on events rather than a Unit on navEvents, so the
            // two outcomes reach different readers.
            events.tryEmit(UiEvent.Back.INSTANCE);
        }
    }

    /**
     * Keeps the employment status; the employed and self-employed are asked for their industry,
     * occupation and employer next, everyone else for their income.
     */
    public final void onEmploymentStatusChanged(EmploymentStatus status) {
        // Mask 30 is 0b11110. Only bit 0 is clear, so only the first argument, status, is taken
        // and the rest keep their current values.
        state = Contract.IncompleteProfile.copy(state, status, null, null, null, null, 30);
        // Any other status, including null if one is passed, gets Continue.
        events.tryEmit(status == EmploymentStatus.EMPLOYED || status == EmploymentStatus.SELF_EMPLOYED
                ? UiEvent.Finish.INSTANCE : UiEvent.Continue.INSTANCE);
    }

    /** Replaces the employment answers (industry, occupation, employer) with their changed copy. */
    public final void updateEmploymentInfo(Function1<EmploymentInfo, EmploymentInfo> change) {
        // Mask 29 is 0b11101, clearing only bit 1, so the second argument is taken: change applied
        // to the current employmentInfo. change is invoked once, before state is reassigned. No
        // event is emitted here, so callers that need navigation send it themselves, as
        // updateEmployerName does.
        state = Contract.IncompleteProfile.copy(state, null, change.invoke(state.employmentInfo), null, null, null, 29);
    }

    /** Keeps the employer's name; the income step follows. */
    public final void updateEmployerName(String employerName) {
        // Only the employer name changes; the other two values are read from the current info
        // passed into the lambda.
        updateEmploymentInfo(info -> new EmploymentInfo(info.occupation, info.industry, employerName));
        // Sent after the update, so state already holds the new employer name when this event goes
        // out.
        events.tryEmit(UiEvent.Continue.INSTANCE);
    }

    /** Keeps the SSN; the regulatory questions follow. */
    public final void updateSsn(Password ssn) {
        // Mask 23 is 0b10111. Only bit 3 is clear, so just the fourth argument, ssn, is taken.
        state = Contract.IncompleteProfile.copy(state, null, null, null, ssn, null, 23);
        events.tryEmit(UiEvent.Edit.INSTANCE);
    }

    /** The profile screens' names for sending the flow's next destination. */
    public final void emit(UiEvent event) {
        // Forwards any event unchanged, which is the only way the singletons no handler emits
        // reach the screens.
        events.tryEmit(event);
    }

    /**
     * Behaves exactly like emit: both forward the event to events.
     */
    public final void sendCommand(UiEvent event) {
        events.tryEmit(event);
    }

    /** The created jar's overview replaces the flow. */
    public final void onJarCreated(JarId jarId) {
        // Goes to jarCreatedEvents rather than events, so navigation readers of eventFlow never
        // see it.
        jarCreatedEvents.tryEmit(jarId);
    }

    /** The created jar's overview replaces the flow, with money to move in from the account. */
    public final void onFundJar(Jar jar, AccountItem account) {
        // Packs both values into one Pair, so a reader receives the jar and account together in a
        // single emission.
        fundJarEvents.tryEmit(new Pair<>(jar, account));
    }

    /**
     * A fixed set of navigation signals. Signals without data are singletons that keep Object's
     * identity equals, so a freshly constructed Idle would not equal Idle.INSTANCE. Signals with
     * data override equals and hashCode to compare by value.
     */
    public abstract static class UiEvent {
        /**
         * This and the other singletons that no method here emits, such as Restart, Save or
         * Dismiss, reach events only through emit or sendCommand.
         */
        public static final class Restart extends UiEvent {
            public static final Restart INSTANCE = new Restart();
        }
        public static final class Exit extends UiEvent {
            public static final Exit INSTANCE = new Exit();
        }
        public static final class Save extends UiEvent {
            public static final Save INSTANCE = new Save();
        }
        /**
         * Sent by the disclosure handlers when nothing calls for review or an error.
         */
        public static final class Idle extends UiEvent {
            public static final Idle INSTANCE = new Idle();
        }
        public static final class Open extends UiEvent {
            public static final Open INSTANCE = new Open();
        }
        public static final class Ignore extends UiEvent {
            public static final Ignore INSTANCE = new Ignore();
        }
        /**
         * Follows the SSN step in updateSsn.
         */
        public static final class Edit extends UiEvent {
            public static final Edit INSTANCE = new Edit();
        }
        /**
         * Sent by onDisclosuresChanged whenever a removal is present, even alongside an addition.
         */
        public static final class ShowError extends UiEvent {
            public static final ShowError INSTANCE = new ShowError();
        }
        public static final class Cancel extends UiEvent {
            public static final Cancel INSTANCE = new Cancel();
        }
        public static final class Confirm extends UiEvent {
            public static final Confirm INSTANCE = new Confirm();
        }
        public static final class Load extends UiEvent {
            public static final Load INSTANCE = new Load();
        }
        public static final class Review extends UiEvent {
            public static final Review INSTANCE = new Review();
        }
        public static final class Reset extends UiEvent {
            public static final Reset INSTANCE = new Reset();
        }
        /**
         * Sent for EMPLOYED and SELF_EMPLOYED in onEmploymentStatusChanged.
         */
        public static final class Finish extends UiEvent {
            public static final Finish INSTANCE = new Finish();
        }
        /**
         * Sent for any other employment status and after the employer name is saved.
         */
        public static final class Continue extends UiEvent {
            public static final Continue INSTANCE = new Continue();
        }
        public static final class Refresh extends UiEvent {
            public static final Refresh INSTANCE = new Refresh();
        }
        public static final class Retry extends UiEvent {
            public static final Retry INSTANCE = new Retry();
        }
        public static final class Submit extends UiEvent {
            public static final Submit INSTANCE = new Submit();
        }
        public static final class Start extends UiEvent {
            public static final Start INSTANCE = new Start();
        }
        public static final class Skip extends UiEvent {
            public static final Skip INSTANCE = new Skip();
        }
        /**
         * Value class over one flag: two instances are equal when their flags match, and they hash
         * to 1 for true and 0 for false, so equal events hash alike.
         */
        public static final class PortfolioJarRisk extends UiEvent {
            public final boolean isFromSummary;
            public PortfolioJarRisk(boolean isFromSummary) {
                this.isFromSummary = isFromSummary;
            }
            @Override
            public final boolean equals(Object other) {
                if (this == other) return true;
                if (!(other instanceof PortfolioJarRisk)) return false;
                PortfolioJarRisk portfolioJarRisk = (PortfolioJarRisk) other;
                if (isFromSummary != portfolioJarRisk.isFromSummary) return false;
                return true;
            }
            @Override
            public final int hashCode() {
                return isFromSummary ? 1 : 0;
            }
            @Override
            public final String toString() {
                // Builds the text from the prefix, then passes the flag and a closing ')' to
                // appendAndClose.
                return StringBuilders.appendAndClose(new StringBuilder("PortfolioJarRisk(isFromSummary="), isFromSummary, ')');
            }
        }
        /**
         * Same one-flag value pattern as PortfolioJarRisk; instances with different flags are
         * unequal.
         */
        public static final class PortfolioJarInvestingExperience extends UiEvent {
            public final boolean isFromSummary;
            public PortfolioJarInvestingExperience(boolean isFromSummary) {
                this.isFromSummary = isFromSummary;
            }
            @Override
            public final boolean equals(Object other) {
                if (this == other) return true;
                if (!(other instanceof PortfolioJarInvestingExperience)) return false;
                PortfolioJarInvestingExperience portfolioJarInvestingExperience = (PortfolioJarInvestingExperience) other;
                if (isFromSummary != portfolioJarInvestingExperience.isFromSummary) return false;
                return true;
            }
            @Override
            public final int hashCode() {
                return isFromSummary ? 1 : 0;
            }
            @Override
            public final String toString() {
                return StringBuilders.appendAndClose(new StringBuilder("PortfolioJarInvestingExperience(isFromSummary="), isFromSummary, ')');
            }
        }
        /**
         * Same one-flag pattern. The class check in equals keeps it unequal to other one-flag
         * events that carry the same flag value.
         */
        public static final class JarNameEntry extends UiEvent {
            public final boolean isFromSummary;
            public JarNameEntry(boolean isFromSummary) {
                this.isFromSummary = isFromSummary;
            }
            @Override
            public final boolean equals(Object other) {
                if (this == other) return true;
                if (!(other instanceof JarNameEntry)) return false;
                JarNameEntry jarNameEntry = (JarNameEntry) other;
                if (isFromSummary != jarNameEntry.isFromSummary) return false;
                return true;
            }
            @Override
            public final int hashCode() {
                return isFromSummary ? 1 : 0;
            }
            @Override
            public final String toString() {
                return StringBuilders.appendAndClose(new StringBuilder("JarNameEntry(isFromSummary="), isFromSummary, ')');
            }
        }
        public static final class Next extends UiEvent {
            public static final Next INSTANCE = new Next();
        }
        /**
         * Same one-flag value pattern; equality and hash depend only on isFromSummary.
         */
        public static final class GoalDateEntry extends UiEvent {
            public final boolean isFromSummary;
            public GoalDateEntry(boolean isFromSummary) {
                this.isFromSummary = isFromSummary;
            }
            @Override
            public final boolean equals(Object other) {
                if (this == other) return true;
                if (!(other instanceof GoalDateEntry)) return false;
                GoalDateEntry goalDateEntry = (GoalDateEntry) other;
                if (isFromSummary != goalDateEntry.isFromSummary) return false;
                return true;
            }
            @Override
            public final int hashCode() {
                return isFromSummary ? 1 : 0;
            }
            @Override
            public final String toString() {
                return StringBuilders.appendAndClose(new StringBuilder("GoalDateEntry(isFromSummary="), isFromSummary, ')');
            }
        }
        /**
         * handleChosenGoalDate emits it with false, when a PORTFOLIO stage jar moves on from the
         * goal date.
         */
        public static final class GoalAmountEntry extends UiEvent {
            public final boolean isFromSummary;
            public GoalAmountEntry(boolean isFromSummary) {
                this.isFromSummary = isFromSummary;
            }
            @Override
            public final boolean equals(Object other) {
                if (this == other) return true;
                if (!(other instanceof GoalAmountEntry)) return false;
                GoalAmountEntry goalAmountEntry = (GoalAmountEntry) other;
                if (isFromSummary != goalAmountEntry.isFromSummary) return false;
                return true;
            }
            @Override
            public final int hashCode() {
                return isFromSummary ? 1 : 0;
            }
            @Override
            public final String toString() {
                return StringBuilders.appendAndClose(new StringBuilder("GoalAmountEntry(isFromSummary="), isFromSummary, ')');
            }
        }
        public static final class CreateJarConfirmation extends UiEvent {
            public final JarId jarId;
            public CreateJarConfirmation(JarId jarId) {
                this.jarId = jarId;
            }
            @Override
            public final boolean equals(Object other) {
                if (this == other) return true;
                if (!(other instanceof CreateJarConfirmation)) return false;
                CreateJarConfirmation createJarConfirmation = (CreateJarConfirmation) other;
                // areEqual treats two null jar ids as equal instead of throwing.
                if (!Intrinsics.areEqual(jarId, createJarConfirmation.jarId)) return false;
                return true;
            }
            @Override
            public final int hashCode() {
                // Hashes only jarId.value, so a null jarId, or a null value inside it, throws
                // NullPointerException here.
                return jarId.value.hashCode();
            }
            @Override
            public final String toString() {
                // Relies on JarId's own toString for the id's text.
                return "CreateJarConfirmation(jarId=" + jarId + ")";
            }
        }
        public static final class Back extends UiEvent {
            public static final Back INSTANCE = new Back();
        }
        public static final class SelectImage extends UiEvent {
            public final ImageOption preselectedImageType;
            public final boolean isFromSummary;
            public SelectImage(ImageOption preselectedImageType, boolean isFromSummary) {
                this.preselectedImageType = preselectedImageType;
                this.isFromSummary = isFromSummary;
            }
            @Override
            public final boolean equals(Object other) {
                if (this == other) return true;
                if (!(other instanceof SelectImage)) return false;
                SelectImage selectImage = (SelectImage) other;
                // Compared by reference with != rather than equals, so two distinct ImageOption
                // objects make the events unequal.
                if (preselectedImageType != selectImage.preselectedImageType) return false;
                if (isFromSummary != selectImage.isFromSummary) return false;
                return true;
            }
            @Override
            public final int hashCode() {
                // Uses the usual multiply-by-31 combination, with a null image counting as 0.
                // Example: a null image with isFromSummary true gives 0*31+1 = 1.
                int result = preselectedImageType == null ? 0 : preselectedImageType.hashCode();
                return result * 31 + (isFromSummary ? 1 : 0);
            }
            @Override
            public final String toString() {
                // StringBuilder.append writes "null" for a null image, so toString never throws on
                // it.
                return StringBuilders.appendAndClose(new StringBuilder("SelectImage(preselectedImageType=").append(preselectedImageType).append(", isFromSummary="),
                        isFromSummary, ')');
            }
        }
        /**
         * Emitted when portfolioIndex is 3 or 4 and the goal date did not come from the summary.
         */
        public static final class Done extends UiEvent {
            public static final Done INSTANCE = new Done();
        }
        /**
         * Same one-flag value pattern as the other step-entry events.
         */
        public static final class PortfolioSocialResponsibility extends UiEvent {
            public final boolean isFromSummary;
            public PortfolioSocialResponsibility(boolean isFromSummary) {
                this.isFromSummary = isFromSummary;
            }
            @Override
            public final boolean equals(Object other) {
                if (this == other) return true;
                if (!(other instanceof PortfolioSocialResponsibility)) return false;
                PortfolioSocialResponsibility portfolioSocialResponsibility = (PortfolioSocialResponsibility) other;
                if (isFromSummary != portfolioSocialResponsibility.isFromSummary) return false;
                return true;
            }
            @Override
            public final int hashCode() {
                return isFromSummary ? 1 : 0;
            }
            @Override
            public final String toString() {
                return StringBuilders.appendAndClose(new StringBuilder("PortfolioSocialResponsibility(isFromSummary="), isFromSummary, ')');
            }
        }
        public static final class Close extends UiEvent {
            public static final Close INSTANCE = new Close();
        }
        public static final class Dismiss extends UiEvent {
            public static final Dismiss INSTANCE = new Dismiss();
        }
    }
}
