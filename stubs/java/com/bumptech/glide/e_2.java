// Stand-in for a bundled helper class: i() formats an expiry in Unix seconds, q() reads emoji metadata.
package com.bumptech.glide;

import java.nio.ByteBuffer;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public final class e_2 {
    // "1735689600" -> "01 Jan 2025"; text that is not a number is returned as it is.
    public static String i(String seconds) {
        try {
            return new SimpleDateFormat("dd MMM yyyy", Locale.getDefault()).format(new Date(Long.parseLong(seconds.trim()) * 1000L));
        } catch (RuntimeException e) {
            return seconds;
        }
    }

    // The font's metadata is read from the mapped file itself.
    public static ByteBuffer q(ByteBuffer buffer) {
        return buffer;
    }
}
