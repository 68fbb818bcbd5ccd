/*
 * Opens each of the four main-menu pages in turn. Even items return with the right soft key and
 * odd items with Back. The test then exits from the main menu and checks that the program stopped
 * with no active screen.
 */
package CR7.PenaltyRonaldo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;

import android.view.KeyEvent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith( RobolectricTestRunner.class )
public class MainMenuTest
{
	@Test
	public void itemsOpenTheirPagesAndRightSoftKeyExits() throws Exception
	{
		Phone phone = Phone.launch();
		phone.toMainMenu();
		byte[] pages = { Menu.STATE_TRAINING, Menu.STATE_SETTINGS, Menu.STATE_INSTRUCTIONS, Menu.STATE_ABOUT };
		for( int item = 0; item < pages.length; item++ )
		{
			// Item 0 is Play, so the pages start at item 1.
			phone.tapItem( item + 1 );
			phone.untilMenu( pages[ item ] );
			if( item % 2 == 0 )
				phone.rightSoftKey();
			else
				phone.key( KeyEvent.KEYCODE_BACK );
			phone.untilMenu( Menu.STATE_MAINMENU );
		}
		// exitWith stops the loop thread right after the press, so the exit path never ends the
		// test JVM.
		phone.exitWith( phone::rightSoftKey );
		assertFalse( MainCanvas.appRunning );
		assertNull( MainCanvas.getActiveScreen() );
	}
}
