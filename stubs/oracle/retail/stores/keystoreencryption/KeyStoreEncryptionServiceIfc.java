/*
 * Stand-in for the key-store encryption module's service interface (not served by any registry):
 * symmetric encryption of sensitive values such as tax IDs.
 */
package oracle.retail.stores.keystoreencryption;

public interface KeyStoreEncryptionServiceIfc {
    byte[] encrypt(byte[] clearText) throws EncryptionServiceException;

    byte[] decrypt(byte[] cipherText) throws EncryptionServiceException;
}
