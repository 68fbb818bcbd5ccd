/*
 * Implements MIDP-style drawing on an Android Canvas, reused across frames through setCanvas or
 * made per Image by getGraphics. Every draw call adds the stored translation, resolves anchor
 * flags through anchorX and anchorY, and draws with one of three paints. The clip lives twice: in
 * fields, in canvas coordinates, and on the canvas, through a save at baseSave that setClip
 * unwinds and redoes.
 */
package CR7.PenaltyRonaldo;

import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;

/**
 * The MIDP drawing context, over an android.graphics.Canvas. Translation is kept here and added to
 * every coordinate; setClip replaces the clip, in translated coordinates.
 */
public class Graphics
{
	public static final int HCENTER = 1;
	public static final int VCENTER = 2;
	public static final int LEFT = 4;
	public static final int RIGHT = 8;
	public static final int TOP = 16;
	public static final int BOTTOM = 32;
	public static final int BASELINE = 64;

	private Canvas canvas;
	/**
	 * Save count taken when the frame or the last clip began; setClip restores to it so that a new
	 * clip replaces the old one instead of intersecting with it.
	 */
	private int baseSave;
	private final Paint fill = new Paint();
	private final Paint stroke = new Paint();
	private final Paint bitmapPaint = new Paint();
	/**
	 * Plain 24-bit RGB; the paints get it with alpha forced to 0xFF, so 0x80FF0000 is stored as
	 * 0xFF0000 and drawn opaque.
	 */
	private int colour;
	private int translateX, translateY;
	private int clipX, clipY, clipW, clipH;

	public Graphics( Canvas canvas )
	{
		stroke.setStyle( Paint.Style.STROKE );
		stroke.setStrokeWidth( 1 );
		stroke.setStrokeCap( Paint.Cap.SQUARE );
		bitmapPaint.setFilterBitmap( false );
		setColor( 0 );
		setCanvas( canvas );
	}

	/**
	 * Starts a new frame on the canvas: no translation, and the clip is the canvas's own.
	 */
	public void setCanvas( Canvas canvas )
	{
		this.canvas = canvas;
		translateX = translateY = 0;
		baseSave = canvas.save();
		Rect bounds = canvas.getClipBounds();
		clipX = bounds.left;
		clipY = bounds.top;
		clipW = bounds.width();
		clipH = bounds.height();
	}

	public void setColor( int rgb )
	{
		colour = rgb & 0xFFFFFF;
		fill.setColor( 0xFF000000 | colour );
		stroke.setColor( 0xFF000000 | colour );
	}

	public int getColor()
	{
		return colour;
	}

	public void translate( int dx, int dy )
	{
		translateX += dx;
		translateY += dy;
	}

	public int getTranslateX()
	{
		return translateX;
	}

	public int getTranslateY()
	{
		return translateY;
	}

	public void setClip( int x, int y, int width, int height )
	{
		// Example: after translate(10, 20), setClip(0, 0, 50, 50) stores origin (10, 20), and
		// getClipX then returns 0.
		clipX = x + translateX;
		clipY = y + translateY;
		clipW = width;
		clipH = height;
		// Restoring first lets the new clip be larger than the old one, though never larger than
		// the canvas clip that setCanvas found.
		canvas.restoreToCount( baseSave );
		baseSave = canvas.save();
		canvas.clipRect( clipX, clipY, clipX + clipW, clipY + clipH );
	}

	public int getClipX()
	{
		return clipX - translateX;
	}

	public int getClipY()
	{
		return clipY - translateY;
	}

	public int getClipWidth()
	{
		return clipW;
	}

	public int getClipHeight()
	{
		return clipH;
	}

	public void fillRect( int x, int y, int width, int height )
	{
		if( width > 0 && height > 0 )
			canvas.drawRect( x + translateX, y + translateY, x + translateX + width, y + translateY + height, fill );
	}

	/**
	 * The outline covers width + 1 by height + 1 pixels.
	 */
	public void drawRect( int x, int y, int width, int height )
	{
		// Four 1-pixel bands: drawRect(0, 0, 10, 5) covers columns 0 to 10 and rows 0 to 5.
		fillRect( x, y, width + 1, 1 );
		fillRect( x, y + height, width + 1, 1 );
		fillRect( x, y, 1, height + 1 );
		fillRect( x + width, y, 1, height + 1 );
	}

	public void drawRoundRect( int x, int y, int width, int height, int arcWidth, int arcHeight )
	{
		// The half-pixel offset centres the 1-pixel stroke on pixel centres; MIDP gives arc
		// diameters while Android takes radii, hence the halving.
		float left = x + translateX + 0.5f;
		float top = y + translateY + 0.5f;
		canvas.drawRoundRect( new RectF( left, top, left + width, top + height ), arcWidth / 2f, arcHeight / 2f, stroke );
	}

