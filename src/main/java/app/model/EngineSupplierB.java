/*
 * EngineFactory that returns a new t_2, built with no arguments, on every call.
 */
package app.model;

public final class EngineSupplierB implements EngineFactory {
    @Override
    public final com.bumptech.glide.load.engine.t_2 create() {
        return new com.bumptech.glide.load.engine.t_2();
    }
}
