/*
 * Stand-in for ActiveAndroid (no registry serves it): a small ORM over Android's own SQLite.
 * initialize opens the database; each Model class gets its table, made from its @Column fields,
 * the first time it is used.
 */
package com.activeandroid;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import com.activeandroid.annotation.Column;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public final class ActiveAndroid
{
	public static final String DATABASE_NAME = "Application.db";

	private static SQLiteDatabase s_Database;
	private static final Set<Class<?>> s_Tables = new HashSet<Class<?>>();

	private ActiveAndroid()
	{
	}

	public static synchronized void initialize(Context i_Context)
	{
		s_Database = i_Context.openOrCreateDatabase(DATABASE_NAME, Context.MODE_PRIVATE, null);
		s_Tables.clear();
	}

	/**
	 * The open database, with the table of the given Model class made if it is missing.
	 */
	public static synchronized SQLiteDatabase getDatabase(Class<? extends Model> i_Type)
	{
		if (s_Database == null)
		{
			throw new IllegalStateException("ActiveAndroid.initialize has not been called");
		}
		if (s_Tables.add(i_Type))
		{
			StringBuilder sql = new StringBuilder("CREATE TABLE IF NOT EXISTS ").append(getTableName(i_Type)).append(" (Id INTEGER PRIMARY KEY AUTOINCREMENT");
			for (Field f : getColumnFields(i_Type))
			{
				sql.append(", ").append(f.getAnnotation(Column.class).name()).append(' ').append(getSqlType(f.getType()));
			}
			s_Database.execSQL(sql.append(")").toString());
		}
		return s_Database;
	}

	public static String getTableName(Class<?> i_Type)
	{
		return i_Type.getSimpleName();
	}

	static List<Field> getColumnFields(Class<?> i_Type)
	{
		List<Field> fields = new ArrayList<Field>();
		for (Class<?> c = i_Type; c != null && c != Model.class; c = c.getSuperclass())
		{
			for (Field f : c.getDeclaredFields())
			{
				if (f.isAnnotationPresent(Column.class))
				{
					f.setAccessible(true);
					fields.add(f);
				}
			}
		}
		return fields;
	}

	private static String getSqlType(Class<?> i_Type)
	{
		if (i_Type == double.class || i_Type == Double.class)
		{
			return "REAL";
		}
		if (i_Type == int.class || i_Type == Integer.class || i_Type == long.class || i_Type == Long.class)
		{
			return "INTEGER";
		}
		return "TEXT";
	}
}
