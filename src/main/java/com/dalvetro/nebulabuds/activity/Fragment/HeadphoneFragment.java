/*
 * Lets the user pick one of three option layouts and type a prompt, then opens ImgAiActivity with
 * both. Clicks on the three layouts, the text field and the send button all land in onClick. The
 * chosen option lives in the size field as a string code that persists between clicks. The prompt
 * is read from the text field only when the send button is tapped.
 */
package com.dalvetro.nebulabuds.activity.Fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.RelativeLayout;

import androidx.fragment.app.Fragment;

import com.dalvetro.nebulabuds.R;
import com.dalvetro.nebulabuds.activity.aiWork.ImgAiActivity;
import com.dalvetro.nebulabuds.tool.Utils.ToastUtil;

public class HeadphoneFragment extends Fragment implements View.OnClickListener {
    RelativeLayout squareRv, WideRv, rectRv, imgAiBt;
    /**
     * Code of the selected layout: "0" for square_rv, "1" for Wide_rv, "2" for rect_rv. It starts
     * at "0", so sending without touching any layout still passes the square code.
     */
    String size = "0";
    EditText editText;

    private void initView(View view) {
        squareRv = view.findViewById(R.id.square_rv);
        WideRv = view.findViewById(R.id.Wide_rv);
        rectRv = view.findViewById(R.id.rect_rv);
        editText = view.findViewById(R.id.chat_edit);
        imgAiBt = view.findViewById(R.id.fragment_char_ai_button);
        squareRv.setOnClickListener(this);
        WideRv.setOnClickListener(this);
        rectRv.setOnClickListener(this);
        editText.setOnClickListener(this);
        imgAiBt.setOnClickListener(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View contentView = inflater.inflate(R.layout.fragment_headphone, container, false);
        initView(contentView);
        return contentView;
    }

    @Override
    public void onClick(View v) {
        // Each layout click gives the tapped layout the rect_wavevoice background and the other
        // two rect_wavevoice2, so after any such click exactly one is highlighted. Clicks on the
        // text field match no case and do nothing.
        switch (v.getId()) {
            case R.id.square_rv:
                squareRv.setBackgroundResource(R.drawable.rect_wavevoice);
                WideRv.setBackgroundResource(R.drawable.rect_wavevoice2);
                rectRv.setBackgroundResource(R.drawable.rect_wavevoice2);
                size = "0";
                break;
            case R.id.Wide_rv:
                squareRv.setBackgroundResource(R.drawable.rect_wavevoice2);
                WideRv.setBackgroundResource(R.drawable.rect_wavevoice);
                rectRv.setBackgroundResource(R.drawable.rect_wavevoice2);
                size = "1";
                break;
            case R.id.rect_rv:
                squareRv.setBackgroundResource(R.drawable.rect_wavevoice2);
                WideRv.setBackgroundResource(R.drawable.rect_wavevoice2);
                rectRv.setBackgroundResource(R.drawable.rect_wavevoice);
                size = "2";
                break;
            case R.id.fragment_char_ai_button:
                // An empty prompt stops here with a toast and no launch. Text made only of spaces
                // passes this check and is sent as the prompt.
                if (editText.getText().toString().equals("")) {
                    ToastUtil.showShortToast("请输入关键词");
                    return;
                }
                Intent intent = new Intent(getContext(), ImgAiActivity.class);
                intent.putExtra("size", size);
                intent.putExtra("prompt", editText.getText().toString());
                startActivity(intent);
                break;
        }
    }
}
