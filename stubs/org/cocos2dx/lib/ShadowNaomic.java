// Stand-in for the game's native (C++) side, which this repository does not hold: a Robolectric shadow of
// naomic, named in robolectric.properties, whose native methods record each call (name and value) and print it.
package org.cocos2dx.lib;

import com.norsalio.stickmanrpg.naomic;

import java.util.ArrayList;
import java.util.List;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowActivity;

@Implements(naomic.class)
public class ShadowNaomic extends ShadowActivity
{
	/** What the game received, in order, such as "Purchases(2)". */
	public static final List<String> calls = new ArrayList<String>();

	private static void received(String name, Object value)
	{
		String call = name + "(" + value + ")";
		calls.add(call);
		System.out.println("game <- " + call);
	}

	@Implementation protected static void GetUUID(String uuid) { received("GetUUID", uuid); }
	@Implementation protected static void GetLanguage(String language) { received("GetLanguage", language); }
	@Implementation protected static void GetOfferwallEarn(int dEarned) { received("GetOfferwallEarn", dEarned); }
	@Implementation protected static void SetOfferwallUse(int bUsed) { received("SetOfferwallUse", bUsed); }
	@Implementation protected static void SetVideoUse(int bUsed) { received("SetVideoUse", bUsed); }
	@Implementation protected static void SetVideoCompleted(int bCompleted) { received("SetVideoCompleted", bCompleted); }
	@Implementation protected static void SetFullRewardUse(int bUsed) { received("SetFullRewardUse", bUsed); }
	@Implementation protected static void SetFullRewardCompleted(int bCompleted) { received("SetFullRewardCompleted", bCompleted); }
	@Implementation protected static void OnContentShow(int type) { received("OnContentShow", type); }
	@Implementation protected static void OnContentDismiss(int type) { received("OnContentDismiss", type); }
	@Implementation protected static void Purchases(int iPurchases) { received("Purchases", iPurchases); }
	@Implementation protected static void PurchasesMessage(int iPurchasesMessage) { received("PurchasesMessage", iPurchasesMessage); }
	@Implementation protected static void PurchasesError(int iPurchasesError) { received("PurchasesError", iPurchasesError); }
}
