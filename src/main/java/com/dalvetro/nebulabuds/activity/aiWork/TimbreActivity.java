/*
 * Lets the user choose one of four voice presets, identified by the strings "0" to "3", and
 * confirm it as the saved TimberNum. Three RecyclerViews show the same choice in different forms,
 * and each adapter starts from the saved value. A click in the head or name grid plays a sample
 * clip, stores the pick in TimPosition, pushes it to all three adapters and recolours the confirm
 * button. Confirming asks for location permission, plus Bluetooth connect on Android 12 and later.
 * It then saves the pick, calls calleNiaInit, posts ChatEvent "1" and closes, provided one of
 * several connection flags is set or a connected device is found for a paying user; otherwise a
 * tip popup appears instead. onDestroy dismisses that popup and stops the sample.
 */
package com.dalvetro.nebulabuds.activity.aiWork;

import android.Manifest;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.activity.EdgeToEdge;
import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dalvetro.nebulabuds.R;
import com.dalvetro.nebulabuds.activity.BaseActivity;
import com.dalvetro.nebulabuds.activity.aiWork.Adapter.timber.TimberHeadAdapter;
import com.dalvetro.nebulabuds.activity.aiWork.Adapter.timber.TimberPronounceAdapter;
import com.dalvetro.nebulabuds.activity.aiWork.Adapter.timber.TimberUserAdapter;
import com.dalvetro.nebulabuds.activity.popup.BleShowTipWindow;
import com.dalvetro.nebulabuds.tool.Utils.Constants;
import com.dalvetro.nebulabuds.tool.Utils.PZInfoUtils;
import com.dalvetro.nebulabuds.tool.VoiceUtils.SoundManager.SoundInstancePlayer;
import com.dalvetro.nebulabuds.tool.VoiceUtils.SoundManager.SoungManagerCallBack;
import com.dalvetro.nebulabuds.tool.constants.ChatEvent;
import com.dalvetro.nebulabuds.tool.constants.HeadsetActivateBean;
import com.dalvetro.nebulabuds.tool.constants.MusicName;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import pub.devrel.easypermissions.EasyPermissions;

/**
 * 音色选择
 */
public class TimbreActivity extends BaseActivity {
    private RecyclerView timbre_head_rv, timbre_user_rv, timbre_pronounce_rv;

    private TimberHeadAdapter headAdapter;//头像适配器
    private TimberUserAdapter userAdapter;
    private TimberPronounceAdapter pronounceAdapter;//音色名称
    private ImageView iv_back;// 返回
    private TextView timber_butt;


    /**
     * Pending selection, read once when the activity object is built. Confirming without tapping
     * any item re-saves the stored value, or "" when nothing was stored, while the adapters
     * receive "-1" in that case.
     */
    String TimPosition = PZInfoUtils.getInstance().getInfo(Constants.TimberNum, "");


    /**
     * 播放音乐
     */
    public void MusicName(String name) {
        // Picks the clip for the chosen preset in the app language; for example language "ja-JP"
        // with name "2" plays JaMusic3, and any name outside "0" to "3" plays CnMusic1 whatever
        // the language.
        String listName;
        if (PZInfoUtils.getInstance().getInfo(Constants.Language, "").equals("zh-CN")) {
            switch (name) {
                case "0":
                    listName = MusicName.CnMusic1;
                    break;
                case "1":
                    listName = MusicName.CnMusic2;
                    break;
                case "2":
                    listName = MusicName.CnMusic3;
                    break;
                case "3":
                    listName = MusicName.CnMusic4;
                    break;
                default:
                    listName = MusicName.CnMusic1;
                    break;
            }
        } else if (PZInfoUtils.getInstance().getInfo(Constants.Language, "").equals("ja-JP")) {
            switch (name) {
                case "0":
                    listName = MusicName.JaMusic1;
                    break;
                case "1":
                    listName = MusicName.JaMusic2;
                    break;
                case "2":
                    listName = MusicName.JaMusic3;
                    break;
                case "3":
                    listName = MusicName.JaMusic4;
                    break;
                default:
                    listName = MusicName.CnMusic1;
                    break;
            }
        } else if (PZInfoUtils.getInstance().getInfo(Constants.Language, "").equals("es-ES")) {
            switch (name) {
                case "0":
                    listName = MusicName.EsMusic1;
                    break;
                case "1":
                    listName = MusicName.EsMusic2;
                    break;
                case "2":
                    listName = MusicName.EsMusic3;
                    break;
                case "3":
                    listName = MusicName.EsMusic4;
                    break;
                default:
                    listName = MusicName.CnMusic1;
                    break;
            }
        } else {
            switch (name) {
                case "0":
                    listName = MusicName.EnMusic1;
                    break;
                case "1":
                    listName = MusicName.EnMusic2;
                    break;
                case "2":
                    listName = MusicName.EnMusic3;
                    break;
                case "3":
                    listName = MusicName.EnMusic4;
                    break;
                default:
                    listName = MusicName.CnMusic1;
                    break;
            }
        }
        // Completion is ignored; each tap starts a clip through the shared player, and onDestroy
        // stops playback.
        SoundInstancePlayer.getInstance().playSoundCallBack(listName, new SoungManagerCallBack() {
            @Override
            public void playCompletion() {

            }
        });

    }


