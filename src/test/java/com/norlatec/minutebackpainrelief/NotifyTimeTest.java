package com.norlatec.minutebackpainrelief;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import com.norlatec.minutebackpainrelief.data.NotifyTime;

import org.junit.Test;

import java.util.Calendar;

public class NotifyTimeTest {

    @Test
    public void isNowTimeOnlyAtItsMinuteOnItsDaysWhenOn() {
        Calendar day = Calendar.getInstance();
        day.clear();
        // Sunday, 13 December 2026, then each day of that week.
        day.set(2026, Calendar.DECEMBER, 13, 9, 0);
        for (int weekday = 0; weekday < 7; weekday++) {
            long nine = day.getTimeInMillis();
            for (int bit = 0; bit < 7; bit++)
                assertEquals(bit == weekday, new NotifyTime(1, 9, 0, 1 << bit, true).isNowTime(nine));
            assertFalse(new NotifyTime(1, 9, 0, 127, false).isNowTime(nine));
            assertFalse(new NotifyTime(1, 9, 1, 127, true).isNowTime(nine));
            assertFalse(new NotifyTime(1, 21, 0, 127, true).isNowTime(nine));
            day.add(Calendar.DAY_OF_MONTH, 1);
        }
    }
}
