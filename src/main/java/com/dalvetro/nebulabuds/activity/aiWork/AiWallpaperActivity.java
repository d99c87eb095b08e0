/*
 * Shows wallpapers from the server in a three-column grid, lets the user upload one from the
 * gallery, and sends a chosen wallpaper onward as a SubTextEvent on EventBus. Tapping a grid item
 * stores its url in imageurl. The add button then turns that url into a local Uri, a host-prefixed
 * address, or a Glide download on a single background thread before posting. Picking from the
 * gallery runs through a media-permission request, then ACTION_PICK, then an upload, then a reload
 * of the list. Progress ScheduleEvents drive one AiWallPaperPopup, which is reused while
 * paperPopup is non-null.
 */
package com.dalvetro.nebulabuds.activity.aiWork;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lxj.xpopup.core.PopupInfo;
import com.dalvetro.nebulabuds.R;
import com.dalvetro.nebulabuds.activity.BaseActivity;
import com.dalvetro.nebulabuds.activity.popup.AiWallPaperPopup;
import com.dalvetro.nebulabuds.adapter.RvWallPaerAdapter;
import com.dalvetro.nebulabuds.bean.EventWallPaperBean;
import com.dalvetro.nebulabuds.bean.WallPaerBean;
import com.dalvetro.nebulabuds.tool.ImageUtils.ImageUtils;
import com.dalvetro.nebulabuds.tool.PZFastClickTool;
import com.dalvetro.nebulabuds.tool.PZHttpUtil.PZHttpCallBack;
import com.dalvetro.nebulabuds.tool.PZHttpUtil.PZHttpManager;
import com.dalvetro.nebulabuds.tool.Utils.Constants;
import com.dalvetro.nebulabuds.tool.Utils.PZInfoUtils;
import com.dalvetro.nebulabuds.tool.Utils.ToastUtil;
import com.dalvetro.nebulabuds.tool.constants.ScheduleEvent;
import com.dalvetro.nebulabuds.tool.constants.SubTextEvent;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;


import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import org.greenrobot.eventbus.Subscribe;

import pub.devrel.easypermissions.EasyPermissions;
import org.greenrobot.eventbus.EventBus;

public class AiWallpaperActivity extends BaseActivity implements View.OnClickListener {
	/**
	 * The adapter holds this same list, and initData clears and refills it in place, so the
	 * adapter only needs to be notified.
	 */
	private ArrayList<WallPaerBean> listWallPaper = new ArrayList<WallPaerBean>();
	private RvWallPaerAdapter rvWallPaerAdapter;
	/**
	 * Stays empty until a grid item is tapped, and onClick ignores the add button while it is
	 * empty.
	 */
	private String imageurl = "";
	private int isWllPeper = 0;
	/**
	 * Links the picker started in accessFile to the matching branch in onActivityResult.
	 */
	private static final int CHOOSE = 1001;
	private TextView buttonTv, AddTv;
	private EditText edit;
	private ImageView iv_back;
	com.lxj.xpopup.XPopup.Builder xPopup;
	private File file = null;
	String schedule="0";
	AiWallPaperPopup paperPopup;
	/**
	 * A single worker thread, so downloads run in the order they were submitted; it is shut down
	 * in onDestroy.
	 */
	private final ExecutorService wallpaperSendExecutor = Executors.newSingleThreadExecutor();

	/**
	 * If no app can handle ACTION_PICK, the exception is swallowed and the tap does nothing.
	 */
	private void accessFile() {
		try {
			/* 开启Pictures画面Type设定为image 取得相册内容*/
			Intent intent = new Intent();
			intent.setAction(Intent.ACTION_PICK);
			intent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");// 开启Pictures画面Type设定为image
			startActivityForResult(intent, CHOOSE);
		} catch (ActivityNotFoundException ignored) {

		}
	}

	private void dispatchWallpaperSelection(final String target) {
		if (target.startsWith("content://") || target.startsWith("file://")) {
			Uri uri = Uri.parse(target);
			EventBus.getDefault().post(new SubTextEvent("3", 1, 0, "", target, uri));
			return;
		}

		File local = new File(target);
		if (local.exists()) {
			Uri uri = Uri.fromFile(local);
			EventBus.getDefault().post(new SubTextEvent("3", 1, 0, "", target, uri));
			return;
		}

		// Remote wallpaper: download it off the main thread first
		wallpaperSendExecutor.execute(() -> decodeWallpaperFile(target));
	}

