/*
 * Lets the user create a special event or edit an existing one. The pickers fill the shared
 * customDate with year, month, day, hour and minute. The radio groups set calenderType,
 * itemBackground and notificationState. addDone checks these values and, if they pass, sets or
 * cancels the alarm through AlarmReceiver, adds or replaces the entry in Utils.specialEvents,
 * saves the list to SharedPreferences and finishes. An intent whose action is EDITE_ACTION
 * switches to edit mode, which loads the entry at EDITE_POSITION_KEY and fills the views from it.
 */
package com.oblezo.Activity;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.github.msarhan.ummalqura.calendar.UmmalquraCalendar;
import com.google.android.material.snackbar.Snackbar;
import com.oblezo.Data.CustomDate;
import com.oblezo.Data.Event;
import com.oblezo.Data.SpecialEvent;
import com.oblezo.Enum.CalendarType;
import com.oblezo.R;
import com.oblezo.Receiver.AlarmReceiver;
import com.oblezo.Utility.Utils;

import java.util.ArrayList;
import java.util.Calendar;

import net.alhazmy13.hijridatepicker.date.gregorian.GregorianDatePickerDialog;
import net.alhazmy13.hijridatepicker.date.hijri.HijriDatePickerDialog;
import net.alhazmy13.hijridatepicker.time.TimePickerDialog;

