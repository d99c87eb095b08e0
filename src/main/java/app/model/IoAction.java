package app.model;

import java.io.IOException;

/**
 * Nothing here catches IOException; callers of execute must handle it.
 */
public interface IoAction {

    /**
     * 执行 IO 操作
     *
     * @throws IOException IO 异常
     */
    void execute() throws IOException;
}
