// Stand-in for Google sign-in and Play Games: the last signed-in account is kept in this process.
package com.google.android.gms.auth.api;

import android.accounts.AccountManager;
import android.content.Intent;

import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.auth.api.signin.GoogleSignInResult;

public class Auth
{
	public static final SignInApi GoogleSignInApi = new SignInApi();

	public static final class SignInApi
	{
		/** The sign-in screen's answer: it succeeds when its data names an account (AccountManager.KEY_ACCOUNT_NAME). */
		public GoogleSignInResult getSignInResultFromIntent(Intent data)
		{
			String name = data == null ? null : data.getStringExtra(AccountManager.KEY_ACCOUNT_NAME);
			if (name == null)
				return new GoogleSignInResult(null);
			GoogleSignInAccount account = new GoogleSignInAccount(name);
			GoogleSignIn.setLastSignedInAccount(account);
			return new GoogleSignInResult(account);
		}
	}
}
