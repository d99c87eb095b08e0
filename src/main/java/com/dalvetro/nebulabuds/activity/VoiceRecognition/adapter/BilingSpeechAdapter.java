/*
 * Holds the running transcript of a two-way speech session and draws each sentence as a left or
 * right bubble. Each bean keeps the original text, translation, headset flag, language, post index
 * and playing state. Callers feed recognition results through updateOrAppendSentence and
 * updatePartialSentence, which change the beans and send text-only payload notifications, while
 * updateAnimationState sends playing-state payloads. The two-argument bind handles those payloads,
 * so a text update leaves colors and icon alone and the reverse. Text sizes are read from stored
 * settings into cached fields and applied on each bind.
 */
package com.dalvetro.nebulabuds.activity.VoiceRecognition.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.dalvetro.nebulabuds.R;
import com.dalvetro.nebulabuds.activity.VoiceRecognition.Bean.BilingSimultaneousBean;
import com.dalvetro.nebulabuds.activity.main.MainUtils;
import com.dalvetro.nebulabuds.tool.Utils.Constants;
import com.dalvetro.nebulabuds.tool.Utils.PZInfoUtils;

import java.util.ArrayList;
import java.util.List;

public class BilingSpeechAdapter extends RecyclerView.Adapter<BilingSpeechAdapter.ViewHolder> {
    private static final String TAG = "BilingSpeechAdapter";
    /**
     * Payload tags passed to notifyItemChanged and matched in the payload bind; renaming one
     * without the other turns that partial update into a no-op.
     */
    private static final String PAYLOAD_UPDATE_ANIMATION = "updateAnimationState";
    private static final String PAYLOAD_UPDATE_TEXT = "updateText";
    private static final int VIEW_TYPE_LEFT = 0;
    private static final int VIEW_TYPE_RIGHT = 1;

    // 颜色常量
    private static final int COLOR_TRANSLATION_PLAYING = Color.parseColor("#FF9D48");
    private static final int COLOR_HEADSET_NORMAL = Color.parseColor("#2D6BE2");
    private static final int COLOR_PHONE_ORIGINAL = Color.parseColor("#EAF1FF");
    private static final int COLOR_PHONE_NORMAL = Color.WHITE;

    private final Context context;
    private final List<BilingSimultaneousBean> sentenceList = new ArrayList<>();
    /**
     * postIndex of the sentence most recently appended. It is -1 after construction or clearAll,
     * so the first incoming sentence appends unless its own postIndex is -1, in which case it hits
     * the update branch on an empty list and is dropped.
     */
    private int lastPostIndex = -1;
    private OnItemClickListener onItemClickListener;
    private RecyclerView recyclerView;

    // 缓存字体大小
    private int cachedTextSize = -1;
    private int cachedOriginalTextSize = -1;
    private int cachedTranslatedTextSize = -1;

