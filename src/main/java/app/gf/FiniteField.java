/*
 * Finite field that reports its degree over its prime field and its characteristic.
 */
package app.gf;

import java.math.BigInteger;

public interface FiniteField {
    int getDegree();

    BigInteger getCharacteristic();
}
