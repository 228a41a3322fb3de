/*
 * Maps emoji names to drawable resource IDs through a process-wide singleton. The constructor
 * loads the im_emoji_index_name string array, whose entries have the form "number|name". The first
 * call to getEmojiResId parses every entry into a name-to-ID map, finding each drawable by
 * reflection as im_e followed by the number. Later calls reuse that map.
 */
package com.ss.android.ugc.aweme.carplay.emoji;

import android.content.Context;
import android.text.TextUtils;

import com.ss.android.ugc.aweme.R;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

public class EmojiManager {
    /**
     * Created lazily with double-checked locking; only the first caller's Context is used to read
     * the string array, and later contexts are ignored.
     */
    private static EmojiManager instance;
    private String[] emojiIndexNames;
    private Map<String, Integer> emojiResIds;
    private List<String> emojiNames;

    private EmojiManager(Context context) {
        if (this.emojiIndexNames == null || this.emojiIndexNames.length <= 0) {
            this.emojiIndexNames = context.getResources().getStringArray(
                    R.array.im_emoji_index_name);
        }
    }

    public static EmojiManager getInstance(Context context) {
        if (instance == null) {
            synchronized (EmojiManager.class) {
                if (instance == null) {
                    instance = new EmojiManager(context);
                }
            }
        }
        return instance;
    }

    /**
     * Reads the int value of the named static field of R.drawable by reflection. Any lookup or
     * access failure is printed and yields 0, which callers treat as no emoji.
     */
    private static int getDrawableId(String fieldName) {
        int drawableId = 0;
        try {
            Field fid = R.drawable.class.getField(fieldName);
            drawableId = fid.getInt(R.drawable.class);
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        } catch (NoSuchFieldException e) {
            e.printStackTrace();
        } catch (SecurityException e) {
            e.printStackTrace();
        }
        return drawableId;
    }

    public final int getEmojiResId(String emojiName) {

        if (TextUtils.isEmpty(emojiName)) {
            return 0;
        }

        // Parsing happens once, on the first lookup; after that emojiResIds is non-null and this
        // block is skipped.
        if (this.emojiIndexNames != null
                && this.emojiIndexNames.length > 0 && emojiResIds == null) {

            this.emojiNames = new ArrayList<>();
            this.emojiResIds = new HashMap<>(
                    this.emojiIndexNames.length);

            for (String indexName : this.emojiIndexNames) {

                // Splits on the first pipe only, so a name that itself contains "|" stays whole.
                // An entry with no pipe makes the [1] index throw, and a non-numeric prefix makes
                // parseInt throw.
                String[] indexName2 = indexName
                        .split("\\|", 2);
                int toInt = Integer.parseInt(indexName2[0]);

                // The English locale keeps the digits ASCII on every device; an entry "3|[name]"
                // maps the key "[name]" to the field im_e3.
                indexName = String.format(Locale.ENGLISH,
                        "im_e%d", toInt);

                // For duplicate names, the later entry's ID wins, since put overwrites.
                this.emojiResIds.put(indexName2[1],
                        EmojiManager.getDrawableId(indexName));
                if (this.emojiNames.size() == toInt) {
                    this.emojiNames.set(toInt - 1, indexName2[1]);
                } else {
                    this.emojiNames.add(indexName2[1]);
                }
            }
        }

        // Keys are matched exactly, so callers must pass the name in the same form as the array,
        // including any brackets.
        Integer num = this.emojiResIds.get(emojiName);
        if (num == null) {
            return 0;
        }
        return num;
    }
}
