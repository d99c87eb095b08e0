/*
 * Drives the face-to-face translation list. Each row shows an original sentence and an optional
 * translation, in a left or right bubble layout chosen by the equipment value, with colors and
 * play icon set by source and play state. Finished sentences come in through addNewSentence and
 * streaming text through updateCurrentSentence, which also stops any current playback. Play state
 * lives in two places, each bean's playing flag and currentPlayingPosition, so only one row is
 * marked as playing at a time; the playback callbacks clear both and rebind the row. The newest
 * row with an audio file is auto-played once when bound, guarded by the bean's hasAutoPlayed flag.
 */
package com.dalvetro.nebulabuds.activity.VoiceRecognition.adapter;

import android.view.LayoutInflater;
import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.dalvetro.nebulabuds.R;
import com.dalvetro.nebulabuds.activity.VoiceRecognition.Bean.SimultaneousTranslateBean;
import com.dalvetro.nebulabuds.tool.Audio.AudioController;
import com.dalvetro.nebulabuds.tool.Utils.Constants;
import com.dalvetro.nebulabuds.tool.Utils.PZInfoUtils;
import com.dalvetro.nebulabuds.tool.Utils.SoundManager.VoicePlayCallBack;
import com.dalvetro.nebulabuds.tool.Utils.SoundManager.VoicePlayer;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * 同声传译面对面模式的数据列表适配器。
 * <p>
 * 该适配器负责展示原文与译文，并根据来源类型切换手机/耳机两种气泡样式，
 * 同时提供语音播放与自动播放功能。
 */
public class SpeechSimultaneousfaceAdapter extends RecyclerView.Adapter<SpeechSimultaneousfaceAdapter.ViewHolder> {

    /**
     * 播放中译文的颜色。
     */
    private static final int COLOR_TRANSLATION_PLAYING = Color.parseColor("#FF9D48");
    /**
     * 耳机来源默认文本颜色。
     */
    private static final int COLOR_HEADSET_NORMAL = Color.parseColor("#2D6BE2");
    /**
     * 手机来源中原文的默认文本颜色。
     */
    private static final int COLOR_PHONE_ORIGINAL = Color.parseColor("#EAF1FF");
    /**
     * 手机来源译文的默认文本颜色。
     */
    private static final int COLOR_PHONE_NORMAL = Color.parseColor("#FFFFFF");

    private final List<SimultaneousTranslateBean> sentenceList;
    private final Context context;
    /**
     * 当前正在播放的消息位置。
     */
    private int currentPlayingPosition = -1;
    /**
     * 缓存的文本尺寸，当前未被读取。
     */
    private int cachedOriginalTextSize = -1;
    private int cachedTranslatedTextSize = -1;
    /**
     * 最近一次更新的索引，用于判定是否需要新增消息。
     */
    private int lastUpdateIndex = 0;

    /**
     * ViewHolder 承载的视图组件集合。
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {
        final TextView originalTextView;
        final TextView translatedTextView;
        final ImageView ivPlay;
        /**
         * The click target for playback; ivPlay only reflects the state.
         */
        final View playContainer;
        /**
         * Both are null-checked in bindSentenceText, so a layout without them still binds.
         */
        final View translationDivider;
        final View translationRow;

