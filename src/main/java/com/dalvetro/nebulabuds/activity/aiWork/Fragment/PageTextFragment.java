/*
 * Turns a typed prompt into an image. The prompt goes to PZHttpManager.text2Img, the JSON reply's
 * code and image fields are read, and the image URL is downloaded on a worker thread and decoded
 * into a Bitmap. The Bitmap is then shown with save, retry and send-to-screen controls. setLoading
 * and runOnUi carry every UI change back to the main thread, and both drop the work once the
 * fragment has no activity. The send-to-screen click posts EventBus events that carry the last
 * image URL.
 */
package com.dalvetro.nebulabuds.activity.aiWork.Fragment;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.github.ybq.android.spinkit.SpinKitView;
import com.dalvetro.nebulabuds.R;
import com.dalvetro.nebulabuds.bean.EventWallPaperBean;
import com.dalvetro.nebulabuds.tool.ImageUtils.ImageSaver;
import com.dalvetro.nebulabuds.tool.PZFastClickTool;
import com.dalvetro.nebulabuds.tool.PZHttpUtil.PZHttpCallBack;
import com.dalvetro.nebulabuds.tool.PZHttpUtil.PZHttpManager;
import com.dalvetro.nebulabuds.tool.Utils.Constants;
import com.dalvetro.nebulabuds.tool.Utils.ToastUtil;
import com.dalvetro.nebulabuds.tool.constants.SubTextEvent;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

import org.json.JSONObject;
import org.greenrobot.eventbus.EventBus;

public class PageTextFragment extends Fragment {
    /**
     * Set by the one-argument constructor and overwritten in onAttach, so a fragment built through
     * the no-argument constructor still has one; the save-to-gallery click uses it.
     */
    private Context context;

    public PageTextFragment(Context context) {
        this.context = context;
    }

