/*
 * Finite field built by extending a base field with a polynomial given as an exponent vector. The
 * characteristic comes from the base field. Equality and hashing combine the base field and the
 * polynomial.
 */
package app.gf;

import java.math.BigInteger;

public final class PolynomialExtension implements FiniteField {
    public final FiniteField baseField;
    public final ExponentVector polynomial;

    public PolynomialExtension(PrimeField baseField, ExponentVector polynomial) {
        this.baseField = baseField;
        this.polynomial = polynomial;
    }

    @Override
    public final int getDegree() {
        // The last exponent is taken as the polynomial's degree, which relies on the ascending
        // order that createIrreducible enforces; GF2 with {0,1,4} gives 1*4 = 4.
        return baseField.getDegree() * polynomial.nonZeroExponents[polynomial.nonZeroExponents.length - 1];
    }

    @Override
    public final BigInteger getCharacteristic() {
        return baseField.getCharacteristic();
    }

    @Override
    public final int hashCode() {
        return baseField.hashCode() ^ Integer.rotateLeft(polynomial.hashCode(), 16);
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof PolynomialExtension)) {
            return false;
        }
        final PolynomialExtension that = (PolynomialExtension) obj;
        return this.baseField.equals(that.baseField) && this.polynomial.equals(that.polynomial);
    }
}
