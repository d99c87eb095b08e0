/*
 * Constructing it builds a classmate TypeResolver and passes it to a new MemberResolver.
 */
package app.schema.internal;

import com.fasterxml.classmate.MemberResolver;
import com.fasterxml.classmate.TypeResolver;

public final class TypeResolverSetup {

    public TypeResolverSetup() {
        TypeResolver instance = new TypeResolver();
        new MemberResolver(instance);
    }
}
