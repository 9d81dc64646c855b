/*
 * Gson type token capturing a map of keys to AdEntry lists, used by loadAdEntryMap.
 */
package app.config;

import app.ads.config.AdEntry;

import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.HashMap;

public final class ConfigMapToken extends TypeToken<HashMap<String, ArrayList<AdEntry>>> {
}
