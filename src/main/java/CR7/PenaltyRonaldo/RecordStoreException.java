/*
 * Checked exception carrying only a message, passed straight to Exception.
 */
package CR7.PenaltyRonaldo;

public class RecordStoreException extends Exception
{
	public RecordStoreException( String error )
	{
		super( error );
	}
}
