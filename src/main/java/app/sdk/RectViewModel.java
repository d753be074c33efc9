package app.sdk;

import android.graphics.Rect;

public final class RectViewModel extends csb {

    public final sba rect;
    public final sba rectAlias;

    public RectViewModel() {
        // Both fields share one holder, so a change through either is seen through the other.
        sba initialRect = e69.c(new Rect());
        this.rect = initialRect;
        this.rectAlias = initialRect;
    }
}
