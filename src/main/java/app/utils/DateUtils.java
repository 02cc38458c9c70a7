package app.utils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

public class DateUtils {

    /**
     * The months from the start's month to the end's month, both included, as yyyy-MM
     * (2023-11-15 to 2024-01-14 gives 2023-11, 2023-12, 2024-01). Empty when a date cannot be read
     * or the end comes first.
     */
    public static List<String> getDateRange(String start, String end) {
        List<String> months = new ArrayList<>();
        SimpleDateFormat in = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA);
        SimpleDateFormat out = new SimpleDateFormat("yyyy-MM", Locale.CHINA);
        Calendar from = Calendar.getInstance();
        Calendar to = Calendar.getInstance();
        try {
            from.setTime(in.parse(start));
            to.setTime(in.parse(end));
        } catch (ParseException e) {
            return months;
        }
        from.set(Calendar.DAY_OF_MONTH, 1);
        to.set(Calendar.DAY_OF_MONTH, 1);
        while (!from.after(to)) {
            months.add(out.format(from.getTime()));
            from.add(Calendar.MONTH, 1);
        }
        return months;
    }
}
