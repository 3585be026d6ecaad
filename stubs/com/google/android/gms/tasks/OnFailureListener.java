// Stand-in for Google Play services tasks: a task is complete when made and calls each listener as it is added.
package com.google.android.gms.tasks;

public interface OnFailureListener
{
	void onFailure(Exception e);
}
