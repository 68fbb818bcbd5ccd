/*
 * Subtype carrying only a message; RecordManager.load catches it separately, treating a missing
 * store as no data.
 */
package CR7.PenaltyRonaldo;

public class RecordStoreNotFoundException extends RecordStoreException
{
	public RecordStoreNotFoundException( String error )
	{
		super( error );
	}
}
