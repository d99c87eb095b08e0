/*
 * Precomputes powers of 3 and their logarithms once, so multiply and inverse are table lookups;
 * the shared INSTANCE also holds constant polynomials zero and one, built with coefficient arrays
 * {0} and {1}.
 */
package math.galois;

import poly.FilePath;

// Arithmetic over GF(929), using 3 as the generator for the exp/log tables.
public final class GaloisField929 {
    public static final GaloisField929 INSTANCE = new GaloisField929();
    public final FilePath one;
    public final FilePath zero;
    public final int[] expTable;
    public final int[] logTable;

    public GaloisField929() {
        this.expTable = new int[929];
        this.logTable = new int[929];
        int x = 1;
        for (int i = 0; i < 929; i++) {
            this.expTable[i] = x;
            x = (3 * x) % 929;
        }
        // Only 928 entries are inverted, so the repeat of 1 at index 928 cannot overwrite
        // logTable[1] = 0; logTable[0] is never read because multiply and inverse both handle 0
        // first.
        for (int i = 0; i < 928; i++) {
            this.logTable[this.expTable[i]] = i;
        }
        this.zero = new FilePath(this, new int[]{0});
        this.one = new FilePath(this, new int[]{1});
    }

    public final int add(int a, int b) {
        return (a + b) % 929;
    }

    public final int inverse(int a) {
        if (a != 0) {
            // Uses 3^(928 - log a); e.g. inverse(1) reads expTable[928 - 0] = 1, which by Fermat's
            // little theorem equals 3^0.
            return this.expTable[928 - this.logTable[a]];
        }
        throw new ArithmeticException();
    }

    public final int multiply(int a, int b) {
        if (a == 0 || b == 0) {
            return 0;
        }
        // Logs are added modulo 928; e.g. 3 times 9 has logs 1 + 2 = 3, giving expTable[3] = 27.
        return this.expTable[(this.logTable[a] + this.logTable[b]) % 928];
    }
}
