/*
 * Stand-in for the key-store encryption module's service (not served by any registry). It encrypts
 * and decrypts with javax.crypto, using the Base64 key and the transformation set on the bean
 * service_KeyStoreEncryptionService (META-INF/beans/customer-beans.xml).
 */
package oracle.retail.stores.keystoreencryption;

import java.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

public class KeyStoreEncryptionService implements KeyStoreEncryptionServiceIfc {
    private String key;

    private String transformation;

    public void setKey(String key) {
        this.key = key;
    }

    public void setTransformation(String transformation) {
        this.transformation = transformation;
    }

    @Override
    public byte[] encrypt(byte[] clearText) throws EncryptionServiceException {
        return run(Cipher.ENCRYPT_MODE, clearText);
    }

    @Override
    public byte[] decrypt(byte[] cipherText) throws EncryptionServiceException {
        return run(Cipher.DECRYPT_MODE, cipherText);
    }

    private byte[] run(int mode, byte[] input) throws EncryptionServiceException {
        try {
            byte[] keyBytes = Base64.getDecoder().decode(key);
            Cipher cipher = Cipher.getInstance(transformation);
            cipher.init(mode, new SecretKeySpec(keyBytes, transformation.split("/")[0]));
            return cipher.doFinal(input);
        } catch (Exception e) {
            throw new EncryptionServiceException("Unable to " + (mode == Cipher.ENCRYPT_MODE ? "encrypt" : "decrypt"), e);
        }
    }
}
