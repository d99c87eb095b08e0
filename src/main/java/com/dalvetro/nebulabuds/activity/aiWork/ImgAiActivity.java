/*
 * Runs a text-to-image request for the prompt and size passed in the launching Intent and shows
 * the returned image URL in an ImageView through Glide; the user can then edit the prompt to
 * regenerate, or save the current image to the gallery. Each request goes through text2Img, which
 * shows the progress layer and disables the generate button. The reply handling restores both when
 * the image load finishes or fails, when the code is not a success, when the JSON cannot be
 * parsed, or when the request fails. Results and error codes are also broadcast on the EventBus.
 * ScheduleEvent posts drive a wallpaper progress popup that borrows the XPopup builder created in
 * onCreate.
 */
package com.dalvetro.nebulabuds.activity.aiWork;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.lxj.xpopup.core.PopupInfo;
import com.dalvetro.nebulabuds.R;
import com.dalvetro.nebulabuds.activity.BaseActivity;
import com.dalvetro.nebulabuds.activity.popup.AiWallPaperPopup;
import com.dalvetro.nebulabuds.bean.EventWallPaperBean;
import com.dalvetro.nebulabuds.tool.ImageUtils.ImageSaver;
import com.dalvetro.nebulabuds.tool.PZHttpUtil.PZHttpCallBack;
import com.dalvetro.nebulabuds.tool.PZHttpUtil.PZHttpManager;
import com.dalvetro.nebulabuds.tool.Utils.Constants;
import com.dalvetro.nebulabuds.tool.Utils.ToastUtil;
import com.dalvetro.nebulabuds.tool.constants.BleEvent;
import com.dalvetro.nebulabuds.tool.constants.Event;
import com.dalvetro.nebulabuds.tool.constants.ScheduleEvent;
import com.dalvetro.nebulabuds.tool.constants.SubTextEvent;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

import com.lxj.xpopup.XPopup;

public class ImgAiActivity extends BaseActivity implements View.OnClickListener {
    /**
     * Sent to the server as src_w by every text2Img call; getIntentData overwrites this default,
     * with null if the extra is absent.
     */
    String size = "0";
    String prompt = "";
    /**
     * Only its popupInfo is used, in scheduleEvent, so it must exist before a ScheduleEvent
     * arrives.
     */
    XPopup.Builder xPopup;
    /**
     * Non-null while a wallpaper popup is open; both popup callbacks reset it to null, so the next
     * ScheduleEvent builds a fresh one.
     */
    AiWallPaperPopup paperPopup;
    private int type;
    private EditText chat_edit;
    private Button imgbt;
    private ImageView chat_img;
    RelativeLayout progress_rv;

