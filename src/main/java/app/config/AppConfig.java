/*
 * Holds typed settings for ads and app behaviour, filled from JSON and partly refreshed from
 * remote config through FlurryConfig. ConfigFactory.raw reads a raw Android resource as text and
 * passes it to parse. parse builds a fresh AppConfig, copies each key it finds over the values the
 * delegates were constructed with, and then calls rebuildIndexes. Every setting lives in a
 * delegate whose getValue and setValue take this instance and a fixed entry of the static
 * properties array, so a getter and the matching write in parse must use the same index.
 * rebuildIndexes turns the per-key ad entry map into lookup tables keyed by map key plus platform,
 * which the resolve methods read with fallbacks to the AdManager's own values.
 */
package app.config;

import app.core.AppContext;
import app.core.Logger;
import app.core.Texts;
import app.ads2.AdManager;
import app.ads.config.AdEntry;

import kotlin.collections.CollectionsKt;
import kotlin.io.CloseableKt;
import kotlin.io.TextStreamsKt;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.PropertyReference1Impl;
import kotlin.jvm.internal.Reflection;
import kotlin.random.Random;
import kotlin.reflect.KProperty1;
import kotlin.text.Charsets;
import kotlin.text.StringsKt;

import com.flurry.android.FlurryConfig;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.StringReader;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

public final class AppConfig {

    /**
     * Log tag for every log call in this file, set in the static initializer so it is in place
     * before any method runs.
     */
    public static String tag;
    public final StringSetting apiKey;
    public final ListSetting allowedHosts;
    public final StringSetting country;
    public final IntSetting version;
    public final IntSetting minVersion;
    public final MapSetting limitMap;
    public final MapSetting delayMap;
    public final BooleanSetting caching;
    public final BooleanSetting adsEnabled;
    public final ListSetting hiddenTags;
    public final IntSetting pollInterval;
    public final MapSetting ratioMap;
    public final IntSetting cacheSize;
    public final MapSetting scoreWeights;
    public final MapSetting tierCounts;
    public final StringSetting region;
    public final StringSetting script;
    public final StringSetting language;
    /**
     * Time in milliseconds of the last remote fetch in loadAdEntryMap that did not throw. It
     * starts at 0, so the first call on an instance always fetches because the elapsed time is far
     * past the interval.
     */
    public long lastFetchTime;
    public final StringSetting endpoint;
    public final BooleanSetting bannerEnabled;
    public final ListSetting trustedHosts;
    public final ListSetting blockedDomains;
    public final StringSetting userAgent;
    public final BooleanSetting enabled;
    public final BooleanSetting nativeEnabled;
    public final IntSetting timeoutSeconds;
    public final BooleanSetting tracking;
    public final BooleanSetting rewardEnabled;
    public final IntSetting maxItems;
    public final ListSetting priorityKeys;
    public final ListSetting requiredPermissions;
    public final BooleanSetting verbose;
    public final ListSetting blockedApps;
    public final ListSetting preloadUrls;
    public final ListSetting excludedPaths;
    public final IntSetting maxRetries;
    /**
     * parse fills this from the JSON list. getAdEntries replaces its contents in place with the
     * remote list whenever one can be read.
     */
    public List<AdEntry> adEntries;
    public final IntSetting retryCount;
    public final IntSetting batchSize;
    public final BooleanSetting interstitialEnabled;
    public final BooleanSetting debugMode;
    /**
     * parse assigns the JSON version, loadAdEntryMap may replace its contents from remote config,
     * and rebuildIndexes reads whatever it holds at that point.
     */
    public HashMap<String, ArrayList<AdEntry>> adEntryMap;

    /**
     * Created in the static initializer; parse and raw are static, so callers can also reach them
     * without this instance.
     */
    public static final ConfigFactory FACTORY;

    // Property references handed to the setting delegates
    public static final KProperty1[] properties;
    /**
     * Maps a map key joined with an entry's platform to that entry's showCount. rebuildIndexes
     * clears and refills it, and resolveCount reads it.
     */
    public final HashMap<String, Integer> countIndex;
    /**
     * Same keys as countIndex, holding each entry's priority; resolveLimit reads it.
     */
    public final HashMap<String, Integer> limitIndex;
    /**
     * Same keys, holding the id list from parseIds. rebuildIndexes puts into it without clearing
     * it first, so a key stored earlier stays until the same key is written again.
     */
    public final HashMap<String, List<String>> keyIndex;

    /**
     * Builds AppConfig instances from JSON text or from a raw resource.
     */
    public static final class ConfigFactory {

