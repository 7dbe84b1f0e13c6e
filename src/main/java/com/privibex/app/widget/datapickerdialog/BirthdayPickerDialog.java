/*
 * Holds a preset date in fields until onCreate builds the DatePicker, so setDate works both before
 * and after the dialog is shown. The confirm button reads the picker and converts its zero-based
 * month to 1 to 12. It then formats the date as yyyy-MM-dd, computes the age, passes everything to
 * the listener and dismisses the dialog.
 */
package com.privibex.app.widget.datapickerdialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.LinearLayout;

import java.util.Calendar;
import java.util.Locale;

/**
 * Dialog to pick a birthday, with a confirm button. Dates after today cannot be picked.
 */
public class BirthdayPickerDialog extends Dialog {

    private int year = 1990;
    private int month = 1;
    private int day = 1;
    private DatePicker datePicker;
    private DatePickerListener listener;

    public BirthdayPickerDialog(Context context, int themeResId) {
        super(context, themeResId);
    }

    /** Presets the picker; month counts from 1. */
    public void setDate(int year, int month, int day) {
        this.year = year;
        this.month = month;
        this.day = day;
        // Before onCreate the picker does not exist yet; onCreate applies the stored fields when
        // it builds it.
        if (datePicker != null) {
            datePicker.updateDate(year, month - 1, day);
        }
    }

    public void setOnDateSetListener(DatePickerListener listener) {
        this.listener = listener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LinearLayout layout = new LinearLayout(getContext());
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.setGravity(Gravity.CENTER_HORIZONTAL);
        datePicker = new DatePicker(getContext());
        // The upper limit is the moment the dialog is created, so the picker cannot move past
        // today.
        datePicker.setMaxDate(System.currentTimeMillis());
        datePicker.updateDate(year, month - 1, day);
        layout.addView(datePicker);
        Button confirm = new Button(getContext());
        confirm.setText("确定");
        confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                confirm();
            }
        });
        layout.addView(confirm);
        setContentView(layout);
    }

    private void confirm() {
        int y = datePicker.getYear();
        // DatePicker months run from 0 to 11, while the listener and setDate use 1 to 12.
        int m = datePicker.getMonth() + 1;
        int d = datePicker.getDayOfMonth();
        if (listener != null) {
            listener.onDateSet(y, m, d, String.format(Locale.US, "%04d-%02d-%02d", y, m, d), age(y, m, d));
        }
        dismiss();
    }

    /** Full years from the date until today. */
    private static int age(int year, int month, int day) {
        Calendar today = Calendar.getInstance();
        int age = today.get(Calendar.YEAR) - year;
        int thisMonth = today.get(Calendar.MONTH) + 1;
        // One year is subtracted when this year's birthday has not yet come. For example, birth
        // month 6 and day 15 checked against today's month 6 and day 14 drops a year, while day 15
        // keeps it.
        if (thisMonth < month || (thisMonth == month && today.get(Calendar.DAY_OF_MONTH) < day)) {
            age--;
        }
        return age;
    }
}
