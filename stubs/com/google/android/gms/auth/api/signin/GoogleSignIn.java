// Stand-in for Google sign-in and Play Games: the last signed-in account is kept in this process.
package com.google.android.gms.auth.api.signin;

import android.content.Context;

public class GoogleSignIn
{
	static GoogleSignInAccount sLastAccount = null;

	public static GoogleSignInAccount getLastSignedInAccount(Context context)
	{
		return sLastAccount;
	}

	/** Kept when the sign-in screen answers with an account; forgotten on sign-out. */
	public static void setLastSignedInAccount(GoogleSignInAccount account)
	{
		sLastAccount = account;
	}

	public static GoogleSignInClient getClient(Context context, GoogleSignInOptions options)
	{
		return new GoogleSignInClient();
	}
}
