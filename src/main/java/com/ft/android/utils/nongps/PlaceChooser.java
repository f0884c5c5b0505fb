/*
 * Reads every line of the places asset into memory and lists the distinct first fields, sorted;
 * tapping a country swaps the screen for the cities whose lines start with it, in file order, and
 * tapping a city hands that whole line back to the caller. The places list is filled in onCreate
 * and read by showCities, so the city step works only after the load. The returned line has the
 * layout that Location.getLocation splits.
 */
package com.ft.android.utils.nongps;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.TreeSet;

/**
 * Lists the countries of the places file (assets/places.csv), then the chosen country's cities.
 * Choosing a city finishes with result 101 and the place's line under the extra "raw".
 */
public class PlaceChooser extends Activity {

	public static final int RESULT_PLACE = 101;

	private final ArrayList<String> places = new ArrayList<String>();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		TreeSet<String> countries = new TreeSet<String>();
		try {
			BufferedReader reader = new BufferedReader(new InputStreamReader(getAssets().open("places.csv"), "UTF-8"));
			String line;
			while ((line = reader.readLine()) != null) {
				places.add(line);
				// The TreeSet keeps String order and drops repeats, so a country with many cities
				// appears once.
				countries.add(line.split(",")[0]);
			}
			reader.close();
		} catch (IOException e) {
		}
		setContentView(R.layout.country);
		final ListView countryList = (ListView) findViewById(R.id.countries);
		// Copied into a list because ArrayAdapter needs indexed items; the set's sorted order
		// carries over.
		countryList.setAdapter(new ArrayAdapter<String>(this, R.layout.countryitem, new ArrayList<String>(countries)));
		countryList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				showCities((String) countryList.getItemAtPosition(position));
			}
		});
	}

	private void showCities(String country) {
		// lines and cities grow together, so a position in the city list is also the index of that
		// city's full line.
		final ArrayList<String> lines = new ArrayList<String>();
		ArrayList<String> cities = new ArrayList<String>();
		for (String line : places) {
			String[] fields = line.split(",");
			if (fields[0].equals(country)) {
				lines.add(line);
				cities.add(fields[1]);
			}
		}
		setContentView(R.layout.city);
		ListView cityList = (ListView) findViewById(R.id.city);
		cityList.setAdapter(new ArrayAdapter<String>(this, R.layout.cityitem, cities));
		cityList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// Two cities with the same name both show, and the position still picks the right
				// line.
				setResult(RESULT_PLACE, new Intent().putExtra("raw", lines.get(position)));
				finish();
			}
		});
	}
}
