package com.dalvetro.nebulabuds.floating;

/**
 * 统一的语音识别引擎接口：开始 / 停止 / 释放。
 */
interface AsrEngine {
    /**
     * 开始录音 + 识别。
     * @param lang 语言码
     * @throws Exception 具体异常类型由实现决定
     */
    void start(String lang) throws Exception;

    /** 停止当前引擎。 */
    void stop();

    /** 释放引擎资源。 */
    void release();
}
