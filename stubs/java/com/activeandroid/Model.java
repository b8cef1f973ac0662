/*
 * Stand-in for ActiveAndroid's Model (no registry serves ActiveAndroid): a row of the table named
 * after the class, with one column per @Column field and the row id in "Id".
 */
package com.activeandroid;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.activeandroid.annotation.Column;

import java.lang.reflect.Field;

public abstract class Model
{
	private Long m_Id;

	public final Long getId()
	{
		return m_Id;
	}

	/**
	 * Inserts the row the first time and updates the same row on later saves.
	 */
	public final Long save()
	{
		SQLiteDatabase db = ActiveAndroid.getDatabase(getClass());
		ContentValues values = new ContentValues();
		try
		{
			for (Field f : ActiveAndroid.getColumnFields(getClass()))
			{
				String column = f.getAnnotation(Column.class).name();
				Object value = f.get(this);
				if (value == null)
				{
					values.putNull(column);
				}
				else if (value instanceof Double)
				{
					values.put(column, (Double) value);
				}
				else if (value instanceof Number)
				{
					values.put(column, ((Number) value).longValue());
				}
				else
				{
					values.put(column, value.toString());
				}
			}
		}
		catch (IllegalAccessException e)
		{
			throw new IllegalStateException(e);
		}
		String table = ActiveAndroid.getTableName(getClass());
		if (m_Id == null)
		{
			m_Id = db.insertOrThrow(table, null, values);
		}
		else
		{
			db.update(table, values, "Id = ?", new String[] { m_Id.toString() });
		}
		return m_Id;
	}

	/**
	 * Fills this object from the cursor's current row.
	 */
	public final void loadFromCursor(Cursor i_Cursor) throws IllegalAccessException
	{
		m_Id = i_Cursor.getLong(i_Cursor.getColumnIndexOrThrow("Id"));
		for (Field f : ActiveAndroid.getColumnFields(getClass()))
		{
			int index = i_Cursor.getColumnIndex(f.getAnnotation(Column.class).name());
			if (index < 0 || (i_Cursor.isNull(index) && !f.getType().isPrimitive()))
			{
				continue;
			}
			Class<?> type = f.getType();
			if (type == double.class || type == Double.class)
			{
				f.set(this, i_Cursor.getDouble(index));
			}
			else if (type == int.class || type == Integer.class)
			{
				f.set(this, i_Cursor.getInt(index));
			}
			else if (type == long.class || type == Long.class)
			{
				f.set(this, i_Cursor.getLong(index));
			}
			else
			{
				f.set(this, i_Cursor.getString(index));
			}
		}
	}
}
