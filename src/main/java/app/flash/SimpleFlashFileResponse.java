/*
 * Subclass of FlashFileResponse that adds nothing and parses replies identically.
 */
package app.flash;

public final class SimpleFlashFileResponse extends FlashFileResponse {
    
    public SimpleFlashFileResponse(byte[] bArr) {
        super(bArr);
    }
}
