package com.fourmob.datetimepicker.date;

/**
 * Facade: the obfuscated name of DateTimePicker 0.0.2 {@code com.fourmob.datetimepicker.date.DatePickerDialog}.
 */
public class b extends DatePickerDialog {
    /** newInstance(listener, year, month, day, vibrate) */
    public static b a(e listener, int year, int month, int day, boolean vibrate) {
        b dialog = new b();
        dialog.initialize(listener, year, month, day, vibrate);
        return dialog;
    }

    /** setVibrate(vibrate) */
    public void a(boolean vibrate) {
        setVibrate(vibrate);
    }

    /** setYearRange(minYear, maxYear) */
    public void a(int minYear, int maxYear) {
        setYearRange(minYear, maxYear);
    }

    /** setCloseOnSingleTapDay(closeOnSingleTapDay) */
    public void b(boolean closeOnSingleTapDay) {
        setCloseOnSingleTapDay(closeOnSingleTapDay);
    }
}
