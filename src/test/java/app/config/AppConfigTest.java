/*
 * Tests how AppConfig parses JSON text. The lists, the allowed hosts and the ad entries are read
 * from one array. Bad JSON keeps the defaults and logs an error, and when a list key holds an
 * object the later settings are still read. Ad ids that fail to parse give no ids. Other tests
 * check per-placement lookups that fall back to the manager, and that logConfig writes only while
 * debug is on.
 */
package app.config;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.util.Log;

import app.TestApp;
import app.ads.AdController;
import app.ads.config.AdEntry;
import app.core.Logger;

import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

// The settings' JSON keys are hidden strings, all "": one array under "" reaches every list,
// the host rule and the ad entries; the maps are reached only when "" holds an object.
@RunWith(RobolectricTestRunner.class)
public class AppConfigTest {

    /**
     * The entry's id field holds a JSON array written as a string, so parseIds must decode it a
     * second time.
     */
    private static final String ENTRY = "{\"platform\":\"fb\",\"showCount\":3,\"priority\":2,\"id\":\"[\\\"a\\\"]\"}";

    @After
    public void debugOff() {
        // Debug logging is a static switch, so it is turned off after each test to keep it out of
        // the next.
        Logger.debugEnabled = false;
    }

    @Test
    public void parseFillsListsHostsAndAdEntries() throws JSONException {
        AppConfig config = AppConfig.ConfigFactory.parse("{\"\": [" + ENTRY + "]}");

        // Each list keeps the entry as its JSON text, in the form JSONObject prints it.
        String entryText = new JSONObject(ENTRY).toString();
        assertEquals(Collections.singletonList(entryText), config.getBlockedAppsList());
        assertEquals(Collections.singletonList(entryText), config.getRequiredPermissionList());
        // both host prefixes are hidden and empty, so every host already has one
        assertEquals(Collections.singletonList(entryText), config.getAllowedHosts());

        AdEntry entry = config.getAdEntries().get(0);
        assertEquals("fb", entry.platform);
        assertEquals(3, entry.showCount);
        assertEquals(Collections.singletonList("a"), entry.parseIds());

        // no map under "": the delay map takes its fallback values, under one hidden key
        assertEquals(Integer.valueOf(1), config.getDelayMap().get(""));
        assertTrue(config.getScoreWeights().isEmpty());
        assertEquals(5, config.getRetryCount());
    }

    @Test
    public void badJsonKeepsTheDefaultsAndLogsTheError() {
        ShadowLog.reset();
        AppConfig config = AppConfig.ConfigFactory.parse("not json");

        // On a parse failure the lists and maps stay empty and the cache size keeps 20.
        assertTrue(config.getAllowedHosts().isEmpty());
        assertTrue(config.getDelayMap().isEmpty());
        assertEquals(20, config.getCacheSize());
        ShadowLog.LogItem error = ShadowLog.getLogsForTag(AppConfig.getTag()).get(0);
        assertEquals(Log.ERROR, error.type);
        // The logged error carries the JSONException itself.
        assertTrue(error.throwable instanceof JSONException);
    }

    @Test
    public void missingListKeyStillReadsTheLaterSettings() {
        ShadowLog.reset();
        // An object in place of the array leaves the list empty, yet the limit map reads it.
        AppConfig config = AppConfig.ConfigFactory.parse("{\"\": {\"k\": 4}}");

        assertTrue(config.getBlockedAppsList().isEmpty());
        assertEquals(Integer.valueOf(4), config.getLimitMap().get("k"));
        // No error is logged, so the wrong type is not treated as a parse failure.
        assertTrue(ShadowLog.getLogsForTag(AppConfig.getTag()).stream().noneMatch(item -> item.type == Log.ERROR));
    }

    @Test
    public void adEntryWithBadIdsGivesNoIds() {
        AdEntry entry = new AdEntry();
        entry.adId = "[oops";
        // Both malformed and blank id text give an empty list rather than an exception.
        assertTrue(entry.parseIds().isEmpty());
        entry.adId = " ";
        assertTrue(entry.parseIds().isEmpty());
    }

    @Test
    public void lookupsComeFromTheAdEntriesElseFromTheManager() {
        TestApp.start();
        AppConfig config = AppConfig.ConfigFactory.parse("{}");
        AdController facebook = new AdController();
        // This is the manager's own show count, used for placements that have no entry.
        facebook.setMaxShows(7);
        // the remote config's map: placement -> entries, each naming its network
        config.adEntryMap = new Gson().fromJson("{\"home\": [" + ENTRY.replace("fb", facebook.getPlatform()) + "]}",
                new ConfigMapToken().getType());
        // Runs after the map is replaced and before any lookup.
        config.rebuildIndexes();

        // For a placement with an entry, the count comes from showCount and the limit from
        // priority.
        assertEquals(3, config.resolveCount("home", facebook));
        assertEquals(2, config.resolveLimit("home", facebook));
        assertEquals("a", config.resolveString("home", facebook.getPlatform()));

        // A placement with no entry falls back to the manager's 7, a limit of 1 and no id.
        assertEquals(7, config.resolveCount("other", facebook));
        assertEquals(1, config.resolveLimit("other", facebook));
        assertNull(config.resolveString("other", facebook.getPlatform()));

        // switched on, with an app key, the network named "" may show none
        config.enabled.setValue(config, AppConfig.properties[1], true);
        assertEquals(0, config.resolveCount("home", facebook));
    }

    @Test
    public void logConfigWritesTheSettingsLineByLineWhileDebugIsOn() {
        AppConfig config = AppConfig.ConfigFactory.parse("{}");
        ShadowLog.reset();
        config.logConfig();
        // With debug off, logConfig writes nothing.
        assertTrue(ShadowLog.getLogs().isEmpty());

        Logger.debugEnabled = true;
        config.logConfig();
        List<String> lines = new ArrayList<>();
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(AppConfig.getTag())) {
            lines.add(item.msg + "\n");
        }
        // The logged lines, each followed by a newline, join back into toString(), so logConfig
        // logs that text one line at a time.
        assertEquals(config.toString(), String.join("", lines));
    }
}
