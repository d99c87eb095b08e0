package com.dalvetro.nebulabuds.activity.main;

/**
 * This app's identity toward the account server. MainActivity's login check keeps the app open
 * only while the server's user_model list holds appModelName.
 */
public class ThisProjectInstance {
    private static final ThisProjectInstance instance = new ThisProjectInstance();

    /** The model name this app is sold under. */
    public final String appModelName = "NebulaBuds";

    public static ThisProjectInstance getInstance() {
        return instance;
    }

    /** The entitlement check of the login reply is in use. */
    public boolean useFunction() {
        return true;
    }

    /** The server's gdpr_user flag is taken over into GDPRus. */
    public boolean useGDPR() {
        return true;
    }
}
