/*
 * Supplies a ServiceInstance on each get by asking the wrapped provider and passing the result
 * through CollectionUtils.checkProvided before returning it.
 */
package app.sdk;

public final class ServiceInstanceFactory implements Provider2 {
    public final Provider4<ServiceInstance> provider;

    public ServiceInstanceFactory(Provider3 provider3) {
        this.provider = provider3;
    }

    @Override
    public final Object get() {
        ServiceInstance value = this.provider.get();
        CollectionUtils.checkProvided(value);
        return value;
    }
}
