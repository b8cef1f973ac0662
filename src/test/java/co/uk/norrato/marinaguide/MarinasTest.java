/*
 * Checks the marina store directly: records saved by id, read back in name order, found by id, by
 * exact name or by LIKE pattern, and the shared current-items list. The save helper fills a few
 * fields so a read-back can be compared field by field.
 */
package co.uk.norrato.marinaguide;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import co.uk.norrato.marinaguide.model.Marina;
import co.uk.norrato.marinaguide.model.Marinas;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MarinasTest
{
	private static Marina save(int i_Id, String i_Name)
	{
		Marina m = new Marina();
		m.UniqueId = i_Id;
		m.Name = i_Name;
		m.Latitude = "50.1";
		m.Bearing = 12.5;
		m.save();
		return m;
	}

	private static List<String> names(List<Marina> i_Marinas)
	{
		List<String> names = new ArrayList<String>();
		for (Marina m : i_Marinas)
		{
			names.add(m.Name);
		}
		return names;
	}

	@Test
	public void savedMarinasComeBackInNameOrderAndAreFoundByIdNameAndPartOfName()
	{
		save(10, "Cove Haven");
		save(11, "Abbey Quay");
		Marina bridge = save(12, "Bridge Marina");
		bridge.Name = "Zephyr Cove";
		// Saving the same id again updates the record in place; the old name "Bridge Marina" must
		// be gone from the results.
		bridge.save();

		assertEquals(Arrays.asList("Abbey Quay", "Cove Haven", "Zephyr Cove"), names(Marinas.selectAll()));

		Marina found = Marinas.selectByUniqueId(10);
		assertEquals("Cove Haven", found.Name);
		assertEquals("50.1", found.Latitude);
		assertEquals(12.5, found.Bearing, 0.0);
		// A field never set comes back as null.
		assertNull(found.Postcode);
		assertNull(Marinas.selectByUniqueId(99));

		assertEquals(11, Marinas.selectByExactName("Abbey Quay").UniqueId);
		// Exact lookup does not match a prefix.
		assertNull(Marinas.selectByExactName("Abbey"));
		// The caller adds the wildcards; LIKE ignores case.
		assertEquals(Arrays.asList("Cove Haven", "Zephyr Cove"), names(Marinas.selectByLikeName("%cove%")));
		assertEquals(Arrays.asList(), names(Marinas.selectByLikeName("cove")));

		List<Marina> current = Marinas.getCurrentItems();
		Marinas.updateCurrentItems(Marinas.selectByLikeName("%quay%"));
		// updateCurrentItems replaces the contents of the existing list object, so callers holding
		// that list see the new selection.
		assertSame(current, Marinas.getCurrentItems());
		assertEquals(Arrays.asList("Abbey Quay"), names(current));
	}
}
