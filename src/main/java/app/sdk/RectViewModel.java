/*
 * View model holding a Rect state flow that starts as an empty Rect. rect and rectAlias are the
 * same flow, so a value set through either is seen through both.
 */
package app.sdk;

import android.graphics.Rect;
import androidx.lifecycle.ViewModel;
import kotlinx.coroutines.flow.MutableStateFlow;
import kotlinx.coroutines.flow.StateFlowKt;

public final class RectViewModel extends ViewModel {

    public final MutableStateFlow<Rect> rect;
    public final MutableStateFlow<Rect> rectAlias;

    public RectViewModel() {
        MutableStateFlow<Rect> initialRect = StateFlowKt.MutableStateFlow(new Rect());
        this.rect = initialRect;
        this.rectAlias = initialRect;
    }
}
