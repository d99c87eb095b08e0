package security.attr;

import java.util.Enumeration;

import asn1.AttributeValue;
import asn1.ObjectIdentifier;

/**
 * Attribute values are set and fetched by ObjectIdentifier.
 */
public interface BagAttributeCarrier {

    void setBagAttribute(ObjectIdentifier oid, AttributeValue attribute);

    AttributeValue getBagAttribute(ObjectIdentifier oid);

    Enumeration getBagAttributeKeys();
}
