/*
 * Builds an image-generation request. The user taps one of three option containers and types a
 * prompt, and the button then starts ImgAiActivity with both. A single onClick handles every tap.
 * Each option case repaints the three containers so only the chosen one gets rect_wavevoice, and
 * stores "0", "1" or "2" in size, which the button case reads later. Before sending, the button
 * diverts to a login screen when PZInfoUtils.getInstance().HuaweiIs() returns true, and refuses an
 * empty prompt with a toast.
 */
package com.dalvetro.nebulabuds.activity.Fragment.AiFragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.dalvetro.nebulabuds.R;
import com.dalvetro.nebulabuds.activity.GoogleLogin;
import com.dalvetro.nebulabuds.activity.PhoneActivity;
import com.dalvetro.nebulabuds.activity.aiWork.ImgAiActivity;
import com.dalvetro.nebulabuds.tool.Utils.Constants;
import com.dalvetro.nebulabuds.tool.Utils.PZInfoUtils;
import com.dalvetro.nebulabuds.tool.Utils.ToastUtil;

/**
 * AI 页面
 */
public class ImgAiFragment extends Fragment implements View.OnClickListener {
    /**
     * Option code sent as the "size" extra. It starts at "0", the same value the square_rv case
     * sets, and each option tap replaces it.
     */
    String size="0";
    EditText editText;

    RelativeLayout rectRv, squareRv, WideRv,imgAiBt;
    private void initView(View v) {
        squareRv = v.findViewById(R.id.square_rv);
        WideRv = v.findViewById(R.id.Wide_rv);
        rectRv = v.findViewById(R.id.rect_rv);
        editText=v.findViewById(R.id.chat_edit);
        imgAiBt=v.findViewById(R.id.fragment_char_ai_button);
        squareRv.setOnClickListener(this);
        WideRv.setOnClickListener(this);
        rectRv.setOnClickListener(this);
        // editText is registered too, but onClick has no case for its id, so taps on it reach no
        // branch.
        editText.setOnClickListener(this);
        imgAiBt.setOnClickListener(this);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_img_ai, container, false);
        initView(v);
        return v;
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()){
            // The three option cases differ only in which container gets rect_wavevoice and which
            // code goes into size.
            case R.id.square_rv:
                squareRv.setBackgroundResource(R.drawable.rect_wavevoice);
                WideRv.setBackgroundResource(R.drawable.rect_wavevoice2);
                rectRv.setBackgroundResource(R.drawable.rect_wavevoice2);
                size="0";
                break;
            // Example: tapping Wide_rv gives Wide_rv rect_wavevoice, gives square_rv and rect_rv
            // rect_wavevoice2, and sets size to "1".
            case R.id.Wide_rv:
                squareRv.setBackgroundResource(R.drawable.rect_wavevoice2);
                WideRv.setBackgroundResource(R.drawable.rect_wavevoice);
                rectRv.setBackgroundResource(R.drawable.rect_wavevoice2);
                size="1";
                break;
            case R.id.rect_rv:
                squareRv.setBackgroundResource(R.drawable.rect_wavevoice2);
                WideRv.setBackgroundResource(R.drawable.rect_wavevoice2);
                rectRv.setBackgroundResource(R.drawable.rect_wavevoice);
                size="2";
                break;
            case R.id.fragment_char_ai_button:
                // Same login diversion as the other AI pages: PhoneActivity when
                // Constants.versions is "China", otherwise GoogleLogin, with "model" set to "2".
                if (PZInfoUtils.getInstance().HuaweiIs()) {
                    ToastUtil.showShortToast(getString(R.string.BindBeforeExit));
                    Intent loginIntent;
                    if (Constants.versions.equals("China")) {//中文版
                        loginIntent = new Intent(getContext(), PhoneActivity.class);
                    } else {//英文版
                        loginIntent = new Intent(getContext(), GoogleLogin.class);
                    }
                    loginIntent.putExtra("model", "2");
                    startActivity(loginIntent);
                    // Returning here keeps ImgAiActivity from starting while the login screen
                    // opens.
                    return;
                }
                // Only an exactly empty prompt is refused; whitespace-only text passes.
                if (editText.getText().toString().equals("")){
                    ToastUtil.showShortToast("请输入关键词");
                    return;
                }
                // The current size code and the raw prompt text go to ImgAiActivity together.
                Intent intent=new Intent(getContext(), ImgAiActivity.class);
                intent.putExtra("size",size);
                intent.putExtra("prompt",editText.getText().toString());
                startActivity(intent);
                break;
        }
    }
}
