package app.shared.core.sort;

import com.example.jiajiale.bean.StateBean;

import java.text.Collator;
import java.util.Comparator;
import java.util.Locale;

/**
 * Orders entries by their sort letter, A to Z with "#" last, and by label within a letter.
 */
public class PinyinComparator implements Comparator<StateBean> {

    private final Collator collator = Collator.getInstance(Locale.CHINA);

    @Override
    public int compare(StateBean o1, StateBean o2) {
        boolean other1 = "#".equals(o1.getSortLetters());
        boolean other2 = "#".equals(o2.getSortLetters());
        if (other1 != other2) {
            return other1 ? 1 : -1;
        }
        int byLetter = o1.getSortLetters().compareTo(o2.getSortLetters());
        return byLetter != 0 ? byLetter : collator.compare(o1.getLabel(), o2.getLabel());
    }
}
