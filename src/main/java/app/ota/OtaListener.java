package app.ota;

import ota.OtaDeviceState;
import ota.OtaLogMessage;

// 回调
public interface OtaListener {

    /**
     * otaCode is the same value that OtaManager.notifyDevice stores in the device's otaCode field.
     */
    void deviceNotify(int code, String msg, OtaDeviceState deviceState);
    void onLogOutput(OtaLogMessage holder);

    void bleAdapterNotify(int code, String msg);

}
