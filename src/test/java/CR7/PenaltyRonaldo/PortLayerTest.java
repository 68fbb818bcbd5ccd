/*
 * Checks the port layer's drawing and storage classes against pixels read back from bitmaps: clip
 * and translation, outline and line ends, anchors, the eight region transforms, custom-rectangle
 * sprites, missing images and the record store. setUp gives each test a host activity without the
 * game loop. filled makes a single-colour image that serves as a canvas or a source.
 */
package CR7.PenaltyRonaldo;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.fail;

import java.io.IOException;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith( RobolectricTestRunner.class )
public class PortLayerTest
{
	private static final int R = 0xFF0000, G = 0x00FF00, B = 0x0000FF, W = 0xFFFFFF, K = 0x000000;

	@Before
	public void setUp()
	{
		Phone.host();
	}

	/**
	 * Masks off alpha so pixels compare with the 24-bit constants.
	 */
	private static int at( Image image, int x, int y )
	{
		return image.bitmap.getPixel( x, y ) & 0xFFFFFF;
	}

	private static Image filled( int width, int height, int colour )
	{
		Image image = Image.createImage( width, height );
		Graphics g = image.getGraphics();
		g.setColor( colour );
		g.fillRect( 0, 0, width, height );
		return image;
	}

	@Test
	public void clipIsReplacedInTranslatedCoordinates()
	{
		Image target = filled( 20, 20, W );
		Graphics g = target.getGraphics();
		g.setColor( K );
		g.setClip( 0, 0, 5, 5 );
		// The clip covers only 10..14 in both axes, so 12,12 turns black while 2,2 and 15,15 (one
		// past the width of 5) stay white.
		g.setClip( 10, 10, 5, 5 ); // replaces, not intersects
		g.fillRect( 0, 0, 20, 20 );
		assertEquals( K, at( target, 12, 12 ) );
		assertEquals( W, at( target, 2, 2 ) );
		assertEquals( W, at( target, 15, 15 ) );

		// After translate(3,4) the clip is reported in the new coordinates: 10-3 = 7 and 10-4 = 6,
		// with the width unchanged at 5.
		g.translate( 3, 4 );
		assertEquals( 3, g.getTranslateX() );
		assertEquals( 7, g.getClipX() );
		assertEquals( 6, g.getClipY() );
		assertEquals( 5, g.getClipWidth() );
		// In translated coordinates this clip covers image pixels 3..4 by 4..5, so 3,4 and 4,5
		// turn red while 5,6 and 2,4 stay white, and getClipX reads 0.
		g.setClip( 0, 0, 2, 2 );
		g.setColor( R );
		g.fillRect( -3, -4, 20, 20 );
		assertEquals( R, at( target, 3, 4 ) );
		assertEquals( R, at( target, 4, 5 ) );
		assertEquals( W, at( target, 5, 6 ) );
		assertEquals( W, at( target, 2, 4 ) );
		assertEquals( 0, g.getClipX() );
	}

	@Test
	public void rectangleOutlineAndLineIncludeTheirLastPixels()
	{
		Image target = filled( 10, 10, W );
		Graphics g = target.getGraphics();
		g.setColor( K );
		// drawRect(1,1,3,2) paints the border of x 1..4 and y 1..3 inclusive, so 4,3 is on it, 5,3
		// lies outside and 2,2 is the untouched inside.
		g.drawRect( 1, 1, 3, 2 );
		assertEquals( K, at( target, 4, 3 ) );
		assertEquals( W, at( target, 2, 2 ) );
		assertEquals( W, at( target, 5, 3 ) );
		// The line paints both ends, 6 and 8, while 9 stays white; getColor returns the 24-bit
		// colour that was set.
		g.drawLine( 6, 8, 8, 8 );
		assertEquals( K, at( target, 6, 8 ) );
		assertEquals( K, at( target, 8, 8 ) );
		assertEquals( W, at( target, 9, 8 ) );
		assertEquals( K, g.getColor() );
	}

	@Test
	public void anchorsPlaceTheImage()
	{
		Image red = filled( 4, 2, R );
		Image target = filled( 20, 20, W );
		Graphics g = target.getGraphics();
		// Centring a 4x2 image at 10,10 puts its top-left at 8,9, covering x 8..11 and y 9..10.
		g.drawImage( red, 10, 10, Graphics.HCENTER | Graphics.VCENTER );
		assertEquals( R, at( target, 8, 9 ) );
		assertEquals( R, at( target, 11, 10 ) );
		assertEquals( W, at( target, 12, 10 ) );
		assertEquals( W, at( target, 8, 11 ) );
		// RIGHT|BOTTOM at 20,20 places the image on x 16..19 and y 18..19.
		g.drawImage( red, 20, 20, Graphics.RIGHT | Graphics.BOTTOM );
		assertEquals( R, at( target, 16, 18 ) );
		assertEquals( W, at( target, 15, 18 ) );
		// Anchor 0 acts as TOP|LEFT, so the top-left corner lands at 0,0.
		g.drawImage( red, 0, 0, 0 ); // TOP | LEFT
		assertEquals( R, at( target, 0, 0 ) );
		assertEquals( R, at( target, 3, 1 ) );
	}

