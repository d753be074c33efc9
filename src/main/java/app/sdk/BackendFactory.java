/*
 * Supplies a next call time and an m79 instance, each from a Composer2.
 */
package app.sdk;

public interface BackendFactory {

    long getNextCallTime(Composer2 callTime);

    m79 create(Composer2 callTime);

}