    public BilingSpeechAdapter(Context context) {
        this.context = context;
        updateCachedTextSize();
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // The layout follows getItemViewType, so a sentence's headset value fixes its side when
        // the row is created.
        int layoutRes = viewType == VIEW_TYPE_RIGHT ? R.layout.item_fate_r : R.layout.item_fate_l;
        View view = LayoutInflater.from(parent.getContext()).inflate(layoutRes, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        BilingSimultaneousBean item = sentenceList.get(position);
        bindSentenceText(holder, item);
        updatePlayingStateUI(holder, item);
        // Only the play icon is clickable, and the handler receives the item and position captured
        // at bind time.
        holder.ivAnimation.setOnClickListener(v -> onSentenceClick(item, position, v));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position, @NonNull List<Object> payloads) {
        // With no payload the full bind runs, through the base class, which calls the two-argument
        // onBindViewHolder.
        if (payloads.isEmpty()) {
            super.onBindViewHolder(holder, position, payloads);
            return;
        }

        BilingSimultaneousBean item = sentenceList.get(position);
        // RecyclerView can merge several payloads for one row, so each tag is applied in turn;
        // unknown or non-string payloads are skipped.
        for (Object payload : payloads) {
            if (!(payload instanceof String)) {
                continue;
            }
            switch ((String) payload) {
                case PAYLOAD_UPDATE_ANIMATION:
                    updatePlayingStateUI(holder, item);
                    break;
                case PAYLOAD_UPDATE_TEXT:
                    bindSentenceText(holder, item);
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * Returns the last index whose bean has the given postIndex, or -1 when none matches.
     */
    private int findPositionByPostIndex(int postIndex) {
        // 从后往前查找，最近的消息最先被比较
        for (int i = sentenceList.size() - 1; i >= 0; i--) {
            if (sentenceList.get(i).getPostIndex() == postIndex) {
                return i;
            }
        }
        return -1;
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        final TextView originalTextView;
        final TextView translatedTextView;
        final ImageView ivAnimation;
        /**
         * The divider and the translation row may be missing from a layout. findViewById then
         * yields null, and bindSentenceText skips them.
         */
        final View translationDivider;
        final View translationRow;

        public ViewHolder(View itemView) {
            super(itemView);
            this.originalTextView = itemView.findViewById(R.id.speech_text_view);
            this.translatedTextView = itemView.findViewById(R.id.translate);
            this.ivAnimation = itemView.findViewById(R.id.iv_play);
            this.translationDivider = itemView.findViewById(R.id.translation_divider);
            this.translationRow = itemView.findViewById(R.id.translation_row);
        }
    }

    public void bindRecyclerView(RecyclerView recyclerView) {
        this.recyclerView = recyclerView;
    }

    public void clearAll() {
        int size = sentenceList.size();
        // Resetting lastPostIndex makes the next sentence append even if it reuses the previous
        // postIndex.
        sentenceList.clear();
        lastPostIndex = -1;
        if (size > 0) {
            // An empty list sends no removal notice.
            notifyItemRangeRemoved(0, size);
        }
    }

    @Override
    public int getItemCount() {
        return sentenceList.size();
    }

    @Override
    public int getItemViewType(int position) {
        BilingSimultaneousBean item = sentenceList.get(position);
        // Headset "1" selects the right-hand layout; any other value, including null, selects the
        // left one.
        return "1".equals(item.getHeadset()) ? VIEW_TYPE_RIGHT : VIEW_TYPE_LEFT;
    }

    /**
     * 获取当前列表
     */
    public List<BilingSimultaneousBean> getSentenceList() {
        // Returns the adapter's own list, not a copy, so changes made through it are not announced
        // to RecyclerView.
        return sentenceList;
    }

    /**
     * 设置点击监听器
     */
    public void setOnItemClickListener(OnItemClickListener listener) {
        this.onItemClickListener = listener;
    }

    /**
     * 部分更新：更新指定位置的播放动画状态
     */
    public void updateAnimationState(int position, boolean isPlaying) {
        // Out-of-range positions are ignored, and an unchanged state sends no notification, so
        // repeated calls with the same flag do nothing.
        if (position < 0 || position >= sentenceList.size()) {
            return;
        }

        BilingSimultaneousBean item = sentenceList.get(position);
        if (item.getPlaying() == isPlaying) {
            return;
        }

        item.setPlaying(isPlaying);
        // The animation payload redraws only the colors and the icon, not the text.
        notifyItemChanged(position, PAYLOAD_UPDATE_ANIMATION);
    }

    public void updateCachedTextSize() {
        int textSize;
        try {
            // Sizes are stored as strings. An unparsable value falls back to 14 for the original
            // text and 20 for the translation.
            textSize = Integer.parseInt(PZInfoUtils.getInstance().getInfo(Constants.recordSize, "14"));
        } catch (NumberFormatException e) {
            textSize = 14; // 默认值
        }

        int translatedTextSize;
        try {
            translatedTextSize = Integer.parseInt(PZInfoUtils.getInstance().getInfo(Constants.translateRecordSize, "20"));
        } catch (NumberFormatException e) {
            translatedTextSize = 20; // 默认值
        }

        // 缓存计算结果
        cachedTextSize = textSize;
        // The original text is never smaller than 12: a stored "10" becomes 12, while "16" stays
        // 16. The translation size is used as stored. Rows already on screen keep their old size
        // until they are bound again.
        cachedOriginalTextSize = Math.max(12, textSize);
        cachedTranslatedTextSize = translatedTextSize;
    }

    /**
     * 更新或追加句子
     */
    public void updateOrAppendSentence(String newText, String translate, int postIndex, String headset, String language) {
        // A postIndex different from the last appended one starts a new sentence, and an equal one
        // refines the last row. For example, calls with postIndex 4, 4, 5 give two rows, and the
        // second call updates the first row.
        if (postIndex != lastPostIndex) {
            // 新句子，追加到列表
            BilingSimultaneousBean item = new BilingSimultaneousBean();
            item.setWord(newText);
            item.setTranslate(translate);
            item.setHeadset(headset);
            item.setLanguage(language);
            item.setPostIndex(postIndex);  // 保存 postIndex
            sentenceList.add(item);
            notifyItemInserted(sentenceList.size() - 1);

            lastPostIndex = postIndex;
        } else {
            // 相同索引的句子
            if (!sentenceList.isEmpty()) {
                BilingSimultaneousBean lastItem = sentenceList.get(sentenceList.size() - 1);
                String currentWord = lastItem.getWord();

                // 只在内容真正改变时更新
                if (newText.equals(currentWord) &&
                        (translate == null || translate.isEmpty() || translate.equals(lastItem.getTranslate()))) {
                    return;
                }

                lastItem.setWord(newText);
                // The text is always replaced, but a null or empty translation, headset or
                // language keeps the value already stored.
                if (translate != null && !translate.isEmpty()) {
                    lastItem.setTranslate(translate);
                }
                if (headset != null && !headset.isEmpty()) {
                    lastItem.setHeadset(headset);
                }
                if (language != null && !language.isEmpty()) {
                    lastItem.setLanguage(language);
                }

                notifyItemChanged(sentenceList.size() - 1, PAYLOAD_UPDATE_TEXT);
            }
        }
    }

    /**
     * 部分更新：用于更新正在识别中的消息
     */
    public void updatePartialSentence(String text, String translate, int postIndex) {
        // Unlike updateOrAppendSentence this never appends; it edits the row with a matching
        // postIndex. text and translate are dereferenced directly, so callers must pass non-null
        // strings.
        int position = findPositionByPostIndex(postIndex);

        if (position >= 0 && position < sentenceList.size()) {
            BilingSimultaneousBean item = sentenceList.get(position);
            // Only a change in text triggers an update; a new translation that arrives with
            // identical text is ignored here.
            if (text.equals(item.getWord())) {
                return;
            }

            item.setWord(text);
            if (!translate.isEmpty()) {
                item.setTranslate(translate);
            }
            notifyItemChanged(position, PAYLOAD_UPDATE_TEXT);
        } else {
            // With no matching postIndex, the last row is reused only while it has no translation
            // yet and its text differs.
            if (!sentenceList.isEmpty()) {
                BilingSimultaneousBean lastItem = sentenceList.get(sentenceList.size() - 1);
                if ((lastItem.getTranslate() == null || lastItem.getTranslate().isEmpty()) &&
                        !text.equals(lastItem.getWord())) {
                    lastItem.setWord(text);
                    notifyItemChanged(sentenceList.size() - 1, PAYLOAD_UPDATE_TEXT);
                }
            }
        }
    }

    private void bindSentenceText(@NonNull ViewHolder holder, @NonNull BilingSimultaneousBean item) {
        holder.originalTextView.setText(item.getWord());
        // setTextSize with a plain number uses sp units.
        holder.originalTextView.setTextSize(cachedOriginalTextSize);
        holder.translatedTextView.setTextSize(cachedTranslatedTextSize);

        String translation = item.getTranslate();
        boolean showTranslate = translation != null && !translation.isEmpty();
        // A missing or empty translation hides the translated text, the divider and the
        // translation row. The text is also cleared, so a recycled holder shows no stale
        // translation.
        if (showTranslate) {
            holder.translatedTextView.setVisibility(View.VISIBLE);
            holder.translatedTextView.setText(translation);
        } else {
            holder.translatedTextView.setVisibility(View.GONE);
            holder.translatedTextView.setText("");
        }

        if (holder.translationDivider != null) {
            holder.translationDivider.setVisibility(showTranslate ? View.VISIBLE : View.GONE);
        }
        if (holder.translationRow != null) {
            holder.translationRow.setVisibility(showTranslate ? View.VISIBLE : View.GONE);
        } else {
            // When the layout has no translation row, the play icon is set visible whatever the
            // translation state.
            holder.ivAnimation.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 计算字符串相似度
     *
     * @return 如果相似度超过阈值则返回true
     */
    private boolean isSimilarText(String text1, String text2) {
        if (text1 == null || text2 == null) {
            return false;
        }

        if (text1.equals(text2)) {
            return true;
        }

        String clean1 = removePunctuation(text1);
        String clean2 = removePunctuation(text2);

        if (clean1.equals(clean2)) {
            return true;
        }

        if (clean1.length() > 0 && clean2.length() > 0) {
            String shorter = clean1.length() < clean2.length() ? clean1 : clean2;
            String longer = clean1.length() < clean2.length() ? clean2 : clean1;

            if (longer.startsWith(shorter) && longer.length() <= shorter.length() * 1.5) {
                return true;
            }
        }

        return false;
    }

    private void onSentenceClick(BilingSimultaneousBean item, int position, View view) {
        // The click goes on only when MainUtils.isClick() returns true and a listener is set.
        if (!MainUtils.isClick() || onItemClickListener == null) {
            return;
        }
        onItemClickListener.onItemClick(item, position);
    }

    private String removePunctuation(String text) {
        if (text == null) {
            return "";
        }
        return text.replaceAll("[\\p{Punct}，。！？、；：\"\"''（）【】《》…—]", "").trim();
    }

    private void updatePlayingStateUI(ViewHolder holder, BilingSimultaneousBean item) {
        boolean isPlaying = item.getPlaying();
        // Headset "0" chooses the headset colors and idle icon, and any other value uses the phone
        // ones. This is a different test from the "1" that picks the layout side.
        boolean isHeadset = "0".equals(item.getHeadset());

        // 确定翻译文本颜色（播放时优先）
        int translationColor = isPlaying ? COLOR_TRANSLATION_PLAYING :
                (isHeadset ? COLOR_HEADSET_NORMAL : COLOR_PHONE_NORMAL);

        // 设置原文颜色（耳机/非耳机）
        int originalColor = isHeadset ? COLOR_HEADSET_NORMAL : COLOR_PHONE_ORIGINAL;
        holder.originalTextView.setTextColor(originalColor);
        holder.translatedTextView.setTextColor(translationColor);

        // 设置动画图标
        int iconResId;
        // Playing overrides the idle choice: play_1 while playing, otherwise play_0 for headset
        // "0" and play_2 for the rest.
        if (isPlaying) {
            iconResId = R.mipmap.play_1;
        } else {
            iconResId = isHeadset ? R.mipmap.play_0 : R.mipmap.play_2;
        }
        holder.ivAnimation.setImageResource(iconResId);
    }

    public interface OnItemClickListener {
        void onItemClick(BilingSimultaneousBean item, int position);
    }
}
