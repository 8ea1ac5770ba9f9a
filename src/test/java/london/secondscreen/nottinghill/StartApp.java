/*
 * Runs the launcher activity once and prints its state, going through JUnit's runner so that
 * Robolectric's environment exists. main runs the single start method through JUnitCore, writes
 * each failure's trace to standard error, and exits with 0 on success or 1 otherwise. start looks
 * up the launch intent, then builds and sets up that activity class. It prints the application and
 * activity names, the title, each menu entry and the message of any dialog still showing.
 */
package london.secondscreen.nottinghill;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.RunWith;
import org.junit.runner.notification.Failure;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/**
 * Starts the program as its host would: Robolectric starts the application and the manifest's
 * launcher activity, and this prints what the main screen shows. Not a test: README.md runs it.
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {

    public static void main(String[] args) {
        Result result = JUnitCore.runClasses(StartApp.class);
        for (Failure failure : result.getFailures()) {
            System.err.println(failure.getTrace());
        }
        System.exit(result.wasSuccessful() ? 0 : 1);
    }

    @Test
    public void start() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // Null if the manifest declares no launcher activity, which would end in a
        // NullPointerException on the next line.
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        Activity activity = Robolectric.buildActivity(
                Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class), launch).setup().get();
        System.out.println(app.getClass().getSimpleName() + " started " + activity.getClass().getSimpleName());
        System.out.println("Title: " + activity.getTitle());
        // Takes the content view's first child as the menu; a different layout would throw
        // ClassCastException here.
        ListView menu = (ListView) activity.<ViewGroup>findViewById(android.R.id.content).getChildAt(0);
        for (int i = 0; i < menu.getCount(); i++) {
            System.out.println("  " + menu.getItemAtPosition(i));
        }
        Dialog dialog = ShadowDialog.getLatestDialog();
        // Printed only when a dialog exists and is still on screen.
        if (dialog != null && dialog.isShowing()) {
            System.out.println("Dialog: " + dialog.<TextView>findViewById(android.R.id.message).getText());
        }
    }
}
