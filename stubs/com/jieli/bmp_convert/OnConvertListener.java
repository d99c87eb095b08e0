// Stand-in for the Jieli bitmap converter's listener (SDK not served): start and result of one conversion.
package com.jieli.bmp_convert;

public interface OnConvertListener {
    void onStart(String path);

    void onStop(ConvertResult result, String outputPath);
}
