package app.sdk;
import kotlinx.coroutines.flow.Flow;

public interface RequestFactory {
    Flow findResource(String src);

    /**
     * Same lookup as findResource, also given a Password.
     */
    Flow findResourceWith(String src, Password csp);
}
