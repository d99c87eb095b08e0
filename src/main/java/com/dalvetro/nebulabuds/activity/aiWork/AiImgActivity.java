/*
 * Screen where the user writes a prompt for an AI image, picks one of three output sizes or
 * attaches a gallery photo, and hands all of it back to the calling activity as a result. The size
 * buttons and the clear button update shared fields (size, sizeText, isSize, selectedImageUri)
 * that the send button later packs into the result intent. Attaching a photo goes through a
 * permission check. When the read permission is missing, an explanation popup comes first, and
 * either path can end in the gallery picker, whose answer arrives in onActivityResult. While a
 * photo is attached the size buttons are locked until the clear button restores the square
 * default.
 */
package com.dalvetro.nebulabuds.activity.aiWork;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.dalvetro.nebulabuds.R;
import com.dalvetro.nebulabuds.activity.BaseActivity;
import com.dalvetro.nebulabuds.activity.popup.PermissionItem;
import com.dalvetro.nebulabuds.activity.popup.PermissionsAdapter;
import com.dalvetro.nebulabuds.tool.ImageUtils.ImageUtils;
import com.dalvetro.nebulabuds.tool.Utils.Constants;
import com.dalvetro.nebulabuds.tool.Utils.ToastUtil;

import java.util.ArrayList;
import java.util.List;

import pub.devrel.easypermissions.EasyPermissions;

