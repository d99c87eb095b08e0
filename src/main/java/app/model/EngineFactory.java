package app.model;

/**
 * Callers get an engine from each call; both suppliers shown build a new one every time.
 */
public interface EngineFactory {

    /**
     * 创建引擎实例
     *
     * @return 引擎实例
     */
    com.bumptech.glide.load.engine.t_2 create();
}
