/*
 * One click listener class is shared by four screens, and eventType picks which owner and item
 * classes the two stored objects are cast to. Cases 0 and 2, and every other value, pass the
 * item's value to a callback held by the owner. Case 1 logs a "delete" click through the upload
 * summary view model, then sends the upload item on its messages flow. If eventType does not match
 * the real owner or item classes, the click ends in ClassCastException.
 */
package app.sdk;
import kotlin.jvm.internal.Intrinsics;

import android.view.View;
import com.minolia.douughapp.logging.Event;

public final class ClickHandler7 implements View.OnClickListener {
    public final Object item;
    public final int eventType;
    public final Object owner;

    /**
     * eventType must match the classes onClick casts to. Use 0 for a ListScreen, 1 for a
     * KycDocumentUploadSummaryFragment, 2 for a PeriodViewHolder, and any other value for a
     * TileHolder.
     */
    public ClickHandler7(int eventType, Object owner, Object item) {
        this.eventType = eventType;
        this.owner = owner;
        this.item = item;
    }

    @Override
    public final void onClick(View view) {
        int i = this.eventType;
        Object item = this.item;
        Object owner = this.owner;
        switch (i) {
            case 0:
                ListScreen this$0 = (ListScreen) owner;
                ListItem item2 = (ListItem) item;
                // These checks throw if the captured owner or item is null, so a listener built
                // with nulls fails only when it is clicked.
                Intrinsics.checkNotNullParameter(this$0, "this$0");
                Intrinsics.checkNotNullParameter(item2, "$item");
                this$0.onSelect.invoke(item2.value);
                return;
            case 1:
                KycDocumentUploadSummaryFragment this$02 = (KycDocumentUploadSummaryFragment) owner;
                UploadItem item3 = (UploadItem) item;
                int i2 = KycDocumentUploadSummaryFragment.NO_INDEX;
                Intrinsics.checkNotNullParameter(this$02, "this$0");
                Intrinsics.checkNotNullParameter(item3, "$item");
                KycDocumentUploadSummaryViewModel summaryViewModel = this$02.getSummaryViewModel();
                // getClass() here only forces a null check on the view model before it is used.
                summaryViewModel.getClass();
                summaryViewModel.logger.log(((Event.EventFactory) null).clickEvent("delete"));
                summaryViewModel.messagesFlow.send(item3);
                return;
            case 2:
                PeriodViewHolder this$03 = (PeriodViewHolder) owner;
                PeriodUiModel.Section.PeriodItem item4 = (PeriodUiModel.Section.PeriodItem) item;
                int i3 = PeriodViewHolder.DEFAULT_VALUE;
                Intrinsics.checkNotNullParameter(this$03, "this$0");
                Intrinsics.checkNotNullParameter(item4, "$item");
                this$03.onSeeMoreClick.invoke(item4.value);
                return;
            // default handles every eventType other than 0, 1 and 2, negatives included.
            default:
                TileHolder this$04 = (TileHolder) owner;
                Tile item5 = (Tile) item;
                int i4 = TileHolder.DEFAULT_INDEX;
                Intrinsics.checkNotNullParameter(this$04, "this$0");
                Intrinsics.checkNotNullParameter(item5, "$item");
                this$04.onTileClick.invoke(item5.value);
                return;
        }
    }
}
