/*
 * Click listener that passes three TextViews fixed at construction, plus the clicked view, to one
 * of five VideoActivity handlers by kind. The handlers are: 0 onLeftLanguageClick, 1
 * onRightLanguageClick, 2 onChinaTabClick, 3 onAmericaTabClick, and any other value
 * onOtherTabClick.
 */
package com.dalvetro.nebulabuds.activity.main;

import android.view.View;
import android.widget.TextView;

public final class VideoActivityClickRouter implements View.OnClickListener {
    public final int kind;
    public final VideoActivity activity;
    /**
     * The same three views go to every handler in this order, so they must match the order of each
     * handler's parameters.
     */
    public final TextView firstText;
    public final TextView secondText;
    public final TextView thirdText;

    public VideoActivityClickRouter(VideoActivity activity, TextView firstText,
                                    TextView secondText, TextView thirdText, int kind) {
        this.kind = kind;
        this.activity = activity;
        this.firstText = firstText;
        this.secondText = secondText;
        this.thirdText = thirdText;
    }

    @Override
    public final void onClick(View v) {
        switch (kind) {
            case 0:
                VideoActivity.onLeftLanguageClick(activity, firstText, secondText, thirdText, v);
                break;
            case 1:
                VideoActivity.onRightLanguageClick(activity, firstText, secondText, thirdText, v);
                break;
            case 2:
                VideoActivity.onChinaTabClick(activity, firstText, secondText, thirdText, v);
                break;
            case 3:
                VideoActivity.onAmericaTabClick(activity, firstText, secondText, thirdText, v);
                break;
            default:
                VideoActivity.onOtherTabClick(activity, firstText, secondText, thirdText, v);
                break;
        }
    }
}
