package com.privibex.app.widget.datapickerdialog;

/**
 * The confirmed date: month counts from 1, date is "yyyy-MM-dd", age is the full years until today.
 */
public interface DatePickerListener {

    void onDateSet(int year, int month, int day, String date, int age);
}
