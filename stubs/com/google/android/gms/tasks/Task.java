// Stand-in for Google Play services tasks: a task is complete when made and calls each listener as it is added.
package com.google.android.gms.tasks;

import android.app.Activity;

public class Task<TResult>
{
	private final TResult mResult;
	private final Exception mException;

	/** A task that succeeded with result, or failed with exception when that is not null. */
	public Task(TResult result, Exception exception)
	{
		mResult = result;
		mException = exception;
	}

	public boolean isSuccessful()
	{
		return mException == null;
	}

	public Task<TResult> addOnSuccessListener(OnSuccessListener<? super TResult> listener)
	{
		if (isSuccessful())
			listener.onSuccess(mResult);
		return this;
	}

	public Task<TResult> addOnFailureListener(OnFailureListener listener)
	{
		if (!isSuccessful())
			listener.onFailure(mException);
		return this;
	}

	public Task<TResult> addOnCompleteListener(OnCompleteListener<TResult> listener)
	{
		listener.onComplete(this);
		return this;
	}

	public Task<TResult> addOnCompleteListener(Activity activity, OnCompleteListener<TResult> listener)
	{
		// Activity ignored; the real task drops the listener when the activity stops.
		return addOnCompleteListener(listener);
	}
}
