/*
 * Shows the entries from LogCollector, one per line, scrolled toward the end, with a button that
 * clears them.
 */
package com.dalvetro.nebulabuds.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.dalvetro.nebulabuds.R;
import com.dalvetro.nebulabuds.utils.LogCollector;

import java.util.List;

public class LogActivity extends AppCompatActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_log);
        Button TvClearLog = (Button) findViewById(R.id.TvClearLog);
        TvClearLog.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // After clearing, the text is rebuilt from getLogs instead of blanked, so it shows
                // whatever LogCollector holds after clearLogs; an empty list gives an empty view.
                LogCollector.clearLogs();
                List<String> logList = LogCollector.getLogs();
                StringBuilder sb = new StringBuilder();
                for (String log : logList) {
                    sb.append(log).append("\n");
                }
                TextView logTextView = findViewById(R.id.logTextView);
                logTextView.setText(sb.toString());

                // 滚动到最底部
                logTextView.scrollTo(0, logTextView.getBottom());
            }
        });


        // 获取日志内容
        List<String> logList = LogCollector.getLogs();

        StringBuilder sb = new StringBuilder();
        for (String log : logList) {
            sb.append(log).append("\n");
        }

        // scrollTo uses getBottom, the view's bottom edge within its parent, as the vertical
        // offset to move toward the end of the text.
        TextView logTextView = findViewById(R.id.logTextView);
        logTextView.setText(sb.toString());

        // 滚动到最底部
        logTextView.scrollTo(0, logTextView.getBottom());
    }
}
