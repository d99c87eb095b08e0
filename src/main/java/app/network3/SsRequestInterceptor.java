/*
 * Rewrites outgoing requests and checks incoming responses for an HTTP interceptor chain built on
 * BaseSsInterceptor. On the request side, it removes repeated query values, rebuilds the URL and
 * copies the headers into a new list. It may then add a wall-clock ticket header and, for URLs
 * matched by CdnVerifyRegistry, a random X-TT-VERIFY-ID header. On the response side, it passes
 * command header values to the NetworkParams listener and copies response headers into the request
 * context. It also reports Set-Cookie session cookies for the base domain and compares the echoed
 * verify id with the one sent. Each phase is timed with SystemClock.uptimeMillis into the
 * request's timing record, and the response check relies on the request overload having run first
 * for the same request.
 */
package app.network3;

import android.net.Uri;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.Pair;

import com.bytedance.common.utility.Logger;
import com.bytedance.frameworks.baselib.network.http.BaseRequestContext;
import com.bytedance.frameworks.baselib.network.http.NetworkParams;
import com.bytedance.frameworks.baselib.network.http.exception.CdnCacheVerifyException;
import com.bytedance.frameworks.baselib.network.http.parser.CookieParser;
import com.bytedance.frameworks.baselib.network.http.retrofit.BaseSsInterceptor;
import com.bytedance.frameworks.baselib.network.http.util.URIUtils;
import com.bytedance.frameworks.baselib.network.http.util.UrlBuilder;
import com.bytedance.frameworks.baselib.network.http.util.UrlUtils;
import com.bytedance.retrofit2.v0_2;
import com.bytedance.ttnet.http.HttpRequestInfo;
import com.bytedance.ttnet.http.RequestContext;

import client.Header;
import client.Request2;
import client.RequestBuilder;
import client.Response2;

import java.io.IOException;
import java.net.URI;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.locks.Lock;

import app.util2.DomainConfig;

import org.json.JSONObject;

import cdnverify.CdnVerifyRegistry;
import cdnverify.UrlMatcher;

public final class SsRequestInterceptor extends BaseSsInterceptor {
    /**
     * Static and volatile, so a change made on any thread is seen by interceptors running on other
     * threads; it only gates the extra-header block in the request overload.
     */
    public static volatile boolean extraHeadersEnabled = false;

