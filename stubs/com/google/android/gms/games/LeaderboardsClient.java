// Stand-in for Google sign-in and Play Games: the last signed-in account is kept in this process.
package com.google.android.gms.games;

import android.content.Intent;

import com.google.android.gms.tasks.Task;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class LeaderboardsClient
{
	/** The scores submitted to each leaderboard id. */
	public static final Map<String, List<Long>> scores = new HashMap<String, List<Long>>();

	public void submitScore(String leaderboardId, long score)
	{
		if (!scores.containsKey(leaderboardId))
			scores.put(leaderboardId, new ArrayList<Long>());
		scores.get(leaderboardId).add(score);
	}

	/** The screen of that leaderboard. */
	public Task<Intent> getLeaderboardIntent(String leaderboardId)
	{
		return new Task<Intent>(new Intent("com.google.android.gms.games.SHOW_LEADERBOARD").putExtra("leaderboardId", leaderboardId), null);
	}
}
