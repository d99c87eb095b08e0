/*
 * Wraps a query object with a kind code so that a later no-argument invoke() runs one of five
 * static methods on that query and returns its result.
 */
package androidx.camera.camera2.impl;

import we.BiFunctionInvoker;

public final class FeatureCombinationSupplier implements BiFunctionInvoker {
    // Selects which query method invoke() delegates to.
    public final int kind;
    public final FeatureCombinationQueryImpl query;

    public FeatureCombinationSupplier(FeatureCombinationQueryImpl featureCombinationQueryImpl, int kind) {
        this.kind = kind;
        this.query = featureCombinationQueryImpl;
    }

    @Override // we.BiFunctionInvoker
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                return FeatureCombinationQueryImpl.e(this.query);
            case 1:
                return FeatureCombinationQueryImpl.c(this.query);
            case 2:
                return FeatureCombinationQueryImpl.d(this.query);
            case 3:
                return FeatureCombinationQueryImpl.b(this.query);
            // Any kind outside 0 to 3 falls here, so an unexpected value still calls
            // FeatureCombinationQueryImpl.a rather than failing.
            default:
                return FeatureCombinationQueryImpl.a(this.query);
        }
    }
}