        /**
         * Never throws: a failure in the outer block is logged, and the partly filled config is
         * still indexed and returned. Keys read after the failing one keep the values their
         * delegates were constructed with.
         */
        public static AppConfig parse(String jsonStr) {
            AppConfig config = new AppConfig();
            try {
                // The JSONObject constructor throws on malformed text, which is caught at the
                // bottom and leaves every setting untouched.
                JSONObject root = new JSONObject(jsonStr);
                // Each scalar read passes the current value as the optX fallback. A key that is
                // missing, or that cannot be coerced to the type, therefore leaves the setting as
                // constructed.
                boolean adsOn = root.optBoolean(Texts.decrypt(""), config.isAdsEnabled());
                // Index 14 here matches the one isAdsEnabled reads; keep each setValue index in
                // step with its getter when adding or moving settings.
                config.adsEnabled.setValue(config, AppConfig.properties[14], adsOn);
                int ver = root.optInt(Texts.decrypt(""), config.getVersion());
                config.version.setValue(config, AppConfig.properties[20], ver);
                int min = root.optInt(Texts.decrypt(""), config.getMinVersion());
                config.minVersion.setValue(config, AppConfig.properties[21], min);
                boolean bannerOn = root.optBoolean(Texts.decrypt(""), config.isBannerEnabled());
                config.bannerEnabled.setValue(config, AppConfig.properties[15], bannerOn);
                boolean interOn = root.optBoolean(Texts.decrypt(""), config.isInterstitialEnabled());
                config.interstitialEnabled.setValue(config, AppConfig.properties[16], interOn);
                boolean enabled = root.optBoolean(Texts.decrypt(""), config.isEnabled());
                config.enabled.setValue(config, AppConfig.properties[1], enabled);
                // verbose has no getter, so its delegate is read directly, with the same index 2
                // used by the write below.
                boolean verbose = root.optBoolean(Texts.decrypt(""), config.verbose.getValue(config, AppConfig.properties[2]).booleanValue());
                config.verbose.setValue(config, AppConfig.properties[2], verbose);
                boolean rewardOn = root.optBoolean(Texts.decrypt(""), config.isRewardEnabled());
                config.rewardEnabled.setValue(config, AppConfig.properties[17], rewardOn);
                boolean nativeOn = root.optBoolean(Texts.decrypt(""), config.isNativeEnabled());
                config.nativeEnabled.setValue(config, AppConfig.properties[18], nativeOn);
                String ua = root.optString(Texts.decrypt(""), config.getUserAgent());
                config.userAgent.setValue(config, AppConfig.properties[19], ua);
                int cacheSz = root.optInt(Texts.decrypt(""), config.getCacheSize());
                config.cacheSize.setValue(config, AppConfig.properties[22], cacheSz);
                String country = root.optString(Texts.decrypt(""), config.getCountry());
                config.country.setValue(config, AppConfig.properties[23], country);
                String language = root.optString(Texts.decrypt(""), config.getLanguage());
                config.language.setValue(config, AppConfig.properties[24], language);
                // script has no getter either; its delegate is read and written with index 25.
                String script = root.optString(Texts.decrypt(""), config.script.getValue(config, AppConfig.properties[25]));
                config.script.setValue(config, AppConfig.properties[25], script);
                String region = root.optString(Texts.decrypt(""), config.getRegion());
                config.region.setValue(config, AppConfig.properties[26], region);
                // optJSONArray gives null for a missing or non-array key, so the count becomes 0
                // and the loop is skipped. Elements are appended to the list the fresh config
                // already holds.
                final JSONArray blockedApps = root.optJSONArray(Texts.decrypt(""));
                final int blockedAppCount = blockedApps != null ? blockedApps.length() : 0;
                for (int i = 0; i < blockedAppCount; i++) {
                    // An exception from getString ends the whole outer try, so every key read
                    // after this point keeps its constructed value.
                    config.getBlockedAppsList().add(blockedApps.getString(i));
                }
                final JSONArray blockedDomains = root.optJSONArray(Texts.decrypt(""));
                int blockedDomainCount = blockedDomains != null ? blockedDomains.length() : 0;
                for (int i = 0; i < blockedDomainCount; i++) {
                    config.getBlockedDomainsList().add(blockedDomains.getString(i));
                }
                final JSONArray preloadUrls = root.optJSONArray(Texts.decrypt(""));
                final int preloadUrlCount = preloadUrls != null ? preloadUrls.length() : 0;
                for (int i = 0; i < preloadUrlCount; i++) {
                    config.getPreloadUrlList().add(preloadUrls.getString(i));
                }
                final JSONArray excludedPaths = root.optJSONArray(Texts.decrypt(""));
                final int excludedPathCount = excludedPaths != null ? excludedPaths.length() : 0;
                for (int i = 0; i < excludedPathCount; i++) {
                    config.getExcludedPathList().add(excludedPaths.getString(i));
                }
                final JSONArray trustedHosts = root.optJSONArray(Texts.decrypt(""));
                final int trustedHostCount = trustedHosts != null ? trustedHosts.length() : 0;
                for (int i = 0; i < trustedHostCount; i++) {
                    config.getTrustedHostList().add(trustedHosts.getString(i));
                }
                final JSONArray priorityKeys = root.optJSONArray(Texts.decrypt(""));
                int priorityKeyCount = priorityKeys != null ? priorityKeys.length() : 0;
                for (int i = 0; i < priorityKeyCount; i++) {
                    config.getPriorityKeyList().add(priorityKeys.getString(i));
                }
                final JSONArray hiddenTags = root.optJSONArray(Texts.decrypt(""));
                final int hiddenTagCount = hiddenTags != null ? hiddenTags.length() : 0;
                for (int i = 0; i < hiddenTagCount; i++) {
                    config.getHiddenTagList().add(hiddenTags.getString(i));
                }
                final JSONArray requiredPermissions = root.optJSONArray(Texts.decrypt(""));
                final int requiredPermissionCount = requiredPermissions != null ? requiredPermissions.length() : 0;
                for (int i = 0; i < requiredPermissionCount; i++) {
                    config.getRequiredPermissionList().add(requiredPermissions.getString(i));
                }
                // One Gson instance and one Integer-map type serve the five map keys below.
                Gson gson = new Gson();
                Type mapType = new TypeToken<HashMap<String, Integer>>() {}.getType();
                // Each map has its own try. getJSONObject throws when the key is missing or is not
                // an object, so only a warning is logged, that setting stays as it was, and
                // parsing goes on.
                try {
                    Object parsed = gson.fromJson(root.getJSONObject(Texts.decrypt("")).toString(), mapType);
                    HashMap map = (HashMap) parsed;
                    config.scoreWeights.setValue(config, AppConfig.properties[35], map);
                } catch (Throwable error) {
                    Logger.warn(AppConfig.getTag(), Texts.decrypt(""));
                }
                try {
                    Object parsed = gson.fromJson(root.getJSONObject(Texts.decrypt("")).toString(), mapType);
                    HashMap map = (HashMap) parsed;
                    config.tierCounts.setValue(config, AppConfig.properties[36], map);
                } catch (Throwable error) {
                    Logger.warn(AppConfig.getTag(), Texts.decrypt(""));
                }
                try {
                    Object parsed = gson.fromJson(root.getJSONObject(Texts.decrypt("")).toString(), mapType);
                    HashMap map = (HashMap) parsed;
                    config.limitMap.setValue(config, AppConfig.properties[37], map);
                } catch (Throwable error) {
                    Logger.warn(AppConfig.getTag(), Texts.decrypt(""));
                }
                try {
                    Object parsed = gson.fromJson(root.getJSONObject(Texts.decrypt("")).toString(), mapType);
                    HashMap map = (HashMap) parsed;
                    config.delayMap.setValue(config, AppConfig.properties[38], map);
                } catch (Throwable error) {
                    // Unlike the other maps, the delay map also gets fixed entries after the
                    // warning. They go into the map held before this block, because setValue was
                    // never reached.
                    Logger.warn(AppConfig.getTag(), Texts.decrypt(""));
                    // Fallback values when the delay map is missing or malformed
                    config.getDelayMap().put(Texts.decrypt(""), 9);
                    config.getDelayMap().put(Texts.decrypt(""), 8);
                    config.getDelayMap().put(Texts.decrypt(""), 1);
                }
                try {
                    Object parsed = gson.fromJson(root.getJSONObject(Texts.decrypt("")).toString(), mapType);
                    HashMap map = (HashMap) parsed;
                    config.ratioMap.setValue(config, AppConfig.properties[39], map);
                } catch (Throwable error) {
                    Logger.warn(AppConfig.getTag(), Texts.decrypt(""));
                }
                // The ad entry list and the ad entry map are assigned to plain fields, with no
                // delegate. On failure they keep the empty collections from the constructor.
                try {
                    final String listJson = root.getJSONArray(Texts.decrypt("")).toString();
                    Object parsed = gson.fromJson(listJson, new TypeToken<ArrayList<AdEntry>>() {}.getType());
                    List list = (List) parsed;
                    config.adEntries = list;
                } catch (Throwable error) {
                    Logger.warn(AppConfig.getTag(), Texts.decrypt(""));
                }
                try {
                    final String mapJson = root.getJSONObject(Texts.decrypt("")).toString();
                    Object parsed = gson.fromJson(mapJson, new TypeToken<HashMap<String, ArrayList<AdEntry>>>() {}.getType());
                    HashMap map = (HashMap) parsed;
                    // This is the map rebuildIndexes reads, unless loadAdEntryMap first replaces
                    // its contents from remote config.
                    config.adEntryMap = map;
                } catch (Throwable error) {
                    Logger.warn(AppConfig.getTag(), Texts.decrypt(""));
                }
                // These scalars are read after the lists and maps, so a failure inside any list
                // loop above also leaves them as constructed.
                final int maxItemCount = root.optInt(Texts.decrypt(""), config.getMaxItems());
                config.maxItems.setValue(config, AppConfig.properties[13], maxItemCount);
                boolean caching = root.optBoolean(Texts.decrypt(""), config.isCaching());
                config.caching.setValue(config, AppConfig.properties[7], caching);
                int timeout = root.optInt(Texts.decrypt(""), config.getTimeoutSeconds());
                config.timeoutSeconds.setValue(config, AppConfig.properties[9], timeout);
                int batchSize = root.optInt(Texts.decrypt(""), config.getBatchSize());
                config.batchSize.setValue(config, AppConfig.properties[11], batchSize);
                boolean trackingOn = root.optBoolean(Texts.decrypt(""), config.isTracking());
                config.tracking.setValue(config, AppConfig.properties[8], trackingOn);
                int maxRetries = root.optInt(Texts.decrypt(""), config.getMaxRetries());
                config.maxRetries.setValue(config, AppConfig.properties[10], maxRetries);
                int pollInterval = root.optInt(Texts.decrypt(""), config.getPollInterval());
                config.pollInterval.setValue(config, AppConfig.properties[12], pollInterval);
                String endpoint = root.optString(Texts.decrypt(""), config.getEndpoint());
                config.endpoint.setValue(config, AppConfig.properties[4], endpoint);
                String apiKey = root.optString(Texts.decrypt(""), config.getApiKey());
                config.apiKey.setValue(config, AppConfig.properties[5], apiKey);
                boolean debug = root.optBoolean(Texts.decrypt(""), config.isDebugMode());
                config.debugMode.setValue(config, AppConfig.properties[6], debug);
                int retryCount = root.optInt(Texts.decrypt(""), config.getRetryCount());
                config.retryCount.setValue(config, AppConfig.properties[3], retryCount);
                // Unlike the other lists, allowed hosts are normalized before they are stored.
                final JSONArray hostArray = root.optJSONArray(Texts.decrypt(""));
                if (hostArray != null) {
                    int hostCount = hostArray.length();
                    for (int i = 0; i < hostCount; i++) {
                        String host = hostArray.getString(i);
                        // Hosts without one of the known prefixes get a prefix added
                        if (!StringsKt.startsWith(host, Texts.decrypt(""), true) && !StringsKt.startsWith(host, Texts.decrypt(""), true)) {
                            // The checks above ignore case because their third argument is true. A
                            // host that fails both checks is stored with this prefix put in front
                            // and is otherwise unchanged.
                            host = Texts.decrypt("") + host;
                        }
                        config.getAllowedHosts().add(host);
                    }
                }
            } catch (Throwable error) {
                // Logs the Throwable itself, then falls through to indexing and returning the
                // config.
                Logger.error(AppConfig.getTag(), error);
            }
            // Runs even after a failure, so the lookup tables always match the ad entry map the
            // config holds. Because a fresh config has lastFetchTime 0, this call also pulls a
            // newer map from remote config when one is available.
            config.rebuildIndexes();
            return config;
        }

