/*
 * Picks a first team after scrolling the flag list by drag in a launched app.
 */
package CR7.PenaltyRonaldo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith( RobolectricTestRunner.class )
public class ChooseCountryTest
{
	@Test
	public void dragScrollsTheFlagListAndTapPicksTeam1()
	{
		Phone phone = Phone.launch();
		phone.toMainMenu();
		phone.tapItem( 0 );
		phone.untilGame( Game.STATE_SELECT_TEAM1 );
		assertEquals( 31, Game.COUNTRY_SELECT.length );
		assertTrue( phone.game().countryIcons.frames() >= 31 );
		assertEquals( 0x187945, phone.pixel( 160, 134 ) ); // Algeria's flag over its button
		// A 100-pixel upward drag moves the list's first shown item to index 5 without leaving the
		// screen.
		phone.swipe( 160, 420, 160, 400, 160, 380, 160, 360, 160, 340, 160, 320 );
		assertEquals( 5, Globals.getMenuStartIndex() );
		assertEquals( Game.STATE_SELECT_TEAM1, BaseScreen.state );
		// Item 1 of the scrolled list is country 5 + 1 = 6, the team1 checked below.
		phone.tapItem( 1 );
		phone.untilGame( Game.STATE_LEADER_BOARD );
		assertEquals( 6, phone.game().getTeam1() );
	}
}
