/*
 * Immutable settings for a shape: name, type, fill and stroke inputs, start and end values, line
 * cap, line join, miter limit, dash list, dash offset and a hidden flag. When a drawable and layer
 * ask for content, a hands these settings to a new he4.
 */
package app.sdk;

import java.util.ArrayList;
import java.util.List;

public final class ShapeContent implements bn1 {

    public final String name;

    public final ke4 type;

    public final hm fill;

    public final im stroke;

    public final mm start;

    public final mm end;

    public final gm fillPaint;
    public final rx9.a lineCap;
    public final rx9.b lineJoin;
    public final float miterLimit;
    public final List<gm> dashes;
    public final gm dashOffset;
    public final boolean hidden;

    public ShapeContent(String name, ke4 type, hm fill, im stroke, mm start, mm end, gm fillPaint, rx9.a lineCap, rx9.b lineJoin, float miter, ArrayList dashes, gm dashOffset, boolean hidden) {
        this.name = name;
        this.type = type;
        this.fill = fill;
        this.stroke = stroke;
        this.start = start;
        this.end = end;
        this.fillPaint = fillPaint;
        this.lineCap = lineCap;
        this.lineJoin = lineJoin;
        this.miterLimit = miter;
        // The caller's list is stored as given, so any later change to it is seen through this
        // field.
        this.dashes = dashes;
        this.dashOffset = dashOffset;
        this.hidden = hidden;
    }

    /**
     * Each call builds a separate he4 that shares this same instance.
     */
    @Override
    public final em1 a(aw6 drawable, re0 layer) {
        return new he4(drawable, layer, this);
    }
}
