/*
 * Runs the app headlessly from a command line. main puts its arguments into the entry system
 * property and runs only the start method through JUnit, so the Robolectric runner sets up the
 * Android environment before start reads the property back. start splits the property into an
 * entry label and an optional keyword, taps that entry, and moves to the newly launched activity
 * if the tap started one. It then dumps the visible view tree, any dialog that is showing and the
 * latest toast text. print walks the views depth first and writes one line for each text or loaded
 * web page.
 */
package com.renvovex.DictORWordHD;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Request;
import org.junit.runner.Result;
import org.junit.runner.RunWith;
import org.junit.runner.notification.Failure;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * The app's start under Robolectric, its host here (not one of the tests): launches the
 * launcher activity, optionally taps one home entry with a keyword, and prints what the screen
 * then shows. mvn -q test-compile exec:exec -Dentry="新华字典 ma"
 */
@RunWith(RobolectricTestRunner.class)
public class Start {
	public static void main(String[] args) {
		// A JUnit test method takes no arguments, so the command-line words reach it through a
		// system property; with no arguments the property is an empty string.
		System.setProperty("entry", String.join(" ", args));
		Result result = new JUnitCore().run(Request.method(Start.class, "start"));
		for (Failure failure : result.getFailures()) {
			System.err.println(failure.getTrace());
		}
		// The exit status is 0 only when the single test passed and 1 otherwise; the traces of any
		// failures have already gone to stderr.
		System.exit(result.wasSuccessful() ? 0 : 1);
	}

	@Test
	public void start() throws Exception {
		Host.prepare();
		Activity screen = Host.home();
		// A limit of 2 keeps everything after the first run of whitespace as one keyword, so "新华字典
		// ma" gives ["新华字典", "ma"] and a keyword containing spaces stays whole; an empty property
		// gives [""], which skips the tap.
		String[] entry = System.getProperty("entry", "").trim().split("\\s+", 2);
		if (entry[0].length() > 0) {
			Host.tap(screen, entry[0], entry.length > 1 ? entry[1] : "");
			// Only a launched intent moves the dump to a new screen; an entry that opens a dialog
			// or a toast leaves the home activity as the screen.
			if (shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null) {
				screen = Host.next();
			}
		}
		System.out.println("== " + screen.getClass().getSimpleName());
		print(screen.getWindow().getDecorView());
		Dialog dialog = ShadowDialog.getLatestDialog();
		if (dialog != null && dialog.isShowing()) {
			System.out.println("== dialog");
			print(dialog.getWindow().getDecorView());
		}
		if (ShadowToast.getTextOfLatestToast() != null) {
			System.out.println("== toast: " + ShadowToast.getTextOfLatestToast());
		}
	}

	private static void print(View view) {
		// A hidden view is skipped together with all of its children, so the dump lists only what
		// is displayed.
		if (!view.isShown()) {
			return;
		}
		if (view instanceof WebView && shadowOf((WebView) view).getLastLoadDataWithBaseURL() != null) {
			String html = shadowOf((WebView) view).getLastLoadDataWithBaseURL().data;
			// The head is removed first so its style or script text does not reach the output;
			// each tag then becomes a space and runs of whitespace collapse, so
			// "<h1>apple</h1><p>x</p>" prints "apple x".
			System.out.println(html.replaceAll("(?s)<head.*?</head>", "").replaceAll("<[^>]*>", " ").replaceAll("\\s+", " ").trim());
		} else if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
			System.out.println(((TextView) view).getText());
		} else if (view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				print(((ViewGroup) view).getChildAt(i));
			}
		}
	}
}
