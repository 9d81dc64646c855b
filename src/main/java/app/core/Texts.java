package app.core;

import com.stringguard.core.codec.impl.TextCipher;

public final class Texts
{
    public static final TextCipher cipher = new TextCipher();

    // Decodes an app string with the fixed key.

    public static String decrypt(String text) {

        return TextCipher.decode(text, "STRING_KEY_PLACEHOLDER");
    }

    public static String get(String text) {

        return decrypt(text);
    }
}
