/*
 * Drives the app's real launch path. It asks the package manager for the launcher activity, runs
 * it, and follows the intent it starts into MainActivity. It then checks the home rows against the
 * shared Config.categoryList and checks the first-launch dialog. On the way it prints the visible
 * button labels of each row and draws the decor view into a PNG. A second MainActivity built from
 * the same intent then proves the first-launch dialog is not shown again, so whatever marks it as
 * seen outlives the first instance.
 */
package cysato.esheeqappwithlove;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;

import cysato.esheeqappwithlove.data.Config;

/**
 * Starts the app the way the launcher does and reaches the home screen with the shipped categories.
 * Also the README's start command: it prints what the home shows and writes target/home.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppStartTest {

    @Test
    public void launcherOpensHomeWithShippedCategoriesAndFirstLaunchDialogOnce() throws Exception {
        // getLaunchIntentForPackage returns null when the manifest declares no launcher activity,
        // so a missing launcher fails here rather than later.
        Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        Class<? extends Activity> launcher = Class.forName(launch.getComponent().getClassName())
                .asSubclass(Activity.class);
        // setup runs the whole start of the lifecycle, so by the next line the splash has already
        // started home and called finish.
        Activity splash = Robolectric.buildActivity(launcher, launch).setup().get();
        Intent home = shadowOf(splash).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), home.getComponent().getClassName());
        assertTrue(splash.isFinishing());
        // The splash has filled the shared category list by this point, before any home screen
        // exists.
        assertTrue(Config.categoryList.size() >= 2);

        MainActivity main = Robolectric.buildActivity(MainActivity.class, home).setup().get();
        // Idling the main looper runs the posted work, so the rows and the dialog exist before
        // they are counted.
        shadowOf(Looper.getMainLooper()).idle();
        ViewGroup categories = main.findViewById(R.id.categoryContainer);
        ViewGroup sites = main.findViewById(R.id.siteContainer);
        assertEquals(Config.categoryList.size(), categories.getChildCount());
        assertTrue(sites.getChildCount() > 0);
        Dialog firstLaunch = ShadowDialog.getLatestDialog();
        assertTrue(firstLaunch.isShowing());

        System.out.println("Home screen:");
        System.out.println("  categories: " + texts(categories));
        System.out.println("  subcategories: " + texts(main.findViewById(R.id.subcategoryContainer)));
        System.out.println("  sites: " + texts(sites));
        System.out.println("  favourites: "
                + ((TextView) main.findViewById(R.id.dsfdsaf)).getText());
        firstLaunch.dismiss();
        View root = main.getWindow().getDecorView();
        // The bitmap takes the decor view's laid-out size; createBitmap throws on a zero width or
        // height. The class's NATIVE graphics mode is what lets drawing produce real pixels.
        Bitmap picture = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(picture));
        // The relative path resolves against the working directory, and FileOutputStream throws if
        // the target directory is missing.
        File png = new File("target/home.png");
        try (OutputStream out = new FileOutputStream(png)) {
            picture.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Picture: " + png.getAbsolutePath());

        // The count covers every dialog shown so far; building a second home from the same intent
        // must not add one.
        int shown = ShadowDialog.getShownDialogs().size();
        Robolectric.buildActivity(MainActivity.class, home).setup();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(shown, ShadowDialog.getShownDialogs().size());
    }

    /**
     * Joins the labels of the visible children with " | ". A child is read through either of the
     * two button ids, and a child with neither adds nothing. For example, visible A, B and C plus
     * one hidden child give "A | B | C"; an empty container gives "".
     */
    private static String texts(ViewGroup container) {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < container.getChildCount(); i++) {
            View child = container.getChildAt(i);
            if (child.getVisibility() != View.VISIBLE) continue;
            Button b = child.findViewById(R.id.custom_button);
            if (b == null) b = child.findViewById(R.id.custom_button_c);
            // The separator is added only once something is already written, so the result never
            // starts with one.
            if (b != null) sb.append(sb.length() > 0 ? " | " : "").append(b.getText());
        }
        return sb.toString();
    }
}
