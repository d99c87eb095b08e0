/*
 * Turns one call of a service method into a client Request, using settings copied once from a
 * ServiceMethodBuilder. buildRequest feeds each call argument to its matching ParameterHandler,
 * which fills a RequestBuilder. It then resolves the final URL from the base and relative URLs,
 * appends any query text, and picks either a RequestBody or a typed-output body plus headers. The
 * tags map carries an Invocation that records the method and its arguments.
 */
package com.bytedance.retrofit2

import client.ClientProvider
import client.Header
import client.Request
import com.bytedance.frameworks.baselib.network.http.retrofit.SsHttpExecutor
import mime.FormUrlEncodedTypedOutput
import okhttp3.HttpUrl.Companion.toHttpUrlOrNull
import okhttp3.RequestBody
import java.lang.reflect.Method
import java.net.URI
import java.util.Collections
import java.util.concurrent.CopyOnWriteArrayList

/**
 * Settings are fixed at construction, so each buildRequest call starts a fresh RequestBuilder from
 * the same values.
 */
class RequestFactory(builder: ServiceMethodBuilder) {
    val executor: SsHttpExecutor?
    val handlerFactory: ClientProvider

    val httpClient: org.chromium.a_2?
    val interceptors: CopyOnWriteArrayList<*>
    /**
     * Starts as null and is the only mutable setting apart from converter.
     */
    var pendingCall: PendingCall?
    var converter: Converter<*, *>?

    val baseUrl: String
    val httpMethod: String
    val formEncoded: Boolean
    val multipart: Boolean
    val encoded: Boolean
    /**
     * Holds one handler per declared argument, in parameter order; for a suspend method this
     * includes the continuation slot.
     */
    val parameterHandlers: Array<ParameterHandler<Any>>
    val headers: ArrayList<Header>
    val relativeUrl: String?
    val timeoutMs: Int
    val retryLimit: Int
    val contentType: String?
    val hasEmptyBody: Boolean
    val timeout: Int
    /**
     * Reported in the Invocation tag, together with the arguments that were actually handled.
     */
    val method: Method
    /**
     * When true, the last argument is counted but never passed to a handler.
     */
    val isKotlinSuspend: Boolean
    val hasBody: Boolean

    /**
     * Client-side references come from the shared retrofit object; the rest describes this one
     * service method.
     */
    init {
        this.handlerFactory = builder.retrofit.handlerFactory
        this.interceptors = builder.retrofit.interceptors
        this.executor = builder.retrofit.executor
        this.httpClient = builder.retrofit.httpClient
        this.pendingCall = null
        this.baseUrl = builder.baseUrl
        this.httpMethod = builder.httpMethod
        this.formEncoded = builder.formEncoded
        this.multipart = builder.multipart
        this.encoded = builder.encoded
        this.parameterHandlers = builder.parameterHandlers
        this.headers = builder.headers
        this.relativeUrl = builder.relativeUrl
        this.timeoutMs = builder.timeoutMs
        this.retryLimit = builder.retryLimit
        this.contentType = builder.contentType
        this.hasEmptyBody = builder.hasEmptyBody
        this.timeout = builder.timeout
        this.method = builder.method
        this.isKotlinSuspend = builder.isKotlinSuspend
        this.converter = builder.converter
        this.hasBody = builder.hasBody
    }


