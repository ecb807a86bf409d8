/*
 * Drives the app from its launcher intent under Robolectric. It checks that the intro loads the
 * local HTML page for the device locale, then follows the floating button to the home grid. After
 * that it taps every tile in turn and builds the screen each tap starts. screenshot draws every
 * screen opened into a PNG. The native graphics mode and fixed 360x640dp xhdpi qualifiers give the
 * decor view a real size to draw.
 */
package scrb.raj.in.citizenservices;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.webkit.WebView;

import androidx.recyclerview.widget.RecyclerView;

import com.datainfosys.rajasthanpolice.publicapp.R;

import java.io.File;
import java.io.FileOutputStream;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;

import standin.server.StubServerRule;

/**
 * The start: runs the app from its launcher, opens the home grid and then each tile's screen, and writes a
 * screenshot of every screen it opens into target/screenshots/, with the stand-in server up.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class AppStartTest {

    /**
     * Starts the server the screens call for each test. Its waitFor is what the sign-in helper
     * polls with.
     */
    @Rule
    public StubServerRule server = new StubServerRule();

    /**
     * Draws the activity's whole window, decor included, into an ARGB_8888 bitmap sized to the
     * decor view and writes it as name.png.
     */
    static void screenshot(Activity activity, String name) throws Exception {
        // Runs pending main-looper work first so layout and posted updates are in the picture; an
        // unmeasured decor view would give createBitmap a zero size, which it rejects.
        ShadowLooper.idleMainLooper();
        View root = activity.getWindow().getDecorView();
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        File out = new File("target/screenshots/" + name + ".png");
        // Creates target/screenshots on first use; mkdirs just returns false when the folder
        // already exists.
        out.getParentFile().mkdirs();
        try (FileOutputStream os = new FileOutputStream(out)) {
            // PNG is lossless, so the quality argument has no effect; a false return from compress
            // fails the test instead of passing with an unwritten image.
            assertTrue(bitmap.compress(Bitmap.CompressFormat.PNG, 100, os));
        }
    }

    /**
     * The hi qualifier puts the device in Hindi, so the intro's WebView must end on the Hindi
     * asset page.
     */
    @Test
    @Config(qualifiers = "hi")
    public void aDeviceInHindiGetsTheHindiIntro() {
        TabbedActivity intro = Robolectric.buildActivity(TabbedActivity.class).setup().get();
        // Lets the page load posted to the main looper run before the shadow's last loaded URL is
        // read.
        ShadowLooper.idleMainLooper();
        assertEquals("file:///android_asset/intro_hi.html", shadowOf((WebView) intro.findViewById(R.id.section_label)).getLastLoadedUrl());
    }

    @Test
    public void launcherShowsIntroAndOpensHomeGridAndItsScreens() throws Exception {
        // Resolves the launch intent as a home screen would, so the manifest's launcher entry is
        // checked rather than assumed.
        Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        assertEquals(TabbedActivity.class.getName(), launch.getComponent().getClassName());
        // visible() attaches the window, which screenshot needs for a decor view with a real size.
        TabbedActivity intro = Robolectric.buildActivity(TabbedActivity.class, launch).setup().visible().get();
        ShadowLooper.idleMainLooper();
        WebView page = intro.findViewById(R.id.section_label);
        assertEquals("file:///android_asset/intro.html", shadowOf(page).getLastLoadedUrl());
        screenshot(intro, "01_intro");

        // The floating button must start the home grid and finish the intro, both asserted below.
        intro.findViewById(R.id.fab).performClick();
        Intent next = shadowOf(intro).getNextStartedActivity();
        assertEquals(FrontGridViewImageTextActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(intro.isFinishing());

        FrontGridViewImageTextActivity grid = Robolectric.buildActivity(FrontGridViewImageTextActivity.class, next)
                .setup().visible().get();
        screenshot(grid, "02_home_grid");
        RecyclerView tiles = grid.findViewById(R.id.rv_tiles);
        // The adapter must offer exactly one row per entry in the grid's TILES array.
        assertEquals(FrontGridViewImageTextActivity.TILES.length, tiles.getAdapter().getItemCount());
        // The permission screen comes first while a required permission is missing.
        Intent permission = shadowOf(grid).getNextStartedActivity();
        assertNotNull(permission);
        assertEquals(PermissionActivity.class.getName(), permission.getComponent().getClassName());

        // The citizen signs in and sends the profile: the event calendar and the reports start from it.
        CitizenSignIn.signIn(server);
        for (int i = 0; i < FrontGridViewImageTextActivity.TILES.length; i++) {
            // Scrolls first because RecyclerView binds holders only near the visible range;
            // findViewHolderForAdapterPosition returns null for an unbound position.
            tiles.scrollToPosition(i);
            ShadowLooper.idleMainLooper();
            tiles.findViewHolderForAdapterPosition(i).itemView.performClick();
            Intent opened = shadowOf(grid).getNextStartedActivity();
            // The tile's screen class is narrowed to an Activity subclass for buildActivity, and
            // the click's intent is passed so the screen gets its extras.
            Activity screen = Robolectric.buildActivity(
                    FrontGridViewImageTextActivity.TILES[i].screen.asSubclass(Activity.class), opened)
                    .setup().visible().get();
            // Numbers follow 01 intro and 02 home grid, so tile 0 is saved as 03_ plus its
            // screen's simple class name.
            screenshot(screen, String.format("%02d_%s", i + 3, screen.getClass().getSimpleName()));
        }
    }
}
