package app.shared.core.sort;

import java.nio.charset.Charset;

/**
 * Pinyin for sorting: each common Chinese character (GB2312 level 1, which is ordered by pinyin)
 * becomes its pinyin initial in capitals; other characters stay as they are. "阿富汗" gives "AFH".
 */
public class CharacterParser {

    /** GB2312 codes where each initial's characters begin, and the code after the last one. */
    private static final int[] STARTS = {45217, 45253, 45761, 46318, 46826, 47010, 47297, 47614, 48119, 49062, 49324,
            49896, 50371, 50614, 50622, 50906, 51387, 51446, 52218, 52698, 52980, 53689, 54481, 55290};
    private static final String INITIALS = "ABCDEFGHJKLMNOPQRSTWXYZ";
    private static final Charset GB2312 = Charset.forName("GB2312");
    private static final CharacterParser INSTANCE = new CharacterParser();

    public static CharacterParser getInstance() {
        return INSTANCE;
    }

    public String toPinyin(String text) {
        StringBuilder pinyin = new StringBuilder();
        for (int i = 0; i < text.length(); i++) {
            char c = text.charAt(i);
            pinyin.append(c < 128 ? String.valueOf(c) : initial(c));
        }
        return pinyin.toString();
    }

    private static String initial(char c) {
        byte[] bytes = String.valueOf(c).getBytes(GB2312);
        if (bytes.length != 2) {
            return String.valueOf(c);
        }
        int code = (bytes[0] & 0xff) << 8 | (bytes[1] & 0xff);
        for (int i = 0; i < INITIALS.length(); i++) {
            if (code >= STARTS[i] && code < STARTS[i + 1]) {
                return String.valueOf(INITIALS.charAt(i));
            }
        }
        return String.valueOf(c);
    }
}
