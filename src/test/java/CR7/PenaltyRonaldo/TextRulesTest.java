/*
 * Tests text layout and the scrolling rules on a screen fixed at 320 by 480 before each test. The
 * tests cover font measuring, wrapping by breakString, bold markers drawn in the special colour,
 * menu paging, scroll-text limits and auto-scroll. The draw helper renders into an off-screen
 * image and counts pixels, so the tests compare counts rather than exact glyphs. The state is
 * static and shared in Globals and Font_UI, so the system-font test puts useSystemFont back in a
 * finally block.
 */
package CR7.PenaltyRonaldo;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith( RobolectricTestRunner.class )
public class TextRulesTest
{
	private Font_UI font;
	/**
	 * The menu and scroll tests call methods on this instance, then read results from Globals
	 * statics or through Phone.field.
	 */
	private final Globals global = Globals.instance();

	@Before
	public void setUp()
	{
		Phone.host();
		// The widths and line counts asserted below depend on this 320 by 480 size.
		Globals.sWidth = 320;
		Globals.sHeight = 480;
		font = Constants.font_text;
	}

	@Test
	public void fontMeasuresItsCharacters()
	{
		assertEquals( 19, font.getHeight() );
		assertTrue( font.charWidth( 'é' ) > 0 );
		assertEquals( 0, font.charWidth( '\u4e00' ) ); // not in the font
		assertEquals( font.charWidth( 'a' ) + font.charWidth( 'W' ), font.stringWidth( "aW" ) );
	}

	@Test
	public void breakStringWrapsAtSpacesAndCaretsAndSplitsLongWords()
	{
		// The caret forces a break even though "one two three" would fit in 300.
		assertArrayEquals( new String[]{ "one two", "three" }, font.breakString( "one two^three", 300 ) );
		// One pixel wider than "bbbb" lets each four-letter word fit alone, but never with a space
		// and the next word.
		int width = font.stringWidth( "bbbb" ) + 1; // b is the wider
		assertArrayEquals( new String[]{ "aaaa", "bbbb" }, font.breakString( "aaaa bbbb", width ) );
		// A trailing " ^" still yields a final empty line.
		assertArrayEquals( new String[]{ "aaaa", "bbbb", "" }, font.breakString( "aaaa bbbb ^", width ) );
		// narrower than any glyph and "-": a glyph a line
		assertArrayEquals( new String[]{ "a", "b", "c" }, font.breakString( "abc", 1 ) );

		// The width of "abcde-" forces a long word to be split with hyphens. The loop checks that
		// each line fits, that every line but the last ends in "-", and that dropping those
		// hyphens gives back the word.
		String[] lines = font.breakString( "abcdefghijklmnop", font.stringWidth( "abcde-" ) );
		StringBuilder joined = new StringBuilder();
		for( int i = 0; i < lines.length; i++ )
		{
			assertTrue( font.stringWidth( lines[ i ] ) <= font.stringWidth( "abcde-" ) );
			if( i < lines.length - 1 )
				assertTrue( lines[ i ].endsWith( "-" ) );
			joined.append( i < lines.length - 1 ? lines[ i ].substring( 0, lines[ i ].length() - 1 ) : lines[ i ] );
		}
		assertTrue( lines.length > 1 );
		assertEquals( "abcdefghijklmnop", joined.toString() );
	}

	@Test
	public void systemFontDrawsTheText()
	{
		Font_UI.useSystemFont = true;
		Font_UI.font = new Font();
		try
		{
			font = new Font_UI( 16, "font" );
			assertTrue( draw( "abcd" )[ 0 ] > 0 );
		}
		finally
		{
			Font_UI.useSystemFont = false;
		}
	}

	@Test
	public void boldMarkersCarryAcrossLinesAndDrawInTheSpecialColour()
	{
		// Wrapping at "bbbb<b/>" plus one gives three lines. The bold span that crosses the break
		// is closed on the first line and reopened on the second, so each line carries its own
		// markers.
		String[] lines = font.breakString( "<b>aaaa bbbb<b/> cc", font.stringWidth( "bbbb<b/>" ) + 1 );
		assertEquals( "<b>aaaa<b/>", lines[ 0 ] );
		assertEquals( "<b>bbbb<b/>", lines[ 1 ] );
		assertEquals( "cc", lines[ 2 ] );

		int[] marked = draw( "<b>abcd<b/>" );
		int[] plain = draw( "abcd" );
		// All lit pixels of the marked text are red, it lights as many pixels as the plain text,
		// and the plain text draws no red.
		assertEquals( 0, marked[ 0 ] );
		assertEquals( plain[ 0 ], marked[ 1 ] ); // the markers draw nothing
		assertEquals( 0, plain[ 1 ] );
	}

