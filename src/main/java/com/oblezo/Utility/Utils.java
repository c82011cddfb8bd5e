/*
 * Holds the app's event data in static fields, together with the helpers that work on it.
 * getComingEvent takes the event list and moves every event back a month. It then fills remainDays
 * with each event's days until its next occurrence, moving passed monthly and yearly events
 * forward, and puts the nearest upcoming event into comingEvent. Finally it rebuilds indexingMap,
 * which turns a position among visible events into an index in events. Names in invisibleEvents
 * hide events, and both that list and specialEvents are saved to and loaded from
 * SharedPreferences. Other helpers format dates in the Gregorian or Umm al-Qura calendar and open
 * social, share and store links.
 */
package com.oblezo.Utility;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.util.Log;
import android.view.View;

import com.github.msarhan.ummalqura.calendar.UmmalquraCalendar;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.oblezo.Data.Event;
import com.oblezo.Data.Photo;
import com.oblezo.Data.SpecialEvent;
import com.oblezo.Enum.CalendarType;
import com.oblezo.Enum.IntervalType;

import java.lang.reflect.Type;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Set;
import java.util.concurrent.TimeUnit;

public class Utils {

    /**
     * Null when no event has zero or more days left; comingEventIndex is then -1.
     */
    public static Event comingEvent;
    public  static int comingEventIndex;
    public  static String thisEventString=null;
    public static ArrayList<Event> events = new ArrayList<>();
    public static ArrayList<Photo> photos = new ArrayList<>();
    public static ArrayList<SpecialEvent> specialEvents = new ArrayList<>();
    /**
     * Days left for each event, stored at the same index as in events and filled by
     * calculateDifferDays.
     */
    private static ArrayList<Integer> remainDays = new ArrayList<>();
    public static ArrayList<String> invisibleEvents = new ArrayList<>();
    public static final String DATE_FORMAT="dd/MM/yyyy";
    /**
     * Maps a position among visible events to that event's index in events. Visible flags true,
     * false, true give 0→0 and 1→2.
     */
    private static HashMap<Integer,Integer> indexingMap = new HashMap<>();
    public static String[] interval_types ;
    public static String[] calendar_types ;
    public static  String[] list_interval_types ;
    public static String[] list_calendar_types =new String[2] ;
    public static final String MY_INVISIBLE_LIST_KEY="MY_INVISIBLE_LIST_KEY";
    public static final String MY_SPECIAL_EVENT_DATA_KEY="MY_SPECIAL_EVENT_DATA_KEY";
    public static final String MY_SHARED_PREFRENC_NAME="MY_SHARED_PREFRENC_NAME";
    public static final String CURRENT_DATE_FORMAT="yyyy/MM/dd  : ";
    /**
     * Formatting and then parsing with the day-only pattern drops the time of day, leaving
     * midnight at the start of today in the default time zone. Returns null if the parse fails.
     */
    public static Date getCurrentDate(){
        Date today = Calendar.getInstance().getTime();
        try {
            return new SimpleDateFormat(DATE_FORMAT).parse(new SimpleDateFormat(DATE_FORMAT).format(today));
        } catch (ParseException e) {
            e.printStackTrace();
            return null;
        }
    }
    /**
     * Formats the event's date as dd/MM/yyyy in the desired calendar. The event's fields are read
     * in its own calendar. Setting a calendar on the formatter makes the printed day, month and
     * year come from that calendar, so when the two calendars differ, the same instant is
     * formatted again in the other one. An event whose calendar type matches neither constant
     * gives an empty string.
     */
    public static String displayDate(Event event, CalendarType DesiredCalendarType){
        String returnValue="";
        Log.v("display date",": " + event.getYear() + "-" + event.getMonth() + "-" + event.getDay() +"with "+event.getCalendarType()+ "by "+DesiredCalendarType);

        SimpleDateFormat mDateformat = new SimpleDateFormat(DATE_FORMAT, Locale.US);
        if(event.getCalendarType()==CalendarType.GREGORIAN.ordinal()){
            Calendar gregorianCalendar = new GregorianCalendar(event.getYear(), event.getMonth(), event.getDay());
            mDateformat.setCalendar(gregorianCalendar);
            returnValue=mDateformat.format(gregorianCalendar.getTime());
            // display Umalqura calendar instead
            if(DesiredCalendarType.ordinal()==CalendarType.UMALQURA.ordinal()){
                Calendar umalQuraCalendar = new UmmalquraCalendar();
                umalQuraCalendar.setTime(gregorianCalendar.getTime());
                mDateformat.setCalendar(umalQuraCalendar);
                returnValue=mDateformat.format(umalQuraCalendar.getTime());
            }
        }
        else if (event.getCalendarType()==CalendarType.UMALQURA.ordinal()){
            UmmalquraCalendar umalQuraCalendar = new UmmalquraCalendar(event.getYear(), event.getMonth(), event.getDay());
            mDateformat.setCalendar(umalQuraCalendar);
            returnValue=mDateformat.format(umalQuraCalendar.getTime());
            // display Gregorian calendar instead
            if(DesiredCalendarType.ordinal()==CalendarType.GREGORIAN.ordinal()){
                Calendar gregorianCalendar = new GregorianCalendar();
                gregorianCalendar.setTime(umalQuraCalendar.getTime());
                mDateformat.setCalendar(gregorianCalendar);
                returnValue=mDateformat.format(gregorianCalendar.getTime());
            }
        }
        Log.v("display date",returnValue);
        return returnValue;
    }
    /**
     * month is zero-based, as in Calendar, so month 0 prints as 01. The seconds of the current
     * time stay in the Calendar but are not printed.
     */
    public static String getFormatedDate(int year,int month,int day){
        Calendar calendar = Calendar.getInstance();
        calendar.set(year,month,day,0,0);
        Date date=calendar.getTime();
        return new SimpleDateFormat("yyyy/MM/dd", new Locale("en")).format(date);
    }
    /**
     * Only the hour and minute are used, printed in 12-hour form; 13 and 5 give 1:05 PM.
     */
    public static String getFormatedTime(int hour,int minute){
        Calendar calendar = Calendar.getInstance();
        calendar.set(0,0,0,hour,minute);
        Date date=calendar.getTime();
        return new SimpleDateFormat("h:mm a", new Locale("en")).format(date);
    }

