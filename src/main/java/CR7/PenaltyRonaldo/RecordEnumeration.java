package CR7.PenaltyRonaldo;

import java.util.Collection;
import java.util.Iterator;

/**
 * The ids of a record store's records, in the order they were given.
 */
public class RecordEnumeration
{
	private final Iterator<Integer> ids;

	RecordEnumeration( Collection<Integer> ids )
	{
		this.ids = ids.iterator();
	}

	public boolean hasNextElement()
	{
		return ids.hasNext();
	}

	public int nextRecordId()
	{
		return ids.next();
	}
}
