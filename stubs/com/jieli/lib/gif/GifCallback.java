// Stand-in result listener of the GIF converter (SDK not served): success with a value, or an error code and message.
package com.jieli.lib.gif;

public interface GifCallback<T> {
    void onSuccess(T result);

    void onError(int code, String message);
}
