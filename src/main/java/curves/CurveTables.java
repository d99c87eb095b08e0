/*
 * Fills three static tables in one class initializer: by name, by OID and by OID to parameters.
 * All three end up holding one entry each.
 */
package curves;

import java.util.Hashtable;

import org.bouncycastle.util.g;

import asn1.ObjectIdentifier;

/**
 * Name, OID and parameter lookup tables for the FRP256v1 curve.
 */
public abstract class CurveTables {

    public static final Hashtable oidByName = new Hashtable();

    public static final Hashtable paramsByOid = new Hashtable();

    public static final Hashtable nameByOid = new Hashtable();

    static {
        // The parameter holder is created before the tables are filled, so each table holds the
        // same instance.
        CurveParamsHolder params = new CurveParamsHolder(0); // named curve: FRP256v1
        {
            ObjectIdentifier oid = ECCurveOids.oid;

            oidByName.put(g.c("FRP256v1"), oid);
            nameByOid.put(oid, "FRP256v1");
            paramsByOid.put(oid, params);
        }
    }

}
