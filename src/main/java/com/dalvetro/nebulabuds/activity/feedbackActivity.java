/*
 * Screen for sending free-text feedback. The back icon closes it, and submit sends the text
 * through PZHttpManager.report, then closes the screen. Neither request callback acts on the
 * reply.
 */
package com.dalvetro.nebulabuds.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.dalvetro.nebulabuds.R;
import com.dalvetro.nebulabuds.tool.PZHttpUtil.PZHttpCallBack;
import com.dalvetro.nebulabuds.tool.PZHttpUtil.PZHttpManager;
import com.dalvetro.nebulabuds.tool.Utils.ToastUtil;

public class feedbackActivity extends BaseActivity {

    private ImageView home_iv_fin;
    private TextView feedback_btn_submit;
    private EditText feedback_et_content;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_feedback);
        home_iv_fin=findViewById(R.id.home_iv_fin);
        feedback_btn_submit=findViewById(R.id.feedback_btn_submit);
        feedback_et_content=findViewById(R.id.feedback_et_content);

        home_iv_fin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        feedback_btn_submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only completely empty text is rejected, with the jubao4 toast. Text made only of
                // spaces is still sent.
                if(!feedback_et_content.getText().toString().isEmpty()) {
                    PZHttpManager.getInstance().report(feedback_et_content.getText().toString(), new PZHttpCallBack() {
                        @Override
                        public void success(String result) {

                        }

                        @Override
                        public void fail(String info) {

                        }
                    });
                    // Runs as soon as report() returns, before any reply arrives. The user sees
                    // the jubao3 toast and the screen closes whether or not the request later
                    // succeeds.
                    ToastUtil.showShortToast(getString(R.string.jubao3));
                    finish();
                } else {
                    ToastUtil.showShortToast(getString(R.string.jubao4));
                }
            }
        });
    }
}
