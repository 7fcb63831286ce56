/*
 * Static AES-CBC helpers that take raw key and IV bytes. encrypt pads with PKCS7 and returns an
 * empty array on any failure. decrypt uses NoPadding, so its input must be a multiple of the
 * 16-byte block, no padding is removed from the result, and it returns null on failure.
 */
package net.jalnorio.sangoku;

import android.util.Log;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

public class HCCryptor
{
	public static byte[] encrypt(byte[] bytes, byte[] key, byte[] iv)
	{
		byte[] r = null;
		try
		{
			Cipher c = Cipher.getInstance("AES/CBC/PKCS7Padding");
			c.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(key, "AES"), new IvParameterSpec(iv));
		    r = c.doFinal(bytes);
		    Log.d("com.shbreak", "strp 4 "+r.length);
		}
		catch (Exception e) 
		{
			e.printStackTrace();
			r = new byte[0];
		}
		return r;
	}
	
	public static byte[] decrypt(byte[] bytes, byte[] key, byte[] iv)
	{
		byte[] r = null;
		try
		{
			Cipher c = Cipher.getInstance("AES/CBC/NoPadding");
			c.init(Cipher.DECRYPT_MODE, new SecretKeySpec(key, "AES"), new IvParameterSpec(iv));
		    r = c.doFinal(bytes);
		}
		catch (Exception e) 
		{
			e.printStackTrace();
		}
		return r;
	}
	
	
}
