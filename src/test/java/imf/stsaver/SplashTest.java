/*
 * Robolectric tests that start Splash and move the main looper's virtual clock by hand instead of
 * waiting in real time. One test checks the screen hand-off timing, the other samples the
 * spinner's private dot angle; both find the spinner through spinner().
 */
package imf.stsaver;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.TextView;

import com.evrinia.daman.proprogressviews.DottedArcProgress;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.util.ReflectionHelpers;

/** The app starts at Splash, which shows its spinner and opens the main screen after 3000 ms. */
@RunWith(RobolectricTestRunner.class)
public class SplashTest {

    @Test
    public void splashOpensMainScreenAfterItsDelay() {
        // setupActivity takes Splash through create, start and resume, so its views are showing
        // for the checks below.
        Splash splash = Robolectric.setupActivity(Splash.class);
        assertEquals("Status Gallery", ((TextView) splash.findViewById(R.id.tv_title)).getText().toString());
        assertTrue(spinner(splash).isShown());

        // Idling 2900 ms and then 100 ms brackets the 3000 ms delay: Splash must still be open
        // just before it and have left by it.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2900));
        assertFalse(splash.isFinishing());

        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        Intent next = shadowOf(splash).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(splash.isFinishing());
        // Building MainActivity from the captured intent proves the intent actually opens a screen
        // showing its recent list.
        MainActivity main = Robolectric.buildActivity(MainActivity.class, next).setup().get();
        assertTrue(main.findViewById(R.id.recent).isShown());
    }

    /**
     * Takes the spinner as the second child of the title's parent, so reordering views in that
     * layout breaks both tests.
     */
    private static DottedArcProgress spinner(Splash splash) {
        return (DottedArcProgress) ((ViewGroup) splash.findViewById(R.id.tv_title).getParent()).getChildAt(1);
    }

    @Test
    public void spinnerDotsTurnTenDegreesATickAndWrapPast360() {
        DottedArcProgress spinner = spinner(Robolectric.setupActivity(Splash.class));
        List<Integer> first = new ArrayList<>();
        // 40 samples of 30 ms span 1200 ms; at 10 per sample the value advances about 400, so it
        // crosses 360 at least once.
        for (int tick = 0; tick < 40; tick++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(30));
            first.add((Integer) ReflectionHelpers.getField(spinner, "dotStart1"));
        }
        // The five values must appear in a row: steps of 10, then 370 + 10 - 360 = 20; the list
        // doubles as the failure message.
        assertTrue(first.toString(), Collections.indexOfSubList(first, Arrays.asList(350, 360, 370, 20, 30)) >= 0);
    }
}