public class AddSpecialEventActivity extends AppCompatActivity implements HijriDatePickerDialog.OnDateSetListener,
        GregorianDatePickerDialog.OnDateSetListener, TimePickerDialog.OnTimeSetListener {
    /**
     * Intent action that opens this screen in edit mode; with it, the int extra EDITE_POSITION_KEY
     * gives the index into Utils.specialEvents.
     */
    public static final String EDITE_ACTION = "EDITE_ACTION";
    public static final String EDITE_POSITION_KEY = "EDITE_POSITION_KEY";
    Intent comingIntent;

    RadioGroup calenderTypeRadioGroup;
    RadioGroup itemBackgroundRadioGroup;
    RadioGroup notificationStateRadioGroup;
    EditText mEventNameEditText;    //from xml
    Button mEventDateButton; //from xml
    Button mEventTimePicker; //from xml
    TextView titel; //from xml
    TextView mDateLable; //from xml
    ImageView done;
    /**
     * Chooses which date picker the date button opens and is stored as the event's calendarType.
     * Edit mode checks the calendar group's child at that index, so the children must follow the
     * same order.
     */
    int calenderType = 0; //0 islamic ; 1 gregorial

    String eventName = "";
    /**
     * Holds the picked date and time. addDone treats a zero day or a zero year as no date picked.
     * Month only has to be non-negative, because the pickers use zero-based months and 0 is a
     * valid month.
     */
    CustomDate customDate = new CustomDate();
    /**
     * Same string as the first entry of backgroundColors, so an untouched color group and the
     * saved color agree.
     */
    String itemBackground = "e4ffffff";
    boolean notificationState = true;
    /**
     * Filled field by field in addDone, then appended to or set into Utils.specialEvents.
     */
    SpecialEvent mySpecialEvent = new SpecialEvent();
    boolean openToEdite = false;
    /**
     * Stays -1 outside edit mode, so the duplicate-name check in addDone never matches it against
     * a real index.
     */
    int editPosition = -1;


    /**
     * Looked up by the position of the checked button in itemBackgroundRadioGroup, so the group's
     * children must keep this order. Edit mode finds the button with indexOf, so a stored color
     * has to be one of these strings.
     */
    static final ArrayList<String> backgroundColors = new ArrayList<>();

    static {
        backgroundColors.add("e4ffffff");
        backgroundColors.add("fbbc04");
        backgroundColors.add("a7ffeb");
        backgroundColors.add("fff475");
        backgroundColors.add("ccff90");
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_special_event);
        comingIntent = getIntent();

        /* Views in the xml file Conversions*/
        mEventNameEditText = findViewById(R.id.et_event_name_picker);
        mEventDateButton = findViewById(R.id.date_picker);
        mEventTimePicker = findViewById(R.id.time_picker);
        calenderTypeRadioGroup = findViewById(R.id.rg_select_calender_type);
        itemBackgroundRadioGroup = findViewById(R.id.rg_select_item_color);
        notificationStateRadioGroup = findViewById(R.id.rg_select_notification_state);
        titel = findViewById(R.id.add_edie_title);
        mDateLable = findViewById(R.id.date_label);

        /* set on click listener to mEventDateButton*/
        mEventDateButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A value of 1 opens the Gregorian picker; any other value opens the Hijri one.
                if (calenderType == 1)
                    showGregorialPicker();
                else
                    showHijriPicker();

            }
        });
        /*set on click listener to mEventTimePicker*/
        mEventTimePicker.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showTimePicker();
            }
        });
        /*set on check listener to calenderTypeRadioGroup*/
        calenderTypeRadioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int i) {
                switch (i) {
                    case R.id.rb_gregorial:
                        mDateLable.setText("التاريخ الميلادي:");
                        calenderType = 1;
                        break;
                    case R.id.rb_islamic:
                        mDateLable.setText("التاريخ الهجري:");
                        calenderType = 0;
                        break;
                }
                // Clears the shown and stored date whenever the calendar changes, so numbers
                // picked in one calendar are never saved under the other.
                mEventDateButton.setText("");
                customDate.setAllZero();
            }
        });
        /*set on check listener to itemBackgroundRadioGroup*/
        itemBackgroundRadioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int i) {
                RadioButton radioButton = radioGroup.findViewById(i);
                int index = radioGroup.indexOfChild(radioButton);
                // The checked button's index picks the color; for example, the third child gives
                // "a7ffeb".
                itemBackground = backgroundColors.get(index);
            }
        });
        /*set on check listener to notificationStateRadioGroup*/
        notificationStateRadioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int i) {
                RadioButton radioButton = radioGroup.findViewById(i);
                int index = radioGroup.indexOfChild(radioButton);
                // Only the first child turns notifications on; any other child turns them off.
                if (index == 0)
                    notificationState = true;
                else
                    notificationState = false;
            }
        });

        /*Open edite mood */
        if (comingIntent != null && comingIntent.getAction() != null && comingIntent.getAction().equals(EDITE_ACTION)) {
            openToEdite = true;
            // Falls back to index 0 if the extra is missing.
            editPosition = comingIntent.getIntExtra(EDITE_POSITION_KEY, 0);
            SpecialEvent specialEvent = Utils.specialEvents.get(editPosition);
            // These check calls can fire the radio listeners, and the calendar listener clears
            // customDate. That is why the stored date is copied into customDate only at the end of
            // this block.
            calenderTypeRadioGroup.check(calenderTypeRadioGroup.getChildAt(specialEvent.calendarType).getId());
            notificationStateRadioGroup.check(notificationStateRadioGroup.getChildAt((specialEvent.notificationState) ? 0 : 1).getId());
            Log.println(Log.ASSERT, "color index", String.valueOf(backgroundColors.indexOf(specialEvent.backgroundColor)));
            itemBackgroundRadioGroup.check(itemBackgroundRadioGroup.getChildAt(backgroundColors.indexOf(specialEvent.backgroundColor)).getId());
            mEventNameEditText.setText(specialEvent.eventName);
            mEventTimePicker.setText(Utils.getFormatedTime(specialEvent.seHour, specialEvent.seMinute));
            mEventDateButton.setText(Utils.getFormatedDate(specialEvent.seYear, specialEvent.seMonth, specialEvent.seDay));
            customDate.setmYear(specialEvent.seYear);
            customDate.setmMonth(specialEvent.seMonth);
            customDate.setmDay(specialEvent.seDay);
            customDate.setHour(specialEvent.seHour);
            customDate.setMuinte(specialEvent.seMinute);
        }

    } //end of onCreate……………………………………………………………………………………..