    /**
     * 底部按钮背景
     */
    public void buttSetBg(String name) {
        // Presets "0" and "1" share timber_bu1, and "2" and "3" share timber_bu2; any other value,
        // such as the "-1" default when nothing is saved, leaves the background as it is.
        switch (name) {
            case "0":
            case "1":
                timber_butt.setBackgroundResource(R.drawable.timber_bu1);
                break;
            case "2":
            case "3":
                timber_butt.setBackgroundResource(R.drawable.timber_bu2);
                break;
        }
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EdgeToEdge.enable(this);
        setContentView(R.layout.activity_timbre);
        iv_back = findViewById(R.id.iv_back);
        timbre_head_rv = findViewById(R.id.timbre_head_rv);// 头像
        timbre_user_rv = findViewById(R.id.timbre_user_rv);
        timber_butt = findViewById(R.id.timber_butt);
        timbre_pronounce_rv = findViewById(R.id.timbre_pronounce_rv);//音色名称
        // The button and all three adapters start from the persisted choice, with "-1" passed when
        // none is saved.
        buttSetBg(PZInfoUtils.getInstance().getInfo(Constants.TimberNum, "-1"));
        headAdapter = new TimberHeadAdapter(this, PZInfoUtils.getInstance().getInfo(Constants.TimberNum, "-1"));
        // Column counts differ per list: four heads per row, one user item per row, two names per
        // row.
        GridLayoutManager layoutManager = new GridLayoutManager(this, 4);
        timbre_head_rv.setLayoutManager(layoutManager);
        timbre_head_rv.setAdapter(headAdapter);

        userAdapter = new TimberUserAdapter(this, PZInfoUtils.getInstance().getInfo(Constants.TimberNum, "-1"));
        GridLayoutManager layoutManager1 = new GridLayoutManager(this, 1);
        timbre_user_rv.setLayoutManager(layoutManager1);
        timbre_user_rv.setAdapter(userAdapter);


        pronounceAdapter = new TimberPronounceAdapter(this, PZInfoUtils.getInstance().getInfo(Constants.TimberNum, "-1"));
        GridLayoutManager layoutManager2 = new GridLayoutManager(this, 2);
        timbre_pronounce_rv.setLayoutManager(layoutManager2);
        timbre_pronounce_rv.setAdapter(pronounceAdapter);


        // The head and name listeners do the same work, keeping TimPosition, the three adapters
        // and the button in step whichever list is tapped.
        headAdapter.setOnItemClickListener(new TimberHeadAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(String item) {
                MusicName(item);
                TimPosition = item;
                getHeadAdapter(TimbreActivity.this).updateData(item);
                getUserAdapter(TimbreActivity.this).updateData(item);
                getPronounceAdapter(TimbreActivity.this).updateData(item);
                buttSetBg(item);
            }
        });

