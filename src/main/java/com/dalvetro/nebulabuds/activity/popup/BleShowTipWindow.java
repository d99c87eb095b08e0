/*
 * Shows one tip popup at a time over the app's current activity, using a lazily created singleton
 * whose BleTipWindow field holds the popup on screen. Most show methods follow the same path:
 * close any open tip through BleDestroyTipWindow, get the current activity from the application,
 * inflate a layout into a full-screen PopupWindow centred on the decor view, and then bind text,
 * images and click handlers. A close handler calls BleDestroyTipWindow, which dismisses the popup
 * and clears the field, so the next show starts from an empty state. The record tips can be
 * requested from any thread and move themselves onto the main thread before touching views. Their
 * "don't show again" checkbox stores a per-type flag through PZInfoUtils. Static call* forwarders
 * give outside listeners a way to reach the private handlers.
 */
package com.dalvetro.nebulabuds.activity.popup;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.media.AudioManager;
import android.os.Looper;
import android.provider.Settings;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.OptIn;
import androidx.media3.common.util.UnstableApi;
import androidx.viewpager2.widget.ViewPager2;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;
import com.dalvetro.nebulabuds.R;
import com.dalvetro.nebulabuds.activity.VoiceRecognition.adapter.ImageAdapter;
import com.dalvetro.nebulabuds.activity.ble.Brand.BleBrandActivity;
import com.dalvetro.nebulabuds.activity.mine.GoogleMemberActivity;
import com.dalvetro.nebulabuds.activity.mine.MemberActivity;
import com.dalvetro.nebulabuds.application.BMApplication;
import com.dalvetro.nebulabuds.tool.Utils.Constants;
import com.dalvetro.nebulabuds.tool.Utils.PZInfoUtils;
import com.dalvetro.nebulabuds.tool.view.VerticalSeekBar;
import com.squareup.picasso.Picasso;

/**
 * Holds at most one tip popup through BleTipWindow and shares its state with every caller of
 * getInstance.
 */
public class BleShowTipWindow {

    /**
     * Created on the first getInstance call and kept for the life of the process, so BleTipWindow
     * and IsVip are shared across all screens.
     */
    private static BleShowTipWindow instance;
    /**
     * The tip popup now showing, or null when none is open or the last show attempt threw. Each
     * show method replaces it, and BleDestroyTipWindow clears it.
     */
    private PopupWindow BleTipWindow;
    /**
     * Written by the two option rows in showTipWindow. It is read when vip_complete is clicked to
     * decide which activity to open. It lives on the singleton and is reset to true each time
     * showTipWindow opens a tip.
     */
    boolean IsVip = true;

    /**
     * Private, so getInstance is the only way to obtain the object.
     */
    private BleShowTipWindow() {}

    // Entry points used by the listeners and runnables that act on this window
    public static void callCloseBrandTip(BleShowTipWindow window, View view) {
        window.closeBrandTip(view);
    }

    /**
     * Static forwarder that fills a record tip's views with the type "1" content, the same content
     * RecordHiedTipWindow uses for type "1" and for unknown types.
     */
    public static void applyRecordTipContent(ImageView imageView, TextView textView, View view, TextView textView3) {
        setRecordTipContent(imageView, textView, view, textView3);
    }

    /**
     * Reaches RecordHiedTipWindow through showRecordTipWindow, the same method RecordHiedTipWindow
     * posts to the UI thread when it is called off the main thread.
     */
    public static void callShowRecordTipWindow(BleShowTipWindow window, Context context, String type) {
        window.showRecordTipWindow(context, type);
    }

    public static void callCloseVolumeTip(BleShowTipWindow window, View view) {
        window.closeVolumeTip(view);
    }

    public static void callOkBrandTip(BleShowTipWindow window, View view) {
        window.okBrandTip(view);
    }

    public static void callSaveRecordTipChoice(BleShowTipWindow window, CheckBox isChecked, String type, View view) {
        window.saveRecordTipChoice(isChecked, type, view);
    }

