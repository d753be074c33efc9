/*
 * Carries a repayment plan's id and edit flag and turns screen actions into events on shared flows
 * that the UI collects. Navigation and child-screen results go through mutableState as ScreenEvent
 * values, while onGotIt sends Completed on the separate events flow. Emission uses tryEmit, so
 * senders never suspend; whether an event is kept when nobody collects depends on how
 * createChannel builds the flow.
 */
package app.sdk;
import kotlin.jvm.internal.Intrinsics;
import kotlinx.coroutines.flow.MutableSharedFlow;

import android.app.Application;

public final class RepaymentPlanViewModel extends ResourceViewModel {

    public final String repaymentPlanId;
    public final boolean isEditable;
    public final MutableSharedFlow<ScreenEvent> mutableState;
    /**
     * The same object as mutableState, offered to observers under a second name.
     */
    public final MutableSharedFlow<ScreenEvent> state;

    public RepaymentPlanViewModel(Application application,
                                  String repaymentPlanId,
                                  boolean isEditable) {
        super(application);
        Intrinsics.checkNotNullParameter(application, "application");
        Intrinsics.checkNotNullParameter(repaymentPlanId, "repaymentPlanId");
        this.repaymentPlanId = repaymentPlanId;
        this.isEditable = isEditable;

        this.mutableState = FlowFieldUtils.createChannel();
        this.state = mutableState;
    }

    /** Opens the plan's image sheet (the edit sheet's picture row). */
    public final void navigateToEditImage(ImageOption imageType) {
        // The boolean that tryEmit returns is not checked here or in the other senders.
        mutableState.tryEmit(new ScreenEvent.EditImage(imageType));
    }

    /** Hands a child screen's event to the flow. */
    public final void sendEvent(ScreenEvent event) {
        mutableState.tryEmit(event);
    }

    /** The flow's end (the congratulations' got it or back), which closes the plan details. */
    public final MutableSharedFlow<Event> events = FlowFieldUtils.createChannel();

    public final void onGotIt() {
        events.tryEmit(Event.Completed);
    }

    public enum Event {
        Completed
    }

    /** Opens the plan's edit sheet (the plan screen's menu). */
    public final void navigateToEdit(ImageOption imageType) {
        mutableState.tryEmit(new ScreenEvent.Edit(imageType));
    }

    /** Manual repayment's name for {@link #sendEvent} (its congratulations). */
    public final void set(ScreenEvent event) {
        // Delegates, so set and sendEvent put the same event on the same flow.
        sendEvent(event);
    }

    /**
     * Data-carrying events compare by their fields; the marker events are single INSTANCE objects
     * compared by identity.
     */
    public abstract static class ScreenEvent {

        public static final class Congratulations extends ScreenEvent {
            public final String name;
            public final ImageOption image;

            public Congratulations(ImageOption image, String name) {
                this.name = name;
                this.image = image;
            }

            @Override
            public final boolean equals(Object o) {
                if (this == o) {
                    return true;
                }
                if (!(o instanceof Congratulations)) {
                    return false;
                }
                Congratulations other = (Congratulations) o;
                if (!Intrinsics.areEqual(name, other.name)) {
                    return false;
                }
                // image is compared by reference, not by equals.
                return image == other.image;
            }

            @Override
            public final int hashCode() {
                // Hash is name hash * 31 plus image hash; unlike equals, this needs both fields
                // non-null.
                int result = name.hashCode() * 31;
                return image.hashCode() + result;
            }

            @Override
            public final String toString() {
                return "Congratulations(name=" + name + ", image=" + image + ")";
            }
        }

        public static final class Edit extends ScreenEvent {
            public final ImageOption currentImageType;

            public Edit(ImageOption currentImageType) {
                // A null image type is rejected up front, which keeps hashCode from failing later.
                Intrinsics.checkNotNullParameter(currentImageType, "currentImageType");
                this.currentImageType = currentImageType;
            }

            @Override
            public final boolean equals(Object o) {
                if (this == o) {
                    return true;
                }
                if (!(o instanceof Edit)) {
                    return false;
                }
                Edit other = (Edit) o;
                return currentImageType == other.currentImageType;
            }

            @Override
            public final int hashCode() {
                return currentImageType.hashCode();
            }

            @Override
            public final String toString() {
                return "Edit(currentImageType=" + currentImageType + ")";
            }
        }

        public static final class EditImage extends ScreenEvent {
            public final ImageOption currentImageType;

            public EditImage(ImageOption currentImageType) {
                // A null image type is rejected up front, which keeps hashCode from failing later.
                Intrinsics.checkNotNullParameter(currentImageType, "currentImageType");
                this.currentImageType = currentImageType;
            }

            @Override
            public final boolean equals(Object o) {
                if (this == o) {
                    return true;
                }
                if (!(o instanceof EditImage)) {
                    return false;
                }
                EditImage other = (EditImage) o;
                return currentImageType == other.currentImageType;
            }

            @Override
            public final int hashCode() {
                return currentImageType.hashCode();
            }

            @Override
            public final String toString() {
                return "EditImage(currentImageType=" + currentImageType + ")";
            }
        }

        public static final class Shared extends ScreenEvent {
            /**
             * Marker events carry no data and keep Object's equals, so each matches only its own
             * INSTANCE.
             */
            public static final Shared INSTANCE = new Shared();
        }

        public static final class Saved extends ScreenEvent {
            public static final Saved INSTANCE = new Saved();
        }

        public static final class Closed extends ScreenEvent {
            public static final Closed INSTANCE = new Closed();
        }

        public static final class Dismissed extends ScreenEvent {
            public static final Dismissed INSTANCE = new Dismissed();
        }

        public static final class Retried extends ScreenEvent {
            public static final Retried INSTANCE = new Retried();
        }
    }
}
