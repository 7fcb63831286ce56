/*
 * Connects a Cocos2d-x plugin interface to the GameProxy SDK for login, logout, payment and
 * passing extra role data. Each entry point logs and, for login and pay, checks connectivity. It
 * then runs the SDK call on the main thread through PluginWrapper. SDK callbacks are turned into
 * result codes and sent through InterfaceDynamic, which forwards them to native code on the GL
 * thread. The constructor must run first, because it stores the Activity and the adapter in static
 * fields that every later call and callback reads.
 */
package org.cocos2dx.plugin;

import android.app.Activity;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.util.Log;

import com.torberio.game.proxy.GameProxy;
import com.torberio.game.proxy.PayCallBack;
import com.torberio.game.proxy.XMUser;
import com.torberio.game.proxy.XMUserListener;

import java.util.Enumeration;
import java.util.Hashtable;

public class DynamicLj implements InterfaceDynamic.DynamicAdapter {
	private static final String LOG_TAG = "DynamicLj";
	/**
	 * Static, so constructing a second instance replaces the Activity that all instances use.
	 */
	private static Activity mContext = null;
	private static boolean bDebug = false;
	/**
	 * Passed as the source object with every result callback, and points at the most recently
	 * constructed instance.
	 */
	private static DynamicLj mAdapter = null;
	Hashtable<String, String> cpInfo = new Hashtable<String, String>();
	
	public DynamicLj(Context context) {
		mContext = (Activity)context;
		mAdapter = this;
	}

	/**
	 * Debug output is suppressed unless setDebugMode(true) was called, while LogE always logs.
	 */
	protected static void LogD(String msg) {
		if (bDebug) {
			Log.d(LOG_TAG, msg);
		}
	}
	
	protected static void LogE(String msg, Exception e) {
		Log.e(LOG_TAG, msg, e);
		e.printStackTrace();
	}

	private static void payResult(int ret, String msg) {
		LogD("Alipay result : " + ret + " msg : " + msg);
		InterfaceDynamic.onPayResult(mAdapter, ret, msg);
	}
	
	@Override
	public void configDeveloperInfo(Hashtable<String, String> cpInfo) {
		// putAll merges, so repeated calls keep earlier keys and overwrite duplicates with the
		// newer value.
		this.cpInfo.putAll(cpInfo);
	}

	@Override
	public int getPluginAbility() {
		// Bit flags PAY (1) OR LOGIN (4) give 5, so share is not advertised even though share
		// handles setExtData.
		return InterfaceDynamic.ABILITY_LOGIN | InterfaceDynamic.ABILITY_PAY;
	}

	@Override
	public String getSDKVersion() {
		return "1.2.1";
	}

	@Override
	public void login() {
		LogD("login invoked");
		// Fails at once on the calling thread, without touching the SDK, when no active network is
		// available.
		if (!networkReachable()) {
			InterfaceDynamic.onLoginResult(mAdapter, InterfaceDynamic.LOGIN_FAIL, "Network not reachable!", null, null);
			return;
		}
		
		PluginWrapper.runOnMainThread(new Runnable() {
			@Override
			public void run() {
				// The listener is registered before login so the success or failure callback has a
				// receiver, and it stays registered for later SDK events.
				GameProxy.getInstance().setUserListener(mContext, new XMUserListener() {
					
					@Override
					public void onLogout(Object params) {
						// A logout reported by the SDK ends the whole app process instead of
						// sending a result.
						android.os.Process.killProcess(android.os.Process.myPid());
					}
					
					@Override
					public void onLoginSuccess(XMUser user, Object params) {
						// Builds a flat JSON object by hand, e.g.
						// {"channel":"a","token":"b","productCode":"c","channelUserId":"d"}, with
						// values inserted as they are.
						StringBuilder json = new StringBuilder();
						json.append("{");

						json.append("\"channel\":");
						json.append("\"" + user.getChannelID() + "\"").append(",");
						
						json.append("\"token\":");
						json.append("\"" + user.getToken()  + "\"").append(",");
						
						json.append("\"productCode\":");
						json.append("\"" + user.getProdcutCode()  + "\"").append(",");
						
						json.append("\"channelUserId\":");
						json.append("\"" + user.getChannelUserId()  + "\"");
						
						json.append("}");

						LogD("onLoginSuccess:" + json.toString());
						// The user ID goes in the id slot and the JSON string in the token slot of
						// onLoginResult.
						InterfaceDynamic.onLoginResult(mAdapter, InterfaceDynamic.LOGIN_SUCCESS, "", user.getUserID(), json.toString());
					}
					
					@Override
					public void onLoginFailed(String reason, Object params) {
						InterfaceDynamic.onLoginResult(mAdapter, InterfaceDynamic.LOGIN_FAIL, reason, null, null);
					}
				});
				GameProxy.getInstance().login(mContext, "");
			}
		});
	}
	