        public ConfigFactory() {
        }

        /**
         * If reading the resource fails, the stack trace is printed and the fallback text from
         * Texts.decrypt is parsed instead. parse handles that text like any other input, so a
         * config is always returned.
         */
        public static AppConfig raw(int resourceId) {
            String content = Texts.decrypt("");
            try {
                InputStream input = AppContext.getContext().getResources().openRawResource(resourceId);
                InputStreamReader reader = new InputStreamReader(input, Charsets.UTF_8);
                Throwable failure = null;
                try {
                    // readText reads the UTF-8 reader to its end in one string.
                    content = TextStreamsKt.readText(reader);
                } catch (Throwable t) {
                    failure = t;
                    // The failure is recorded so closeFinally can attach any close error to it,
                    // then rethrown to the outer catch.
                    throw t;
                } finally {
                    // closeFinally closes the reader on both the normal and the failing path, and
                    // that also closes the underlying resource stream.
                    CloseableKt.closeFinally(reader, failure);
                }
            } catch (Throwable error) {
                error.printStackTrace();
            }
            return parse(content);
        }
    }

    /**
     * Queries remote config on every call, with null as the default so an absent key is skipped.
     * When Gson reads a non-null list, the list's contents are replaced in place, so references
     * callers already hold see the update. Any Throwable, including a parse error, is swallowed
     * and the current list is returned unchanged.
     */
    public final List<AdEntry> getAdEntries() {
        try {
            FlurryConfig fc = FlurryConfig.getInstance();
            String configs = fc.getString(Texts.decrypt(""), null);
            if (configs != null) {
                ArrayList adConfigList = (ArrayList) new Gson().fromJson(configs, new ConfigListToken().getType());
                if (adConfigList != null) {
                    this.adEntries.clear();
                    this.adEntries.addAll(adConfigList);
                }
            }
        } catch (Throwable ignored) {
        }
        return this.adEntries;
    }

