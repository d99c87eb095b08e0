// Stand-in for pickerview's generated R (library not served): the view ids its layouts declare, for code that looks them up by name. The stand-in OptionsPickerView builds its views in code and tags only its cancel and submit buttons.
package com.bigkoo.pickerview;

public final class R {
    private R() { }

    public static final class id {
        private id() { }

        public static int btnCancel = 0x7e010001;
        public static int btnSubmit = 0x7e010002;
        public static int optionspicker = 0x7e010004;
        public static int timepicker = 0x7e010007;
        public static int tvTitle = 0x7e010008;
    }
}
