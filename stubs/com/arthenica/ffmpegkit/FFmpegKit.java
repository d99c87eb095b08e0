// Stand-in for FFmpegKit (native FFmpeg not served): raw PCM to WAV is written here for real; other jobs run a host "ffmpeg" if one is on PATH, else fail with code 1.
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

public class FFmpegKit {
    public static FFmpegSession executeWithArguments(String[] arguments) {
        FFmpegSession session = new FFmpegSession(arguments);
        run(session);
        return session;
    }

    public static FFmpegSession execute(String command) { return executeWithArguments(split(command)); }

    public static FFmpegSession executeWithArgumentsAsync(String[] arguments, FFmpegSessionCompleteCallback callback) {
        FFmpegSession session = new FFmpegSession(arguments, callback);
        FFmpegKitConfig.getAsyncExecutorService().submit(() -> {
            run(session);
            if (callback != null) callback.apply(session);
        });
        return session;
    }

    public static FFmpegSession executeAsync(String command, FFmpegSessionCompleteCallback callback) {
        return executeWithArgumentsAsync(split(command), callback);
    }

    private static String[] split(String command) { return command.trim().split("\\s+"); }

    private static void run(FFmpegSession session) {
        String[] a = session.getArguments();
        try {
            if (pcmToWav(a, session)) { session.complete(ReturnCode.SUCCESS); return; }
            session.complete(runHostFfmpeg(a, session));
        } catch (IOException | RuntimeException e) {
            session.appendOutput(String.valueOf(e));
            session.complete(1);
        }
    }

    /** "-f s16le -ar R -ac C -i in.pcm out.wav": adds a WAV header to the raw samples. */
    private static boolean pcmToWav(String[] a, FFmpegSession session) throws IOException {
        List<String> args = Arrays.asList(a);
        int f = args.indexOf("-f");
        int in = args.indexOf("-i");
        if (f < 0 || in < 0 || f + 1 >= a.length || in + 1 >= a.length || !"s16le".equals(a[f + 1])) return false;
        String out = a[a.length - 1];
        if (!out.toLowerCase(java.util.Locale.ROOT).endsWith(".wav")) return false;
        int rate = intArg(a, "-ar", 44100);
        int channels = intArg(a, "-ac", 1);
        byte[] pcm = readAll(new File(a[in + 1]));
        try (OutputStream os = new FileOutputStream(out)) {
            os.write(wavHeader(pcm.length, rate, channels));
            os.write(pcm);
        }
        session.appendOutput("pcm s16le " + rate + " Hz " + channels + " ch -> " + out + "\n");
        return true;
    }

    private static int runHostFfmpeg(String[] a, FFmpegSession session) throws IOException {
        File exe = null;
        String path = System.getenv("PATH");
        if (path != null) {
            for (String dir : path.split(File.pathSeparator)) {
                File c = new File(dir, "ffmpeg");
                if (c.canExecute()) { exe = c; break; }
            }
        }
        if (exe == null) {
            session.appendOutput("ffmpeg is not available on this host\n");
            return 1;
        }
        List<String> cmd = new ArrayList<>();
        cmd.add(exe.getAbsolutePath());
        cmd.add("-y");
        cmd.addAll(Arrays.asList(a));
        Process p = new ProcessBuilder(cmd).redirectErrorStream(true).start();
        session.appendOutput(new String(readAll(p.getInputStream())));
        try {
            return p.waitFor();
        } catch (InterruptedException e) {
            p.destroy();
            Thread.currentThread().interrupt();
            return ReturnCode.CANCEL;
        }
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
