/*
 * Opens the instructions page from the main menu and checks that drags and number keys scroll its
 * text. Each check hashes one screen area and compares it with the hash taken after the previous
 * input, so the steps only hold in this order. One pixel of the scroll bar shows whether the bar
 * has left the top of its track.
 */
package CR7.PenaltyRonaldo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;

import android.view.KeyEvent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith( RobolectricTestRunner.class )
public class InstructionsTest
{
	@Test
	public void textScrollsByDragAndKeysWithScrollBar()
	{
		Phone phone = Phone.launch();
		phone.toMainMenu();
		phone.tapItem( 3 );
		phone.untilMenu( Menu.STATE_INSTRUCTIONS );
		phone.frame();
		assertEquals( 0xBBBBBB, phone.pixel( 308, 101 ) ); // the bar at the top of its track
		int text = phone.area( 16, 100, 288, 200 );
		// An upward drag of 60 pixels moves the text, so the hash changes and the bar leaves its
		// top pixel.
		phone.swipe( 160, 400, 160, 380, 160, 360, 160, 340 );
		assertNotEquals( text, phone.area( 16, 100, 288, 200 ) );
		assertEquals( 0x555555, phone.pixel( 308, 101 ) ); // the bar has moved down
		// A downward drag of the same 60 pixels must give back exactly the first hash.
		phone.swipe( 160, 300, 160, 320, 160, 340, 160, 360 );
		assertEquals( text, phone.area( 16, 100, 288, 200 ) );
		// key holds the key for 150 ms before lifting it, which is enough to scroll once.
		phone.key( KeyEvent.KEYCODE_8 );
		int scrolled = phone.area( 16, 100, 288, 200 );
		assertNotEquals( text, scrolled );
		phone.run( 900 ); // past a held key's 600 ms: the released key scrolls no further
		assertEquals( scrolled, phone.area( 16, 100, 288, 200 ) );
		phone.key( KeyEvent.KEYCODE_2 );
		assertNotEquals( scrolled, phone.area( 16, 100, 288, 200 ) );
		phone.key( KeyEvent.KEYCODE_BACK );
		phone.untilMenu( Menu.STATE_MAINMENU );
	}
}
