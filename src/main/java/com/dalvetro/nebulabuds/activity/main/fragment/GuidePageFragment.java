/*
 * Builds one page of a numbered guide. It reads its position from the fragment arguments, picks a
 * tip text and an action label for that position, and makes the action label open a matching
 * screen. The set of pages depends on whether the stored Constants.GDPRus value is "1": that
 * variant has six pages and no video page, and the other has seven. Constants.Kindex also changes
 * the first tip text and which screen the first page opens. Pages are created through newInstance,
 * normally by GuidePagerAdapter with the page position as the index.
 */
package com.dalvetro.nebulabuds.activity.main.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.dalvetro.nebulabuds.R;
import com.dalvetro.nebulabuds.activity.HeadsetActivateActivity;
import com.dalvetro.nebulabuds.activity.VoiceRecognition.BilingSimultaneousActivity;
import com.dalvetro.nebulabuds.activity.VoiceRecognition.SimultaneousOptimizedActivity;
import com.dalvetro.nebulabuds.activity.VoiceRecognition.audio.AudioActivity;
import com.dalvetro.nebulabuds.activity.VoiceRecognition.translate.SimultaneousTranslateActivity;
import com.dalvetro.nebulabuds.activity.aiWork.ChatAiActivity;
import com.dalvetro.nebulabuds.activity.ble.Brand.BleBrandActivity;
import com.dalvetro.nebulabuds.activity.main.VideoActivity;
import com.dalvetro.nebulabuds.tool.Utils.Constants;
import com.dalvetro.nebulabuds.tool.Utils.PZInfoUtils;

public class GuidePageFragment extends Fragment {

    /**
     * Stores the page position under the "index" argument, because onCreateView reads it back from
     * getArguments rather than from a field, and arguments are restored when the fragment is
     * recreated.
     */
    public static GuidePageFragment newInstance(int index) {
        GuidePageFragment fragment = new GuidePageFragment();
        Bundle args = new Bundle();
        args.putInt("index", index);
        fragment.setArguments(args);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater,
                             @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.fragment_guide_page, container, false);
        // Read once per view creation, and the listener below captures this final value, so a
        // later change to the stored setting only takes effect when the page view is rebuilt. Any
        // stored value other than "1", including the empty default, selects the standard variant.
        final boolean GDPR =  PZInfoUtils.getInstance().getInfo(Constants.GDPRus,"").equals("1");

        // 自动匹配数据源
        String[] tipsToUse;
        String[] actionsToUse;

        // In each variant the tips and actions arrays have the same length and the same page
        // order, so one index selects both. The GDPR arrays hold six entries and the standard ones
        // seven.
        if (GDPR) {
            // GDPR 隐私合规版本
            actionsToUse = new String[]{
                    getString(R.string.Leader_Action_Setting),
                    getString(R.string.Leader_Action_Double),
                    getString(R.string.Leader_Action_SI),
                    getString(R.string.Leader_Action_EarPhone),
                    getString(R.string.Leader_Action_AI),
                    getString(R.string.pop_equipment_scene)
            };
            // Only the first tip depends on Kindex: a value of 2 uses the Card text, and any other
            // value uses the WithCard text.
            if (Constants.Kindex == 2){
                tipsToUse = new String[]{
                        getString(R.string.Leader_Tip_Content_Card),
                        getString(R.string.Leader_Tip_Content_1),
                        getString(R.string.Leader_Tip_Content_3),
                        getString(R.string.Leader_Tip_Content_4),
                        getString(R.string.Leader_Tip_Content_7),
                        getString(R.string.Leader_Tip_Content_6)
                };
            }else {
                tipsToUse = new String[]{
                        getString(R.string.Leader_Tip_Content_WithCard),
                        getString(R.string.Leader_Tip_Content_1),
                        getString(R.string.Leader_Tip_Content_3),
                        getString(R.string.Leader_Tip_Content_4),
                        getString(R.string.Leader_Tip_Content_7),
                        getString(R.string.Leader_Tip_Content_6)
                };
            }

        } else {
            // 通用标准版本
            if (Constants.Kindex == 2){
                tipsToUse = new String[]{
                        getString(R.string.Leader_Tip_Content_Card),
                        getString(R.string.Leader_Tip_Content_1),
                        getString(R.string.Leader_Tip_Content_2),
                        getString(R.string.Leader_Tip_Content_3),
                        getString(R.string.Leader_Tip_Content_4),
                        getString(R.string.Leader_Tip_Content_5),
                        getString(R.string.Leader_Tip_Content_6)
                };
            }else {
                tipsToUse = new String[]{
                        getString(R.string.Leader_Tip_Content_WithCard),
                        getString(R.string.Leader_Tip_Content_1),
                        getString(R.string.Leader_Tip_Content_2),
                        getString(R.string.Leader_Tip_Content_3),
                        getString(R.string.Leader_Tip_Content_4),
                        getString(R.string.Leader_Tip_Content_5),
                        getString(R.string.Leader_Tip_Content_6)
                };
            }
            // Compared with the GDPR list, this one inserts the video action at position 2, which
            // moves every later action one place along. The click switch below follows that same
            // shift.
            actionsToUse = new String[]{
                    getString(R.string.Leader_Action_Setting),
                    getString(R.string.Leader_Action_Double),
                    getString(R.string.Leader_Action_Video),
                    getString(R.string.Leader_Action_SI),
                    getString(R.string.Leader_Action_EarPhone),
                    getString(R.string.Leader_Action_AI),
                    getString(R.string.pop_equipment_scene)
            };
        }

