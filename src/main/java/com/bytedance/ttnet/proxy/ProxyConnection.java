/*
 * Serves one client of the local proxy, or pumps bytes between two streams. A socket-mode instance
 * reads the request line under a 3-second read timeout; CONNECT opens a raw TCP tunnel served by
 * two stream-mode instances on the shared executor, while GET, HEAD, POST, PUT, PATCH, DELETE and
 * OPTIONS are replayed through a Retrofit API built for the request's base URL, and the response
 * headers and body are written back over the socket. Failures become synthetic status lines from
 * writeResponse. The client streams are closed when handling ends, except for a tunnel, whose
 * pumps close them.
 */
package com.bytedance.ttnet.proxy;

import android.text.TextUtils;
import android.util.Pair;

import com.bytedance.common.utility.Logger;
import com.bytedance.frameworks.baselib.network.http.cronet.impl.CronetIOException;
import com.bytedance.frameworks.baselib.network.http.util.UrlUtils;
import com.bytedance.retrofit2.Call;
import com.bytedance.retrofit2.Collectable;
import com.bytedance.retrofit2.Response;
import com.bytedance.ttnet.INetworkApi;
import com.bytedance.ttnet.http.HttpRequestInfo;
import com.bytedance.ttnet.http.RequestContext;
import com.bytedance.ttnet.utils.RetrofitUtils;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.Socket;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.concurrent.ExecutorService;

import mime.TypedInput;

import app.util2.MiscUtils;

import http.Header;

import model.FilePath;

public final class ProxyConnection implements Runnable {
    /**
     * 0 selects the stream pump, where target is a Direction; 1 selects socket handling, where
     * target is the client Socket and input and output are filled in by run.
     */
    public final int mode;
    public final Object target;
    /**
     * ConnectionBody reads request bodies from this stream, continuing right after the headers
     * that handleRequest parsed.
     */
    public InputStream input;
    public OutputStream output;

    public ProxyConnection(InputStream in, OutputStream out, Direction direction) {
        mode = 0;
        this.input = in;
        this.output = out;
        target = direction;
    }

    public ProxyConnection(Socket socket) {
        mode = 1;
        target = socket;
    }

