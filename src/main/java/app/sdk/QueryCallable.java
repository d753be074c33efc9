/*
 * Wraps one three-string query against a QueryOwner's connection as a Callable, so that opening
 * the connection and executing the query happen only when the caller invokes call().
 */
package app.sdk;

import java.util.concurrent.Callable;

public final class QueryCallable implements Callable {

    public final QueryOwner owner;
    public final String first;
    public final String second;
    public final String third;

    public QueryCallable(QueryOwner owner, String first, String second, String third) {
        this.owner = owner;
        this.first = first;
        this.second = second;
        this.third = third;
    }

    @Override
    public final Object call() throws Exception {
        QueryOwner ownerVar = owner;
        ownerVar.connection.open();
        // The session field is read only after open() returns. It is then passed to checkNotNull
        // before the three strings go to execute, in constructor order.
        Session session = ownerVar.connection.session;
        AppMeasurementHost.checkNotNull(session);
        return session.execute(first, second, third);
    }
}
