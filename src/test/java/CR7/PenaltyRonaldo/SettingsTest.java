/*
 * Drives the app from launch into the settings page and checks each tap against the shared
 * Menu.settings_text labels and the Menu.getSetting values. Item 0 toggles sound, item 1 toggles
 * vibration and item 2 cycles the difficulty, and Back must return to the main menu.
 */
package CR7.PenaltyRonaldo;

import static org.junit.Assert.assertEquals;

import android.view.KeyEvent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith( RobolectricTestRunner.class )
public class SettingsTest
{
	@Test
	public void itemsToggleSoundVibrationAndCycleDifficulty()
	{
		Phone phone = Phone.launch();
		phone.toMainMenu();
		phone.tapItem( 2 );
		phone.untilMenu( Menu.STATE_SETTINGS );
		phone.tapItem( 0 );
		assertEquals( "Off", Menu.settings_text[ 0 ] );
		phone.tapItem( 0 );
		assertEquals( "On", Menu.settings_text[ 0 ] );
		phone.tapItem( 1 );
		assertEquals( "Off", Menu.settings_text[ 1 ] );
		// Three taps cycle Hard, Easy, Normal, so the difficulty ends where it started.
		String[] difficulties = { "Hard", "Easy", "Normal" };
		for( String difficulty : difficulties )
		{
			phone.tapItem( 2 );
			assertEquals( difficulty, Menu.settings_text[ 2 ] );
		}
		// Sound, switched off and on again, reads 0, vibration off reads 1, and Normal difficulty
		// reads 1.
		assertEquals( 0, Menu.getSetting( 0 ) );
		assertEquals( 1, Menu.getSetting( 1 ) );
		assertEquals( 1, Menu.getSetting( 2 ) );
		phone.key( KeyEvent.KEYCODE_BACK );
		phone.untilMenu( Menu.STATE_MAINMENU );
	}
}
