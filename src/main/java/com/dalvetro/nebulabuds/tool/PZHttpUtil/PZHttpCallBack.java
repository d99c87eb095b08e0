/*
 * Callback through which the single-file uploaders report results.
 */
package com.dalvetro.nebulabuds.tool.PZHttpUtil;

public interface PZHttpCallBack {
    public void fail(String result);

    public void success(String result);
}
