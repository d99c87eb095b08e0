/*
 * Builds a device identifier the first time and stores it in PZInfoUtils under Local_DeviceID;
 * after that, each call returns the stored value without querying Settings again.
 */
package com.dalvetro.nebulabuds.tool.RxTool;

import android.content.Context;
import android.provider.Settings;

import com.dalvetro.nebulabuds.tool.Utils.Constants;
import com.dalvetro.nebulabuds.tool.Utils.PZInfoUtils;

public class RxDeviceTool {
    public static String getAndroidId(Context mContext) {
        // An empty stored value counts as missing, so a null ANDROID_ID stored as "" is looked up
        // again on the next call.
        if(com.dalvetro.nebulabuds.tool.Utils.PZInfoUtils.getInstance().getInfo(Constants.Local_DeviceID,"").isEmpty()){
            String device_id = Settings.Secure.getString(mContext.getContentResolver(),
                    Settings.Secure.ANDROID_ID);
            if(device_id==null){
                device_id = "";
            }
            // When GDPRus is "1", a "_<current millis>" suffix is appended, e.g. "abc_<millis>",
            // so each new generation gives a different id; otherwise the raw ANDROID_ID is stored.
            if(com.dalvetro.nebulabuds.tool.Utils.PZInfoUtils.getInstance().getInfo(Constants.GDPRus,"").equals("1")){
                com.dalvetro.nebulabuds.tool.Utils.PZInfoUtils.getInstance().saveInfo(Constants.Local_DeviceID,device_id+"_"+ System.currentTimeMillis());
            }else {
                com.dalvetro.nebulabuds.tool.Utils.PZInfoUtils.getInstance().saveInfo(Constants.Local_DeviceID,device_id);
            }

        }

        com.dalvetro.nebulabuds.tool.Utils.PZInfoUtils.getInstance().getInfo(Constants.Local_DeviceID,"");
        return com.dalvetro.nebulabuds.tool.Utils.PZInfoUtils.getInstance().getInfo(Constants.Local_DeviceID,"");
    }

}