    /**
     * Returns the same map object each time and refreshes its contents only once the interval has
     * passed. A fetch that throws leaves lastFetchTime unchanged, so the next call tries again.
     * rebuildIndexes is its only caller here.
     */
    private HashMap<String, ArrayList<AdEntry>> loadAdEntryMap() {
        // Refreshed from the remote config at most every ten minutes
        if (System.currentTimeMillis() - lastFetchTime > 600000L) {
            try {
                FlurryConfig config = FlurryConfig.getInstance();
                String json = config.getString(Texts.decrypt(""), null);
                if (json != null) {
                    HashMap adConfigMap = (HashMap) new Gson().fromJson(json, new ConfigMapToken().getType());
                    if (adConfigMap != null) {
                        this.adEntryMap.clear();
                        this.adEntryMap.putAll(adConfigMap);
                    }
                }
                // Set even when the remote key is absent, so an absent key also waits out the full
                // interval before the next try.
                lastFetchTime = System.currentTimeMillis();
            } catch (Throwable ignored) {
            }
        }
        return this.adEntryMap;
    }

    /**
     * Looks up the count that rebuildIndexes stored for the prefix plus the manager's platform.
     * For example, an entry with showCount 3 under that key yields 3, while no entry yields
     * manager.getMaxShows().
     */
    public final int resolveCount(String prefix, AdManager manager) {
        // The key is built the same way as in rebuildIndexes, so the lookup only hits when the
        // prefix equals a key of the ad entry map.
        String key = prefix + "" + manager.getPlatform();
        Integer val = this.countIndex.get(key);
        if (val == null) {
            val = manager.getMaxShows();
        }
        int realValue = val;
        // Only configured keys are logged; fallback values pass silently.
        if (this.countIndex.containsKey(key)) {
            Logger.debug(tag, key + Texts.decrypt("") + realValue);
        }
        // When the enabled flag is set, the app key differs from one fixed value and the platform
        // equals another, the result is forced to 0 whatever the lookup gave.
        if (isEnabled()) {
            if (!Intrinsics.areEqual(AppContext.getAppKey(), Texts.decrypt(""))
                    && Intrinsics.areEqual(manager.getPlatform(), Texts.decrypt(""))) {
                Logger.debug(tag, Texts.decrypt(""));
                realValue = 0;
            }
        }
        return realValue;
    }

