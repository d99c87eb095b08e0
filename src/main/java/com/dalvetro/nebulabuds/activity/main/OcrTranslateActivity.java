/*
 * Lets the user photograph or pick an image, sends it for OCR translation and shows the image
 * returned by the service. takePhoto and getImage start the system camera or picker with request
 * codes 1 and 2, and onActivityResult turns the outcome into currentUri. recognize then compresses
 * that image into a base64 JPEG under a size limit, and startTranslate sends it with the "auto" to
 * "zh-CHS" languages and rendering on. The rendered image from the reply is decoded and set on the
 * ImageView on the UI thread.
 */
package com.dalvetro.nebulabuds.activity.main;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.util.Base64;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.FileProvider;

import com.dalvetro.nebulabuds.R;
import com.dalvetro.nebulabuds.activity.main.Utils.ImageUtils;
import com.dalvetro.nebulabuds.activity.main.Utils.OcrTranslateClient;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;

import org.json.JSONException;
import org.json.JSONObject;

public class OcrTranslateActivity extends Activity {

    /**
     * Path of the file the camera writes to; takePhoto sets it and onActivityResult reads it back
     * for request code 1.
     */
    String filePath;
    /**
     * The image to be recognized, set only by a successful pick or capture; until then recognize
     * refuses to run.
     */
    Uri currentUri;
    ImageView imageView;
    TextView original, borderTextView;

    // base64 转 bitmap
    public static Bitmap decodeBase64ToBitmap(String s) {
        // Base64.decode throws IllegalArgumentException on malformed input, and BitmapFactory
        // returns null when the bytes are not an image.
        byte[] decode = Base64.decode(s, Base64.DEFAULT);
        return BitmapFactory.decodeByteArray(decode, 0, decode.length);
    }

    // 获取拍照后的图片路径
    private String getFileName() {
        // Photos go into a "myPic" folder under the app's external cache directory, created on
        // first use, with names such as yyyy-MM-dd_HH-mm-ss.png from the current time.
        String sdPath = getExternalCacheDir().getAbsolutePath();
        String filePath = sdPath + "/myPic";
        File file = new File(filePath);
        if (!file.exists()) {
            file.mkdir();
        }
        Date date = new Date();
        DateFormat format = new SimpleDateFormat("yyyy-MM-dd_HH-mm-ss");
        return filePath + "/" + format.format(date) + ".png";
    }

    public static void logLongString(String tag, String message) {
        if (message.length() > 4000) { //日志超长，分段截取
            for (int i = 0; i < message.length(); i += 4000) {
                message.substring(i, Math.min(message.length(), i + 4000));
            }
        }
    }

    public void getImage(View view) {
        //创建Intent，选择本地图片
        Intent intent = new Intent();
        intent.setType("image/*");
        intent.setAction(Intent.ACTION_GET_CONTENT);
        //开启一个带有返回值的Activity，请求码为2
        startActivityForResult(intent, 2);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ocr_demo);
        imageView = findViewById(R.id.imageView);
        original = findViewById(R.id.original);
        borderTextView = findViewById(R.id.resultText);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled or failed result leaves any earlier currentUri in place.
        if (resultCode != RESULT_OK) {
            return;
        }
        // A picked image comes back as a content Uri in the Intent. A camera capture returns
        // nothing in the Intent, so its Uri is rebuilt from the filePath saved before launch.
        if (requestCode == 2 && data != null && data.getData() != null) {
            currentUri = data.getData();
        } else if (requestCode == 1 && filePath != null) {
            currentUri = Uri.fromFile(new File(filePath));
        }
    }




    //开始识别图片
    public void recognize(View view) {
        // Without a picked or captured image, the user is asked for one and nothing is sent.
        if (currentUri == null) {
            Toast.makeText(this, "请拍摄或选择图片", Toast.LENGTH_LONG).show();
            return;
        }
        try {
            // ImageUtils is shown no further, but any exception on this path, including a null
            // bitmap, ends in the "识别失败" toast.
            Bitmap bitmap = ImageUtils.compressBitmap(this, currentUri);
            ByteArrayOutputStream outputStream = new ByteArrayOutputStream();
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, outputStream); // 调整压缩质量（0-100）
            byte[] imageBytes = outputStream.toByteArray();
            // 将字节数组转换为Base64字符串
            String base64Image = Base64.encodeToString(imageBytes, Base64.NO_WRAP);

            int quality = 100;
            // Each pass re-encodes at 10 less quality until the base64 text is at most
            // 1.4680064E06 characters. If quality goes below 0, Bitmap.compress rejects it with an
            // exception that the catch below turns into the failure toast.
            while (base64Image.length() > 1.4680064E06) {
                quality -= 10; // 每次减少10%的质量
                outputStream = new ByteArrayOutputStream();
                bitmap.compress(Bitmap.CompressFormat.JPEG, quality, outputStream);
                imageBytes = outputStream.toByteArray();
                base64Image = Base64.encodeToString(imageBytes, Base64.NO_WRAP);
            }

            startTranslate(base64Image);

        } catch (Exception ignored) {
            Toast.makeText(this, "识别失败", Toast.LENGTH_LONG).show();
        }

    }

    public void startTranslate(String base64Image){

            // The image is sent with source "auto", target "zh-CHS" and rendering requested, so
            // the reply is expected to carry a render_image field.
            OcrTranslateClient.translateImage(base64Image, "auto", "zh-CHS",true, new OcrTranslateClient.OcrCallback() {
                @Override
                public void onSuccess(final String result) {
                    try {
                        JSONObject jsonObject = new JSONObject(result);
                        logLongString("TAG", jsonObject.toString(4));

                        // The service's rendered image arrives as base64 in "render_image"; a
                        // missing field raises JSONException and leaves the view unchanged.
                        final Bitmap bitmap = decodeBase64ToBitmap(jsonObject.getString("render_image"));
                        final Bitmap bitmap1 = bitmap;
                        // The callback may run off the main thread, so the ImageView is updated
                        // through runOnUiThread.
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                imageView.setImageBitmap(bitmap1);
                                imageView.postInvalidate();
                            }
                        });
                    } catch (JSONException exception) {
                        logLongString("TAG", "原始结果:\n" + result);
                    }
                }

                @Override
                public void onFailure(String error) {
                    Toast.makeText(getApplicationContext(), "失败: " + error, Toast.LENGTH_LONG).show();
                }
            });

    }


    //拍照
    public void takePhoto(View view) {
        // 判断存储卡是否可用，存储照片文件
        if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
            Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            // The path is saved in a field because the camera result Intent does not carry it
            // back.
            filePath = getFileName();
            // 将保存图片的路径作为参数传给系统相机，并打开系统相机
            intent.putExtra(MediaStore.EXTRA_OUTPUT, FileProvider.getUriForFile(this, "com.dalvetro.nebulabuds.fileprovider", new File(filePath)));
            // FileProvider.getUriForFile throws unless a provider with this authority is
            // configured for the app's cache path.
            startActivityForResult(intent, 1);
        } else {
            Toast.makeText(this, "请检查手机是否有SD卡", Toast.LENGTH_LONG).show();
        }
    }
}
