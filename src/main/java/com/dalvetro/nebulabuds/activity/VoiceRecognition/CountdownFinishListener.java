/*
 * When the pre-recording countdown ends, this starts a session on the activity. In buds-live mode
 * it first creates and connects the translation WebSocket client. It then marks recording, swaps
 * the record button image, picks one of two recognizers and starts the elapsed-time timer. The
 * recognizer choice depends on the stored country code, the session language and its TxLanguage
 * mapping, and all state is read and written through the activity's static accessors.
 */
package com.dalvetro.nebulabuds.activity.VoiceRecognition;

import com.dalvetro.nebulabuds.R;
import com.dalvetro.nebulabuds.activity.VoiceRecognition.webSoket.BudsLiveTranslateWsClient;
import com.dalvetro.nebulabuds.activity.popup.CountdownPopup;
import com.dalvetro.nebulabuds.tool.Utils.Constants;
import com.dalvetro.nebulabuds.tool.Utils.PZInfoUtils;

import java.util.Arrays;
import java.util.concurrent.ExecutionException;

class CountdownFinishListener implements CountdownPopup.CountdownListener {
    public final GoogleSimultaneousActivity owner;
    public CountdownFinishListener(GoogleSimultaneousActivity activity) {
      this.owner = activity;
    }

    @Override
    public void onCountdownFinished() {
        try {
            // The socket is created and connected before recording starts, so the segment listener
            // finds a non-null client to forward results to.
            if (GoogleSimultaneousActivity.isBudsLiveMode(this.owner)) {
                //创建 WebSocket 客户端并连接
                GoogleSimultaneousActivity.setBudsLiveWs(this.owner, new BudsLiveTranslateWsClient(
                        "wss://translate.example/ai/api/v1/buds_live_translate",
                        GoogleSimultaneousActivity.getLanguage(this.owner),
                        GoogleSimultaneousActivity.getTranslateLanguage(this.owner),
                        new TranslateWsListener(this)));
                GoogleSimultaneousActivity.getBudsLiveWs(this.owner).connect();
            }
            GoogleSimultaneousActivity.setRecording(this.owner);
            GoogleSimultaneousActivity.getRecordBt(this.owner).setImageResource(R.drawable.link_item2);
            String TxLanguage = PZInfoUtils.getInstance().TxLanguage(GoogleSimultaneousActivity.getLanguage(this.owner));
            boolean contains = Arrays.asList(new String[]{"DE", "IT", "ES", "FR", "UK"}).contains(PZInfoUtils.getInstance().getInfo(Constants.JieCountry, ""));
            boolean isGoogelAsr = (GoogleSimultaneousActivity.getLanguage(this.owner).equals("zh-CN") ||
                    (GoogleSimultaneousActivity.getLanguage(this.owner).equals("en-US")));
            String str = this.owner.TAG;
            GoogleSimultaneousActivity.getLanguage(this.owner);
            // TxRecord runs when the country is DE, IT, ES, FR or UK and the language is zh-CN or
            // en-US, or when the country is outside that list and TxLanguage is non-empty;
            // otherwise record runs with the raw language. For example, DE with en-US gives
            // TxRecord, and DE with ja-JP gives record.
            if ((!contains || !isGoogelAsr) && (contains || TxLanguage.isEmpty())) {
                this.owner.record(GoogleSimultaneousActivity.getLanguage(this.owner));
            }
            else {
                this.owner.TxRecord(TxLanguage);
            }
            // The timer starts only once per run. The start time is stamped and the runnable first
            // fires after 500 ms.
            if (!GoogleSimultaneousActivity.isTimerRunning(this.owner)) {
                GoogleSimultaneousActivity.setStartTime(this.owner, System.currentTimeMillis());
                GoogleSimultaneousActivity.setTimerRunning(this.owner);
                GoogleSimultaneousActivity.getHandler(this.owner).postDelayed(GoogleSimultaneousActivity.getRunnable(this.owner), 500);
            }
        } catch (ExecutionException | InterruptedException e) {
            // Checked failures from the calls above are rethrown unchecked.
            throw new RuntimeException(e);
        }
    }
}
