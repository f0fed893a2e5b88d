/*
 * Inflates every XML file in the source layout folder with the app theme applied. Each failure is
 * collected instead of stopping at the first, and the test fails once with all of them listed.
 */
package com.evmevik.driver.activity;

import static org.junit.Assert.assertTrue;

import android.view.ContextThemeWrapper;
import android.view.LayoutInflater;
import android.widget.FrameLayout;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Every layout of the app inflates: each view class it names exists and takes its attributes. */
@RunWith(RobolectricTestRunner.class)
public class LayoutsTest {

    @Test
    public void everyLayoutInflates() throws Exception {
        LayoutInflater inflater = LayoutInflater.from(new ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.AppTheme));
        List<String> failed = new ArrayList<>();
        String[] files = new File("src/main/res/layout").list();
        // Run from another working directory, list() gives null and this line throws; having more
        // than 100 files shows that the right folder was read.
        assertTrue(files.length > 100);
        for (String file : files) {
            String name = file.replace(".xml", "");
            try {
                // Reflection maps the file name to the R.layout field, so item_order.xml gives
                // R.layout.item_order. A missing field throws NoSuchFieldException, which is not
                // caught here and ends the test. The parent supplies layout params only, since
                // attach is false.
                inflater.inflate(R.layout.class.getField(name).getInt(null), new FrameLayout(inflater.getContext()), false);
            } catch (RuntimeException e) {
                failed.add(name + ": " + e);
            }
        }
        assertTrue(String.join("\n", failed), failed.isEmpty());
    }
}
