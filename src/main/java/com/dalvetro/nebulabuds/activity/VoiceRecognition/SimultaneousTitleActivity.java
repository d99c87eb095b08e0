/*
 * Shows a title screen with two selectable panels and a title text. Tapping either panel gives it
 * the layout_bg3 background and the other panel layout_bg2, so after any tap exactly one looks
 * selected. Tapping the title opens SimultaneousOptimizedActivity without extras, so the panel
 * choice is not passed on.
 */
package com.dalvetro.nebulabuds.activity.VoiceRecognition;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dalvetro.nebulabuds.R;
import com.dalvetro.nebulabuds.activity.BaseActivity;

public class SimultaneousTitleActivity extends BaseActivity {
   private RelativeLayout chat_ai_rv;
   private RelativeLayout chat_ai_rv2;
   private TextView title_tv;

   @Override
   public void onCreate(Bundle savedInstanceState) {
      super.onCreate(savedInstanceState);
      this.setContentView(R.layout.activity_simultaneous_title);
      this.title_tv = (TextView)this.findViewById(R.id.title_tv);
      this.chat_ai_rv = (RelativeLayout)this.findViewById(R.id.chat_ai_rv);
      this.chat_ai_rv2 = (RelativeLayout)this.findViewById(R.id.chat_ai_rv2);
      // The panel listeners only swap backgrounds and store no selection state.
      this.chat_ai_rv.setOnClickListener(new OnClickListener() {
         @Override
         public void onClick(View view) {
            SimultaneousTitleActivity.this.chat_ai_rv.setBackgroundResource(R.drawable.layout_bg3);
            SimultaneousTitleActivity.this.chat_ai_rv2.setBackgroundResource(R.drawable.layout_bg2);
         }
      });
      this.chat_ai_rv2.setOnClickListener(new OnClickListener() {
         @Override
         public void onClick(View view) {
            SimultaneousTitleActivity.this.chat_ai_rv2.setBackgroundResource(R.drawable.layout_bg3);
            SimultaneousTitleActivity.this.chat_ai_rv.setBackgroundResource(R.drawable.layout_bg2);
         }
      });
      this.title_tv.setOnClickListener(new OnClickListener() {
         @Override
         public void onClick(View view) {
            Intent intent = new Intent(SimultaneousTitleActivity.this, SimultaneousOptimizedActivity.class);
            SimultaneousTitleActivity.this.startActivity(intent);
            // finish runs after startActivity, so Back from the next screen does not return here.
            SimultaneousTitleActivity.this.finish();
         }
      });
   }
}
