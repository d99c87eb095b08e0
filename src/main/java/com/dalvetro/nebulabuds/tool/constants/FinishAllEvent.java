package com.dalvetro.nebulabuds.tool.constants;

/**
 * 关闭所有界面
 */

public class FinishAllEvent {
}
