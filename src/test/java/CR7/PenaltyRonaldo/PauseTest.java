/*
 * Hides and shows the activity twice. On the main menu, the pause switches the menu to its paused
 * state, and the right soft key then returns to the main menu. During play, the pause opens the
 * in-game menu, and its first item leads back to spin selection.
 */
package CR7.PenaltyRonaldo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith( RobolectricTestRunner.class )
public class PauseTest
{
	@Test
	public void hiddenMenuShowsPauseScreenAndHiddenGameOpensInGameMenu()
	{
		Phone phone = Phone.launch();
		phone.toMainMenu();
		phone.controller.pause();
		assertEquals( Menu.STATE_PAUSED, Menu.state );
		assertTrue( MainCanvas.isPaused );
		phone.controller.resume();
		phone.frame();
		assertEquals( 0x212121, phone.pixel( 318, 470 ) ); // the Resume soft key
		phone.rightSoftKey();
		phone.untilMenu( Menu.STATE_MAINMENU );

		phone.playFirstCountry();
		phone.controller.pause();
		// The game switches state during pause itself, before any frame is run.
		assertEquals( Game.STATE_SETTINGS, BaseScreen.state );
		phone.controller.resume();
		phone.untilGame( Game.STATE_SETTINGS );
		phone.tapItem( 0 );
		phone.untilGame( Game.STATE_KICK_SPIN_SELECT );
	}
}
