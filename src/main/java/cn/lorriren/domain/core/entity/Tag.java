/*
 * Models a tag as a final id and type plus a mutable name and creation time, and holds the numeric
 * ids, display names and type codes of the built-in tags. When the class loads, a static block
 * builds the categories list through create, which stamps the current time. fetchFromCategories
 * then resolves ids against that list by a linear scan. Equality and hashing depend on the id
 * alone, so tags with the same id match even when their other fields differ. English names come
 * from a switch over the id and are returned only for entity-type tags, while generateId draws
 * random ids of at least two.
 */
package cn.lorriren.domain.core.entity;

import cn.lorriren.utils.monitor.EventMonitor;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

/**
 * Tag (aka category) description
 */
public class Tag {

    /**
     * Marker annotation with no members, placed on the parameter of fetchFromCategories. It
     * declares no retention, so it is not visible through reflection at runtime, and nothing
     * checks that callers pass a listed id.
     */
    public @interface Categories {
    }

    public static final long TAG_ID_GENERATE_MAX = Long.MAX_VALUE;
    /**
     * Floor for generateId: any draw below it is drawn again, including 0, 1 and the negative
     * value that Math.abs returns for Long.MIN_VALUE.
     */
    public static final long TAG_ID_GENERATE_MIN = 2;

    public static final int TAG_ID_TYPE_LOCAL = 1;
    public static final int TAG_ID_TYPE_CLOUD = 2;

    public static final int TAG_ID_TEXT = 11;

    /**
     * Entity ids: getEngName uses these as switch case labels, so each one it handles must stay
     * distinct, and the static block registers them with TYPE_ENTITY.
     */
    public static final int TAG_ID_FOOD = 5;
    public static final int TAG_ID_CAT = 12;
    public static final int TAG_ID_DOG = 13;
    public static final int TAG_ID_BABY = 6;
    public static final int TAG_ID_FLOWER = 28;
    public static final int TAG_ID_GROUP = 9;
    public static final int TAG_ID_HILL = 24;
    public static final int TAG_ID_INDOOR = 27;
    public static final int TAG_ID_LAKE = 22;
    public static final int TAG_ID_NIGHTSCAPE = 20;
    public static final int TAG_ID_OTHER = 33;
    public static final int TAG_ID_SELFIE = 71;
    public static final int TAG_ID_SKY = 21;
    public static final int TAG_ID_STATUE = 30;
    public static final int TAG_ID_STREET = 26;
    public static final int TAG_ID_SUNSET = 23;
    public static final int TAG_ID_CARTOON = 19;
    public static final int TAG_ID_BEACH = 25;
    public static final int TAG_ID_CAR = 31;
    public static final int TAG_ID_BUILDING = 7;
    public static final int TAG_ID_SCREEN_SHOT = 2;
    public static final int TAG_ID_TREE = 29;
    public static final int TAG_ID_IDCARD = 76;
    public static final int TAG_ID_BANK_CARD = 77;
    public static final int TAG_ID_BIG_FACE = 99;
    public static final int TAG_ID_SMILE_FACE = 98;

    /**
     * Color ids, registered with TYPE_COLOR in the static block, so isColor is true for them and
     * getNameEng returns an empty string.
     */
    public static final int TAG_ID_HIGH_KEY = 1000;
    public static final int TAG_ID_LOW_KEY = 1001;
    public static final int TAG_ID_WARM_TONE = 1002;
    public static final int TAG_ID_COOL_TONE = 1003;
    public static final int TAG_ID_RED = 1004;
    public static final int TAG_ID_YELLOW = 1005;
    public static final int TAG_ID_GREEN = 1006;
    public static final int TAG_ID_BLUE = 1007;
    public static final int TAG_ID_PURPLE = 1008;
    public static final int TAG_ID_BLACK = 1009;
    public static final int TAG_ID_WHITE = 1010;
    public static final int TAG_ID_GRAY = 1011;