    /**
     * Counts successful replies during this activity's life and is sent in SubTextEvent, e.g. the
     * second success posts 2.
     */
    private int ImageNum = 0;
    String schedule = "0";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_img_ai);
        // Must run before initView, which fires the first request with the prompt and size read
        // here.
        getIntentData();

        initView();

        if (xPopup != null && paperPopup != null) {
            return;
        }
        xPopup = new XPopup.Builder(this);

    }

    public void getIntentData() {
        Intent intent = getIntent();
        size = intent.getStringExtra("size");
        prompt = intent.getStringExtra("prompt");
    }


    public void initView() {
        chat_edit = findViewById(R.id.chat_edit);
        imgbt = findViewById(R.id.imgbt);
        Button save_img = findViewById(R.id.save_img);
        chat_img = findViewById(R.id.chat_img);
        ImageView iv_back = findViewById(R.id.iv_back);
        progress_rv = findViewById(R.id.progress_rv);
        imgbt.setOnClickListener(this);
        save_img.setOnClickListener(this);
        iv_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        // onCreate is on the UI thread, so runOnUiThread runs this immediately rather than queuing
        // it.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                chat_edit.setText(prompt);
            }
        });
        // The first generation starts as soon as the views are bound, without a tap.
        text2Img(prompt, size, "jpeg");
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.imgbt:
                // Only a fully empty field is skipped; whitespace is still sent, and the edited
                // text is used while size stays as it came from the Intent.
                if (!chat_edit.getText().toString().isEmpty()) {
                    text2Img(chat_edit.getText().toString(), size, "jpeg");
                }

                break;
            case R.id.save_img:
                // Saving is offered only once chat_img holds a drawable.
                if (chat_img.getDrawable() != null) {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            ImageSaver.saveImageToGallery(ImgAiActivity.this, chat_img);
                        }
                    });
                }

                break;

        }
    }


    // 文生图
    public void text2Img(String prompt, String src_w, String format) {
        // Disabling the button keeps a second request from starting until one of the callbacks
        // below re-enables it.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                progress_rv.setVisibility(View.VISIBLE);
                imgbt.setEnabled(false);
            }
        });
        // All view changes in these callbacks go through runOnUiThread, so they do not rely on the
        // thread PZHttpManager calls back on.
        PZHttpManager.getInstance().text2Img(prompt, src_w, format, new PZHttpCallBack() {
            @Override
            public void success(String data) {
                try {
                    JSONObject jsonObject = new JSONObject(data);
                    // getString throws JSONException when "code" or "image" is missing, which
                    // lands in the catch below; the code is compared as a string.
                    if (jsonObject.getString("code").equals("1")) {
                        String image = jsonObject.getString("image");
                        // Incremented before the wallpaper check, so the count covers every
                        // success, not only wallpaper ones.
                        ImageNum = ImageNum + 1;
                        if (Constants.getIfScreen.equals("1")) { // 壁纸
                            // Here prompt is the text actually sent, i.e. the parameter, which
                            // shadows the field.
                            EventBus.getDefault().post(new SubTextEvent("3", ImageNum, 0, prompt, image, null));
                            EventBus.getDefault().post(new EventWallPaperBean(1));
                        }
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                // The request may finish after the activity closed, and Glide.with
                                // on a destroyed activity throws, hence this guard.
                                if (!isFinishing()&&!isDestroyed()){
                                    Glide.with(ImgAiActivity.this).load(image).listener(new RequestListener<Drawable>() {
                                        @Override
                                        public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                                            ToastUtil.showShortToast(getString(R.string.img_chat_content));
                                            if (!isFinishing()&&!isDestroyed()){
                                                runOnUiThread(new Runnable() {
                                                    @Override
                                                    public void run() {
                                                        imgbt.setEnabled(true);
                                                        progress_rv.setVisibility(View.INVISIBLE);
                                                    }
                                                });
                                            }

                                            // Returning false lets Glide go on with its own
                                            // failure handling on the target.
                                            return false;
                                        }

                                        @Override
                                        public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                                            if (!isFinishing()&&!isDestroyed()){
                                                ImgAiActivity.this.runOnUiThread(new Runnable() {
                                                    @Override
                                                    public void run() {
                                                        imgbt.setEnabled(true);
                                                        progress_rv.setVisibility(View.INVISIBLE);
                                                    }
                                                });
                                            }

                                            // Returning false lets Glide set the drawable into
                                            // chat_img itself.
                                            return false;
                                        }
                                    }).into(chat_img);
                                }
                            }
                        });

                        // Posted as soon as the load is scheduled, before the image has actually
                        // appeared.
                        EventBus.getDefault().post(new Event("2"));

                    } else {
                        // Most codes map to a toast; "-5" and "-6" instead post BleEvent "5" and
                        // "7", and any unlisted code falls back to the same toast as "-1".
                        if (jsonObject.getString("code").equals("-1")) {
                            ToastUtil.showShortToast(getString(R.string.img_chat_to));
                        } else if (jsonObject.getString("code").equals("-2")) {
                            ToastUtil.showShortToast(getString(R.string.code_title_2));
                        } else if (jsonObject.getString("code").equals("-3")) {
                            ToastUtil.showShortToast(getString(R.string.code_title_1));
                        } else if (jsonObject.getString("code").equals("-4")) {
                            ToastUtil.showShortToast(getString(R.string.code_title_4));
                        } else if (jsonObject.getString("code").equals("-5")) {
                            postCommonEvent("5");
                        } else if (jsonObject.getString("code").equals("-6")) {
                            postCommonEvent("7");
                        } else if (jsonObject.getString("code").equals("-7")) {
                            ToastUtil.showShortToast(getString(R.string.VIP_no_times));
                        } else if (jsonObject.getString("code").equals("-8")) {
                            ToastUtil.showShortToast("不合规内容,请重新生成");
                        }else {
                            ToastUtil.showShortToast(getString(R.string.img_chat_to));
                        }

                        // Runs for every non-success code, so the user can retry.
                        ImgAiActivity.this.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                imgbt.setEnabled(true);
                                progress_rv.setVisibility(View.INVISIBLE);
                            }
                        });

                    }
                } catch (JSONException e) {
                    // A malformed reply or a missing key ends here; the screen is restored without
                    // a message.
                    e.printStackTrace();
                    ImgAiActivity.this.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            imgbt.setEnabled(true);
                            progress_rv.setVisibility(View.INVISIBLE);
                        }
                    });

                }
            }


            @Override
            public void fail(String message) {
                // The failure message is not shown; a generic toast is used instead.
                ImgAiActivity.this.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        ToastUtil.showShortToast(getString(R.string.img_chat_content));
                        imgbt.setEnabled(true);
                        progress_rv.setVisibility(View.INVISIBLE);
                    }
                });
            }
        });

    }


    /**
     * The tip popup currently shown, or null.
     */
    PopupWindow BleTipWindow;

    private void BleShowTipWindow() {
        // Dismissing first keeps at most one tip window alive at a time.
        BleDestroyTipWindow();
        LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View rootView = getWindow().getDecorView();
        // Inflated with no parent and shown full screen, so the layout's own root decides what is
        // visible.
        View view = inflater.inflate(R.layout.poptip_ble, null);
        view.setFocusable(true);
        view.setFocusableInTouchMode(true);
        //设置pop窗口的大小
        BleTipWindow = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        //设置动画效果
        BleTipWindow.setAnimationStyle(R.style.popwindow_anim_style);
        //设置其他属性
        BleTipWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // If showing fails, the field is cleared and the button listener and title are never set.
        try {
            //设置显示的位置
            BleTipWindow.showAtLocation(rootView, Gravity.CENTER, 0, 0);
        } catch (Exception e) {
            BleTipWindow = null;
            return;
        }
        TextView vip_complete = view.findViewById(R.id.vip_complete);
        TextView ble_title_connect = view.findViewById(R.id.ble_title_connect);
        // Set after showing; the views are already attached to the popup's content.
        ble_title_connect.setText(getString(R.string.img_chat_to2));
        vip_complete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view1) {
                BleDestroyTipWindow();
            }
        });

    }

    public void BleDestroyTipWindow() {
        // The field is cleared whether or not the window was still showing, so a later call does
        // nothing.
        if (null != BleTipWindow) {
            try {
                if (BleTipWindow.isShowing()) {
                    BleTipWindow.dismiss();
                }
                BleTipWindow = null;
            } catch (Exception e) {
                e.printStackTrace();
            }

        }


    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Posts BleEvent "6" on every destroy, after the base class has run its own teardown.
        postCommonEvent("6");
        BleDestroyTipWindow();
    }

    /**
     * 发送公共事件
     *
     * @param event
     */
    public void postCommonEvent(String event) {
        BleEvent bleEvent = new BleEvent(event);
        EventBus.getDefault().post(bleEvent);
    }

    /**
     * MAIN delivery runs this on the UI thread, so the popup can be built and shown directly.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void scheduleEvent(ScheduleEvent event) {
        schedule = event.getSchedule();
        // The first event creates and shows the popup; later events only update its progress.
        if (paperPopup == null) {
            paperPopup = new AiWallPaperPopup(this, "", new AiWallPaperPopup.OnAiWallPopupClickListener() {
                @Override
                public void onAiWallPopupClick() {
                    paperPopup = null;
                }

                @Override
                public void onFailAiWallPopupClick() {
                    paperPopup = null;
                }
            });
            // The popup shares the builder's popupInfo object, with its corner radius set to 8.
            PopupInfo popupInfo = xPopup.popupInfo;
            popupInfo.borderRadius = 8f;
            paperPopup.popupInfo = popupInfo;
            paperPopup.show();
        }
        // Runs for every event, including the one that just created the popup.
        paperPopup.setScheduls(schedule);


    }

}