    public static void callOpenBluetoothSettings(BleShowTipWindow window, Context context) {
        window.openBluetoothSettings(context);
    }

    /**
     * Lazy creation. Each call after the first returns the same object, so a tip opened from one
     * screen can be closed from another.
     */
    public static BleShowTipWindow getInstance() {
        if (instance == null) {
            instance = new BleShowTipWindow();
        }
        return instance;
    }

    /**
     * Shows the brand tip. The context parameter only supplies strings, while inflation and the
     * anchor view come from the application's current activity.
     */
    public void BleBrandTipWindow(Context context) {
        // Closes any earlier tip before the field is overwritten. Without this step the old popup
        // would stay on screen with nothing left to dismiss it.
        BleDestroyTipWindow();
        Activity currentActivity = BMApplication.getInstance().getCurrentActivity();
        // With no live activity the method returns with nothing shown. The earlier tip has already
        // been closed at this point.
        if (currentActivity == null || currentActivity.isFinishing() || currentActivity.isDestroyed()) {
            return;
        }
        LayoutInflater inflater = (LayoutInflater) currentActivity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View popupView = inflater.inflate(R.layout.popup_ble_brand_layout, null);
        // MATCH_PARENT in both directions makes the popup cover the whole window. The transparent
        // background set below lets the layout draw its own card and backdrop.
        BleTipWindow = new PopupWindow(popupView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        BleTipWindow.setAnimationStyle(R.style.popwindow_anim_style);
        BleTipWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // showAtLocation can throw when the decor view has no usable window. The field is then
        // reset to null so a later BleDestroyTipWindow does not act on a popup that never
        // appeared.
        try {
            BleTipWindow.showAtLocation(currentActivity.getWindow().getDecorView(), Gravity.CENTER, 0, 0);
        }catch (Exception e){
            BleTipWindow = null;
            return;
        }
        ImageView fins_iv = popupView.findViewById(R.id.fins_iv);
        ImageView ble_tv_img = popupView.findViewById(R.id.ble_tv_img);
        TextView activate_button = popupView.findViewById(R.id.activate_button);
        TextView ble_brand_text = popupView.findViewById(R.id.ble_brand_text);
        TextView text_ema = popupView.findViewById(R.id.text_ema);
        ble_brand_text.setText(context.getString(R.string.ble_brand_to));
        // The stored language defaults to an empty string, and only an exact "zh-CN" picks the
        // Chinese image. Any other value, for example "zh-TW" or "", gets the English one.
        if(PZInfoUtils.getInstance().getInfo(Constants.Language,"").equals("zh-CN")){
            ble_tv_img.setImageResource(R.mipmap.icon_ble_brand_cn);
        }else {
            ble_tv_img.setImageResource(R.mipmap.icon_ble_brand_en);
        }
        // The support line is shown only when the stored client id matches this exact value. For
        // any other id the view is hidden.
        if(PZInfoUtils.getInstance().getInfo(Constants.Client_ID).equals("JT1hq0bi")){
            text_ema.setText(context.getString(R.string.main_mine_Service)+"support@mail.example");
            text_ema.setVisibility(View.VISIBLE);
        }else {
            text_ema.setVisibility(View.GONE);
        }
        // Listener codes 1 and 2 are passed together with this instance, and
        // BleShowTipClickListener decides what each code does.
        activate_button.setOnClickListener(new BleShowTipClickListener(this,1));
        fins_iv.setOnClickListener(new BleShowTipClickListener(this,2));

    }


    /**
     * Shows a paged image guide. The type string picks the image set and the stored language picks
     * the Chinese or English variants.
     */
    public void ImgTipWindow(String type) {
        BleDestroyTipWindow();
        Activity currentActivity = BMApplication.getInstance().getCurrentActivity();
        if (currentActivity == null || currentActivity.isFinishing() || currentActivity.isDestroyed()) {
            return;
        }
        LayoutInflater inflater = (LayoutInflater) currentActivity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View popupView = inflater.inflate(R.layout.poptip_img, null);
        BleTipWindow = new PopupWindow(popupView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        BleTipWindow.setAnimationStyle(R.style.popwindow_anim_style);
        BleTipWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        try {
            BleTipWindow.showAtLocation(currentActivity.getWindow().getDecorView(), Gravity.CENTER, 0, 0);
        }catch (Exception e){
            BleTipWindow = null;
            return;
        }

        // These flags are set after the popup is shown, so update() is needed to apply them to the
        // window that is already on screen.
        BleTipWindow.setTouchable(true);
        BleTipWindow.setFocusable(true);
        BleTipWindow.setOutsideTouchable(true);
        BleTipWindow.update();


        // 初始化Adapter
        ViewPager2 viewPager2 = popupView.findViewById(R.id.viewPager);
        TabLayout tabLayout = popupView.findViewById(R.id.tabLayout);
        int[] images ;
        // Both language branches start from the same three "en" images. A type outside "1" to "9",
        // such as "0", therefore shows those three pages in either language. For example, "4"
        // under zh-CN gives three pages and "2" gives one.
        if(PZInfoUtils.getInstance().getInfo(Constants.Language,"").equals("zh-CN")){
            images = new int[]{R.drawable.img_en1, R.drawable.img_en2, R.drawable.img_en3};
            if(type.equals("1")){
                images = new int[]{R.drawable.img_zh1, R.drawable.img_zh2, R.drawable.img_zh10};
            }else if(type.equals("2")){
                images = new int[]{R.drawable.img_zh3};
            }else if(type.equals("3")){
                images = new int[]{R.drawable.img_zh4};
            }else if(type.equals("4")){
                images = new int[]{R.drawable.img_zh5, R.drawable.img_zh6, R.drawable.img_zh7};
            }else if(type.equals("5")){
                images = new int[]{R.drawable.img_zh9};
            }else if(type.equals("6")){
                images = new int[]{R.drawable.img_zh10};
            }else if(type.equals("7")){
                images = new int[]{R.drawable.img_zh11};
            }else if(type.equals("8")){
                images = new int[]{R.drawable.img_zh12};
            }else if(type.equals("9")){
                images = new int[]{R.drawable.img_zh13};
            }
        }else {
            // Same mapping for all non-Chinese languages. Types "8" and "9" point to img_en13 and
            // img_en12, in that order.
            images = new int[]{R.drawable.img_en1, R.drawable.img_en2, R.drawable.img_en3};
            if(type.equals("1")){
                images = new int[]{R.drawable.img_en1, R.drawable.img_en2, R.drawable.img_en10};
            }else if(type.equals("2")){
                images = new int[]{R.drawable.img_en3};
            }else if(type.equals("3")){
                images = new int[]{R.drawable.img_en4};
            }else if(type.equals("4")){
                images = new int[]{R.drawable.img_en5, R.drawable.img_en6, R.drawable.img_en7};
            }else if(type.equals("5")){
                images = new int[]{R.drawable.img_en9};
            }else if(type.equals("6")){
                images = new int[]{R.drawable.img_en10};
            }else if(type.equals("7")){
                images = new int[]{R.drawable.img_en11};
            }else if(type.equals("8")){
                images = new int[]{R.drawable.img_en13};
            }else if(type.equals("9")){
                images = new int[]{R.drawable.img_en12};
            }
        }

        // The number of pages equals the array length, so a one-image type gives a single page and
        // a single tab.
        viewPager2.setAdapter(new ImageAdapter(images));

        // 配置TabLayout，使其与ViewPager2关联
        new TabLayoutMediator(tabLayout, viewPager2, new TabLayoutMediator.TabConfigurationStrategy() {
            @Override
            public void onConfigureTab(@NonNull TabLayout.Tab tab, int position) {
                tab.setText(String.valueOf(position + 1));
            }
        }).attach();
        // An ACTION_DOWN that reaches the root view closes the tip. Returning true consumes that
        // touch, so the gesture ends with the popup.
        popupView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    BleDestroyTipWindow();
                    return true;
                }
                return false;
            }
        });

    }

    /**
     * Shows the speaker tip with no listeners bound here. It stays until BleDestroyTipWindow runs,
     * which every other show method calls first.
     */
    public void jiaShowTipWindow() {
        BleDestroyTipWindow();
        Activity currentActivity = BMApplication.getInstance().getCurrentActivity();
        if (currentActivity == null || currentActivity.isFinishing() || currentActivity.isDestroyed()) {
            return;
        }
        LayoutInflater inflater = (LayoutInflater) currentActivity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View popupView = inflater.inflate(R.layout.poptip_speaker, null);
        BleTipWindow = new PopupWindow(popupView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        BleTipWindow.setAnimationStyle(R.style.popwindow_anim_style);
        BleTipWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        try {
            BleTipWindow.showAtLocation(currentActivity.getWindow().getDecorView(), Gravity.CENTER, 0, 0);
        }catch (Exception e){
            BleTipWindow = null;
            return;
        }
    }
    /**
     * Unlike most show methods, this one uses the activity the caller passes and does not check
     * isFinishing or isDestroyed. A dead activity is covered only by the try around
     * showAtLocation.
     */
    public void PhoneShowTipWindow(String url,String title,Activity currentActivity) {
        BleDestroyTipWindow();
        LayoutInflater inflater = (LayoutInflater) currentActivity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View popupView = inflater.inflate(R.layout.poptip_mian_tip, null);
        BleTipWindow = new PopupWindow(popupView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        BleTipWindow.setAnimationStyle(R.style.popwindow_anim_style);
        BleTipWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        try {
            BleTipWindow.showAtLocation(currentActivity.getWindow().getDecorView(), Gravity.CENTER, 0, 0);
        }catch (Exception e){
            BleTipWindow = null;
            return;
        }
        TextView ble_title = popupView.findViewById(R.id.ble_title);
        TextView ble_bt = popupView.findViewById(R.id.ble_bt);
        ImageView ble_img = popupView.findViewById(R.id.ble_img);
        ImageView imageView = popupView.findViewById(R.id.ble_close);
        RelativeLayout bgpop = popupView.findViewById(R.id.bg_poptip);
        ble_title.setText(title);
        // Picasso loads the image from the URL in the background and places it into ble_img when
        // the load finishes.
        Picasso.get().load(url).into(ble_img);
        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                BleDestroyTipWindow();
            }
        });
        // A touch-down on the popup's root closes it, just as the close button does.
        popupView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    BleDestroyTipWindow();
                    return true;
                }
                return false;
            }
        });

    }

    /**
     * Shows a two-button prompt. The confirm button closes the tip and then opens BleBrandActivity
     * from the activity captured when the tip was shown.
     */
    public void showAiTipWindow() {
        BleDestroyTipWindow();
        Activity currentActivity = BMApplication.getInstance().getCurrentActivity();
        if (currentActivity == null || currentActivity.isFinishing() || currentActivity.isDestroyed()) {
            return;
        }
        LayoutInflater inflater = (LayoutInflater) currentActivity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View popupView = inflater.inflate(R.layout.time_bre_poptip, null);
        BleTipWindow = new PopupWindow(popupView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        BleTipWindow.setAnimationStyle(R.style.popwindow_anim_style);
        BleTipWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        try {
            BleTipWindow.showAtLocation(currentActivity.getWindow().getDecorView(), Gravity.CENTER, 0, 0);
        }catch (Exception e){
            BleTipWindow = null;
            return;
        }
        TextView vip_title = popupView.findViewById(R.id.vip_title);
        TextView vip_complete = popupView.findViewById(R.id.vip_complete);
        TextView vip_cancel = popupView.findViewById(R.id.vip_cancel);
        TextView timber_tv = popupView.findViewById(R.id.timber_tv);
        // Joins two string resources with a newline so they display as two lines.
        timber_tv.setText(currentActivity.getString(R.string.ai_bre1)+"\n"+currentActivity.getString(R.string.ai_bre2));
        vip_complete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The tip is closed first, so it is no longer on screen when the new activity
                // starts.
                BleDestroyTipWindow();
                Intent intent = new Intent(currentActivity, BleBrandActivity.class);
                currentActivity.startActivity(intent);
            }
        });
        vip_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                BleDestroyTipWindow();
            }
        });

    }

    /**
     * Shows the Bluetooth tip. Its only bound control closes it.
     */
    public void showBleTipWindow() {
        BleDestroyTipWindow();
        Activity currentActivity = BMApplication.getInstance().getCurrentActivity();
        if (currentActivity == null || currentActivity.isFinishing() || currentActivity.isDestroyed()) {
            return;
        }
        LayoutInflater inflater = (LayoutInflater) currentActivity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View popupView = inflater.inflate(R.layout.poptip_ble, null);
        BleTipWindow = new PopupWindow(popupView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        BleTipWindow.setAnimationStyle(R.style.popwindow_anim_style);
        BleTipWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        try {
            BleTipWindow.showAtLocation(currentActivity.getWindow().getDecorView(), Gravity.CENTER, 0, 0);
        }catch (Exception e){
            BleTipWindow = null;
            return;
        }
        TextView vip_complete = popupView.findViewById(R.id.vip_complete);
        vip_complete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                BleDestroyTipWindow();
            }
        });


    }
    /**
     * Shows the glasses tip. Its button opens the system Bluetooth settings through the passed
     * context and then closes the tip.
     */
    public void showGlassesTipWindow(Context context) {
        BleDestroyTipWindow();
        Activity currentActivity = BMApplication.getInstance().getCurrentActivity();
        if (currentActivity == null || currentActivity.isFinishing() || currentActivity.isDestroyed()) {
            return;
        }
        LayoutInflater inflater = (LayoutInflater) currentActivity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View popupView = inflater.inflate(R.layout.poptip_ble_glasses, null);
        BleTipWindow = new PopupWindow(popupView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        BleTipWindow.setAnimationStyle(R.style.popwindow_anim_style);
        BleTipWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        try {
            BleTipWindow.showAtLocation(currentActivity.getWindow().getDecorView(), Gravity.CENTER, 0, 0);
        }catch (Exception e){
            BleTipWindow = null;
            return;
        }
        TextView timber_butt = popupView.findViewById(R.id.timber_butt);
        timber_butt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openBluetoothSettings(context);
                BleDestroyTipWindow();
            }
        });


    }
    /**
     * Shows a two-option prompt. The rows set the shared IsVip flag, and the confirm button opens
     * one of three activities based on it.
     */
    public void showTipWindow(String type) {
        BleDestroyTipWindow();
        Activity currentActivity = BMApplication.getInstance().getCurrentActivity();
        if (currentActivity == null || currentActivity.isFinishing() || currentActivity.isDestroyed()) {
            return;
        }
        LayoutInflater inflater = (LayoutInflater) currentActivity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View popupView = inflater.inflate(R.layout.poptip, null);
        BleTipWindow = new PopupWindow(popupView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        BleTipWindow.setAnimationStyle(R.style.popwindow_anim_style);
        BleTipWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        try {
            BleTipWindow.showAtLocation(currentActivity.getWindow().getDecorView(), Gravity.CENTER, 0, 0);
        }catch (Exception e){
            BleTipWindow = null;
            return;
        }
        TextView vip_title = popupView.findViewById(R.id.vip_title);
        ImageView language_im = popupView.findViewById(R.id.language_im);
        ImageView language_im2 = popupView.findViewById(R.id.language_im2);
        RelativeLayout ble_rv = popupView.findViewById(R.id.ble_rv);
        RelativeLayout ble_rv2 = popupView.findViewById(R.id.ble_rv2);
        TextView vip_complete = popupView.findViewById(R.id.vip_complete);
        ImageView imageView = popupView.findViewById(R.id.fins_iv);
        vip_title.setText(currentActivity.getString(R.string.no_recording_time));
        // Starting state: the first option is marked and IsVip is true. Confirming without
        // touching either row therefore opens BleBrandActivity.
        ble_rv2.setVisibility(View.VISIBLE);
        language_im.setVisibility(View.VISIBLE);
        language_im2.setVisibility(View.GONE);
        IsVip = true;
        // Only type "2" swaps the title. Every other value keeps the no-recording-time text set
        // above.
        if(type.equals("2")){
            vip_title.setText(currentActivity.getString(R.string.headset_codef9));
        }
        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                BleDestroyTipWindow();
            }
        });
        // The two rows flip the check marks opposite to each other and set IsVip to match. Only
        // the last row tapped counts when confirm is pressed.
        ble_rv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                language_im.setVisibility(View.VISIBLE);
                language_im2.setVisibility(View.GONE);
                IsVip = true;
            }
        });
        ble_rv2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                language_im2.setVisibility(View.VISIBLE);
                language_im.setVisibility(View.GONE);
                IsVip = false;

            }
        });
        vip_complete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                BleDestroyTipWindow();
                Intent intent = null;
                // IsVip true opens BleBrandActivity. When it is false, a Constants.versions value
                // equal to "China" opens MemberActivity, and any other value opens
                // GoogleMemberActivity.
                if(IsVip){
                    intent = new Intent(currentActivity, BleBrandActivity.class);
                }else {
                    if(Constants.versions.equals("China")){
                        intent = new Intent(currentActivity, MemberActivity.class);
                    }else {
                        intent = new Intent(currentActivity, GoogleMemberActivity.class);
                    }
                }
                currentActivity.startActivity(intent);
            }
        });


    }

    /**
     * Shows a vertical slider that maps the music stream volume onto a 0 to 100 scale and writes
     * changes straight back to the stream.
     */
    public void showVolumeTipWindow(Context context) {
        BleDestroyTipWindow();
        Activity currentActivity = BMApplication.getInstance().getCurrentActivity();
        if (currentActivity == null || currentActivity.isFinishing() || currentActivity.isDestroyed()) {
            return;
        }
        LayoutInflater inflater = (LayoutInflater) currentActivity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View popupView = inflater.inflate(R.layout.popup_volume_layout, null);
        BleTipWindow = new PopupWindow(popupView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        BleTipWindow.setAnimationStyle(R.style.popwindow_anim_style);
        BleTipWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        try {
            BleTipWindow.showAtLocation(currentActivity.getWindow().getDecorView(), Gravity.CENTER, 0, 0);
        }catch (Exception e){
            BleTipWindow = null;
            return;
        }
        VerticalSeekBar verticalSeekBar = popupView.findViewById(R.id.seekbar_normal);
        ImageView imageView = popupView.findViewById(R.id.fins_iv);
        TextView seekbar_num = popupView.findViewById(R.id.seekbar_num);

        AudioManager audioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
        int currentVolume = audioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
        int maxVolume = audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
        // Integer percentage, rounded down. For example, volume 7 of max 15 gives 700 / 15 = 46.
        int volumePercentage = (currentVolume * 100) / maxVolume;
        // The listener is attached after this call, so setting the starting position does not
        // write a volume back to the stream.
        verticalSeekBar.setProgress(volumePercentage);
        seekbar_num.setText(String.valueOf(verticalSeekBar.getProgress()));

        verticalSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Turns the slider position back into a stream step, again rounded down. Position
                // 46 with max 15 gives 690 / 100 = 6, so moving the slider back to where it
                // started lowers 7 to 6.
                int newVolume = (audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC) * progress) / 100;
                // Flag 0 changes the volume without showing the system volume UI or playing a
                // sound.
                audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, newVolume, 0);
                seekbar_num.setText(String.valueOf(verticalSeekBar.getProgress()));

            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });
        // Close button with listener code 0. How that code is handled is up to
        // BleShowTipClickListener.
        imageView.setOnClickListener(new BleShowTipClickListener(this,0));

    }
    /**
     * The view argument is ignored. The handler only closes the current tip.
     */
    private void closeVolumeTip(View view){
        BleDestroyTipWindow();
    }

    /**
     * Does nothing when no tip is held, so it can run before every show and from several close
     * paths. If dismiss throws, the stack trace is printed and the field keeps its old reference.
     */
    public void BleDestroyTipWindow() {
        if (BleTipWindow != null) {
            try {
                if (BleTipWindow.isShowing()) {
                    BleTipWindow.dismiss();
                }
                BleTipWindow = null;
            }catch (Exception e){
                e.printStackTrace();
            }
        }
    }

    /**
     * Opens the system Bluetooth settings screen through the standard settings intent action.
     */
    private void openBluetoothSettings(Context context) {
        Intent intent = new Intent(Settings.ACTION_BLUETOOTH_SETTINGS);
        context.startActivity(intent);
    }


    /**
     * Both brand-tip handlers ignore their view and simply close the current tip.
     */
    private void okBrandTip(View view){
        BleDestroyTipWindow();
    }
    private void closeBrandTip(View view){
        BleDestroyTipWindow();
    }

    /**
     * 打开录音等提示
     */
    private void showRecordTipWindow(Context context, String type){
        // Delegates to RecordHiedTipWindow, which also posts a call back through this method when
        // it is not on the main thread.
        RecordHiedTipWindow(context,type);

    }
    /**
     * Type "1" content. The image is set straight from a resource with no Glide request involved.
     */
    private static void setRecordTipContent(ImageView imageView, TextView textView,View view,TextView textView3) {

        imageView.setImageResource(R.mipmap.audio_to_bg);
        textView.setText(view.getResources().getString(R.string.record_toast_to1));
        textView3.setText(view.getResources().getString(R.string.record_toast_to_title1));
    }
    /**
     * Type "2" content. It shares its title string with type "1".
     */
    private static void setSimultaneousTipContent(ImageView imageView, TextView textView,View view,TextView textView3) {
       imageView.setImageResource(R.drawable.simultaneous_title_bg);
        textView.setText(view.getResources().getString(R.string.record_toast_to2));
        textView3.setText(view.getResources().getString(R.string.record_toast_to_title1));
    }
    /**
     * Type "3" content, loaded through Glide. Types "3" and "4" share the second title string.
     */
    private static void setBilingualTipContent(ImageView imageView, TextView textView,View view,TextView textView3) {
         Glide.with(imageView).load(R.mipmap.biling_simulataneous_to_bg).into(imageView);

        textView.setText(view.getResources().getString(R.string.record_toast_to3));
        textView3.setText(view.getResources().getString(R.string.record_toast_to_title2));
    }
    /**
     * Type "4" content, also loaded through Glide, so the dismiss listener has a request to clear.
     */
    private static void setTranslateTipContent(ImageView imageView, TextView textView,View view,TextView textView3) {
         Glide.with(imageView).load(R.mipmap.translate_simulataneous_to_bg).into(imageView);
        textView.setText(view.getResources().getString(R.string.record_toast_to4));
        textView3.setText(view.getResources().getString(R.string.record_toast_to_title2));
    }


    /**
     * Builds the popup only on the main thread. Calls from other threads are re-posted through
     * runOnUiThread and return at once. The activity checks run
     * before that hop, and showAtLocation checks again because the activity can finish in between.
     */
    @OptIn(markerClass = UnstableApi.class)
    public void RecordHiedTipWindow(Context context, String type) {
        Activity currentActivity = BMApplication.getInstance().getCurrentActivity();
        if (currentActivity == null || currentActivity.isFinishing() || currentActivity.isDestroyed()) {
            return;
        }
        if (Looper.myLooper() != Looper.getMainLooper()) {
            currentActivity.runOnUiThread(() -> showRecordTipWindow(context, type));
            return;
        }
        // Closing the old tip waits until the method is on the main thread. A call from another
        // thread leaves the old tip open until the posted call runs.
        BleDestroyTipWindow();
        LayoutInflater inflater = (LayoutInflater) currentActivity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View popupView = inflater.inflate(R.layout.popup_record_layout, null);
        // The fourth argument makes this popup focusable, unlike the other tips, so it receives
        // key events such as back.
        PopupWindow popupWindow = new PopupWindow(popupView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, true);
        popupWindow.setOutsideTouchable(true);
        // Clipping keeps the popup inside the screen bounds.
        popupWindow.setClippingEnabled(true);
        popupWindow.setAnimationStyle(R.style.popwindow_anim_style);
        popupWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        try {
            if (!currentActivity.isFinishing() && !currentActivity.isDestroyed()) {
                popupWindow.showAtLocation(
                        currentActivity.getWindow().getDecorView(),
                        Gravity.CENTER,
                        0,
                        0
                );
            } else {
                return;
            }
        } catch (Exception e) {
            // On failure the field is still null from BleDestroyTipWindow above, so no unshown
            // popup is stored.
            return;
        }

        // Stored only after a successful show, so BleDestroyTipWindow can later dismiss it.
        BleTipWindow = popupWindow;
        ImageView fins_iv = popupView.findViewById(R.id.fins_iv);
        ImageView ble_tv_img = popupView.findViewById(R.id.ble_tv_img);
        TextView ble_brand_text = popupView.findViewById(R.id.ble_brand_text);
        TextView ble_brand_text2 = popupView.findViewById(R.id.ble_brand_text2);
        CheckBox prompt_text_relForCh=popupView.findViewById(R.id.checkbox);

        // Unknown types fall through to the record content. For example, "5" looks the same as
        // "1".
        switch (type) {
            case "1":
                setRecordTipContent(ble_tv_img, ble_brand_text,popupView,ble_brand_text2);
                break;
            case "2":
                setSimultaneousTipContent(ble_tv_img, ble_brand_text,popupView,ble_brand_text2);
                break;
            case "3":
                setBilingualTipContent(ble_tv_img, ble_brand_text,popupView,ble_brand_text2);
                break;
            case "4":
                setTranslateTipContent(ble_tv_img, ble_brand_text,popupView,ble_brand_text2);
                break;
            default:
                setRecordTipContent(ble_tv_img, ble_brand_text,popupView,ble_brand_text2);
                break;
        }
        // The checkbox is read when the close button is clicked, not when the tip is built, so its
        // final state decides what is saved.
        fins_iv.setOnClickListener(v -> saveRecordTipChoice(prompt_text_relForCh, type, v));

        // Clears any Glide load still tied to the image when the popup goes away by any route.
        // Anything thrown, for example when the activity is already gone, is swallowed so
        // dismissal can finish.
        popupWindow.setOnDismissListener(() -> {
            try {
                RequestManager requestManager = Glide.with(ble_tv_img);
                requestManager.clear(ble_tv_img);
            } catch (Throwable ignore) {
            }
        });
    }

    /**
     * When the box is checked, stores "1" under the key for types "1" to "4". Other types save
     * nothing, even though they show the type "1" content. The tip is closed whether or not the
     * box is checked.
     */
    private void saveRecordTipChoice(CheckBox isChecked,String type,View view){
        if (isChecked.isChecked()) {
            switch (type) {
                case "1":
                    PZInfoUtils.getInstance().saveInfo(Constants.User_ImgTipWindow1,"1");
                    break;
                case "2":
                    PZInfoUtils.getInstance().saveInfo(Constants.User_ImgTipWindow2,"1");
                    break;
                case "3":
                    PZInfoUtils.getInstance().saveInfo(Constants.User_ImgTipWindow3,"1");
                    break;
                case "4":
                    PZInfoUtils.getInstance().saveInfo(Constants.User_ImgTipWindow4,"1");
                    break;
                default:
                    break;
            }
        }

        // The close step runs after the save, so the flag is written even if closing fails.
        BleDestroyTipWindow();
    }




}
