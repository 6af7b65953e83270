/*
 * Keeps an AES key and a 16-byte IV in EncryptedSharedPreferences and uses them to turn strings
 * into Base64 ciphertext and back. init must be called once, with any context, before getInstance;
 * the key and IV are created on first use and reused afterwards.
 */
package com.selravik.kompis.base.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;
import android.util.Base64;

import androidx.security.crypto.EncryptedSharedPreferences;
import androidx.security.crypto.MasterKeys;

import java.io.IOException;
import java.security.GeneralSecurityException;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;

import javax.crypto.Cipher;
import javax.crypto.KeyGenerator;
import javax.crypto.SecretKey;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

import timber.log.Timber;

public final class SecureUtil {

  /**
   * Set once by init and returned by getInstance.
   */
  private static SecureUtil sInstance;

  final String AES = "AES";

  /**
   * The _NEW keys are stored in the encrypted file; the other names refer to the plain file opened
   * beside it.
   */
  final String SECURE_PREFERNCES = "Secure_Prefernces";
  final String SECURE_PREFERNCES_NEW = "Secure_Prefernces_new";

  final String MAGIC_KEY = "magic_key";
  final String MAGIC_KEY_NEW = "magic_key_new";

  final String IV_PARAMETER_KEY = "iv_parameter_key";
  final String IV_PARAMETER_KEY_NEW = "iv_parameter_key_new";
  // encoded cipher transformation, decoded by StringUbfuscateUtility
  final byte[] ENCODED_TRANSFORMATION = new byte[]{21,45,58,92,42,49,34,92,49,39,55,39,90,
      37,35,34,49,58,45,38};
  private SharedPreferences sharedpreferences;
  private SharedPreferences sharedpreferencesOld;

  /**
   * The encrypted file is keyed by a master key from MasterKeys, with AES256-SIV for entry names
   * and AES256-GCM for values.
   */
  private SecureUtil(Context applicationContext) {
    try {
      sharedpreferences =
          EncryptedSharedPreferences.create(
              SECURE_PREFERNCES_NEW,
              MasterKeys.getOrCreate(MasterKeys.AES256_GCM_SPEC),
              applicationContext,
              EncryptedSharedPreferences.PrefKeyEncryptionScheme.AES256_SIV,
              EncryptedSharedPreferences.PrefValueEncryptionScheme.AES256_GCM
              );
      sharedpreferencesOld = applicationContext.getSharedPreferences(SECURE_PREFERNCES,
          Context.MODE_PRIVATE);
    } catch (GeneralSecurityException e) {
      e.printStackTrace();
    } catch (IOException e) {
      e.printStackTrace();
    } catch (Exception e) {
      e.printStackTrace();
    }
  }

  /**
   * Returns the instance of this class.
   *
   * @return the initialised SecureUtil instance.
   */
  public static SecureUtil getInstance() {
    // getInstance is not synchronized and only reads the field that init sets.
    if (sInstance == null) {
      throw new IllegalStateException(
          "SecureUtil is not initialised, Must be initialized before using");
    }
    return sInstance;
  }

  /**
   * Synchronized with a null check, so repeated calls keep the first instance; the application
   * context is stored rather than the caller's.
   */
  public static synchronized void init(Context applicationContext) {
    if (sInstance == null) {
      sInstance = new SecureUtil(applicationContext.getApplicationContext());
    }
  }

  /**
   * The key is generated and saved on the first call, then read back and Base64-decoded with
   * NO_WRAP on every call.
   */
  SecretKeySpec getSecretKeySpec() throws NoSuchAlgorithmException {
    if (!sharedpreferences.contains(MAGIC_KEY_NEW)) {
      saveValueInMagicKey();
    }
    byte[] keyValue = Base64.decode(sharedpreferences.getString(MAGIC_KEY_NEW, ""), Base64.NO_WRAP);
    return new SecretKeySpec(keyValue, AES);
  }

  /**
   * 128-bit AES key from a fresh SecureRandom, saved Base64-encoded with apply.
   */
  private void saveValueInMagicKey() throws NoSuchAlgorithmException {
    SecureRandom secureRandom = new SecureRandom();

    final KeyGenerator keyGenerator = KeyGenerator.getInstance(AES);
    keyGenerator.init(128, secureRandom);
    SecretKey secret = keyGenerator.generateKey();

    String temp = Base64.encodeToString(secret.getEncoded(), Base64.NO_WRAP);
    sharedpreferences.edit().putString(MAGIC_KEY_NEW, temp).apply();
  }

  /**
   * The 16-byte IV is generated once, stored, and the same value returned on every later call.
   */
  IvParameterSpec getIvParameterSpec() {
    if (!sharedpreferences.contains(IV_PARAMETER_KEY_NEW)) {
      byte[] ivKeyB = new byte[16];
      SecureRandom secureRandom = new SecureRandom();
      secureRandom.nextBytes(ivKeyB);
      String encodedIvKey = Base64.encodeToString(ivKeyB, Base64.NO_WRAP);
      sharedpreferences.edit().putString(IV_PARAMETER_KEY_NEW, encodedIvKey).apply();
    }
    String encodedIvKey = sharedpreferences.getString(IV_PARAMETER_KEY_NEW,"");
    return new IvParameterSpec(Base64.decode(encodedIvKey, Base64.NO_WRAP));
  }

  /**
   * Null or empty input is returned as is; any failure is logged and yields null. The result is
   * NO_WRAP Base64 of bytes in the platform default charset.
   */
  public String encrypt(String valueTOEnc) {
    if (TextUtils.isEmpty(valueTOEnc)) {
      return valueTOEnc;
    }
    try {
      Cipher cipher = Cipher.getInstance(StringUbfuscateUtility.getString(ENCODED_TRANSFORMATION));
      cipher.init(Cipher.ENCRYPT_MODE, getSecretKeySpec(), getIvParameterSpec());
      byte[] encrypted = cipher.doFinal(valueTOEnc.getBytes());
      return new String(Base64.encode(encrypted,Base64.NO_WRAP));
    } catch (Exception e) {
      Timber.e(e);
    }
    return null;
  }

  /**
   * Null or empty input yields null, and any failure is logged and yields null.
   */
  public String decrypt(String valueToDec) {
    if (TextUtils.isEmpty(valueToDec)) {
      return null;
    }
    try {
      Cipher cipher = Cipher.getInstance(StringUbfuscateUtility.getString(ENCODED_TRANSFORMATION));
      cipher.init(Cipher.DECRYPT_MODE, getSecretKeySpec(), getIvParameterSpec());
      // DEFAULT decoding also accepts the NO_WRAP text produced by encrypt.
      byte[] decrypted = cipher.doFinal(Base64.decode(valueToDec.getBytes(), Base64.DEFAULT));
      return new String(decrypted);
    } catch (Exception e) {
      Timber.e(e);
    }
    return null;
  }
}
