/*
 * Reads and writes prayer events through the content provider at
 * EventManagerDBProvider.CONTENT_URI, mapping each Event to the columns datetime, description,
 * name, eventtype, eventparams and eventgroup. Writes go by name, group, id or the whole table.
 * Queries ignore the cursor and read the provider's static events list, which each query refills,
 * so they are synchronized on this class. Rebuilding the full schedule is handed to an
 * EventPublisher thread, which itself calls back into this class.
 */
package com.ft.muslimmanager.utils;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.database.DatabaseUtils;
import android.net.Uri;

import com.ft.muslimmanager.database.EventManagerDBProvider;
import com.ft.muslimmanager.entities.Event;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collection;
import java.util.Date;

public class EventManager {
	public static void addEvent(Event e, ContentResolver cr){
		ContentValues values = new ContentValues();
		// The date is stored as epoch milliseconds, which is what queryNextEvent compares against.
		values.put("datetime", e.getDate().getTime());
		values.put("description", e.getEventDescription());
		values.put("name", e.getEventName());
		values.put("eventtype", e.getEventType());
		values.put("eventparams", e.getEventParamsInString());
		values.put("eventgroup", e.getEventGroup());
		cr.insert(EventManagerDBProvider.CONTENT_URI, values);
	}
	
	public static void updateEvent(Event e, ContentResolver cr){
		// The name is escaped as a SQL literal, and every row with that name is updated;
		// String.valueOf turns a null name into the text "null".
		String w = "name = "+DatabaseUtils.sqlEscapeString(String.valueOf(e.getEventName()));
		ContentValues values = new ContentValues();
		values.put("datetime", e.getDate().getTime());
		values.put("description", e.getEventDescription());
		values.put("name", e.getEventName());
		values.put("eventtype", e.getEventType());
		values.put("eventparams", e.getEventParamsInString());
		values.put("eventgroup", e.getEventGroup());
		cr.update(Uri.parse(EventManagerDBProvider.CONTENT_URI+""), values, w, null);
	}
	
	/**
	 * Starts an asynchronous rebuild of the whole event table and returns before it completes.
	 */
	public static void updateAllEvents(String group, Collection<Event> groupEvents, Context context){
		EventPublisher publisher = new EventPublisher(context);
		publisher.start();
	}
	
	public static void deleteEvent(int eventId, ContentResolver cr){
		// The id is appended as the last path segment, so the provider picks the single row.
		cr.delete(Uri.parse(EventManagerDBProvider.CONTENT_URI+"/"+eventId), null, null);
		
	}
	
	public static void deleteEventByGroup(String group, ContentResolver cr){
		String w = "eventgroup = "+DatabaseUtils.sqlEscapeString(String.valueOf(group));
		cr.delete(Uri.parse(EventManagerDBProvider.CONTENT_URI+""), w, null);
	}
	
	public static void deleteAll(ContentResolver cr){
		cr.delete(Uri.parse(EventManagerDBProvider.CONTENT_URI+""), null, null);
	}
	
	/**
	 * The returned cursor is ignored. Results come from the static EventManagerDBProvider.events,
	 * which query fills as a side effect. On any exception the result is an empty list. The query
	 * methods are synchronized, so no other thread's query replaces that list in between.
	 */
	public static synchronized Collection<Event> queryEvents(ContentResolver cr){
		Collection<Event> events;
		try {
            cr.query(EventManagerDBProvider.CONTENT_URI, null, null, null, null);
            events = EventManagerDBProvider.events;
        } catch (Exception e) {
            e.printStackTrace();
            events = new ArrayList<Event>();
        }
        return events;
	}
	
	public static synchronized Collection<Event> queryNextEvent(ContentResolver cr){
		Collection<Event> events;
		try {
			// Keeps only events later than the current moment, in epoch milliseconds, matching the
			// stored datetime column.
			String w = "datetime > "+new Date().getTime();
            cr.query(EventManagerDBProvider.CONTENT_URI, null, w, null, null);
            events = EventManagerDBProvider.events;
        } catch (Exception e) {
            e.printStackTrace();
            events = new ArrayList<Event>();
        }
        return events;
	}
	
	
	public static synchronized Event queryEventById(int id, ContentResolver cr){
		// Stays null when no row matches or the query throws.
		Event event=null;
		try {
			cr.query(Uri.parse(EventManagerDBProvider.CONTENT_URI+"/"+id), null, null,  null, null);
			if(!EventManagerDBProvider.events.isEmpty()){
				event=EventManagerDBProvider.events.iterator().next();
			}
        } catch (Exception e) {
            e.printStackTrace();
        }
        return event;
	}
	
	public static synchronized Event queryEventByName(String eventName, ContentResolver cr){
		Event event=null;
		try {
			String w = "name = "+DatabaseUtils.sqlEscapeString(String.valueOf(eventName));
			cr.query(EventManagerDBProvider.CONTENT_URI, null, w,  null, null);
			if(!EventManagerDBProvider.events.isEmpty()){
				event=EventManagerDBProvider.events.iterator().next();
			}
        } catch (Exception e) {
            e.printStackTrace();
        }
        return event;
	}
	
	public static Event nextEvent(ContentResolver cr){
		Collection<Event> events = queryNextEvent(cr);
		// Null when no future event exists; otherwise the first event in the provider's list
		// order.
		return events.isEmpty()?null:events.iterator().next();
	}
	
	public static Event getCutoffEvent(){
		// A marker event dated at the next midnight, added after the day's events when the table
		// is rebuilt.
		Event e = new Event("Cutoff","Cutoff");
		e.setEventType("CUTOFF");
		e.setDate(nextDay());
		return e;
	}
	
	/**
	 * Gives the start of tomorrow in local time: at 15:30 on the 31st of a 31-day month it clears
	 * the hour, minute and second and adds one day, giving 00:00:00 on the 1st of the next month.
	 */
	private static Date nextDay(){
		Calendar calendar = Calendar.getInstance();
		calendar.setTime(new Date());
		calendar.set(Calendar.HOUR_OF_DAY, 0);
		calendar.set(Calendar.MINUTE, 0);
		calendar.set(Calendar.SECOND, 0);
		
		calendar.add(Calendar.DATE, 1);
		return calendar.getTime();
		
		
	}
}
