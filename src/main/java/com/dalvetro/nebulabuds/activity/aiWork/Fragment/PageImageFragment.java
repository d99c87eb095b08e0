/*
 * Lets the user pick up to three gallery images into a grid, send them with a text prompt to an
 * image-generation endpoint, and show the returned picture. Picks arrive through onActivityResult
 * and are appended to listWallPaper, the same list the grid adapter renders. uploadAllInOne turns
 * that list into Uris and uploads them with the prompt and the stored user id. On a code-1 reply
 * it stores data.image_url in imageUrl and passes it to loadImageManually, which downloads the
 * bitmap on a worker thread. View changes go through setLoading and runOnUi on the UI thread, and
 * imageUrl is the state the send button reads before posting it over EventBus.
 */
package com.dalvetro.nebulabuds.activity.aiWork.Fragment;

import android.Manifest;
import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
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
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.github.ybq.android.spinkit.SpinKitView;
import com.dalvetro.nebulabuds.R;
import com.dalvetro.nebulabuds.activity.BaseActivity;
import com.dalvetro.nebulabuds.adapter.RvWallPaerAdapter;
import com.dalvetro.nebulabuds.bean.EventWallPaperBean;
import com.dalvetro.nebulabuds.bean.WallPaerBean;
import com.dalvetro.nebulabuds.tool.ImageUtils.ImageSaver;
import com.dalvetro.nebulabuds.tool.PZFastClickTool;
import com.dalvetro.nebulabuds.tool.PZHttpUtil.MultiImageUploader;
import com.dalvetro.nebulabuds.tool.Utils.Constants;
import com.dalvetro.nebulabuds.tool.Utils.PZInfoUtils;
import com.dalvetro.nebulabuds.tool.Utils.ToastUtil;
import com.dalvetro.nebulabuds.tool.constants.SubTextEvent;

import pub.devrel.easypermissions.EasyPermissions;

import org.json.JSONObject;

import java.io.File;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import org.greenrobot.eventbus.EventBus;