    /**
     * Writes only the status line and header block, ending with the blank line; callers send any
     * body afterwards. version is an HttpVersion code, and reason, when non-zero, is sent as an
     * x-tt-mnet-err header.
     */
    public static void writeResponse(OutputStream output, List headers, int version, int code, int reason) throws IOException {
        StringBuilder sb = new StringBuilder("HTTP/");
        String v = "1.1";
        // Codes from QUIC_32 to QUIC_T051 (10 to 39) print as 3.0; an unknown code keeps the 1.1
        // default.
        if (version >= HttpVersion.QUIC_32.code && version <= HttpVersion.QUIC_T051.code) {
            v = "3.0";
        } else if (version == HttpVersion.HTTP1_1.code) {
            v = "1.1";
        } else if (version == HttpVersion.HTTP2.code) {
            v = "2.0";
        } else if (version == HttpVersion.HTTP0_9.code) {
            v = "0.9";
        } else if (version == HttpVersion.HTTP1_0.code) {
            v = "1.0";
        }
        sb.append(v).append(" ").append(code).append(" ");
        switch (code) {
            case 200:
                v = "OK";
                break;
            case 201:
                v = "Created";
                break;
            case 425:
                v = "Too Early";
                break;
            case 426:
                v = "Upgrade Required";
                break;
            case 428:
                v = "Precondition Required";
                break;
            case 429:
                v = "Too Many Requests";
                break;
            case 431:
                v = "Request Header Fields Too Large";
                break;
            case 451:
                v = "Unavailable For Legal Reasons";
                break;
            case 491:
                v = "Parse Request Failed";
                break;
            case 591:
            case 592:
                v = "MNet Request Failed";
                break;
            default:
                // Codes without a phrase get a single space, so 299 yields HTTP/1.1 299 followed
                // by two spaces.
                v = " ";
                switch (code) {
                    case 510:
                        v = "Not Extended";
                        break;
                    case 511:
                        v = "Network Authentication Required";
                        break;
                    case 400:
                        v = "Bad Request";
                        break;
                    case 401:
                        v = "Unauthorized";
                        break;
                    case 402:
                        v = "Payment Required";
                        break;
                    case 403:
                        v = "Forbidden";
                        break;
                    case 404:
                        v = "Not Found";
                        break;
                    case 405:
                        v = "Method Not Allowed";
                        break;
                    case 406:
                        v = "Not Acceptable";
                        break;
                    case 407:
                        v = "Proxy Authentication Required";
                        break;
                    case 408:
                        v = "Request Timeout";
                        break;
                    case 409:
                        v = "Conflict";
                        break;
                    case 410:
                        v = "Gone";
                        break;
                    case 411:
                        v = "Length Required";
                        break;
                    case 412:
                        v = "Precondition Failed";
                        break;
                    case 413:
                        v = "Payload Too Large";
                        break;
                    case 414:
                        v = "URI Too Long";
                        break;
                    case 415:
                        v = "Unsupported Media Type";
                        break;
                    case 416:
                        v = "Range Not Satisfiable";
                        break;
                    case 417:
                        v = "Expectation Failed";
                        break;
                    case 418:
                        v = "I'm a teapot";
                        break;
                    case 505:
                        v = "HTTP Version Not Supported";
                        break;
                    case 506:
                        v = "Variant Also Negotiates";
                        break;
                    case 500:
                        v = "Internal Server Error";
                        break;
                    case 501:
                        v = "Not Implemented";
                        break;
                    case 502:
                        v = "Bad Gateway";
                        break;
                    case 503:
                        v = "Service Unavailable";
                        break;
                    case 504:
                        v = "Gateway Timeout";
                        break;
                }
        }
        sb.append(v).append("\r\n");
        if (headers != null) {
            for (Object header : headers) {
                Header h = (Header) header;
                if (h != null) {
                    String name = h.name;
                    if (TextUtils.isEmpty(name)) continue;
                    String value = h.value;
                    if (TextUtils.isEmpty(value)) continue;
                    // The body that follows is copied as-is until its stream ends and the socket
                    // is closed, so upstream length, chunked and encoding headers are not passed
                    // on.
                    if (name.equalsIgnoreCase("content-encoding")) continue;
                    if (name.equalsIgnoreCase("content-length")) continue;
                    if (name.equalsIgnoreCase("transfer-encoding") &&
                            value.equalsIgnoreCase("chunked")) continue;
                    sb.append(name).append(":").append(value).append("\r\n");
                }
            }
        }
        // Every synthetic or relayed response carries this fixed marker header.
        sb.append("x-tt-request-ua:mnet" + "\r\n");
        if (reason != 0) {
            sb.append("x-tt-mnet-err:").append(reason).append("\r\n");
        }
        sb.append("\r\n");
        output.write(sb.toString().getBytes());
    }

