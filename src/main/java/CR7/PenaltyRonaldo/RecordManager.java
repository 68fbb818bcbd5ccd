/*
 * Persists one byte array in a single named record store and reads it back. save deletes any
 * existing store first, so a successful save leaves one record; load returns the first record
 * enumerated, or null when the store is missing, empty or fails to open.
 */
package CR7.PenaltyRonaldo;

public class RecordManager
{
	public static final String RS_NAME = "2PlayPenalty";

	private static String[] rmsData = new String[ 2 ];

	public void save( byte[] data )
	{
		RecordStore rs = null;

		try
		{
			RecordStore.deleteRecordStore( RS_NAME );
		}
		catch( Exception e ) { };

		try
		{
			rs = RecordStore.openRecordStore( RS_NAME, true );

			rs.addRecord( data, 0, data.length );
		}
		catch( Exception e )
		{
			e.printStackTrace();
		}
		finally
		{
			try
			{
				rs.closeRecordStore();
			}
			catch( Exception ex2 ) { }
		}
	}

	public byte[] load()
	{
		RecordStore rs = null;

		try
		{
			rs = RecordStore.openRecordStore( RS_NAME, false );

			RecordEnumeration re = rs.enumerateRecords( null, null, false );

			if( re.hasNextElement() )
			{
				System.out.println("GETS HERE?");
				// The finally block still closes the store after this return.
				return rs.getRecord( re.nextRecordId() );
			}
		}
		catch( RecordStoreNotFoundException rsnfe ) { } // No record found, like first use
		catch( Exception e )
		{
			e.printStackTrace();
		}

		finally
		{
			try
			{
				rs.closeRecordStore();
			}
			catch( Exception ex2 ) { }
		}

		return null;
	}
}
