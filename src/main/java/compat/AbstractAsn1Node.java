/*
 * Abstract base for permission requesters: it keeps the object requests act on and an integer tag,
 * and leaves the request itself to subclasses. Subclasses read the public target field when they
 * issue a request.
 */
package compat;

import com.bumptech.glide.load.engine.bitmap_recycle.h;

import java.io.IOException;
import java.lang.reflect.GenericArrayType;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.lang.reflect.TypeVariable;
import java.lang.reflect.WildcardType;
import java.util.ArrayDeque;
import java.util.HashSet;

import asn1.Asn1Constructed;
import asn1.Asn1Object;
import asn1.Asn1PrimitiveValue;
import asn1.TaggedObject;

import loading.DelegatingLoader;
import loading.Loader;
import loading.LoaderFactory;
import loading.LoaderRegistry;
import loading.LoaderSource;

import support.Util;

public abstract class AbstractAsn1Node implements LoaderFactory {
    /**
     * Not final, so it can be replaced after construction; subclasses cast it to the type they
     * need.
     */
    public Object target;
    /**
     * Set once by the constructor; PermissionRequester always passes 0.
     */
    public final int tag;

    public AbstractAsn1Node(final Object target, final int tag) {
        super();

        this.tag = tag;
        this.target = target;
    }

    abstract public void requestPermissions(final int code,
                                            final String... permissions);

    /**
     * Parses an encoded object and checks that it has the expected type.
     */
    public t_2Placeholder parsePlaceholder() {
        // Returns null in every case unless a subclass overrides it.
        return null;
    }
}
