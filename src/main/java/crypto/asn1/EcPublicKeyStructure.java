/*
 * Builds the same DER sequence layout as EcPrivateKeyStructure: version 1, the value octets, curve
 * parameters tagged 0 and an optional bit string tagged 1. The value is stored at its minimal
 * length instead of being padded.
 */
package crypto.asn1;

import java.math.BigInteger;

import org.bouncycastle.util.BigIntegers;

import der.BitStringElement;
import der.ElementVector;
import der.EncodableObject;
import der.EncodedOctetString;
import der.EncodedSequence;
import der.IntegerElement;
import der.PrimitiveElement;
import der.TaggedElement;

import ec.CurveParameters;

public final class EcPublicKeyStructure extends EncodableObject {

    public final EncodedSequence sequence;

    public EcPublicKeyStructure(BigInteger value, BitStringElement tpfFeatures, CurveParameters ellipticCurveParameters) {
        byte[] u;
        BigInteger f = BigIntegers.a;
        byte[] i = value.toByteArray();
        // Drops the sign byte that toByteArray adds when the top bit is set, e.g. 255 gives 00 FF
        // and becomes FF. Zero stays a single 00 byte.
        if ((i[0] == 0) && (i.length != 1)) {
            int x = i.length - 1;
            u = new byte[x];
            System.arraycopy(i, 1, u, 0, x);
        } else {
            u = i;
        }
        ElementVector vo = new ElementVector(4);
        vo.add(new IntegerElement(1L));
        vo.add(new EncodedOctetString(u));
        vo.add(new TaggedElement(true, 0, ellipticCurveParameters, 1));
        if (tpfFeatures != null) {
            vo.add(new TaggedElement(true, 1, tpfFeatures, 1));
        }

        EncodedSequence aisnotentity = new EncodedSequence(vo);
        aisnotentity.encodedLength = -1;
        sequence = aisnotentity;
    }

    @Override
    public final PrimitiveElement toAsn1Primitive() {
        return this.sequence;
    }
}
