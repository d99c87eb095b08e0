// Stand-in for wheelview's IPickerViewData (library not served): an item that names its own wheel text.
package com.contrarywind.interfaces;

public interface IPickerViewData {
    String getPickerViewText();
}