/*Show Hijri Calender Picker */

    void showHijriPicker() {
        UmmalquraCalendar iCal = new UmmalquraCalendar();
        // Opens on today's date in the Umm al-Qura calendar. The toast shows the current time in
        // whole minutes since the epoch (milliseconds / 60000).
        HijriDatePickerDialog.newInstance(this, iCal.get(Calendar.YEAR), iCal.get(Calendar.MONTH), iCal.get(Calendar.DAY_OF_MONTH)).show(getFragmentManager(), "HijriDatePickerDialog");
        Toast.makeText(this, "time:"+ iCal.getTimeInMillis()/60000,Toast.LENGTH_SHORT).show();
    }

    void showGregorialPicker() {
        Calendar iCal = Calendar.getInstance();
        // Opens on today's Gregorian date; this toast shows the same minute count.
        GregorianDatePickerDialog.newInstance(this, iCal.get(Calendar.YEAR), iCal.get(Calendar.MONTH), iCal.get(Calendar.DAY_OF_MONTH)).show(getFragmentManager(), "GregorianDatePickerDialog");
        Toast.makeText(this, "time:"+ iCal.getTimeInMillis()/60000,Toast.LENGTH_SHORT).show();
    }

    /*Show Time Picker*/
    void showTimePicker() {
        Calendar iCal = Calendar.getInstance();
        TimePickerDialog.newInstance(this, iCal.get(Calendar.HOUR_OF_DAY), iCal.get(Calendar.MINUTE), false).show(getFragmentManager(), "TimePiacker");
    }

    /*call back of hijri calender*/
    @Override
    public void onDateSet(HijriDatePickerDialog view, int year, int monthOfYear, int dayOfMonth) {
        // Logs Utils.calculateTwoDateDiffer for a temporary Event built from the picked Hijri
        // date. The result is used nowhere else.
        Log.println(Log.ASSERT, "islamic**:", Utils.calculateTwoDateDiffer(new Event("",dayOfMonth,monthOfYear,year,0, CalendarType.UMALQURA.ordinal())) + "");
        // Both date callbacks store the same raw numbers, so only calenderType records which
        // calendar they belong to.
        setEventDate(year, monthOfYear, dayOfMonth);
    }

    /*call back of Gregorian calender*/
    @Override
    public void onDateSet(GregorianDatePickerDialog view, int year, int monthOfYear, int dayOfMonth) {
        setEventDate(year, monthOfYear, dayOfMonth);
    }

    /*call back of time picker*/
    @Override
    public void onTimeSet(TimePickerDialog view, int hour, int minute, int second) {
        Toast.makeText(this, hour + ":" + minute, Toast.LENGTH_SHORT).show();
        mEventTimePicker.setText(Utils.getFormatedTime(hour, minute));
        // The time is kept apart from the date, so picking a new date leaves the chosen hour and
        // minute unchanged.
        customDate.setHour(hour);
        customDate.setMuinte(minute);

    }

    /*set event date parameters to class filed */
    void setEventDate(int year, int month, int day) {
        // The month is stored as the picker delivers it, zero-based, which is why the alarm text
        // later adds 1.
        customDate.setmDay(day);
        customDate.setmMonth(month);
        customDate.setmYear(year);
        String date = Utils.getFormatedDate(year, month, day);
        mEventDateButton.setText(date);
    }

    public void addDone(View view) {
        boolean hasError = false;
        // Strips leading and trailing whitespace, so a name of only spaces becomes empty and is
        // rejected.
        eventName = mEventNameEditText.getText().toString().replaceAll("^\\s+", "").replaceAll("\\s+$", "");
        if (!eventName.matches("")){
            mEventNameEditText.setBackground(getResources().getDrawable(R.drawable.square));
        }else{
            mEventNameEditText.setBackground(getResources().getDrawable(R.drawable.error_square));
            hasError = true;
        }

        // For example, day 0 (no date picked) fails this check, and so does year 0.
        if (customDate.getmDay() != 0 &&
                customDate.getmMonth() >= 0 && customDate.getmYear() != 0) {
                mEventDateButton.setBackground(getResources().getDrawable(R.drawable.square));
        }else {
            mEventDateButton.setBackground(getResources().getDrawable(R.drawable.error_square));
            hasError = true;
        }
        
        // A missing name or date stops here. The time is not checked, so if no time was picked,
        // customDate's current hour and minute are used.
        if(hasError){
            Snackbar.make(view,    "هناك بيانات مفقودة", 2000).show();
        }else{
            mySpecialEvent.seYear = customDate.getmYear();
            mySpecialEvent.seMonth = customDate.getmMonth();
            mySpecialEvent.seDay = customDate.getmDay();
            mySpecialEvent.seHour = customDate.getHour();
            mySpecialEvent.seMinute = customDate.getMuinte();
            mySpecialEvent.eventName = eventName;
            mySpecialEvent.calendarType = calenderType;
            mySpecialEvent.backgroundColor = itemBackground;
            mySpecialEvent.notificationState = notificationState;

            // Rejects any event whose exact time is already before now and marks both the date and
            // time buttons.
            if (mySpecialEvent.getExactTime() < System.currentTimeMillis()){
                Toast.makeText(this,"زمن المناسبة قد مضى",Toast.LENGTH_SHORT).show();
                hasError = true;
                mEventDateButton.setBackground(getResources().getDrawable(R.drawable.error_square));
                mEventTimePicker.setBackground(getResources().getDrawable(R.drawable.error_square));
            }else {
                hasError = false;
                mEventDateButton.setBackground(getResources().getDrawable(R.drawable.square));
                mEventTimePicker.setBackground(getResources().getDrawable(R.drawable.square));
            }

            // Another event with this name blocks saving. In edit mode the event's own entry, at
            // editPosition, does not count.
            int sameNameIndex = Utils.getSpecialEventIndex(eventName);
            // Editing entry 2 and keeping its name finds index 2, which equals editPosition, so
            // saving is allowed. A new event has editPosition -1, so any match blocks it.
            if (sameNameIndex != -1 && sameNameIndex != editPosition){
                mEventNameEditText.setBackground(getResources().getDrawable(R.drawable.error_square));
                Toast.makeText(this,"المناسبة '"+ eventName+"' موجودة بالفعل",Toast.LENGTH_SHORT).show();
                hasError = true;
            }else {
                mEventNameEditText.setBackground(getResources().getDrawable(R.drawable.square));
            }

            if (hasError){
                Snackbar.make(view,    "هناك خطأ في البيانات المدخلة", 2000).show();
            }
            else {
                /*setUp Alarm */
                AlarmReceiver alarmReceiver = new AlarmReceiver();
                // Alarms are keyed by event name, so an edit cancels the alarm under the old name
                // before any alarm is set under the new one.
                if (openToEdite)
                    alarmReceiver.cancelAlarm(this, Utils.specialEvents.get(editPosition).eventName);
                // An alarm is set only when notifications are on. The message shows
                // day/month+1/year and hour:minute without zero-padding, for example 9:5.
                if (mySpecialEvent.notificationState)
                    alarmReceiver.setAlarm(this,mySpecialEvent.getExactTime(),mySpecialEvent.eventName, "حان وقت مناسبتك الشخصية:" + mySpecialEvent.eventName,mySpecialEvent.seDay+"/"+(mySpecialEvent.seMonth+1)+"/"+mySpecialEvent.seYear+"\n"+mySpecialEvent.seHour+":"+mySpecialEvent.seMinute);

                // A new event is appended; an edited event replaces its own slot, so the other
                // entries keep their positions.
                if (!openToEdite)
                Utils.specialEvents.add(mySpecialEvent);
                else
                Utils.specialEvents.set(editPosition,mySpecialEvent);

                // The whole list is saved before finish(), so the closing screen cannot skip the
                // write.
                SharedPreferences sharedPreferences = getApplicationContext().getSharedPreferences(Utils.MY_SHARED_PREFRENC_NAME, Context.MODE_PRIVATE);
                Utils.saveSpecialEventData(sharedPreferences);
                finish();
            }
        }
    }

    /**
     * Closes without saving, discarding any picks.
     */
    public void back(View view) {
        finish();
    }
}
