/*
 * Wraps Android bitmaps as MIDP images: three factories decode an asset, decode bytes or make a
 * blank white ARGB bitmap, and getGraphics draws into that bitmap.
 */
package CR7.PenaltyRonaldo;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;

import java.io.IOException;
import java.io.InputStream;

/**
 * The MIDP image, over an android.graphics.Bitmap. Named images are read from the app's assets.
 */
public class Image
{
	final Bitmap bitmap;

	private Image( Bitmap bitmap )
	{
		this.bitmap = bitmap;
	}

	/**
	 * A missing asset and one that will not decode both give IOException, and the finally closes
	 * the stream either way.
	 */
	public static Image createImage( String name ) throws IOException
	{
		InputStream in = Main.midlet.getResourceAsStream( name );
		if( in == null )
			throw new IOException( "no image " + name );
		try
		{
			Bitmap bitmap = BitmapFactory.decodeStream( in );
			if( bitmap == null )
				throw new IOException( "cannot decode " + name );
			return new Image( bitmap );
		}
		finally
		{
			in.close();
		}
	}

	/**
	 * Undecodable data gives an unchecked IllegalArgumentException, not IOException.
	 */
	public static Image createImage( byte[] data, int offset, int length )
	{
		Bitmap bitmap = BitmapFactory.decodeByteArray( data, offset, length );
		if( bitmap == null )
			throw new IllegalArgumentException( "cannot decode image data" );
		return new Image( bitmap );
	}

	/**
	 * A mutable image, white to begin with.
	 */
	public static Image createImage( int width, int height )
	{
		Bitmap bitmap = Bitmap.createBitmap( width, height, Bitmap.Config.ARGB_8888 );
		bitmap.eraseColor( 0xFFFFFFFF );
		return new Image( bitmap );
	}

	public Graphics getGraphics()
	{
		// Each call makes a fresh Graphics with no translation and a clip of the whole bitmap.
		return new Graphics( new Canvas( bitmap ) );
	}

	public int getWidth()
	{
		return bitmap.getWidth();
	}

	public int getHeight()
	{
		return bitmap.getHeight();
	}
}
