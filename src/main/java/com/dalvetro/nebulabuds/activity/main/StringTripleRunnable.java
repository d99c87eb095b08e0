/*
 * Carries three strings to one of two handlers: kind 0 goes to MainActivity$32.invokeLoseTipWindow
 * and any other value to MainActivity.forwardActivationFailure, and target must match that class.
 */
package com.dalvetro.nebulabuds.activity.main;

public final class StringTripleRunnable implements Runnable {
    public final int kind;
    public final String first;
    public final String second;
    public final String third;
    public final Object target;

    /**
     * Kind is the third parameter, placed between the second and third strings, so the argument
     * order differs from the field order.
     */
    public StringTripleRunnable(String str, String str2, int i, String str3, Object obj) {
        this.kind = i;
        this.target = obj;
        this.first = str;
        this.second = str2;
        this.third = str3;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 0:
                MainActivity$32.invokeLoseTipWindow((MainActivity$32) this.target, this.first, this.second, this.third);
                return;
            default:
                MainActivity.forwardActivationFailure((MainActivity) this.target, this.first, this.second, this.third);
                return;
        }
    }
}
