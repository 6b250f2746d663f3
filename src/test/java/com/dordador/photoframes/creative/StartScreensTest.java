package com.dordador.photoframes.creative;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.dordador.photoframes.creativeirps.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNetworkInfo;

@RunWith(RobolectricTestRunner.class)
public class StartScreensTest {

    /**
     * Takes one started intent off the shadow's record, or null when none is left.
     */
    private static Intent next(Activity activity) {
        return shadowOf(activity).getNextStartedActivity();
    }

    /**
     * Asserts that the intent is a view intent and returns its URI as text, so store links are
     * compared as strings.
     */
    private static String store(Intent intent) {
        assertEquals(Intent.ACTION_VIEW, intent.getAction());
        return intent.getDataString();
    }

    @Test
    public void launchOpensStartAndItsButtonsOpenPhotoAndAlbum() {
        Context context = RuntimeEnvironment.getApplication();
        // Resolves through the manifest's launcher entry, so this checks that StartActivity is the
        // declared entry point.
        Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        assertEquals(StartActivity.class.getName(), launch.getComponent().getClassName());
        StartActivity start = Robolectric.buildActivity(StartActivity.class, launch).setup().get();
        start.findViewById(R.id.btn_start).performClick();
        assertEquals(StartPhotoActivity.class.getName(), next(start).getComponent().getClassName());
        start.findViewById(R.id.btn_album).performClick();
        assertEquals(SavedActivity.class.getName(), next(start).getComponent().getClassName());
    }

    @Test
    public void backOpensExitScreenOnlyWithNetwork() {
        ConnectivityManager connectivity = (ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        StartActivity online = Robolectric.buildActivity(StartActivity.class).setup().get();
        // The network state is set after setup, so the screen must check connectivity when back is
        // pressed, not when it is created.
        shadowOf(connectivity).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
        online.onBackPressed();
        assertEquals(PreStartActivity.class.getName(), next(online).getComponent().getClassName());
        assertTrue(online.isFinishing());

        StartActivity offline = Robolectric.buildActivity(StartActivity.class).setup().get();
        shadowOf(connectivity).setActiveNetworkInfo(null);
        offline.onBackPressed();
        // Without a network no screen opens, yet the start screen still finishes.
        assertNull(next(offline));
        assertTrue(offline.isFinishing());
    }

    @Test
    public void linksOpenStorePagesAndButtonsCloseExitScreen() {
        StartActivity start = Robolectric.buildActivity(StartActivity.class).setup().get();
        start.findViewById(R.id.app1).performClick();
        assertEquals("market://details?id=com.example.beachframe", store(next(start)));
        start.findViewById(R.id.app2).performClick();
        assertEquals("market://details?id=com.example.pipeditor", store(next(start)));
        start.findViewById(R.id.btn_more).performClick();
        assertEquals(PreStartActivity.class.getName(), next(start).getComponent().getClassName());

        // Each picture id is paired by position with the store id it must open.
        int[] images = {R.id.iback1, R.id.iback2, R.id.iback3, R.id.iback4, R.id.iback5, R.id.iback6};
        String[] apps = {"beachframe", "pipeditor", "nature", "hoarding", "loveframe", "diwaliframe"};
        PreStartActivity exit = Robolectric.buildActivity(PreStartActivity.class).setup().get();
        for (int i = 0; i < images.length; i++) {
            exit.findViewById(images[i]).performClick();
            assertEquals("market://details?id=com.example." + apps[i], store(next(exit)));
        }
        exit.findViewById(R.id.ok).performClick();
        // The ok button opens the store page of the app's own package, StartActivity.packageName,
        // and closes the exit screen.
        assertEquals("market://details?id=" + StartActivity.packageName, store(next(exit)));
        assertTrue(exit.isFinishing());
        // A fresh screen for each button, since the first click already finishes it. Both no and
        // never are checked only to finish the screen.
        for (int button : new int[] {R.id.no, R.id.never}) {
            PreStartActivity screen = Robolectric.buildActivity(PreStartActivity.class).setup().get();
            screen.findViewById(button).performClick();
            assertTrue(screen.isFinishing());
        }
    }
}
