/*
 * Launches naomic through its full lifecycle in a landscape configuration, then prints the calls
 * the game side recorded and an indented tree of every view in the window.
 */
package com.norsalio.stickmanrpg;

import android.provider.Settings;
import android.view.View;
import android.view.ViewGroup;

import org.cocos2dx.lib.ShadowNaomic;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

/** The start: does the host's part under Robolectric and prints what the game received and what the screen holds. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "land")
public class NaomicStart
{
	@Test
	public void start()
	{
		// A fixed ANDROID_ID gives launch a known device id to report.
		Settings.Secure.putString(RuntimeEnvironment.getApplication().getContentResolver(), Settings.Secure.ANDROID_ID, "3f2b9c7e41d05a68");
		ActivityController<naomic> controller = Robolectric.buildActivity(naomic.class).setup();
		System.out.println("The game received: " + ShadowNaomic.calls);
		print(controller.get().getWindow().getDecorView(), "");
		// Runs the remaining lifecycle steps so the teardown code executes too.
		controller.pause().stop().destroy();
	}

	private static void print(View view, String indent)
	{
		// Each line holds the simple class name and the size in pixels, plus (hidden) for
		// INVISIBLE or GONE; children follow two spaces deeper.
		System.out.println(indent + view.getClass().getSimpleName() + " " + view.getWidth() + "x" + view.getHeight()
				+ (view.getVisibility() == View.VISIBLE ? "" : " (hidden)"));
		if (view instanceof ViewGroup)
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); ++i)
				print(((ViewGroup) view).getChildAt(i), indent + "  ");
	}
}
