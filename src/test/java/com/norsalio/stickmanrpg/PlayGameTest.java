package com.norsalio.stickmanrpg;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.accounts.AccountManager;
import android.app.Activity;
import android.content.Intent;

import com.google.android.gms.games.LeaderboardsClient;

import java.util.Collections;

import org.junit.Before;
import org.junit.FixMethodOrder;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.junit.runners.MethodSorters;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.shadows.ShadowToast;

/** In name order: naomic keeps its sign-in and leaderboards for the whole run, so the first test is the one before sign-in. */
@RunWith(RobolectricTestRunner.class)
@FixMethodOrder(MethodSorters.NAME_ASCENDING)
public class PlayGameTest
{
	private ActivityController<naomic> controller;

	@Before
	public void launch()
	{
		controller = Robolectric.buildActivity(naomic.class).setup();
	}

	/** Starts the sign-in screen, answers it with data and resumes, as the host does. */
	private void signIn(int resultCode, Intent data)
	{
		naomic.PlayGameGoogleSignIn();
		IntentForResult started = shadowOf(controller.get()).getNextStartedActivityForResult();
		// Sign-in is expected to use request code 9001.
		assertEquals(9001, started.requestCode);
		// Pausing first makes the result arrive between pause and resume, as on a device.
		controller.pause();
		shadowOf(controller.get()).receiveResult(started.intent, resultCode, data);
		controller.resume();
	}

	private void signIn()
	{
		signIn(Activity.RESULT_OK, new Intent().putExtra(AccountManager.KEY_ACCOUNT_NAME, "player@example.com"));
	}

	@Test
	public void a_failedSignInSendsNoScore()
	{
		// Sent before any sign-in; the null check at the end shows that neither this score nor the
		// later one reached the board.
		naomic.PlayGameSetScore("board", 10);
		signIn(Activity.RESULT_CANCELED, null);
		assertEquals("Play Game - Failure.", ShadowToast.getTextOfLatestToast());
		assertFalse(naomic.IsPlayGameSignedIn());
		naomic.PlayGameSetScore("board", 20);
		assertNull(LeaderboardsClient.scores.get("board"));
	}

	@Test
	public void b_signInConnectsOnResume()
	{
		signIn();
		assertTrue(naomic.IsPlayGameSignedIn());
		assertEquals("Connected to Play Game.", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void c_scoreReachesLeaderboard()
	{
		signIn();
		naomic.PlayGameSetScore("board", 1200);
		// A single entry holds only because the failed-sign-in test submitted nothing.
		assertEquals(Collections.singletonList(1200L), LeaderboardsClient.scores.get("board"));
	}

	@Test
	public void d_leaderboardScreenStarts()
	{
		signIn();
		naomic.PlayGameShowLeaderBoards("board");
		IntentForResult started = shadowOf(controller.get()).getNextStartedActivityForResult();
		assertEquals(9004, started.requestCode);
		assertEquals("board", started.intent.getStringExtra("leaderboardId"));
	}
}
