// Stand-in for the Cocos2d-x engine's activity, which this repository does not hold: an Activity with the
// members naomic calls. It draws no game.
package org.cocos2dx.lib;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;

public class Cocos2dxActivity extends Activity
{
	private static Cocos2dxActivity sContext = null;
	private boolean mEnableVirtualButton = true;

	public static Context getContext()
	{
		return sContext;
	}

	public void setEnableVirtualButton(boolean value)
	{
		mEnableVirtualButton = value;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		sContext = this;
	}
}