    /**
     * Returns an id picked at random from the list stored for the prefix plus platform, or null
     * when the key is missing or its list is null or empty. With a two-id list each id has an
     * equal chance on every call, so repeated calls can return different ids.
     */
    public final String resolveString(String prefix, String platform) {
        String key = prefix + "" + platform;
        List<String> ids = this.keyIndex.get(key);
        String id;
        if (ids != null && !ids.isEmpty()) {
            id = CollectionsKt.random(ids, Random.Default);
        } else {
            id = null;
        }
        // A key that is present with an empty list is still logged, with null as the id.
        if (this.keyIndex.containsKey(key)) {
            Logger.debug(tag, key + Texts.decrypt("") + id);
        }
        return id;
    }

    /**
     * Same key and lookup as resolveCount but against limitIndex, falling back to
     * manager.getLevel(), with no platform override.
     */
    public final int resolveLimit(String prefix, AdManager manager) {
        String key = prefix + "" + manager.getPlatform();
        Integer val = this.limitIndex.get(key);
        int value = val != null ? val : manager.getLevel();
        if (this.limitIndex.containsKey(key)) {
            Logger.debug(tag, key + Texts.decrypt("") + value);
        }
        return value;
    }

    /**
     * Clears the count and limit tables, then walks every map key and each entry in its list. It
     * stores showCount, priority and parseIds under the map key joined with the entry's platform.
     * Two entries with the same platform under one key share a slot, and the later one in the list
     * wins. parse calls this outside its own try, so an exception here reaches parse's caller.
     */
    public final void rebuildIndexes() {
        this.countIndex.clear();
        this.limitIndex.clear();
        for (Map.Entry<String, ArrayList<AdEntry>> entry : this.loadAdEntryMap().entrySet()) {
            String key = entry.getKey();
            for (AdEntry adEntry : entry.getValue()) {
                this.countIndex.put(key + "" + adEntry.platform, adEntry.showCount);
                this.limitIndex.put(key + "" + adEntry.platform, adEntry.priority);
                this.keyIndex.put(key + "" + adEntry.platform, adEntry.parseIds());
            }
        }
    }

    // Writes the whole configuration to the log line by line when debug logging is on
    public final void logConfig() {
        // toString calls getAdEntries, which queries remote config, so the debug check also avoids
        // that work when debug logging is off.
        if (Logger.debugEnabled) {
            // forEachLine splits the dump at line breaks and hands each line to LogPrinter.
            TextStreamsKt.forEachLine(new StringReader(toString()), LogPrinter.INSTANCE);
        }
    }

