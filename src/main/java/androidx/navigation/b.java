/*
 * One View.OnClickListener class serves many unrelated screens: each instance holds a target
 * object and a kind code, and onClick uses the kind to cast the target and forward the click. Most
 * kinds hand the target and the clicked view to a static handler, while kinds 2 and 4 act directly
 * on Material text-field delegates, clearing text or toggling password visibility. A kind that
 * does not match the target's type fails with ClassCastException only when the view is clicked.
 */
package androidx.navigation;

import android.text.Editable;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.google.android.material.datepicker.MaterialDatePicker;
import com.google.android.material.textfield.h;
import com.google.android.material.textfield.t_2;
import com.dalvetro.nebulabuds.activity.Fragment.StoreFragment;
import com.dalvetro.nebulabuds.activity.LanguageUtile.LanguageSortAdapter;
import com.dalvetro.nebulabuds.activity.Music.MusicListActivity;
import com.dalvetro.nebulabuds.activity.VoiceRecognition.language.DenoiseActivity;
import com.dalvetro.nebulabuds.activity.mine.GoogleMemberActivity;
import com.dalvetro.nebulabuds.activity.mine.MineAdapter;
import com.dalvetro.nebulabuds.activity.mine.fragment.MineUpdateFragment;
import com.dalvetro.nebulabuds.adapter.EquJoinAdapter;
import com.dalvetro.nebulabuds.adapter.RvWallPaerAdapter;
import com.tencent.qcloud.tuikit.tuicallkit.extensions.joiningroupcall.JoinInGroupCallView;
import com.tencent.qcloud.tuikit.tuicallkit.view.component.InviteUserButton;
import com.tencent.qcloud.tuikit.tuicallkit.view.component.floatview.FloatingWindowButton;
import com.tencent.qcloud.tuikit.tuicallkit.view.component.function.VideoCallerWaitingView;

public final class b implements View.OnClickListener {
    public final int a;
    public final Object b;

    /**
     * Arguments arrive as target then kind, and the kind is not checked here, so a mismatch shows
     * up only at click time.
     */
    public b(Object target, int kind) {
        this.a = kind;
        this.b = target;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        switch (this.a) {
            case 0:
                Navigation.a((NavDirections)this.b, view);
                return;
            case 1:
                MaterialDatePicker.b((MaterialDatePicker)this.b, view);
                return;
            case 2:
                // Clear-text action: the delegate's EditText may not be set yet, and in that case
                // the click does nothing.
                com.google.android.material.textfield.c_2 clearDelegate = (com.google.android.material.textfield.c_2)this.b;
                EditText editText = clearDelegate.i;
                if (editText != null) {
                    Editable text = editText.getText();
                    // The Editable can be null, so clearing is skipped then, but q still runs
                    // afterwards.
                    if (text != null) {
                        text.clear();
                    }
                    clearDelegate.q();
                    return;
                }
                return;
            case 3:
                ((h)this.b).u();
                return;
            case 4:
                // Password toggle: switches the TextView between hidden and plain text by swapping
                // its transformation method.
                t_2 passwordDelegate = (t_2)this.b;
                TextView textView = passwordDelegate.f;
                if (textView != null) {
                    // The cursor position is read before the swap so it can be put back
                    // afterwards; getSelectionEnd returns -1 when there is no selection, and the
                    // check below skips that case.
                    int selectionEnd = textView.getSelectionEnd();
                    TextView currentView = passwordDelegate.f;
                    // A PasswordTransformationMethod means the text is hidden, so removing it
                    // shows the text; any other method, or none, is replaced by the shared
                    // password instance.
                    if (currentView != null && (currentView.getTransformationMethod() instanceof PasswordTransformationMethod)) {
                        passwordDelegate.f.setTransformationMethod(null);
                    } else {
                        passwordDelegate.f.setTransformationMethod(PasswordTransformationMethod.getInstance());
                    }
                    if (selectionEnd >= 0) {
                        passwordDelegate.f.setSelection(selectionEnd);
                    }
                    passwordDelegate.q();
                    return;
                }
                return;
            case 5:
                // Kinds 5 to 16 just forward the target and the clicked view to the named static
                // handlers.
                StoreFragment.onShareButtonClick((StoreFragment)this.b, view);
                return;
            case 6:
                LanguageSortAdapter.dispatchAutoDetectClick((LanguageSortAdapter)this.b, view);
                return;
            case 7:
                MusicListActivity.invokeCloseEquipmentWindow((MusicListActivity)this.b, view);
                return;
            case 8:
                DenoiseActivity.onVolumePopupClick((DenoiseActivity)this.b, view);
                return;
            case 9:
                GoogleMemberActivity.onBackClick((GoogleMemberActivity)this.b, view);
                return;
            case 10:
                MineAdapter.showChangeEmailDialog((MineAdapter)this.b, view);
                return;
            case 11:
                MineUpdateFragment.dispatchPhoneCopyClick((MineUpdateFragment)this.b, view);
                return;
            case 12:
                EquJoinAdapter.EquJoinViewHolde.handleItemClick((EquJoinAdapter.EquJoinViewHolde)this.b, view);
                return;
            case 13:
                RvWallPaerAdapter.onAddHeaderClick((RvWallPaerAdapter)this.b, view);
                return;
            case 14:
                JoinInGroupCallView.b((JoinInGroupCallView)this.b, view);
                return;
            case 15:
                FloatingWindowButton.b((FloatingWindowButton)this.b, view);
                return;
            case 16:
                VideoCallerWaitingView.b((VideoCallerWaitingView)this.b, view);
                return;
            // Kind 17 and above, and any negative kind, fall through to the invite button handler.
            default:
                InviteUserButton.a((InviteUserButton)this.b, view);
                return;
        }
    }
}
