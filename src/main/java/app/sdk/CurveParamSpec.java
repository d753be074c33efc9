/*
 * The static initializer builds a map from four curve identifiers and one parameter identifier to
 * short display names such as "E-A" and "Param-Z" once, when the class is loaded.
 */
package app.sdk;

import java.security.spec.AlgorithmParameterSpec;
import java.util.HashMap;

public final class CurveParamSpec implements AlgorithmParameterSpec {
    static {
        HashMap map = new HashMap();
        map.put(CurveIdentifiers.paramSetA, "E-A");
        map.put(CurveIdentifiers.paramSetB, "E-B");
        map.put(CurveIdentifiers.paramSetC, "E-C");
        map.put(CurveIdentifiers.paramSetD, "E-D");
        map.put(ParamIdentifiers.paramSetZ, "Param-Z");
    }
}
