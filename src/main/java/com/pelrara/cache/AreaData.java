/*
 * Parses the area file once into parallel lists indexed by province, and each getter returns a
 * copy, so changing a returned list leaves the loaded data alone.
 */
package com.pelrara.cache;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.Arrays;

/**
 * Province, city and district data for the region pickers, read once from areas.txt beside this
 * class. Level "3": the province lists cities, then districts; level "2": the province lists its
 * districts directly, kept as its only city.
 */
public class AreaData {

	private static final ArrayList<String> provinces = new ArrayList<String>();
	private static final ArrayList<String> levels = new ArrayList<String>();
	private static final ArrayList<ArrayList<String>> cities = new ArrayList<ArrayList<String>>();
	private static final ArrayList<ArrayList<ArrayList<String>>> districts = new ArrayList<ArrayList<ArrayList<String>>>();

	static {
		try {
			BufferedReader reader = new BufferedReader(new InputStreamReader(
					AreaData.class.getResourceAsStream("areas.txt"), "UTF-8"));
			String line;
			while ((line = reader.readLine()) != null) {
				if (line.length() == 0 || line.startsWith("#")) {
					continue;
				}
				String[] parts = line.trim().split(":");
				if (!line.startsWith(" ")) {
					provinces.add(parts[0]);
					// Example: a line "P:a b" gives level "2" with city "P" holding [a, b]; a bare
					// "Q" gives level "3" and collects the indented lines after it.
					levels.add(parts.length > 1 ? "2" : "3");
					cities.add(new ArrayList<String>());
					districts.add(new ArrayList<ArrayList<String>>());
				}
				// Indented lines join the last province read, so the file must open with an
				// unindented line.
				if (parts.length > 1) {
					cities.get(cities.size() - 1).add(parts[0]);
					districts.get(districts.size() - 1).add(new ArrayList<String>(Arrays.asList(parts[1].split(" "))));
				}
			}
			reader.close();
		} catch (IOException e) {
			// A read error is rethrown unchecked while the class initializes, so the first use of
			// AreaData fails rather than seeing partial lists.
			throw new IllegalStateException(e);
		}
	}

	public static ArrayList<String> getProvinceNames() {
		return new ArrayList<String>(provinces);
	}

	/**
	 * "2" or "3", see above.
	 */
	public static String getAreaLevel(int province) {
		return levels.get(province);
	}

	public static ArrayList<String> getCityNames(int province) {
		return new ArrayList<String>(cities.get(province));
	}

	public static ArrayList<String> getDistrictNames(int province, int city) {
		return new ArrayList<String>(districts.get(province).get(city));
	}
}
