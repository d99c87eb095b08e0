package security.oid;

import asn1.ObjectIdentifier;

/**
 * Builds baseOid by nesting arcs 1, 5 and 1 under the root identifier.
 */
public abstract class Oids {
    public static final ObjectIdentifier baseOid;

    static {
        ObjectIdentifier root = new ObjectIdentifier("1.3.6.1.4.1.3029");
        ObjectIdentifier branchOne = new ObjectIdentifier("1", root);
        ObjectIdentifier branchFive = new ObjectIdentifier("5", branchOne);

        baseOid = new ObjectIdentifier("1", branchFive);
    }
}
