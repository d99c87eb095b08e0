/*
 * Rejects the current call through EngineManager when it receives a broadcast whose action is
 * "reject_call_action". Null intents and intents with any other action are ignored.
 */
package com.tencent.qcloud.tuikit.tuicallkit.view.component.incomingview

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import com.tencent.qcloud.tuikit.tuicallkit.manager.EngineManager

class IncomingCallReceiver : BroadcastReceiver() {


    override fun onReceive(context: Context, intent: Intent?) {
        if (intent != null && intent.action == "reject_call_action") {
            EngineManager.instance.reject(null)
        }
    }
}
