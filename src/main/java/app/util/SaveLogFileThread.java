/*
 * Drains queued byte lines on one background thread and writes each to a single log file, and the
 * constructor publishes that file's path in LogUtil2.logFilePath. A line is appended while the
 * file is under LogUtil2.maxFileSize; otherwise the file is truncated first, so it restarts with
 * that line. An interrupt ends the loop, and a failed write is printed and its line is lost.
 */
package app.util;

import android.content.Context;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.concurrent.LinkedBlockingQueue;

/**
 * The writer thread LogUtil2 queues its lines to. It appends them to a file under the app's files
 * directory (LogUtil2.logFilePath) and starts the file anew once it passes LogUtil2.maxFileSize.
 */
public class SaveLogFileThread extends Thread {
    public final LinkedBlockingQueue<byte[]> queue = new LinkedBlockingQueue<>();
    public volatile boolean running;
    public volatile boolean waiting;
    private final File file;

    public SaveLogFileThread(Context context) {
        super("SaveLogFileThread");
        file = new File(context.getFilesDir(), "logs/" + LogUtil2.logTag + ".txt");
        LogUtil2.logFilePath = file.getPath();
    }

    @Override
    public synchronized void start() {
        running = true;
        super.start();
    }

    @Override
    public void run() {
        file.getParentFile().mkdirs();
        while (running) {
            try {
                // An empty queue parks the thread for at most one second, so a cleared running
                // flag is noticed within about that long; waiting is true only during that wait.
                byte[] line = queue.poll();
                if (line == null) {
                    synchronized (queue) {
                        waiting = true;
                        queue.wait(1000);
                        waiting = false;
                    }
                    continue;
                }
                try (FileOutputStream out = new FileOutputStream(file, file.length() < LogUtil2.maxFileSize)) {
                    out.write(line);
                }
            } catch (InterruptedException e) {
                running = false;
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }
}
