// Stand-in for the Hyphenate SDK's Chinese-to-pinyin splitter. Each Chinese character becomes a
// PINYIN token spelled by the platform's ICU transliterator ("Han-Latin"), upper case and without
// tone marks; runs of other letters stay as LATIN tokens, anything else is UNKNOWN.
package com.hyphenate.util;

import android.icu.text.Transliterator;

import java.util.ArrayList;
import java.util.Locale;

public class HanziToPinyin {
    private static HanziToPinyin instance;

    public static class Token {
        public static final int LATIN = 1;
        public static final int PINYIN = 2;
        public static final int UNKNOWN = 3;

        public int type;
        public String source;
        public String target;

        Token(int type, String source, String target) {
            this.type = type;
            this.source = source;
            this.target = target;
        }
    }

    private final Transliterator toLatin = Transliterator.getInstance("Han-Latin; Latin-ASCII");

    public static synchronized HanziToPinyin getInstance() {
        if (instance == null) {
            instance = new HanziToPinyin();
        }
        return instance;
    }

    public ArrayList<Token> get(String input) {
        ArrayList<Token> tokens = new ArrayList<>();
        if (input == null) {
            return tokens;
        }
        StringBuilder latin = new StringBuilder();
        for (int i = 0; i < input.length(); ) {
            int cp = input.codePointAt(i);
            String ch = new String(Character.toChars(cp));
            i += Character.charCount(cp);
            // Only ASCII letters and digits join a LATIN run, and all whitespace is dropped; the
            // SDK's splitter keeps every character below 256 as LATIN and skips only spaces.
            if (cp < 0x80 && Character.isLetterOrDigit(cp)) {
                latin.append(ch);
                continue;
            }
            if (latin.length() > 0) {
                tokens.add(new Token(Token.LATIN, latin.toString(), latin.toString()));
                latin.setLength(0);
            }
            if (Character.UnicodeScript.of(cp) == Character.UnicodeScript.HAN) {
                String pinyin = toLatin.transliterate(ch).trim().toUpperCase(Locale.ROOT);
                tokens.add(new Token(Token.PINYIN, ch, pinyin));
            } else if (!Character.isWhitespace(cp)) {
                tokens.add(new Token(Token.UNKNOWN, ch, ch));
            }
        }
        if (latin.length() > 0) {
            tokens.add(new Token(Token.LATIN, latin.toString(), latin.toString()));
        }
        return tokens;
    }
}
