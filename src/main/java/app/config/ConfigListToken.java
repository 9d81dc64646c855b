/*
 * Gson type token capturing ArrayList<AdEntry>, used when getAdEntries parses the remote list.
 */
package app.config;

import app.ads.config.AdEntry;

import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;

public final class ConfigListToken extends TypeToken<ArrayList<AdEntry>> {
}
