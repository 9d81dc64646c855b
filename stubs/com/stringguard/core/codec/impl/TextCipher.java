// Stand-in for the string-hiding library's TextCipher: hands text back unchanged; decodes nothing.
package com.stringguard.core.codec.impl;

public class TextCipher {
    public TextCipher() {
    }

    public static String decode(String text, String key) {
        return text;
    }
}
