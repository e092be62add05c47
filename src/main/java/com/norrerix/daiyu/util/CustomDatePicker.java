/*
 * Builds a dialog anchored to the bottom of the screen whose date picker is limited to a start and
 * end range, parsed once in the constructor. show loads a time string into both pickers and opens
 * the dialog. Confirm joins the chosen date and time, pulls the result into the range and formats
 * it for the handler. Both bounds and show's argument go through parse, so a string in any other
 * format throws IllegalArgumentException.
 */
package com.norrerix.daiyu.util;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.DatePicker;
import android.widget.TimePicker;

import com.norrerix.daiyu.R;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

/**
 * Bottom dialog with a date picker and a 24-hour time picker, limited to the range given as
 * "yyyy-MM-dd HH:mm". On confirm the chosen time (pulled into the range) goes to the ResultHandler
 * as "yyyy.MM.dd HH:mm".
 */
public class CustomDatePicker {
    private static final String BOUND_FORMAT = "yyyy-MM-dd HH:mm";
    private static final String RESULT_FORMAT = "yyyy.MM.dd HH:mm";

    private final ResultHandler handler;
    private final Calendar startCalendar;
    private final Calendar endCalendar;
    private final Dialog dialog;
    private final DatePicker datePicker;
    private final TimePicker timePicker;

    public CustomDatePicker(Context context, ResultHandler resultHandler, String startDate, String endDate) {
        handler = resultHandler;
        startCalendar = parse(startDate);
        endCalendar = parse(endDate);

        dialog = new Dialog(context, R.style.ActionSheetDialogStyle);
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_date_picker, null);
        dialog.setContentView(view);
        dialog.setCanceledOnTouchOutside(true);
        Window window = dialog.getWindow();
        window.setGravity(Gravity.BOTTOM);
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(lp);

        datePicker = view.findViewById(R.id.dp_picker_date);
        timePicker = view.findViewById(R.id.tp_picker_time);
        timePicker.setIs24HourView(true);
        // Only the day is limited here; hour and minute can still go past a bound, which is why
        // confirm clamps the result.
        datePicker.setMaxDate(endCalendar.getTimeInMillis());
        datePicker.setMinDate(startCalendar.getTimeInMillis());

        view.findViewById(R.id.tv_picker_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        view.findViewById(R.id.tv_picker_confirm).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Calendar selected = Calendar.getInstance();
                // clear zeroes seconds and milliseconds, so the chosen time matches the parsed
                // bounds, which have none, and is compared with them to the minute.
                selected.clear();
                selected.set(datePicker.getYear(), datePicker.getMonth(), datePicker.getDayOfMonth(),
                        timePicker.getCurrentHour(), timePicker.getCurrentMinute());
                // Example: with a range from 08:00 to 18:00 on one day, choosing 19:30 on that day
                // returns the end bound, 18:00.
                if (selected.before(startCalendar)) {
                    selected = startCalendar;
                } else if (selected.after(endCalendar)) {
                    selected = endCalendar;
                }
                dialog.dismiss();
                // The output uses dots between the date parts, unlike the dashed format the bounds
                // are given in.
                handler.handle(new SimpleDateFormat(RESULT_FORMAT, Locale.CHINA).format(selected.getTime()));
            }
        });
    }

    /**
     * Opens the dialog at the given "yyyy-MM-dd HH:mm" time.
     */
    public void show(String time) {
        Calendar calendar = parse(time);
        datePicker.updateDate(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH),
                calendar.get(Calendar.DAY_OF_MONTH));
        timePicker.setCurrentHour(calendar.get(Calendar.HOUR_OF_DAY));
        timePicker.setCurrentMinute(calendar.get(Calendar.MINUTE));
        dialog.show();
    }

    /**
     * Turns a ParseException into an unchecked IllegalArgumentException that carries the bad text,
     * so the constructor and show fail at once on malformed input.
     */
    private static Calendar parse(String time) {
        Calendar calendar = Calendar.getInstance();
        try {
            calendar.setTime(new SimpleDateFormat(BOUND_FORMAT, Locale.CHINA).parse(time));
        } catch (ParseException e) {
            throw new IllegalArgumentException(time, e);
        }
        return calendar;
    }

    public interface ResultHandler {
        void handle(String time);
    }
}