	/**
	 * Both end points are drawn.
	 */
	public void drawLine( int x1, int y1, int x2, int y2 )
	{
		if( y1 == y2 || x1 == x2 )
			fillRect( Math.min( x1, x2 ), Math.min( y1, y2 ), Math.abs( x2 - x1 ) + 1, Math.abs( y2 - y1 ) + 1 );
		else
			canvas.drawLine( x1 + translateX + 0.5f, y1 + translateY + 0.5f, x2 + translateX + 0.5f, y2 + translateY + 0.5f, stroke );
	}

	public void drawChar( char character, int x, int y, int anchor )
	{
		String text = String.valueOf( character );
		Paint.FontMetricsInt metrics = fill.getFontMetricsInt();
		int height = metrics.descent - metrics.ascent;
		x = anchorX( x, (int) fill.measureText( text ), anchor );
		// Other anchors place the text box, then move down by -ascent to the baseline that
		// drawText needs: y 10 with an ascent of -12 draws at baseline 22.
		if( ( anchor & BASELINE ) == 0 )
			y = anchorY( y, height, anchor ) - metrics.ascent;
		canvas.drawText( text, x + translateX, y + translateY, fill );
	}

	public void drawImage( Image image, int x, int y, int anchor )
	{
		int width = image.getWidth();
		int height = image.getHeight();
		canvas.drawBitmap( image.bitmap, anchorX( x, width, anchor ) + translateX, anchorY( y, height, anchor ) + translateY, bitmapPaint );
	}

	/**
	 * Draws the region turned by one of the MIDP Sprite transforms: 0 none, 1 mirror + rot180, 2
	 * mirror, 3 rot180, 4 mirror + rot270, 5 rot90, 6 rot270, 7 mirror + rot90. The anchor applies
	 * to the region as it stands after the transform.
	 */
	public void drawRegion( Image image, int xSrc, int ySrc, int width, int height, int transform, int x, int y, int anchor )
	{
		// Transforms 4 to 7 turn by a quarter, so the box swaps sides: a 10x20 region drawn with
		// transform 5 fills 20x10 and is anchored as such.
		boolean turned = transform >= 4;
		int destW = turned ? height : width;
		int destH = turned ? width : height;
		int left = anchorX( x, destW, anchor ) + translateX;
		int top = anchorY( y, destH, anchor ) + translateY;

		// (u, v) in the region goes to (a u + b v + c, d u + e v + f) in the destination box
		float a = 0, b = 0, c = 0, d = 0, e = 0, f = 0;
		switch( transform )
		{
			case 1: a = 1; e = -1; f = height; break;
			case 2: a = -1; c = width; e = 1; break;
			case 3: a = -1; c = width; e = -1; f = height; break;
			case 4: b = 1; d = 1; break;
			case 5: b = -1; c = height; d = 1; break;
			case 6: b = 1; d = -1; f = width; break;
			case 7: b = -1; c = height; d = -1; f = width; break;
			default: a = 1; e = 1; break;
		}
		Matrix matrix = new Matrix();
		// preTranslate runs first, so the source point (xSrc, ySrc) becomes (0, 0) before the turn
		// and the box origin is added.
		matrix.setValues( new float[]{ a, b, c + left, d, e, f + top, 0, 0, 1 } );
		matrix.preTranslate( -xSrc, -ySrc );

		canvas.save();
		// The matrix places the whole bitmap, so clipping to the box keeps only the region; save
		// and restore leave the caller's clip as it was.
		canvas.clipRect( left, top, left + destW, top + destH );
		canvas.drawBitmap( image.bitmap, matrix, bitmapPaint );
		canvas.restore();
	}

	private static int anchorX( int x, int width, int anchor )
	{
		// HCENTER wins over RIGHT; the shift floors, so width 11 centred on 100 starts at 95.
		if( ( anchor & HCENTER ) != 0 )
			return x - ( width >> 1 );
		if( ( anchor & RIGHT ) != 0 )
			return x - width;
		return x;
	}

	private static int anchorY( int y, int height, int anchor )
	{
		if( ( anchor & VCENTER ) != 0 )
			return y - ( height >> 1 );
		// BASELINE counts as BOTTOM here for images; drawChar skips this call when BASELINE is
		// set.
		if( ( anchor & ( BOTTOM | BASELINE ) ) != 0 )
			return y - height;
		return y;
	}
}
