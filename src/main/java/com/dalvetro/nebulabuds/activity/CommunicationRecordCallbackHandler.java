/*
 * Adapts CommunicationRecordActivity to two listener interfaces. An item click from
 * CommunicationAdapter and a call-log update from TencentTranslateCallUtils are each forwarded to
 * a static handler on the activity.
 */
package com.dalvetro.nebulabuds.activity;

import com.dalvetro.nebulabuds.utils.TencentTranslateCallUtils;

import java.util.List;

public final class CommunicationRecordCallbackHandler implements CommunicationAdapter.OnItemClickListener, TencentTranslateCallUtils.UpdateCallLogListene {
    /**
     * Strong reference: the activity stays reachable for as long as this handler is.
     */
    public final CommunicationRecordActivity activity;

    public CommunicationRecordCallbackHandler(CommunicationRecordActivity communicationRecordActivity) {
        this.activity = communicationRecordActivity;
    }

    @Override
    public void onItemClick(int position, List list) {
        CommunicationRecordActivity.handleItemCall(this.activity, position, list);
    }

    @Override
    public void updateCallLogListene(String info) {
        CommunicationRecordActivity.handleUpdateResult(this.activity, info);
    }
}
