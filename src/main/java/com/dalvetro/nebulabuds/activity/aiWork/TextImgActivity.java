/*
 * Shows a source image passed in the launching Intent, sends it with a text prompt to an
 * image-generation upload, and displays the returned image, which the user can then save to the
 * gallery. onCreate reads the extras "imageUri" and "prompt", then initView binds the views and
 * starts uploadImage at once; the generate button repeats the same upload. uploadImage decodes the
 * URI into a Bitmap, hands it to ImageUpload, and routes the JSON reply by its "code" field either
 * to a Glide load into chat_img or to a toast. The button stays disabled and the progress bar
 * visible from the start of an upload until one of those outcomes re-enables them. A help popup is
 * kept in BleTipWindow, and onDestroy posts a BleEvent of type "6" and dismisses that popup.
 */
package com.dalvetro.nebulabuds.activity.aiWork;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.dalvetro.nebulabuds.R;
import com.dalvetro.nebulabuds.activity.BaseActivity;
import com.dalvetro.nebulabuds.tool.ImageUtils.ImageSaver;
import com.dalvetro.nebulabuds.tool.PZHttpUtil.ImageUpload;
import com.dalvetro.nebulabuds.tool.PZHttpUtil.PZHttpCallBack;
import com.dalvetro.nebulabuds.tool.Utils.ToastUtil;
import com.dalvetro.nebulabuds.tool.constants.BleEvent;
import com.dalvetro.nebulabuds.tool.constants.Event;

import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;

import org.json.JSONException;
import org.json.JSONObject;

import org.greenrobot.eventbus.EventBus;

/**
 * 文章生成图片
 */
public class TextImgActivity extends BaseActivity implements View.OnClickListener {
    /**
     * Disabled while an upload or image load is in progress, so a second request cannot start from
     * this button until the first one ends.
     */
    private Button imgbt;//生成按钮


    private EditText chat_edit;
    private TextView img_text;
    private ImageView chat_img, artwork_master, iv_back, iv_hint;

    private Button saveIv;


    /**
     * BleShowTipWindow dismisses any previous popup before creating a new one, and
     * BleDestroyTipWindow nulls this field after dismissing.
     */
    PopupWindow BleTipWindow;
    /**
     * Raw URI string from the Intent extra; it is parsed again by each uploadImage call and by the
     * Glide preview.
     */
    String imageUriString;
    /**
     * getIntentData overwrites this with the Intent extra, so the empty default does not survive
     * onCreate; it becomes null when the extra is absent.
     */
    String prompt = "";
    /**
     * Assigned in uploadImage's first UI step, not in initView; resetGenerateState and the reply
     * handlers rely on that step having already run.
     */
    ProgressBar progressBar;


