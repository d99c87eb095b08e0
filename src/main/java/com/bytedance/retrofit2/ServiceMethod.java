/*
 * Turns a service interface method into a ServiceMethod by reflection. A builder reads the method
 * annotations, which are this package's http annotations plus the retrofit2.http ones when
 * RetrofitCompat reports them available. It then checks that the annotations fit together, parses
 * each parameter into a handler and snapshots everything into a RequestFactory. After that, a call
 * adapter is chosen for the return type, or for a Call of the continuation's type when the method
 * is a Kotlin suspend function. A response converter is chosen for the adapter's response type and
 * stored on the factory. Misuse fails fast with errors built by methodError.
 */
package com.bytedance.retrofit2;

import android.os.SystemClock;

import client.Response2;
import http.DELETE;
import http.FormUrlEncoded;
import http.GET;
import http.HEAD;
import http.HTTP;
import http.Headers;
import http.Multipart;
import http.OPTIONS;
import http.PATCH;
import http.POST;
import http.PUT;
import http.Priority;
import http.Retry;
import http.ServiceType;
import http.Streaming;

import java.lang.annotation.Annotation;
import java.lang.reflect.Method;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.lang.reflect.WildcardType;

import okhttp3.Response;

public final class ServiceMethod {

    public final RequestFactory requestFactory;
    public final CallAdapter callAdapter;
    public final int kind; // 0 = suspend returning the body, 1 = suspend returning SsResponse, 2 = not suspend

    public ServiceMethod(RequestFactory requestFactory,
                         CallAdapter callAdapter, int kind) {
        this.kind = kind;
        this.requestFactory = requestFactory;
        this.callAdapter = callAdapter;
    }

