/*
 * Stand-in for the copy of Gson's TypeToken that the NetworkBench agent carries (not served):
 * a subclass written as new TypeToken<X>() {} captures X, which getType() returns.
 */
package com.networkbench.com.google.gson.reflect;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

public class TypeToken<T> {
    private final Type type;

    protected TypeToken() {
        type = ((ParameterizedType) getClass().getGenericSuperclass()).getActualTypeArguments()[0];
    }

    public Type getType() {
        return type;
    }
}