    public static String displayCurrentDate(CalendarType desiredCalendarType, String format){
        String returnValue="";
        SimpleDateFormat mDateformat;

        // matches needs the whole string to equal EEEE; any other format gets the day / month /
        // year pattern.
        if (format.matches("EEEE")) {
            mDateformat = new SimpleDateFormat("EEEE", new Locale("ar"));
        }
        else {
            mDateformat = new SimpleDateFormat("dd /MM / yyyy", new Locale("ar"));
        }

        // Any value not handled by a case returns an empty string.
        switch (desiredCalendarType){
            case GREGORIAN:
                Calendar gregorianCalendar= new GregorianCalendar();
                mDateformat.setCalendar(gregorianCalendar);
                returnValue=mDateformat.format(gregorianCalendar.getTime());
                break;
            case UMALQURA:
                Calendar umalQuraCalendar = new UmmalquraCalendar();
                mDateformat.setCalendar(umalQuraCalendar);
                returnValue=mDateformat.format(umalQuraCalendar.getTime());
                break;
            default:
                break;
        }
        return returnValue;
    }
    /**
     * Rebuilds remainDays in the order of events. calculateTwoDateDiffer may move recurring events
     * forward, so this also changes the events themselves.
     */
    private static  void calculateDifferDays(){
        remainDays.clear();
        for (Event e:events) {
            remainDays.add(calculateTwoDateDiffer(e));
        }
    }
    /**
     * Replaces events with eventsList and moves each of its events back one month, so the same
     * list passed twice is moved back twice. The steps must run in this order: months, then
     * differences, then the search, which reads remainDays by index.
     */
    public static void getComingEvent(ArrayList<Event> eventsList) {
        comingEvent=null;
        events=eventsList;
        validateMonths();
        calculateDifferDays();
        comingEventIndex=-1;
        // The first pass finds any event with zero or more days left. A negative count only
        // remains for one-time events that have already passed.
        for (int i=0;i<events.size();i++){
            if(getEventRemainDays(i)>=0){
                comingEventIndex=i;
                break;
            }
        }
        if(comingEventIndex!=-1){
            // The second pass keeps the smallest count that is zero or more, and ties keep the
            // earlier index because the test is strictly less. With counts -3, 10, 4, 4 the first
            // pass stops at 1 and the second moves to 2.
            for (int i=1;i<eventsList.size();i++){
                if(getEventRemainDays(i)>=0 && getEventRemainDays(i)<getEventRemainDays(comingEventIndex)){
                    comingEventIndex=i;
                }
            }
            if(events!=null && events.size()>0){
                comingEvent=events.get(comingEventIndex);
            }
        }
        // Reapplies the hidden names and rebuilds indexingMap for the new events.
        getToDisplayEventsCount();
    }

