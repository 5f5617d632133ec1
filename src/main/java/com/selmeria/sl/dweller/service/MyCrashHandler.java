/*
 * Singleton crash handler: init records the current default handler, so it must run before this
 * one is installed. On a crash the stack trace is logged, saved through PreferencesService and
 * then passed to that earlier handler.
 */
package com.selmeria.sl.dweller.service;

import android.content.Context;
import android.util.Log;

import java.io.PrintWriter;
import java.io.StringWriter;

/**
 * 崩溃时把错误日志存入本地（PreferencesService 的 Exception），再交给系统默认的处理
 */
public class MyCrashHandler implements Thread.UncaughtExceptionHandler {
	private static MyCrashHandler instance;
	private Context context;
	private Thread.UncaughtExceptionHandler defaultHandler;

	public static synchronized MyCrashHandler getInstance() {
		if (instance == null) {
			instance = new MyCrashHandler();
		}
		return instance;
	}

	public void init(Context context) {
		this.context = context;
		defaultHandler = Thread.getDefaultUncaughtExceptionHandler();
	}

	@Override
	public void uncaughtException(Thread thread, Throwable ex) {
		StringWriter writer = new StringWriter();
		ex.printStackTrace(new PrintWriter(writer));
		Log.e("MyCrashHandler", writer.toString());
		if (context != null) {
			// Without init, context is null and nothing is saved; only the log line remains.
			new PreferencesService(context).setException(writer.toString());
		}
		// Skips the chain when init captured this handler itself, which would otherwise recurse
		// without end; with no earlier handler the method just returns.
		if (defaultHandler != null && defaultHandler != this) {
			defaultHandler.uncaughtException(thread, ex);
		}
	}
}
