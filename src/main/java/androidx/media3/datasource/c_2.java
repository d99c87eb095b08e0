/*
 * Guava Predicate whose kind code, fixed at construction, picks the test apply() runs: kinds 0 and
 * 1 use NullFilteringHeadersMap helpers on a map entry or a string, and any other kind uses
 * HttpDataSource.a.
 */
package androidx.media3.datasource;

import com.google.common.base.Predicate;

import java.util.Map;

public final class c_2 implements Predicate {
    public final int a;

    public c_2(int kind) {
        this.a = kind;
    }

    @Override
    public final boolean apply(Object obj) {
        switch (this.a) {
            case 0:
                return DefaultHttpDataSource.NullFilteringHeadersMap.a((Map.Entry) obj);
            case 1:
                return DefaultHttpDataSource.NullFilteringHeadersMap.b((String) obj);
            default:
                return HttpDataSource.a((String) obj);
        }
    }
}
