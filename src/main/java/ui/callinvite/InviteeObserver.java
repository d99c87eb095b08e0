/*
 * Observer that hands each changed value to a static InviteeAvatarListView method for its stored
 * view, choosing the method by kind.
 */
package ui.callinvite;

import com.tencent.qcloud.tuikit.tuicallengine.impl.base.Observer;
import com.tencent.qcloud.tuikit.tuicallkit.view.component.userinfo.group.InviteeAvatarListView;

import java.util.LinkedHashSet;

public final class InviteeObserver implements Observer {
    public final InviteeAvatarListView view;
    public final int kind;

    public InviteeObserver(InviteeAvatarListView view, int kind) {
        this.kind = kind;
        this.view = view;
    }

    @Override
    public void onChanged(Object value) {
        // kind 0 casts the value to LinkedHashSet and calls b, and every other kind casts it to
        // String and calls a. A value of the wrong type throws ClassCastException.
        switch (kind) {
            case 0:
                InviteeAvatarListView.b(view, (LinkedHashSet) value);
                break;
            default:
                InviteeAvatarListView.a(view, (String) value);
                break;
        }
    }
}
