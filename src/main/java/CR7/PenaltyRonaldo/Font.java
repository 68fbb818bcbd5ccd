package CR7.PenaltyRonaldo;

import android.graphics.Paint;

/**
 * The MIDP system font, measured with Android's default typeface.
 */
public class Font
{
	private final Paint paint = new Paint();

	public int charWidth( char character )
	{
		return (int) Math.ceil( paint.measureText( String.valueOf( character ) ) );
	}
}
