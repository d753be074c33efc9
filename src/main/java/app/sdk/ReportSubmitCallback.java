/*
 * Handles a ue4 response. When its c is null and its JSON body d has "success" set to true, each
 * report in the list is passed by its a field to x53.d. Nothing runs when wq1.b(e0.class) returns
 * true, and any Throwable thrown inside is passed to wq1.a.
 */
package app.sdk;

import java.util.Iterator;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;
import kotlin.jvm.internal.Intrinsics;

public final class ReportSubmitCallback implements ne4.b {
    public final List validReports;

    public ReportSubmitCallback(List validReports) {
        this.validReports = validReports;
    }

    @Override
    public final void b(ue4 response) {
        List reports = this.validReports;
        // The whole body is skipped when wq1.b(e0.class) is true.
        if (!wq1.b(e0.class)) {
            try {
                Intrinsics.checkNotNullParameter(reports, "$validReports");
                try {
                    if (response.c == null) {
                        JSONObject jsonResponse = response.d;
                        // A missing body gives null, and null never equals TRUE, so no report is
                        // handled. A body without a boolean "success" throws JSONException, which
                        // the empty catch below ends quietly.
                        if (Intrinsics.areEqual(jsonResponse == null ? null : Boolean.valueOf(jsonResponse.getBoolean("success")), Boolean.TRUE)) {
                            Iterator iterator = reports.iterator();

                            while (iterator.hasNext()) {
                                h75 report = (h75) iterator.next();
                                x53.d(report.a);
                            }
                        }
                    }
                } catch (JSONException e) {
                }
            } catch (Throwable e) {
                wq1.a(e0.class, e);
            }
        }

    }
}
