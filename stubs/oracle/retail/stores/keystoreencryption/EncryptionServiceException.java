/*
 * Stand-in for the key-store encryption module's exception (not served by any registry): raised
 * when a value cannot be encrypted or decrypted.
 */
package oracle.retail.stores.keystoreencryption;

public class EncryptionServiceException extends Exception {
    private static final long serialVersionUID = 1L;

    public EncryptionServiceException(String message, Throwable cause) {
        super(message, cause);
    }
}
