/*
 * On the first-run sound page, tapping item 0 flips setting 0 between 0 (label "On") and 1 (label
 * "Off"). OK on the left soft key then opens the main menu with its 5 touchable items.
 */
package CR7.PenaltyRonaldo;

import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith( RobolectricTestRunner.class )
public class SoundPageTest
{
	@Test
	public void tapTogglesSoundAndOkOpensMainMenu()
	{
		Phone phone = Phone.launch();
		phone.toSoundPage( 0 );
		assertEquals( 0, Menu.getSetting( 0 ) );
		phone.tapItem( 0 );
		assertEquals( 1, Menu.getSetting( 0 ) );
		assertEquals( "Off", Menu.settings_text[ 0 ] );
		phone.tapItem( 0 );
		assertEquals( 0, Menu.getSetting( 0 ) );
		assertEquals( "On", Menu.settings_text[ 0 ] );
		phone.leftSoftKey();
		phone.untilMenu( Menu.STATE_MAINMENU );
		assertEquals( 5, Globals.getTouchableItems().length );
	}
}