	/**
	 * Requests page 1 with 12 items. Only code 1 replaces the list, and any other code keeps the
	 * old entries, but the adapter is refreshed either way. The notify is posted through
	 * runOnUiThread because the callback may arrive off the main thread.
	 */
	private void initData() {
		PZHttpManager.getInstance().getWallpaper(1, 12, new PZHttpCallBack() {
			@Override
			public void success(String result) {
				try {
					JSONObject jsonObject =new JSONObject(result);
					if (jsonObject.getInt("code") == 1) {
						listWallPaper.clear();
						JSONArray jsonArray=jsonObject.getJSONArray("data");
						for (int i = 0; i < jsonArray.length(); i++) {
							JSONObject jsonObject1 = jsonArray.getJSONObject(i);
							// Each entry needs an int id and a string url. A missing key throws
							// JSONException, which ends the loop and leaves the list partly
							// filled.
							listWallPaper.add(new WallPaerBean(jsonArray.getJSONObject(i).getInt("id"),jsonArray.getJSONObject(i).getString("url")));
						}
					}
					runOnUiThread(new Runnable() {
						@Override
						public void run() {
							rvWallPaerAdapter.notifyDataSetChanged();
						}
					});
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}

			@Override
			public void fail(String msg) {

			}
		});
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if (requestCode == CHOOSE) {
			// A cancelled pick comes back with null data and is ignored.
			if (data != null && data.getData() != null) {
				Uri uri = data.getData();
				System.out.println("图片在手机上的虚拟路径为：" + uri);
				String path = ImageUtils.getRealPath(this, data);
				file=new File(path);
				initUpdateWellPaper(file);
				System.out.println("图片在手机上的真实路径为：" + path);
			}
		}
	}

	/**
	 * On code 1 the list is reloaded so the uploaded wallpaper appears. Other codes show a toast,
	 * and a network failure shows nothing.
	 */
	private void initUpdateWellPaper(File file) {
		PZHttpManager.getInstance().uploadWallpaper(file, new PZHttpCallBack() {
			@SuppressLint("NotifyDataSetChanged")
			@Override
			public void success(String result) {
				try {
					JSONObject jsonObject =new JSONObject(result);
					if (jsonObject.getInt("code") == 1) {
					initData();
					}else{
						ToastUtil.showShortToast("上传失败");
}
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}

			@Override
			public void fail(String msg) {

			}
		});

	}

	/**
	 * Only records the url; nothing is sent until the add button is tapped.
	 */
	private void bindImageUrl(WallPaerBean item, int position) {
		imageurl = item.getUrl();
	}

	/**
	 * The fallback used when a download fails: it posts the raw target with no Uri.
	 */
	private static void postWallpaperSelection(String target) {
		EventBus.getDefault().post(new SubTextEvent("3", 1, 0, "", target, null));
	}

	private static void postWallpaperFile(File file, Uri uri) {
		EventBus.getDefault().post(new SubTextEvent("3", 1, 0, "", file.getAbsolutePath(), uri));
	}

	/**
	 * Runs on the worker thread, where get() blocks until Glide has downloaded the image to a
	 * cache file. Any exception, including an interrupt from shutdownNow, falls back to posting
	 * the plain url. Both posts are sent back to the main thread.
	 */
	private void decodeWallpaperFile(final String target) {
		try {
			File file = com.bumptech.glide.Glide.with(getApplicationContext())
					.downloadOnly().load(target).submit().get();
			Uri uri = Uri.fromFile(file);
			runOnUiThread(() -> postWallpaperFile(file, uri));
		} catch (Exception e) {
			runOnUiThread(() -> postWallpaperSelection(target));
		}
	}

	/**
	 * Asks for READ_MEDIA_IMAGES on API 33 and later, and READ_EXTERNAL_STORAGE below that. In
	 * both cases one permission is requested, so granted is true only when that single permission
	 * comes back.
	 */
	private void requestMediaPermissionsNow() {
		String[] permissionHelper = Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU
				? new String[]{Manifest.permission.READ_MEDIA_IMAGES}
				: new String[]{Manifest.permission.READ_EXTERNAL_STORAGE};
		// The picker opens only when granted is true. A permanent denial sends the user to
		// the app settings.
		askPermissions(new EasyPermissions.PermissionCallbacks() {
			@Override
			public void onPermissionsDenied(int requestCode, @NonNull List<String> permissions) {
				if (EasyPermissions.somePermissionPermanentlyDenied(AiWallpaperActivity.this, permissions)) {
					openAppSettings(getApplicationContext());
				}
			}

			@Override
			public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
			}

			@Override
			public void onPermissionsGranted(int requestCode, @NonNull List<String> permissions) {
				boolean granted = permissions.size() == permissionHelper.length;
				if (!granted) {
					return;
				}
				accessFile();
			}
		}, permissionHelper);
	}

	@Override
	public void onClick(View view) {
		int id = view.getId();
		if (id == R.id.AddTv) {
				// Drops the tap when isFastClick(5000) reports true, which keeps repeated taps
				// from sending the same wallpaper again.
				if (PZFastClickTool.isFastClick(5000)) {
					return;
				}
				if(!imageurl.isEmpty()){
					String target = imageurl;
					// Local targets are sent as they are. Any other stored value is treated as a
					// name under "wallpaper/" on one of two hosts.
					if (target.startsWith("content://") || target.startsWith("file://") || new File(target).exists()) {
						dispatchWallpaperSelection(target);
						// Clearing paperPopup makes the next ScheduleEvent build a new popup.
						paperPopup=null;
						return;
					}
					// The host depends on the stored Constants.GDPRus value, which defaults to
					// "1"; "1" picks the first host and anything else picks the second.
					String base = PZInfoUtils.getInstance().getInfo(Constants.GDPRus, "1").equals("1") ? "https://region-a.service.example/" : "https://region-b.service.example/";
					dispatchWallpaperSelection(base + "wallpaper/" + target);
					paperPopup=null;
				}
		} else if (id == R.id.button_tv) {
				startActivity(new Intent(AiWallpaperActivity.this, WallpaperActivity.class));
		} else if (id == R.id.iv_back) {
				finish();
		}
	}


	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_ai_wallpaper);
		edit = findViewById(R.id.edit_ev);
		buttonTv = findViewById(R.id.button_tv);
		iv_back = findViewById(R.id.iv_back);
		AddTv = findViewById(R.id.AddTv);
		buttonTv.setOnClickListener(this);
		iv_back.setOnClickListener(this);
		AddTv.setOnClickListener(this);
		initData();
		xPopup = new com.lxj.xpopup.XPopup.Builder(this);
		RecyclerView recyclerView = findViewById(R.id.recyclerView);
		// While IsWall is false, scheduleEvent shows progress on this screen; when it is true,
		// progress events are ignored.
		Constants.IsWall = false;
		findViewById(R.id.IvInputClear).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				edit.setText("");
			}
		});
		recyclerView.setLayoutManager(new GridLayoutManager(this, 3));
		// Wires the three adapter callbacks: an item tap records its url, a header tap starts the
		// permission flow, and delete sends that single id to the server as a one-element list.
		rvWallPaerAdapter = new RvWallPaerAdapter(listWallPaper, this, (item, position) -> bindImageUrl(item, position), () -> requestMediaPermissionsNow(), new RvWallPaerAdapter.OnHeaderDeleteItemClickListener() {
			@Override
			public void onHeaderItemClick(int position, int id) {
				PZHttpManager.getInstance().delWallpaper(Collections.singletonList(id));
			}
		});
		recyclerView.setAdapter(rvWallPaerAdapter);

	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		// Stops the worker thread. A download interrupted here ends up in the catch block of
		// decodeWallpaperFile.
		wallpaperSendExecutor.shutdownNow();
	}

	@Subscribe(threadMode = ThreadMode.MAIN)
	public void onMessageEvent(EventWallPaperBean event) {
		isWllPeper = event.isWllPeper();
	}

	@Subscribe(threadMode = ThreadMode.MAIN)
	public void scheduleEvent(ScheduleEvent event) {
		// Returns before anything else, so while IsWall is true neither the schedule nor the popup
		// changes.
		if (Constants.IsWall) {
			return;
		}
		schedule=event.getSchedule();
		// The first event creates and shows the popup. Later events skip this block and only
		// update the progress, until either listener callback sets paperPopup back to null.
		if(paperPopup==null){
			paperPopup=new AiWallPaperPopup(AiWallpaperActivity.this, schedule,new AiWallPaperPopup.OnAiWallPopupClickListener() {
				@Override
				public void onAiWallPopupClick() {
					paperPopup=null;
				}
				@Override
				public void onFailAiWallPopupClick() {
					paperPopup=null;
				}
			});
			// Reuses the builder's PopupInfo with back-press dismissal turned off and a corner
			// radius of 8.
			PopupInfo popupInfo = xPopup.popupInfo;
			popupInfo.isDismissOnBackPressed = Boolean.FALSE;
			popupInfo.borderRadius = 8.0F;
			paperPopup.popupInfo = popupInfo;
			paperPopup.show();
		}
		paperPopup.setScheduls(schedule);
	}

}