        public ViewHolder(View itemView) {
            super(itemView);
            originalTextView = itemView.findViewById(R.id.speech_text_view);
            translatedTextView = itemView.findViewById(R.id.translate);
            ivPlay = itemView.findViewById(R.id.iv_play);
            playContainer = itemView.findViewById(R.id.play);
            translationDivider = itemView.findViewById(R.id.translation_divider);
            translationRow = itemView.findViewById(R.id.translation_row);
        }
    }

    public SpeechSimultaneousfaceAdapter(Context context) {
        this.context = context;
        this.sentenceList = new ArrayList<>();
        updateCachedTextSize();
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // viewType 0 (headset or unknown source) inflates item_fate_l, and 1 ("手机") inflates
        // item_fate_r.
        int layoutRes = viewType == 0 ? R.layout.item_fate_l : R.layout.item_fate_r;
        View view = LayoutInflater.from(parent.getContext()).inflate(layoutRes, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        SimultaneousTranslateBean sentence = sentenceList.get(position);
        bindSentenceText(holder, sentence);
        // Only the last row whose bean has a file and is not playing is an auto-play candidate;
        // setupPlayLogic also requires that the file exists and has not been auto-played yet.
        setupPlayLogic(holder, sentence, position, position == sentenceList.size() - 1 && sentence.getFile() != null && !sentence.isPlaying());
    }

    /**
     * 追加或替换指定位置的句子数据，并在必要时刷新样式。
     *
     * @param sentenceBean 新的句子数据
     * @param index        目标位置索引
     */
    public void addNewSentence(SimultaneousTranslateBean sentenceBean, int index) {
        if (index >= 0 && index < sentenceList.size()) {
            // View types are compared before replacing the bean. If the equipment change flips the
            // layout, for example headset to "手机", the whole list is refreshed; otherwise only
            // that row is rebound.
            int previousViewType = getViewTypeForEquipment(sentenceList.get(index).getEquipment());
            int newViewType = getViewTypeForEquipment(sentenceBean.getEquipment());
            sentenceList.set(index, sentenceBean);
            if (previousViewType != newViewType) {
                notifyDataSetChanged();
            } else {
                notifyItemChanged(index);
            }
        } else {
            sentenceList.add(sentenceBean);
            notifyItemInserted(sentenceList.size() - 1);
        }
    }

    @Override
    public int getItemCount() {
        return sentenceList.size();
    }

    @Override
    public int getItemViewType(int position) {
        // 面对面模式：普通模式（耳机来源）用item_fate_l（0），手机模式（手机来源）用item_fate_r（1）
        String equipment = sentenceList.get(position).getEquipment();
        return getViewTypeForEquipment(equipment);
    }

    /**
     * 更新流式识别的文本结果，按索引新增或刷新最后一条消息。
     *
     * @param recognizedText 识别或翻译文本
     * @param index          当前句子索引
     * @param equipment      使用的设备来源
     */
    public void updateCurrentSentence(String recognizedText, int index, @Nullable String equipment) {
        // Null or blank text returns before the playback stop, so an empty partial result leaves
        // current audio playing.
        if (recognizedText == null || recognizedText.trim().isEmpty()) {
            return;
        }

        // 停止当前播放
        VoicePlayer.getInstance().stopSoundPlay();

        if (sentenceList.isEmpty()) {
            SimultaneousTranslateBean newSentenceBean = buildBean(recognizedText, equipment);
            sentenceList.add(newSentenceBean);
            notifyItemInserted(sentenceList.size() - 1);
            // Recording the index makes the next call with the same index rewrite this row instead
            // of appending.
            lastUpdateIndex = index;
            return;
        }

        // Example: with lastUpdateIndex 2, a call with index 3 appends a new row and records 3;
        // further calls with 3 rewrite that last row.
        if (lastUpdateIndex != index) {
            SimultaneousTranslateBean newSentenceBean = buildBean(recognizedText, equipment);
            sentenceList.add(newSentenceBean);
            notifyItemInserted(sentenceList.size() - 1);
            lastUpdateIndex = index;
            return;
        }

        int lastIndex = sentenceList.size() - 1;
        if (lastIndex < 0) {
            return;
        }

        SimultaneousTranslateBean lastSentenceBean = sentenceList.get(lastIndex);
        // Equipment is overwritten only when given, so the two-argument overload keeps the row's
        // existing source.
        if (equipment != null && !equipment.isEmpty()) {
            lastSentenceBean.setEquipment(equipment);
        }
        lastSentenceBean.setWord(recognizedText);
        // Clearing the translation hides the divider and translation row until a finished sentence
        // replaces this bean.
        lastSentenceBean.setTranslate("");
        notifyItemChanged(lastIndex);
    }

    /**
     * 不指定设备来源，按耳机来源处理。
     */
    public void updateCurrentSentence(String recognizedText, int index) {
        // For a new row, null equipment maps to view type 0; for an existing row, the stored
        // equipment is kept.
        updateCurrentSentence(recognizedText, index, null);
    }

    private SimultaneousTranslateBean buildBean(String word, @Nullable String equipment) {
        SimultaneousTranslateBean bean = new SimultaneousTranslateBean();
        bean.setEquipment(equipment);
        bean.setWord(word);
        bean.setTranslate("");
        return bean;
    }

    /**
     * The listener is cleared before anything else because holders are recycled. Audio counts as
     * present only if the file exists on disk, not merely when it is non-null.
     */
    private void setupPlayLogic(@NonNull ViewHolder holder, @NonNull SimultaneousTranslateBean sentence, int position, boolean shouldAutoPlay) {
        File audioFile = sentence.getFile();
        boolean hasAudio = audioFile != null && audioFile.exists();
        updatePlayStateUi(holder, sentence, hasAudio);

        holder.playContainer.setOnClickListener(null);
        holder.playContainer.setClickable(false);
        if (!hasAudio) {
            return;
        }

        View.OnClickListener listener = v -> playSentence(sentence, position, audioFile, v);
        holder.playContainer.setClickable(true);
        holder.playContainer.setOnClickListener(listener);

        // hasAutoPlayed is set before posting, so the rebinds that playSentence triggers through
        // notifyItemChanged cannot start the same audio again; posting defers the click until
        // after the current bind.
        if (shouldAutoPlay && !sentence.isPlaying() && !sentence.hasAutoPlayed()) {
            sentence.setHasAutoPlayed(true);
            holder.playContainer.post(() -> listener.onClick(holder.playContainer));
        }
    }

    private void updatePlayStateUi(@NonNull ViewHolder holder, @NonNull SimultaneousTranslateBean sentence, boolean hasAudio) {
        // Phone rows get light original text and white translation, while headset rows get blue
        // for both; a playing row's translation is orange. The icon is play_1 while playing,
        // play_2 for phone rows and play_0 otherwise.
        boolean isPhoneSource = "手机".equals(sentence.getEquipment());
        boolean isPlaying = sentence.isPlaying();
        holder.originalTextView.setTextColor(isPhoneSource ? COLOR_PHONE_ORIGINAL : COLOR_HEADSET_NORMAL);
        int translationColor;
        if (isPlaying) {
            translationColor = COLOR_TRANSLATION_PLAYING;
        } else if (isPhoneSource) {
            translationColor = COLOR_PHONE_NORMAL;
        } else {
            translationColor = COLOR_HEADSET_NORMAL;
        }
        holder.translatedTextView.setTextColor(translationColor);
        holder.ivPlay.setVisibility(hasAudio ? View.VISIBLE : View.GONE);
        holder.ivPlay.setImageResource(isPlaying ? R.mipmap.play_1 : (isPhoneSource ? R.mipmap.play_2 : R.mipmap.play_0));
    }

    /**
     * A null or empty translation hides the translation text, divider and row, and clears the text
     * so a recycled row shows nothing stale.
     */
    private void bindSentenceText(@NonNull ViewHolder holder, @NonNull SimultaneousTranslateBean sentence) {
        holder.originalTextView.setText(sentence.getWord());
        String translation = sentence.getTranslate();
        boolean hasTranslation = translation != null && !translation.isEmpty();
        if (hasTranslation) {
            holder.translatedTextView.setVisibility(View.VISIBLE);
            holder.translatedTextView.setText(translation);
        } else {
            holder.translatedTextView.setVisibility(View.GONE);
            holder.translatedTextView.setText("");
        }
        // 根据是否存在译文决定分隔线与译文区域的显隐
        if (holder.translationDivider != null) {
            holder.translationDivider.setVisibility(hasTranslation ? View.VISIBLE : View.GONE);
        }
        if (holder.translationRow != null) {
            holder.translationRow.setVisibility(hasTranslation ? View.VISIBLE : View.GONE);
        }
    }

    /**
     * Unparsable stored values keep the defaults 14 and 20; the original size is raised to at
     * least 12, so a stored 10 becomes 12.
     */
    private void updateCachedTextSize() {
        int originalSize = 14;
        try {
            originalSize = Integer.parseInt(PZInfoUtils.getInstance().getInfo(Constants.recordSize, "14"));
        } catch (NumberFormatException ignored) {
        }

        int translatedSize = 20;
        try {
            translatedSize = Integer.parseInt(PZInfoUtils.getInstance().getInfo(Constants.translateRecordSize, "20"));
        } catch (NumberFormatException ignored) {
        }

        cachedOriginalTextSize = Math.max(12, originalSize);
        cachedTranslatedTextSize = translatedSize;
    }

    /**
     * position is the one captured at bind time. Example: row 2 is playing and row 4 is tapped, so
     * row 2's flag is cleared and rebound and currentPlayingPosition becomes 4; when row 2's
     * callback later fires, it sees 4 and leaves the pointer alone.
     */
    private void playSentence(SimultaneousTranslateBean sentence, int position, File audioFile, View anchor) {
        if (sentence.isPlaying()) {
            return;
        }

        if (currentPlayingPosition != -1 && currentPlayingPosition != position) {
            SimultaneousTranslateBean previous = sentenceList.get(currentPlayingPosition);
            previous.setPlaying(false);
            notifyItemChanged(currentPlayingPosition);
        }

        sentence.setPlaying(true);
        notifyItemChanged(position);
        currentPlayingPosition = position;

        VoicePlayCallBack callback = new VoicePlayCallBack() {
            @Override
            public void voicePlayFinish() {
                sentence.setPlaying(false);
                if (currentPlayingPosition == position) {
                    currentPlayingPosition = -1;
                }
                notifyItemChanged(position);
            }

            @Override
            public void onError(Exception e) {
                sentence.setPlaying(false);
                if (currentPlayingPosition == position) {
                    currentPlayingPosition = -1;
                }
                notifyItemChanged(position);
            }
        };

        // 根据设备来源选择不同的播放方式
        String equipment = sentence.getEquipment();
        // With a Bluetooth headset connected, phone-source audio goes to the headset and other
        // audio goes to USB or the speaker; without one, the default playback path is used.
        boolean isHeadsetConnected = AudioController.getInstance(anchor.getContext()).isBluetoothHeadsetConnected();
        if (isHeadsetConnected) {
            // 耳机在线时，手机来源走耳机，其他走USB或扬声器
            if ("手机".equals(equipment)) {
                VoicePlayer.getInstance().playWithBluetoothHeadset(anchor.getContext(), audioFile.getAbsolutePath(), callback);
            } else {
                VoicePlayer.getInstance().playWithUsbOrSpeaker(anchor.getContext(), audioFile.getAbsolutePath(), callback);
            }
        } else {
            // 耳机未连接时，使用默认方式播放
            VoicePlayer.getInstance().playVoiceWithCallBack(anchor.getContext(), audioFile.getAbsolutePath(), callback);
        }
    }

    /**
     * Only an exact "手机" maps to 1; null and any other value map to 0.
     */
    private int getViewTypeForEquipment(@Nullable String equipment) {
        return "手机".equals(equipment) ? 1 : 0;
    }
}
