package com.selmeria.sl.dweller;

import android.app.Activity;
import android.content.Intent;

import org.robolectric.RuntimeEnvironment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import stubserver.StubServer;

/**
 * The README's start: opens SplashActivity (or -Dactivity=NAME with string extras -Dextras=k=v,k=v
 * and int extras -DintExtras=k=1,k=2) in
 * Robolectric with the stand-in server up, follows the screens it starts, then prints the texts
 * of the screen it lands on and saves target/screen.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Start {

    @Test
    public void start() throws Exception {
        StubServer.startShared();
        String name = System.getProperty("activity", "SplashActivity");
        // A bare name is taken from the activity package, so "SplashActivity" becomes
        // com.selmeria.sl.dweller.activity.SplashActivity.
        if (!name.contains(".")) {
            name = "com.selmeria.sl.dweller.activity." + name;
        }
        Intent intent = new Intent();
        intent.setClassName(RuntimeEnvironment.getApplication(), name);
        String extras = System.getProperty("extras", "");
        // Pairs without '=' are skipped. Only the first '=' splits a pair, so "a=b=c" sets a to
        // "b=c".
        for (String pair : extras.split(",")) {
            if (pair.contains("=")) {
                intent.putExtra(pair.substring(0, pair.indexOf('=')), pair.substring(pair.indexOf('=') + 1));
            }
        }
        for (String pair : System.getProperty("intExtras", "").split(",")) {
            if (pair.contains("=")) {
                // A value that is not a number throws NumberFormatException.
                intent.putExtra(pair.substring(0, pair.indexOf('=')), Integer.parseInt(pair.substring(pair.indexOf('=') + 1)));
            }
        }
        Activity activity = Screens.open(intent);
        Screens.settle(1500);
        // Follows each started screen in turn, giving each 1.5 s, until no further screen is
        // started.
        for (Intent next = Screens.nextStarted(); next != null; next = Screens.nextStarted()) {
            activity = Screens.open(next);
            Screens.settle(1500);
        }
        System.out.println("== " + activity.getClass().getSimpleName());
        for (String text : Screens.texts(activity)) {
            System.out.println(text);
        }
        System.out.println("== saved " + Screens.png(activity, "screen").getAbsolutePath());
    }
}
