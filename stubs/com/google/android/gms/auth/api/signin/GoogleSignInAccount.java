// Stand-in for Google sign-in and Play Games: the last signed-in account is kept in this process.
package com.google.android.gms.auth.api.signin;

public class GoogleSignInAccount
{
	private final String mEmail;

	public GoogleSignInAccount(String email)
	{
		mEmail = email;
	}
}
