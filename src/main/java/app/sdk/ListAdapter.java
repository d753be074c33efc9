/*
 * Value list holder whose observable form is a GradientEvaluator built over its values cast to a
 * List.
 */
package app.sdk;

import java.util.List;

public final class ListAdapter extends ValueListHolder {
    @Override
    public PagingSource<GradientValue, GradientValue> asObservableList() {
        return new GradientEvaluator((List) values);
    }

    public ListAdapter(Object values, int keySelector) {
        super(values, keySelector);
    }
}
