// Stand-in for FFmpegKit (native FFmpeg not served): raw PCM to WAV is written here; MP3 decoding and encoding are handed to the LAME port jump3r.
package com.arthenica.ffmpegkit;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;

import de.sciss.jump3r.Main;

public class FFmpegKit {
    public static FFmpegSession executeWithArguments(String[] arguments) {
        FFmpegSession session = new FFmpegSession(arguments);
        run(session);
        return session;
    }

    public static FFmpegSession executeWithArgumentsAsync(String[] arguments, FFmpegSessionCompleteCallback callback) {
        FFmpegSession session = new FFmpegSession(arguments);
        FFmpegKitConfig.getAsyncExecutorService().submit(() -> {
            run(session);
            if (callback != null) callback.apply(session);
        });
        return session;
    }

    private static void run(FFmpegSession session) {
        String[] a = session.getArguments();
        try {
            session.complete(convert(a));
        } catch (IOException | RuntimeException e) {
            session.complete(1);
        }
    }

    /**
     * "[-f s16le -ar R -ac C] -i in [-b:a 64k] out": raw samples get a WAV header; MP3 is decoded to
     * a .wav output and any other output is encoded to MP3 at the -b:a rate, by the LAME port jump3r.
     */
    private static int convert(String[] a) throws IOException {
        List<String> args = Arrays.asList(a);
        int in = args.indexOf("-i");
        if (in < 0 || in + 1 >= a.length - 1) {
            return 1;
        }
        String input = a[in + 1];
        String out = a[a.length - 1];
        boolean wavOut = out.toLowerCase(Locale.ROOT).endsWith(".wav");
        if (args.contains("s16le")) {
            File wav = wavOut ? new File(out) : File.createTempFile("pcm", ".wav");
            byte[] pcm = readAll(new File(input));
            try (OutputStream os = new FileOutputStream(wav)) {
                os.write(wavHeader(pcm.length, intArg(a, "-ar", 44100), intArg(a, "-ac", 1)));
                os.write(pcm);
            }
            if (wavOut) return ReturnCode.SUCCESS;
            wav.deleteOnExit();
            input = wav.getPath();
        }
        List<String> lame = new ArrayList<>(Arrays.asList("--silent"));
        if (wavOut) lame.add("--decode");
        int bitrate = args.indexOf("-b:a");
        if (bitrate >= 0 && bitrate + 1 < a.length) {
            lame.add("-b");
            lame.add(a[bitrate + 1].replace("k", ""));
        }
        lame.add(input);
        lame.add(out);
        return new Main().run(lame.toArray(new String[0]));
    }

    private static int intArg(String[] a, String key, int def) {
        for (int i = 0; i + 1 < a.length; i++) {
            if (key.equals(a[i])) {
                try { return Integer.parseInt(a[i + 1]); } catch (NumberFormatException e) { return def; }
            }
        }
        return def;
    }

    static byte[] wavHeader(int dataLen, int rate, int channels) {
        int byteRate = rate * channels * 2;
        byte[] h = new byte[44];
        put(h, 0, "RIFF"); le32(h, 4, 36 + dataLen); put(h, 8, "WAVE");
        put(h, 12, "fmt "); le32(h, 16, 16); le16(h, 20, 1); le16(h, 22, channels);
        le32(h, 24, rate); le32(h, 28, byteRate); le16(h, 32, channels * 2); le16(h, 34, 16);
        put(h, 36, "data"); le32(h, 40, dataLen);
        return h;
    }

    private static void put(byte[] b, int o, String s) { for (int i = 0; i < 4; i++) b[o + i] = (byte) s.charAt(i); }
    private static void le16(byte[] b, int o, int v) { b[o] = (byte) v; b[o + 1] = (byte) (v >> 8); }
    private static void le32(byte[] b, int o, int v) { le16(b, o, v); le16(b, o + 2, v >> 16); }

    private static byte[] readAll(File f) throws IOException {
        try (InputStream in = new FileInputStream(f)) { return readAll(in); }
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream bos = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        int n;
        while ((n = in.read(buf)) > 0) bos.write(buf, 0, n);
        return bos.toByteArray();
    }
}
