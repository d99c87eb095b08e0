/*
 * Lets the user pick a gallery photo and pair it with a text prompt, then starts TextImgActivity
 * with the photo's content Uri and the prompt. Tapping the chat box either diverts to a login
 * screen, when PZInfoUtils.getInstance().HuaweiIs() returns true, or launches an ACTION_PICK
 * chooser. On devices whose manufacturer is HUAWEI, it first checks READ_EXTERNAL_STORAGE, and
 * onRequestPermissionsResult starts the pick once the permission is granted. onActivityResult
 * stores the returned Intent in ImgData, resolves a File, may post EventBus events, and loads the
 * image into chat_img with Glide. The send button reads ImgData, chat_img and chat_edit, so a
 * picked photo and a prompt are needed before it starts anything.
 */
package com.dalvetro.nebulabuds.activity.Fragment.AiFragment;

import android.Manifest;
import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import com.bumptech.glide.Glide;
import com.dalvetro.nebulabuds.R;
import com.dalvetro.nebulabuds.activity.GoogleLogin;
import com.dalvetro.nebulabuds.activity.PhoneActivity;
import com.dalvetro.nebulabuds.activity.aiWork.TextImgActivity;
import com.dalvetro.nebulabuds.bean.EventWallPaperBean;
import com.dalvetro.nebulabuds.tool.ImageUtils.ImageUtils;
import com.dalvetro.nebulabuds.tool.Utils.Constants;
import com.dalvetro.nebulabuds.tool.Utils.PZInfoUtils;
import com.dalvetro.nebulabuds.tool.Utils.ToastUtil;
import com.dalvetro.nebulabuds.tool.constants.SubTextEvent;

import java.io.File;

import org.greenrobot.eventbus.EventBus;

/**
 * AI 页面
 */
public class TextImgFragment extends Fragment {
    /**
     * Request code for the gallery pick; onActivityResult matches it to route the picker's result.
     */
    public static final int CHOOSE_PHOTO = 1;
    // 存储权限请求码（自定义常量）
    private static final int STORAGE_PERMISSION_REQUEST_CODE = 1001;
    // 请求码常量
    private static int REQUEST_PERMISSION_CODE = 1;

    /**
     * rl_square_chat_box opens the picker, chat_img shows the picked photo, and chat_img_tv and
     * chat_img_tv2 are the labels hidden after a pick.
     */
    private RelativeLayout rl_square_chat_box,chat_box;
    private ImageView chat_img;
    private TextView chat_img_tv,chat_img_tv2;
    /**
     * imgbt is the send button, and chat_edit holds the prompt that goes with the photo.
     */
    private RelativeLayout  imgbt;
    private EditText chat_edit;

    /**
     * Wraps the resolved filesystem path of the last picked image; it stays null until a pick
     * returns data.
     */
    private File file = null;
    //区分图片
    private int ImageNum = 1;
    /**
     * Last successful picker result; the send button forwards its Uri, and it stays null until
     * onActivityResult stores a pick.
     */
    Intent ImgData;


    /**
     * Asks for an image from the external MediaStore collection; the choice returns to
     * onActivityResult under CHOOSE_PHOTO. If no app handles ACTION_PICK, the exception is
     * swallowed and nothing visible happens.
     */
    private void accessFile() {
        try {
            Intent intent = new Intent();
            intent.setAction(Intent.ACTION_PICK);
            intent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
            startActivityForResult(intent, CHOOSE_PHOTO);
        } catch (ActivityNotFoundException e) {
        }
    }

    /**
     * Static accessors that the anonymous click listeners use to reach this instance's private
     * views and picker launcher.
     */
    public static EditText getChatEdit(TextImgFragment textImgFragment) {
        return textImgFragment.chat_edit;
    }

    public static ImageView getChatImg(TextImgFragment textImgFragment) {
        return textImgFragment.chat_img;
    }

    public static void openFileFromFragment(TextImgFragment fragment) {
        fragment.accessFile();
    }

