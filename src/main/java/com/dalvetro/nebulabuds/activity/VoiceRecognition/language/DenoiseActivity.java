/*
 * Shows and edits denoise and display preferences that live in the PZInfoUtils store. onCreate
 * seeds a default record size, initViews wires the widgets to this activity's click handler and
 * picks the size label, and loadSettings fills toggles and labels from stored values and shows or
 * hides sections according to the "name" intent extra. Every option choice goes through one
 * bottom-sheet builder keyed by a code string: a tap stores the chosen text in selectedOption,
 * then saveSpeedOption writes it under the matching key and clears it. Three toggle icons flip a
 * "1"/"0" flag and post a DenoiseEvent on EventBus, and a full-screen popup binds a vertical seek
 * bar to the music stream volume.
 */
package com.dalvetro.nebulabuds.activity.VoiceRecognition.language;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.media.AudioManager;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.dalvetro.nebulabuds.R;
import com.dalvetro.nebulabuds.activity.BaseActivity;
import com.dalvetro.nebulabuds.tool.Utils.Constants;
import com.dalvetro.nebulabuds.tool.Utils.PZInfoUtils;
import com.dalvetro.nebulabuds.tool.Utils.ToastUtil;
import com.dalvetro.nebulabuds.tool.view.VerticalSeekBar;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class DenoiseActivity extends BaseActivity implements View.OnClickListener {
    private TextView TvSpeed,TvRecord,TvUploading4,denoise_title,TvSize;
    /**
     * selectedOption carries the tapped option text from the sheet's click to saveSpeedOption and
     * is reset to "" after each save, so an empty value means nothing is pending.
     */
    String name, selectedOption = "";
    private RelativeLayout denoiseRv;
    private ImageView IvUploading1, IvUploading2, IvUploading3, iv_back;
    /**
     * The volume popup currently tracked, or null when none is; showPopupWindow sets it and
     * PhoneDestroyTipWindow dismisses and clears it.
     */
    PopupWindow PhoneTipWindow;
    private String DenoiseSpeed;
    private String DenoiseRecord;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_denoise);
        // Seeds "14" only when no record size is stored yet, so initViews finds a value on first
        // launch and shows the first size label; it has to run before initViews reads the key.
        if (PZInfoUtils.getInstance().getInfo(Constants.recordSize, "").isEmpty()) {
            PZInfoUtils.getInstance().saveInfo(Constants.recordSize, "14");
        }

        initViews();
        loadSettings();
    }

    private void initViews() {
        TvSpeed = findViewById(R.id.TvSpeed);
        TvRecord = findViewById(R.id.TvRecord);
        IvUploading1 = findViewById(R.id.IvUploading1);
        IvUploading2 = findViewById(R.id.IvUploading2);
        IvUploading3 = findViewById(R.id.IvUploading3);
        iv_back = findViewById(R.id.iv_back);
        TvUploading4 = findViewById(R.id.TvUploading4);
        denoise_title = findViewById(R.id.denoise_title);
        denoiseRv = findViewById(R.id.denoiseRv);
        reductionRv = findViewById(R.id.reductionRv);
        reductionTv = findViewById(R.id.reductionTv);
        volumeRv = findViewById(R.id.volumeRv);
        TvSize = findViewById(R.id.TvSize);

        TvSpeed.setOnClickListener(this);
        TvRecord.setOnClickListener(this);
        IvUploading1.setOnClickListener(this);
        IvUploading2.setOnClickListener(this);
        IvUploading3.setOnClickListener(this);
        iv_back.setOnClickListener(this);
        TvUploading4.setOnClickListener(this);
        volumeRv.setOnClickListener(this);
        reductionRv.setOnClickListener(this);
        TvSize.setOnClickListener(this);

        // Any stored value other than "14" or "18" shows the third size label.
        if (PZInfoUtils.getInstance().getInfo(Constants.recordSize, "").equals("14")) {
            TvSize.setText(getString(R.string.text_size1));
        } else if (PZInfoUtils.getInstance().getInfo(Constants.recordSize, "").equals("18")) {
            TvSize.setText(getString(R.string.text_size2));
        } else {
            TvSize.setText(getString(R.string.text_size3));
        }
    }

    /**
     * Missing toggle flags default to "0", which shows the cancel icon, and speed and gain default
     * to the label "1X".
     */
    private void loadSettings() {
        PZInfoUtils PZInfoUtils = com.dalvetro.nebulabuds.tool.Utils.PZInfoUtils.getInstance();
        setDenoiseState(IvUploading1, PZInfoUtils.getInfo(Constants.User_ifDenoise, "0"));
        setDenoiseState(IvUploading2, PZInfoUtils.getInfo(Constants.User_ifDenoise2, "0"));
        setDenoiseState(IvUploading3, PZInfoUtils.getInfo(Constants.User_ifDenoise3, "0"));
        DenoiseSpeed = PZInfoUtils.getInfo(Constants.DenoiseSpeed, "1X");
        TvSpeed.setText(DenoiseSpeed);
        TvUploading4.setText(PZInfoUtils.getInfo(Constants.DenoiseGain, "1X"));


        // The extra decides the layout: "1" or "2" show the record row and hide the volume row,
        // "2" also hides the speed row, and anything else, including a missing extra (null), hides
        // the whole record section; "1".equals(name) handles null without throwing.
        name = getIntent().getStringExtra("name");
        DenoiseRecord = PZInfoUtils.getInfo(Constants.DenoiseRecord, "0");
        if ("1".equals(name) || "2".equals(name)) {
            // The stored record choice is the index written by saveSpeedOption: "0" or any
            // unexpected value shows the first label, and "1" shows the second, replaced by a
            // device-specific wording when Constants.deviceType is "2" or "3".
            switch (DenoiseRecord) {
                case "0":
                    TvRecord.setText(getString(R.string.denoise_record_save1));
                    break;
                case "1":
                    TvRecord.setText(getString(R.string.denoise_record_save2));
                    if(Constants.deviceType.equals("2")){
                        TvRecord.setText(getString(R.string.denoise_record_save4));
                    }else if(Constants.deviceType.equals("3")){
                        TvRecord.setText(getString(R.string.denoise_record_save3));
                    }
                    break;
                default:
                    TvRecord.setText(getString(R.string.denoise_record_save1));
            }
            volumeRv.setVisibility(View.GONE);
            if ("2".equals(name)) {
                reductionTv.setVisibility(View.GONE);
                reductionRv.setVisibility(View.GONE);
            }
            // This replaces the listener set in initViews. The second list entry uses the same
            // device-type rule as the label above, so index 1 always stands for the same choice.
            TvRecord.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    List<String> list = java.util.Arrays.asList(getString(R.string.denoise_record_save1), getString(R.string.denoise_record_save2));
                    if(Constants.deviceType.equals("2")){
                        list = java.util.Arrays.asList(getString(R.string.denoise_record_save1), getString(R.string.denoise_record_save4));
                    }else if(Constants.deviceType.equals("3")){
                        list = java.util.Arrays.asList(getString(R.string.denoise_record_save1), getString(R.string.denoise_record_save3));
                    }
                    showBottomSheetDialog("3", list);
                }
            });
        } else {
            TvRecord.setVisibility(View.GONE);
            denoise_title.setVisibility(View.GONE);
            denoiseRv.setVisibility(View.GONE);
            TvRecord.setText(getString(R.string.denoise_record_save1));
        }
    }

    /**
     * Only the exact string "1" counts as on; null or any other value shows the cancel icon.
     */
    private void setDenoiseState(ImageView imageView, String state) {
        imageView.setImageResource("1".equals(state) ? R.mipmap.spoken_join : R.mipmap.spoken_cancel);
    }

    /**
     * Builds the option sheet in code. koko picks the title and later the save target: "1" speed,
     * "2" gain, "3" record, "4" text size, and any other code leaves the title empty. Each row
     * captures its own index, so saveSpeedOption gets the position in options as well as the text.
     */
    private void showBottomSheetDialog(String koko, List<String> options) {
        BottomSheetDialog dialog = new BottomSheetDialog(this);
        LinearLayout mainContainer = new LinearLayout(this);
        mainContainer.setOrientation(LinearLayout.VERTICAL);
        mainContainer.setPadding(20, 20, 20, 20);
        mainContainer.setBackgroundColor(Color.WHITE);

        TextView titleView = new TextView(this);
        if (koko.equals("1")) {
            titleView.setText(getString(R.string.denoise_synopsis));
        } else if (koko.equals("2")) {
            titleView.setText(getString(R.string.denoise_list_text4));
        } else if (koko.equals("3")) {
            titleView.setText(getString(R.string.denoise_record));
        } else if (koko.equals("4")) {
            titleView.setText(getString(R.string.denoise_list_text7));
        }
        titleView.setTextSize(16);
        titleView.setGravity(Gravity.CENTER);
        titleView.setTypeface(null, Typeface.BOLD);
        titleView.setTextColor(Color.parseColor("#333333"));
        // Heights are raw pixels: 100 for the title, 150 for rows, and 2 for dividers.
        // LayoutParams does not convert them, so their apparent size changes with screen density.
        LinearLayout.LayoutParams titleParams = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                100
        );
        titleView.setLayoutParams(titleParams);

        mainContainer.addView(titleView);

        for (int i = 0; i < options.size(); i++) {
            String option = options.get(i);

            TextView itemView = new TextView(this);
            itemView.setText(option);
            itemView.setTextSize(15);
            itemView.setGravity(Gravity.CENTER);
            itemView.setTextColor(Color.parseColor("#2D6BE4"));
            itemView.setPadding(20, 30, 20, 30);

            LinearLayout.LayoutParams itemParams = new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.MATCH_PARENT,
                    150
            );
            itemView.setLayoutParams(itemParams);

            final int index = i;
            // selectedOption must be set before updateSpeedOption, which returns early when it is
            // empty.
            itemView.setOnClickListener(v -> {
                selectedOption = option;
                updateSpeedOption(koko, index);
                dialog.dismiss();
            });

            mainContainer.addView(itemView);

            // Dividers go only between rows, so n options get n-1 dividers; the ten gain values,
            // for example, get nine.
            if (i < options.size() - 1) {
                View divider = new View(this);
                LinearLayout.LayoutParams dividerParams = new LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.MATCH_PARENT,
                        2
                );
                divider.setLayoutParams(dividerParams);
                divider.setBackgroundColor(Color.parseColor("#D9D9D9"));
                mainContainer.addView(divider);
            }
        }
        dialog.setContentView(mainContainer);
        dialog.show();
    }

    private void updateSpeedOption(String koko, int lolo) {
        // Nothing is saved when no option text is pending, as with an empty string in the options
        // list.
        if (selectedOption.isEmpty()) return;
        runOnUiThread(() -> saveSpeedOption(koko, lolo));
    }

    /**
     * Dispatches on the same koko code as the dialog. For "1" and "2" the option text itself is
     * stored. For "3" the index is stored as "0" or "1", and index 1 also forces the first denoise
     * flag off. For "4" the index maps to a record size and a translate size 4 larger: 0 gives
     * 14/18, 1 gives 18/22, and any other index gives 22/26.
     */
    private void saveSpeedOption(String koko, int lolo) {
        if (koko.equals("1")) {
            TvSpeed.setText(selectedOption);
            PZInfoUtils.getInstance().saveInfo(Constants.DenoiseSpeed, selectedOption);
        } else if (koko.equals("2")) {
            TvUploading4.setText(selectedOption);
            PZInfoUtils.getInstance().saveInfo(Constants.DenoiseGain, selectedOption);
        } else if (koko.equals("3")) {
            TvRecord.setText(selectedOption);
            PZInfoUtils.getInstance().saveInfo(Constants.DenoiseRecord, String.valueOf(lolo));
            if (lolo == 1) {
                FalseToggleDenoiseState(IvUploading1, Constants.User_ifDenoise);
            }
        } else if (koko.equals("4")) {
            TvSize.setText(selectedOption);
            if (lolo == 0) {
                PZInfoUtils.getInstance().saveInfo(Constants.recordSize, "14");
                PZInfoUtils.getInstance().saveInfo(Constants.translateRecordSize, "18");
            } else if (lolo == 1) {
                PZInfoUtils.getInstance().saveInfo(Constants.recordSize, "18");
                PZInfoUtils.getInstance().saveInfo(Constants.translateRecordSize, "22");
            } else {
                PZInfoUtils.getInstance().saveInfo(Constants.recordSize, "22");
                PZInfoUtils.getInstance().saveInfo(Constants.translateRecordSize, "26");
            }
        }
        // After this reset, a later call without a fresh tap does nothing, because of the check in
        // updateSpeedOption.
        selectedOption = "";
    }

    /**
     * Forces the flag off and updates the icon without posting a DenoiseEvent, unlike
     * toggleDenoiseState.
     */
    private void FalseToggleDenoiseState(ImageView imageView, String key) {
        PZInfoUtils.getInstance().saveInfo(key, "0");
        imageView.setImageResource(R.mipmap.spoken_cancel);
    }

    /**
     * Reads the flag and writes its opposite; a missing value (the "" default) counts as off, so
     * the first tap stores "1". The event is posted only after saving, so subscribers that read
     * the store see the new value.
     */
    private void toggleDenoiseState(ImageView imageView, String key) {
        PZInfoUtils PZInfoUtils = com.dalvetro.nebulabuds.tool.Utils.PZInfoUtils.getInstance();
        boolean isEnabled = "1".equals(PZInfoUtils.getInfo(key, ""));
        PZInfoUtils.saveInfo(key, isEnabled ? "0" : "1");
        imageView.setImageResource(isEnabled ? R.mipmap.spoken_cancel : R.mipmap.spoken_join);
        EventBus.getDefault().post(new com.dalvetro.nebulabuds.tool.constants.DenoiseEvent());
    }





    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.IvUploading1) {
            // With the record section shown and stored record choice "1", the first toggle is
            // locked and only a toast appears. This matches saveSpeedOption switching that flag
            // off when index 1 is picked.
            if (("1".equals(name) || "2".equals(name)) && PZInfoUtils.getInstance().getInfo(Constants.DenoiseRecord, "0").equals("1")) {
                ToastUtil.showShortToast(getString(R.string.denoise_to));
            } else {
                toggleDenoiseState(IvUploading1, Constants.User_ifDenoise);
            }
        } else if (id == R.id.IvUploading2) {
            toggleDenoiseState(IvUploading2, Constants.User_ifDenoise2);
        } else if (id == R.id.IvUploading3) {
            toggleDenoiseState(IvUploading3, Constants.User_ifDenoise3);
        } else if (id == R.id.TvSize) {
            showBottomSheetDialog("4", java.util.Arrays.asList(getString(R.string.text_size1), getString(R.string.text_size2), getString(R.string.text_size3)));
        } else if (id == R.id.TvUploading4) {
            showBottomSheetDialog("2", java.util.Arrays.asList("0.1X", "0.2X", "0.3X", "0.4X", "0.5X", "0.6X", "0.7X", "0.8X", "0.9X", "1X"));
        } else if (id == R.id.iv_back) {
            finish();
        } else if (id == R.id.volumeRv) {
            showPopupWindow();
        } else if (id == R.id.reductionRv) {
            showBottomSheetDialog("1", java.util.Arrays.asList("0.75X", "1X", "1.25X", "1.5X", "2X"));
        }
    }
    private RelativeLayout volumeRv;
    private RelativeLayout reductionRv;
    private TextView reductionTv;

    private void showPopupWindow() {
        // Any earlier popup is dismissed first, so only one popup is tracked in PhoneTipWindow at
        // a time.
        PhoneDestroyTipWindow();
        LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View decorView = getWindow().getDecorView();
        View layout = inflater.inflate(R.layout.popup_volume_layout, null, true);
        PhoneTipWindow = new PopupWindow(layout, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        PhoneTipWindow.setAnimationStyle(R.style.popwindow_anim_style);

        PhoneTipWindow.setBackgroundDrawable(new ColorDrawable(0x00000000));
        // If showing fails, the reference is cleared and no seek-bar or close listeners are
        // attached.
        try {
            PhoneTipWindow.showAtLocation(decorView, Gravity.CENTER, 0, 0);
        } catch (Exception e) {
            PhoneTipWindow = null;
            return;
        }
        VerticalSeekBar volumeSeekBar = layout.findViewById(R.id.seekbar_normal);
        ImageView fins_iv = layout.findViewById(R.id.fins_iv);
        TextView seekbar_num = layout.findViewById(R.id.seekbar_num);

        AudioManager audioManager = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
        // The seek bar works in percent of the stream maximum: with a maximum of 15 and a current
        // volume of 6, 6*100/15 = 40. Integer division truncates.
        volumeSeekBar.setProgress(audioManager.getStreamVolume(AudioManager.STREAM_MUSIC) * 100 / audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC));
        seekbar_num.setText(String.valueOf(volumeSeekBar.getProgress()));
        volumeSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Converts the percentage back to a stream step: progress 40 with a maximum of 15
                // gives 40*15/100 = 6, truncated, so small percentages such as 5 give step 0.
                // Flags 0 means no system volume UI or sound.
                int currentVolume = progress * audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC) / 100;
                audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, currentVolume, 0);
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // The label shows the seek-bar percentage, not the stream step.
                        seekbar_num.setText(String.valueOf(volumeSeekBar.getProgress()));
                    }
                });
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });
        fins_iv.setOnClickListener(v -> closeVolumePopup(v));
    }


    private void closeVolumePopup(View v) {
        PhoneDestroyTipWindow();
    }

    /**
     * The popup is dismissed before the activity is destroyed so it does not stay attached to the
     * dying window.
     */
    @Override
    public void onDestroy() {
        PhoneDestroyTipWindow();
        super.onDestroy();
    }

    /**
     * Can be called repeatedly: it does nothing when no popup is tracked and nulls the field after
     * dismissing; an exception during dismiss is only printed and leaves the field set.
     */
    public void PhoneDestroyTipWindow()  {
        if (PhoneTipWindow != null) {
            try {
                if (PhoneTipWindow.isShowing()) {
                    PhoneTipWindow.dismiss();
                }
                PhoneTipWindow = null;
            } catch (Exception exception) {
                exception.printStackTrace();
            }
        }
    }
}
