/*
 * Dispatches clicks from many screens through one View.OnClickListener: classId, fixed at
 * construction, picks one of thirteen numbered branches (0 to 12), and any other value picks the
 * default, while target holds the object that branch acts on. Each branch casts target to the type
 * it expects and checks it for null with Intrinsics. Most branches then read current state from a
 * view model and emit an event, signal a flow, invoke a callback or start a repository call. The
 * pair must match: a target of the wrong type for its classId fails with ClassCastException only
 * when the view is clicked.
 */
package app.sdk;
import kotlinx.coroutines.flow.Flow;

import android.view.View;

import com.minolia.douughapp.logging.Event;
import com.plaid.internal.core.plaidstyleutils.PlaidNavigationBar;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

public final class ButtonClickListener implements View.OnClickListener {
    /**
     * Branch selector read on every click; values outside 0 to 12 reach the default branch, which
     * treats target as a Function1.
     */
    public final int classId;
    /**
     * Held for the listener's lifetime and cast on each click, so whatever creates the listener
     * decides which object each branch acts on.
     */
    public final Object target;

    public ButtonClickListener(Object obj, int i) {
        this.classId = i;
        this.target = obj;
    }

    @Override
    public final void onClick(View view) {
        int i = this.classId;
        Object obj = this.target;
        switch (i) {
            case 0: {
                DepositSweeperCreateSuccessFragment fragment = (DepositSweeperCreateSuccessFragment) obj;
                int i2 = DepositSweeperCreateSuccessFragment.DEFAULT_CODE;
                Intrinsics.checkNotNullParameter(fragment, "this$0");
                DepositSweeperCreateSuccessViewModel sweeperViewModel = fragment.sweeperViewModel();
                SessionManager sessionManager = sweeperViewModel.sessionManager;
                // Only a user whose activation step is already FINISHED gets the accounts-state
                // signal; anyone else is marked FINISHED on this click and nothing is sent.
                if (SessionUtils.getActivationStep(sessionManager) == ActivationStep.FINISHED) {
                    FlowFieldUtils.sendUnit(sweeperViewModel.accountsState);
                    return;
                } else {
                    SessionUtils.setActivationStep(sessionManager, ActivationStep.FINISHED);
                    return;
                }
            }
            case 1: {
                DialogController controller = (DialogController) obj;
                int i3 = DialogController.DEFAULT_INDEX;
                Intrinsics.checkNotNullParameter(controller, "this$0");
                // The controller's callback runs inside onClick, so any exception it throws
                // escapes the click handler.
                controller.callback.invoke();
                return;
            }
            case 2: {
                FeaturedEtfDetailsFragment fragment = (FeaturedEtfDetailsFragment) obj;
                int i4 = FeaturedEtfDetailsFragment.defaultTab;
                Intrinsics.checkNotNullParameter(fragment, "this$0");
                FlowFieldUtils.sendUnit(fragment.viewModel().dismissEvent);
                return;
            }
            case 3: {
                SalarySweeperLandingFragment fragment = (SalarySweeperLandingFragment) obj;
                int i5 = SalarySweeperLandingFragment.ZERO;
                Intrinsics.checkNotNullParameter(fragment, "this$0");
                FragmentExtensions.handleBackPress(fragment);
                return;
            }
            case 4: {
                // Here target is the refresh callback itself rather than a fragment, so the
                // listener must be built with a Function0 for classId 4.
                Function0 function0 = (Function0) obj;
                int i6 = ProfileFragment.unsetIndex;
                Intrinsics.checkNotNullParameter(function0, "$onTapToRefreshClicked");
                function0.invoke();
                return;
            }
            case 5: {
                CreateJarMethodSelectionFragment fragment = (CreateJarMethodSelectionFragment) obj;
                int i7 = CreateJarMethodSelectionFragment.INITIAL_STASH_COUNT;
                Intrinsics.checkNotNullParameter(fragment, "this$0");
                CreateJarMethodSelectionViewModel methodSelectionViewModel = fragment.getMethodSelectionViewModel();
                methodSelectionViewModel.getClass();
                methodSelectionViewModel.eventLogger.log(((Event.EventFactory) null).clickEvent("create_portfolio_jar"));
                // The jar status must already be loaded: a null value skips the whole block and
                // reaches the IllegalStateException at the end of this case. The status ordinal
                // picks the event: 0 and 3 send createEvent, 1 depends on the jar count below, 2
                // sends navigationEvent, 4 sends failureEvent, and any higher ordinal does
                // nothing.
                ProfileStatus value = (ProfileStatus) methodSelectionViewModel.userJarCount.stateFlow.getValue();
                if (value != null) {
                    int ordinal = value.ordinal();
                    SingleLiveEvent createEvent = methodSelectionViewModel.createEvent;
                    if (ordinal != 0) {
                        if (ordinal != 1) {
                            if (ordinal != 2) {
                                if (ordinal != 3) {
                                    if (ordinal == 4) {
                                        FlowFieldUtils.sendUnit(methodSelectionViewModel.failureEvent);
                                        return;
                                    }
                                    return;
                                }
                                FlowFieldUtils.sendUnit(createEvent);
                                return;
                            }
                            FlowFieldUtils.sendUnit(methodSelectionViewModel.navigationEvent);
                            return;
                        }
                        // A count of null or 0 is handled like ordinal 0 and sends createEvent;
                        // any other count, for example 2, emits the PORTFOLIO jar type instead.
                        Integer num = (Integer) methodSelectionViewModel.jarCount.stateFlow.getValue();
                        if (num == null || num.intValue() == 0) {
                            FlowFieldUtils.sendUnit(createEvent);
                            return;
                        } else {
                            methodSelectionViewModel.typeEvent.emit(CreateJarType.PORTFOLIO);
                            return;
                        }
                    }
                    FlowFieldUtils.sendUnit(createEvent);
                    return;
                }
                throw new IllegalStateException("Required value was null.".toString());
            }
            case 6: {
                RegulatoryShareholderFragment fragment = (RegulatoryShareholderFragment) obj;
                int i8 = RegulatoryShareholderFragment.DEFAULT_POSITION;
                Intrinsics.checkNotNullParameter(fragment, "this$0");
                RegulatoryShareholderViewModel viewModel = fragment.getViewModel();
                viewModel.getClass();
                viewModel.eventLogger.log(((Event.EventFactory) null).clickEvent("next"));
                // Both names are required to build the removal; a missing first or last name
                // throws IllegalStateException before anything is emitted.
                String value2 = (String) viewModel.firstNameState.getValue();
                if (value2 != null) {
                    String firstName = value2;
                    String value3 = (String) viewModel.lastNameState.getValue();
                    if (value3 != null) {
                        DisclosureChange.Removed removed = new DisclosureChange.Removed(firstName, value3);
                        // The removal is saved directly only in read-only mode when no change is
                        // pending: a copy of the current disclosures carrying removed goes to
                        // userRepository.update, and the returned flow is collected in a coroutine
                        // on the view model scope. Every other state, including read-only with a
                        // change already set, emits the removal to cancellationJob instead.
                        if (viewModel.isReadOnly) {
                            UiStateHolder uiState = viewModel.uiState;
                            if (((Disclosures) uiState.getValue()).change == null) {
                                Disclosures disclosures = Disclosures.copy$default((Disclosures) uiState.getValue(), null, removed, null, 5);
                                Flow cacheRequest = viewModel.userRepository.update(disclosures);
                                Coroutines.launch(ViewModelScopeProvider.getViewModelScope(viewModel), null, null, new CreatePortfolioShareholderCollect(cacheRequest, null, viewModel, removed), 3);
                                return;
                            }
                        }
                        viewModel.cancellationJob.emit(removed);
                        return;
                    }
                    throw new IllegalStateException("Required value was null.".toString());
                }
                throw new IllegalStateException("Required value was null.".toString());
            }
            case 7: {
                KycGenderFragment fragment = (KycGenderFragment) obj;
                int i9 = KycGenderFragment.DEFAULT_VALUE;
                Intrinsics.checkNotNullParameter(fragment, "this$0");
                KycGenderOptions viewModel2 = fragment.getViewModel();
                viewModel2.getClass();
                viewModel2.eventLogger.log(((Event.EventFactory) null).clickEvent("next"));
                // A missing selection and a selection whose gender is null both end in the
                // IllegalStateException below.
                KycGenderOptions.GenderOption value4 = (KycGenderOptions.GenderOption) viewModel2.selectedOption.getValue();
                Gender gender = value4 != null ? value4.gender : null;
                if (gender != null) {
                    ResourceFlow resourceFlowSelect = viewModel2.repository.select(gender);
                    // The flow returned by select is emitted on requestChannel rather than
                    // collected here.
                    viewModel2.requestChannel.emit(resourceFlowSelect);
                    return;
                }
                throw new IllegalStateException("Required value was null.".toString());
            }
            case 8: {
                KycRetryIdInfoFragment fragment = (KycRetryIdInfoFragment) obj;
                int i10 = KycRetryIdInfoFragment.FLAG;
                Intrinsics.checkNotNullParameter(fragment, "this$0");
                KycRetryIdInfoViewModel viewModel3 = fragment.getViewModel();
                int iOrdinal = viewModel3.retryIdMode.ordinal();
                // Ordinals 2 and 6 both navigate to ID upload, and every ordinal other than 1, 2,
                // 5 and 6 throws.
                if (iOrdinal != 1) {
                    if (iOrdinal == 2) {
                        viewModel3.navigateToUploadId();
                        return;
                    }
                    if (iOrdinal != 5) {
                        if (iOrdinal != 6) {
                            throw new IllegalStateException("Next button should not be visible".toString());
                        }
                        viewModel3.navigateToUploadId();
                        return;
                    }
                }
                // Modes 1 and 5 continue with the next action
                viewModel3.actionEvents.emit(new DetailItem(CountryCodes.nextAction.id, null, 119));
                return;
            }
            case 9: {
                CloseAccountConfirmationFragment fragment = (CloseAccountConfirmationFragment) obj;
                int i11 = CloseAccountConfirmationFragment.DEFAULT_VALUE;
                Intrinsics.checkNotNullParameter(fragment, "this$0");
                AccountClosureConfirmViewModel closeAccountViewModel = fragment.getCloseAccountViewModel();
                closeAccountViewModel.getClass();
                closeAccountViewModel.eventLogger.log(((Event.EventFactory) null).clickEvent("confirm"));
                // The confirm click is logged first, then the repository content is emitted to
                // stateHolder.
                closeAccountViewModel.stateHolder.emit(closeAccountViewModel.userRepository.getContent());
                return;
            }
            case 10: {
                ExistingUserOverviewFragment fragment = (ExistingUserOverviewFragment) obj;
                int i12 = ExistingUserOverviewFragment.INITIAL_INDEX;
                Intrinsics.checkNotNullParameter(fragment, "this$0");
                // applicationViewModel is read through getValue and cast to
                // AccountOverviewViewModel before its navigationEvent is signalled.
                FlowFieldUtils.sendUnit(((AccountOverviewViewModel) fragment.applicationViewModel.getValue()).navigationEvent);
                return;
            }
            case 11: {
                PnplCreateDisplayFragment fragment = (PnplCreateDisplayFragment) obj;
                int i13 = PnplCreateDisplayFragment.INITIAL_STATE;
                Intrinsics.checkNotNullParameter(fragment, "this$0");
                PnplCreateDisplayViewModel displayViewModel = fragment.getDisplayViewModel();
                // Emits the currency value as it stands at click time; later currency changes are
                // not forwarded by this click.
                displayViewModel.nextEnabledState.emit(displayViewModel.currencyState.getValue());
                return;
            }
            case 12: {
                TransactionDetailsFragment fragment = (TransactionDetailsFragment) obj;
                int i14 = TransactionDetailsFragment.DEFAULT_INDEX;
                Intrinsics.checkNotNullParameter(fragment, "this$0");
                TransactionDetailsViewModel viewModel4 = fragment.getViewModel();
                SingleLiveEvent eventSource = viewModel4.eventSource;
                // The transaction id is required and its absence throws below, but the category
                // name may be null and is passed on as null.
                Subscription value5 = (Subscription) viewModel4.transactionFlow.stateFlow.getValue();
                String str = value5 != null ? value5.id : null;
                if (str != null) {
                    String str2 = str;
                    Category value6 = (Category) viewModel4.categoryState.getValue();
                    eventSource.emit(new TransactionDetailsViewModel.TransactionAndCategoryId(str2, value6 != null ? value6.name : null));
                    return;
                }
                throw new IllegalStateException("Required value was null.".toString());
            }
            default:
                // Any classId outside 0 to 12 lands here, with target treated as a Function1 and
                // passed along with the clicked view.
                PlaidNavigationBar.b((Function1) obj, view);
                return;
        }
    }
}
