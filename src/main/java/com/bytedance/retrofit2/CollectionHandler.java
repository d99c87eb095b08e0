/*
 * Expands one parameter value that is an Iterable or an array into a series of calls on a
 * per-element handler, so a single argument can add repeated entries to the request.
 */
package com.bytedance.retrofit2;

import java.lang.reflect.Array;

public final class CollectionHandler extends ParameterHandler {

    /**
     * Any nonzero value selects the array branch, which uses reflection and so also accepts
     * primitive arrays, boxing each element.
     */
    public final int kind; // 0 = iterable, otherwise array

    public CollectionHandler(final ParameterHandler parameterHandler, int kind) {
        super();
        this.kind = kind;
        this.valueHandler = parameterHandler;
    }

    public final ParameterHandler valueHandler;

    @Override
    public final void apply(RequestBuilder builder, Object value) {
        switch (kind) {
            case 0: {
                // A null collection or array adds nothing to the request.
                if (value != null) {
                    Iterable<?> listValue = (Iterable<?>) value;
                    for (Object element : listValue) {
                        valueHandler.apply(builder, element);
                    }
                }
                break;
            }
            default:
                if (value != null) {
                    int size = Array.getLength(value);
                    for (int i = 0; i < size; i++) {
                        // For example, an int array holding 1 and 2 leads to two apply calls, with
                        // Integer 1 and Integer 2.
                        valueHandler.apply(builder, Array.get(value, i));
                    }
                }
                break;
        }
    }
}
