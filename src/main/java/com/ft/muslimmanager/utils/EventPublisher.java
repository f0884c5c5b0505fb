/*
 * A thread that rebuilds the event table from scratch and then arms the next notification. It
 * clears every stored event, collects the day's prayer events and the Ramadan ones when Schedule
 * says it is Ramadan, stores each one, appends the cutoff event for the next midnight and only
 * then calls setNext, so the scheduler reads a complete table.
 */
package com.ft.muslimmanager.utils;

import android.content.Context;

import com.ft.muslimmanager.Schedule;
import com.ft.muslimmanager.dialog.PrayerSettingsDialog;
import com.ft.muslimmanager.dialog.RamadanSettingsDialog;
import com.ft.muslimmanager.entities.Event;
import com.ft.muslimmanager.receiver.StartNotificationReceiver;

import java.util.ArrayList;
import java.util.Collection;

public class EventPublisher extends Thread{
	Context context;
	public EventPublisher(){
		
	}
	public EventPublisher(Context context){
		this.context = context;
	}
	
	@Override
	public void run() {
		
		// Clearing first keeps repeated rebuilds from leaving duplicate events.
		EventManager.deleteAll(context.getContentResolver());
		
		Collection<Event> allEvents = new ArrayList<Event>();
		allEvents.addAll(PrayerSettingsDialog.getInitialPrayerEvents(context));
		if (Schedule.isRamadan())
			allEvents.addAll(RamadanSettingsDialog.getAllPrayerEvents());
		
		for(Event e:allEvents){
			EventManager.addEvent(e, context.getContentResolver());
		}
		EventManager.addEvent(EventManager.getCutoffEvent(), context.getContentResolver());
		
		StartNotificationReceiver.setNext(context);
	}
}
