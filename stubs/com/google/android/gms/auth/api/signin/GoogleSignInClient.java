// Stand-in for Google sign-in and Play Games: the last signed-in account is kept in this process.
package com.google.android.gms.auth.api.signin;

import android.content.Intent;

import com.google.android.gms.tasks.Task;

public class GoogleSignInClient
{
	/** The sign-in screen, which the host answers with an account (AccountManager.KEY_ACCOUNT_NAME) or none. */
	public Intent getSignInIntent()
	{
		return new Intent("com.google.android.gms.auth.GOOGLE_SIGN_IN");
	}

	public Task<GoogleSignInAccount> silentSignIn()
	{
		GoogleSignInAccount account = GoogleSignIn.sLastAccount;
		return new Task<GoogleSignInAccount>(account, account == null ? new IllegalStateException("Sign-in required.") : null);
	}

	public Task<Void> signOut()
	{
		GoogleSignIn.sLastAccount = null;
		return new Task<Void>(null, null);
	}
}