    /**
     * Each getter reads its delegate with a fixed index into properties, and that index must match
     * the one parse passes to setValue for the same field.
     */
    public final ArrayList<String> getAllowedHosts() {
        return this.allowedHosts.getValue(this, AppConfig.properties[0]);
    }

    public final boolean isEnabled() {
        return this.enabled.getValue(this, AppConfig.properties[1]);
    }

    public final int getRetryCount() {
        return this.retryCount.getValue(this, AppConfig.properties[3]);
    }

    public final String getEndpoint() {
        return this.endpoint.getValue(this, AppConfig.properties[4]);
    }

    public final String getApiKey() {
        return this.apiKey.getValue(this, AppConfig.properties[5]);
    }

    public final ArrayList<String> getBlockedAppsList() {
        // The list getters hand back the delegate's list, which parse appends to directly rather
        // than replacing.
        return this.blockedApps.getValue(this, AppConfig.properties[27]);
    }

    public final ArrayList<String> getBlockedDomainsList() {
        return this.blockedDomains.getValue(this, AppConfig.properties[28]);
    }

    public final ArrayList<String> getPreloadUrlList() {
        return this.preloadUrls.getValue(this, AppConfig.properties[29]);
    }

    public final boolean isDebugMode() {
        return this.debugMode.getValue(this, AppConfig.properties[6]);
    }

    public final ArrayList<String> getExcludedPathList() {
        return this.excludedPaths.getValue(this, AppConfig.properties[30]);
    }

    public final ArrayList<String> getTrustedHostList() {
        return this.trustedHosts.getValue(this, AppConfig.properties[31]);
    }

    public final int getBatchSize() {
        return this.batchSize.getValue(this, AppConfig.properties[11]);
    }

    public final boolean isTracking() {
        return this.tracking.getValue(this, AppConfig.properties[8]);
    }

    public final int getMaxRetries() {
        return this.maxRetries.getValue(this, AppConfig.properties[10]);
    }

    public final ArrayList<String> getPriorityKeyList() {
        return this.priorityKeys.getValue(this, AppConfig.properties[32]);
    }

    public final ArrayList<String> getHiddenTagList() {
        return this.hiddenTags.getValue(this, AppConfig.properties[33]);
    }

    public final boolean isRewardEnabled() {
        return this.rewardEnabled.getValue(this, AppConfig.properties[17]);
    }

    public final HashMap<String, Integer> getLimitMap() {
        // The map getters return the delegate's current map; parse replaces it through setValue
        // only when a map key parses.
        return this.limitMap.getValue(this, AppConfig.properties[37]);
    }

    public final ArrayList<String> getRequiredPermissionList() {
        return this.requiredPermissions.getValue(this, AppConfig.properties[34]);
    }

    public final HashMap<String, Integer> getScoreWeights() {
        return this.scoreWeights.getValue(this, AppConfig.properties[35]);
    }

    public final HashMap<String, Integer> getTierCounts() {
        return this.tierCounts.getValue(this, AppConfig.properties[36]);
    }

    public final HashMap<String, Integer> getDelayMap() {
        return this.delayMap.getValue(this, AppConfig.properties[38]);
    }

    public final HashMap<String, Integer> getRatioMap() {
        return this.ratioMap.getValue(this, AppConfig.properties[39]);
    }

    public final boolean isNativeEnabled() {
        return this.nativeEnabled.getValue(this, AppConfig.properties[18]);
    }

    public final boolean isInterstitialEnabled() {
        return this.interstitialEnabled.getValue(this, AppConfig.properties[16]);
    }

    public final String getUserAgent() {
        return this.userAgent.getValue(this, AppConfig.properties[19]);
    }

    public final int getVersion() {
        return this.version.getValue(this, AppConfig.properties[20]);
    }

    public final int getMinVersion() {
        return this.minVersion.getValue(this, AppConfig.properties[21]);
    }

    public final int getCacheSize() {
        return this.cacheSize.getValue(this, AppConfig.properties[22]);
    }

    public final String getCountry() {
        return this.country.getValue(this, AppConfig.properties[23]);
    }

    public final String getLanguage() {
        return this.language.getValue(this, AppConfig.properties[24]);
    }

    public final boolean isAdsEnabled() {
        return this.adsEnabled.getValue(this, AppConfig.properties[14]);
    }

    public final boolean isBannerEnabled() {
        return this.bannerEnabled.getValue(this, AppConfig.properties[15]);
    }

    public final int getMaxItems() {
        return this.maxItems.getValue(this, AppConfig.properties[13]);
    }

    public final boolean isCaching() {
        return this.caching.getValue(this, AppConfig.properties[7]);
    }

    public final int getTimeoutSeconds() {
        return this.timeoutSeconds.getValue(this, AppConfig.properties[9]);
    }

    public final int getPollInterval() {
        return this.pollInterval.getValue(this, AppConfig.properties[12]);
    }

