/*
 * Client class for the Play services FIDO2 API. The static API descriptor, named Fido.FIDO2_API,
 * is built once per class load, and the constructor forwards all its arguments unchanged to the
 * superclass.
 */
package app.fido;

import android.app.Activity;
import android.content.Context;

import com.google.android.gms.common.api.e;
import com.google.android.gms.common.api.h;
import com.google.android.gms.common.api.i_2;
import com.google.android.gms.common.api.j;
import com.google.android.gms.common.api.k_2;
import com.google.android.gms.internal.fido.zzo;

public final class FidoClient extends k_2 {
    public static final i_2 API;
    
    static {
        final h key = new h();
        API = new i_2("Fido.FIDO2_API", new zzo(), key);
    }
    
    public FidoClient(final Context context, final Activity activity, final i_2 api, final e options, final j settings) {
        super(context, activity, api, options, settings);
    }
}
