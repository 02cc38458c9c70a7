package app.utils;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import app.shared.core.sort.CharacterParser;
import app.shared.core.sort.PinyinComparator;

import com.example.jiajiale.bean.StateBean;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;
import java.util.Arrays;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * The rules the signing, order and list screens rest on.
 */
@RunWith(RobolectricTestRunner.class)
public class SharedRulesTest {

    @Test
    public void shiftDateMovesMonthsThenDaysAcrossMonthEnds() throws Exception {
        assertEquals("2023-02-28", PermissionUtils.shiftDate("2023-01-31", 1, 0));
        assertEquals("2024-02-29", PermissionUtils.shiftDate("2024-01-31", 1, 0));
        assertEquals("2024-01-01", PermissionUtils.shiftDate("2023-12-31", 0, 1));
        assertEquals("2024-03-14", PermissionUtils.shiftDate("2024-03-15", 0, -1));
        assertEquals("2025-03-14", PermissionUtils.shiftDate(PermissionUtils.shiftDate("2024-03-15", 12, 0), 0, -1));
    }

    @Test
    public void phoneAndAmountChecks() {
        assertTrue(PermissionUtils.isPhoneValid("13812345678"));
        assertFalse(PermissionUtils.isPhoneValid("12812345678"));
        assertFalse(PermissionUtils.isPhoneValid("1381234567"));
        assertTrue(PermissionUtils.isValidAmount("2500"));
        assertTrue(PermissionUtils.isValidAmount("2500.5"));
        assertTrue(PermissionUtils.isValidAmount("0.99"));
        assertFalse(PermissionUtils.isValidAmount("2500.555"));
        assertFalse(PermissionUtils.isValidAmount("025"));
        assertFalse(PermissionUtils.isValidAmount("12."));
        assertFalse(PermissionUtils.isValidAmount("abc"));
    }

    @Test
    public void compareDateToTheDayOrHour() {
        assertEquals(1, PermissionUtils.compareDate("2024-05-02", "2024-05-01", false));
        assertEquals(-1, PermissionUtils.compareDate("2024-05-01", "2024-05-02", false));
        assertEquals(0, PermissionUtils.compareDate("2024-05-01", "2024-05-01", false));
        assertEquals(1, PermissionUtils.compareDate("2024-05-01 14", "2024-05-01 09", false));
        assertEquals(1, PermissionUtils.compareDate("2024-05-01", "2024-05-01", true));
    }

    @Test
    public void numeralsAndDirections() {
        assertEquals("一", PermissionUtils.formatNumber(1));
        assertEquals("十", PermissionUtils.formatNumber(10));
        assertEquals("十二", PermissionUtils.formatNumber(12));
        assertEquals("二十", PermissionUtils.formatNumber(20));
        assertEquals("三十五", PermissionUtils.formatNumber(35));
        assertEquals("南", PermissionUtils.formatDirection(2));
        assertEquals("南北", PermissionUtils.formatDirection(9));
        assertEquals("", PermissionUtils.formatDirection(0));
    }

    @Test
    public void dateRangeListsEveryMonthOnce() {
        assertEquals(Arrays.asList("2023-11", "2023-12", "2024-01"),
                DateUtils.getDateRange("2023-11-15", "2024-01-14"));
        assertEquals(Collections.singletonList("2024-02"), DateUtils.getDateRange("2024-02-01", "2024-02-29"));
        assertTrue(DateUtils.getDateRange("2024-03-01", "2024-02-01").isEmpty());
    }

    @Test
    public void tapGateLetsOneTapThroughPerSecond() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertTrue(PermissionUtils.isAllowed());
        assertFalse(PermissionUtils.isAllowed());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1000));
        assertTrue(PermissionUtils.isAllowed());
    }

    @Test
    public void pinyinInitialsGroupTheList() {
        CharacterParser parser = CharacterParser.getInstance();
        assertEquals("AFH", parser.toPinyin("阿富汗"));
        assertArrayEquals(new String[]{"B", "Z", "M", "F", "E", "R", "H", "D", "Y"},
                new String[]{parser.toPinyin("巴"), parser.toPinyin("中"), parser.toPinyin("美"), parser.toPinyin("法"),
                        parser.toPinyin("俄"), parser.toPinyin("日"), parser.toPinyin("韩"), parser.toPinyin("德"),
                        parser.toPinyin("英")});
    }

    @Test
    public void sortPutsLettersInOrderAndHashLast() {
        List<StateBean> states = new ArrayList<>();
        for (String label : new String[]{"1号地区", "中国", "阿富汗", "巴西", "Åland", "澳大利亚"}) {
            StateBean bean = new StateBean();
            bean.label = label;
            String letter = CharacterParser.getInstance().toPinyin(label).substring(0, 1).toUpperCase();
            bean.setSortLetters(letter.matches("[A-Z]") ? letter : "#");
            states.add(bean);
        }
        Collections.sort(states, new PinyinComparator());
        List<String> order = new ArrayList<>();
        for (StateBean bean : states) {
            order.add(bean.getSortLetters() + bean.getLabel());
        }
        assertEquals("A", states.get(0).getSortLetters());
        assertEquals(Arrays.asList("A阿富汗", "A澳大利亚", "B巴西", "Z中国"), order.subList(0, 4));
        assertEquals(Arrays.asList("#", "#"), Arrays.asList(states.get(4).getSortLetters(), states.get(5).getSortLetters()));
    }
}
