/*
 * A font settings screen whose onCreate only sets the activity_font_setting layout. It extends
 * AppCompatActivity directly, not the app's BaseActivity.
 */
package com.dalvetro.nebulabuds.activity.mine;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.dalvetro.nebulabuds.R;

/**
 * 字体设置页
 */
public final class FontSettingActivity extends AppCompatActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_font_setting);


    }


}
