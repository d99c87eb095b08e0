/*
 * Shows a screen for picking an earbud brand and then a model, and links or activates a headset.
 * Brand data comes from the JSON in Constants.Brands. Choosing a brand loads its models over HTTP
 * into a second list. A Bluetooth device list is filled by BleListEvent or toggled by ble_iv, and
 * a tap on a supported device posts a BleEvent with code "4". On the first draw the screen checks
 * runtime permissions, showing a permission popup until they are all granted, and then shows the
 * LinkTipWindow flow unless a headset is already connected or activated; that flow's choices go
 * out as LinkTipEvent codes.
 */
package com.dalvetro.nebulabuds.activity.ble.Brand;

import android.graphics.drawable.ColorDrawable;
import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.RequiresApi;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dalvetro.nebulabuds.R;
import com.dalvetro.nebulabuds.activity.BaseActivity;
import com.dalvetro.nebulabuds.activity.ble.BleBean;
import com.dalvetro.nebulabuds.activity.ble.BleListAdapter;
import com.dalvetro.nebulabuds.activity.ble.Brand.brandBuds.BrandBudsAdapter;
import com.dalvetro.nebulabuds.activity.ble.Brand.brandBuds.BrandBudsBean;
import com.dalvetro.nebulabuds.activity.ble.Brand.brandBuds.Buds;
import com.dalvetro.nebulabuds.activity.main.MainUtils;
import com.dalvetro.nebulabuds.activity.popup.BleShowTipWindow;
import com.dalvetro.nebulabuds.activity.popup.LinkTipWindow;
import com.dalvetro.nebulabuds.activity.popup.PermissionItem;
import com.dalvetro.nebulabuds.activity.popup.PermissionsAdapter;
import com.dalvetro.nebulabuds.tool.PZHttpUtil.PZHttpCallBack;
import com.dalvetro.nebulabuds.tool.PZHttpUtil.PZHttpManager;
import com.dalvetro.nebulabuds.tool.Utils.Constants;
import com.dalvetro.nebulabuds.tool.Utils.PZInfoUtils;
import com.dalvetro.nebulabuds.tool.Utils.ToastUtil;
import com.dalvetro.nebulabuds.tool.constants.BleEvent;
import com.dalvetro.nebulabuds.tool.constants.BleListEvent;
import com.dalvetro.nebulabuds.tool.constants.CommonEvent;
import com.dalvetro.nebulabuds.tool.constants.HeadsetActivateBean;
import com.dalvetro.nebulabuds.tool.constants.LinkTipEvent;

import pub.devrel.easypermissions.EasyPermissions;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

@RequiresApi(api = Build.VERSION_CODES.S)
public class BleBrandActivity extends BaseActivity {
    /**
     * Replaced in onCreate by a list that fits the SDK level; both checkMyPermission and the grant
     * check in jurisdictionShowTipWindow use this array, so the two always test the same set.
     */
    String[] permiss = new String[]{Manifest.permission.BLUETOOTH,
            Manifest.permission.ACCESS_FINE_LOCATION};
    private RecyclerView recyclerView1;
    private RecyclerView recyclerView;
    private BrandBudsAdapter brandBudsAdapter;
    private BrandBudsBean brandBudsBeans;
    private ImageView  frame_iv;
    private RelativeLayout Link_rv,headset_rv,bleRv,activateRv;
    private TextView Link_tv,headset_tv;
    private View Link_blueLine,headset_blueLine;
    RelativeLayout text_rv,mac_rv;
    PopupWindow PhoneTipWindow;//检测手机是否授权弹框
    TextView blue_name,blue_mac;
    ImageView scan_button;
    private ListView deviceListView;
    /**
     * Replaced by each BleListEvent with the list that event carries.
     */
    private ArrayList<BleBean> bleBeans = new ArrayList<>();
    private BleListAdapter bleListAdapter;
    private ImageView ble_iv;
    /**
     * Tracks whether the device list is shown; each tap on ble_iv flips it.
     */
    boolean isBle =false;
    private BleBrandAdapter bleBrandAdapter;
    /**
     * Filled by loadBrands and handed to BleBrandAdapter; its first entry picks which brand's
     * models load first.
     */
    ArrayList<BleBrandBean> brandsList= new ArrayList<>();
    Button activate_button;
    HeadsetActivateBean headsetActivateBean;
    EditText chat_edit;
    ImageView iv_back,imageView;
    TextView text_name;
    /**
     * Wraps a bare code in a BleEvent with no device attached; onDestroy sends code "3" this way.
     */
    public void postCommonEvent(String code) {
        BleEvent bleEvent = new BleEvent(code);
        EventBus.getDefault().post(bleEvent);
    }
    //用于转发
    public void postCommonEvent(String code, BleBean bleBean){
        BleEvent bleEvent=new BleEvent();
        bleEvent.setCode(code);
        bleEvent.setBleBean(bleBean);
        EventBus.getDefault().post(bleEvent);
    }

