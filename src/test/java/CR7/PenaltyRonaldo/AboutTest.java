package CR7.PenaltyRonaldo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import android.view.KeyEvent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * About runs its text in the auto-scroll mode; at these font sizes the English text fits its page,
 * so by the code's own rule it stands still (GlobalsRulesTest rolls a longer text).
 */
@RunWith( RobolectricTestRunner.class )
public class AboutTest
{
	@Test
	public void textShowsInAutoScrollModeAndBackReturns()
	{
		Phone phone = Phone.launch();
		phone.toMainMenu();
		phone.tapItem( 4 );
		phone.untilMenu( Menu.STATE_ABOUT );
		assertTrue( Globals.autoScroll );
		phone.frame();
		assertNotEquals( phone.area( 0, 100, 320, 1 ), phone.area( 0, 110, 320, 1 ) ); // the title row
		assertEquals( 0, Globals.instance().autoScrollOffset );
		phone.key( KeyEvent.KEYCODE_BACK );
		phone.untilMenu( Menu.STATE_MAINMENU );
	}
}
