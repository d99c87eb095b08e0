/*
 * Wraps one FieldSet whose elements are read as PairSequence items; the set itself is returned as
 * the message form.
 */
package crypto.asn1.ext;

import crypto.asn1.FieldSet;
import crypto.asn1.Message2;
import crypto.asn1.MessageField;
import crypto.asn1.MessageObject;

/**
 * 由若干 PairSequence 组成的集合
 */
public final class SignatureList extends MessageObject {

    public FieldSet sequence;

    @Override
    public Message2 toMessage() {
        return sequence;
    }

    /**
     * Returns null for an empty set rather than throwing; otherwise only element 0 is converted.
     */
    public PairSequence getFirst(){
        MessageField[] items = this.sequence.elements;

        if (items.length == 0) {
            return null;
        } else{
            return PairSequence.getInstance2(items[0]);
        }
    }

    /**
     * Converts every element in order into an array of the same length. An empty set gives an
     * empty array, and a null element makes getInstance2 throw.
     */
    public PairSequence [] getAll(){
        FieldSet seqX = this.sequence;
        PairSequence [] result =new PairSequence[seqX.elements.length];
        for (int i = 0; i != result.length; i++)
        {
            result[i] =PairSequence.getInstance2(seqX.elements[i]);
        }
        return result;
    }
}
