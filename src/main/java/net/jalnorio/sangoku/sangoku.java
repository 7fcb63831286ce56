/*
 * Game activity that sends the back button through GameProxy.exit and finishes only when the exit
 * callback fires.
 */
package net.jalnorio.sangoku;

import android.app.Activity;

import com.torberio.game.proxy.GameProxy;
import com.torberio.game.proxy.XMExitCallback;

public class sangoku extends Activity
{
	@Override
	public void onBackPressed()
	{
		// 退出前先交给渠道的退出框
		GameProxy.getInstance().exit(this, new XMExitCallback()
		{
			@Override
			public void onExit()
			{
				finish();
			}
		});
	}
}
