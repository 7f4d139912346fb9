/*
 * Robolectric helpers for the tests and the launcher. start builds the launcher activity and
 * waits; shown and list find the visible fragment and its ListView; rows flattens each row into
 * text; server starts a stub on a fresh copy of the sample data.
 */
package de.solnerix.preise;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import pricestub.PriceServer;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import org.junit.rules.TemporaryFolder;

import java.io.IOException;
import java.net.URI;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * Starts the app as the launcher does and reads what its screens show.
 */
public final class Screens {
    private Screens() {
    }

    /**
     * Starts the manifest's launcher activity (Robolectric has created the Application already)
     * and waits until its loaders have delivered.
     */
    public static MainActivity start() throws Exception {
        // Taken from the manifest, so the test starts whatever activity the launcher would.
        Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage("de.solnerix.preise");
        Class<? extends Activity> launcher =
                Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class);
        // setup runs create, start and resume, and the cast assumes the launcher is MainActivity.
        MainActivity activity = (MainActivity) Robolectric.buildActivity(launcher, launch).setup().get();
        waitForLoaders(activity);
        return activity;
    }

    public static Fragment shown(MainActivity activity) {
        // Returns whatever fragment currently fills root_layout, so the result changes after
        // navigation.
        return activity.getSupportFragmentManager().findFragmentById(R.id.root_layout);
    }

    /**
     * Runs the main looper until the shown fragment has no loader at work. The loaders run on
     * their own threads and deliver through the main looper.
     */
    public static void waitForLoaders(final MainActivity activity) throws Exception {
        idleUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return !shown(activity).getLoaderManager().hasRunningLoaders();
            }
        });
    }

    public static void idleUntil(Callable<Boolean> condition) throws Exception {
        // Allows twenty seconds, after which the wait fails with an AssertionError.
        long deadline = System.currentTimeMillis() + 20000;
        // Idling first runs work that is already posted, which may make the condition true without
        // waiting.
        shadowOf(Looper.getMainLooper()).idle();
        while (!condition.call()) {
            if (System.currentTimeMillis() > deadline) {
                throw new AssertionError("the app did not finish loading");
            }
            // Gives the loader threads time before the looper runs again.
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    public static ListView list(Fragment fragment) {
        return (ListView) fragment.getView().findViewById(android.R.id.list);
    }

    /**
     * The texts of each row of the fragment's list, header rows included, as one line a row.
     */
    public static List<String> rows(Fragment fragment) {
        ListView list = list(fragment);
        ListAdapter adapter = list.getAdapter();
        List<String> rows = new ArrayList<String>();
        for (int i = 0; i < adapter.getCount(); i++) {
            // A null convertView makes every row inflate anew, so no recycled state leaks between
            // rows.
            rows.add(texts(adapter.getView(i, null, list)));
        }
        return rows;
    }

    /**
     * Walks the views depth first, skipping empty texts and joining the rest with one space.
     * Example: a row holding TextViews "Ferkel", "" and "52,50€" gives "Ferkel 52,50€".
     */
    private static String texts(View view) {
        if (view instanceof TextView) {
            return ((TextView) view).getText().toString();
        }
        StringBuilder line = new StringBuilder();
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                String text = texts(group.getChildAt(i));
                if (!text.isEmpty()) {
                    line.append(line.length() > 0 ? " " : "").append(text);
                }
            }
        }
        return line.toString();
    }

    /**
     * Starts the stub price server where preise.api points, with a copy of the sample data in the
     * folder, which a test may change.
     */
    public static PriceServer server(TemporaryFolder folder) throws IOException {
        Path data = folder.getRoot().toPath();
        for (String name : new String[] { "products.json", "news.json" }) {
            // Fails if the file already exists, so each folder is used only once.
            Files.copy(Paths.get("stubs/sample", name), data.resolve(name));
        }
        // Only the port of preise.api is used, and URI.getPort gives -1 when the URI has none.
        return new PriceServer(URI.create(System.getProperty("preise.api")).getPort(), data);
    }
}
