/*
 * Takes a duf prefetch. If it holds both a configuration and a request, it records an events list
 * whose one event carries default options into config.a.f. It then returns the service's b result
 * for that configuration, the request's b and the stored brf. A null prefetch, configuration or
 * request throws u6f with code 1.
 */
package app.sdk;

public final class hqf implements k6g {
    public final jqf a;
    public final brf b;

    public hqf(jqf a, brf b) {
        this.a = a;
        this.b = b;
    }

    @Override
    public final d7g zza(Object input) throws u6f {
        duf prefetch = (duf) input;
        jqf service = this.a;
        // Throws NullPointerException at once if the service is null.
        service.getClass();
        if (prefetch != null) {
            xtf config = prefetch.a;
            if (config != null) {
                euf request = prefetch.b;
                if (request != null) {
                    iqf fetchRequest = (iqf) request;
                    scd eventsBuilder = fdd.t();
                    qcd eventBuilder = rcd.t();
                    eventBuilder.o();
                    whg optionsBuilder = cdd.t();
                    // eventBuilder.i() runs before the first write to its b, and clearing c makes
                    // later writes skip that step.
                    if (eventBuilder.c) {
                        eventBuilder.i();
                        eventBuilder.c = false;
                    }
                    rcd.w(eventBuilder.b, (cdd) optionsBuilder.l());
                    eventsBuilder.o(eventBuilder);
                    fdd events = eventsBuilder.l();
                    config.a.f.i(events);
                    return service.b(config, fetchRequest.b, this.b);
                }
            }
        }
        throw new u6f(1, "Empty prefetch");
    }
}
