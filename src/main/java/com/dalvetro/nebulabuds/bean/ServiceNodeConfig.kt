/*
 * Immutable holder of azureKeyField, azureServerField and a region name, none of them nullable.
 */
package com.dalvetro.nebulabuds.bean

data class ServiceNodeConfig(
    val azureKeyField: String,
    val azureServerField: String,
    val regionName: String       // 区域名称
)
