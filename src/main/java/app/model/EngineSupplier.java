/*
 * EngineFactory that builds a new t_2 on every create call, passing each one the same SharedHolder
 * captured at construction.
 */
package app.model;

import app.lorridex.SharedHolder;

public final class EngineSupplier implements EngineFactory {

    public final SharedHolder factory;

    public EngineSupplier(SharedHolder factory) {
        this.factory = factory;
    }

    @Override
    public final com.bumptech.glide.load.engine.t_2 create() {
        return new com.bumptech.glide.load.engine.t_2(factory);
    }
}
