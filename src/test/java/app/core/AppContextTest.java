/*
 * Checks that AppContext.init with the Robolectric application, an app key and a raw config
 * resource exposes that context, key and settings object. It then checks that PrefsStore reads
 * back what it writes. Last, it checks that AppContext tracks the activity in front: the activity
 * once it is set up, and null after it pauses.
 */
package app.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import android.app.Activity;
import android.app.Application;


import app.config.PrefsStore;

import com.idvert.adadapter.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class AppContextTest {

    @Test
    public void initGivesContextSettingsStoreAndActivityInFront() {
        Application application = RuntimeEnvironment.getApplication();
        AppContext.init(application, "key", R.raw.ad_config);

        assertSame(application, AppContext.getContext());
        assertEquals("key", AppContext.getAppKey());
        assertNotNull(AppContext.getSettings());
        PrefsStore.putString("shows", "3");
        assertEquals("3", PrefsStore.getString("shows", "0"));

        ActivityController<Activity> controller = Robolectric.buildActivity(Activity.class).setup();
        assertSame(controller.get(), AppContext.getForegroundActivity());
        // Pausing alone, without stop or destroy, is expected to clear the foreground activity.
        controller.pause();
        assertNull(AppContext.getForegroundActivity());
    }
}
