package curves;

import asn1.ObjectIdentifier;

/**
 * Interface fields are implicitly public static final, so this is one shared constant.
 */
public interface ECCurveOids {

    // OID of the FRP256v1 curve
    ObjectIdentifier oid = new ObjectIdentifier("1.2.250.1.223.101.256.1");


}
