/*
 * Prime field GF(p) described only by its modulus, with degree always 1 and characteristic p.
 * Equality and hashing follow the BigInteger value, so instances built from equal numbers are
 * equal. The constructor does not test that the number is prime.
 */
package app.gf;

import java.math.BigInteger;

public final class PrimeField implements FiniteField {
    public final BigInteger prime;

    public PrimeField(BigInteger prime) {
        this.prime = prime;
    }

    @Override
    public final int getDegree() {
        return 1;
    }

    @Override
    public final BigInteger getCharacteristic() {
        return prime;
    }

    @Override
    public final int hashCode() {
        return prime.hashCode();
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof PrimeField)) {
            return false;
        }
        final PrimeField that = (PrimeField) obj;
        return this.prime.equals(that.prime);
    }
}
