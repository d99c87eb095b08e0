/*
 * Click listener carrying an int and an object that either navigates to a resource id with a
 * Bundle of arguments or reports a clicked position to one of three adapters, chosen by the kind
 * code.
 */
package androidx.navigation;

import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.dalvetro.nebulabuds.activity.VoiceRecognition.adapter.AsrPickerAdapter;
import com.dalvetro.nebulabuds.adapter.RvWallPaerAdapter;
import com.dalvetro.nebulabuds.adapter.ServiceNodeAdapter;

public final class c_2 implements View.OnClickListener {
    public final int a;
    /**
     * Holds the destination resource id for kind 0 and the adapter position for every other kind.
     */
    public final int b;
    public final Object c;

    public c_2(int resId, Bundle bundle) {
        this.a = 0;
        this.b = resId;
        this.c = bundle;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        switch (this.a) {
            case 0:
                Navigation.b(this.b, (Bundle) this.c, view);
                return;
            case 1:
                AsrPickerAdapter.onOptionClick((AsrPickerAdapter) this.c, this.b, view);
                return;
            case 2:
                RvWallPaerAdapter.onItemClick((RvWallPaerAdapter) this.c, this.b, view);
                return;
            default:
                ServiceNodeAdapter.onNodeItemClick((ServiceNodeAdapter) this.c, this.b, view);
                return;
        }
    }

    /**
     * The kind is expected to be nonzero here, because kind 0 reads the object as a Bundle; kind 3
     * or any value outside 0 to 2 goes to ServiceNodeAdapter.
     */
    public c_2(RecyclerView.Adapter adapter, int position, int kind) {
        this.a = kind;
        this.c = adapter;
        this.b = position;
    }
}