    /**
     * The four ids in the 70000s are registered in the static block. The three ids after them,
     * like TAG_ID_PRIVACY_DEFAULT, are not, so fetchFromCategories reports each of them as
     * unknown.
     */
    public static final int TAG_ID_FAVORITE = 70001;
    public static final int TAG_ID_FRONT_CAM = 70002;
    public static final int TAG_ID_HIDDEN = 70003;
    public static final int TAG_ID_DECRYPT = 70004;
    public static final int TAG_ID_DUOSHAN = 5001;
    public static final int TAG_ID_TUCHONG = 6001;
    public static final int TAG_ID_DUOSHAN_SAVE = 5003;

    public static final int TAG_ID_PRIVACY_DEFAULT = 322;

    public static final String TAG_NAME_HIGH_KEY = "亮调";
    public static final String TAG_NAME_LOW_KEY = "暗调";
    public static final String TAG_NAME_WARM_TONE = "暖色调";
    public static final String TAG_NAME_COOL_TONE = "冷色调";
    public static final String TAG_NAME_RED = "红色";
    public static final String TAG_NAME_YELLOW = "黄色";
    public static final String TAG_NAME_GREEN = "绿色";
    public static final String TAG_NAME_BLUE = "蓝色";
    public static final String TAG_NAME_PURPLE = "紫色";
    public static final String TAG_NAME_BLACK = "黑色";
    public static final String TAG_NAME_WHITE = "白色";
    public static final String TAG_NAME_GRAY = "灰色";

    public static final String TAG_NAME_FOOD = "美食";
    public static final String TAG_NAME_CAT = "猫";
    public static final String TAG_NAME_DOG = "狗";
    public static final String TAG_NAME_BABY = "宝宝";
    public static final String TAG_NAME_FLOWER = "花";
    public static final String TAG_NAME_GROUP = "合影";
    public static final String TAG_NAME_HILL = "山";
    public static final String TAG_NAME_INDOOR = "室内";
    public static final String TAG_NAME_LAKE = "湖";
    public static final String TAG_NAME_NIGHTSCAPE = "夜景";
    public static final String TAG_NAME_OTHER = "其他";
    public static final String TAG_NAME_SELFIE = "自拍";
    public static final String TAG_NAME_SKY = "天空";
    public static final String TAG_NAME_STATUE = "雕像";
    public static final String TAG_NAME_STREET = "街道";
    public static final String TAG_NAME_SUNSET = "日落";
    public static final String TAG_NAME_CARTOON = "卡通";
    public static final String TAG_NAME_BEACH = "沙滩";
    public static final String TAG_NAME_CAR = "汽车";
    public static final String TAG_NAME_BUILDING = "建筑";
    public static final String TAG_NAME_SCREEN_SHOT = "截图";
    public static final String TAG_NAME_TEXT = "文本";
    public static final String TAG_NAME_TREE = "树";
    public static final String TAG_NAME_BIG_FACE = "大脸";
    public static final String TAG_NAME_SMILE_FACE = "笑脸";

    public static final String TAG_NAME_ENG_FOOD = "Food";
    public static final String TAG_NAME_ENG_CAT = "Cat";
    public static final String TAG_NAME_ENG_DOG = "Dog";
    public static final String TAG_NAME_ENG_BABY = "Baby";
    public static final String TAG_NAME_ENG_FLOWER = "Flower";
    public static final String TAG_NAME_ENG_GROUP = "Group";
    public static final String TAG_NAME_ENG_HILL = "Hill";
    public static final String TAG_NAME_ENG_INDOOR = "Indoor";
    public static final String TAG_NAME_ENG_LAKE = "Lake";
    public static final String TAG_NAME_ENG_NIGHTSCAPE = "Nightscape";
    public static final String TAG_NAME_ENG_OTHER = "Other";
    public static final String TAG_NAME_ENG_SELFIE = "Selfie";
    public static final String TAG_NAME_ENG_SKY = "Sky";
    public static final String TAG_NAME_ENG_STATUE = "Statue";
    public static final String TAG_NAME_ENG_STREET = "Street";
    public static final String TAG_NAME_ENG_SUNSET = "Sunset";
    public static final String TAG_NAME_ENG_CARTOON = "Cartoon";
    public static final String TAG_NAME_ENG_BEACH = "Beach";
    public static final String TAG_NAME_ENG_CAR = "Car";
    public static final String TAG_NAME_ENG_BUILDING = "Building";
    public static final String TAG_NAME_ENG_TEXT = "Text";
    public static final String TAG_NAME_ENG_TREE = "Tree";

