/*
 * Blocks in accept until the server socket closes, handing each client socket to the shared
 * executor as a ProxyConnection; accept errors are printed and the loop tries again.
 */
package com.bytedance.ttnet.proxy;

import com.bytedance.common.utility.concurrent.BaseThread;

import java.net.Socket;

public final class AcceptThread extends BaseThread {
    public final ProxyServer server;

    public AcceptThread(ProxyServer server) {
        this.server = server;
    }

    @Override
    public final void run() {
        while (!server.serverSocket.isClosed()) {
            try {
                Socket socket = server.serverSocket.accept();
                ProxyServer.executor.submit(new ProxyConnection(socket));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
