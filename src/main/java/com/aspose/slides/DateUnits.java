package com.aspose.slides;

import java.time.LocalDate;
import java.time.temporal.ChronoUnit;

/**
 * Date units on day serials as spreadsheets count them: days since 1899-12-30. Units: 0 days,
 * 1 months, 2 years.
 */
final class DateUnits {
    /**
     * Serial 0 is this day and serial 1 the next, as spreadsheets count.
     */
    private static final LocalDate EPOCH = LocalDate.of(1899, 12, 30);

    private DateUnits() {
    }

    /**
     * The whole units from the start of date2's unit to the start of date1's.
     */
    static int unitsBetween(int unit, int date1, int date2, boolean flag) {
        LocalDate from = EPOCH.plusDays(startOfUnit(unit, date2, flag));
        LocalDate to = EPOCH.plusDays(startOfUnit(unit, date1, flag));
        // Both ends are first moved to the start of their unit. So a day in January to a day in
        // March counts 2 months. The result is negative when date1 comes before date2. Any unit
        // other than 1 or 2 counts days.
        return (int) (unit == 1 ? ChronoUnit.MONTHS : unit == 2 ? ChronoUnit.YEARS : ChronoUnit.DAYS).between(from, to);
    }

    /**
     * The date moved back to the start of its unit.
     */
    static int startOfUnit(int unit, int date, boolean flag) {
        // Serials may be negative; they fall before the epoch.
        LocalDate day = EPOCH.plusDays(date);
        if (unit == 1) {
            day = day.withDayOfMonth(1);
        } else if (unit == 2) {
            day = day.withDayOfYear(1);
        }
        return (int) ChronoUnit.DAYS.between(EPOCH, day);
    }
}
