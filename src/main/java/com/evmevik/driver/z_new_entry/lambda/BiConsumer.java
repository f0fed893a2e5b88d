/*
 * Two-argument callback with no result, for lambdas that consume a pair.
 */
package com.evmevik.driver.z_new_entry.lambda;

/**
 * A callback taking two values.
 */
public interface BiConsumer<A, B> {
    void accept(A a, B b);
}
