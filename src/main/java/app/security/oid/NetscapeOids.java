/*
 * Builds a fixed set of object identifiers once, when the interface is initialized, and exposes
 * only the last one as the root constant. Most identifiers are built from a relative arc and a
 * parent, so each parent is constructed before its children.
 */
package app.security.oid;

import asn1.ObjectId;

public interface NetscapeOids {
    /**
     * Holds the final absolute identifier from buildRoot, not any of the parent arcs.
     */
    ObjectId root = buildRoot();

    // Creates all identifiers; only the last one is returned.
    static ObjectId buildRoot() {
        ObjectId oid113730 = new ObjectId("2.16.840.1.113730.1");
        // Child results are discarded; whatever they leave behind comes from the ObjectId
        // constructor itself.
        new ObjectId("1", oid113730);
        new ObjectId("2", oid113730);
        new ObjectId("3", oid113730);
        new ObjectId("4", oid113730);
        new ObjectId("7", oid113730);
        new ObjectId("8", oid113730);
        new ObjectId("12", oid113730);
        new ObjectId("13", oid113730);
        ObjectId oid113733 = new ObjectId("2.16.840.1.113733.1");
        new ObjectId("6.3", oid113733);
        new ObjectId("6.9", oid113733);
        new ObjectId("6.11", oid113733);
        new ObjectId("6.13", oid113733);
        new ObjectId("6.15", oid113733);
        new ObjectId("8.1", oid113733);
        ObjectId oid113719 = new ObjectId("2.16.840.1.113719");
        new ObjectId("1.9.4.1", oid113719);
        ObjectId oid113533 = new ObjectId("1.2.840.113533.7");
        new ObjectId("65.0", oid113533);
        new ObjectId("66.10", oid113533);
        new ObjectId("1.3.6.1.5.5.8.1.2");
        new ObjectId("1.3.6.1.4.1.188.7.1.1.2");
        ObjectId oid3029 = new ObjectId("1.3.6.1.4.1.3029");
        // oid3029Arc1 is both a child of oid3029 and the parent of the next four identifiers,
        // giving two levels under that arc.
        ObjectId oid3029Arc1 = new ObjectId("1", oid3029);
        new ObjectId("1.1", oid3029Arc1);
        new ObjectId("1.2", oid3029Arc1);
        new ObjectId("1.3", oid3029Arc1);
        new ObjectId("1.4", oid3029Arc1);
        ObjectId oid1722 = new ObjectId("1.3.6.1.4.1.1722.12.2");
        new ObjectId("1.5", oid1722);
        new ObjectId("1.8", oid1722);
        new ObjectId("1.12", oid1722);
        new ObjectId("1.16", oid1722);
        new ObjectId("2.4", oid1722);
        new ObjectId("2.5", oid1722);
        new ObjectId("2.7", oid1722);
        new ObjectId("2.8", oid1722);
        new ObjectId("1.3.6.1.4.1.11591.4.11");
        // This identifier is built from a full dotted string with no parent.
        return new ObjectId("1.3.6.1.4.1.18227.2.1");
    }
}