    public static final String TAG_NAME_FAVORITE = "收藏";
    /**
     * Same text as TAG_NAME_SELFIE. The two tags stay distinct because equals and hashCode look
     * only at the id (70002 versus 71).
     */
    public static final String TAG_NAME_FRONT_CAM = "自拍";
    public static final String TAG_NAME_HIDDEN = "从照片库隐藏";
    public static final String TAG_NAME_ID_CARD = "身份证";
    public static final String TAG_NAME_BANK_CARD = "银行卡";
    public static final String TAG_NAME_DECRYPT = "从加密空间解密";

    /**
     * Codes stored in the final type field. The static block gives built-in tags TYPE_ENTITY,
     * TYPE_COLOR, TYPE_FAVORITE, TYPE_PREDEFINE or TYPE_ALBUM, and getNameEng, isCategory and
     * isColor branch on this field.
     */
    public static final int TYPE_ALBUM = 100;
    public static final int TYPE_ALBUM_SECRET = 101;
    public static final int TYPE_SHARE_ALBUM = 104;
    public static final int TYPE_FAVORITE = 103;
    public final int type;

    public static final int TYPE_C2 = 7;
    public static final int TYPE_PEOPLE = 200;
    /**
     * isCategory tests this code, but no entry in the categories list is created with it.
     */
    @Deprecated
    public static final int TYPE_CATEGORY = 1;
    public static final int TYPE_PREDEFINE = 5;//预置tag
    public static final int TYPE_ENTITY = 4;
    public static final int TYPE_APP = 3;
    public static final int TYPE_COLOR = 6;//图片颜色

    public static final int STATUS_NORMAL = 0;
    public static final int STATUS_LABELED = 1;
    public static final int STATUS_HIDDEN = 2;
    public static final int STATUS_UNHIDDEN = 3;
    public static final int STATUS_IGNORED = 204;
    public static final int STATUS_DELETED = 404;

    /**
     * Shared catalog, built once by the static block in insertion order. fetchFromCategories
     * returns these exact instances, so changing a returned tag's name or createAt also changes
     * the catalog entry for every later caller.
     */
    public static List<Tag> categories;

