// Stand-in for pickerview's OnOptionsSelectChangeListener (library not served): each wheel change.
package com.bigkoo.pickerview.listener;

public interface OnOptionsSelectChangeListener {
    void onOptionsSelectChanged(int options1, int options2, int options3);
}
