package com.dalvetro.nebulabuds.jieli;

/**
 * 文件传输状态回调
 */
public interface OnFatFileProgressListener {

    /**
     * 开始回调
     *
     * @param path 要发送的文件路径
     */
    void onStart(String path);

    /**
     * 文件传输进度回调
     *
     * @param progress 当前的文件传输进度
     */
    void onProgress(float progress);

    /**
     * 文件传输结束
     *
     * @param code 传输结束状态码
     */
    void onStop(int code);

}
