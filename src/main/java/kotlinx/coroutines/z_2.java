/*
 * Abstract base that passes null to its superclass constructor and keeps one shared static
 * instance.
 */
package kotlinx.coroutines;

public abstract class z_2 extends kotlin.coroutines.a_2 {
    public static final x_2 a = new x_2();

    protected z_2() {
        super(null);
    }
}
