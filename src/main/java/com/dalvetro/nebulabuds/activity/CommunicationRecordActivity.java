/*
 * Shows the user's paged call log, lets them rename an entry, and starts a new call from an entry.
 * Pages come from PZHttpManager.callLogList into one list that the adapter reads directly. A
 * refresh clears that list and reloads page 1, a load-more appends the next page, and currentPage
 * tracks the last page requested. Tapping a row's call icon or avatar starts an audio or video
 * call to the other party through TencentTranslateCallUtils. Tapping the name opens a popup whose
 * submit sends the new title with a check value. A success reply closes the popup and fires a
 * pull-to-refresh so the renamed entry is fetched again.
 */
package com.dalvetro.nebulabuds.activity;

import android.annotation.SuppressLint;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.dalvetro.nebulabuds.R;
import com.dalvetro.nebulabuds.activity.popup.BleShowTipWindow;
import com.dalvetro.nebulabuds.bean.CommunicationBean;
import com.dalvetro.nebulabuds.tool.PZHttpUtil.PZHttpCallBack;
import com.dalvetro.nebulabuds.tool.PZHttpUtil.PZHttpManager;
import com.dalvetro.nebulabuds.tool.Utils.Constants;
import com.dalvetro.nebulabuds.tool.Utils.MD5Util;
import com.dalvetro.nebulabuds.tool.Utils.PZInfoUtils;
import com.dalvetro.nebulabuds.utils.TencentTranslateCallUtils;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;
import com.tencent.qcloud.tuikit.tuicallengine.TUICallDefine;
import com.tencent.qcloud.tuikit.tuicallkit.data.MessageShare;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class CommunicationRecordActivity extends BaseActivity implements OnRefreshLoadMoreListener {

    /**
     * Shared by reference with the adapter and changed only inside runOnUiThread in loadData's
     * callbacks.
     */
    private List<CommunicationBean.CallLogListDTO> cummunicationlist = new ArrayList<>();
    private TencentTranslateCallUtils callUtils;
    /**
     * Last page requested; starts at 1, and onRefresh resets it to 1.
     */
    private int currentPage = 1;
    private SmartRefreshLayout smRe;
    private CommunicationAdapter communicationAdapter;
    /**
     * The rename popup now shown, or null; destroyEquipmentWindow dismisses it and sets it back to
     * null.
     */
    private PopupWindow EquipmentWindow;
    // 默认使用视频呼叫
    private TUICallDefine.MediaType mMediaType = TUICallDefine.MediaType.Video;

    @SuppressLint("MissingInflatedId")
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_communication_record);
        // 初始化 UI
        initUi();
        // 注册监听
        initListener();
    }

    /**
     * 初始化 UI
     */
    private void initUi() {
        Toolbar ToolbarRecord = (Toolbar) findViewById(R.id.ToolbarRecord);
        RecyclerView RvSpeech = (RecyclerView) findViewById(R.id.RvSpeech);
        smRe = (SmartRefreshLayout) findViewById(R.id.SmRe);
        smRe.setOnRefreshLoadMoreListener(this);
        ToolbarRecord.findViewById(R.id.IvToolbarBack).setOnClickListener(this::finishScreen);
        communicationAdapter = new CommunicationAdapter(this, cummunicationlist);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        RvSpeech.setLayoutManager(layoutManager);
        RvSpeech.setAdapter(communicationAdapter);
        // Page 1 is requested here, and autoRefresh then fires onRefresh, which requests page 1
        // again. Each reply clears the list before adding, so after both arrive the list holds a
        // single copy of page 1.
        loadData(true, currentPage, smRe);
        smRe.autoRefresh();
        // callUtils must exist before initListener registers the update listener on it; onCreate
        // calls initUi before initListener, which keeps that order.
        callUtils = TencentTranslateCallUtils.getInstance(this, this);
        callUtils.initTenTu(this, "");
    }

    /**
     * 注册监听
     */
    private void initListener() {
        // 注册列表监听
        communicationAdapter.setOnItemClickListener(this::startCallFromItem);
        // 注册标题点击监听
        communicationAdapter.setOnItemTitleClickListener(new CommunicationAdapter.OnItemTitleClickListener() {
            //获取标题
            @Override
            public void onItemTitleClick(int position, List<CommunicationBean.CallLogListDTO> list) {
                // The popup is given the other party's id: the caller id when the signed-in user
                // received the call, otherwise the receiver id.
                if (list.get(position).getReceiver_id().equals(PZInfoUtils.getInstance().getInfo(Constants.User_code, ""))) {
                    showEquipmentTipWindow(list.get(position).getId(), list.get(position).getTitle(), list.get(position).getCaller_id());
                } else {
                    showEquipmentTipWindow(list.get(position).getId(), list.get(position).getTitle(), list.get(position).getReceiver_id());
                }
            }
        });
        // 注册修改标题监听
        callUtils.setUpdateCallLogListener(this::handleUpdateResponse);
    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        // The page is advanced before the request and stepped back if the request fails.
        currentPage = currentPage + 1;
        // Starting from page 3, a load-more requests page 4; if that request fails, fail() sets
        // currentPage back to 3.
        loadData(false, currentPage, refreshLayout);
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        currentPage = 1;
        loadData(true, currentPage, refreshLayout);
    }

    /**
     * 获取通话列表数据
     *
     * @param isRefresh 是否刷新
     * @param page      页面
     * @param em        刷新布局
     */
    private void loadData(boolean isRefresh, int page, RefreshLayout em) {
        // The page number is passed through unchanged. The reply is parsed with Gson before
        // switching to the UI thread, where all list and layout changes happen.
        PZHttpManager.getInstance().callLogList(page, new PZHttpCallBack() {
            @SuppressLint("NotifyDataSetChanged")
            @Override
            public void success(String info) {
                CommunicationBean communicationBean = (CommunicationBean) new Gson().fromJson(info, CommunicationBean.class);
                CommunicationRecordActivity.this.runOnUiThread(() -> {
                    // A reply without a list leaves the current rows unchanged but still ends the
                    // refresh or load-more spinner.
                    if (communicationBean != null && communicationBean.getCallLogList() != null) {
                        // 清空列表数据
                        if (isRefresh) {
                            cummunicationlist.clear();
                        }
                        // 添加数据
                        cummunicationlist.addAll(communicationBean.getCallLogList());
                        communicationAdapter.notifyDataSetChanged();
                    }
                    if (isRefresh) {
                        em.finishRefresh();
                    } else {
                        em.finishLoadMore();
                    }
                });
            }

            @Override
            public void fail(String info) {
                CommunicationRecordActivity.this.runOnUiThread(() -> {
                    if (isRefresh) {
                        em.finishRefresh(false);
                    } else {
                        // Steps back only if no newer request has moved currentPage since this
                        // one. For example, a failed page 4 that arrives after a refresh reset
                        // currentPage to 1 leaves it at 1.
                        if (currentPage == page) {
                            currentPage = page - 1;
                        }
                        em.finishLoadMore(false);
                    }
                });
            }
        });
    }

    /**
     * callerId receives the record's getId() value from the title click handler and is sent as
     * call_id.
     */
    private void showEquipmentTipWindow(int callerId, String title, String receiverId) {
        // Any earlier popup is dismissed first, so only one rename window exists at a time.
        destroyEquipmentWindow();
        LayoutInflater layoutInflater = (LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE);
        View decorView = getWindow().getDecorView();

        // 设置view
        View view = layoutInflater.inflate(R.layout.poptip_communication_set_name, null);
        EquipmentWindow = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        EquipmentWindow.setAnimationStyle(R.style.popwindow_anim_style);
        EquipmentWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        EquipmentWindow.setFocusable(true);
        // Focusable so the EditText can take keyboard input. Outside taps do not close the popup,
        // so it closes through vip_close or a successful update.
        EquipmentWindow.setOutsideTouchable(false);
        // 设置键盘位置不覆盖
        EquipmentWindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        try {
            // If showing fails, the field is reset and the method returns before any listener is
            // wired, leaving no popup.
            EquipmentWindow.showAtLocation(decorView, Gravity.CENTER, 0, 0);
        } catch (Exception e) {
            EquipmentWindow = null;
            return;
        }

        // 设置弹窗界面内容
        final EditText CallEdit = (EditText) view.findViewById(R.id.edit_poptip);
        TextView vip_complete = (TextView) view.findViewById(R.id.vip_complete);
        TextView vip_close = (TextView) view.findViewById(R.id.vip_close);

        //设置默认展示
        CallEdit.setText(title);
        //提交修改后的标题
        vip_complete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                JSONObject jsonObject = new JSONObject();
                try {
                    jsonObject.put("call_id", callerId);//记录id
                    jsonObject.put("caller_id", PZInfoUtils.getInstance().getInfo(Constants.User_code, ""));//用户id
                    jsonObject.put("receiver_id", receiverId);//联系人id
                    jsonObject.put("title", CallEdit.getText().toString());//要修改的标题
                    // pass is the seven characters at indices 2 to 8 of MD5Util's digest of record
                    // id, contact id, user id and new title joined as strings. With record 5,
                    // contact "B", user "A" and title "x", the hashed text is "5BAx".
                    jsonObject.put("pass", MD5Util.getInstance().encrypt(callerId + receiverId + PZInfoUtils.getInstance().getInfo(Constants.User_code, "") + CallEdit.getText().toString()).substring(2, 9));//校验值：记录id + 联系人id + 用户id + 修改后标题
                } catch (JSONException e) {
                    // A JSONException is rethrown unchecked, so the update is never sent.
                    throw new RuntimeException(e);
                }
                // The reply comes back through the listener registered in initListener, which is
                // handleUpdateResponse.
                callUtils.updateCallLog(jsonObject);
            }
        });
        // 设置关闭
        vip_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                destroyEquipmentWindow();
            }
        });
        //键盘监听
        CallEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        ImageView IvClose = view.findViewById(R.id.fins_iv);
        IvClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only clears the text field; the popup stays open.
                CallEdit.setText("");
            }
        });
    }

    private void destroyEquipmentWindow() {
        if (EquipmentWindow != null) {
            try {
                // Even if dismissing throws, the field is still set to null so a new popup can be
                // created.
                if (EquipmentWindow.isShowing()) {
                    EquipmentWindow.dismiss();
                }
                EquipmentWindow = null;
            } catch (Exception e) {
                EquipmentWindow = null;
            }
        }
    }

    /**
     * 关闭页面
     *
     * @param view
     */
    private void finishScreen(View view) {
        finish();
    }

    /**
     * 根据通话记录发起通话
     *
     * @param position
     * @param list
     */
    private void startCallFromItem(int position, List<CommunicationBean.CallLogListDTO> list) {
        // Type 2 starts a video call and every other type, including 1, starts audio; the adapter
        // shows the phone icon for type 1.
        if (list.get(position).getType() == 2) {
            mMediaType = TUICallDefine.MediaType.Video;
        } else {
            mMediaType = TUICallDefine.MediaType.Audio;
        }
        // User_recordRest is parsed as an int, and any non-zero value allows the call. Zero
        // instead dismisses the popup and shows the tip window with "1".
        if (Integer.parseInt(PZInfoUtils.getInstance().getInfo(Constants.User_recordRest, "")) != 0) {
            String left = PZInfoUtils.getInstance().getTxLanguageName(CommunicationRecordActivity.this, list.get(position).getCaller_lan());
            String right = PZInfoUtils.getInstance().getTxLanguageName(CommunicationRecordActivity.this, list.get(position).getReceiver_lan());
            // When the user received the logged call, the new call goes to the caller id;
            // otherwise it goes to the receiver id. In both branches the language pair stays
            // caller_lan then receiver_lan. initPzHttp gets the dialed id first and the user's own
            // id second, together with the stored left and right languages.
            if (list.get(position).getReceiver_id().equals(PZInfoUtils.getInstance().getInfo(Constants.User_code, ""))) {
                callUtils.startCall(list.get(position).getCaller_id(), mMediaType, left, right);
                callUtils.CallbackMsg(list.get(position).getCaller_lan(), list.get(position).getReceiver_lan());
                TencentTranslateCallUtils.initPzHttp(list.get(position).getCaller_id(), list.get(position).getReceiver_id(), mMediaType, 0, PZInfoUtils.getInstance().TxVideoTranslateCode(PZInfoUtils.getInstance().getInfo(Constants.Store_left_Language, "")), PZInfoUtils.getInstance().TxVideoTranslateCode(PZInfoUtils.getInstance().getInfo(Constants.Store_right_Language, "")));
                // Posted sticky, so a subscriber that registers after this post still receives the
                // language names and the peer id.
                EventBus.getDefault().postSticky(new MessageShare(left, right, list.get(position).getCaller_id()));
            } else {
                callUtils.startCall(list.get(position).getReceiver_id(), mMediaType, left, right);
                callUtils.CallbackMsg(list.get(position).getCaller_lan(), list.get(position).getReceiver_lan());
                TencentTranslateCallUtils.initPzHttp(list.get(position).getReceiver_id(), list.get(position).getCaller_id(), mMediaType, 0, PZInfoUtils.getInstance().TxVideoTranslateCode(PZInfoUtils.getInstance().getInfo(Constants.Store_left_Language, "")), PZInfoUtils.getInstance().TxVideoTranslateCode(PZInfoUtils.getInstance().getInfo(Constants.Store_right_Language, "")));
                EventBus.getDefault().postSticky(new MessageShare(left, right, list.get(position).getReceiver_id()));
            }
        } else {
            destroyEquipmentWindow();
            BleShowTipWindow.getInstance().showTipWindow("1");
        }
    }


    /**
     * Static entry points that forward to the private handlers of the given activity instance.
     */
    public static void handleItemCall(CommunicationRecordActivity activity, int position, List<CommunicationBean.CallLogListDTO> list) {
        activity.startCallFromItem(position, list);
    }

    public static void handleUpdateResult(CommunicationRecordActivity activity, String info) {
        activity.handleUpdateResponse(info);
    }

    /**
     * 修改标题的结果回调，成功后关闭弹窗并刷新列表
     */
    private void handleUpdateResponse(String info) {
        try {
            JSONObject jsonObject = new JSONObject(info);
            // Only code "1" counts as success; any other code leaves the popup open with no
            // message. A missing code throws JSONException, which is only logged. The popup and
            // refresh layout are touched inside runOnUiThread because the reply may arrive off the
            // UI thread.
            if (jsonObject.getString("code").equals("1")) {
                this.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        destroyEquipmentWindow();
                        smRe.autoRefresh();
                    }
                });
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
