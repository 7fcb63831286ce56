/*
 * Splash with a white background that, once it stops, opens the sangoku activity and finishes
 * itself so back won't return here.
 */
package net.jalnorio.sangoku;

import android.content.Intent;
import android.graphics.Color;

import com.torberio.game.proxy.XMSplashActivity;

public class SplashActivity extends XMSplashActivity
{
	@Override
	public int getBackgroundColor()
	{
		return Color.WHITE;
	}
	
	@Override
	public void onSplashStop()
	{
		Intent intent = new Intent(this, sangoku.class);
		startActivity(intent);
		finish();
	}
}