    /**
     * 提示弹窗
     */
    private void BleShowTipWindow() {
        // Any popup already showing is dismissed first, so repeated taps on the hint icon never
        // stack two windows.
        BleDestroyTipWindow();
        LayoutInflater layoutInflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View windowView = getWindow().getDecorView();
        View view = layoutInflater.inflate(R.layout.poptip_ble, null);
        view.setFocusable(true);
        view.setFocusableInTouchMode(true);
        // The popup covers the whole window. The transparent background set below keeps the
        // layout's own backdrop visible.
        BleTipWindow = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        BleTipWindow.setAnimationStyle(R.style.popwindow_anim_style);
        BleTipWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // If the window cannot be shown, the field is cleared and the button listener is never
        // attached, so no half-built popup stays referenced.
        try {
            BleTipWindow.showAtLocation(windowView, Gravity.CENTER, 0, 0);
        } catch (Exception e) {
            BleTipWindow = null;
            return;
        }
        // The views are looked up only after the popup is shown, and the title text is set from
        // img_chat_to2.
        TextView ble_sure = view.findViewById(R.id.vip_complete);
        TextView ble_title_connect_tv = view.findViewById(R.id.ble_title_connect);
        ble_title_connect_tv.setText(getString(R.string.img_chat_to2));
        ble_sure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                BleDestroyTipWindow();
            }
        });
    }


    /**
     * A second call does nothing because the field is nulled after dismissing; it is used by the
     * popup's own button, by BleShowTipWindow before building a new popup, and by onDestroy.
     */
    public void BleDestroyTipWindow() {
        if (BleTipWindow != null) {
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
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_text_img);
        // The extras must be read before initView, because initView shows the prompt and uploads
        // using both values straight away.
        getIntentData();
        initView();
    }

    public void getIntentData() {
        Intent intent = getIntent();
        imageUriString = intent.getStringExtra("imageUri");
        prompt = intent.getStringExtra("prompt");
    }

    public void initView() {
        chat_edit = findViewById(R.id.chat_edit);
        imgbt = findViewById(R.id.imgbt);
        saveIv = findViewById(R.id.save_img);
        chat_img = findViewById(R.id.chat_img);
        artwork_master = findViewById(R.id.artwork_master);
        iv_back = findViewById(R.id.iv_back);
        iv_hint = findViewById(R.id.iv_hint);
        img_text = findViewById(R.id.img_text);

        iv_hint.setOnClickListener(this);

        imgbt.setOnClickListener(this);
        saveIv.setOnClickListener(this);
        iv_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });


        // Called from onCreate, so this runs on the UI thread immediately; the original image
        // preview loads only when an imageUri extra was supplied.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                chat_edit.setText(prompt);

                if (imageUriString != null) {
                    Uri imageUri = Uri.parse(imageUriString);
                    // 使用Glide加载原图
                    Glide.with(TextImgActivity.this)
                            .load(imageUri)
                            .into(artwork_master);
                }


            }
        });

        // Generation starts as soon as the screen opens, without a button press.
        uploadImage(imageUriString, prompt);
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        // Tells other components through EventBus that this screen is closing, using type "6".
        postCommonEvent("6");
        BleDestroyTipWindow();
    }

    public void postCommonEvent(String type) {
        BleEvent bleEvent = new BleEvent(type);
        EventBus.getDefault().post(bleEvent);
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.imgbt) {
            // An empty edit box blocks the retry; otherwise the upload resends imageUriString and
            // prompt as read from the Intent.
            if (!chat_edit.getText().toString().equals("")) {
                uploadImage(imageUriString, prompt);
            }

        } else if (id == R.id.iv_hint) {
            BleShowTipWindow();

        } else if (id == R.id.save_img) {
            // Saving needs a drawable in chat_img, which the Glide load in uploadImage places
            // there after a successful reply.
            if (chat_img.getDrawable() != null) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        ImageSaver.saveImageToGallery(TextImgActivity.this, chat_img);

                    }
                });

            }

        }

    }

    /**
     * Static accessors over the private views; the Glide request in uploadImage gets its target
     * through getChatImg.
     */
    public static ImageView getChatImg(TextImgActivity activity) {
        return activity.chat_img;
    }

    public static ImageView getArtworkMaster(TextImgActivity activity) {
        return activity.artwork_master;
    }

    public static EditText getChatEdit(TextImgActivity activity) {
        return activity.chat_edit;
    }

    public static TextView getImgText(TextImgActivity activity) {
        return activity.img_text;
    }

    public static Button getImgbt(TextImgActivity activity) {
        return activity.imgbt;
    }

    /**
     * Shared recovery path for the early failures in uploadImage: it re-enables generation and
     * hides the spinner on the UI thread, whatever thread the failure was reported on.
     */
    private void resetGenerateState() {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                imgbt.setEnabled(true);
                progressBar.setVisibility(View.INVISIBLE);
            }
        });
    }


    /**
     * uristr must be a URI the ContentResolver can open; candidates is passed to ImageUpload along
     * with the decoded bitmap.
     */
    public void uploadImage(String uristr, String candidates) {
        // When uploadImage is called from the UI thread (onCreate or a click), runOnUiThread runs
        // this at once, so progressBar is assigned before any reset below uses it.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                progressBar = findViewById(R.id.progress_bar);
                progressBar.setVisibility(View.VISIBLE);
                imgbt.setEnabled(false);
            }
        });
        Uri fileUri = Uri.parse(uristr);
        // 使用ContentResolver解析URI，获取文件输入流
        InputStream inputStream = null;
        Bitmap imageBitmap = null;
        try {
            inputStream = getContentResolver().openInputStream(fileUri);
            if (inputStream == null) {
                System.out.println("无法获取 InputStream");
                resetGenerateState();
                return;
            }

            // 从输入流加载Bitmap
            imageBitmap = BitmapFactory.decodeStream(inputStream);

            // 关闭输入流
            inputStream.close();

            // A stream that opens but does not hold a decodable image makes BitmapFactory return
            // null, which is handled here before any upload.
            if (imageBitmap == null) {
                System.out.println("无法加载图像文件为 Bitmap");
                resetGenerateState();
                return;
            }

        } catch (FileNotFoundException e) {
            e.printStackTrace();
            System.out.println("文件未找到");
        } catch (IOException e) {
            e.printStackTrace();
            System.out.println("文件读取失败");
        }
        // Covers the exception paths above: a missing file or a read error leaves imageBitmap
        // null, so the state is reset and no upload is sent.
        if (imageBitmap == null) {
            resetGenerateState();
            return;
        }

        ImageUpload.uploadImage(imageBitmap, candidates, new PZHttpCallBack() {
            @Override
            public void success(String sucMsg) {
                try {
                    JSONObject jsonObject = new JSONObject(sucMsg);
                    // Only code "1" leads to an image load; the reply must then carry an "image"
                    // string, otherwise getString throws and the catch below resets the controls.
                    if (jsonObject.getString("code").equals("1")) {
                        String string = jsonObject.getString("image");
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                // Shows the raw JSON reply text in img_text.
                                img_text.setText(sucMsg);
                                // The reply can arrive after the user has left the screen, so no
                                // Glide request is started on a finishing or destroyed activity.
                                if (!isFinishing() && !isDestroyed()) {
                                    Glide.with(TextImgActivity.this).load(string).listener(new RequestListener<Drawable>() {
                                        @Override
                                        public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                                            if (!isFinishing() && !isDestroyed()) {
                                                runOnUiThread(new Runnable() {
                                                    @Override
                                                    public void run() {
                                                        imgbt.setEnabled(true);
                                                        progressBar.setVisibility(View.INVISIBLE);
                                                    }
                                                });
                                            }
                                            // Returning false lets Glide still put the drawable
                                            // into chat_img; the listener only restores the button
                                            // and the spinner.
                                            return false;
                                        }

                                        @Override
                                        public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                                            // A failed image load shows the same img_chat_content
                                            // toast that fail() shows for a failed request.
                                            ToastUtil.showShortToast(getString(R.string.img_chat_content));
                                            if (!isFinishing() && !isDestroyed()) {
                                                runOnUiThread(new Runnable() {
                                                    @Override
                                                    public void run() {
                                                        imgbt.setEnabled(true);
                                                        progressBar.setVisibility(View.INVISIBLE);
                                                    }
                                                });
                                            }
                                            return false;

                                        }
                                    }).into(TextImgActivity.getChatImg(TextImgActivity.this));
                                }

                            }
                        });

                        // Event "2" is posted once the reply is accepted, before the image
                        // finishes loading. The early return skips the shared reset below, so the
                        // Glide listener is what re-enables the button.
                        EventBus.getDefault().post(new Event("2"));
                        return;

                    } else if (jsonObject.getString("code").equals("-1")) {
                        ToastUtil.showShortToast(getString(R.string.img_chat_to));
                    } else if (jsonObject.getString("code").equals("-2")) {
                        ToastUtil.showShortToast(getString(R.string.code_title_2));
                    } else if (jsonObject.getString("code").equals("-3")) {
                        ToastUtil.showShortToast(getString(R.string.code_title_1));
                    } else if (jsonObject.getString("code").equals("-4")) {
                        ToastUtil.showShortToast(getString(R.string.code_title_4));
                    } else if (jsonObject.getString("code").equals("-5")) {
                        postCommonEvent("5");
                    } else if (jsonObject.getString("code").equals("-6")) {//不是VIP
                        ToastUtil.showShortToast(getString(R.string.become_VIP_get_more));
                        postCommonEvent("7");
                    } else if (jsonObject.getString("code").equals("-7")) {//次数不够
                        ToastUtil.showShortToast(getString(R.string.VIP_no_times));
                    } else if (jsonObject.getString("code").equals("-8")) {
                        ToastUtil.showShortToast("不合规内容,请重新生成");
                    } else {
                        ToastUtil.showShortToast(getString(R.string.img_chat_to));
                    }
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            imgbt.setEnabled(true);
                            progressBar.setVisibility(View.INVISIBLE);
                        }
                    });
                } catch (JSONException e) {
                    e.printStackTrace();
                    resetGenerateState();
                }

            }

            @Override
            public void fail(String errMsg) {

                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        ToastUtil.showShortToast(getString(R.string.img_chat_content));
                        imgbt.setEnabled(true);
                        progressBar.setVisibility(View.INVISIBLE);
                    }
                });

            }
        });


    }


}
