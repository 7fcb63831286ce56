/*
 * Defines the plugin contract, its ability bit flags and result codes, and the bridge that sends
 * results back to native code. Each on*Result helper wraps its arguments in a Runnable queued on
 * the GL thread through PluginWrapper. The native callbacks therefore run on that thread whatever
 * thread the SDK reported from.
 */
package org.cocos2dx.plugin;

import java.util.Hashtable;

public class InterfaceDynamic {
	
    public interface DynamicAdapter {
        public void configDeveloperInfo(Hashtable<String, String> cpInfo);
        public int getPluginAbility();
        public String getSDKVersion();
        
        public void login();
        public void logout();
        
        public void payForProduct(Hashtable<String, String> info); 
        public void share(Hashtable<String, String> shareInfo);
        public void setDebugMode(boolean debug);	
    }

    /**
     * Each ability is a single bit (1, 2, 4), so an adapter can OR them together and callers can
     * test them with AND.
     */
    public static final int ABILITY_PAY = 1;
    public static final int ABILITY_SHARE = 1 << 1;
    public static final int ABILITY_LOGIN = 1 << 2;  
    
    /**
     * Pay and login codes share the same numbering 0–3, so the receiver must know which callback a
     * code came from.
     */
    public static final int PAYRESULT_SUCCESS = 0;
    public static final int PAYRESULT_FAIL = 1;
    public static final int PAYRESULT_CANCEL = 2;
    public static final int PAYRESULT_TIMEOUT = 3;
    
    public static final int LOGIN_SUCCESS = 0;
    public static final int LOGIN_FAIL = 1;
    public static final int LOGIN_CANCEL = 2;
    public static final int LOGIN_TIMEOUT = 3;
    
    public static void onPayResult(final DynamicAdapter obj, final int ret, final String msg) {
        
        // Parameters are final so the anonymous Runnable can capture them for the deferred call.
        PluginWrapper.runOnGLThread(new Runnable() {
            public void run() {
            	nativeOnPayResultDynamic(obj, ret, msg);
            }
        });
    }
    
    public static void onLoginResult(final DynamicAdapter obj, final int ret, final String msg, final String id, final String token) {
        
        PluginWrapper.runOnGLThread(new Runnable() {
            public void run() {
            	nativeOnLoginResultDynamic(obj, ret, msg, id, token);
            }
        });
    }
   
    public static void onShareResult(final DynamicAdapter obj, final int ret, final String msg) {
        
        PluginWrapper.runOnGLThread(new Runnable() {
            public void run() {
            	nativeOnShareResultDynamic(obj, ret, msg);
            }
        });
    }
    
    /**
     * Implemented natively through JNI, and each one receives the reporting adapter as its first
     * argument.
     */
    private static native void nativeOnPayResultDynamic(Object obj, int ret, String msg);
    private static native void nativeOnLoginResultDynamic(Object obj, int ret, String msg, String id, String token);
    private static native void nativeOnShareResultDynamic(Object obj, int ret, String msg);
    
}