    /**
     * Calls add(Calendar.MONTH, -1) on every event in events.
     */
    private static void validateMonths() {
        for (Event e:events) {
            e.add(Calendar.MONTH,-1);
        }
    }

    /**
     * Applies the hidden names first, then numbers the visible events from 0 and returns how many
     * there are.
     */
    public static int getToDisplayEventsCount() {
        updateVisibiltyState();
        indexingMap.clear();
        int count=0;
        for (int i=0;i<events.size();i++){
            if(events.get(i).visible){
                indexingMap.put(count,i);
                count++;
            }
        }
        return count;
    }
    /**
     * Only ever sets visible to false; an event whose name leaves invisibleEvents is not made
     * visible again here.
     */
    public static void updateVisibiltyState(){
        for (int i=0;i<events.size();i++){
            if(invisibleEvents.contains(events.get(i).eventName)){
                events.get(i).visible=false;
            }
        }
    }

    /**
     * Returns the whole days from today to the event's next occurrence. The event date is built
     * from its fields in its own calendar. Today is the current day's midnight in both branches,
     * because the formatter reads the instant through the default calendar. A one-time event that
     * has already passed returns a negative count.
     */
    public static int calculateTwoDateDiffer(Event event) {
        int differ=0;
        Date comingDate=null,todayDate=null;
        if(event.getCalendarType()==CalendarType.GREGORIAN.ordinal()){
            GregorianCalendar gregorianCalendar = new GregorianCalendar(event.getYear(), event.getMonth(), event.getDay());
            comingDate=gregorianCalendar.getTime();
            try {
                todayDate =new SimpleDateFormat(DATE_FORMAT).parse(new SimpleDateFormat(DATE_FORMAT).format( GregorianCalendar.getInstance().getTime()));
            } catch (ParseException e) {
                e.printStackTrace();
            }
        }
        else if (event.getCalendarType()==CalendarType.UMALQURA.ordinal()){
            try {
                todayDate =new SimpleDateFormat(DATE_FORMAT).parse(new SimpleDateFormat(DATE_FORMAT).format( UmmalquraCalendar.getInstance().getTime()));
            } catch (ParseException e) {
                e.printStackTrace();
            }
            Calendar ummalQuraCalendar = new UmmalquraCalendar(event.getYear(), event.getMonth(), event.getDay());
            comingDate=ummalQuraCalendar.getTime();
        }
        Log.v("utils.calcTwoDiff",new SimpleDateFormat(DATE_FORMAT).format(todayDate)+ "--" + new SimpleDateFormat(DATE_FORMAT).format(comingDate));

        // move a passed date forward by its interval until it is today or later
        do {
            long diff = comingDate.getTime() - todayDate.getTime();
            // Both are midnights, so the difference is whole days give or take a daylight-saving
            // hour, and rounding counts those days.
            differ = (int) Math.round((double) diff / TimeUnit.DAYS.toMillis(1));
            // A negative count moves a monthly or yearly event one step forward through Event.add,
            // which changes the stored event. A yearly event 10 days past gives -10, then about
            // 355 once a year is added. A one-time event leaves the loop with its negative count.
            if (differ < 0) {
                if(event.getEventInterval()==IntervalType.MONTHLY.ordinal()){
                    event.add(Calendar.MONTH,1);
                }
                else if(event.getEventInterval()==IntervalType.YEARLY.ordinal()){
                    event.add(Calendar.YEAR,1);
                }
                else if(event.getEventInterval()==IntervalType.ONCE.ordinal()){
                    break;
                }
                // The next occurrence is the moved event itself, in its own calendar.
                comingDate=(event.getCalendarType()==CalendarType.UMALQURA.ordinal() ? new UmmalquraCalendar(event.getYear(), event.getMonth(), event.getDay()) : new GregorianCalendar(event.getYear(), event.getMonth(), event.getDay())).getTime();
                Log.v("utils.calcTwoDiffer", "loop remain " + differ);
            }

            Log.v("utils.calcTwoDiffer", "loop" + event.getEventName());
        } while (differ < 0);
        return differ;
    }

    /**
     * key must be a position filled by the last getToDisplayEventsCount. An absent key gives null,
     * and unboxing it throws NullPointerException.
     */
    public static int getIndex(int key){
        return indexingMap.get(key);
    }

