package com.norlatec.minutebackpainrelief.activity;

import android.app.TimePickerDialog;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.CheckBox;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.TimePicker;

import com.norlatec.minutebackpainrelief.R;
import com.norlatec.minutebackpainrelief.data.LocalDBManager;
import com.norlatec.minutebackpainrelief.data.NotifyTime;

/**
 * Reminders tab: lists the stored reminders and adds, changes and removes them.
 */
public class TabReminderActivity extends BaseActivity {
    // Monday to Friday, as the reminder seeded on the first launch.
    private static final int WEEKDAYS = 62;

    private ArrayAdapter<NotifyTime> adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tabreminder);
        adapter = new ReminderAdapter();
        ((ListView) findViewById(R.id.reminderList)).setAdapter(adapter);
        findViewById(R.id.btnAddReminder).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                askTime(new NotifyTime(0, 9, 0, WEEKDAYS, true), true);
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        loadReminders();
    }

    private void loadReminders() {
        adapter.clear();
        adapter.addAll(LocalDBManager.getAllNotifyTime(cntxt));
    }

    private void askTime(final NotifyTime item, final boolean isNew) {
        new TimePickerDialog(this, new TimePickerDialog.OnTimeSetListener() {
            @Override
            public void onTimeSet(TimePicker view, int hourOfDay, int minute) {
                item.hour = hourOfDay;
                item.minute = minute;
                if (isNew)
                    LocalDBManager.addNewNotifyTime(cntxt, item);
                else
                    LocalDBManager.updateNotifyTime(cntxt, item);
                loadReminders();
            }
        }, item.hour, item.minute, true).show();
    }

    private void update(NotifyTime item) {
        LocalDBManager.updateNotifyTime(cntxt, item);
        loadReminders();
    }

    private class ReminderAdapter extends ArrayAdapter<NotifyTime> {
        ReminderAdapter() {
            super(TabReminderActivity.this, R.layout.item_reminder);
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            View row = convertView != null ? convertView
                    : getLayoutInflater().inflate(R.layout.item_reminder, parent, false);
            final NotifyTime item = getItem(position);

            TextView timeTv = row.findViewById(R.id.reminderTimeTv);
            timeTv.setText(String.format("%02d:%02d", item.hour, item.minute));
            timeTv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    askTime(item, false);
                }
            });

            TextView daysTv = row.findViewById(R.id.reminderDaysTv);
            daysTv.setText(item.getRepeatDaysInfo());
            daysTv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    WeekPickerDialog.newInstance(new WeekPickerDialog.OnDaysSetListener() {
                        @Override
                        public void onDaysSet(int daysState) {
                            item.dayState = daysState;
                            update(item);
                        }
                    }, item.dayState, getQuicksandBoldFont(), getQuicksandRegularFont())
                            .show(getFragmentManager(), "weekPicker");
                }
            });

            CheckBox enabledChk = row.findViewById(R.id.reminderEnabledChk);
            enabledChk.setChecked(item.isEnabled);
            enabledChk.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    item.isEnabled = ((CheckBox) view).isChecked();
                    update(item);
                }
            });

            row.findViewById(R.id.btnDeleteReminder).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    LocalDBManager.removeNotifyTime(cntxt, item);
                    loadReminders();
                }
            });
            return row;
        }
    }
}
