// Stand-in for the GIF converter's result (SDK not served): code 0 with the converted bin, or an error code and message.
package com.jieli.lib.gif.model;

public class GifConvertResult {
    private int code;
    private String message;
    private GifBin gifBin;

    public GifConvertResult setCode(int code) {
        this.code = code;
        return this;
    }

    public GifConvertResult setMessage(String message) {
        this.message = message;
        return this;
    }

    public GifConvertResult setGifBin(GifBin gifBin) {
        this.gifBin = gifBin;
        return this;
    }

    public boolean isSuccess() {
        return code == 0 && gifBin != null;
    }

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    public GifBin getGifBin() {
        return gifBin;
    }
}