    public final String getRegion() {
        return this.region.getValue(this, AppConfig.properties[26]);
    }

    @Override
    public final String toString() {
        // Produces one labelled value per line, though a few values are joined to the next label
        // with decrypted text instead of a newline. It calls getAdEntries, so building the string
        // can change the ad entry list as a side effect of the remote query.
        return Texts.decrypt("") + isAdsEnabled() + "\n" + Texts.decrypt("") + getVersion() + "\n" + Texts.decrypt("") + isBannerEnabled()
                + "\n" + Texts.decrypt("") + isInterstitialEnabled() + "\n" + Texts.decrypt("") + getMaxItems() + "\n"
                + Texts.decrypt("") + getDelayMap() + "\n" + Texts.decrypt("") + isEnabled() + "\n"
                + Texts.decrypt("") + isRewardEnabled() + "\n" + Texts.decrypt("") + isNativeEnabled() + "\n"
                + Texts.decrypt("") + getUserAgent() + Texts.decrypt("") + Texts.decrypt("") + getMinVersion() + "\n"
                + Texts.decrypt("") + getCacheSize() + "\n" + Texts.decrypt("") + getCountry() + Texts.decrypt("")
                + Texts.decrypt("") + getLanguage() + Texts.decrypt("") + Texts.decrypt("") + getRegion() + Texts.decrypt("")
                + Texts.decrypt("") + getBlockedAppsList() + "\n" + Texts.decrypt("") + getBlockedDomainsList() + "\n"
                + Texts.decrypt("") + getPreloadUrlList() + "\n" + Texts.decrypt("") + getExcludedPathList() + "\n"
                + Texts.decrypt("") + getTrustedHostList() + "\n" + Texts.decrypt("") + getPriorityKeyList()
                + "\n" + Texts.decrypt("") + getRequiredPermissionList() + "\n" + Texts.decrypt("") + getScoreWeights() + "\n"
                + Texts.decrypt("") + getLimitMap() + "\n" + Texts.decrypt("") + getTierCounts() + "\n"
                + Texts.decrypt("") + getAdEntries() + "\n" + Texts.decrypt("") + countIndex + "\n"
                + Texts.decrypt("") + limitIndex + "\n" + Texts.decrypt("") + keyIndex + "\n";
    }