    /**
     * Valid only after getComingEvent has filled remainDays for the current events.
     */
    public static  int getEventRemainDays(int index) {
        return remainDays.get(index);
    }

/**
 * Copies the year, month and day into a new GregorianCalendar to drop the time of day. Setting
 * that instant on an UmmalquraCalendar and reading it back gives the same instant, since a Date
 * holds no calendar system; Hijri fields must be read through an UmmalquraCalendar.
 */
public static Date gregorianToHijri(Date gDate) {

        Calendar temp = Calendar.getInstance();

        temp.setTime(gDate);

    Log.v("G to H G",  temp.get(Calendar.YEAR) + "--" +
            temp.get(Calendar.MONTH) + "--" +
            temp.get(Calendar.DATE));

    Calendar calDate= new GregorianCalendar(temp.get(Calendar.YEAR),
            temp.get(Calendar.MONTH),
            temp.get(Calendar.DATE));

    Calendar umalQuraCalendar = new UmmalquraCalendar();

    Log.v("G to H H",  calDate.get(Calendar.YEAR) + "--" +
            calDate.get(Calendar.MONTH) + "--" +
            calDate.get(Calendar.DATE));

    umalQuraCalendar.setTime(calDate.getTime());

    return umalQuraCalendar.getTime();
}
    /**
     * month is zero-based, as in Calendar.
     */
    public static Date gregorianToHijri(int year, int month, int day ) {

        Calendar calDate= new GregorianCalendar(year, month, day);

        return gregorianToHijri(calDate.getTime());
    }

    /**
     * Reads year, month and day from hijriDate in the default calendar and takes those numbers as
     * an Umm al-Qura date. Fields Y, M, D therefore give the instant of Hijri year Y, month M, day
     * D.
     */
    public static Date hijriToGregorian(Date hijriDate) {

        Calendar temp = Calendar.getInstance();

        temp.setTime(hijriDate);

        UmmalquraCalendar umalQuraCalendar = new UmmalquraCalendar(temp.get(Calendar.YEAR),
                                            temp.get(Calendar.MONTH),
                                            temp.get(Calendar.DATE));

    Log.v("H to G U",  umalQuraCalendar.get(Calendar.YEAR) + "--" +
            umalQuraCalendar.get(Calendar.MONTH) + "--" +
            umalQuraCalendar.get(Calendar.DATE));

    Calendar cal = new GregorianCalendar();

    cal.setTime(umalQuraCalendar.getTime());

        Log.v("H to G G",  cal.get(Calendar.YEAR) + "--" +
                cal.get(Calendar.MONTH) + "--" +
                cal.get(Calendar.DATE));

        return cal.getTime();
    }

    // ===============  start social and rating functions

    public static void instagram(Context context,View view) {
        String URL = "https://Instagram.com/example.app";
        openUrl_InBrowser(context,URL);
    }
    public static void snapchat(Context context,View view) {
        String URL = "https://www.snapchat.com/add/exampleapp";
        openUrl_InBrowser(context,URL);
    }
    public static void telegram(Context context,View view) {
        String URL = "https://t.me/exampleapp";
        openUrl_InBrowser(context,URL);
    }
    public static void developer(Context context,View view) {
        context.startActivity(getOpenFacebookIntent(context));
    }
    /**
     * getPackageInfo throws when the Facebook app is not installed, and the catch then returns a
     * web page intent instead of the app's profile link.
     */
    public static Intent getOpenFacebookIntent(Context context) {
            try {
                context.getPackageManager()
                        .getPackageInfo("com.facebook.katana", 0); //Checks if FB is even installed.
                return new Intent(Intent.ACTION_VIEW,
                        Uri.parse("fb://profile/100000000000000")); //Trys to make intent with FB's URI
            } catch (Exception e) {
                return new Intent(Intent.ACTION_VIEW,
                        Uri.parse("https://www.facebook.com/example.developer")); //catches and opens a url to the desired page
            }
    }
    public static void twitter(Context context,View view) {
        Intent intent;
        try{
            intent = new Intent(Intent.ACTION_VIEW,Uri.parse("twitter://user?screen_name="+"exampleapp"));
        }catch(Exception e){
            intent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://twitter.com/#!/"+"exampleapp"));
        }
        String URL = "https://twitter.com/#!/exampleapp";
        // Starts the app intent when some activity handles it; otherwise opens the web address in
        // a browser.
        boolean is_app_exist = checkIfAppExists(context,intent,"Twitter");
        if (!is_app_exist){
            openUrl_InBrowser(context,URL);
        }
    }


