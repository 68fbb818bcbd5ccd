/*
 * Opens the in-game menu by the right soft key and by the Menu key during a kick, toggles sound
 * and vibration, resumes, then leaves for the main menu with the match kept.
 */
package CR7.PenaltyRonaldo;

import static org.junit.Assert.assertEquals;

import android.view.KeyEvent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith( RobolectricTestRunner.class )
public class InGameMenuTest
{
	@Test
	public void cornerAndMenuKeyOpenItAndItsItemsAct()
	{
		Phone phone = Phone.launch();
		phone.toFirstKick();
		phone.rightSoftKey(); // the Menu corner
		phone.untilGame( Game.STATE_SETTINGS );
		phone.tapItem( 1 );
		assertEquals( 1, Menu.getSetting( 0 ) ); // sound off
		phone.tapItem( 2 );
		assertEquals( 1, Menu.getSetting( 1 ) ); // vibration off
		phone.tapItem( 0 ); // resume
		phone.untilGame( Game.STATE_KICK_SPIN_SELECT );
		phone.key( KeyEvent.KEYCODE_MENU );
		phone.untilGame( Game.STATE_SETTINGS );
		phone.tapItem( 3 ); // main menu
		phone.untilMenu( Menu.STATE_MAINMENU );
		// Leaving records the kick screen as where play stopped, with team1 still 0.
		assertEquals( Game.STATE_KICK_SPIN_SELECT, phone.game().stateLastLeftAt );
		assertEquals( 0, phone.game().getTeam1() );
	}
}