public class PageImageFragment extends Fragment {
    /**
     * Set by the one-argument constructor and replaced in onAttach, so after attachment it is the
     * host context; the no-argument constructor leaves it null until then.
     */
    private Context context;
    public PageImageFragment(Context context) {this.context = context;}
    public PageImageFragment() {}
    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        this.context = context;
    }
    private static final String TAG = "PageImageFragment";
    private EditText editEt;
    private ImageView IvInputClear;
    private ImageView aiWallIv;
    private SpinKitView progressBar;
    /**
     * URL of the last generated image: empty at first, overwritten by every code-1 reply (even
     * with an empty string), and required non-empty by the send button.
     */
    private String imageUrl = "";
    private TextView buttonTv;
    private TextView anewTv;
    private TextView uploadingTv;
    private LinearLayout imgLV;
    private RvWallPaerAdapter rvWallPaerAdapter;
    /**
     * The adapter receives this same list object, so appends here are what the grid shows and what
     * uploadAllInOne converts; the pick callback refuses a fourth entry.
     */
    private ArrayList<WallPaerBean> listWallPaper = new ArrayList<>();
    private ImageView iv_group;
    /**
     * Request code linking the picker started in accessFile to the result handled in
     * onActivityResult.
     */
    private static final int CHOOSE = 1001;
    /**
     * Opens the system picker for images in external media storage; if no app handles ACTION_PICK
     * the exception is swallowed and nothing happens.
     */
    private void accessFile() {
        try {
            Intent intent = new Intent();
            intent.setAction(Intent.ACTION_PICK);
            intent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
            startActivityForResult(intent, CHOOSE);
        } catch (ActivityNotFoundException e) {

        }
    }
    /**
     * Returns at once when the fragment is not added, otherwise posts to the UI thread. It always
     * shows imgLV; starting a load hides the previous result image, but ending one does not bring
     * it back, so the success path in loadImageManually makes aiWallIv visible itself.
     */
    private void setLoading(final boolean loading) {
        if(!isAdded()) return;
        requireActivity().runOnUiThread(() -> {
            imgLV.setVisibility(View.VISIBLE);
            if (progressBar != null) {
                progressBar.setVisibility(loading ? View.VISIBLE : View.GONE);
            }
            if (loading) {
                if (aiWallIv != null) {
                    aiWallIv.setVisibility(View.GONE);
                }
            }
        });
    }
    /**
     * Unlike setLoading, checks isAdded when the posted task runs rather than when it is queued,
     * so a reply arriving after detachment is dropped instead of touching views or calling
     * getString.
     */
    private void runOnUi(Runnable r) {
        Activity a = getActivity();
        if (a == null) return;
        a.runOnUiThread(() -> {
            if (isAdded()) r.run();
        });
    }
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == CHOOSE && resultCode == Activity.RESULT_OK) {
            if (data != null && data.getData() != null) {
                Uri uri = data.getData();
                // Keeps only the read and persistable bits the picker granted, so the Uri can stay
                // readable after this result.
                int takeFlags = data.getFlags() & (Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_PERSISTABLE_URI_PERMISSION);
                try {
                    context.getContentResolver().takePersistableUriPermission(uri, takeFlags);
                } catch (Exception ignored) {
                    // 某些情况下没有 persistable 权限也是可用的；这里不强制崩溃
                }
                // The bean id is the list size before the append, so the first pick gets 0 and the
                // second 1.
                listWallPaper.add(new WallPaerBean(listWallPaper.size(),uri.toString()));
                rvWallPaerAdapter.notifyItemInserted(listWallPaper.size());
            }
        }
    }
    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        return inflater.inflate(R.layout.fragment_page_image, container, false);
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
        imgLV = view.findViewById(R.id.imgLV);
        iv_group = view.findViewById(R.id.iv_group);
        iv_group.setOnClickListener(new View.OnClickListener() {//点击图片保存到本地
            @Override
            public void onClick(View v) {
                // Saves whatever aiWallIv currently shows; iv_group is made visible only after a
                // result loads in loadImageManually.
                ImageSaver.saveImageToGallery(context, aiWallIv);
            }
        });
        RecyclerView recyclerView = view.findViewById(R.id.recyclerView);
        GridLayoutManager layoutManager = new GridLayoutManager(context, 3);
        recyclerView.setLayoutManager(layoutManager);
        // The second callback runs the pick flow and casts the host to BaseActivity, so this
        // fragment must be hosted by a BaseActivity.
        rvWallPaerAdapter = new RvWallPaerAdapter(listWallPaper, context, (bean, position) -> {
                },
                () -> {
                    // With three entries already in the list the tap only shows a toast; no
                    // permission request or picker follows.
                    if(listWallPaper.size()>=3){
                        ToastUtil.showShortToast(getString(R.string.wall_text6));
                        return;
                    }
                    // 添加相应权限
                    String[] holder = Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU
                            ? new String[]{Manifest.permission.READ_MEDIA_IMAGES}
                            : new String[]{Manifest.permission.READ_EXTERNAL_STORAGE};
                    // The picker opens only when every requested permission is granted. On denial,
                    // the app settings open only when a denial is permanent;
                    // otherwise nothing happens and the user can tap again.
                    ((BaseActivity) getActivity()).askPermissions(new EasyPermissions.PermissionCallbacks() {
                        @Override
                        public void onPermissionsDenied(int requestCode, @NonNull List<String> permissions) {
                            // Opens app settings only for a permanent denial, where asking again
                            // would not show the system dialog.
                            if(EasyPermissions.somePermissionPermanentlyDenied(PageImageFragment.this, permissions)){
                                BaseActivity.openAppSettings(context);
                            }
                        }

                        @Override
                        public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
                        }

                        @Override
                        public void onPermissionsGranted(int requestCode, @NonNull List<String> permissions) {
                            // holder holds a single permission, so a granted list of size 1 counts
                            // as complete and opens the picker.
                            boolean all = permissions.size() == holder.length;
                            // 检测是否已经获取全部所需的权限
                            if(!all) {
                                return;
                            }
                            accessFile();

                        }
                    }, holder);
                }, new RvWallPaerAdapter.OnHeaderDeleteItemClickListener() {
            @Override
            public void onHeaderItemClick(int position, int index) {
            }
        });
        recyclerView.setAdapter(rvWallPaerAdapter);
        IvInputClear.setOnClickListener(v -> {
            if (editEt != null) {
                editEt.setText("");
            }
        });
        // Both buttons run the same upload with the current prompt and picks; a tap that
        // PZFastClickTool.isFastClick(1000) reports as fast is ignored.
        buttonTv.setOnClickListener(v -> {
            if (PZFastClickTool.isFastClick(1000)) {
                return;
            }
            String txt = editEt == null ? "": editEt.getText().toString().trim();
            uploadAllInOne(txt);
        });
        // anewTv becomes visible after a result loads and reruns the upload, so the user can
        // regenerate from the same picks with an edited prompt.
        anewTv.setOnClickListener(v -> {
            if (PZFastClickTool.isFastClick(1000)) {
                return;
            }
            String txt = editEt == null ? "": editEt.getText().toString().trim();
            uploadAllInOne(txt);
        });
        uploadingTv.setOnClickListener(v -> {
            // Uses a 5000 ms window with the result inverted: the body runs only when the tap is
            // not flagged as fast.
            if (!PZFastClickTool.isFastClick(5000)) {
                // Sends only when Constants.getIfScreen is "1", Constants.sendScreen is false and
                // a generation has set imageUrl; otherwise the tap does nothing. The wallpaper
                // event is posted right after the text event.
                if(Constants.getIfScreen.equals("1") && !Constants.sendScreen && !imageUrl.isEmpty()){
                    SubTextEvent subTextEvent = new SubTextEvent("3", 1,0, "prompt",imageUrl,null);
                    EventBus.getDefault().post(subTextEvent);
                    EventBus.getDefault().post(new EventWallPaperBean(1));
                }
            }
        });
    }
    private List<Uri> toUriList(ArrayList<WallPaerBean> src) {
        ArrayList<Uri> out = new ArrayList<>();
        if (src == null) return out;
        for (WallPaerBean b : src) {
            if (b == null) continue;
            String u = b.getUrl();
            if (u == null) continue;
            u = u.trim();
            if (u.isEmpty()) continue;

            if (u.startsWith("content://") || u.startsWith("file://")) {
                out.add(Uri.parse(u));
            } else if (u.startsWith("/")) {
                out.add(Uri.fromFile(new File(u)));
            } else if (u.startsWith("http")) {
                //服务器 URL 不能当 Uri 传给 MultiImageUploader.uploadImagesWithUris
                continue;
            } else {
                // A relative path is accepted only if it contains a slash, and File resolves it
                // against the process working directory.
                if (u.contains("/")) {
                    out.add(Uri.fromFile(new File(u)));
                } else {
                    continue;
                }
            }
        }
        return out;
    }
    /**
     * Public entry point for both generate buttons. The user id falls back to "" when none is
     * stored and is sent as is. When no usable Uri remains, for instance when every entry is an
     * http URL, it shows a toast and returns without starting the loader.
     */
    public void uploadAllInOne(String prompt) {
        String userId = PZInfoUtils.getInstance().getInfo(Constants.User_ID, "");
        // 1) 读取“选择图片”列表 -> 转成 Uri 列表
        List<Uri> selectedUris = toUriList(listWallPaper);
        // 2) 你的用户选择必须至少一张
        if (selectedUris.isEmpty()) {
            ToastUtil.showShortToast(getString(R.string.wall_text7));
            return;
        }
        // 3) text 参数
        HashMap<String, String> params = new HashMap<>();
        params.put("prompt", prompt);
        params.put("userid", userId);
        // The loader starts before the request; every failure path below calls setLoading(false),
        // and success clears it inside loadImageManually.
        setLoading(true);
        MultiImageUploader.uploadImagesWithUris(
                requireActivity(),
                params,
                selectedUris,
                "images",
                "https://images.example/api/bananaImage/",
                new MultiImageUploader.HttpCb() {
                    @Override
                    public void onSuccess(String response) {
                        try {
                            JSONObject json = new JSONObject(response);
                            // A missing code reads as 0, so only an explicit 1 counts as success;
                            // a missing data object makes getJSONObject throw into the catch
                            // below.
                            int code = json.optInt("code", 0);
                            if (code == 1) {
                                JSONObject data = json.getJSONObject("data");
                                // imageUrl is overwritten before the emptiness check, so an empty
                                // image_url also clears the previous result's URL and blocks the
                                // send button.
                                imageUrl = data.optString("image_url", "");
                                if (TextUtils.isEmpty(imageUrl)) {
                                    ToastUtil.showShortToast(getString(R.string.img_chat_to));
                                    setLoading(false);
                                    return;
                                }
                                // The loader is not cleared here; loadImageManually clears it once
                                // the bitmap is shown or the download fails.
                                loadImageManually(imageUrl);

                            } else {
                                runOnUi(() -> {
                                    setLoading(false);
                                    ToastUtil.showShortToast(getString(R.string.img_chat_to));
                                });
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                            runOnUi(() -> {
                                setLoading(false);
                                ToastUtil.showShortToast(getString(R.string.img_chat_to));
                            });
                        }
                    }

                    @Override
                    public void onFailure(String error) {
                        runOnUi(() -> {
                            setLoading(false);
                            ToastUtil.showShortToast(getString(R.string.img_chat_to));
                        });
                    }
                }
        );
    }
    /**
     * Returns without clearing the loader if the view is gone or the fragment is detached.
     * Otherwise it queues a task on aiWallIv that starts a new thread, because HttpURLConnection
     * cannot run on the main thread. The thread decodes the whole stream into one bitmap and
     * returns to the UI through runOnUi.
     */
    private void loadImageManually(String url) {
        if (aiWallIv == null || !isAdded()) return;
        aiWallIv.post(() -> new Thread(() -> {
            HttpURLConnection conn = null;
            try {
                conn = (HttpURLConnection) new URL(url).openConnection();
                conn.setDoInput(true);
                conn.connect();
                Bitmap bmp;
                try (InputStream in = conn.getInputStream()) {
                    bmp = BitmapFactory.decodeStream(in);
                }
                runOnUi(() -> {
                    // decodeStream returns null when the body is not a decodable image, which
                    // falls through to the error toast below.
                    if (bmp != null && aiWallIv != null) {
                        aiWallIv.setImageBitmap(bmp);
                        aiWallIv.setVisibility(View.VISIBLE);
                        if(iv_group != null)iv_group.setVisibility(View.VISIBLE);
                        if(anewTv != null)anewTv.setVisibility(View.VISIBLE);
                        if(uploadingTv != null)uploadingTv.setVisibility(View.VISIBLE);
                        // Once a result exists the first generate button is hidden; regenerating
                        // goes through anewTv, and uploadingTv offers the send.
                        if(buttonTv != null)buttonTv.setVisibility(View.GONE);
                        setLoading(false);
                        return;
                    }
                    ToastUtil.showShortToast(getString(R.string.img_chat_to));
                    setLoading(false);
                });
            } catch (Exception e) {
                e.printStackTrace();
                runOnUi(() -> {
                    ToastUtil.showShortToast(getString(R.string.img_chat_to));
                    setLoading(false);
                });
            } finally {
                // Disconnect runs on every path, including when connect or decoding throws.
                if (conn != null) conn.disconnect();
            }
        }).start());
    }
}
