/*
 * Value type holding the exponents of a polynomial's nonzero terms. The array is cloned when the
 * object is built, so later changes to the caller's array don't alter it. Equality compares array
 * contents, so equal exponent lists are interchangeable as keys.
 */
package app.gf;

import java.util.Arrays;

public final class ExponentVector {
    public final int[] nonZeroExponents;

    public ExponentVector(int[] nonZeroExponents) {
        this.nonZeroExponents = nonZeroExponents.clone();
    }

    @Override
    public final int hashCode() {
        return org.bouncycastle.util.d.k(nonZeroExponents);
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof ExponentVector)) {
            return false;
        }
        final ExponentVector that = (ExponentVector) obj;
        return Arrays.equals(this.nonZeroExponents, that.nonZeroExponents);
    }
}