    /**
     * The record's startMillis and endMillis span annotation parsing and return type checks only,
     * not the adapter or converter lookup.
     */
    public static ServiceMethod create(Retrofit retrofit, Method method, RequestRecord record) {
        record.startMillis = SystemClock.uptimeMillis();
        ServiceMethodBuilder builder = new ServiceMethodBuilder(retrofit, method, record);

        // Method-level annotations: the service's own set, plus the standard Retrofit set when it is available.
        for (Annotation annotation : builder.methodAnnotations) {
            if (annotation instanceof DELETE) {
                // The third argument says whether the verb carries a body. It is true only for
                // PATCH, POST and PUT, and for @HTTP it is taken from hasBody.
                builder.parseHttpMethodAndPath("DELETE", ((DELETE) annotation).value(), false);
            } else if (annotation instanceof GET) {
                builder.parseHttpMethodAndPath("GET", ((GET) annotation).value(), false);
            } else if (annotation instanceof HEAD) {
                builder.parseHttpMethodAndPath("HEAD", ((HEAD) annotation).value(), false);
            } else if (annotation instanceof PATCH) {
                builder.parseHttpMethodAndPath("PATCH", ((PATCH) annotation).value(), true);
            } else if (annotation instanceof POST) {
                builder.parseHttpMethodAndPath("POST", ((POST) annotation).value(), true);
            } else if (annotation instanceof PUT) {
                builder.parseHttpMethodAndPath("PUT", ((PUT) annotation).value(), true);
            } else if (annotation instanceof OPTIONS) {
                builder.parseHttpMethodAndPath("OPTIONS", ((OPTIONS) annotation).value(), false);
            } else if (annotation instanceof HTTP) {
                HTTP httpAnnotation = (HTTP) annotation;
                builder.parseHttpMethodAndPath(httpAnnotation.method(), httpAnnotation.path(),
                        httpAnnotation.hasBody());
            } else if (annotation instanceof Headers) {
                String[] values = ((Headers) annotation).value();
                // An empty @Headers annotation is rejected, not treated as a no-op.
                if (values.length == 0) {
                    throw ParameterHandler.methodError(builder.method, null, "@Headers annotation is empty.");
                }
                builder.headers = builder.parseHeaders(values);
            } else if (annotation instanceof Multipart) {
                // Multipart and FormUrlEncoded exclude each other. Whichever of the two is read
                // second raises the error.
                if (builder.isFormEncoded) {
                    throw ParameterHandler.methodError(builder.method, null,
                            "Only one encoding annotation is allowed.");
                }
                builder.isMultipart = true;
            } else if (annotation instanceof FormUrlEncoded) {
                if (builder.isMultipart) {
                    throw ParameterHandler.methodError(builder.method, null,
                            "Only one encoding annotation is allowed.");
                }
                builder.isFormEncoded = true;
                // Only this package's FormUrlEncoded sets recordEnabled. The retrofit2 variant
                // below leaves it unchanged.
                builder.recordEnabled = ((FormUrlEncoded) annotation).enableRecord();
            } else if (annotation instanceof Streaming) {
                builder.isStreaming = true;
            } else if (annotation instanceof Priority) {
                // Priority, ServiceType and Retry exist only in this package's set and have no
                // retrofit2 equivalent.
                builder.priority = ((Priority) annotation).value();
            } else if (annotation instanceof ServiceType) {
                builder.serviceType = ((ServiceType) annotation).value();
            } else if (annotation instanceof Retry) {
                builder.retry = ((Retry) annotation).value();
            }
            if (RetrofitCompat.annotationsAvailable) {
                if (annotation instanceof retrofit2.http.DELETE) {
                    builder.parseHttpMethodAndPath("DELETE", ((retrofit2.http.DELETE) annotation).value(), false);
                } else if (annotation instanceof retrofit2.http.GET) {
                    builder.parseHttpMethodAndPath("GET", ((retrofit2.http.GET) annotation).value(), false);
                } else if (annotation instanceof retrofit2.http.HEAD) {
                    builder.parseHttpMethodAndPath("HEAD", ((retrofit2.http.HEAD) annotation).value(), false);
                } else if (annotation instanceof retrofit2.http.PATCH) {
                    builder.parseHttpMethodAndPath("PATCH", ((retrofit2.http.PATCH) annotation).value(), true);
                } else if (annotation instanceof retrofit2.http.POST) {
                    builder.parseHttpMethodAndPath("POST", ((retrofit2.http.POST) annotation).value(), true);
                } else if (annotation instanceof retrofit2.http.PUT) {
                    builder.parseHttpMethodAndPath("PUT", ((retrofit2.http.PUT) annotation).value(), true);
                } else if (annotation instanceof retrofit2.http.OPTIONS) {
                    builder.parseHttpMethodAndPath("OPTIONS", ((retrofit2.http.OPTIONS) annotation).value(), false);
                } else if (annotation instanceof retrofit2.http.HTTP) {
                    retrofit2.http.HTTP httpAnnotation = (retrofit2.http.HTTP) annotation;
                    builder.parseHttpMethodAndPath(httpAnnotation.method(), httpAnnotation.path(),
                            httpAnnotation.hasBody());
                } else if (annotation instanceof retrofit2.http.Headers) {
                    String[] values = ((retrofit2.http.Headers) annotation).value();
                    if (values.length == 0) {
                        throw ParameterHandler.methodError(builder.method, null, "@Headers annotation is empty.");
                    }
                    builder.headers = builder.parseHeaders(values);
                } else if (annotation instanceof retrofit2.http.Multipart) {
                    if (builder.isFormEncoded) {
                        throw ParameterHandler.methodError(builder.method, null,
                                "Only one encoding annotation is allowed.");
                    }
                    builder.isMultipart = true;
                } else if (annotation instanceof retrofit2.http.FormUrlEncoded) {
                    if (builder.isMultipart) {
                        throw ParameterHandler.methodError(builder.method, null,
                                "Only one encoding annotation is allowed.");
                    }
                    builder.isFormEncoded = true;
                } else if (annotation instanceof retrofit2.http.Streaming) {
                    builder.isStreaming = true;
                }
            }
        }
        // Without any recognised HTTP verb annotation, httpMethod stays null and creation fails
        // here.
        if (builder.httpMethod == null) {
            throw ParameterHandler.methodError(builder.method, null,
                    "HTTP method annotation is required (e.g., @GET, @POST, etc.).");
        }
        // Multipart and form encoding are allowed only when hasBody or allowsBody is true.
        if (!builder.hasBody && !builder.allowsBody) {
            if (builder.isMultipart) {
                throw ParameterHandler.methodError(builder.method, null,
                        "Multipart can only be specified on HTTP methods with request body (e.g., @POST).");
            }
            if (builder.isFormEncoded) {
                throw ParameterHandler.methodError(builder.method, null,
                        "FormUrlEncoded can only be specified on HTTP methods with request body (e.g., @POST).");
            }
        }
        Annotation[][] parameterAnnotationsArray = builder.parameterAnnotationsArray;
        int parameterCount = parameterAnnotationsArray.length;
        builder.parameterHandlers = new ParameterHandler[parameterCount];
        int lastParameter = parameterCount - 1;
        // The flag p == lastParameter tells parseParameter which parameter is last. The suspend
        // handling below also reads the last parameter's type.
        for (int p = 0; p < parameterCount; p++) {
            builder.parameterHandlers[p] = builder.parseParameter(p, builder.parameterTypes[p],
                    parameterAnnotationsArray[p], p == lastParameter);
        }
        // The URL must come either from the verb annotation's path or from a @Url parameter.
        if (builder.relativeUrl == null && !builder.gotUrl) {
            throw ParameterHandler.methodError(builder.method, null,
                    "Missing either @%s URL or @Url parameter.", builder.httpMethod);
        }
        boolean isFormEncoded = builder.isFormEncoded;
        // The form and multipart checks in this condition let only body-less methods without those
        // encodings fail on @Body.
        if (!isFormEncoded && !builder.isMultipart && !builder.hasBody && !builder.allowsBody && builder.gotBody) {
            throw ParameterHandler.methodError(builder.method, null, "Non-body HTTP method cannot contain @Body.");
        }
        // Form-encoded methods need at least one @Field, and multipart methods need at least one
        // @Part.
        if (isFormEncoded && !builder.gotField) {
            throw ParameterHandler.methodError(builder.method, null,
                    "Form-encoded method must contain at least one @Field.");
        }
        if (builder.isMultipart && !builder.gotPart) {
            throw ParameterHandler.methodError(builder.method, null,
                    "Multipart method must contain at least one @Part.");
        }
        // The factory is built only after every parameter has been parsed and validated.
        RequestFactory requestFactory = new RequestFactory(builder);

        Type returnType = method.getGenericReturnType();
        // Return types that contain type variables or wildcards are rejected, because no adapter
        // or converter could be picked for them.
        if (ParameterHandler.hasUnresolvableType(returnType)) {
            throw ParameterHandler.methodError(method, null,
                    "Method return type must not include a type variable or wildcard: %s", returnType);
        }
        if (returnType == void.class) {
            throw ParameterHandler.methodError(method, null, "Service methods cannot return void.");
        }
        record.endMillis = SystemClock.uptimeMillis();
        Annotation[] annotations = method.getAnnotations();
        Type adapterType;
        boolean isSsResponse = false;
        if (requestFactory.isKotlinSuspend) {
            Type[] paramTypes = method.getGenericParameterTypes();
            // This assumes the last parameter is a parameterized continuation. Its first type
            // argument holds the value the suspend function produces.
            Type ContinuationParameterType = ((ParameterizedType)
                    paramTypes[paramTypes.length - 1]).getActualTypeArguments()[0];

            if (ContinuationParameterType instanceof WildcardType) {
                // For example, a continuation of ? super SsResponse<User> first yields
                // SsResponse<User> here, then User below with isSsResponse set, giving an
                // adapterType of Call<User>.
                ContinuationParameterType = ((WildcardType) ContinuationParameterType).getLowerBounds()[0];
            }
            if (ParameterHandler.getRawType(ContinuationParameterType) == SsResponse.class
                    && ContinuationParameterType instanceof ParameterizedType) {
                // Unwrap the actual body type from SsResponse<T>.
                ContinuationParameterType = ParameterHandler.getParameterUpperBound(0,
                        (ParameterizedType) ContinuationParameterType);
                isSsResponse = true;
            }
            adapterType = new ParameterizedTypeImpl(null, Call.class, ContinuationParameterType);
            // The skip marker is put first in the annotations given to the adapter lookup unless
            // it is already there. The converter lookup below reads the method's annotations
            // afresh, so it never sees the marker.
            boolean containsSkipAnnotation = ParameterHandler.containsAnnotation(annotations, SkipAnnotation.class);
            if (!containsSkipAnnotation) {
                Annotation[] newAnnotations = new Annotation[annotations.length + 1];
                newAnnotations[0] = SkipAnnotationImpl.INSTANCE;
                System.arraycopy(annotations, 0, newAnnotations, 1, annotations.length);
                annotations = newAnnotations;
            }
        } else {
            adapterType = method.getGenericReturnType();
        }
        // Determine the call adapter based on return type and annotations.
        CallAdapter callAdapter;
        try {
            callAdapter = retrofit.callAdapter(adapterType, annotations);
        } catch (RuntimeException e) {
            // A RuntimeException from the lookup is rethrown with the method and adapter type
            // attached.
            throw ParameterHandler.methodError(method, e, "Unable to create call adapter for %s", adapterType);
        }

        // Extract the body and its converter from the return type of the call adapter.
        Type body = callAdapter.responseType();
        // Raw response wrappers are rejected as body types. These are okhttp's Response, an
        // SsResponse without a type argument, and Response2.
        if (body == Response.class) {
            throw ParameterHandler.methodError(method, null, "'"
                    + ParameterHandler.getRawType(body).getName()
                    + "' is not a valid response body type. Did you mean ResponseBody?");
        }
        if (body == SsResponse.class) {
            throw ParameterHandler.methodError(method, null,
                    "Response must include generic type (e.g., SsResponse<String>)");
        }
        if (body == Response2.class) {
            throw ParameterHandler.methodError(method, null, "'"
                    + ParameterHandler.getRawType(body).getName()
                    + "' is not a valid response body type.");
        }
        // A HEAD request has no body to convert, so its response type must be Void.
        if (requestFactory.httpMethod.equals("HEAD") && !Void.class.equals(body)) {
            throw ParameterHandler.methodError(method, null, "HEAD method must use Void as response type.");
        }
        Annotation[] annotations2 = method.getAnnotations();
        Converter responseConverter;
        try {
            responseConverter = retrofit.converter(body, annotations2);
        } catch (RuntimeException e) {
            throw ParameterHandler.methodError(method, e, "Unable to create converter for %s", body);
        }

        // The converter is stored on the factory, in its pendingCall field, for use when responses
        // are parsed.
        requestFactory.pendingCall = responseConverter;

        // The kinds are chosen as follows: 2 for any method that is not suspend, 1 for a suspend
        // method whose continuation wants SsResponse<T>, and 0 for a suspend method that wants the
        // body directly.
        if (!requestFactory.isKotlinSuspend) {
            return new ServiceMethod(requestFactory, callAdapter, 2);
        }
        if (isSsResponse) {
            return new ServiceMethod(requestFactory, callAdapter, 1);
        }
        return new ServiceMethod(requestFactory, callAdapter, 0);
    }
}