        pronounceAdapter.setOnItemClickListener(new TimberPronounceAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(String item) {
                TimPosition = item;
                MusicName(item);
                getHeadAdapter(TimbreActivity.this).updateData(item);
                getUserAdapter(TimbreActivity.this).updateData(item);
                getPronounceAdapter(TimbreActivity.this).updateData(item);
                buttSetBg(item);
            }
        });

        timber_butt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                //初始化语音
                String brand = Constants.versions;
                // BLUETOOTH_CONNECT exists only from Android 12 (API 31), so older versions
                // request location alone.
                final String[] holder = Build.VERSION.SDK_INT >= Build.VERSION_CODES.S
                        ? new String[]{Manifest.permission.BLUETOOTH_CONNECT, Manifest.permission.ACCESS_FINE_LOCATION}
                        : new String[]{Manifest.permission.ACCESS_FINE_LOCATION};
                askPermissions(new EasyPermissions.PermissionCallbacks() {
                    @Override
                    public void onPermissionsGranted(int requestCode, @NonNull List<String> groupNeededList) {
                        // Proceeds only when every requested permission is in the granted list;
                        // for example, on Android 12 with only location granted the list holds 1
                        // entry against 2 requested, and the tap does nothing.
                        boolean isAllGranted = groupNeededList.size() == holder.length;
                        if (isAllGranted) {
                            HeadsetActivateBean headsetActivateBean = PZInfoUtils.getInstance().getConnectedDevicesV2(getApplicationContext());
                            // Any one of these global flags is enough to apply the choice without
                            // checking the device or the payment status.
                            if (Constants.IsHeadset || Constants.HuaWeiActivate.equals("1") || Constants.IsMac || Constants.Ble_connect) {
                                // TimberNum is saved before calleNiaInit and the ChatEvent, so both
                                // run after the new choice is stored.
                                PZInfoUtils.getInstance().saveInfo(Constants.TimberNum, TimPosition);
                                calleNiaInit(TimbreActivity.this);
                                EventBus.getDefault().post(new ChatEvent("1"));
                                finish();
                            } else {
                                // Without those flags, a device found by getConnectedDevicesV2
                                // plus User_Pay equal to "1" is required, and the choice is then
                                // applied in the same order as in the branch above.
                                if (headsetActivateBean != null) {
                                    if (PZInfoUtils.getInstance().getInfo(Constants.User_Pay, "").equals("1")) {
                                        PZInfoUtils.getInstance().saveInfo(Constants.TimberNum, TimPosition);
                                        calleNiaInit(TimbreActivity.this);
                                        EventBus.getDefault().post(new ChatEvent("1"));
                                        finish();
                                    } else {
                                        // 免费用户
                                        BleShowTipWindow.getInstance().showAiTipWindow();
                                    }
                                } else {
                                    // 未绑定
                                    BleShowTipWindow.getInstance().showAiTipWindow();
                                }
                            }

                        }

                    }

                    @Override
                    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
                    }

                    @Override
                    public void onPermissionsDenied(int requestCode, @NonNull List<String> groupNeededDeniedList) {
                        // App settings open only when all requested permissions were denied and at
                        // least one is permanently denied, since the system dialog will no longer
                        // appear for it; a partial denial leaves the screen as it is.
                        boolean isDeniedForeverOfAll = groupNeededDeniedList.size() == holder.length
                                && EasyPermissions.somePermissionPermanentlyDenied(TimbreActivity.this, groupNeededDeniedList);
                        if (isDeniedForeverOfAll) {
                            openAppSettings(getApplicationContext());
                        }

                    }
                }, holder);

            }
        });
        // 返回按钮监听
        iv_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
    }

    /**
     * 获取头部适配器对象
     */
    public static TimberHeadAdapter getHeadAdapter(TimbreActivity activity) {
        // Returns the adapter built in onCreate; the click listeners reach all three adapters
        // through these accessors.
        return activity.headAdapter;
    }

    /**
     * 获取用户适配器对象
     */
    public static TimberUserAdapter getUserAdapter(TimbreActivity activity) {
        return activity.userAdapter;
    }

    /**
     * 音色名称
     */
    public static TimberPronounceAdapter getPronounceAdapter(TimbreActivity activity) {
        return activity.pronounceAdapter;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The tip popup comes from a shared singleton, so this screen dismisses it itself when it
        // closes.
        BleShowTipWindow.getInstance().BleDestroyTipWindow();
        // 停止播放音乐
        SoundInstancePlayer.getInstance().stopSoundPlay();
    }
}