    /**
     * Requests the models of one brand and shows them in recyclerView. Only a body whose "code" is
     * the string "1" is used. A failed request or a parse error leaves the list as it was.
     */
    private void brandBuds(String brandsId){

        PZHttpManager.getInstance().brandBuds(brandsId, new PZHttpCallBack() {
            @Override
            public void success(String json) {
             try {
                 JSONObject body=new JSONObject(json);
                 String code=body.optString("code");
                 if("1".equals(code)){
                         // Gson maps the whole response onto BrandBudsBean, and its buds list is
                         // read from that.
                         brandBudsBeans = (BrandBudsBean) new com.google.gson.Gson().fromJson(json, BrandBudsBean.class);
                         List<Buds> buds = brandBudsBeans.getBuds();
                     if (buds != null && !buds.isEmpty()) {

                         List<Buds> filteredList = new ArrayList<>(); // 新列表用于存储符合条件的项
                         // When the stored client ID equals this literal, only buds whose name
                         // equals Constants.blueName are kept. For example, three buds with one
                         // match give a list of one. The empty check comes before this filter, so
                         // the filter can hand an empty list on to the recycler.
                         if("PhSvB9Sj".equals(PZInfoUtils.getInstance().getInfo(Constants.Client_ID))){
                            for (Buds item : buds){
                                if(Constants.blueName.equals(item.getName())){
                                    filteredList.add(item);
                                }
                            }
                            buds=filteredList;
                         }

                         updateBrandBudsRecycler(buds);
                     }
                 }
             }catch (Exception e){

             }
            }
            @Override
            public void fail(String msg) {

            }
        });
    }
    private void updateBrandBudsRecycler(List<Buds> brandBudsBeans) {
        // Runs on the UI thread whatever thread the HTTP callback uses, because views may only be
        // touched there. A new adapter replaces the old one on each brand change.
        runOnUiThread(() -> {
            // 创建布局管理器
            GridLayoutManager layoutManager = new GridLayoutManager(this, 1);
            brandBudsAdapter = new BrandBudsAdapter(brandBudsBeans,this);
            recyclerView.setLayoutManager(layoutManager);
            recyclerView.setAdapter(brandBudsAdapter);
        });
    }

