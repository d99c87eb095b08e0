/*
 * Keeps a list of SignatureList entries, each backed by a FieldSet of PairSequence items, together
 * with an EncodedSequence that serves as its message form. Construction turns each input element
 * into a SignatureList. If nothing had to be wrapped, it keeps the input's own encoding; otherwise
 * it builds a fresh sequence from the entries. equals compares encodings first and then falls back
 * to NameStyle.areEqual on a reparsed copy. hashCode is computed once from identifiers and
 * canonicalized values and then reused, and toString delegates to the converter.
 */
package crypto.asn1.ext;

import java.util.Enumeration;

import crypto.asn1.Choice;
import crypto.asn1.EncodedSequence;
import crypto.asn1.FieldSet;
import crypto.asn1.FieldVector;
import crypto.asn1.Message2;
import crypto.asn1.MessageField;
import crypto.asn1.MessageObject;
import crypto.asn1.Sequence;
import crypto.naming.NameStyle;
import crypto.styles.BaseNameStyle;
import crypto.styles.DefaultNameStyle;
import crypto.text.ValueStrings;

public final class EntryListSequence extends MessageObject implements Choice {
    public static final DefaultNameStyle DEFAULT = DefaultNameStyle.INSTANCE;
    /**
     * Style used by toString. The one-argument constructor sets DEFAULT, and getInstance sets the
     * style passed to it.
     */
    public NameStyle converter;
    /**
     * Once hashed is true, cachedHash is returned without being recomputed, so later edits to
     * entries do not change the hash.
     */
    public boolean hashed;
    public int cachedHash;
    public SignatureList[] entries;
    /**
     * Returned by toMessage and compared first in equals.
     */
    public EncodedSequence encoded;

    /**
     * Leaves every field unset; getInstance fills converter, entries and encoded itself.
     */
    public EntryListSequence() {
    }

    public EntryListSequence(Sequence input) {
        this(DEFAULT, input);
    }

    public EntryListSequence(NameStyle converter, Sequence input) {
        this.converter = converter;
        // The array length follows input.size(), so an empty input gives an empty entries array
        // and an empty encoding.
        this.entries = new SignatureList[input.size()];

        boolean assign = true;
        Enumeration e = input.getObjects();
        int index = 0;
        while (e.hasMoreElements()) {
            // A null element leaves tmp null. Any other element that is not a SignatureList is
            // wrapped around FieldSet.getInstance(obj).
            Object obj = e.nextElement();
            SignatureList tmp = null;
            if (obj instanceof SignatureList) {
                tmp = (SignatureList) obj;
            } else if (obj != null) {
                FieldSet seq = FieldSet.getInstance(obj);
                tmp = new SignatureList();
                tmp.sequence = seq;
            }

            // assign stays true only while every stored entry is the very input object. A null
            // element keeps it true as well, because null == null.
            assign &= tmp == obj;

            this.entries[index++] = tmp;
        }

        if (!assign) {
            SignatureList[] items = this.entries;
            EncodedSequence seq = new EncodedSequence();
            checkElements:
            {
                // Any null entry breaks out to the NullPointerException. For example, with input
                // [seqA, null] where seqA is not a SignatureList, seqA gets wrapped, assign
                // becomes false, and the null at index 1 then throws.
                if (items != null) {
                    for (int i = 0; i < items.length; i++) {
                        if (items[i] == null) {
                            break checkElements;
                        }
                    }
                    // An empty array becomes FieldVector.EMPTY. Otherwise the encoding gets a
                    // clone of the array, so replacing an entry in entries later leaves the
                    // encoding unchanged.
                    seq.elements = items.length < 1 ? FieldVector.EMPTY : (MessageField[]) items.clone();
                    seq.contentsLength = -1;
                    encoded = seq;
                    return;
                }
            }
            throw new NullPointerException("'elements' cannot be null, or contain null");
        } else {
            // With no wrapping needed, the input's own encoding is reused. This cast requires
            // toEncoded to return an EncodedSequence.
            encoded = (EncodedSequence) input.toEncoded();
        }
    }

    /**
     * An existing EntryListSequence is copied shallowly: the new instance shares its entries and
     * encoding, takes the given style and starts with an empty hash cache. Any other non-null
     * field is parsed as a Sequence, and null gives null.
     */
    public static EntryListSequence getInstance(BaseNameStyle cryptoServicesRegistrar, MessageField o) {
        if (o instanceof EntryListSequence) {
            EntryListSequence rv = new EntryListSequence();
            EntryListSequence tmp = (EntryListSequence) o;
            rv.converter = cryptoServicesRegistrar;
            rv.entries = tmp.entries;
            rv.encoded = tmp.encoded;

            return rv;
        }

        if (o != null) {
            return new EntryListSequence(cryptoServicesRegistrar, Sequence.getInstance(o));
        }

        return null;
    }

    @Override
    public Message2 toMessage() {
        return encoded;
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }

        // Anything other than an EntryListSequence or a Sequence is unequal, null included.
        if (!(o instanceof EntryListSequence) && !(o instanceof Sequence)) {
            return false;
        }
        Message2 primitive = ((MessageField) o).toMessage();
        // Fast path: matching encodings are equal without rebuilding the entries.
        if (encoded.matches(primitive)) {
            return true;
        }

        // The slow path reparses the other object with the default style and compares with
        // NameStyle.areEqual. Any exception thrown while parsing or comparing counts as unequal.
        try {
            EntryListSequence other = new EntryListSequence(Sequence.getInstance(((MessageField) o).toMessage()));

            return NameStyle.areEqual(this, other);
        } catch (Exception e) {
            return false;
        }
    }

    @Override
    public int hashCode() {
        if (!hashed) {
            hashed = true;

            // 对每个条目的标识与规范化值的哈希逐项异或
            SignatureList[] items = entries.clone();
            int hash = 0;
            for (int i = 0; i != items.length; i++) {
                SignatureList item = items[i];
                // An entry with several pairs hashes every pair, while an entry with one pair uses
                // getFirst. For an empty entry, getFirst returns null and the dereference throws
                // NullPointerException.
                if (item.sequence.elements.length > 1) {
                    PairSequence[] pairs = item.getAll();
                    for (int j = 0; j != pairs.length; j++) {
                        // XOR ignores order, so reordering pairs or entries gives the same hash.
                        // Two identical pairs with id hash h1 and value hash h2 give h1^h2^h1^h2 =
                        // 0, cancelling each other.
                        hash = hash ^ pairs[j].first.id.hashCode()
                                ^ ValueStrings.canonicalize(pairs[j].second).hashCode();
                    }
                } else {
                    hash = hash ^ item.getFirst().first.id.hashCode()
                            ^ ValueStrings.canonicalize(items[i].getFirst().second).hashCode();
                }
            }
            cachedHash = hash;
        }

        return cachedHash;
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();

        // converter must be set; after the no-argument constructor it stays null until getInstance
        // assigns it.
        sb.append(converter.toText(this));

        return sb.toString();
    }
}
