/*
 * Delivers a finished GifConvertResult to a GifCallback when run, choosing between onSuccess and
 * onError.
 */
package gif;

import com.jieli.lib.gif.GifConverter;
import com.jieli.lib.gif.model.GifConvertResult;

public final class GifResultTask implements Runnable {
    /**
     * 0 always calls onError; any other value calls onSuccess or onError depending on isSuccess.
     */
    public final int callbackType; // 0 , 1
    public final GifCallback callback;
    public final GifConvertResult result;

    public GifResultTask(GifCallback callback, GifConvertResult result, int callbackType) {
        this.callbackType = callbackType;
        this.callback = callback;
        this.result = result;
    }

    @Override
    public final void run() {
        GifConvertResult r = this.result;
        GifCallback callback = this.callback;
        switch (this.callbackType) {
            case 0: {
                GifConverter instance = GifConverter.d;
                // A null callback means the result is dropped without notice.
                if (callback != null) {
                    callback.onError(r.getCode(), r.getMessage());
                }
                return;
            }
            default: {
                GifConverter instance = GifConverter.d;
                if (callback != null) {
                    if (r.isSuccess()) {
                        // On success the callback receives the GifBin object, not the raw result.
                        callback.onSuccess(r.getGifBin());
                    } else {
                        callback.onError(r.getCode(), r.getMessage());
                    }
                }
            }
        }
    }
}
