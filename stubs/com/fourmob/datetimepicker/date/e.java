package com.fourmob.datetimepicker.date;

/**
 * Facade: the obfuscated name of DateTimePicker 0.0.2 {@code DatePickerDialog.OnDateSetListener}.
 * The real callback hands on to the obfuscated one the code implements.
 */
public interface e extends DatePickerDialog.OnDateSetListener {
    /** onDateSet */
    void a(b view, int year, int month, int day);

    @Override
    default void onDateSet(DatePickerDialog view, int year, int month, int day) {
        a((b) view, year, month, day);
    }
}
