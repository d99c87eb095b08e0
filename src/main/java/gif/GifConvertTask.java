/*
 * Runs one GIF conversion when executed and posts the outcome back through the converter's c as a
 * GifResultTask. The converter's flag b keeps runs from overlapping: if a conversion is already in
 * progress the result is code 302. Otherwise the task sets the flag, checks the mode and calls
 * gifConvert. When an output path is given, the bytes of a successful result are written to that
 * file, and a failed write is reported as code 305.
 */
package gif;

import com.jieli.lib.gif.GifConverter;
import com.jieli.lib.gif.model.GifConvertResult;

import java.io.FileOutputStream;
import java.util.Objects;

public final class GifConvertTask implements Runnable {
    public final String filePath;
    public final int mode, delay;
    public final GifConverter converter;
    public final GifCallback callback;
    public final String outputPath;

    public GifConvertTask(GifConverter converter, String filePath, String outputPath, GifCallback callback) {
        this.converter = converter;
        this.filePath = filePath;
        // Mode and delay are fixed at 0 here, so tasks built by this constructor always pass the
        // mode check below.
        this.mode = 0;
        this.delay = 0;
        this.outputPath = outputPath;
        this.callback = callback;
    }

    @Override
    public final void run() {
        GifConverter converter = this.converter;
        String filePath = this.filePath;
        int mode = this.mode;
        int delay = this.delay;
        String outputPath = this.outputPath;
        GifCallback callback = this.callback;
        GifConvertResult result;
        // the converter's flag b marks a conversion in progress
        if (converter.b) {
            result = new GifConvertResult().setCode(302)
                    .setMessage("Operation in progress.");
        } else {
            converter.b = true;
            // Valid modes are 0 to 2, so a mode of -1 or 3 gives code 301 and gifConvert is not
            // called.
            if (mode < 0 || mode > 2) {
                result = new GifConvertResult().setCode(301)
                        .setMessage("Mode is invalid. mode = " + mode);
            } else {
                result = converter.gifConvert(filePath, mode, delay);
                converter.b = false;
                Objects.toString(result);
            }
        }
        Objects.toString(result);
        if (outputPath != null && !outputPath.isEmpty()) {
            if (result.isSuccess()) {
                boolean saveResult = false;
                byte[] data = result.getGifBin().getData();
                // A null or empty byte array leaves saveResult false, so the result is reported as
                // code 305 even though the conversion succeeded.
                if (data != null && data.length != 0) {
                    try {
                        try (FileOutputStream fos = new FileOutputStream(outputPath)) {
                            fos.write(data);
                        }
                        saveResult = true;
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                // A file that could not be written is reported as a failed conversion.
                converter.c.post(new GifResultTask(callback, saveResult ? result
                        : new GifConvertResult().setCode(305).setMessage("Save failed."), 1));
            } else {
                // A failed conversion with an output path is sent as type 0, which always goes to
                // onError.
                converter.c.post(new GifResultTask(callback, result, 0));
            }
        } else {
            // With no output path the result is passed on unchanged, and type 1 lets a success
            // deliver the GIF data to onSuccess.
            converter.c.post(new GifResultTask(callback, result, 1));
        }
    }
}