	private boolean networkReachable() {
        // Starts false, so an exception while querying the service reports the network as
        // unreachable.
        boolean bRet = false;
        try {
            ConnectivityManager conn = (ConnectivityManager)mContext.getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo netInfo = conn.getActiveNetworkInfo();
            if (null == netInfo) {
                bRet = false;
            } else {
            	bRet = netInfo.isAvailable();
            }
        } catch (Exception e) {
        	LogE("Fail to check network status", e);
        }
        LogD("NetWork reachable : " + bRet);
        return bRet;
	}
	
	@Override
	public void payForProduct(final Hashtable<String, String> info) {
		LogD("payForProduct invoked " + info.toString());
		if (!networkReachable()) {
			payResult(InterfaceDynamic.PAYRESULT_FAIL, "网络不可用");
			return;
		}
		PluginWrapper.runOnMainThread(new Runnable() {
			@Override
			public void run() {
				// Values are read from the caller's map, and price and count must be decimal
				// integer strings for parseInt.
				String productName = info.get("productName"); 	// 商品名称
				String _callbackInfo = info.get("callBackInfo");// 透传信息
				String _notifyUrl = info.get("callBackUrl");	// 支付回调地址
				String _price = info.get("productPrice");		// 商品价格
	            String _count = info.get("productCount");		// 购买数量
	            
				// The two SDK outcomes map only to success or fail, so cancel and timeout codes
				// are never reported from here.
				GameProxy.getInstance().pay(mContext,
						Integer.parseInt(_price),
						productName,
						Integer.parseInt(_count),_callbackInfo,
						_notifyUrl,
						new PayCallBack() {
							
							@Override
							public void onSuccess(String successInfo) {
								payResult(InterfaceDynamic.PAYRESULT_SUCCESS, successInfo);
							}
							
							@Override
							public void onFail(String failInfo) {
								payResult(InterfaceDynamic.PAYRESULT_FAIL, failInfo);
							}
						});
			}
		});

	}

	@Override
	public void setDebugMode(boolean debug) {
		bDebug = debug;
	}

	@Override
	public void share(final Hashtable<String, String> info) {
		LogD("share invoked " + info.toString());

		// Only act=setExtData does anything, so the map must contain "act", and any other value is
		// ignored with no callback.
		if (info.get("act").equals("setExtData")) {
			PluginWrapper.runOnMainThread(new Runnable() {
				@Override
				public void run() {
					StringBuilder json = new StringBuilder();
					json.append("{");
					Enumeration<String> enu = info.keys();
					while (enu.hasMoreElements()) {
						String key = enu.nextElement();
						String value = info.get(key);
						// A length above 1 means a pair already follows the opening brace, so a
						// comma is needed first.
						if (json.length() > 1) {
							json.append(",");
						}
						
						// Every entry is written, including act itself, in Hashtable enumeration
						// order.
						json.append("\"").append(key).append("\":");
						// numeric fields are written unquoted, falling back to 0
						if (key.equals("roleLevel")
								|| key.equals("zoneId")
								|| key.equals("balance")
								|| key.equals("vip")) {
							// For example, roleLevel "12" writes 12, while "abc" or a null value
							// makes parseInt throw and writes 0.
							try {
								json.append(Integer.parseInt(value));
							} catch (NumberFormatException e) {
								e.printStackTrace();
								json.append("0");
							}
						}
						else {
							json.append("\"" + value + "\"");
						}
					}
					
					json.append("}");
					LogD("setExtData:" + json.toString());
					GameProxy.getInstance().setExtData(mContext, json.toString());
				}
			});
		}
	}

	@Override
	public void logout() {
	    LogD("logout invoked");
	    PluginWrapper.runOnMainThread(new Runnable() {
	    @Override
	    public void run() {
                // No result is sent from here, and any SDK logout notice reaches the onLogout of
                // the listener that login registered.
                GameProxy.getInstance().logout(mContext, "");
	    }
	    });
	}
}
