package com.dalvetro.nebulabuds.jieli;

/**
 * 手表的网络的详细模块信息消息实体类
 */
public final class NetworkInfo {
}
