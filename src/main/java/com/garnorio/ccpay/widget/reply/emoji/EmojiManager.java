package com.garnorio.ccpay.widget.reply.emoji;

import com.garnorio.pay.sdk.community.R;

import java.lang.reflect.Field;
import java.util.HashMap;
import java.util.Map;

/**
 * Maps an emoji key to its drawable: the key is the drawable's name without "lion_emoji_".
 */
public class EmojiManager {
    private static final String PREFIX = "lion_emoji_";
    private static final EmojiManager INSTANCE = new EmojiManager();

    private final Map<String, Integer> emojis = new HashMap<>();

    private EmojiManager() {
        // Built once by reading R.drawable's fields by reflection, e.g. lion_emoji_aini gives the
        // key aini. Other drawables are skipped.
        for (Field field : R.drawable.class.getFields()) {
            if (field.getName().startsWith(PREFIX)) {
                try {
                    // The fields are static, so getInt takes null. An access failure stops setup
                    // instead of leaving a partial map.
                    emojis.put(field.getName().substring(PREFIX.length()), field.getInt(null));
                } catch (IllegalAccessException e) {
                    throw new IllegalStateException(e);
                }
            }
        }
    }

    public static EmojiManager getInstance() {
        return INSTANCE;
    }

    /**
     * The drawable of the emoji, 0 for an unknown key.
     */
    public int getEmojiResId(String key) {
        Integer id = emojis.get(key);
        // 0 is never a valid resource id, so callers can test for it.
        return id == null ? 0 : id;
    }
}
