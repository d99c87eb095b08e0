/*
 * Type 0 means failure, and value then holds the Throwable; any other type means success, and
 * value is the payload.
 */
package spotify;

/**
 * Data class that holds the result of asynchronous API call.
 */
public final class Result2 {
    public final int type; //0, 1
    public final Object value;

    public Result2(Object value, int type) {
        this.type = type;
        this.value = value;
    }

    public final Object getValue() {
        switch (type) {
            default:
                return value;
            // A failed result returns null from getValue, so the stored error is reached only
            // through getError.
            case 0:
                return null;
        }
    }

    public final Throwable getError() {
        switch (type) {
            default:
                return null;
            case 0:
                // Casts value, so a type 0 result built with something other than a Throwable
                // throws ClassCastException here.
                return (Throwable) value;
        }
    }

    public final boolean isSuccess() {
        switch (type) {
            default:
                return true;
            case 0:
                return false;
        }
    }
}