    @Override
    public final void run() {
        switch (mode) {
            case 0: {
                Direction d = (Direction) target;
                InputStream in = input;
                OutputStream out = output;
                byte[] b = new byte[4096];
                int n;
                try {
                    // Each piece is flushed at once so tunnel and response bytes reach the peer
                    // without waiting for a full buffer.
                    while ((n = in.read(b, 0, b.length)) != -1) {
                        out.write(b, 0, n);
                        out.flush();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                } finally {
                    if (Logger.debug()) Logger.d("c", "finally " + d);
                    // Both streams are closed whether the copy ended at end of stream or by error;
                    // for a socket stream this closes the socket, so the opposite tunnel pump then
                    // fails its read and closes its own pair.
                    ProxyServer.closeAll(in, out);
                }
                break;
            }
            case 1: {
                Socket socket = (Socket) target;
                try {
                    // If the client sends nothing for 3 seconds, parseRequestLine throws and the
                    // client is answered with 491; the same timeout also applies to later header
                    // and body reads.
                    socket.setSoTimeout(3000);
                    input = socket.getInputStream();
                    output = socket.getOutputStream();
                    FilePath firstLine = MiscUtils.parseRequestLine(input);
                    if ("CONNECT".equalsIgnoreCase((String) firstLine.method)) {
                        handleConnect((String) firstLine.url, firstLine);
                        // The tunnel pumps, or handleConnect on failure, now own the client
                        // streams, so returning here skips the close at the end of run.
                        return;
                    } else {
                        handleRequest(firstLine);
                    }
                } catch (Throwable e) {
                    // Any failure that escapes reading or dispatching the request, including a
                    // malformed CONNECT authority, is answered with 491 before the streams are
                    // closed.
                    try {
                        try {
                            writeResponse(output, null, HttpVersion.HTTP1_1.code, 491, 0);
                        } catch (IOException ex) {
                            ex.printStackTrace();
                        }
                        e.printStackTrace();
                    } finally {
                        ProxyServer.closeAll(input, output);
                    }
                    return;
                }
                // Reached after handleRequest returns, by which time the response has been written
                // or attempted.
                ProxyServer.closeAll(input, output);
                break;
            }
        }
    }

    /**
     * Consumes and discards the CONNECT headers, opens a TCP socket to the authority, confirms
     * with a 200, and starts two pumps that copy in each direction.
     */
    public void handleConnect(String authority, FilePath connect) {
        Socket remote = null;
        try {
            MiscUtils.parseHeaders(input, connect);
            int p;
            // host:8443 gives port 8443 and host:abc falls back to 443; with no colon indexOf is
            // -1, substring throws, and run answers 491.
            String hostname = authority.substring(0, p = authority.indexOf(':'));
            int port = 443;
            String portStr = authority.substring(p + 1);
            try {
                port = Integer.parseInt(portStr);
            } catch (Throwable ignored) {
            }
            remote = new Socket(hostname, port);
            output.write("HTTP/1.1 200 Connection established\r\nProxy-agent: proxy\r\n\r\n".getBytes());
            output.flush();
            ((Socket) target).setSoTimeout(0);
            ExecutorService executor = ProxyServer.executor;
            executor.submit(new ProxyConnection(remote.getInputStream(), output, Direction.RESPONSE));
            executor.submit(new ProxyConnection(input, remote.getOutputStream(), Direction.REQUEST));
        } catch (IOException e) {
            e.printStackTrace();
            // remote is null only if the connect itself failed, so the client is told 502; if the
            // failure came later, the half-built tunnel socket is closed instead.
            if (remote == null) {
                try {
                    writeResponse(output, null, HttpVersion.HTTP1_1.code, 502, 0);
                } catch (IOException ignored) {
                }
            } else {
                try {
                    remote.close();
                } catch (IOException ignored) {
                }
            }
            ProxyServer.closeAll(input, output);
        }
    }

    /**
     * Forwards a non-CONNECT request through the network library and writes its response to the
     * client. The request line has already been read; this reads the headers, then any body is
     * streamed from input by ConnectionBody while the call executes.
     */
    public void handleRequest(FilePath request) {
        List<Header> headers = new ArrayList<>();
        try {
            // If header parsing fails, the request goes on with an empty header list.
            headers = MiscUtils.parseHeaders(input, request);
        } catch (IOException e) {
            e.printStackTrace();
        }

        String baseUrl = null, path = null;
        LinkedHashMap<String, String> params = new LinkedHashMap<>();
        Pair pair = null;
        try {
            pair = UrlUtils.parseUrl((String) request.url, params);
        } catch (IOException e) {
            e.printStackTrace();
        }

        // parseUrl splits request.url into the base URL (first), which picks the Retrofit
        // instance, and the path (second), and fills params with the query parameters.
        baseUrl = (String) pair.first;
        path = (String) pair.second;

        INetworkApi api = (INetworkApi) RetrofitUtils.getSsRetrofit(baseUrl).create(INetworkApi.class);

        String mimeType = RetrofitUtils.getHeaderValueIgnoreCase(headers, "Content-Type");
        String postLength = RetrofitUtils.getHeaderValueIgnoreCase(headers, "Content-Length");
        // -1 stands for an absent or unparsable Content-Length and makes ConnectionBody expect
        // chunked encoding.
        long contentLength = -1;

        if (postLength != null) {
            try {
                contentLength = Long.parseLong(postLength);
            } catch (Throwable ignored) {
            }
        }

        // Stays empty until execute returns, so a call that fails reports its status with no
        // upstream headers.
        List<Header> respHeaders = new ArrayList<>();
        try {
            RequestContext context = new RequestContext();
            Call req = null;
            Call reqHead = null;

            // The method is lowercased, so GET and get match; HEAD gets its own call because it
            // has no body to relay.
            final String method = ((String) request.method).toLowerCase();
            switch (method) {
                case "get":
                    req = api.doGet(path, params, headers, context);
                    break;
                case "head":
                    reqHead = api.doHead(path, params, headers, context);
                    break;
                case "put":
                case "post":
                case "patch":
                    ConnectionBody body = new ConnectionBody(this, mimeType, contentLength);
                    if ("post".equalsIgnoreCase(method)) {
                        req = api.doPost(path, params, headers, context, body);
                    } else if ("put".equalsIgnoreCase(method)) {
                        req = api.doPut(path, params, headers, context, body);
                    } else {
                        req = api.doPatch(path, params, headers, context, body);
                    }
                    break;
                case "delete":
                    req = api.doDelete(path, params, headers, context);
                    break;
                case "options":
                    req = api.doOptions(path, params, headers, context);
                    break;
                case "trace":
                default:
                    // TRACE and unknown methods throw here and are answered with 592 below.
                    throw new IOException("unsupported method: " + method);
            }

            if (req != null) {
                Response response = req.execute();
                respHeaders = response.raw.headers;
                if (req instanceof Collectable) {
                    ((Collectable) req).doCollect();
                    HttpRequestInfo httpRequestInfo = (HttpRequestInfo) response.raw.extraInfo;
                }
                // Headers go out with status 200 in this branch, then the body stream is copied on
                // this thread; that pump closes both the body stream and the client output.
                writeResponse(output, respHeaders, HttpVersion.HTTP1_1.code, 200, 0);
                final TypedInput body = (TypedInput) response.body;
                new ProxyConnection(body.in(), output, Direction.RESPONSE).run();
            } else if (reqHead != null) {
                Response response = reqHead.execute();
                respHeaders = response.raw.headers;
                // HEAD replies carry only the header block.
                writeResponse(output, respHeaders, HttpVersion.HTTP1_1.code, 200, 0);
            }
        } catch (Throwable e) {
            try {
                // A CronetIOException with an HTTP status is passed through as that status; one
                // without is sent as 591 with the internal error code in x-tt-mnet-err; any other
                // failure becomes 592.
                if (e instanceof CronetIOException) {
                    int errorCode = ((CronetIOException) e).getCronetInternalErrorCode();
                    int statusCode = ((CronetIOException) e).getStatusCode();
                    if (statusCode > 0) {
                        writeResponse(output, respHeaders, HttpVersion.HTTP1_1.code, statusCode, 0);
                    } else {
                        writeResponse(output, null, HttpVersion.HTTP1_1.code, 591, errorCode);
                    }
                } else {
                    writeResponse(output, null, HttpVersion.HTTP1_1.code, 592, 0);
                }
            } catch (Throwable ee) {
                // A failed error reply is only printed; run closes the streams afterwards.
                ee.printStackTrace();
            }
            e.printStackTrace();
        }
    }
}
