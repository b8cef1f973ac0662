/*
 * Stand-in for ActiveAndroid's From (no registry serves ActiveAndroid): builds
 * SELECT * FROM <table> [WHERE ...] [ORDER BY ...] with the where values bound as parameters, and
 * runs it over the Model's table.
 */
package com.activeandroid.query;

import android.database.Cursor;

import com.activeandroid.ActiveAndroid;
import com.activeandroid.Model;

import java.util.ArrayList;
import java.util.List;

public final class From<T extends Model>
{
	private final Class<T> m_Type;
	private String m_Where;
	private String[] m_Arguments = new String[0];
	private String m_OrderBy;

	From(Class<T> i_Type)
	{
		m_Type = i_Type;
	}

	public From<T> where(String i_Clause, Object... i_Arguments)
	{
		m_Where = i_Clause;
		m_Arguments = new String[i_Arguments.length];
		for (int i = 0; i < i_Arguments.length; i++)
		{
			m_Arguments[i] = String.valueOf(i_Arguments[i]);
		}
		return this;
	}

	public From<T> orderBy(String i_OrderBy)
	{
		m_OrderBy = i_OrderBy;
		return this;
	}

	public List<T> execute()
	{
		return query(null);
	}

	/**
	 * The first row of the query, or null when there is none.
	 */
	public T executeSingle()
	{
		List<T> items = query("1");
		return items.isEmpty() ? null : items.get(0);
	}

	private List<T> query(String i_Limit)
	{
		StringBuilder sql = new StringBuilder("SELECT * FROM ").append(ActiveAndroid.getTableName(m_Type));
		if (m_Where != null)
		{
			sql.append(" WHERE ").append(m_Where);
		}
		if (m_OrderBy != null)
		{
			sql.append(" ORDER BY ").append(m_OrderBy);
		}
		if (i_Limit != null)
		{
			sql.append(" LIMIT ").append(i_Limit);
		}
		List<T> items = new ArrayList<T>();
		Cursor cursor = ActiveAndroid.getDatabase(m_Type).rawQuery(sql.toString(), m_Arguments);
		try
		{
			while (cursor.moveToNext())
			{
				T item = m_Type.getDeclaredConstructor().newInstance();
				item.loadFromCursor(cursor);
				items.add(item);
			}
		}
		catch (ReflectiveOperationException e)
		{
			throw new IllegalStateException(e);
		}
		finally
		{
			cursor.close();
		}
		return items;
	}
}
