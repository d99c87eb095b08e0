/*
 * Lets the user pick a pair of translation languages and start a translated video or audio call to
 * another user id, or share an invite link and then call. The pair lives in three places that
 * every change updates together: the stored values under Store_left_Language and
 * Store_right_Language, the fields left_word and right_word, and the labels left_tv and right_tv.
 * The tab bar sets mMediaType, and the call popup copies its edit box into callUserId. A call
 * starts from the popup's start button or on return from the share chooser. Both paths go through
 * initCallWeb, which uses callUtils (created in initView, so initView must run first) and posts
 * the display names of the pair as a MessageShare on EventBus.
 */
package com.dalvetro.nebulabuds.activity.Fragment;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import com.bumptech.glide.Glide;
import com.google.android.material.tabs.TabLayout;
import com.lxj.xpopup.core.BasePopupView;
import com.lxj.xpopup.core.PopupInfo;
import com.lxj.xpopup.impl.CenterListPopupView;
import com.dalvetro.nebulabuds.R;
import com.dalvetro.nebulabuds.activity.CommunicationRecordActivity;
import com.dalvetro.nebulabuds.activity.Fragment.Adapter.AlphabetSortAdapter;
import com.dalvetro.nebulabuds.activity.Fragment.Adapter.Bean.SortModel;
import com.dalvetro.nebulabuds.activity.Fragment.Adapter.SideBarView;
import com.dalvetro.nebulabuds.activity.popup.BleShowTipWindow;
import com.dalvetro.nebulabuds.tool.PZHttpUtil.PZHttpCallBack;
import com.dalvetro.nebulabuds.tool.PZHttpUtil.PZHttpManager;
import com.dalvetro.nebulabuds.tool.Utils.Constants;
import com.dalvetro.nebulabuds.tool.Utils.PZInfoUtils;
import com.dalvetro.nebulabuds.tool.Utils.ToastUtil;
import com.dalvetro.nebulabuds.utils.TencentTranslateCallUtils;
import com.tencent.qcloud.tuikit.tuicallengine.TUICallDefine;
import com.tencent.qcloud.tuikit.tuicallkit.data.MessageItem;
import com.tencent.qcloud.tuikit.tuicallkit.data.MessageShare;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

import com.lxj.xpopup.interfaces.OnSelectListener;

import org.greenrobot.eventbus.EventBus;

public class StoreFragment extends Fragment implements View.OnClickListener {
    /**
     * Holds at most one popup at a time: both popup builders call destroyEquipmentWindow first,
     * and the field is set to null when showing fails or the window is closed.
     */
    private PopupWindow EquipmentWindow;
    private View view;
    private EditText CallEdit;
    private String TAG = "StoreFragment";
    /**
     * Language code of the left side, stored under Store_left_Language; the swap buttons and list
     * picks change it together with left_tv and the stored value.
     */
    String left_word;
    private RelativeLayout user_rv, other_rv;
    /**
     * Language code of the right side, kept in step with right_tv and Store_right_Language in the
     * same way as left_word.
     */
    String right_word;

    /**
     * Read once when the fragment object is created, with an empty string if no User_code is
     * stored; it is used as the own id in calls, in the id lookup and in the call popup.
     */
    private String userId = PZInfoUtils.getInstance().getInfo(Constants.User_code, "");
    private TextView left_tv;
    private TextView right_tv;
    /**
     * Id typed into the call popup's edit box, copied on every text change; null until the popup
     * is used, and emptied after the share chooser returns.
     */
    private String callUserId;
    private TencentTranslateCallUtils callUtils;
    /**
     * Video by default, which matches tab 0; the tab listener in initView switches it.
     */
    private TUICallDefine.MediaType mMediaType = TUICallDefine.MediaType.Video;
    /**
     * Lets onActivityResult recognise the return from the share chooser started in initShare.
     */
    private static final int SHARE_REQUEST_CODE = 1001; // 自定义请求码
    /**
     * Invite link built by the option chosen in showCallOptions and read by initShare as the
     * shared text.
     */
    private String WebUrl;
    /**
     * Stored code of the side whose row was tapped; every AlphabetSortAdapter built in the
     * language popup receives it, even after the popup's side tabs are switched.
     */
    private String translateLanguage;
    private AlphabetSortAdapter mAlphabetAadpter;
    private PinyinComparator mPinyinComparator;
    private List<SortModel> sourceDataList;
    /**
     * Filled asynchronously by initUseridHandler and used in the invite link and in initShare.
     */
    private String TargetUserId;
    private ImageView ivCallVo;
    //消息列表
    List<MessageItem> messageList = new ArrayList<>();
    private ImageView exchange_item;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // initView runs before the view is returned, so every listener and callUtils exist once
        // the fragment is shown.
        view = inflater.inflate(R.layout.fragment_store, container, false);
        initView(view);
        return view;
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    /**
     * 页面关闭
     */
    @Override
    public void onStop() {
        super.onStop();
    }


