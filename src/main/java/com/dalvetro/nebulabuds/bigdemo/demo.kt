/*
 * Holds a query map, a signer built with fixed endpoint arguments and an empty JSON body; text
 * does nothing.
 */
package com.dalvetro.nebulabuds.bigdemo

import java.util.HashMap

import org.json.JSONObject

/**
 * 测试
 */
class demo{
    var query = HashMap<String, String>()
    var volcengieApiSign= VolcengieApiSign("cn-north-1", "rtc", "https", "rtc.volcengineapi.com", "/", "ak", "sk")
    var bodyParam= JSONObject()

    fun text(){
    }
}
