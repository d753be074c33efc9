/*
 * The same two fields serve two uses. nextSegment treats source as a String and position as a
 * cursor into it. b treats source as a Map of parameters and writes position into JSON as a code.
 * A caller must set source to the type the chosen method expects.
 */
package app.sdk;

import android.util.JsonWriter;

import java.io.IOException;
import java.util.Map;

public final class SegmentReader implements v7e {
    public Object source;
    public int position;

    // Returns the next dot-separated segment of the source text, or null once all segments are consumed.
    public String nextSegment() {
        // A position of -1 means no segments remain. For source "a.b" from 0, the calls return "a"
        // (position 2), then "b" (position -1), then null. "a..b" yields an empty middle segment.
        if (this.position == -1) return null;
        int indexOfDot = ((String) this.source).indexOf('.', this.position);
        String segment;
        if (indexOfDot == -1) {
            segment = ((String) this.source).substring(this.position);
            this.position = -1;
        } else {
            segment = ((String) this.source).substring(this.position, indexOfDot);
            this.position = indexOfDot + 1;
        }
        return segment;
    }

    @Override
    public void b(JsonWriter jsonWriter) throws IOException {
        // Writes {"params": {"firstline": {"code": position}, then whatever w7e.d adds from the
        // map}}.
        int location = this.position;
        Map params = (Map) this.source;
        jsonWriter.name("params").beginObject();

        jsonWriter.name("firstline").beginObject();
        jsonWriter.name("code").value(location);
        jsonWriter.endObject();

        w7e.d(jsonWriter, params);
        jsonWriter.endObject();
    }
}