	/** Draws white text, with 0xFF0000 as the special colour: {lit pixels not red, red pixels}. */
	private int[] draw( String text )
	{
		Image image = Image.createImage( 100, 30 );
		Graphics g = image.getGraphics();
		g.setColor( 0 );
		g.fillRect( 0, 0, 100, 30 );
		g.setColor( 0xFFFFFF );
		Font_UI.setGraphics( g );
		// The special colour is set before drawing and ended after it, and the next assert checks
		// that this restores the white pen colour.
		font.setSpecialStart( 0xFF0000 );
		font.drawString( text, 0, 0, Graphics.TOP | Graphics.LEFT );
		font.setSpecialEnd();
		assertEquals( 0xFFFFFF, g.getColor() );
		int[] counts = new int[ 2 ];
		for( int y = 0; y < 30; y++ )
			for( int x = 0; x < 100; x++ )
			{
				// Masking drops alpha, so only the RGB value is compared.
				int pixel = image.bitmap.getPixel( x, y ) & 0xFFFFFF;
				if( pixel == 0xFF0000 )
					counts[ 1 ]++;
				else if( pixel != 0 )
					counts[ 0 ]++;
			}
		return counts;
	}

	@Test
	public void menuShowsWhatFitsAndPagesWithinItsItems()
	{
		// Arrow images 12 high are set because the menu's height budget subtracts both arrows.
		Globals.ARROW_IMAGE[ 0 ] = Image.createImage( 24, 12 );
		Globals.ARROW_IMAGE[ 1 ] = Image.createImage( 24, 12 );
		global.setMenuTheme( Constants.font_normal, Constants.font_big, new int[]{ 0, 0, 0, 0 }, 10, 5 );
		global.setMenuButtons( new Image[]{ Image.createImage( 60, 36 ), Image.createImage( 60, 36 ) }, 10, 10 );
		String[] items = new String[ 20 ];
		java.util.Arrays.fill( items, "item" );
		// 300 less the arrows (12 + 12), the spacer (5) and the bottom area leaves 4 items of 50
		global.setMenu( null, items, 320, 300, 0, 14, Globals.BUTTON_SMALL, 140, 6 );
		assertEquals( 4, Globals.menuShowCount );
		for( int i = 0; i < 30; i++ )
			global.scrollMenuDown();
		// With 20 items and 4 shown, extra scrolls stop the start index at 16 (20 − 4).
		assertEquals( 16, Globals.getMenuStartIndex() );
		for( int i = 0; i < 30; i++ )
			global.scrollMenuUp();
		assertEquals( 0, Globals.getMenuStartIndex() );
		global.setMenu( null, new String[]{ "a", "b" }, 320, 300, 0, 14, Globals.BUTTON_SMALL, 140, 6 );
		// With fewer items than fit, the show count is the item count and scrolling down leaves
		// the start at 0.
		assertEquals( 2, Globals.menuShowCount );
		global.scrollMenuDown();
		assertEquals( 0, Globals.getMenuStartIndex() );
	}

	@Test
	public void scrollTextKeepsWholeLinesAndItsBarInsideTheTrack()
	{
		String text = LangStrings.INSTRUCTIONS[ 1 ][ 0 ];
		global.setScrollText( text, 288, 100, font, 0xFFFFFF, false, 20 );
		// Lines are counted at the same width of 288 that setScrollText was given.
		int lines = font.breakString( text, 288 ).length;
		int scrollHeight = Phone.field( global, "scrollHeight" );
		assertEquals( 84, scrollHeight ); // 100 less what is not a whole line of 21
		for( int i = 0; i < lines + 5; i++ )
			global.scrollTextDown();
		// Extra scrolls stop startLine at lines − 4, since 84 pixels hold 4 lines of 21.
		assertEquals( lines - 4, (int) Phone.field( global, "startLine" ) );
		int bar = Phone.field( global, "scrollBarHeight" );
		// At the end the bar's bottom meets the track's bottom, and scrolling back up returns both
		// to 0.
		assertEquals( scrollHeight - bar, (int) Phone.field( global, "scrollBarY" ) );
		for( int i = 0; i < lines + 5; i++ )
			global.scrollTextUp();
		assertEquals( 0, (int) Phone.field( global, "startLine" ) );
		assertEquals( 0, (int) Phone.field( global, "scrollBarY" ) );
	}

	@Test
	public void autoScrollRollsTheTextUpAndStartsAgainFromBelow()
	{
		String text = LangStrings.INSTRUCTIONS[ 1 ][ 0 ];
		global.setScrollText( text, 288, 100, font, 0xFFFFFF, true, 20 );
		// Auto-scroll starts the text at the bottom of the 84-pixel area, so it enters from below.
		assertEquals( 84, global.autoScrollOffset );
		global.autoScrollTick( 50 );
		assertEquals( 84, global.autoScrollOffset );
		global.autoScrollTick( 60 );
		// After ticks of 50 and then 60 the text has risen 4 pixels.
		assertEquals( 80, global.autoScrollOffset );
		global.scrollTextDown(); // keys do nothing in this mode
		// Uses the same 21 pixels per line as the scroll height.
		int textHeight = font.breakString( text, 288 ).length * 21;
		while( global.autoScrollOffset >= -textHeight + 4 )
			global.autoScrollTick( 101 );
		// Once the offset has dropped below −textHeight + 4, the next tick resets it to 84.
		global.autoScrollTick( 101 );
		assertEquals( 84, global.autoScrollOffset );
	}
}