public class AiImgActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Request code shared by accessFile and onActivityResult; only results carrying this code are
     * treated as a picked image.
     */
    public static final int CHOOSE_PHOTO = 1;
    LinearLayout squareRv;
    LinearLayout WideRv;
    LinearLayout rectRv;
    EditText editText;
    ImageView imgAiBt;
    RelativeLayout uploading_rv;
    ImageView chat_img;
    /**
     * Size code sent back to the caller: "0" square, "1" and "2" the other two presets, paired
     * with the pixel text in sizeText.
     */
    String size = "0";
    String sizeText = "1024*1024";
    LinearLayout add_ling;
    /**
     * True while no photo is attached; the three size buttons do nothing while it is false.
     */
    boolean isSize = true;
    /**
     * Both are set together when a photo is picked, but only selectedImageUri is nulled by the
     * clear button, so the send step tests selectedImageUri before reading ImgData.
     */
    Intent ImgData;
    Uri selectedImageUri;
    private ImageView ivAiClear;
    PopupWindow PhoneTipWindow;
    /**
     * Always a single-element array after construction, so the permission checks below compare
     * against a length of one.
     */
    String[] permissions;

    /**
     * The image read permission of this Android version is checked and requested.
     */
    public AiImgActivity() {
        // On API 33 (TIRAMISU) and above the picker needs READ_MEDIA_IMAGES; older versions use
        // READ_EXTERNAL_STORAGE instead.
        permissions = Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU
                ? new String[]{Manifest.permission.READ_MEDIA_IMAGES}
                : new String[]{Manifest.permission.READ_EXTERNAL_STORAGE};
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ai_img);
        squareRv = findViewById(R.id.square_rv);
        WideRv = findViewById(R.id.Wide_rv);
        rectRv = findViewById(R.id.rect_rv);
        editText = findViewById(R.id.chat_edit);
        imgAiBt = findViewById(R.id.chat_edit_send);
        uploading_rv = findViewById(R.id.uploading_rv);
        chat_img = findViewById(R.id.chat_img);
        ivAiClear = findViewById(R.id.IvAiClear);
        add_ling = findViewById(R.id.add_ling);

        findViewById(R.id.iv_back).setOnClickListener(this);
        squareRv.setOnClickListener(this);
        WideRv.setOnClickListener(this);
        rectRv.setOnClickListener(this);
        editText.setOnClickListener(this);
        imgAiBt.setOnClickListener(this);
        uploading_rv.setOnClickListener(this);
        ivAiClear.setOnClickListener(this);

        // In the "China" build variant the add_ling section is hidden, and the upload click
        // returns early, so no photo can be attached there.
        if (Constants.versions.equals("China")){
            add_ling.setVisibility(View.GONE);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // When the data or its URI is missing, every field and view keeps its previous state.
        if (requestCode == CHOOSE_PHOTO && data != null && data.getData() != null) {
            // 处理选择的图片
            ImgData = data;
            selectedImageUri = data.getData();
            System.out.println("图片在手机上的虚拟路径为：" + data.getData());

            // The resolved path is only printed; the rest of the flow works on the content URI.
            String realPath = ImageUtils.getRealPath(this, data);
            System.out.println("图片在手机上的真实路径为：" + realPath);

            // runOnUiThread runs the block at once when already on the UI thread, so the preview
            // updates before this method returns.
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    ivAiClear.setVisibility(View.VISIBLE);
                    Glide.with(AiImgActivity.this).load(data.getData()).into(chat_img);
                    add_ling.setVisibility(View.GONE);
                    // Locks the size buttons; size keeps its last value while sizeText becomes
                    // empty, so a result sent with a photo carries the previous size code and no
                    // pixel text.
                    isSize = false;

                    sizeText = "";
                    // All three buttons get the unselected background to show that no preset
                    // applies while a photo is attached.
                    squareRv.setBackgroundResource(R.drawable.ai_img_size_bg2);
                    WideRv.setBackgroundResource(R.drawable.ai_img_size_bg2);
                    rectRv.setBackgroundResource(R.drawable.ai_img_size_bg2);
                }
            });
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.square_rv:
                // Each size case repaints the three buttons so exactly one shows the selected
                // background, then stores the matching code and text; e.g. tapping the middle
                // button gives size "1" and sizeText "1024*1334".
                if (isSize) {
                    squareRv.setBackgroundResource(R.drawable.ai_img_size_bg);
                    WideRv.setBackgroundResource(R.drawable.ai_img_size_bg2);
                    rectRv.setBackgroundResource(R.drawable.ai_img_size_bg2);
                    size = "0";
                    sizeText = "1024*1024";
                }
                break;
            case R.id.Wide_rv:
                if (isSize) {
                    squareRv.setBackgroundResource(R.drawable.ai_img_size_bg2);
                    WideRv.setBackgroundResource(R.drawable.ai_img_size_bg);
                    rectRv.setBackgroundResource(R.drawable.ai_img_size_bg2);
                    size = "1";
                    sizeText = "1024*1334";
                }
                break;
            case R.id.rect_rv:
                if (isSize) {
                    squareRv.setBackgroundResource(R.drawable.ai_img_size_bg2);
                    WideRv.setBackgroundResource(R.drawable.ai_img_size_bg2);
                    rectRv.setBackgroundResource(R.drawable.ai_img_size_bg);
                    size = "2";
                    sizeText = "768*1344";
                }
                break;
            case R.id.chat_edit_send: //发送
                // Only a completely empty prompt is refused; whitespace counts as text.
                if (!editText.getText().toString().isEmpty()) {
                    Intent intent = new Intent();
                    // The caller always receives an imageUri extra, either the picked URI as a
                    // string or an empty string.
                    if (selectedImageUri != null) {
                        intent.putExtra("imageUri", ImgData.getData().toString());
                    } else {
                        intent.putExtra("imageUri", "");
                    }
                    intent.putExtra("size", size);
                    intent.putExtra("sizeText", sizeText);
                    intent.putExtra("imgText", editText.getText().toString());
                    // RESULT_OK plus finish returns the four extras to whichever activity started
                    // this screen for a result.
                    setResult(Activity.RESULT_OK, intent);
                    finish();
                } else {
                    ToastUtil.showShortToast(getString(R.string.AI_img_guan));
                }
                break;
            case R.id.uploading_rv: //选择图片
                if (Constants.versions.equals("China")){
                    return;
                }
                // This branch still goes through askPermissions even when the permissions are
                // already held. The explanation popup is shown only when one of them is missing.
                if (arePermissionsGranted(this, permissions)) {
                    //已授权相关权限
                    String[] holder = permissions;
                    // holder keeps the requested array because the callback's parameter, also
                    // named permissions, shadows the field inside the anonymous class.
                    askPermissions(new EasyPermissions.PermissionCallbacks() {
                                @Override
                                public void onPermissionsGranted(int requestCode, @NonNull List<String> permissions) {
                                    // With the single-element array, one granted permission makes
                                    // the sizes equal and opens the picker.
                                    boolean all = permissions.size() == holder.length;
                                    // A partial grant opens nothing; the picker needs every
                                    // requested permission.
                                    if (!all) {
                                        return;
                                    }
                                    accessFile();
                                }
                                @Override
                                public void onPermissionsDenied(int requestCode, @NonNull List<String> permissions) {
                                    // Only a permanent denial leads to the system settings screen;
                                    // an ordinary denial leaves the user here with nothing opened.
                                    boolean never = EasyPermissions.somePermissionPermanentlyDenied(AiImgActivity.this, permissions);
                                    if (never) {
                                        openAppSettings(getApplicationContext());
                                    }
                                }

                                @Override
                                public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
                                }
                            }, holder);
                } else {
                    //未授权
                    jurisdictionShowTipWindow();
                }
                break;
            case R.id.IvAiClear:
                // Clearing restores the state the screen starts in: no preview, size buttons
                // unlocked, square selected, and size "0" with "1024*1024".
                Glide.with(this).clear(chat_img);
                isSize = true;
                add_ling.setVisibility(View.VISIBLE);
                squareRv.setBackgroundResource(R.drawable.ai_img_size_bg);
                WideRv.setBackgroundResource(R.drawable.ai_img_size_bg2);
                rectRv.setBackgroundResource(R.drawable.ai_img_size_bg2);
                ivAiClear.setVisibility(View.GONE);
                selectedImageUri = null;
                size = "0";
                sizeText = "1024*1024";
                break;
        }
    }

    // 检查多个权限是否已被授予
    public static boolean arePermissionsGranted(Activity activity, String[] permissions) {
        // Stops at the first missing permission; an empty array passes and returns true.
        for (String permission : permissions) {
            // 如果发现有一个权限未被授予，则立即返回 false
            if (ContextCompat.checkSelfPermission(activity, permission) != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        // 如果所有权限都被授予，则返回 true
        return true;
    }

    private void jurisdictionShowTipWindow() {
        // Any popup still open is dismissed first, so at most one explanation window is tracked in
        // PhoneTipWindow.
        PhoneDestroyTipWindow();
        LayoutInflater mLayoutInflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View rootView = getWindow().getDecorView();
        @SuppressLint("InflateParams")
        View pop = mLayoutInflater.inflate(R.layout.jurisdiction, null, true);
        // Full-screen and focusable, so touches go to the popup while it is open.
        PhoneTipWindow = new PopupWindow(pop, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        PhoneTipWindow.setAnimationStyle(R.style.popwindow_anim_style);
        PhoneTipWindow.setFocusable(true);

        // The background is fully transparent, so only the inflated layout is visible.
        PhoneTipWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        try {
            // If showing fails, the field is cleared and the method returns before the list and
            // buttons are wired up.
            PhoneTipWindow.showAtLocation(rootView, Gravity.CENTER, 0, 0);
        } catch (Exception e) {
            PhoneTipWindow = null;
            return;
        }

        // The explanation list holds one entry, built from two string resources.
        List<PermissionItem> permissions = new ArrayList<>();
        permissions.add(new PermissionItem(
                getString(R.string.jurisdiction_8),
                getString(R.string.jurisdiction_to_9)));

        RecyclerView recyclerView = pop.findViewById(R.id.permissions_recycler_view);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        PermissionsAdapter adapter = new PermissionsAdapter(permissions);
        recyclerView.setAdapter(adapter);

        // The close control only dismisses the popup; the confirm control dismisses it and then
        // requests the permissions.
        TextView tv_no = pop.findViewById(R.id.vip_close);
        View vip_complete = pop.findViewById(R.id.vip_complete);
        tv_no.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                PhoneDestroyTipWindow();
            }
        });
        vip_complete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                PhoneDestroyTipWindow();
                String[] holder = AiImgActivity.this.permissions;
                // Same callbacks as the upload branch in onClick: a full grant opens the picker,
                // and a permanent denial opens app settings.
                askPermissions(new EasyPermissions.PermissionCallbacks() {
                            @Override
                            public void onPermissionsGranted(int requestCode, @NonNull List<String> permissions) {
                                boolean all = permissions.size() == holder.length;
                                if (!all) {
                                    return;
                                }
                                accessFile();
                            }

                            @Override
                            public void onPermissionsDenied(int requestCode, @NonNull List<String> permissions) {
                                boolean never = EasyPermissions.somePermissionPermanentlyDenied(AiImgActivity.this, permissions);
                                if (never) {
                                    openAppSettings(getApplicationContext());
                                }
                            }

                            @Override
                            public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
                            }
                        }, holder);
            }
        });
    }

    // 访问文件 处理图片选择逻辑
    private void accessFile() {
        try {
            // ACTION_PICK on the external images collection with an image type; the choice comes
            // back to onActivityResult under CHOOSE_PHOTO.
            Intent photoPickerIntent = new Intent();
            photoPickerIntent.setAction(Intent.ACTION_PICK);
            photoPickerIntent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
            startActivityForResult(photoPickerIntent, CHOOSE_PHOTO);
        } catch (ActivityNotFoundException e) {
        }
    }

    /**
     * Safe to call repeatedly: it dismisses only a showing window and then nulls the field, so
     * later calls skip everything.
     */
    public void PhoneDestroyTipWindow() {
        if (PhoneTipWindow != null) {
            try {
                // Dismissing is limited to a window that is currently showing; either way the
                // reference is dropped afterwards.
                if (PhoneTipWindow.isShowing()) {
                    PhoneTipWindow.dismiss();
                }
                PhoneTipWindow = null;
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
