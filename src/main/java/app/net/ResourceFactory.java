/*
 * Single-method factory returning an s_2 from createResource; EngineResourceFactory implements it.
 */
package app.net;

public interface ResourceFactory {
    com.bumptech.glide.load.engine.s_2 createResource();
}
