// Stand-in listener for the image converter callers (SDK not served): the converter's listener plus a success/failure stop.
package com.jieli.bmp_convert;

public interface StopCallback extends OnConvertListener {
    /** Called with whether the conversion produced output, and the output path or a message. */
    void onStop(boolean success, String message);
}
