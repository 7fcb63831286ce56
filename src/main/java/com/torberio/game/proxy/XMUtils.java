/*
 * Static helpers that read keys from a properties file bundled in the app assets and turn bytes
 * into lowercase hex.
 */
package com.torberio.game.proxy;

import android.content.Context;

import java.io.IOException;
import java.io.InputStream;
import java.util.Properties;

public class XMUtils {
    private static final String CONFIG_FILE = "xm_config.properties";

    // 读取 assets 下的 xm_config.properties
    public static String getXMConfig(Context context, String key) {
        Properties config = new Properties();
        try {
            // The file is opened and parsed again on every call. If it is missing or unreadable,
            // the error is printed and the Properties stay empty, so the method returns null.
            InputStream in = context.getAssets().open(CONFIG_FILE);
            try {
                config.load(in);
            } finally {
                in.close();
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        return config.getProperty(key);
    }

    public static String getProductCode(Context context) {
        return getXMConfig(context, "productCode");
    }

    public static String getBase16String(byte[] bytes) {
        StringBuilder hex = new StringBuilder();
        for (byte b : bytes) {
            // Masking with 0xff keeps negative bytes to two digits, so byte -1 gives "ff". An
            // empty array gives an empty string.
            hex.append(String.format("%02x", b & 0xff));
        }
        return hex.toString();
    }
}
