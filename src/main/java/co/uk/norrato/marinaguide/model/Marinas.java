/*
 * Static query helpers over the Marina table, each built with ActiveAndroid's Select and ordered
 * by Name ascending, plus one shared in-memory list of marinas. The list is filled with every row
 * when the class is first loaded and later replaced wholesale through updateCurrentItems.
 * getCurrentItems hands out the live list itself, not a copy.
 */
package co.uk.norrato.marinaguide.model;

import com.activeandroid.query.Select;

import java.util.ArrayList;
import java.util.List;

public final class Marinas {

	/**
	 * Single shared instance; callers of getCurrentItems hold this same object, so they see later
	 * replacements in place.
	 */
	private static List<Marina> currentItems = new ArrayList<Marina>();

	private Marinas() {}

	static {
		synchronized (Marinas.class) {
			currentItems.addAll(selectAll());
		}
	}

	public synchronized static List<Marina> getCurrentItems() {
		return currentItems;
	}

	public static List<Marina> selectAll() {
		return new Select().from(Marina.class).orderBy("Name ASC").execute();
	}

	public static Marina selectByExactName(String name) {
		return new Select()
		.from(Marina.class)
		.where("Name = ?", name)
		.orderBy("Name ASC")
		.executeSingle();
	}

	/**
	 * The argument goes straight into LIKE, so callers add their own % or _ wildcards; without
	 * any, it acts like an equality test that SQLite makes case-insensitive for ASCII letters.
	 */
	public static List<Marina> selectByLikeName(String name) {
		return new Select()
		.from(Marina.class)
		.where("Name LIKE ?", name)
		.orderBy("Name ASC")
		.execute();
	}

	public static Marina selectByUniqueId(int uniqueId) {
		return new Select()
		.from(Marina.class)
		.where("UniqueId = ?", uniqueId)
		.orderBy("Name ASC")
		.executeSingle();
	}

	/**
	 * Clears and refills the existing list rather than swapping in a new one, so references handed
	 * out earlier show the new contents.
	 */
	public synchronized static void updateCurrentItems(List<Marina> items) {
		currentItems.clear();
		currentItems.addAll(items);
	}

}
