/*
 * Describes a node by name and code; only isSelect can change, starting false.
 */
package com.dalvetro.nebulabuds.bean

data class ServiceNodeBean (
    val NodeName:String,//节点名称
    val NodeCode:String,//节点编码
    var isSelect:Boolean=false//是否选中
)
