/*
 * ResourceFactory that builds a fresh s_2 around the SharedHelper given at construction on every
 * createResource call.
 */
package app.net;

import app.util5.SharedHelper;

public final class EngineResourceFactory implements ResourceFactory {
    public final SharedHelper source;

    public EngineResourceFactory(SharedHelper source) {
        this.source = source;
    }

    @Override
    public final com.bumptech.glide.load.engine.s_2 createResource() {
        return new com.bumptech.glide.load.engine.s_2(this.source);
    }
}