    /**
     * Shows a full-screen popup that lists three permission explanations. Any earlier popup is
     * dismissed first, so only one is ever held in PhoneTipWindow.
     */
    private void jurisdictionShowTipWindow(){
        PhoneDestroyTipWindow();//先销毁弹框
        LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View parent = getWindow().getDecorView();//获取当前页面的装载布局
        View main = inflater.inflate(R.layout.jurisdiction, null);
        PhoneTipWindow = new PopupWindow(main, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        PhoneTipWindow.setAnimationStyle(R.style.popwindow_anim_style);//设置动画
        PhoneTipWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        try {
            // The decor view must already be attached before the popup can show; if showing fails,
            // the field is cleared and no buttons get listeners.
            PhoneTipWindow.showAtLocation(parent, Gravity.CENTER, 0, 0);
        } catch (Exception e) {

            // 发生异常时，确保清理资源
            PhoneTipWindow = null;
            return;
        }
        // 创建权限列表
        ArrayList<PermissionItem> permissionList = new ArrayList<>();
        permissionList.add(new PermissionItem(getString(R.string.jurisdiction_1), getString(R.string.jurisdiction_to_1)));
        permissionList.add(new PermissionItem(getString(R.string.jurisdiction_2), getString(R.string.jurisdiction_to_2)));
        permissionList.add(new PermissionItem(getString(R.string.jurisdiction_3), getString(R.string.jurisdiction_to_3)));
        // 设置 RecyclerView
        RecyclerView recyclerView = (RecyclerView)main.findViewById(R.id.permissions_recycler_view);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        PermissionsAdapter adapter = new PermissionsAdapter(permissionList);
        recyclerView.setAdapter(adapter);
        // 设置按钮点击事件
        TextView vip_complete = main.findViewById(R.id.vip_complete);
        TextView vip_close = main.findViewById(R.id.vip_close);
        vip_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                    PhoneDestroyTipWindow();
            }
        });
        vip_complete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Dismisses the popup before the system permission dialog appears, so the two do
                // not stack.
                PhoneDestroyTipWindow();
                // permiss holds the Bluetooth permissions of this SDK level and fine location.
                askPermissions(new EasyPermissions.PermissionCallbacks() {
                    @Override
                    public void onPermissionsDenied(int requestCode, @NonNull List<String> permissions) {
                        if (EasyPermissions.somePermissionPermanentlyDenied(BleBrandActivity.this, permissions)) {
                            // Once a permission is permanently denied, the system no longer shows
                            // a dialog for it, so the app settings page is opened instead.
                            openAppSettings(getApplicationContext());
                        }
                    }

                    @Override
                    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
                    }

                    @Override
                    public void onPermissionsGranted(int requestCode, @NonNull List<String> permissions) {
                        // Goes on only when every requested permission was granted in this
                        // callback. For example, on SDK S and later three are asked; if two are
                        // granted the method returns and no tip is shown.
                        if (permissions.size() != permiss.length) {
                            return;
                        }
                        // Runs the check again, which now passes the permission gate and reaches
                        // the link tips.
                        showNextTipWindow();
                    }
                }, permiss);
            }
        });
    }
    //控制弹框显示
    private void showNextTipWindow(){
        //检测权限
        if(!checkMyPermission(permiss)){
            // The popup's grant path calls showNextTipWindow again, so the two methods repeat
            // until every permission is granted or the popup is closed.
            jurisdictionShowTipWindow();
            return;
        }
        //已连接或已激活时不再弹框
        if(Constants.IsHeadset||"1".equals(Constants.HuaWeiActivate)||Constants.IsMac||Constants.Ble_connect){
            return;
        }

        LinkTipWindow.getInstance().showNextTipWindow(BleBrandActivity.this, this, new LinkTipWindow.OnNextTipWindowActionListener() {
            @Override
            public void onBleScan(HeadsetActivateBean headsetActivateBean) {
                // Each tip choice becomes a LinkTipEvent code: scan is "1", MAC is "2", the next
                // three callbacks send "4", "3" and "5". Every choice except scan also carries the
                // activation bean.
                EventBus.getDefault().post(new LinkTipEvent("1"));

            }

            @Override
            public void onBtMac(HeadsetActivateBean headsetActivateBean) {
                EventBus.getDefault().post(new LinkTipEvent("2",headsetActivateBean));
            }

            @Override
            public void onActiveCode(HeadsetActivateBean headsetActivateBean) {
                EventBus.getDefault().post(new LinkTipEvent("4",headsetActivateBean));
            }

            @Override
            public void onHuaWei(HeadsetActivateBean headsetActivateBean) {
                EventBus.getDefault().post(new LinkTipEvent("3",headsetActivateBean));
            }

            @Override
            public void onNoActive(HeadsetActivateBean headsetActivateBean) {
                EventBus.getDefault().post(new LinkTipEvent("5",headsetActivateBean));
            }
        });
    }

    /**判断是否拥有权限*/
    private boolean checkMyPermission(String[] permiss){
        // A null or empty array counts as granted. Otherwise the first permission not granted
        // returns false, so ["A","B"] with B denied gives false.
        if(permiss!=null&&permiss.length>0){
            for(String p:permiss){
                if(ContextCompat.checkSelfPermission(this,
                        p)!=PackageManager.PERMISSION_GRANTED){
                    return false;
                }
            }
        }
        return true;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void BleListEvent(BleListEvent bleListEvent) {
        bleBeans=bleListEvent.getBleBeans();
        if(bleListAdapter==null){
            bleListAdapter = new BleListAdapter(this, bleBeans);
            deviceListView.setAdapter(bleListAdapter);
            bleListAdapter.setOnItemClickListener(new BleListAdapter.OnItemClickListener(){
                @Override
                public void onItemClick(BleBean item) {
                    String blueName = item.getName();
                    // Devices whose name fails the check against Constants.allBTList get only a
                    // toast and post no event.
                    boolean supportedBleName = MainUtils.getInstance().isSupportedBleName(Constants.allBTList, blueName);
                    if (supportedBleName) {
                        postCommonEvent("4",item);
                    }
                    if(!supportedBleName){
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                ToastUtil.showShortToast("请连接对应品牌耳机");
                            }
                        });

                    }
                }
            });

        }else {
            bleListAdapter.notifyDataSetChanged();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void CommonEventPost(CommonEvent commonEvent) {
        // Code "01" closes this screen; any other code is ignored.
        if (commonEvent.getCode().equals("01")) {
            finish();
        }
    }

    /**
     * Safe to call when no popup exists. The field is set to null so the next null check knows the
     * popup is gone.
     */
    public void PhoneDestroyTipWindow(){
        if (PhoneTipWindow != null) {
            try {
                if (PhoneTipWindow.isShowing()) {
                    PhoneTipWindow.dismiss();
                }
                PhoneTipWindow=null;
            } catch (Exception e) {
                e.printStackTrace();
            }

        }
    }
    /**
     * Only installs the tap handler. Each time the list is shown, a new adapter is built on the
     * current Constants.bleBeans, so a second tap sequence picks up any devices added since.
     */
    public void allBudsBrand() {
        ble_iv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (isBle) {
                    isBle = false;
                    deviceListView.setVisibility(View.GONE);
                } else {
                    isBle = true;
                    Constants.bleBeans.toString();
                    deviceListView.setVisibility(View.VISIBLE);
                    bleListAdapter = new BleListAdapter(BleBrandActivity.this, Constants.bleBeans);
                    deviceListView.setAdapter(bleListAdapter);
                    bleListAdapter.setOnItemClickListener(new BleListAdapter.OnItemClickListener(){
                        @Override
                        public void onItemClick(BleBean item) {
                            if (MainUtils.getInstance().isSupportedBleName(Constants.allBTList, item.getName())) {
                                postCommonEvent("4",item);
                            } else {
                                ToastUtil.showShortToast("请连接对应品牌耳机");
                            }
                        }
                    });
                }
            }
        });
    }

    /**
     * True only for exactly eight ASCII letters or digits: "ab12CD34" gives true, "ab12CD3" or
     * "ab12CD3!" give false, and null gives false.
     */
    public boolean isEightCharacterAlphaNumeric(String str) {
        if (str == null) {
            return false;
        }
        return str.matches("^[A-Za-z0-9]{8}$");
    }

    private void openBluetoothSettings() {
        // This action string is the one Settings.ACTION_BLUETOOTH_SETTINGS holds, so it opens the
        // system Bluetooth settings page.
        Intent intent1 = new Intent("android.settings.BLUETOOTH_SETTINGS");
        startActivity(intent1);
    }
    boolean isBlue=false;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ble_brand);
        recyclerView1 = findViewById(R.id.recyclerView1);
        recyclerView = findViewById(R.id.recyclerView);
        deviceListView = findViewById(R.id.deviceListView);
        ble_iv=findViewById(R.id.ble_iv);
        Link_rv=findViewById(R.id.Link_rv);
        headset_rv=findViewById(R.id.headset_rv);
        bleRv=findViewById(R.id.ble_rv);
        activateRv=findViewById(R.id.activate_rv);
        Link_tv=findViewById(R.id.Link_tv);
        headset_tv=findViewById(R.id.headset_tv);
        Link_blueLine=findViewById(R.id.Link_blueLine);
        headset_blueLine=findViewById(R.id.headset_blueLine);
        text_rv=findViewById(R.id.text_rv);
        mac_rv=findViewById(R.id.mac_rv);
        blue_name=findViewById(R.id.blue_name);
        blue_mac=findViewById(R.id.blue_mac);
        scan_button=findViewById(R.id.scan_button);
        chat_edit=findViewById(R.id.chat_edit);
        activate_button=findViewById(R.id.activate_button);
        iv_back = findViewById(R.id.iv_back);
        text_name=findViewById(R.id.text_name);
        frame_iv=findViewById(R.id.frame_iv);
        imageView=findViewById(R.id.imageView);

        // From SDK S on, Bluetooth access needs the scan and connect runtime permissions, so the
        // list grows to three. Older levels keep BLUETOOTH and fine location.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S){
            permiss = new String[]{Manifest.permission.BLUETOOTH_SCAN,
                    Manifest.permission.BLUETOOTH_CONNECT,
                    Manifest.permission.ACCESS_FINE_LOCATION};
        } else {
            permiss = new String[]{Manifest.permission.BLUETOOTH,
                    Manifest.permission.ACCESS_FINE_LOCATION};
        }


        // The two tab handlers mirror each other: each swaps the tab text colours and underline
        // and shows its own panel while hiding the other.
        Link_rv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Link_tv.setTextColor(Color.parseColor("#333333"));
                headset_tv.setTextColor(Color.parseColor("#747F94"));
                Link_blueLine.setVisibility(View.VISIBLE);
                headset_blueLine.setVisibility(View.GONE);
                bleRv.setVisibility(View.VISIBLE);
                activateRv.setVisibility(View.GONE);

            }
        });
        headset_rv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                headset_tv.setTextColor(Color.parseColor("#333333"));
                Link_tv.setTextColor(Color.parseColor("#747F94"));
                headset_blueLine.setVisibility(View.VISIBLE);
                Link_blueLine.setVisibility(View.GONE);
                activateRv.setVisibility(View.VISIBLE);
                bleRv.setVisibility(View.GONE);
            }
        });
        // Loads brands first, so the first brand's models are requested before the screen is
        // drawn.
        loadBrands();
        allBudsBrand();
