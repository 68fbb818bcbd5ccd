/*
 * Keeps MIDP-style record stores as files: openRecordStore reads the whole file into a sorted map,
 * addRecord adds to the map and rewrites the file, and getRecord and enumerateRecords serve from
 * memory. Each open builds a separate instance from the file, and closeRecordStore does nothing.
 */
package CR7.PenaltyRonaldo;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.TreeMap;

/**
 * The MIDP record store. Each store is one file in the app's private files, holding the next
 * record id and the records, so that it outlasts the process.
 */
public class RecordStore
{
	private final File file;
	/**
	 * Ids start at 1 and are not reused across opens, since nextId is written with the records: a
	 * fresh store's first record gets 1 and leaves nextId at 2.
	 */
	private int nextId = 1;
	/**
	 * TreeMap keeps ids ascending, the order in which write stores them and enumerateRecords hands
	 * them out.
	 */
	private final TreeMap<Integer, byte[]> records = new TreeMap<Integer, byte[]>();

	private RecordStore( File file )
	{
		this.file = file;
	}

	private static File storeFile( String name )
	{
		return new File( Main.midlet.getFilesDir(), name + ".rms" );
	}

	public static RecordStore openRecordStore( String name, boolean createIfNecessary ) throws RecordStoreException
	{
		RecordStore store = new RecordStore( storeFile( name ) );
		try
		{
			if( store.file.exists() )
			{
				DataInputStream in = new DataInputStream( new FileInputStream( store.file ) );
				try
				{
					store.nextId = in.readInt();
					for( int count = in.readInt(); count > 0; count-- )
					{
						int id = in.readInt();
						byte[] data = new byte[ in.readInt() ];
						in.readFully( data );
						store.records.put( id, data );
					}
				}
				finally
				{
					in.close();
				}
			}
			else if( createIfNecessary )
				store.write();
			else
				throw new RecordStoreNotFoundException( "no record store " + name );
		}
		catch( IOException e )
		{
			throw new RecordStoreException( e.toString() );
		}
		return store;
	}

	public static void deleteRecordStore( String name ) throws RecordStoreException
	{
		File file = storeFile( name );
		if( !file.exists() )
			throw new RecordStoreNotFoundException( "no record store " + name );
		if( !file.delete() )
			throw new RecordStoreException( "cannot delete record store " + name );
	}

	private void write() throws IOException
	{
		// Layout, big-endian by DataOutputStream: nextId, record count, then id, length and bytes
		// for each record; openRecordStore reads the same order.
		DataOutputStream out = new DataOutputStream( new FileOutputStream( file ) );
		try
		{
			out.writeInt( nextId );
			out.writeInt( records.size() );
			for( Integer id : records.keySet() )
			{
				byte[] data = records.get( id );
				out.writeInt( id );
				out.writeInt( data.length );
				out.write( data );
			}
		}
		finally
		{
			out.close();
		}
	}

	public int addRecord( byte[] data, int offset, int numBytes ) throws RecordStoreException
	{
		// Copies the slice so that later changes to the caller's array do not reach the store;
		// getRecord returns a copy for the same reason.
		byte[] record = new byte[ numBytes ];
		System.arraycopy( data, offset, record, 0, numBytes );
		int id = nextId++;
		records.put( id, record );
		try
		{
			write();
		}
		catch( IOException e )
		{
			throw new RecordStoreException( e.toString() );
		}
		return id;
	}

	public byte[] getRecord( int recordId ) throws RecordStoreException
	{
		byte[] record = records.get( recordId );
		if( record == null )
			throw new RecordStoreException( "no record " + recordId );
		return record.clone();
	}

	/**
	 * Gives the record ids in ascending order; filter and comparator are not applied.
	 */
	public RecordEnumeration enumerateRecords( RecordFilter filter, RecordComparator comparator, boolean keepUpdated )
	{
		return new RecordEnumeration( records.keySet() );
	}

	public void closeRecordStore() throws RecordStoreException
	{
	}
}
