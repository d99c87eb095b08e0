package com.dalvetro.nebulabuds.activity.main.Dialog;

import com.contrarywind.interfaces.IPickerViewData;

/**
 * 轮盘语言项: a language code and its display name; the wheel shows the name.
 */
public class LangItem implements IPickerViewData {
    public final String code;
    public final String name;

    public LangItem(String code, String name) {
        this.code = code;
        this.name = name;
    }

    @Override
    public String getPickerViewText() {
        return name;
    }
}
