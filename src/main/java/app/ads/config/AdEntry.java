package app.ads.config;

import app.core.Logger;
import app.core.Texts;

import c.d.b.d;
import c.i.e;

import com.google.gson.a.c_2;
import com.google.gson.b.a_2;

import java.util.ArrayList;

/**
 * Ad model.
 */
public final class AdEntry {

    @c_2(a = "showCount")
    public int showCount = -1;

    @c_2(a = "reqCount")
    public int requestCount = -1;

    @c_2(a = "id")
    public String adId = "";

    @c_2(a = "priority")
    public int priority = 1;

    @c_2(a = "type")
    public String type = Texts.get("");

    @c_2(a = "platform")
    public String platform = "";

    public final ArrayList<String> parseIds() {
        ArrayList<String> ids = (ArrayList) new ArrayList();
        CharSequence text = this.adId;

        if (text == null || e.a(text)) {
            return ids;
        }

        try {
            Object obj = new com.google.gson.e().a(this.adId, new TokenType().b);
            d.a(obj, Texts.get(""));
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

    public static final class TokenType extends a_2<ArrayList<String>> {
    }
}
