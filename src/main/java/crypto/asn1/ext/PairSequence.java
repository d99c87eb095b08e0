/*
 * Pair of an Identifier and any MessageField, read from and written as a two-element sequence.
 */
package crypto.asn1.ext;

import crypto.asn1.EncodedSequence;
import crypto.asn1.FieldVector;
import crypto.asn1.Identifier;
import crypto.asn1.Message2;
import crypto.asn1.MessageField;
import crypto.asn1.MessageObject;
import crypto.asn1.Sequence;

public final class PairSequence
        extends MessageObject {
    public Identifier first;
    public MessageField second;

    public PairSequence() {
    }

    /**
     * Returns an existing PairSequence as is. Otherwise it reads positions 0 and 1 of the parsed
     * sequence, casts the first to Identifier and ignores any later elements; null is rejected
     * with IllegalArgumentException.
     */
    public static PairSequence getInstance2(MessageField obj) {
        if (obj instanceof PairSequence) {
            return (PairSequence) obj;
        } else if (obj != null) {
            Sequence seq = Sequence.getInstance(obj);
            PairSequence dcm = new PairSequence();
            dcm.first = (Identifier) seq.getObjectAt(0);
            dcm.second = seq.getObjectAt(1);
            return dcm;
        }

        throw new IllegalArgumentException("null value in getInstance()");
    }

    @Override
    public Message2 toMessage() {
        // Each call builds a new encoding, first then second, with contentsLength set to -1.
        FieldVector v = new FieldVector(2);
        v.add(first);
        v.add(second);
        EncodedSequence seq = new EncodedSequence(v);
        seq.contentsLength = -1;
        return seq;
    }
}
