/*
 * Contract for builders that take named values one at a time through withValue and then produce an
 * entity with build().
 */
package com.meizu.wearable.health.data.bean;

public interface EntityBuilder<T> {
    public T build();

    public EntityBuilder withValue(String name, Object value);
}
