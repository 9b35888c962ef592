/*
 * Builds a bottom-anchored dialog with year, month and day wheels (LoopView). Builder stores the
 * listener and the starting year, month index and day index. create() fills and positions the
 * wheels, then wires them so that a change of year or month refills the day wheel through setDays.
 * OK dismisses the dialog and reports the chosen date. The cancel button, or any other cancel of
 * the dialog, reaches the listener's onCancel through the dialog's OnCancelListener.
 */
package dratenia.android.com.datepicker;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import dratenia.android.com.R;

/**
 * Bottom dialog with year, month and day wheels; OK reports {year, month 1-12, day 1-31}.
 */
public class DatePickerDialog extends Dialog {
    /**
     * The year wheel holds 201 items, from 1900 to 2100, and wheel index i stands for year
     * START_YEAR + i.
     */
    private static final int START_YEAR = 1900;
    private static final int END_YEAR = 2100;

    public interface OnDateSelectedListener {
        void onDateSelected(int[] dates);

        void onCancel();
    }

    private DatePickerDialog(Context context) {
        super(context, R.style.customDialog);
    }

    /** Fills the day wheel with the days of the chosen year and month and selects dayIndex. */
    private static void setDays(LoopView yearView, LoopView monthView, LoopView dayView, int dayIndex) {
        // clear() drops the current time fields, so getActualMaximum sees only the year, the month
        // and day 1.
        Calendar calendar = Calendar.getInstance();
        calendar.clear();
        // The month wheel index is zero-based, like Calendar's month field, so it passes through
        // unchanged. For example, year index 120 and month index 1 give February 2020, and count
        // becomes 29.
        calendar.set(START_YEAR + LoopView.getSelectItem(yearView), LoopView.getSelectItem(monthView), 1);
        int count = calendar.getActualMaximum(Calendar.DAY_OF_MONTH);
        List<String> days = new ArrayList<>();
        for (int d = 1; d <= count; d++) {
            days.add(d + "日");
        }
        dayView.setArrayList(days);
        // Clamps the old day index into the new month. For example, index 30 (the 31st) becomes 28
        // (the 29th) when February 2020 is chosen.
        dayView.setPosition(Math.max(0, Math.min(count - 1, dayIndex)));
    }

    public static class Builder {
        private final Context context;
        private OnDateSelectedListener listener;
        private int selectYear;
        private int selectMonth;
        private int selectDay;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder setOnDateSelectedListener(OnDateSelectedListener listener) {
            this.listener = listener;
            return this;
        }

        /** The year minus one, as the callers pass it. */
        public Builder setSelectYear(int year) {
            selectYear = year;
            return this;
        }

        /** Month index, 0 for January. */
        public Builder setSelectMonth(int month) {
            selectMonth = month;
            return this;
        }

        /** Day index, 0 for the first day. */
        public Builder setSelectDay(int day) {
            selectDay = day;
            return this;
        }

        public DatePickerDialog create() {
            final DatePickerDialog dialog = new DatePickerDialog(context);
            dialog.setContentView(R.layout.dialog_date_picker);
            final LoopView yearView = (LoopView) dialog.findViewById(R.id.loop_year);
            final LoopView monthView = (LoopView) dialog.findViewById(R.id.loop_month);
            final LoopView dayView = (LoopView) dialog.findViewById(R.id.loop_day);
            List<String> years = new ArrayList<>();
            for (int y = START_YEAR; y <= END_YEAR; y++) {
                years.add(y + "年");
            }
            // With looping off, the year wheel stops at 1900 and 2100 instead of wrapping around.
            yearView.isLoop = false;
            yearView.setArrayList(years);
            // For example, selectYear 2019 gives index 2019 + 1 - 1900 = 120, which is "2020年".
            // Any result outside 0 to 200 is clamped to the nearest end.
            yearView.setPosition(Math.max(0, Math.min(years.size() - 1, selectYear + 1 - START_YEAR)));
            List<String> months = new ArrayList<>();
            for (int m = 1; m <= 12; m++) {
                months.add(m + "月");
            }
            monthView.setArrayList(months);
            monthView.setPosition(Math.max(0, Math.min(11, selectMonth)));
            setDays(yearView, monthView, dayView, selectDay);
            LoopListener daysListener = new LoopListener() {
                @Override
                public void onItemSelect(int index) {
                    // The day index is read before the day list is replaced, so the chosen day
                    // survives a year or month change wherever that month still has it.
                    setDays(yearView, monthView, dayView, LoopView.getSelectItem(dayView));
                }
            };
            yearView.setListener(daysListener);
            monthView.setListener(daysListener);
            dialog.findViewById(R.id.date_ok).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // dismiss() does not fire the OnCancelListener, so confirming never calls
                    // onCancel.
                    dialog.dismiss();
                    if (listener != null) {
                        // For example, wheel indexes 120, 1 and 28 are reported as {2020, 2, 29}.
                        listener.onDateSelected(new int[]{START_YEAR + LoopView.getSelectItem(yearView),
                                LoopView.getSelectItem(monthView) + 1, LoopView.getSelectItem(dayView) + 1});
                    }
                }
            });
            dialog.findViewById(R.id.date_cancel).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // cancel() routes through the OnCancelListener below, so this button and a
                    // cancel by the system both end in onCancel.
                    dialog.cancel();
                }
            });
            dialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
                @Override
                public void onCancel(DialogInterface d) {
                    if (listener != null) {
                        listener.onCancel();
                    }
                }
            });
            dialog.getWindow().setGravity(Gravity.BOTTOM);
            dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            return dialog;
        }
    }
}