        // Defaults to page 0 when no arguments were set, for example if the fragment was created
        // without newInstance.
        int index = 0;
        if (getArguments() != null) {
            index = getArguments().getInt("index", 0);
        }
        View pageTitle = view.findViewById(R.id.tvTitle);
        View pageStep = view.findViewById(R.id.tvStep);
        TextView textView = view.findViewById(R.id.guideTv2);
        TextView loading = view.findViewById(R.id.descContainer);

        // The index is used directly as an array position, so it must be below six in the GDPR
        // variant and below seven otherwise. The adapter's page count has to match.
        loading.setText(tipsToUse[index]);
        textView.setText(actionsToUse[index]);

        // Copied into a final local so the anonymous listener can capture it.
        final int idx = index;
        textView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The GDPR flag captured at view creation picks the switch, so the
                // position-to-screen mapping matches the label that was shown.
                if (GDPR) {
                    switch (idx) {
                        case 0:
                            // Page 0 reads Kindex at click time: a value of 1 opens
                            // BleBrandActivity, and any other value opens HeadsetActivateActivity.
                            if (Constants.Kindex == 1){
                                Intent guideIntent = new Intent(getContext(), BleBrandActivity.class);
                                startActivity(guideIntent);
                            }else {
                                Intent headphone = new Intent(getContext(), HeadsetActivateActivity.class);
                                startActivity(headphone);
                            }
                            break;
                        case 1:
                            Intent biSimIntent = new Intent(getContext(), BilingSimultaneousActivity.class);
                            startActivity(biSimIntent);
                            break;
                        // In this variant position 2 is the simultaneous-optimized screen because
                        // there is no video page. For example, index 3 opens the translate screen
                        // here but the optimized screen in the standard variant.
                        case 2:
                            Intent simOptimizedIntent = new Intent(getContext(), SimultaneousOptimizedActivity.class);
                            startActivity(simOptimizedIntent);
                            break;
                        case 3:
                            Intent SimTranslateIntent = new Intent(getContext(), SimultaneousTranslateActivity.class);
                            startActivity(SimTranslateIntent);
                            break;
                        case 4:
                            Intent aiIntent = new Intent(getContext(), ChatAiActivity.class);
                            startActivity(aiIntent);
                            break;
                        case 5:
                            Intent audioIntent = new Intent(getContext(), AudioActivity.class);
                            startActivity(audioIntent);
                            break;
                        // An index past the last case starts nothing.
                        default:
                            break;
                    }
                } else {
                    switch (idx) {
                        case 0:
                            if (Constants.Kindex == 1){
                                Intent guideIntent = new Intent(getContext(), BleBrandActivity.class);
                                startActivity(guideIntent);
                            }else {
                                Intent headphone = new Intent(getContext(), HeadsetActivateActivity.class);
                                startActivity(headphone);
                            }
                            break;
                        case 1:
                            Intent biSimIntent = new Intent(getContext(), BilingSimultaneousActivity.class);
                            startActivity(biSimIntent);
                            break;
                        // Position 2 is the video page, which only the standard variant has.
                        case 2:
                            Intent videoIntent = new Intent(getContext(), VideoActivity.class);
                            startActivity(videoIntent);
                            break;

                        case 3:
                            Intent simOptimizedIntent = new Intent(getContext(), SimultaneousOptimizedActivity.class);
                            startActivity(simOptimizedIntent);
                            break;
                        case 4:
                            Intent SimTranslateIntent = new Intent(getContext(), SimultaneousTranslateActivity.class);
                            startActivity(SimTranslateIntent);
                            break;
                        case 5:
                            Intent aiIntent = new Intent(getContext(), ChatAiActivity.class);
                            startActivity(aiIntent);
                            break;
                        // Position 6 exists only in this variant; it opens the same audio screen
                        // that position 5 opens in the GDPR variant.
                        case 6:
                            Intent audioIntent = new Intent(getContext(), AudioActivity.class);
                            startActivity(audioIntent);
                            break;
                        default:
                            break;
                    }

                }

            }

        });
        return view;
    }
}