    static {
        // Runs at class load. The ids and names it reads are compile-time constants, so they are
        // already set, and each create call stamps createAt with the clock at load time.
        categories = new ArrayList<>();
        categories.add(create(TAG_ID_BABY, TAG_NAME_BABY, TYPE_ENTITY));
        categories.add(create(TAG_ID_BEACH, TAG_NAME_BEACH, TYPE_ENTITY));
        categories.add(create(TAG_ID_BUILDING, TAG_NAME_BUILDING, TYPE_ENTITY));
        categories.add(create(TAG_ID_CAR, TAG_NAME_CAR, TYPE_ENTITY));
        categories.add(create(TAG_ID_CARTOON, TAG_NAME_CARTOON, TYPE_ENTITY));
        categories.add(create(TAG_ID_CAT, TAG_NAME_CAT, TYPE_ENTITY));
        categories.add(create(TAG_ID_DOG, TAG_NAME_DOG, TYPE_ENTITY));
        categories.add(create(TAG_ID_FLOWER, TAG_NAME_FLOWER, TYPE_ENTITY));
        categories.add(create(TAG_ID_FOOD, TAG_NAME_FOOD, TYPE_ENTITY));
        categories.add(create(TAG_ID_GROUP, TAG_NAME_GROUP, TYPE_ENTITY));
        categories.add(create(TAG_ID_HILL, TAG_NAME_HILL, TYPE_ENTITY));
        categories.add(create(TAG_ID_INDOOR, TAG_NAME_INDOOR, TYPE_ENTITY));
        categories.add(create(TAG_ID_LAKE, TAG_NAME_LAKE, TYPE_ENTITY));
        categories.add(create(TAG_ID_NIGHTSCAPE, TAG_NAME_NIGHTSCAPE, TYPE_ENTITY));
        categories.add(create(TAG_ID_OTHER, TAG_NAME_OTHER, TYPE_ENTITY));
        categories.add(create(TAG_ID_SELFIE, TAG_NAME_SELFIE, TYPE_ENTITY));
        categories.add(create(TAG_ID_SKY, TAG_NAME_SKY, TYPE_ENTITY));
        categories.add(create(TAG_ID_STATUE, TAG_NAME_STATUE, TYPE_ENTITY));
        categories.add(create(TAG_ID_STREET, TAG_NAME_STREET, TYPE_ENTITY));
        categories.add(create(TAG_ID_SUNSET, TAG_NAME_SUNSET, TYPE_ENTITY));
        categories.add(create(TAG_ID_TEXT, TAG_NAME_TEXT, TYPE_ENTITY));
        categories.add(create(TAG_ID_TREE, TAG_NAME_TREE, TYPE_ENTITY));
        categories.add(create(TAG_ID_IDCARD, TAG_NAME_ID_CARD, TYPE_ENTITY));
        categories.add(create(TAG_ID_BANK_CARD, TAG_NAME_BANK_CARD, TYPE_ENTITY));
        categories.add(create(TAG_ID_SCREEN_SHOT, TAG_NAME_SCREEN_SHOT, TYPE_ENTITY));
        categories.add(create(TAG_ID_BIG_FACE, TAG_NAME_BIG_FACE, TYPE_ENTITY));
        categories.add(create(TAG_ID_SMILE_FACE, TAG_NAME_SMILE_FACE, TYPE_ENTITY));

        categories.add(create(TAG_ID_HIGH_KEY, TAG_NAME_HIGH_KEY, TYPE_COLOR));
        categories.add(create(TAG_ID_LOW_KEY, TAG_NAME_LOW_KEY, TYPE_COLOR));
        categories.add(create(TAG_ID_WARM_TONE, TAG_NAME_WARM_TONE, TYPE_COLOR));
        categories.add(create(TAG_ID_COOL_TONE, TAG_NAME_COOL_TONE, TYPE_COLOR));
        categories.add(create(TAG_ID_RED, TAG_NAME_RED, TYPE_COLOR));
        categories.add(create(TAG_ID_YELLOW, TAG_NAME_YELLOW, TYPE_COLOR));
        categories.add(create(TAG_ID_GREEN, TAG_NAME_GREEN, TYPE_COLOR));
        categories.add(create(TAG_ID_BLUE, TAG_NAME_BLUE, TYPE_COLOR));
        categories.add(create(TAG_ID_PURPLE, TAG_NAME_PURPLE, TYPE_COLOR));
        categories.add(create(TAG_ID_BLACK, TAG_NAME_BLACK, TYPE_COLOR));
        categories.add(create(TAG_ID_WHITE, TAG_NAME_WHITE, TYPE_COLOR));
        categories.add(create(TAG_ID_GRAY, TAG_NAME_GRAY, TYPE_COLOR));

        // These last four entries use non-entity types, so getNameEng gives them an empty string.
        // The hidden tag shares TYPE_FAVORITE with the favorite tag.
        categories.add(create(TAG_ID_FAVORITE, TAG_NAME_FAVORITE, TYPE_FAVORITE));
        categories.add(create(TAG_ID_FRONT_CAM, TAG_NAME_FRONT_CAM, TYPE_PREDEFINE));
        categories.add(create(TAG_ID_HIDDEN, TAG_NAME_HIDDEN, TYPE_FAVORITE));
        categories.add(create(TAG_ID_DECRYPT, TAG_NAME_DECRYPT, TYPE_ALBUM));
    }

    public String nameEng;
    /**
     * Sole identity of a tag: equals and hashCode use it and nothing else.
     */
    public final long id;
    public String name;
    /**
     * Milliseconds since the epoch when the tag is built through create, which passes
     * System.currentTimeMillis().
     */
    public long createAt;

    /**
     * Leaves nameEng null; getNameEng never reads that field.
     */
    public Tag(long id, String name, int type, long createAt) {
        this.id = id;
        this.name = name;
        this.type = type;
        this.createAt = createAt;
    }

