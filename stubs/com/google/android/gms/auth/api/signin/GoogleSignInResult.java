// Stand-in for Google sign-in and Play Games: the last signed-in account is kept in this process.
package com.google.android.gms.auth.api.signin;

public class GoogleSignInResult
{
	private final GoogleSignInAccount mAccount;

	public GoogleSignInResult(GoogleSignInAccount account)
	{
		mAccount = account;
	}

	public boolean isSuccess()
	{
		return mAccount != null;
	}

	public GoogleSignInAccount getSignInAccount()
	{
		return mAccount;
	}
}
