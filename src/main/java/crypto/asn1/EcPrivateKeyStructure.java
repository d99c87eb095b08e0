/*
 * Wraps an EC private key as a DER sequence: version 1, the key as an octet string, the curve
 * parameters tagged 0 and optional bit-string data tagged 1. The constructor builds that sequence,
 * and fromAsn1 wraps one already parsed. getValue and getTaggedCertificate read back from the
 * shared sequence field, so it must be set before they are called.
 */
package crypto.asn1;

import java.math.BigInteger;
import java.util.Enumeration;

import org.bouncycastle.util.BigIntegers;

import der.BitStringElement;
import der.ElementVector;
import der.Encodable;
import der.EncodableObject;
import der.EncodedOctetString;
import der.EncodedSequence;
import der.IntegerElement;
import der.OctetStringElement;
import der.PrimitiveElement;
import der.SequenceElement;
import der.TaggedElement;

import ec.CurveParameters;

public final class EcPrivateKeyStructure extends EncodableObject {

    public SequenceElement sequence;

    public EcPrivateKeyStructure(int BouncyCastleConstant, BigInteger z, BitStringElement tpfFeatures, CurveParameters ellipticCurveParameters) {
        // Pads the key to ceil(bits / 8) bytes, e.g. 256 gives 32 bytes and 521 gives 66.
        byte[] k = BigIntegers.asUnsignedByteArray((BouncyCastleConstant + 7) / 8, z);

        ElementVector By = new ElementVector(4);
        By.add(new IntegerElement(1L));
        By.add(new EncodedOctetString(k));
        By.add(new TaggedElement(true, 0, ellipticCurveParameters, 1));

        if (tpfFeatures != null) {
            By.add(new TaggedElement(true, 1, tpfFeatures, 1));
        }

        EncodedSequence beA = new EncodedSequence(By);
        beA.encodedLength = -1;
        sequence = beA;
    }

    /**
     * Returns null for null input; otherwise it sets the sequence that the no-arg constructor
     * leaves null.
     */
    public static EcPrivateKeyStructure fromAsn1(PrimitiveElement primitive) {
        if (primitive != null) {
            SequenceElement s = SequenceElement.getInstance(primitive);
            EcPrivateKeyStructure support = new EcPrivateKeyStructure();
            support.sequence = s;
            return support;
        }
        return null;
    }

    @Override
    public final PrimitiveElement toAsn1Primitive() {
        return this.sequence;
    }

    public final BigInteger getValue() {
        OctetStringElement r2 = (OctetStringElement) this.sequence.getElementAt(1);
        // Signum 1 reads the octets as unsigned big-endian, so a single 0xFF byte gives 255 rather
        // than -1.
        return new BigInteger(1, r2.octets);
    }

    /**
     * Returns the first tagged element with tagClass 128 and tagNumber 1 as a bit string, or null
     * when there is none.
     */
    public final BitStringElement getTaggedCertificate() {
        PrimitiveElement element = null;
        Enumeration el = this.sequence.getElements();
        while (el.hasMoreElements()) {
            Encodable e = (Encodable) el.nextElement();
            if ((e instanceof TaggedElement)) {
                TaggedElement tagged = (TaggedElement) e;
                if ((tagged.tagClass == 128) && (tagged.tagNumber == 1)) {
                    element = tagged.getBaseObject(true, BitStringElement.TYPE);
                    break;
                }
            }
        }
        return (BitStringElement) element;
    }

    public EcPrivateKeyStructure() {
    }
}
