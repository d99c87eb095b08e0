/*
 * Converts public and private key info structures into JCA key objects, failing with IOException.
 */
package keys;

import java.io.IOException;
import java.security.PrivateKey;
import java.security.PublicKey;

import privatekey.PrivateKeyInfo;

import publickey.PublicKeyInfo;

public interface KeyCodec {
    PublicKey decodePublicKey(PublicKeyInfo der)
            throws IOException;

    PrivateKey decodePrivateKey(PrivateKeyInfo der)
            throws IOException;
}
