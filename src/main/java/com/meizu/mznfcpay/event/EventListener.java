/*
 * Base class for typed listeners whose event type is read by reflection.
 */
package com.meizu.mznfcpay.event;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

public abstract class EventListener<T> {

    public abstract void onEvent(T event);

    /**
     * 返回event的参数类型
     */
    public Type getEventType() {
        // The cast needs the concrete class to extend EventListener directly with a concrete type
        // argument, such as an anonymous EventListener<NewCardEvent>.
        Type superClassType = this.getClass().getGenericSuperclass();
        Type eventType = ((ParameterizedType) superClassType).getActualTypeArguments()[0];
        return eventType;
    }
}
