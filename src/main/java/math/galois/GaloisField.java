/*
 * Precomputes the powers of 3 modulo 929 and their logarithms once, so that inverse and multiply
 * become table lookups rather than modular arithmetic.
 */
package math.galois;

/** Arithmetic in the prime field GF(929), using exponent and logarithm tables of the generator 3. */
public final class GaloisField {
  public static final GaloisField instance = new GaloisField();

  public final int[] expTable = new int[929];
  public final int[] logTable = new int[929];
  public final org.chromium.a_2 zero;
  public final org.chromium.a_2 one;

  public GaloisField() {
    int x = 1;
    for (int i = 0; i < 929; i++) {
      expTable[i] = x;
      x = (x * 3) % 929;
    }
    // Stops before index 928, whose power is 1 again, so the log of 1 stays 0. logTable[0] is
    // never set, which is why multiply and inverse handle zero first.
    for (int i = 0; i < 928; i++) {
      logTable[expTable[i]] = i;
    }
    zero = new org.chromium.a_2(this, new int[] {0});
    one = new org.chromium.a_2(this, new int[] {1});
  }

  /**
   * Example: 928 + 1 gives 0.
   */
  public final int add(int a, int b){
      return (a + b) % 929;
  }

  public final int inverse(int a) {
    if (a == 0) {
      throw new ArithmeticException();
    }
    // Example: inverse(1) looks up expTable[928], which is 1.
    return expTable[928 - logTable[a]];
  }

  /**
   * Example: 3 times 3 adds the logs 1 + 1 = 2 and gives expTable[2] = 9.
   */
  public final int multiply(int a, int b) {
    if (a == 0 || b == 0) {
      return 0;
    }
    // [a*b] = [generator^((log(a) + log(b)) mod (base-1)]
    return expTable[(logTable[a] + logTable[b]) % (929 - 1)];
  }
}
