/*
 * Stand-in for ActiveAndroid's Select (no registry serves ActiveAndroid): the start of a query,
 * new Select().from(Type.class), continued in From.
 */
package com.activeandroid.query;

import com.activeandroid.Model;

public final class Select
{
	public <T extends Model> From<T> from(Class<T> i_Type)
	{
		return new From<T>(i_Type);
	}
}
