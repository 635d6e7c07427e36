/*
 * Encrypts and decrypts strings with AES in CBC mode with PKCS5 padding, exchanging ciphertext as
 * Base64 text. Each call reads its key and IV strings from SharedPrefs, with one pair for URLs and
 * a separate pair for headers. A value encrypted with one pair can only be reversed with the
 * matching decrypt method. Every failure, such as a bad key length or corrupt input, is thrown to
 * the caller.
 */
package com.vallelio.compressorfilmax.r_plus;

import android.content.Context;
import android.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.SecretKey;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

class AES {

    /**
     * Steps are text bytes, then AES/CBC, then Base64.DEFAULT, whose output includes line breaks,
     * among them a trailing newline.
     */
    static String encryptUrl(Context context, String textToEncrypt) throws Exception {
        SharedPrefs prefs = new SharedPrefs(context);
        // The key string's bytes must be 16, 24 or 32 long, or cipher.init throws
        // InvalidKeyException.
        SecretKey secret = new SecretKeySpec(prefs.getUrlSecretKey().getBytes(), "AES");
        Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
        // The IV string's bytes must be exactly 16 long; decryptUrl must use the same key and IV
        // to reverse the result.
        cipher.init(Cipher.ENCRYPT_MODE, secret, new IvParameterSpec(prefs.getUrlInitializationVector().getBytes()));
        // getBytes() uses the platform default charset, while decryption decodes as UTF-8; the two
        // match where the default is UTF-8, as on Android.
        byte[] byte_encrypted = cipher.doFinal(textToEncrypt.getBytes());
        return Base64.encodeToString(byte_encrypted, Base64.DEFAULT);
    }

    /**
     * Same steps as encryptUrl, but with the header key and IV pair.
     */
    static String encryptHeader(Context context, String textToEncrypt) throws Exception {
        SharedPrefs prefs = new SharedPrefs(context);
        SecretKey secret = new SecretKeySpec(prefs.getHeaderSecretKey().getBytes(), "AES");
        Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
        cipher.init(Cipher.ENCRYPT_MODE, secret, new IvParameterSpec(prefs.getHeaderInitializationVector().getBytes()));
        byte[] byte_encrypted = cipher.doFinal(textToEncrypt.getBytes());
        return Base64.encodeToString(byte_encrypted, Base64.DEFAULT);
    }

    static String decryptUrl(Context context, String textToDecrypt) throws Exception {
        SharedPrefs prefs = new SharedPrefs(context);
        SecretKey secret = new SecretKeySpec(prefs.getUrlSecretKey().getBytes(), "AES");
        // Base64.DEFAULT decoding accepts the line breaks that the encrypt methods add.
        byte[] encryted_bytes = Base64.decode(textToDecrypt, Base64.DEFAULT);
        Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
        cipher.init(Cipher.DECRYPT_MODE, secret, new IvParameterSpec(prefs.getUrlInitializationVector().getBytes()));
        // A wrong key, a wrong IV or altered data usually fails here with a padding exception.
        byte[] decrypted = cipher.doFinal(encryted_bytes);
        return new String(decrypted, "UTF-8");
    }

    /**
     * Reverses encryptHeader using the header key and IV pair.
     */
    static String decryptHeader(Context context, String textToDecrypt) throws Exception {
        SharedPrefs prefs = new SharedPrefs(context);
        SecretKey secret = new SecretKeySpec(prefs.getHeaderSecretKey().getBytes(), "AES");
        byte[] encryted_bytes = Base64.decode(textToDecrypt, Base64.DEFAULT);
        Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
        cipher.init(Cipher.DECRYPT_MODE, secret, new IvParameterSpec(prefs.getHeaderInitializationVector().getBytes()));
        byte[] decrypted = cipher.doFinal(encryted_bytes);
        return new String(decrypted, "UTF-8");
    }

}
