/*
 * Starts an activity for a result on behalf of an Activity or a Fragment by sending the request
 * through a headless ActivityResultFragment that is looked up by tag in the relevant
 * FragmentManager. The fragment is added if it is absent and reattached if it is detached. Each
 * public overload picks either the activity's fragment manager or the fragment's child fragment
 * manager and passes a null or given Bundle to the private method. The private method gives every
 * request the next code from one shared counter.
 */
package app.util;

import android.app.Activity;
import android.app.Fragment;
import android.app.FragmentManager;
import android.content.Intent;
import android.os.Bundle;
import android.util.SparseArray;

import com.quasanex.tutahi.ActivityResultFragment;

import java.util.concurrent.atomic.AtomicInteger;

import result.ResultCallback;
import app.cipher.StringDecoder;

/*
 * Utility class to start activity/start intent for result
 */
public class ActivityResultHelper {

	private static final String fragmentTag = StringDecoder.decode(new byte[]{}, new byte[]{});
	private static final String secondaryTag = StringDecoder.decode(new byte[]{}, new byte[]{});

	/**
	 * The counter is shared by all callers, so request codes start at 1 and rise by one per
	 * request. getAndIncrement is atomic, so concurrent starts never receive the same code.
	 */
	private static final AtomicInteger requestCounter = new AtomicInteger(1);

	public static final SparseArray<ResultCallback> pendingCallbacks = new SparseArray<>();

	private static void startActivityForResult(FragmentManager manager, Intent intent, Bundle bundle, ResultCallback resultCallback) {
		ActivityResultFragment resultFragment = (ActivityResultFragment) manager.findFragmentByTag(fragmentTag);
		if (resultFragment == null) {
			resultFragment = new ActivityResultFragment();
			manager.beginTransaction().add(resultFragment, fragmentTag).commitAllowingStateLoss();
			// Executing pending transactions at once ensures the fragment is added before
			// startActivityForResult is called on it below. commitAllowingStateLoss only schedules
			// the transaction.
			manager.executePendingTransactions();
		} else if (resultFragment.isDetached()) {
			manager.beginTransaction().attach(resultFragment).commitAllowingStateLoss();
			manager.executePendingTransactions();
		}

		// The code is taken even if the start later fails, so codes are never reused.
		resultFragment.startActivityForResult(requestCounter.getAndIncrement(), intent, bundle, resultCallback);
	}

	/*
	 * to start activity for {@link Activity#startActivityForResult}
	 */
	public static void startActivityForResult(Activity activity, Intent intent, Bundle extras, ResultCallback resultCallback) {
		startActivityForResult(activity.getFragmentManager(), intent, extras, resultCallback);
	}

	public static void startActivityForResult(Activity activity, Intent intent, ResultCallback resultCallback) {
		startActivityForResult(activity.getFragmentManager(), intent, null, resultCallback);
	}

	public static void startActivityForResult(Fragment fragment, Intent intent, Bundle extras, ResultCallback resultCallback) {
		startActivityForResult(fragment.getChildFragmentManager(), intent, extras, resultCallback);
	}

	public static void startActivityForResult(Fragment fragment, Intent intent, ResultCallback resultCallback) {
		startActivityForResult(fragment.getChildFragmentManager(), intent, null, resultCallback);
	}
}
