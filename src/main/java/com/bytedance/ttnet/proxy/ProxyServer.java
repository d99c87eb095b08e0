/*
 * Holds the listening socket, bound on loopback to the first free port from 9000 to 9100, and the
 * shared thread pool that runs accepted connections and tunnel pumps; closeAll is the common way
 * streams are released.
 */
package com.bytedance.ttnet.proxy;

import java.io.Closeable;
import java.io.IOException;
import java.net.BindException;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.util.concurrent.SynchronousQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicBoolean;

public final class ProxyServer {
    /**
     * With no core threads and a SynchronousQueue, each submit either reuses an idle thread or
     * starts a new one; idle threads exit after 60 seconds.
     */
    public static final ThreadPoolExecutor executor = new ThreadPoolExecutor(
            0, Integer.MAX_VALUE,
            60L, TimeUnit.SECONDS,
            new SynchronousQueue<Runnable>(),
            new com.bumptech.glide.load.engine.b(1)
    );

    /**
     * Null entries are skipped and a failing close is only printed, so later streams still get
     * closed.
     */
    public static void closeAll(Closeable... closeable) {
        for (Closeable c : closeable) {
            if (c != null) try {
                c.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    public final ServerSocket serverSocket;
    public final AtomicBoolean started = new AtomicBoolean(false);
    public int port = 0;

    public ProxyServer() throws IOException {
        ServerSocket socket = null;
        // take the first free port in 9000..9100
        int p = 9000;
        while (p <= 9100) {
            try {
                socket = new ServerSocket(p, 0, InetAddress.getLoopbackAddress());
                port = p;
                break;
            } catch (IOException e) {
                // Only a BindException, meaning the port is taken, moves on to the next port; any
                // other I/O error is rethrown.
                if (e instanceof BindException) {
                    ++p;
                    continue;
                }
                throw e;
            }
        }
        serverSocket = socket;
    }
}