    /**
     * Any exception while starting the chooser is swallowed, so a failure shows nothing to the
     * user.
     */
    public static void share(Context context,View view) {
        try {
            String shareBody="\n" + "أنصحك باستخدام تطبيق \" كم باقي \" " +"\n\n"+"https://play.google.com/store/apps/details?id="+context.getPackageName();
            Intent sharingIntent = new Intent(Intent.ACTION_SEND);

            sharingIntent.setType("text/plain");

            sharingIntent.putExtra(Intent.EXTRA_SUBJECT, "My application name");

            sharingIntent.putExtra(Intent.EXTRA_TEXT,shareBody);

            context.startActivity(Intent.createChooser(sharingIntent, "choose one"));
        }
        catch(Exception e) {
        }
        }

    /**
     * Tries the store app's market link first, and falls back to the web page for the same package
     * when no activity handles it.
     */
    public static void evaluation(Context context,View view) {
        final String appPackageName = context.getPackageName();
        try {
            context.startActivity(new Intent(Intent.ACTION_VIEW,
                    Uri.parse("market://details?id=" + appPackageName)));
        } catch (ActivityNotFoundException anfe) {
            context.startActivity(new Intent(Intent.ACTION_VIEW,
                    Uri.parse("http://play.google.com/store/apps/details?id=" + appPackageName)));
        }
    }


    /**
     * Starts the intent as a side effect when some activity resolves it and returns true;
     * otherwise it starts nothing and returns false.
     */
    public static boolean checkIfAppExists(Context context, Intent intent, String appName) {
        boolean is_app_exist = true;
        if ((intent.resolveActivity(context.getPackageManager()) != null)) {
            is_app_exist = true;
            context.startActivity(intent);
        } else {
            is_app_exist = false;
        }

        return is_app_exist;
    }
    /**
     * Nothing happens when no app can open the address.
     */
    public static void openUrl_InBrowser(Context context,String URL){
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setData(Uri.parse(URL));
        checkIfAppExists(context,intent,"Web Browser");
    }

    // ===============  end social and rating functions
    // hiding list
    public static void saveVisibilityState(SharedPreferences sharedPreferences){
        // A set drops duplicate names and their order; commit writes synchronously.
        SharedPreferences.Editor editor = sharedPreferences.edit();
        Set<String> set = new HashSet<String>();
        set.addAll(invisibleEvents);
        editor.putStringSet(MY_INVISIBLE_LIST_KEY,set);
        editor.commit();
    }

    public static void retriveVisibilityState(SharedPreferences sharedPreferences){
        // Null means nothing has been saved yet, and the in-memory list is then kept as it is.
        // Otherwise the list is replaced by the stored names.
        Set<String> set = sharedPreferences.getStringSet(MY_INVISIBLE_LIST_KEY, null);

        if(set!=null){
            invisibleEvents.clear();
            invisibleEvents.addAll(set);
        }
    }
    // special event data saving and retriving

    public static void saveSpecialEventData(SharedPreferences sharedPreferences){
        // The whole list is stored as one JSON string under a single key, overwriting the previous
        // one.
        SharedPreferences.Editor editor = sharedPreferences.edit();
        String serializedSpecialEventDta = new Gson().toJson(specialEvents);
        editor.putString(MY_SPECIAL_EVENT_DATA_KEY,serializedSpecialEventDta);
        editor.commit();
    }

    public static void retrieveSpecialEventData(SharedPreferences sharedPreferences){
        String serializedSpecialEventDta =  sharedPreferences.getString(MY_SPECIAL_EVENT_DATA_KEY, null);

        Type listType = new TypeToken<List<SpecialEvent>>(){}.getType();
        Gson gson = new Gson();
        // A new list is assigned rather than filling the old one, so references taken earlier
        // still see the old data. With nothing saved, the current list stays.
        if(serializedSpecialEventDta!=null){
            specialEvents=gson.fromJson(serializedSpecialEventDta,listType);
        }
    }

    /**
     * Returns the index of the first special event with that name, or -1 if none matches.
     */
    public static int getSpecialEventIndex(String NodeName) {
        for(int i=0;i<specialEvents.size();i++){
            if (specialEvents.get(i).eventName.equals(NodeName)){
                return i;
            }
        }
        return -1;
    }
}
