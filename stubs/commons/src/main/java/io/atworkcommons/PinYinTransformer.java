package io.atworkcommons;

import net.sourceforge.pinyin4j.PinyinHelper;
import net.sourceforge.pinyin4j.format.HanyuPinyinCaseType;
import net.sourceforge.pinyin4j.format.HanyuPinyinOutputFormat;
import net.sourceforge.pinyin4j.format.HanyuPinyinToneType;
import net.sourceforge.pinyin4j.format.HanyuPinyinVCharType;
import net.sourceforge.pinyin4j.format.exception.BadHanyuPinyinOutputFormatCombination;

/**
 * Stand-in for the platform commons' pinyin helper (not served by any registry), handing on to
 * pinyin4j: each Chinese character becomes its first reading in lower case without tones, other
 * characters are kept in lower case and blanks are dropped. Null gives null.
 */
public final class PinYinTransformer {

    private static final HanyuPinyinOutputFormat FORMAT = new HanyuPinyinOutputFormat();

    static {
        FORMAT.setCaseType(HanyuPinyinCaseType.LOWERCASE);
        FORMAT.setToneType(HanyuPinyinToneType.WITHOUT_TONE);
        FORMAT.setVCharType(HanyuPinyinVCharType.WITH_V);
    }

    /** 张三 gives "zhangsan". */
    public static String pinyin(String text) {
        return transform(text, false);
    }

    /** 张三 gives "zs". */
    public static String initial(String text) {
        return transform(text, true);
    }

    private static String transform(String text, boolean initials) {
        if (text == null) {
            return null;
        }
        StringBuilder result = new StringBuilder();
        for (char c : text.toCharArray()) {
            String[] readings = readings(c);
            if (readings != null && readings.length > 0) {
                result.append(initials ? readings[0].substring(0, 1) : readings[0]);
            } else if (!Character.isWhitespace(c)) {
                result.append(Character.toLowerCase(c));
            }
        }
        return result.toString();
    }

    private static String[] readings(char c) {
        try {
            return PinyinHelper.toHanyuPinyinStringArray(c, FORMAT);
        } catch (BadHanyuPinyinOutputFormatCombination e) {
            throw new IllegalStateException(e);
        }
    }

    private PinYinTransformer() {
    }
}