    /**
     * Explains why storage access is needed. Allow requests READ_EXTERNAL_STORAGE with
     * STORAGE_PERMISSION_REQUEST_CODE, and Deny only closes the dialog.
     */
    private void showPermissionExplanationDialog() {
        new AlertDialog.Builder(getContext())
                .setTitle("权限请求")
                .setMessage("我们需要读取存储权限来访问文件。请允许此权限以继续。")
                .setPositiveButton("允许", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        ActivityCompat.requestPermissions(getActivity(),
                                new String[]{Manifest.permission.READ_EXTERNAL_STORAGE},
                                STORAGE_PERMISSION_REQUEST_CODE);
                    }
                })
                .setNegativeButton("拒绝", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                })
                .show();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // Only the storage request code is handled. The picker opens when the first result is
        // granted, and an empty result array, which Android delivers when the request is
        // interrupted, does nothing.
        if (requestCode == STORAGE_PERMISSION_REQUEST_CODE) {
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                // 权限已被授予，执行文件访问
                accessFile();
            }
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case CHOOSE_PHOTO:
                // A cancelled pick returns no data or no Uri, and both checks then skip all work.
                if (data != null && data.getData() != null) {
                    Uri uri = data.getData();
                    // When Constants.getIfScreen is "1", the Uri is also posted as a SubTextEvent
                    // carrying "3" and ImageNum, followed by an EventWallPaperBean(1).
                    if (Constants.getIfScreen.equals("1")) {
                        EventBus.getDefault().post(new SubTextEvent("3", ImageNum, 0, "", "", uri));
                        EventBus.getDefault().post(new EventWallPaperBean(1));
                    }
                    // Kept so the send button can forward the same content Uri later.
                    ImgData = data;
                    //通过uri来获取到手机上的真实路径--content://
                    System.out.println("图片在手机上的虚拟路径为：" + data.getData());
                    // ImageUtils.getRealPath turns the content Uri into a filesystem path, which
                    // is then wrapped in file.
                    String realPath = ImageUtils.getRealPath(getContext(), data);

                    //将path转成file
                    file = new File(realPath);
                    System.out.println("图片在手机上的真实路径为：" + realPath);

                    // Glide loads the picked Uri as a Drawable straight into chat_img.
                    Glide.with(getContext())
                            .as(Drawable.class)
                            .load(data.getData())
                            .into(chat_img);
                    // Both hint labels are hidden only when chat_img has no drawable at this
                    // point.
                    if (chat_img.getDrawable() == null) {
                        chat_img_tv.setVisibility(View.GONE);
                        chat_img_tv2.setVisibility(View.GONE);
                    }
                }
                break;
            default:
                break;
        }
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflates the layout, looks up the views and attaches both click handlers here rather
        // than in a separate init method.
        final View v = inflater.inflate(R.layout.fragment_img_text_ai, container, false);

        //聊天框与输入框
        rl_square_chat_box = v.findViewById(R.id.rl_square_chat_box);//聊天框
        chat_img=v.findViewById(R.id.chat_img);
        chat_box=v.findViewById(R.id.chat_box);
        chat_img_tv=v.findViewById(R.id.chat_img_tv);
        chat_img_tv2=v.findViewById(R.id.chat_img_tv2);
        imgbt =v.findViewById(R.id.fragment_char_ai_button);
        chat_edit=v.findViewById(R.id.chat_edit);

        // The chat box is the photo picker's trigger, gated by the same login diversion as the
        // other AI pages.
        rl_square_chat_box.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (PZInfoUtils.getInstance().HuaweiIs()) {
                    ToastUtil.showShortToast(getString(R.string.BindBeforeExit));
                    Intent intent;
                    if (Constants.versions.equals("China")) {//中文版
                        intent = new Intent(getContext(), PhoneActivity.class);
                    } else {//英文版
                        intent = new Intent(getContext(), GoogleLogin.class);
                    }
                    intent.putExtra("model", "2");
                    startActivity(intent);
                } else {
                    // Build.MANUFACTURER is matched against "HUAWEI" ignoring letter case. Only
                    // those devices check READ_EXTERNAL_STORAGE first, requesting it when missing;
                    // all others open the picker directly.
                    if ("HUAWEI".equalsIgnoreCase(Build.MANUFACTURER)) {
                        //检查是否有访问外部存储的权限
                        if (ContextCompat.checkSelfPermission(getContext(), Manifest.permission.READ_EXTERNAL_STORAGE)
                                != PackageManager.PERMISSION_GRANTED) {
                            // 请求存储权限
                            ActivityCompat.requestPermissions(getActivity(),
                                    new String[]{Manifest.permission.READ_EXTERNAL_STORAGE},
                                    STORAGE_PERMISSION_REQUEST_CODE);
                        } else {
                            //权限已经授予，继续执行文件访问代码
                            TextImgFragment.openFileFromFragment(TextImgFragment.this);
                        }
                    } else {
                        TextImgFragment.openFileFromFragment(TextImgFragment.this);
                    }
                }
            }
        });

        imgbt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The send button does nothing, without any message, until chat_img shows an image
                // and chat_edit holds non-empty text.
                if (TextImgFragment.getChatImg(TextImgFragment.this).getDrawable()==null){
                    return;
                }
                if (TextImgFragment.getChatEdit(TextImgFragment.this).getText().toString().equals("")){
                    return;
                }
                Intent intent=new Intent(getContext(), TextImgActivity.class);
                // The image goes out as the Uri string from ImgData, not as the resolved file
                // path, together with the prompt text.
                intent.putExtra("imageUri",ImgData.getData().toString());
                intent.putExtra("prompt",TextImgFragment.getChatEdit(TextImgFragment.this).getText().toString());
                startActivity(intent);
            }
        });

        return v;
    }
}