//确定弹窗弹出的时机，先画到界面，在弹窗
        final View rootView = findViewById(android.R.id.content);
        // Waits until the first draw, because a PopupWindow needs an attached window to show. The
        // listener removes itself so the check runs once per onCreate, not once per frame.
        // Returning true lets that frame draw.
        rootView.getViewTreeObserver().addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
            @Override
            public boolean onPreDraw() {

                showNextTipWindow();
                // 移除监听器以避免多次调用
                rootView.getViewTreeObserver().removeOnPreDrawListener(this);
                return true;
            }
        });

        iv_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
    }
    /**
     * Expects an object whose "brands" array holds objects with id, clientId, brandName and image.
     * A missing field becomes an empty string. An empty string, a missing array or an empty array
     * returns at once, leaving brandsList and the placeholder view as they were.
     */
    public void loadBrands() {
        String brandsJson = Constants.Brands;

        // 检查数据是否为空
        if (TextUtils.isEmpty(brandsJson)) {
            return;
        }

        try {
            JSONObject jsonObject = new JSONObject(brandsJson);
            JSONArray brands = jsonObject.optJSONArray("brands");

            // 检查品牌数据是否为空
            if (brands == null || brands.length() == 0) {
                return;
            }

            // 解析品牌数据并存储到内存中
            brandsList.clear();
            for (int i = 0; i < brands.length(); i++) {
                JSONObject brand = brands.getJSONObject(i);

                // 安全地获取 clientId，如果为空则使用空字符串
                String clientId = brand.optString("clientId", "");
                BleBrandBean brandBean=new BleBrandBean();
                brandBean.setId(brand.optString("id"));
                brandBean.setClientId(clientId);
                brandBean.setBrandName(brand.optString("brandName"));
                brandBean.setImage(brand.optString("image"));
                brandsList.add(brandBean);
            }

            // 在主线程中更新UI
            if (!brandsList.isEmpty()) {
                runOnUiThread(this::showBrandsOnUI);
            }

        } catch (JSONException e) {
            // An entry that is not an object throws here, after the list was cleared and partly
            // filled; the brands are then not shown.
            e.printStackTrace();
        }
    }


    /**
     * 显示品牌列表到UI
     */
    private void showBrandsOnUI() {
        // Hides the placeholder view once real brands exist.
        frame_iv.setVisibility(View.GONE);
        // 创建布局管理器
        GridLayoutManager layoutManager = new GridLayoutManager(this, 1);
        bleBrandAdapter = new BleBrandAdapter(brandsList,this);
        recyclerView1.setLayoutManager(layoutManager);
        recyclerView1.setAdapter(bleBrandAdapter);
        //点击后的接口
        bleBrandAdapter.setOnItemClickListener((position, brandOption) -> brandBuds(brandOption.getId()));
        // The caller shows brands only when brandsList is not empty, so index 0 exists and the
        // first brand's models load without a tap.
        brandBuds(brandsList.get(0).getId());

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Dismisses both tip singletons so they hold no views of this finished screen, and posts
        // BleEvent "3" between them.
        LinkTipWindow.getInstance().DestroyTipWindow();
        postCommonEvent("3");
        BleShowTipWindow.getInstance().BleDestroyTipWindow();
    }
    @Override
    public void onResume() {
        super.onResume();
        // Set on every resume, including the first after onCreate.
        Constants.LinkTipType=1;
    }

}
