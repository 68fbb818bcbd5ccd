/*
 * Launches the app and follows the start sequence by pixel colour: the first splash, then the
 * loading splash once BaseScreen.state is 1, then the language page with its 6 touchable items.
 * Each step is timed from the moment the first splash came up.
 */
package CR7.PenaltyRonaldo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith( RobolectricTestRunner.class )
public class StartTest
{
	@Test
	public void splashesThenLanguagePage()
	{
		Phone phone = Phone.launch();
		phone.frame();
		assertTrue( MainCanvas.getActiveScreen() instanceof Splash );
		assertEquals( 0x1A237E, phone.pixel( 5, 5 ) ); // splash.png
		// when the first splash came up: its change time, 3 s before the next
		long start = (long) Phone.field( MainCanvas.getActiveScreen(), "nextSplashTime" ) - 3000;
		phone.until( () -> BaseScreen.state == 1, 5000 );
		assertEquals( 0x4A148C, phone.pixel( 5, 5 ) ); // loadingsplash.png
		// More than 2 s must pass before the loading splash, and more than 5 s in all before the
		// language page.
		assertTrue( System.currentTimeMillis() - start > 2000 );
		phone.untilMenu( Menu.STATE_LANGUAGE );
		assertTrue( System.currentTimeMillis() - start > 5000 );
		assertEquals( 0x0D3B66, phone.pixel( 5, 5 ) ); // menuBG.png
		assertEquals( 6, Globals.getTouchableItems().length );
	}
}
