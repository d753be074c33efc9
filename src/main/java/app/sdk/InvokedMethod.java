/*
 * Records a reflected Method with the arguments of one call, and prints them as the declaring
 * class, the method name and the argument list.
 */
package app.sdk;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class InvokedMethod {
    public final List<?> arguments;
    public final Method method;

    public InvokedMethod(Method method, ArrayList arrayList) {
        this.method = method;
        // Read-only view, so later changes to the passed list still show.
        this.arguments = Collections.unmodifiableList(arrayList);
    }

    @Override
    public final String toString() {
        return String.format("%s.%s() %s", new Object[]{this.method.getDeclaringClass().getName(), this.method.getName(), this.arguments});
    }
}