    @Override
    public final void intercept(Request2 request, v0_2 ssResponse) throws Exception {
        String cdnTag = "CDN_CACHE_VERIFY";
        // Base processing runs before the null check, so the base class sees the arguments even
        // when this override then does nothing.
        super.intercept(request, ssResponse);
        if (!(request == null || ssResponse == null)) {
            // Everything below reads from the Response2 taken out of the wrapper; it is not
            // null-checked separately.
            Response2 response = ssResponse.a;
            long uptimeMillis = SystemClock.uptimeMillis();
            // Failures in the command listener step are caught and only printed, so a faulty
            // listener cannot stop header copying or CDN verification.
            try {
                if (NetworkParams.getCommandListener() != null) {
                    String headerKey = NetworkParams.getCommandListener().getHeaderKey();
                    if (!com.bytedance.common.utility.a_2.b(headerKey)) {
                        List<Header> commandHeaders = response.getHeaders(headerKey);
                        if (commandHeaders != null && commandHeaders.size() > 0) {
                            // Every value of every header with the listener's key is collected in
                            // arrival order and delivered in a single onCommandReceived call.
                            ArrayList<String> commands = new ArrayList<>();
                            for (Header header : commandHeaders) {
                                commands.add(header.value);
                            }
                            NetworkParams.getCommandListener().onCommandReceived(commands);
                        }
                    }
                }
            } catch (Throwable th) {
                th.printStackTrace();
            }
            if (request.timing != null) {
                // Each phase writes its own elapsed uptime milliseconds to a separate timing
                // field; uptime is used because it is not affected by wall-clock changes.
                request.timing.Y = SystemClock.uptimeMillis() - uptimeMillis;
            }
            long uptimeMillis1 = SystemClock.uptimeMillis();
            Object extraInfo = response.extraInfo;
            HttpRequestInfo httpReqInfo;
            if (extraInfo instanceof HttpRequestInfo) {
                httpReqInfo = (HttpRequestInfo) extraInfo;
                if (httpReqInfo.reqContext != null) {
                    // Response headers are copied into the request context with upper-case names
                    JSONObject headerJson = new JSONObject();
                    List<Header> responseHeaders = response.headers;
                    for (int i = 0; i < responseHeaders.size(); i++) {
                        try {
                            Header header = responseHeaders.get(i);
                            if (header != null && !TextUtils.isEmpty(header.name)) {
                                // Names are upper-cased, and JSONObject.put replaces an existing
                                // key, so headers differing only in case collapse to the last
                                // value: "Set-Cookie: a" then "set-cookie: b" leaves SET-COOKIE
                                // mapped to b.
                                headerJson.put(header.name.toUpperCase(), header.value);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                    BaseRequestContext reqContext = httpReqInfo.reqContext;
                    // Only a RequestContext subtype receives the header JSON, while status and
                    // remote IP are set on any BaseRequestContext.
                    if (reqContext instanceof RequestContext) {
                        ((RequestContext) reqContext).headers = headerJson;
                    }
                    BaseRequestContext context = reqContext;
                    context.status = response.statusCode;
                    context.remoteIp = httpReqInfo.remoteIp;
                }
            } else {
                httpReqInfo = null;
            }
            try {
                request.getHeader("X-SS-REQ-TICKET");
                response.getHeader("X-SS-REQ-TICKET");
            } catch (Throwable th) {
                th.printStackTrace();
            }
            try {
                String url = request.url;
                Uri uri = Uri.parse(url);
                // Session cookies are only reported for the app's own domain
                if (uri.getHost().endsWith(DomainConfig.getBaseDomain())) {
                    String[] cookieHeaderNames = new String[]{"Set-Cookie"};
                    String[] sessionCookieNames = new String[]{"sessionid", "tt_sessionid"};
                    List<Header> cookieHeaders = response.getHeaders(cookieHeaderNames[0]);
                    if (cookieHeaders != null && cookieHeaders.size() > 0) {
                        for (Header header : cookieHeaders) {
                            // Every Set-Cookie header is checked for both cookie names, so one
                            // response can produce several reports.
                            for (String cookieName : sessionCookieNames) {
                                String specialCookie = CookieParser.getSpecialCookie(header.value, cookieName);
                                if (Logger.debug()) {
                                    Logger.d("SsOkHttpClient", "Checked special cookie: " + cookieName);
                                }
                                if (!com.bytedance.common.utility.a_2.b(specialCookie)) {
                                    int statusCode = response.statusCode;
                                    // Treated as false when the response carried no
                                    // HttpRequestInfo.
                                    boolean reqTicketUnmatch = httpReqInfo != null && httpReqInfo.reqTicketUnmatch;
                                    JSONObject reportJson = new JSONObject();
                                    try {
                                        String encodedQuery = uri.getEncodedQuery();
                                        if (!com.bytedance.common.utility.a_2.b(encodedQuery)) {
                                            reportJson.put("url_query", encodedQuery);
                                        }
                                    } catch (Throwable unused) {
                                    }
                                    if (httpReqInfo != null && !com.bytedance.common.utility.a_2.b(httpReqInfo.remoteIp)) {
                                        reportJson.put("remote_ip", httpReqInfo.remoteIp);
                                    }
                                    List<Header> responseHeaders = response.headers;
                                    if (responseHeaders != null) {
                                        reportJson.put("header_list", responseHeaders.toString());
                                    }
                                    int queryIndex = url.indexOf("?");
                                    if (queryIndex == -1) {
                                        queryIndex = url.length();
                                    }
                                    com.alibaba.dashscope.aigc.generation.f.e(url.substring(0, queryIndex), statusCode,
                                            reqTicketUnmatch, reportJson);
                                }
                            }
                        }
                    }
                }
            } catch (Throwable th) {
                th.printStackTrace();
            }
            if (request.timing != null) {
                request.timing.T = SystemClock.uptimeMillis() - uptimeMillis1;
            }
            long uptimeMillis2 = SystemClock.uptimeMillis();
            if (CdnVerifyRegistry.enabled) {
                // Verification needs the HttpRequestInfo to record its result, so without it the
                // step is only logged.
                if (httpReqInfo == null) {
                    Logger.w(cdnTag, "Req info is null");
                } else {
                    String requestVerifyId;
                    Header header2 = request.getHeader("X-TT-VERIFY-ID");
                    if (header2 != null) {
                        requestVerifyId = header2.value;
                    } else {
                        requestVerifyId = null;
                    }
                    String responseVerifyId;
                    Header header3 = response.getHeader("X-TT-VERIFY-ID");
                    if (header3 != null) {
                        responseVerifyId = header3.value;
                    } else {
                        responseVerifyId = null;
                    }
                    // Only requests that were sent with a verify id are checked; other responses
                    // pass through untouched.
                    if (requestVerifyId != null) {
                        String message;
                        if (responseVerifyId == null) {
                            // A missing echo stores 1, an equal echo stores 2 and a different echo
                            // stores 3; only 3 makes the call fail.
                            httpReqInfo.cdnVerifyValue = 1;
                            message = "Cdn cache verify accessible";
                            Logger.w(cdnTag, message);
                        } else if (requestVerifyId.equals(responseVerifyId)) {
                            httpReqInfo.cdnVerifyValue = 2;
                            message = "Cdn cache verify success";
                            Logger.w(cdnTag, message);
                        } else {
                            httpReqInfo.cdnVerifyValue = 3;
                            Logger.w(cdnTag, "Cdn cache verify fail");
                            try {
                                // The body stream is closed before throwing, so the unread body is
                                // released even though the caller never receives it.
                                response.body.in().close();
                            } catch (Throwable th2) {
                                th2.printStackTrace();
                                Logger.w(cdnTag, "Cdn cache verify stream close fail:" + th2.toString());
                            }
                        }
                        if (httpReqInfo.cdnVerifyValue == 3) {
                            // Thrown after the timing-free branch above, so the X timing field is
                            // not written for a failed verification.
                            throw new CdnCacheVerifyException("Fail to verify cdn cache");
                        }
                    }
                }
            }
            if (request.timing != null) {
                request.timing.X = SystemClock.uptimeMillis() - uptimeMillis2;
            }
        }
    }

    @Override
    public final Request2 intercept(Request2 request) throws IOException {
        // The base class may return a different request or null; all later work uses its result,
        // not the argument.
        Request2 intercepted = super.intercept(request);
        String verifyId = null;
        if (intercepted == null) {
            // A null from the base class ends the chain early, with no URL rewrite or header work.
            return null;
        }
        long uptimeMillis = SystemClock.uptimeMillis();
        RequestBuilder requestBuilder = intercepted.newBuilder();
        String url = intercepted.url;
        if (!com.bytedance.common.utility.a_2.b(url)) {
            try {
                LinkedHashMap<String, List<String>> params = new LinkedHashMap<>();
                // The parser fills params with each query name and its list of values; the
                // returned pair supplies the two parts that are joined as the new base URL.
                Pair urlParts = UrlUtils.parseUrlWithValueList(url, params);
                if (urlParts != null) {
                    // Drop repeated values of the same query parameter
                    if (!params.isEmpty()) {
                        for (Map.Entry<String, List<String>> entry : params.entrySet()) {
                            if (entry != null) {
                                List<String> values = entry.getValue();
                                if (!(values == null || values.isEmpty())) {
                                    // A LinkedHashSet keeps the first occurrence and removes later
                                    // duplicates in place: a=[1,1,2] becomes a=[1,2], while
                                    // distinct values under one name are kept.
                                    Set<String> seen = new LinkedHashSet<>();
                                    Iterator<String> iterator = values.iterator();
                                    while (iterator.hasNext()) {
                                        String next = iterator.next();
                                        if (seen.contains(next)) {
                                            iterator.remove();
                                        } else {
                                            seen.add(next);
                                        }
                                    }
                                }
                            }
                        }
                    }
                    UrlBuilder urlBuilder = new UrlBuilder(((String) urlParts.first) + ((String) urlParts.second));
                    if (!params.isEmpty()) {
                        for (Map.Entry<String, List<String>> entry : params.entrySet()) {
                            if (!(entry == null || entry.getKey() == null)) {
                                List<String> values = entry.getValue();
                                if (!(values == null || values.isEmpty())) {
                                    for (String value : values) {
                                        // Parameters are re-added in the map's iteration order,
                                        // one addParam per remaining value, so "?a=1&a=1&b=3" is
                                        // rebuilt with a=1 once and b=3.
                                        urlBuilder.addParam(entry.getKey(), value);
                                    }
                                }
                            }
                        }
                    }
                    // The URL is replaced only when parsing succeeded; on a null parse result or
                    // any exception, the original string is kept.
                    url = urlBuilder.build();
                }
            } catch (Throwable th) {
                th.printStackTrace();
            }
        }
        // Set unconditionally, so the builder always ends up with either the rebuilt URL or the
        // original one.
        requestBuilder.setUrl(url);
        if (intercepted.timing != null) {
            intercepted.timing.Q = SystemClock.uptimeMillis() - uptimeMillis;
        }
        long uptimeMillis2 = SystemClock.uptimeMillis();
        // Headers go into a fresh list so additions below do not change the list held by the
        // incoming request.
        List<Header> headers = new ArrayList<>();
        if (intercepted.headers != null) {
            headers.addAll(intercepted.headers);
        }
        if (extraHeadersEnabled) {
            try {
                List<Pair> extraHeaders = new LinkedList<>();
                if (!extraHeaders.isEmpty()) {
                    for (Pair pair : extraHeaders) {
                        if (pair != null) {
                            headers.add(new Header((String) pair.first, (String) pair.second));
                        }
                    }
                }
            } catch (Throwable th2) {
                th2.printStackTrace();
            }
        }
        if (intercepted.timing != null) {
            intercepted.timing.R = SystemClock.uptimeMillis() - uptimeMillis2;
        }
        uptimeMillis2 = SystemClock.uptimeMillis();
        try {
            String ticket;
            // A ticket is produced only when the f.c flag is set and the host ends with the base
            // domain; any exception while reading the host yields no ticket.
            if (com.alibaba.dashscope.aigc.generation.f.c) {
                try {
                    if (URIUtils.safeCreateUri(url).getHost().endsWith(DomainConfig.getBaseDomain())) {
                        // The ticket is the current epoch milliseconds as a decimal string, so two
                        // requests in the same millisecond get the same value.
                        ticket = String.valueOf(System.currentTimeMillis());
                    } else {
                        ticket = null;
                    }
                } catch (Throwable th) {
                    ticket = null;
                }
            } else {
                ticket = null;
            }
            if (!com.bytedance.common.utility.a_2.b(ticket)) {
                headers.add(new Header("X-SS-REQ-TICKET", ticket));
            }
        } catch (Throwable th3) {
            th3.printStackTrace();
        }
        if (intercepted.timing != null) {
            intercepted.timing.S = SystemClock.uptimeMillis() - uptimeMillis2;
        }
        uptimeMillis2 = SystemClock.uptimeMillis();
        if (CdnVerifyRegistry.enabled) {
            try {
                // The URI is built from the possibly rebuilt URL, so matchers see the deduplicated
                // query.
                URI uri = URIUtils.safeCreateUri(url);
                boolean matched = false;
                Lock lock = CdnVerifyRegistry.lock;
                try {
                    // Matchers are read under the registry lock so the list is not walked while it
                    // changes; the finally block releases the lock even if a matcher throws
                    // something other than IllegalArgumentException.
                    lock.lock();
                    for (Object matcher : CdnVerifyRegistry.matchers) {
                        UrlMatcher urlMatcher = (UrlMatcher) matcher;
                        try {
                            if (urlMatcher.matches(uri)) {
                                matched = true;
                                break;
                            }
                        } catch (IllegalArgumentException unused) {
                        }
                    }
                } finally {
                    lock.unlock();
                }
                if (matched) {
                    // A fresh random UUID per matched request lets the response side tell its own
                    // echo apart from a cached response carrying another id; with no match
                    // verifyId stays null and no header is added.
                    verifyId = UUID.randomUUID().toString();
                }
                if (!TextUtils.isEmpty(verifyId)) {
                    headers.add(new Header("X-TT-VERIFY-ID", verifyId));
                }
            } catch (Throwable th32) {
                th32.printStackTrace();
            }
        }
        if (intercepted.timing != null) {
            intercepted.timing.U = SystemClock.uptimeMillis() - uptimeMillis2;
        }
        // Replaces the builder's header list with the new list, which holds the original headers
        // plus any ticket and verify id added above.
        requestBuilder.headers = headers;
        return requestBuilder.build();
    }
}