    /**
     * Android re-creates fragments through a public no-argument constructor; in that case context
     * comes only from onAttach.
     */
    public PageTextFragment() {
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        this.context = context;
    }
    private EditText editEt;
    private ImageView IvInputClear;
    private ImageView aiWallIv;
    private SpinKitView progressBar;
    private TextView buttonTv, anewTv, uploadingTv;
    private ImageView iv_group;
    private LinearLayout imgLV;
    /**
     * Empty until a reply with code 1 arrives; the send-to-screen click acts only when this is
     * non-empty.
     */
    private String imageUrl = "";


    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_page_text, container, false);
    }

    /**
     * A null editEt or whitespace-only text, such as "   " trimmed to "", shows a prompt toast and
     * sends no request; otherwise the spinner starts before the request.
     */
    public void onPrimaryAction() {
        String question = editEt == null ? "" : editEt.getText().toString().trim();
        if (TextUtils.isEmpty(question)) {
            ToastUtil.showShortToast(getString(R.string.fragment_chat_ai_voice_text_Question_Please));
            return;
        }
        setLoading(true);
        requestText2Img(question);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        editEt = view.findViewById(R.id.editEt);
        IvInputClear = view.findViewById(R.id.IvInputClear);
        aiWallIv = view.findViewById(R.id.aiWallIv);
        progressBar = view.findViewById(R.id.progress_bar);
        buttonTv = view.findViewById(R.id.button_tv);
        anewTv = view.findViewById(R.id.anew_tv);
        uploadingTv = view.findViewById(R.id.uploading_tv);
        iv_group = view.findViewById(R.id.iv_group);
        imgLV = view.findViewById(R.id.imgLV);
        // Only the input and generate button are visible at first; the image, retry and send
        // controls appear in applyLoadedBitmap.
        progressBar.setVisibility(View.GONE);
        aiWallIv.setVisibility(View.GONE);
        anewTv.setVisibility(View.GONE);
        uploadingTv.setVisibility(View.GONE);
        IvInputClear.setOnClickListener(v -> {
            if (editEt != null) {
                editEt.setText("");
            }
        });

        iv_group.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ImageSaver.saveImageToGallery(context,aiWallIv);
            }
        });

        buttonTv.setOnClickListener(v -> {
            // When isFastClick(1000) returns true the click is dropped; the send button uses 5000
            // instead.
            if (PZFastClickTool.isFastClick(1000)) return;
            onPrimaryAction();
        });

        anewTv.setOnClickListener(v -> {
            if (PZFastClickTool.isFastClick(1000)) return;
            onPrimaryAction();
        });

        uploadingTv.setOnClickListener(v -> {
            if (PZFastClickTool.isFastClick(5000)) return;
            // Posts only when getIfScreen is "1", sendScreen is false and an image URL exists;
            // SubTextEvent carrying the URL goes out before EventWallPaperBean(1).
            if (Constants.getIfScreen.equals("1") && !Constants.sendScreen && !imageUrl.isEmpty()) {
                EventBus.getDefault().post(new SubTextEvent("3", 1,0,"prompt", imageUrl, null));
                EventBus.getDefault().post(new EventWallPaperBean(1));
            }
        });

    }

    /**
     * BitmapFactory.decodeStream returns null for undecodable data, so a null here means an
     * unusable download; both that case and a missing view end loading with the generic error
     * toast.
     */
    private void applyLoadedBitmap(Bitmap bitmap) {
        if (bitmap == null || aiWallIv == null) {
            ToastUtil.showShortToast(getString(R.string.img_chat_to));
            setLoading(false);
            return;
        }
        aiWallIv.setImageBitmap(bitmap);
        aiWallIv.setVisibility(View.VISIBLE);
        if (anewTv != null) anewTv.setVisibility(View.VISIBLE);
        if (iv_group != null) iv_group.setVisibility(View.VISIBLE);
        if (uploadingTv != null) uploadingTv.setVisibility(View.VISIBLE);
        // The generate button is swapped out for the retry button, which calls the same
        // onPrimaryAction.
        if (buttonTv != null) buttonTv.setVisibility(View.GONE);
        setLoading(false);
    }

    /**
     * Package-private so FragmentActionRunnable can call it; it also serves as the UI-thread error
     * path for loadImageManually.
     */
    void showLoadError() {
        ToastUtil.showShortToast(getString(R.string.img_chat_to));
        setLoading(false);
    }

    private void loadImageManually(String url) {
        // Skips the download if the view is gone or the fragment is detached.
        if (aiWallIv == null || !isAdded()) return;

        // The download runs on a new thread because Android throws NetworkOnMainThreadException
        // for blocking network calls on the main thread.
        aiWallIv.post(() -> new Thread(() -> {
            HttpURLConnection connection = null;
            try {
                URL imageUrl = new URL(url);
                connection = (HttpURLConnection) imageUrl.openConnection();
                connection.setDoInput(true);
                connection.connect();
                Bitmap bitmap;
                // try-with-resources closes the stream, and finally disconnects even when decoding
                // or connecting fails.
                try (InputStream input = connection.getInputStream()) {
                    bitmap = BitmapFactory.decodeStream(input);
                }

                runOnUi(() -> applyLoadedBitmap(bitmap));

            } catch (Exception e) {
                e.printStackTrace();
                // Covers a malformed URL, IO errors and HTTP error responses, which make
                // getInputStream throw.
                runOnUi(this::showLoadError);
            } finally {
                if (connection != null) connection.disconnect();
            }
        }).start());
    }

    /**
     * Drops r when there is no activity, and checks isAdded again on the UI thread because the
     * fragment can detach between posting and running.
     */
    private void runOnUi(Runnable r) {
        Activity a = getActivity();
        if (a == null) return;
        a.runOnUiThread(() -> {
            if (isAdded()) r.run();
        });
    }

    /**
     * Reply handling: code 1 with a non-empty image downloads it; code 1 without an image, code
     * -8, code -7 and any other code (a missing code reads as 0) stop loading and show a toast.
     */
    private void requestText2Img(String question) {
        // 调用文字生图接口
        PZHttpManager.getInstance().text2Img(question, "0", "jpeg", new PZHttpCallBack() {
            @Override
            public void success(String response) {
                // A reply that arrives after the fragment has lost its activity is ignored.
                if (getActivity() == null) return;
                try {
                    JSONObject json = new JSONObject(response);
                    int code = json.optInt("code", 0);
                    if (code == 1) {
                        // Stored before the emptiness check, so a reply without an image leaves
                        // imageUrl as "", which keeps send-to-screen inactive.
                        imageUrl = json.optString("image", "");
                        if (TextUtils.isEmpty(imageUrl)) {
                            setLoading(false);
                            ToastUtil.showShortToast(getString(R.string.img_chat_to));
                            return;
                        }
                        // 手动加载图片
                        loadImageManually(imageUrl);
                    } else {
                        setLoading(false);
                        if (code == -8) {
                            ToastUtil.showShortToast(getString(R.string.chat_ai_err2));
                        } else if (code == -7) {
                            ToastUtil.showShortToast(getString(R.string.VIP_no_times));
                        } else {
                            ToastUtil.showShortToast(getString(R.string.img_chat_to));
                        }
                    }
                } catch (Exception e) {
                    // Reached when the reply is not valid JSON; loading stops with the generic
                    // error toast.
                    e.printStackTrace();
                    setLoading(false);
                    ToastUtil.showShortToast(getString(R.string.img_chat_to));
                }
            }

            @Override
            public void fail(String errorMsg) {
                if (getActivity() == null) return;
                setLoading(false);
                ToastUtil.showShortToast(getString(R.string.img_chat_to));
            }
        });
    }

    /**
     * Posts to the UI thread; imgLV is always made visible, loading true shows the spinner and
     * hides the image, and false only hides the spinner, leaving applyLoadedBitmap to show the
     * image.
     */
    private void setLoading(boolean loading) {
        if (getActivity() == null) return;
        getActivity().runOnUiThread(() -> {
            imgLV.setVisibility(View.VISIBLE);
            if (progressBar != null) {
                progressBar.setVisibility(loading ? View.VISIBLE : View.GONE);
            }
            if (loading && aiWallIv != null) {
                aiWallIv.setVisibility(View.GONE);
            }
        });
    }


}