    /**
     * Scans categories in order and returns the first entry whose id matches. On a miss it reports
     * an error and returns a new tag with an empty name and TYPE_PREDEFINE, and that tag is not
     * added to the list. For example, TAG_ID_TUCHONG (6001) matches no entry, so each call logs
     * "unknown tag id: 6001" and builds a fresh object. That object still equals any other 6001
     * tag, because equality is by id.
     */
    public static Tag fetchFromCategories(@Categories long categoryId) {
        for (Tag tag : categories) {
            if (tag.id == categoryId) {
                return tag;
            }
        }
        EventMonitor.reportError("Tag class", "unknown tag id: " + categoryId);
        return create(categoryId, "", TYPE_PREDEFINE);
    }

    /**
     * Convenience factory that fills createAt with the current wall-clock time in milliseconds.
     */
    public static Tag create(long id, String name, int type) {
        return new Tag(id, name, type, System.currentTimeMillis());
    }

    /**
     * Draws random longs until one is at least TAG_ID_GENERATE_MIN, so the result lies in 2 to
     * Long.MAX_VALUE. Math.abs maps most negatives to positives, but Long.MIN_VALUE stays negative
     * and is rejected by the loop, as are 0 and 1. Each attempt uses a new default-seeded Random,
     * and earlier results are not tracked.
     */
    public static long generateId() {
        long tagId;
        do {
            tagId = Math.abs(new Random().nextLong());
        } while (tagId < TAG_ID_GENERATE_MIN);
        return tagId;
    }

    /**
     * Narrows the long id to int so it can be matched against the int case labels, and returns ""
     * for any id without a case. Among the entity ids, the screenshot, ID-card, bank-card,
     * big-face and smile-face tags fall into that case.
     */
    private String getEngName() {
        String name = "";
        switch ((int) id) {
            case TAG_ID_BABY:
                name = "Baby";
                break;
            case TAG_ID_BEACH:
                name = "Beach";
                break;
            case TAG_ID_BUILDING:
                name = "Building";
                break;
            case TAG_ID_CAR:
                name = "Car";
                break;
            case TAG_ID_CARTOON:
                name = "Cartoon";
                break;
            case TAG_ID_CAT:
                name = "Cat";
                break;
            case TAG_ID_DOG:
                name = "Dog";
                break;
            case TAG_ID_FLOWER:
                name = "Flower";
                break;
            case TAG_ID_FOOD:
                name = "Food";
                break;
            case TAG_ID_GROUP:
                name = "Group";
                break;
            case TAG_ID_HILL:
                name = "Hill";
                break;
            case TAG_ID_INDOOR:
                name = "Indoor";
                break;
            case TAG_ID_LAKE:
                name = "Lake";
                break;
            case TAG_ID_NIGHTSCAPE:
                name = "Nightscape";
                break;
            case TAG_ID_OTHER:
                name = "Other";
                break;
            case TAG_ID_SELFIE:
                name = "Selfie";
                break;
            case TAG_ID_SKY:
                name = "Sky";
                break;
            case TAG_ID_STATUE:
                name = "Statue";
                break;
            case TAG_ID_STREET:
                name = "Street";
                break;
            case TAG_ID_SUNSET:
                name = "Sunset";
                break;
            case TAG_ID_TEXT:
                name = "Text";
                break;
            case TAG_ID_TREE:
                name = "Tree";
                break;
        }
        return name;
    }

    @Override
    public boolean equals(Object o) {
        if (o instanceof Tag) {
            Tag tag = (Tag) o;
            return this.id == tag.id;
        }
        return false;
    }

    @Override
    public int hashCode() {
        // Hashes the id alone, matching equals, so tags with equal ids act as one key in hash sets
        // and maps.
        return Long.valueOf(id).hashCode();
    }

    @Override
    public String toString() {
        // Prints only the display name, without the id or type.
        return "Tag:" + name;
    }

    /**
     * Only TYPE_ENTITY tags go through the switch. Color, favorite and other types get an empty
     * string, even if nameEng has been assigned.
     */
    public String getNameEng() {
        if (this.type == TYPE_ENTITY) {
            return getEngName();
        } else {
            return "";
        }
    }

    /**
     * True only for type 1; none of the built-in catalog entries has that type.
     */
    public boolean isCategory() {
        return type == TYPE_CATEGORY;
    }

    /**
     * True for the twelve color entries the static block adds, ids 1000 through 1011.
     */
    public boolean isColor() {
        return type == TYPE_COLOR;
    }
}