    /**
     * 页面初始化
     */
    public void initView(View view) {
        TabLayout tabLayout = view.findViewById(R.id.tablayout);
        RelativeLayout fragment_char_ai = view.findViewById(R.id.fragment_char_ai_button);
        TextView tvCallText = view.findViewById(R.id.TvCallText);
        ImageView IvStoreRecords = view.findViewById(R.id.IvStoreRecords);
        RelativeLayout store_rv = view.findViewById(R.id.store_rv);
        ivCallVo = view.findViewById(R.id.IvCallVo);
        other_rv = view.findViewById(R.id.other_rv);
        user_rv = view.findViewById(R.id.user_rv);
        left_tv = view.findViewById(R.id.left_tv);
        right_tv = view.findViewById(R.id.right_tv);
        exchange_item = view.findViewById(R.id.exchange_item);
        // Seeds a default pair on first use, so the reads just below never get the empty fallback.
        if (PZInfoUtils.getInstance().getInfo(Constants.Store_left_Language, "").equals("")) {
            PZInfoUtils.getInstance().saveInfo(Constants.Store_left_Language, "zh-CN");
        }
        if (PZInfoUtils.getInstance().getInfo(Constants.Store_right_Language, "").equals("")) {
            PZInfoUtils.getInstance().saveInfo(Constants.Store_right_Language, "en-US");
        }
        left_word = PZInfoUtils.getInstance().getInfo(Constants.Store_left_Language, "");
        right_word = PZInfoUtils.getInstance().getInfo(Constants.Store_right_Language, "");
        // Labels show display names from getLanguageName, while the fields keep raw codes.
        left_tv.setText(PZInfoUtils.getInstance().getLanguageName(getActivity(), left_word));
        right_tv.setText(PZInfoUtils.getInstance().getLanguageName(getActivity(), right_word));

        // Each stored code is mapped to a call code and then to a display name; posting here
        // announces the starting pair, with callUserId still null at this point.
        String xunFeiTranslateCode = PZInfoUtils.getInstance()
                .TxVideoTranslateCode(left_word);
        String xunFeiTranslateCode2 = PZInfoUtils.getInstance()
                .TxVideoTranslateCode(right_word);
        EventBus.getDefault().post(new MessageShare(PZInfoUtils.getInstance()
                .getTxLanguageName(getActivity(), xunFeiTranslateCode), PZInfoUtils.getInstance()
                .getTxLanguageName(getActivity(), xunFeiTranslateCode2), callUserId));
        // Tapping this row edits the left language: isUser is false, so list picks in the popup
        // write left_word and Store_left_Language.
        other_rv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                translateLanguage = PZInfoUtils.getInstance()
                        .getInfo(Constants.Store_left_Language, "");
                EquipmentTipWindow(false);
            }
        });

        // Tapping this row edits the right language: isUser is true, so list picks write
        // right_word and Store_right_Language.
        user_rv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                translateLanguage = PZInfoUtils.getInstance()
                        .getInfo(Constants.Store_right_Language, "");
                EquipmentTipWindow(true);
            }
        });
        // Swaps codes, labels and stored values. Temporaries are needed because the left side is
        // overwritten before the right side is written; for example, left zh-CN and right en-US
        // become left en-US and right zh-CN. Unlike the popup's exit button, this posts nothing on
        // EventBus.
        exchange_item.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String temp_left_word = left_word;
                String temp_left_tv_word = PZInfoUtils.getInstance().getLanguageName(getActivity(), left_word);
                String temp_right_word = right_word;
                String temp_right_tv_word = PZInfoUtils.getInstance()
                        .getLanguageName(getActivity(), right_word);

                left_tv.setText(temp_right_tv_word);
                left_word = temp_right_word;
                PZInfoUtils.getInstance()
                        .saveInfo(Constants.Store_left_Language, temp_right_word);
                right_tv.setText(temp_left_tv_word);
                right_word = temp_left_word;
                PZInfoUtils.getInstance()
                        .saveInfo(Constants.Store_right_Language, temp_left_word);
            }
        });
        IvStoreRecords.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getActivity(), CommunicationRecordActivity.class);
                startActivity(intent);
            }
        });
        // 设置未选中的文字颜色
        int unselectedColor = ContextCompat.getColor(getActivity(), R.color.your_unselected_text_color);
        // 设置选中的文字颜色
        int selectedColor = ContextCompat.getColor(getActivity(), R.color.your_selected_text_color);
        // 应用文字颜色样式
        tabLayout.setTabTextColors(unselectedColor, selectedColor);
        fragment_char_ai.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                EquipmentTipWindow();
            }
        });
        // Position 0 selects video and every other position selects audio, changing the button
        // text and icon too. No callback fires for the initial tab, which is why mMediaType starts
        // as Video.
        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                if (tab.getPosition() == 0) {
                    tvCallText.setText(getString(R.string.communication_fragment_store_to6));
                    mMediaType = TUICallDefine.MediaType.Video;
                    Glide.with(getActivity()).load(R.drawable.fragment_store_bu)
                            .into(ivCallVo);
                } else {
                    tvCallText.setText(getString(R.string.communication_fragment_store_to7));
                    mMediaType = TUICallDefine.MediaType.Audio;
                    Glide.with(getActivity()).load(R.drawable.icon_call_audio)
                            .into(ivCallVo);
                }
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
            }
        });
        // Starts the asynchronous TargetUserId lookup; a share made before it succeeds builds its
        // link with whatever TargetUserId holds at that moment.
        initUseridHandler();
        // callUtils is created only here, and initCallWeb depends on it.
        callUtils = TencentTranslateCallUtils.getInstance(getActivity(), requireActivity());
        callUtils.initTenTu(getActivity(), "");
        callUtils.setUpdateCallLogListener(new TencentTranslateCallUtils.UpdateCallLogListene() {
            @Override
            public void updateCallLogListene(String userId) {

            }

        });
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // After any return from the share chooser, whatever the result code, the call to
        // callUserId starts first. Clearing the edit box afterwards also sets callUserId to an
        // empty string through the TextWatcher. Doing these steps in the other order would start
        // the call with an empty id.
        if (requestCode == SHARE_REQUEST_CODE) {
            initCallWeb();
            CallEdit.setText("");
            callUserId = "";
        }

    }

    /**
     * 点击方法
     */
    @Override
    public void onClick(View v) {
        v.getId();
    }

    /**
     * Builds the full-screen language popup. isUser decides which side list picks go to at first
     * (true gives right, false gives left). Tapping play_tv or receive_tv rebuilds the adapter and
     * moves picks to the left or right side. The exit button closes the window and posts the final
     * pair.
     */
    private void EquipmentTipWindow(boolean isUser) {
        // Closing any open popup first keeps only one window in EquipmentWindow.
        destroyEquipmentWindow();
        // 使用布局加载器，将编写的布局xml文件实例化成view对象
        LayoutInflater layoutInflater = (LayoutInflater) getActivity().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View weatherTipsView = getActivity().getWindow().getDecorView();
        View contentView = layoutInflater.inflate(R.layout.popup_language2, null);
        // 新建popupWindow对象，并将布局设置进popupWindow对象中
        // 设置popupWindow的宽度和高度
        EquipmentWindow = new PopupWindow(contentView,
                WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);
        EquipmentWindow.setAnimationStyle(R.style.popwindow_anim_style);
        // 设置背景透明度
        EquipmentWindow.setBackgroundDrawable(new ColorDrawable(0x00000000));
        // If showing throws, the field is cleared and the method returns before any view inside
        // the popup is looked up or wired.
        try {
            EquipmentWindow.showAtLocation(weatherTipsView, Gravity.CENTER, 0, 0);
        } catch (Exception e) {
            EquipmentWindow = null;
            return;
        }
        TextView play_tv = contentView.findViewById(R.id.play_tv);
        TextView receive_tv = contentView.findViewById(R.id.receive_tv);
        ImageView exit_im = contentView.findViewById(R.id.exit_im);
        ImageView exchange = contentView.findViewById(R.id.exchange);
        TextView user_tv = contentView.findViewById(R.id.popup_user_tv);
        TextView other_tv = contentView.findViewById(R.id.popup_other_tv);
        user_tv.setText(getString(R.string.communication_fragment_store_to3));
        other_tv.setText(getString(R.string.communication_fragment_store_to4));
        play_tv.setText(PZInfoUtils.getInstance()
                .getLanguageName(getActivity(), left_word));
        receive_tv.setText(PZInfoUtils.getInstance()
                .getLanguageName(getActivity(), right_word));
        ListView sortListView = contentView.findViewById(R.id.name_listview);
        SideBarView sideBar = contentView.findViewById(R.id.sidrbar);
        // The list is fetched and sorted again each time the popup opens; every adapter built
        // below shares this one sorted list.
        sourceDataList = PZInfoUtils.getInstance()
                .getTxLanguageList(getActivity());
        mPinyinComparator = new PinyinComparator();
        Collections.sort(sourceDataList, mPinyinComparator);// 根据a-z进行排序源数据
        mAlphabetAadpter = new AlphabetSortAdapter(getActivity(), sourceDataList, translateLanguage);
        sortListView.setAdapter(mAlphabetAadpter);
        // Same swap as exchange_item in initView, but it also updates the two labels inside the
        // popup.
        exchange.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String temp_left_word = left_word;
                String temp_left_tv_word = PZInfoUtils.getInstance()
                        .getLanguageName(getActivity(), left_word);
                String temp_right_word = right_word;
                String temp_right_tv_word = PZInfoUtils.getInstance()
                        .getLanguageName(getActivity(), right_word);
                play_tv.setText(temp_right_tv_word);
                left_tv.setText(temp_right_tv_word);
                left_word = temp_right_word;
                PZInfoUtils.getInstance()
                        .saveInfo(Constants.Store_left_Language, temp_right_word);
                receive_tv.setText(temp_left_tv_word);
                right_tv.setText(temp_left_tv_word);
                right_word = temp_left_word;
                PZInfoUtils.getInstance()
                        .saveInfo(Constants.Store_right_Language, temp_left_word);
            }
        });
        // Jumps the list to the first entry of the touched letter; a position of -1 means no entry
        // has that letter, so the list stays where it is.
        sideBar.setOnTouchingLetterChangedListener(new SideBarView.OnTouchingLetterChangedListener() {

            @Override
            public void onTouchingLetterChanged(String s) {
                // 该字母首次出现的位置
                int position = mAlphabetAadpter.getPositionForSection(s.charAt(0));
                if (position != -1) {
                    sortListView.setSelection(position);
                }
            }
        });
        // Highlights play_tv and sends later picks to the left side by putting a new adapter and
        // listener in place of the current ones.
        play_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                play_tv.setBackgroundResource(R.drawable.record_bg2);
                receive_tv.setBackgroundResource(R.drawable.record_bg);
                mAlphabetAadpter = new AlphabetSortAdapter(getActivity(), sourceDataList
                        , translateLanguage);
                sortListView.setAdapter(mAlphabetAadpter);
                mAlphabetAadpter.setOnItemClickListener(new AlphabetSortAdapter.OnItemClickListener() {
                    @Override
                    public void onItemClick(SortModel sortModel) {
                        // The result of toString is discarded; the pick is applied through the
                        // lines below.
                        sortModel.toString();
                        play_tv.setText(sortModel.getShowLanguage());
                        left_tv.setText(sortModel.getShowLanguage());
                        left_word = sortModel.getLanguage();
                        PZInfoUtils.getInstance().saveInfo(Constants.Store_left_Language, sortModel.getLanguage());
                    }
                });
            }
        });
        // Mirror of play_tv: highlights receive_tv and sends later picks to the right side.
        receive_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                play_tv.setBackgroundResource(R.drawable.record_bg);
                receive_tv.setBackgroundResource(R.drawable.record_bg2);
                mAlphabetAadpter = new AlphabetSortAdapter(getActivity(), sourceDataList
                        , translateLanguage);
                sortListView.setAdapter(mAlphabetAadpter);
                mAlphabetAadpter.setOnItemClickListener(new AlphabetSortAdapter.OnItemClickListener() {
                    @Override
                    public void onItemClick(SortModel sortModel) {
                        sortModel.toString();
                        receive_tv.setText(sortModel.getShowLanguage());
                        right_tv.setText(sortModel.getShowLanguage());
                        right_word = sortModel.getLanguage();
                        PZInfoUtils.getInstance().saveInfo(Constants.Store_right_Language, sortModel.getLanguage());
                    }
                });
            }
        });

        // The true branch replaces the adapter built above and sets the highlight backgrounds. The
        // false branch keeps that adapter, only attaches the left-side listener, and leaves the
        // backgrounds from the layout.
        if (isUser) {
            play_tv.setBackgroundResource(R.drawable.record_bg);
            receive_tv.setBackgroundResource(R.drawable.record_bg2);
            mAlphabetAadpter = new AlphabetSortAdapter(getActivity(), sourceDataList, translateLanguage);
            sortListView.setAdapter(mAlphabetAadpter);
            mAlphabetAadpter.setOnItemClickListener(new AlphabetSortAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(SortModel sortModel) {
                    sortModel.toString();
                    receive_tv.setText(sortModel.getShowLanguage());
                    right_tv.setText(sortModel.getShowLanguage());
                    right_word = sortModel.getLanguage();
                    PZInfoUtils.getInstance().saveInfo(Constants.Store_right_Language, sortModel.getLanguage());
                }
            });
        } else {

            mAlphabetAadpter.setOnItemClickListener(new AlphabetSortAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(SortModel sortModel) {
                    sortModel.toString();
                    play_tv.setText(sortModel.getShowLanguage());
                    left_tv.setText(sortModel.getShowLanguage());
                    left_word = sortModel.getLanguage();
                    PZInfoUtils.getInstance().saveInfo(Constants.Store_left_Language, sortModel.getLanguage());
                }
            });
        }

        // Reads left_word and right_word after every change made in the popup, so the posted
        // MessageShare carries the final pair together with the current callUserId.
        exit_im.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                destroyEquipmentWindow();
                String xunFeiTranslateCode = PZInfoUtils.getInstance()
                        .getTxLanguageName(getActivity(), (PZInfoUtils.getInstance()
                                .TxVideoTranslateCode(left_word)));
                String xunFeiTranslateCode2 = PZInfoUtils.getInstance()
                        .getTxLanguageName(getActivity(), PZInfoUtils.getInstance()
                                .TxVideoTranslateCode(right_word));
                EventBus.getDefault().post(new MessageShare(xunFeiTranslateCode, xunFeiTranslateCode2, callUserId));
            }
        });
    }

    /**
     * 销毁提示窗口
     */
    private void destroyEquipmentWindow() {
        // Exceptions from isShowing or dismiss are swallowed, and the field ends up null on both
        // paths, so the next popup starts fresh.
        if (EquipmentWindow != null) {
            try {
                if (EquipmentWindow.isShowing())
                    EquipmentWindow.dismiss();
                EquipmentWindow = null;
            } catch (Exception e) {
                EquipmentWindow = null;
            }
        }
    }

    /**
     * Fills TargetUserId asynchronously. Only code "1" assigns it; "0", "-1", any other code, and
     * fail() all leave it as it was, null until a success. A body that is not valid JSON is
     * rethrown unchecked inside the callback.
     */
    private void initUseridHandler() {
            PZHttpManager.getInstance().getUseridHandler(userId, new PZHttpCallBack() {
                @Override
                public void fail(String error) {
                }

                @Override
                public void success(String result) {
                    try {
                        JSONObject jsonObject = new JSONObject(result);
                        switch (jsonObject.getString("code")) {
                            case "1":
                                TargetUserId = (jsonObject.getString("userid"));
                                break;
                            case "0":
                                break;
                            case "-1":
                                break;
                        }
                    } catch (JSONException e) {
                        throw new RuntimeException(e);
                    }
                }
            });

    }

    /**
     * An o1 whose fistLetter is "#" compares as smaller than an o2 with any other letter. Any other pair falls back to
     * String.compareTo on fistLetter, for example "A" vs "B" gives a negative result. Items with
     * equal letters keep their list order, because Collections.sort is stable.
     */
    public class PinyinComparator implements Comparator<SortModel> {
        @Override
        public int compare(SortModel o1, SortModel o2) {
            if (o1.fistLetter.equals("#") && !o2.fistLetter.equals("#")) {
                return -1;
            } else {
                return o1.fistLetter.compareTo(o2.fistLetter);
            }
        }

    }

    /**
     * Builds the call popup. The edit box feeds callUserId, and the start button checks the
     * remaining quota and then calls initCallWeb. The share icon opens showCallOptions, and the
     * close icon only dismisses the window.
     */
    private void EquipmentTipWindow() {
        destroyEquipmentWindow();
        // 使用布局加载器，将编写的布局xml文件实例化成view对象
        LayoutInflater layoutInflater = (LayoutInflater) getActivity().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View weatherTipsView = getActivity().getWindow().getDecorView();
        View contentView = layoutInflater.inflate(R.layout.poptip_communication_user, null);
        // 新建popupWindow对象，并将布局设置进popupWindow对象中
        // 设置popupWindow的宽度和高度
        EquipmentWindow = new PopupWindow(contentView,
                WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);
        EquipmentWindow.setAnimationStyle(R.style.popwindow_anim_style);
        // 设置背景透明度
        EquipmentWindow.setBackgroundDrawable(new ColorDrawable(0x00000000));
        // The window must be focusable for the edit box to take keyboard input. Outside touches do
        // not close it, and the window resizes when the keyboard appears.
        EquipmentWindow.setFocusable(true);
        EquipmentWindow.setOutsideTouchable(false);
        EquipmentWindow.setSoftInputMode(
                WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);

        // If showing fails, the field is cleared and CallEdit keeps the box from any earlier
        // popup, if one was shown.
        try {
            EquipmentWindow.showAtLocation(weatherTipsView, Gravity.CENTER, 0, 0);
        } catch (Exception e) {
            EquipmentWindow = null;
            return;
        }
        // CallEdit is replaced on each open, so onActivityResult and initShare act on the box of
        // the most recent popup.
        CallEdit = contentView.findViewById(R.id.edit_poptip);
        Button fragment_char_ai_button = contentView.findViewById(R.id.fragment_char_ai_button);
        ImageView communication_share = contentView.findViewById(R.id.communication_share);
        TextView TvMyId = contentView.findViewById(R.id.TvMyId);
        ImageView IvCopy = contentView.findViewById(R.id.IvCopy);
        TvMyId.setText(getString(R.string.communication_user_to6) + userId);
        TvMyId.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ToastUtil.showShortToast(getString(R.string.poptip_cope));
            }
        });
        IvCopy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Makes the id text selectable so it can be copied by hand, then shows the same
                // toast as tapping the id itself.
                TvMyId.setTextIsSelectable(true);
                ToastUtil.showShortToast(getString(R.string.poptip_cope));
            }
        });
        communication_share.setOnClickListener(v -> showCallOptions(v));

        CallEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // The whole current text is copied on each change, so programmatic setText calls
                // in initShare and onActivityResult also overwrite callUserId.
                callUserId = s.toString();
            }
        });
        ImageView poptip_image = contentView.findViewById(R.id.fins_iv);

        poptip_image.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                destroyEquipmentWindow();
            }
        });
        fragment_char_ai_button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // User_recordRest is parsed as an int. A stored "0" closes the popup, shows the
                // tip and starts no call, while "3" goes on to initCallWeb with the popup left
                // open.
                if (Integer.parseInt(PZInfoUtils.getInstance().getInfo(Constants.User_recordRest, "")) == 0) {
                    destroyEquipmentWindow();
                    BleShowTipWindow.getInstance().showTipWindow("1");
                    return;
                }
                initCallWeb();
            }
        });
    }

    /**
     * Writing TargetUserId into the box also sets callUserId to it through the TextWatcher. For
     * example, TargetUserId "u1" makes callUserId "u1", so when the chooser returns,
     * onActivityResult calls that id.
     */
    private void initShare(EditText poptip_text_tv) {
        EditText editText = poptip_text_tv;
        editText.setText(TargetUserId);

        Intent shareIntent = new Intent(Intent.ACTION_SEND);
        shareIntent.setType("text/plain");
        shareIntent.putExtra(Intent.EXTRA_TEXT, WebUrl);
        shareIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION); // 确保接收应用有权限读取该URI
        // If no app handles ACTION_SEND, no chooser is started, onActivityResult never sees
        // SHARE_REQUEST_CODE and no call follows.
        if (shareIntent.resolveActivity(getActivity().getPackageManager()) != null) {
            startActivityForResult(Intent.createChooser(shareIntent, "Share via"), SHARE_REQUEST_CODE);
        }
    }

    /**
     * Sets the web type before the call starts, then starts the call to callUserId and reports it
     * through initPzHttp with the same media type and language codes. It finally posts the pair's
     * display names, built by the same code-then-name mapping as in initView.
     */
    private void initCallWeb() {
        callUtils.isWebType(1);
        callUtils.startCall(callUserId, mMediaType, PZInfoUtils.getInstance().TxVideoTranslateCode(left_word), PZInfoUtils.getInstance().TxVideoTranslateCode(right_word));
        TencentTranslateCallUtils.initPzHttp(userId, callUserId, mMediaType
                , 0, PZInfoUtils
                .getInstance().TxVideoTranslateCode(left_word), PZInfoUtils
                .getInstance().TxVideoTranslateCode(right_word));

        String xunFeiTranslateCode = PZInfoUtils.getInstance()
                .getTxLanguageName(getActivity(), (PZInfoUtils.getInstance()
                        .TxVideoTranslateCode(left_word)));
        String xunFeiTranslateCode2 = PZInfoUtils.getInstance()
                .getTxLanguageName(getActivity(), PZInfoUtils.getInstance()
                        .TxVideoTranslateCode(right_word));
        EventBus.getDefault().post(new MessageShare(xunFeiTranslateCode, xunFeiTranslateCode2, callUserId));
    }

    /**
     * Repeats the quota check of the start button. It reports through initPzHttp as soon as the
     * list is opened, before any option is chosen, then shows a centred list of four options.
     */
    private void showCallOptions(View view) {
        if (Integer.parseInt(PZInfoUtils.getInstance().getInfo(Constants.User_recordRest, "")) == 0) {
            destroyEquipmentWindow();
            BleShowTipWindow.getInstance().showTipWindow("1");
            return;
        }
        TencentTranslateCallUtils.initPzHttp(userId, callUserId, mMediaType
                , 0, PZInfoUtils
                .getInstance().TxVideoTranslateCode(left_word), PZInfoUtils
                .getInstance().TxVideoTranslateCode(right_word));
        Context context = getActivity();
        PopupInfo maskColor = new PopupInfo();
        // The chained assignment sets both dismiss flags to TRUE.
        maskColor.isDismissOnTouchOutside = maskColor.isDismissOnBackPressed = Boolean.TRUE;
        maskColor.borderRadius = 15.0f;
        String title = getString(R.string.store_code1);
        String[] items = new String[]{getString(R.string.store_code2), getString(R.string.store_code3), getString(R.string.store_code4), getString(R.string.store_code5)};
        OnSelectListener listener;
        listener = new OnSelectListener() {
            @Override
            public void onSelect(int position, String text) {
                // Positions 0 and 2 build the same first link and position 1 uses the second host;
                // position 3 matches no case, so nothing is shared. Each link carries
                // userid=TargetUserId, call=left code and pick=right code, so TargetUserId "u1"
                // with codes X and Y ends in ?userid=u1&call=X&pick=Y.
                switch (position) {
                    case 0:
                    case 2:
                        WebUrl = "https://im.service.example/#/home";
                        WebUrl += "?userid=" + TargetUserId +
                                "&call=" + PZInfoUtils.getInstance().TxVideoTranslateCode(left_word)
                                + "&pick=" + PZInfoUtils.getInstance().TxVideoTranslateCode(right_word);
                        initShare(CallEdit);
                        break;
                    case 1:
                        WebUrl = "https://imus.service.example/#/home";
                        WebUrl += "?userid=" + TargetUserId
                                + "&call=" + PZInfoUtils.getInstance().TxVideoTranslateCode(left_word)
                                + "&pick=" + PZInfoUtils.getInstance().TxVideoTranslateCode(right_word);
                        initShare(CallEdit);
                        break;
                }
            }
        };
        // A checked position of -1 preselects no item; popupInfo is replaced after construction so
        // the rounded corners and dismiss flags apply.
        BasePopupView popupView = new CenterListPopupView(context, 0, 0)
                .setStringData(title, items, null)
                .setCheckedPosition(-1).setOnSelectListener(listener);
        popupView.popupInfo = maskColor;
        popupView.show();
    }
}
