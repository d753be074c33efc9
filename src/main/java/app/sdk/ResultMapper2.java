/*
 * Turns one result source into a mapped result of any type.
 */
package app.sdk;

public interface ResultMapper2 {
    Object map(ResultSource sourceResult);
}
