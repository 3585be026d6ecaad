// Stand-in for Google sign-in and Play Games: the last signed-in account is kept in this process.
package com.google.android.gms.drive;

public class Drive
{
	/**
	 * A String here; the real SCOPE_FILE is a Scope.
	 */
	public static final String SCOPE_FILE = "https://www.googleapis.com/auth/drive.file";
}
