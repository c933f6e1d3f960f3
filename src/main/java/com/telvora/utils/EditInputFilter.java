package com.telvora.utils;

import android.text.InputFilter;
import android.text.Spanned;

/**
 * Drops emoji and other pictographs from typed or pasted text: surrogate pairs, symbol
 * characters (So), variation selectors and the zero-width joiner. Letters, Chinese characters,
 * digits and punctuation pass.
 */
public class EditInputFilter implements InputFilter {

    @Override
    public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
        StringBuilder kept = new StringBuilder();
        boolean changed = false;
        for (int i = start; i < end; i++) {
            char c = source.charAt(i);
            if (isEmojiChar(c)) {
                changed = true;
            } else {
                kept.append(c);
            }
        }
        // null keeps the source unchanged
        return changed ? kept.toString() : null;
    }

    private static boolean isEmojiChar(char c) {
        int type = Character.getType(c);
        return type == Character.SURROGATE
                || type == Character.OTHER_SYMBOL
                || (c >= 0xFE00 && c <= 0xFE0F)
                || c == 0x200D;
    }
}
