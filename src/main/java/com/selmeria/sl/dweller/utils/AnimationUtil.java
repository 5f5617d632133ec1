/*
 * Tracks the foreground Activity in a static weak reference through lifecycle callbacks, so
 * setLayout can apply a transition without an Activity argument; because the reference is weak, a
 * destroyed screen can still be collected.
 */
package com.selmeria.sl.dweller.utils;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import java.lang.ref.WeakReference;

/**
 * 界面切换动画。
 * <p>
 * setLayout 不带 Activity 参数，所以这里记住当前在前台的界面：应用启动时需调用一次
 * {@link #register(Application)}（例如在 MyApp.onCreate 中）。未注册时 setLayout 不做任何事。
 */
public class AnimationUtil {

	private static WeakReference<Activity> current;
	/**
	 * Makes register add the callbacks only once; it is read and written only inside the
	 * synchronized method.
	 */
	private static boolean registered;

	/**
	 * 注册界面生命周期回调，用来记住当前在前台的界面。重复调用无副作用。
	 */
	public static synchronized void register(Application application) {
		if (registered || application == null) {
			return;
		}
		registered = true;
		application.registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
			@Override
			public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
				// Recorded on creation as well as on resume, so the newest screen counts as
				// current even before it resumes.
				current = new WeakReference<Activity>(activity);
			}

			@Override
			public void onActivityStarted(Activity activity) {
			}

			@Override
			public void onActivityResumed(Activity activity) {
				current = new WeakReference<Activity>(activity);
			}

			@Override
			public void onActivityPaused(Activity activity) {
			}

			@Override
			public void onActivityStopped(Activity activity) {
			}

			@Override
			public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
			}

			@Override
			public void onActivityDestroyed(Activity activity) {
				// Clears the field only when the destroyed screen is the one recorded; destroying
				// a background screen leaves the current one in place.
				if (current != null && current.get() == activity) {
					current = null;
				}
			}
		});
	}

	/**
	 * 给刚调用 startActivity/finish 的前台界面设置切换动画（overridePendingTransition）。
	 *
	 * @param enterAnim 新界面进入的动画资源 id
	 * @param exitAnim  当前界面退出的动画资源 id
	 */
	public static void setLayout(int enterAnim, int exitAnim) {
		// Reads the field once into a local, so a reset between the null check and get cannot
		// cause a NullPointerException.
		Activity activity = current == null ? null : current.get();
		if (activity != null) {
			activity.overridePendingTransition(enterAnim, exitAnim);
		}
	}
}