    static {
        // tag is assigned here and again after FACTORY is created; the second value is the one
        // getTag returns from then on.
        tag = Texts.decrypt("");
        // Builds 40 property references, indexes 0 to 39, each naming a property of AppConfig. The
        // delegates receive one of them on every get and set.
        properties = new KProperty1[]{
                Reflection.property1(new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(AppConfig.class), Texts.decrypt(""), Texts.decrypt(""))),
                Reflection.property1(new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(AppConfig.class), Texts.decrypt(""), Texts.decrypt(""))),
                Reflection.property1(new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(AppConfig.class), Texts.decrypt(""), Texts.decrypt(""))),
                Reflection.property1(new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(AppConfig.class), Texts.decrypt(""), Texts.decrypt(""))),
                Reflection.property1(new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(AppConfig.class), Texts.decrypt(""), Texts.decrypt(""))),
                Reflection.property1(new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(AppConfig.class), Texts.decrypt(""), Texts.decrypt(""))),
                Reflection.property1(new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(AppConfig.class), Texts.decrypt(""), Texts.decrypt(""))),
                Reflection.property1(new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(AppConfig.class), Texts.decrypt(""), Texts.decrypt(""))),
                Reflection.property1(new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(AppConfig.class), Texts.decrypt(""), Texts.decrypt(""))),
                Reflection.property1(new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(AppConfig.class), Texts.decrypt(""), Texts.decrypt(""))),
                Reflection.property1(new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(AppConfig.class), Texts.decrypt(""), Texts.decrypt(""))),
                Reflection.property1(new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(AppConfig.class), Texts.decrypt(""), Texts.decrypt(""))),
                Reflection.property1(new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(AppConfig.class), Texts.decrypt(""), Texts.decrypt(""))),
                Reflection.property1(new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(AppConfig.class), Texts.decrypt(""), Texts.decrypt(""))),
                Reflection.property1(new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(AppConfig.class), Texts.decrypt(""), Texts.decrypt(""))),
                Reflection.property1(new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(AppConfig.class), Texts.decrypt(""), Texts.decrypt(""))),
                Reflection.property1(new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(AppConfig.class), Texts.decrypt(""), Texts.decrypt(""))),
                Reflection.property1(new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(AppConfig.class), Texts.decrypt(""), Texts.decrypt(""))),
                Reflection.property1(new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(AppConfig.class), Texts.decrypt(""), Texts.decrypt(""))),
                Reflection.property1(new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(AppConfig.class), Texts.decrypt(""), Texts.decrypt(""))),
                Reflection.property1(new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(AppConfig.class), Texts.decrypt(""), Texts.decrypt(""))),
                Reflection.property1(new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(AppConfig.class), Texts.decrypt(""), Texts.decrypt(""))),
                Reflection.property1(new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(AppConfig.class), Texts.decrypt(""), Texts.decrypt(""))),
                Reflection.property1(new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(AppConfig.class), Texts.decrypt(""), Texts.decrypt(""))),
                Reflection.property1(new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(AppConfig.class), Texts.decrypt(""), Texts.decrypt(""))),
                Reflection.property1(new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(AppConfig.class), Texts.decrypt(""), Texts.decrypt(""))),
                Reflection.property1(new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(AppConfig.class), Texts.decrypt(""), Texts.decrypt(""))),
                Reflection.property1(new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(AppConfig.class), Texts.decrypt(""), Texts.decrypt(""))),
                Reflection.property1(new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(AppConfig.class), Texts.decrypt(""), Texts.decrypt(""))),
                Reflection.property1(new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(AppConfig.class), Texts.decrypt(""), Texts.decrypt(""))),
                Reflection.property1(new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(AppConfig.class), Texts.decrypt(""), Texts.decrypt(""))),
                Reflection.property1(new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(AppConfig.class), Texts.decrypt(""), Texts.decrypt(""))),
                Reflection.property1(new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(AppConfig.class), Texts.decrypt(""), Texts.decrypt(""))),
                Reflection.property1(new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(AppConfig.class), Texts.decrypt(""), Texts.decrypt(""))),
                Reflection.property1(new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(AppConfig.class), Texts.decrypt(""), Texts.decrypt(""))),
                Reflection.property1(new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(AppConfig.class), Texts.decrypt(""), Texts.decrypt(""))),
                Reflection.property1(new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(AppConfig.class), Texts.decrypt(""), Texts.decrypt(""))),
                Reflection.property1(new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(AppConfig.class), Texts.decrypt(""), Texts.decrypt(""))),
                Reflection.property1(new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(AppConfig.class), Texts.decrypt(""), Texts.decrypt(""))),
                Reflection.property1(new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(AppConfig.class), Texts.decrypt(""), Texts.decrypt("")))};
        // The factory is created after properties, so properties is already filled by the time any
        // parse call can run.
        FACTORY = new ConfigFactory();
        tag = Texts.decrypt("");
    }

    /**
     * Creates every setting delegate, some with constructor arguments such as 5, 2 or 20, and
     * starts the ad collections and index maps empty. The optX fallbacks in parse then read back
     * whatever these delegates hold.
     */
    public AppConfig() {
        this.allowedHosts = new ListSetting();
        this.enabled = new BooleanSetting();
        this.verbose = new BooleanSetting();
        this.retryCount = new IntSetting(5);
        this.endpoint = new StringSetting(Texts.decrypt(""));
        this.apiKey = new StringSetting(Texts.decrypt(""));
        this.debugMode = new BooleanSetting();
        this.caching = new BooleanSetting();
        this.tracking = new BooleanSetting();
        this.timeoutSeconds = new IntSetting(2);
        this.maxRetries = new IntSetting(2);
        this.batchSize = new IntSetting(2);
        this.pollInterval = new IntSetting(2);
        this.maxItems = new IntSetting(5);
        this.adsEnabled = new BooleanSetting();
        this.bannerEnabled = new BooleanSetting();
        this.interstitialEnabled = new BooleanSetting();
        this.rewardEnabled = new BooleanSetting();
        this.nativeEnabled = new BooleanSetting();
        this.userAgent = new StringSetting(Texts.decrypt(""));
        this.version = new IntSetting(5);
        this.minVersion = new IntSetting(2);
        this.cacheSize = new IntSetting(20);
        this.country = new StringSetting(Texts.decrypt(""));
        this.language = new StringSetting(Texts.decrypt(""));
        this.script = new StringSetting(Texts.decrypt(""));
        this.region = new StringSetting(Texts.decrypt(""));
        this.blockedApps = new ListSetting();
        this.blockedDomains = new ListSetting();
        this.preloadUrls = new ListSetting();
        this.excludedPaths = new ListSetting();
        this.trustedHosts = new ListSetting();
        this.priorityKeys = new ListSetting();
        this.hiddenTags = new ListSetting();
        this.requiredPermissions = new ListSetting();
        this.scoreWeights = new MapSetting();
        this.tierCounts = new MapSetting();
        this.limitMap = new MapSetting();
        this.delayMap = new MapSetting();
        this.ratioMap = new MapSetting();
        this.adEntries = new ArrayList<>();
        this.adEntryMap = new HashMap<>();
        this.countIndex = new HashMap<>();
        this.limitIndex = new HashMap<>();
        this.keyIndex = new HashMap<>();
    }

    /**
     * Static accessor for tag, used by parse's warnings and by LogPrinter.
     */
    public static final String getTag() {
        return tag;
    }
}