	@Test
	public void regionTransformsTurnAndMirrorAndAnchorTheResult()
	{
		// a 2x2 region R G / B W at 1,1 of a black image
		Image source = filled( 4, 4, K );
		Graphics s = source.getGraphics();
		int[][] colours = { { R, G }, { B, W } };
		for( int y = 0; y < 2; y++ )
			for( int x = 0; x < 2; x++ )
			{
				s.setColor( colours[ y ][ x ] );
				s.fillRect( 1 + x, 1 + y, 1, 1 );
			}
		// Each row lists the target pixels 1,1, 2,1, 1,2 and 2,2 for that transform number. For
		// example, transform 2 swaps the columns, giving G R over W B.
		int[][] expected = {
				{ R, G, B, W }, // 0 none
				{ B, W, R, G }, // 1 mirror + rot180
				{ G, R, W, B }, // 2 mirror
				{ W, B, G, R }, // 3 rot180
				{ R, B, G, W }, // 4 mirror + rot270
				{ B, R, W, G }, // 5 rot90
				{ G, W, R, B }, // 6 rot270
				{ W, G, B, R }, // 7 mirror + rot90
		};
		for( int transform = 0; transform < 8; transform++ )
		{
			Image target = filled( 4, 4, K );
			target.getGraphics().drawRegion( source, 1, 1, 2, 2, transform, 1, 1, Graphics.TOP | Graphics.LEFT );
			int[] got = { at( target, 1, 1 ), at( target, 2, 1 ), at( target, 1, 2 ), at( target, 2, 2 ) };
			assertArrayEquals( "transform " + transform, expected[ transform ], got );
			// The 2x2 result stays at 1,1, so 3,3 keeps the background.
			assertEquals( K, at( target, 3, 3 ) );
		}
		// a 3x1 region turned by 90 is 1x3, and the anchor applies to that
		Image target = filled( 10, 10, K );
		// Transform 5 turns the 3x1 strip into 1x3, and BOTTOM|RIGHT at 5,5 then places it at x 4,
		// y 2..4, so 3,4 and 4,5 stay black.
		target.getGraphics().drawRegion( filled( 3, 1, R ), 0, 0, 3, 1, 5, 5, 5, Graphics.BOTTOM | Graphics.RIGHT );
		assertEquals( R, at( target, 4, 2 ) );
		assertEquals( R, at( target, 4, 4 ) );
		assertEquals( K, at( target, 3, 4 ) );
		assertEquals( K, at( target, 4, 5 ) );
	}

	@Test
	public void customRectangleSpriteDrawsItsFirstRectangleFromTheStart()
	{
		// frame 0 is the red 2x2 square at 2,0 of a black sheet; frame 1 the green one at 0,2
		Image sheet = filled( 4, 4, K );
		Graphics s = sheet.getGraphics();
		s.setColor( R );
		s.fillRect( 2, 0, 2, 2 );
		s.setColor( G );
		s.fillRect( 0, 2, 2, 2 );
		// The four arrays are read by frame index: x {2,0}, y {0,2}, then widths and heights.
		// Frame 0 must be drawn before any setFrame call.
		DSprite sprite = new DSprite( sheet, new int[]{ 2, 0 }, new int[]{ 0, 2 }, new int[]{ 2, 2 }, new int[]{ 2, 2 } );
		Image target = filled( 2, 2, W );
		sprite.draw( target.getGraphics(), 0, 0, 0 );
		assertEquals( R, at( target, 0, 0 ) );
		assertEquals( R, at( target, 1, 1 ) );
		sprite.setFrame( 1 );
		sprite.draw( target.getGraphics(), 0, 0, 0 );
		assertEquals( G, at( target, 1, 1 ) );
	}

	@Test
	public void missingImageFailsAndLoadsAsNull() throws IOException
	{
		try
		{
			// createImage throws IOException for an absent resource, whereas Globals.loadImage
			// returns null; but_1.png exists and is 60 wide.
			Image.createImage( "/nothing.png" );
			fail();
		}
		catch( IOException expected )
		{
		}
		assertNull( Globals.loadImage( "nothing.png" ) );
		assertEquals( 60, Image.createImage( "/but_1.png" ).getWidth() );
	}

	@Test
	public void recordStoreKeepsRecordsInOrderAndReportsAMissingStore() throws Exception
	{
		try
		{
			// Opening a store that does not exist without the create flag, and deleting one, both
			// throw RecordStoreNotFoundException.
			RecordStore.openRecordStore( "store", false );
			fail();
		}
		catch( RecordStoreNotFoundException expected )
		{
		}
		try
		{
			RecordStore.deleteRecordStore( "store" );
			fail();
		}
		catch( RecordStoreNotFoundException expected )
		{
		}
		RecordStore store = RecordStore.openRecordStore( "store", true );
		// Ids start at 1, and addRecord keeps only bytes 1..2 (offset 1, length 2), so record 1
		// reads back as {1,2}.
		assertEquals( 1, store.addRecord( new byte[]{ 9, 1, 2, 9 }, 1, 2 ) );
		assertEquals( 2, store.addRecord( new byte[]{ 3 }, 0, 1 ) );
		store.closeRecordStore();

		RecordStore again = RecordStore.openRecordStore( "store", false );
		RecordEnumeration ids = again.enumerateRecords( null, null, false );
		assertEquals( 1, ids.nextRecordId() );
		assertEquals( 2, ids.nextRecordId() );
		assertFalse( ids.hasNextElement() );
		assertArrayEquals( new byte[]{ 1, 2 }, again.getRecord( 1 ) );
		// Ids keep counting after a reopen, even for an empty record, and deleting the store
		// restarts them at 1.
		assertEquals( 3, again.addRecord( new byte[ 0 ], 0, 0 ) );
		RecordStore.deleteRecordStore( "store" );
		assertEquals( 1, RecordStore.openRecordStore( "store", true ).addRecord( new byte[]{ 5 }, 0, 1 ) );

		// RecordManager loads null when nothing has been saved, and each save replaces the
		// previous one.
		RecordManager manager = new RecordManager();
		assertNull( manager.load() );
		manager.save( new byte[]{ 1, 2, 3 } );
		manager.save( new byte[]{ 4, 5 } ); // the store keeps only the last save
		assertArrayEquals( new byte[]{ 4, 5 }, manager.load() );
	}
}
