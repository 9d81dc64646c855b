/*
 * Gson-mapped ad configuration record whose parseIds decodes the id field, a JSON array of
 * strings, into a list, falling back to an empty list.
 */
package app.ads.config;

import app.core.Logger;
import app.core.Texts;

import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

import com.google.gson.Gson;
import com.google.gson.annotations.SerializedName;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;

/**
 * Ad model.
 */
public final class AdEntry {

    @SerializedName("showCount")
    public int showCount = -1;

    @SerializedName("reqCount")
    public int requestCount = -1;

    @SerializedName("id")
    public String adId = "";

    @SerializedName("priority")
    public int priority = 1;

    @SerializedName("type")
    public String type = Texts.get("");

    @SerializedName("platform")
    public String platform = "";

    /**
     * A blank id gives a new empty list, while an id of ["a","b"] gives two entries. Malformed
     * JSON, or a null result rejected by the intrinsic check, is caught and logged and also gives
     * the empty list.
     */
    public final ArrayList<String> parseIds() {
        ArrayList<String> ids = new ArrayList<>();
        CharSequence text = this.adId;

        if (text == null || StringsKt.isBlank(text)) {
            return ids;
        }

        try {
            Object obj = new Gson().fromJson(this.adId, new TokenType().getType());
            Intrinsics.checkExpressionValueIsNotNull(obj, Texts.get(""));
            return (ArrayList) obj;
        } catch (Throwable throwable) {
            Logger.logError(Texts.get(""), throwable);
            return ids;
        }
    }

    @Override
    public final String toString() {
        return Texts.get("") + this.showCount +
                Texts.get("") + this.requestCount +
                Texts.get("") + this.adId +
                Texts.get("") + this.priority +
                Texts.get("") + this.type +
                Texts.get("") + this.platform +
                Texts.get("") ;
    }

    /**
     * Subclassing TypeToken keeps ArrayList<String> visible at runtime despite erasure, so Gson
     * builds a list of strings.
     */
    public static final class TokenType extends TypeToken<ArrayList<String>> {
    }
}
