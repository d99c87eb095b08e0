// Stand-in for pickerview's OnOptionsSelectListener (library not served): the confirmed choice.
package com.bigkoo.pickerview.listener;

import android.view.View;

public interface OnOptionsSelectListener {
    void onOptionsSelect(int options1, int options2, int options3, View v);
}
