// Stand-in for Google sign-in and Play Games: the last signed-in account is kept in this process.
package com.google.android.gms.games;

import com.google.android.gms.tasks.Task;

public class PlayersClient
{
	public Task<Player> getCurrentPlayer()
	{
		return new Task<Player>(new Player(), null);
	}
}