    fun buildRequest(metrics: RequestMetrics?, vararg arg: Any?): Request {
        val headers = this.headers
        val isMultipart = this.multipart
        val isFormEncoded = this.encoded
        val method = this.httpMethod
        val httpClient = this.httpClient
        val baseUrl = this.baseUrl
        val relativeUrl = this.relativeUrl
        val retryDelay = this.timeoutMs
        val retryCount = this.retryLimit
        val hasEmptyBody = this.hasEmptyBody
        val timeout = this.timeout
        val isFormEncoded3 = this.formEncoded
        val contentType = this.contentType
        val hasBodyFlag = this.hasBody
        val requestBuilder = RequestBuilder(
            method,
            httpClient,
            baseUrl,
            headers,
            relativeUrl,
            retryDelay,
            retryCount,
            hasEmptyBody,
            timeout,
            isFormEncoded3,
            isMultipart,
            isFormEncoded,
            contentType,
            hasBodyFlag
        )
        var argumentCount = if (arg == null) 0 else arg.size
        val handlers = this.parameterHandlers
        // The check runs before the suspend adjustment, so the continuation must be counted. For
        // example, three arguments against three handlers pass, and then only indices 0 and 1 are
        // handled.
        if (argumentCount != handlers.size) {
            throw IllegalArgumentException(
                "Argument count (" + argumentCount + ") doesn't match expected count (" + handlers.size + ")"
            )
        }
        // The continuation of a suspend function is not handled as a request parameter
        if (this.isKotlinSuspend) {
            argumentCount--
        }
        val arguments = ArrayList<Any?>(argumentCount)
        for (index in 0..argumentCount - 1) {
            arguments.add(arg[index])
            handlers[index].handle(requestBuilder, arg[index])
        }
        val invocation = Invocation(this.method, arguments)
        val tags = requestBuilder.tags
        // Lets later stages of the call see which method and arguments produced this request.
        tags.put(Invocation::class.java, Invocation::class.java.cast(invocation))
        val multipartBody = requestBuilder.multipartBody
        // An empty multipart builder is rejected unless a preset request body replaces it.
        if (multipartBody != null && multipartBody.parts.size == 0 && !requestBuilder.useRequestBody) {
            throw IllegalStateException("Multipart requests must contain at least one part.")
        }
        // This value is the base that the relative URL is resolved against in both branches below.
        val baseUrlString = requestBuilder.httpClient.b_3 as String?
        val urlBuilder: StringBuilder
        if (UrlConfig.useOkHttpUrl) {
            val parsedBaseUrl = baseUrlString!!.toHttpUrlOrNull()
            if (parsedBaseUrl == null) {
                throw IllegalArgumentException("Malformed URL. Base: " + baseUrlString + ", Relative: " + requestBuilder.relativeUrl)
            }
            parsedBaseUrl.encodedPath
            if (parsedBaseUrl.encodedPath.length > 0 && "/" == requestBuilder.relativeUrl) {
                urlBuilder = RequestBuilder.joinUrl(baseUrlString, requestBuilder.relativeUrl)
            } else {
                val resolvedUrl = parsedBaseUrl.resolve(requestBuilder.relativeUrl)
                if (resolvedUrl == null) {
                    throw IllegalArgumentException("Malformed URL. Base: " + parsedBaseUrl + ", Relative: " + requestBuilder.relativeUrl)
                }
                urlBuilder = StringBuilder(resolvedUrl.toString())
            }
        } else {
            // URI.create throws on malformed input, which sends control to the fallback below.
            try {
                val uri = URI.create(baseUrlString)
                if (uri.path != null && uri.path.length >= 1 && "/" == requestBuilder.relativeUrl) {
                    urlBuilder = RequestBuilder.joinUrl(baseUrlString, requestBuilder.relativeUrl)
                } else {
                    urlBuilder = StringBuilder(uri.resolve(requestBuilder.relativeUrl).toString())
                }
            } catch (th: Throwable) {
                // As a fallback, an absolute http or https relative URL is used unchanged, and
                // anything else is joined onto the base string.
                val relativeLink = requestBuilder.relativeUrl
                if (relativeLink != null && (relativeLink.startsWith("http://") || requestBuilder.relativeUrl.startsWith("https://"))) {
                    urlBuilder = StringBuilder(requestBuilder.relativeUrl)
                } else {
                    urlBuilder = RequestBuilder.joinUrl(baseUrlString, requestBuilder.relativeUrl)
                }
            }
        }
        val queryParams = requestBuilder.queryParams
        if (queryParams != null) {
            // The relative URL already carries a query, so the appended part continues it
            if ('?' == queryParams[0]) {
                val relativeLink = requestBuilder.relativeUrl
                if (relativeLink != null && relativeLink.indexOf('?') != -1) {
                    queryParams.setCharAt(0, '&')
                }
            }
            urlBuilder.append(queryParams)
        }
        requestBuilder.url = urlBuilder.toString()
        // Marks the point where the URL is final and before any body work begins.
        metrics?.markUrlBuilt()
        var headerBuilder = requestBuilder.body
        val arrayList = requestBuilder.headers
        var headerList: List<Header>? = arrayList
        val presetBody = requestBuilder.requestBody
        var requestBody: RequestBody? = null
        // Body precedence is: a preset body, then the body builder's result, then an empty body
        // when hasEmptyBody is set, otherwise none.
        if (requestBuilder.useRequestBody) {
            if (presetBody == null) {
                val bodyBuilder = requestBuilder.requestBodyBuilder
                if (bodyBuilder != null) {
                    requestBody = bodyBuilder.m()
                } else if (requestBuilder.hasEmptyBody) {
                    requestBody = RequestBody.create(null, ByteArray(0))
                } else {
                    requestBody = presetBody
                }
            } else {
                requestBody = presetBody
            }
            if (requestBody != null) {
                val bodyContentType = requestBuilder.contentType
                if (bodyContentType != null) {
                    // Kind 0 forwards length and bytes to the wrapped body but reports
                    // bodyContentType as its media type.
                    val multiTypeRequestBody = MultiTypeRequestBody(0, requestBody, bodyContentType)
                    requestBody = multiTypeRequestBody
                }
            }
        } else {
            // Without a RequestBody, the content type is attached to the typed output if there is
            // one; otherwise it becomes a Content-Type header.
            val bodyContentType = requestBuilder.contentType
            if (bodyContentType != null) {
                if (headerBuilder != null) {
                    headerBuilder = TypedOutputWithContentType(headerBuilder, bodyContentType)
                    requestBody = null
                } else {
                    val contentTypeHeader = Header("Content-Type", bodyContentType)
                    if (headerList == null) {
                        // A singleton list cannot be added to, so any later header addition would
                        // need a mutable list.
                        headerList = Collections.singletonList(contentTypeHeader)
                    } else {
                        arrayList.add(contentTypeHeader)
                    }
                }
            }
        }
        // POST, PUT, PATCH, PROPPATCH and REPORT with neither a typed output nor the request-body
        // path get a placeholder form body with a single field.
        if (headerBuilder == null) {
            val requestMethod = requestBuilder.method
            if ((requestMethod == "POST" || requestMethod == "PUT" || requestMethod == "PATCH" || requestMethod == "PROPPATCH" || requestMethod == "REPORT") && !requestBuilder.useRequestBody) {
                val formBody = FormUrlEncodedTypedOutput()
                headerBuilder = formBody
                formBody.addField("body", true, "null", true)
            }
        }
        // A request gets a RequestBody only on the useRequestBody path. The other path can leave a
        // typed output in its place, and the placeholder form above supplies one when neither
        // exists for those five methods.
        return Request(
            requestBuilder.method,
            requestBuilder.url,
            headerList,
            headerBuilder,
            requestBody,
            requestBuilder.priorityLevel,
            requestBuilder.requestPriority,
            requestBuilder.isResponseStreaming,
            requestBuilder.maxLength,
            requestBuilder.addCommonParam,
            requestBuilder.requestType,
            requestBuilder.extraInfo,
            requestBuilder.serviceType,
            tags
        )
    }
}
