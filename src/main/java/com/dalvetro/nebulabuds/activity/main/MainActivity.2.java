package com.dalvetro.nebulabuds.activity.main;

import android.annotation.SuppressLint;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothSocket;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import com.jieli.bluetooth.impl.RcspAuth;
import com.dalvetro.nebulabuds.activity.BaseActivity;
import com.dalvetro.nebulabuds.activity.ble.Buds.Buds_info_list;
import com.dalvetro.nebulabuds.activity.main.fragment.EquipmentFragment;
import com.dalvetro.nebulabuds.activity.popup.BleShowTipWindow;
import com.dalvetro.nebulabuds.jieli.WatchManager;
import com.dalvetro.nebulabuds.tool.PZHttpUtil.PZHttpManager;
import com.dalvetro.nebulabuds.tool.Utils.Constants;
import com.dalvetro.nebulabuds.tool.Utils.PZInfoUtils;
import com.dalvetro.nebulabuds.tool.constants.ClientInfo;
import com.dalvetro.nebulabuds.tool.constants.HeadsetActivateBean;
import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;
import java.util.Queue;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicLong;
import org.json.JSONException;
import org.json.JSONObject;

public class MainActivity extends BaseActivity {
    EquipmentFragment equipmentFragment;
    private RcspAuth rcspAuth;
    private WatchManager mWatchManager;
    private final String writeUUID="ae01",notifyUUID="ae02";
    private String locationProvider = null;
    private String wallName = "ANI3";
    //用户给手表起的昵称
    private String User_BleName="";
    //手表固件标识及上次 OTA 检查的键
    private String a6FirmwareId = "", a6LastOtaCheckKey = "";
    //手环的屏幕宽高
    private int screenWidth=296,screenHeight=240;

    //扫描超时后停止扫描
    private final Runnable stopScanRunnable = this::stopScan;
    private int scanRetryCount = 0;

    //BLE 蓝牙队列发送，分段队列逻辑发送
    private final Queue<byte[]> sendQueue = new LinkedList<>();
    private boolean isSending = false;
    private BluetoothGattCharacteristic BlueCharacteristic;
    private BluetoothSocket bluetoothSocket;

    //配置参数
    private int blePacketSize = 82; // 默认 BLE 数据包大小

    private int bleMtu = 512; // 默认 MTU 值

    private final ArrayList<byte[]> logicalPackets = new ArrayList<>();
    private int logicalPacketSize = 4096; // 逻辑大包大小

    private int currentLogicalPacketIndex = 0;

    int bleSize=0;
    int BleListIndex=0;
    ArrayList<byte[]> BleList = new ArrayList<>();

    /**
     * Atomic holders let a crop be marked and timed from one thread while another reads the state.
     */
    private final AtomicBoolean cropInProgress = new AtomicBoolean(false);
    private final AtomicLong cropStartedAtMs = new AtomicLong(0L);

    String code = "0";
    String huaAdd = "";
    private ArrayList<Buds_info_list> BudsBeanList = new ArrayList<>();

    public interface ImageProcessingCallback {
        void onImageProcessed(Bitmap processedBitmap);
    }

