/*
 * Contract for reading a body in chunks; ResponseFetcher wraps successful HTTP bodies in a
 * StreamChunkReader implementation.
 */
package app.model;

public interface ChunkReader {

    /**
     * 读取数据到缓冲区
     */
    int read(int maxLen, byte[] buffer);

    /**
     * 检查是否还有更多数据
     *
     * @return 是否还有更多数据
     */
    boolean hasMore();

    void reset();
}
