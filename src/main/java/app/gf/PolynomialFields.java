/*
 * Holds shared GF(2) and GF(3) prime fields and builds GF(2) extensions after checking the
 * exponent list: the first exponent must be 0 and each later one must be larger than the one
 * before it.
 */
package app.gf;

import java.math.BigInteger;

public abstract class PolynomialFields {
    public static final PrimeField GF2 = new PrimeField(BigInteger.valueOf(2));
    public static final PrimeField GF3 = new PrimeField(BigInteger.valueOf(3));

    public static PolynomialExtension createIrreducible(int[] nonZeroExponents) {
        // An empty array throws ArrayIndexOutOfBoundsException here. {0,1,3} passes, while {0,3,3}
        // fails the ordering check.
        if (nonZeroExponents[0] != 0) {
            throw new IllegalArgumentException("Irreducible polynomials in GF(2) must have constant term");
        }
        for (int i = 1; i < nonZeroExponents.length; i++) {
            if (nonZeroExponents[i] <= nonZeroExponents[i - 1]) {
                throw new IllegalArgumentException("Polynomial exponents must be monotonically increasing");
            }
        }
        return new PolynomialExtension(GF2, new ExponentVector(nonZeroExponents));
    }
}