    @SuppressLint("MissingPermission")
    private final BroadcastReceiver bluetoothReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            if (BluetoothAdapter.ACTION_CONNECTION_STATE_CHANGED.equals(action)) {
                // A missing extra yields ERROR, which matches no case, so the broadcast is
                // dropped.
                final int state = intent.getIntExtra(BluetoothAdapter.EXTRA_CONNECTION_STATE, BluetoothAdapter.ERROR);
                final BluetoothDevice device = intent.getParcelableExtra(BluetoothDevice.EXTRA_DEVICE);
                switch (state) {
                    case BluetoothAdapter.STATE_DISCONNECTED://手机蓝牙状态断开
                        // Disconnects are ignored unless a headset, a Huawei activation or the Mac
                        // flag is active.
                        if (Constants.IsHeadset || Constants.HuaWeiActivate.equals("1") || Constants.IsMac){
                            // If the fragment is not attached, nothing is reset, so IsHeadset and
                            // activationSucceed keep their old values.
                            if (equipmentFragment != null && equipmentFragment.isAdded()) {
                                //这里修改手表的连接状态
                                Constants.activationSucceed="0";
                                equipmentFragment.updateImage(MainActivity.this,2,null,null);
                                BleShowTipWindow.getInstance().showBleTipWindow();
                                Constants.IsHeadset=false;
                                PhoneDestroyTipWindow();
                            }
                        }
                        break;
                        case BluetoothAdapter.STATE_CONNECTED:
                            // The early return skips setting BlueConnect and every connect path,
                            // so a device reporting no name or address is ignored.
                            if(device.getName()==null || device.getAddress()==null)
                                return;
                            //手机连接上蓝牙设备，已连接
                            //触发后台操作流程
                            String macAddress = device.getAddress();
                            String deviceName = device.getName();
                            Constants.BlueConnect=true;
                            //付费用户时执行初始化
                            if(PZInfoUtils.getInstance().getInfo(Constants.User_Pay,"").equals("1")){
                                calleNiaInit(MainActivity.this);
                            }
                            //设备名与华为设备名一致且已有华为信息时向服务器请求，否则直接走连接逻辑
                            if (device.getName().equals(HuaWeiName)){
                                // Either the stored URL or the stored name being non-empty is
                                // enough to show the info instead of connecting.
                                if (!Constants.HuaWeiUrl.isEmpty() || !Constants.HuaWeiName.isEmpty()){
                                    showHuaWeiInfo(MainActivity.this, Constants.HuaWeiName,Constants.HuaWeiUrl,HuaWeiName);
                                }else {
                                    connectLogic();
                                }

                            }else {
                                connectLogic();
                            }
                        }
                }
            //手机蓝牙适配器状态
            if (BluetoothAdapter.ACTION_STATE_CHANGED.equals(action)) {
                final int state = intent.getIntExtra(BluetoothAdapter.EXTRA_STATE, BluetoothAdapter.ERROR);
                switch (state) {
                    case BluetoothAdapter.STATE_OFF:
                        //手机蓝牙关闭
                        if (Constants.IsHeadset || Constants.HuaWeiActivate.equals("1")){
                            // Unlike the disconnect branch, this checks only for null, and it
                            // shows the destroy tip before updating the image.
                            if (equipmentFragment !=null){
                                PhoneDestroyTipWindow();
                                equipmentFragment.updateImage(MainActivity.this,2,null,null);
                                BleShowTipWindow.getInstance().showBleTipWindow();
                                Constants.IsHeadset=false;
                            }
                        }
                        break;
                }
            }

        }
    };

    String HuaWeiName = "";

    String publicKey = "308201A2300D06092A864886F70D01010105000382018F003082018A0282018100B5E77C7BCAE62B11B9EE0152FF2C3E4A79D3DE9F571919EB8839996DBEA516D47A6CCB2A1F432683E3118F5263E61FC775211F311485C08DD30370D593CEF0B6DD5B5B6F28C97B8265A976E2946949154A37F2AB34A69FC36F62B050D855FEFC00FC6293A84022BD382A3B7B7BFE6D732D7F18004086A47FDBBE7EED79719A49253E436C6C6005A09539986D7D53419593FF378D744B995EC252755CCC397AC2057CB98B262843BD07782DF840B0464902E7F5E7C91ECB86AEA66F2C154405A4BB538815C23253FE3CF383E88DB53AF7322E4AE72CF78F69686FE99F69F1C56107C3E35E829631206BC1E4928893CC658D0698E7AC2D6A000EB80A83106BB2A95215727398AF1EB24BF50B2DA2EEF322CD690C39013FB6CFF6C4BC4B12CAF8078880933C800F15D359A10EAB6A253ADE783E5972425B1537BBD458D37F2C94B875CFC4176DD91C33B68F3F11AF8A00C3EBFE24954E2F29F8CE1AF3314E6F7CF22045DBF72977C45BBABB46399106A7DE0B87138C8C576A71C8DC2EDC8DFA54C70203010001";
    String privateKey = "PRIVATE_KEY_PLACEHOLDER";

    boolean isDate = true;

    private void ActivateCodeConnect(HeadsetActivateBean bean) {
        try {
            // An empty stored string makes the JSONObject constructor throw, which lands in the
            // catch, so no connection is attempted.
            JSONObject clientInfoList = new JSONObject(PZInfoUtils.getInstance().getInfo(Constants.clientInfoListName, ""));
            JSONObject clientInfoNameList = new JSONObject(PZInfoUtils.getInstance().getInfo(Constants.clientInfoNameListName, ""));
            //本地已有与该地址对应的激活信息时直接连接
            for (ClientInfo info : MainUtils.getInstance().parseClientInfo(clientInfoList)) {
                if (info.getActiveMac().equals(bean.getAddress())) {
                    PZInfoUtils.getInstance()
                            .saveInfo(Constants.Client_ID, info.getClientid(), System.currentTimeMillis());
                    PZInfoUtils.getInstance()
                            .saveInfo(Constants.MacAddr_ID, info.getActiveCode(), System.currentTimeMillis());
                    checkConnect(bean.getAddress(), bean.getName());
                    return;
                }
            }
            // Reached only when no entry in the address list matched.
            processClientInfoList(MainUtils.getInstance().parseClientInfo(clientInfoNameList), bean);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    private void ActivationHide(List<Integer> list) {
        // Posting to the UI thread lets callbacks from other threads pass a list without touching
        // views directly.
        runOnUiThread(() -> applyActivationHide(list));
    }

    private void BTMacActive(String address, String activeCode, boolean flag) {
        // A null or empty code sends no request, so BtMacActiveCallback never runs.
        if (activeCode != null && !activeCode.isEmpty()) {
            PZHttpManager.getInstance().BTMacActive(address, activeCode, new BtMacActiveCallback(this, flag, address, activeCode));
        }
    }

    private void HuaWeiInfo(String huaWeiName, String url, String deviceName) {
        PZHttpManager.getInstance().HuaWeiInfo(huaWeiName, url, new HuaWeiInfoCallback(this, url, huaWeiName, deviceName));
    }

}
