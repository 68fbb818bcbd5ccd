/*
 * Starts from a saved tournament left at the last result of a won final, plays the remaining step
 * and checks the trophy screen. The background pans until panningComplete and stops at offset 80,
 * fireworks appear and the trophy image is drawn. Next then returns to the main menu with no
 * leaderboard kept.
 */
package CR7.PenaltyRonaldo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.util.Vector;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith( RobolectricTestRunner.class )
public class TrophyTest
{
	@Test
	public void winningTheFinalShowsTheTrophyThenNextReturnsToTheMenu()
	{
		// left at the last result of the final, won 3 - 2
		byte[][] scores = { { 1, 1, 1, 0, 0 }, { 1, 1, 0, 0, 0 } };
		Phone phone = Phone.launch( Phone.tournament( new byte[]{ 0, 0, 1 }, 23, 3, 5, false, 2, 3, scores ) );
		phone.continueSaved();
		phone.untilGame( Game.STATE_DEFEND_GOAL_OR_NOGOAL );
		// Tapping moves on from the defended kick's result to the round-won screen.
		phone.tap( 160, 300 );
		phone.untilGame( Game.STATE_ROUND_WON );
		phone.leftSoftKey();
		phone.untilGame( Game.STATE_TROPHY_SCREEN );
		Game game = phone.game();
		int offset = Phone.field( game, "trophyScreenBackgroundYOffset" );
		phone.until( () -> (boolean) Phone.field( game, "panningComplete" ), 10000 );
		// The offset read before panning is smaller, so the pan raises
		// trophyScreenBackgroundYOffset.
		assertTrue( offset < (int) Phone.field( game, "trophyScreenBackgroundYOffset" ) );
		assertEquals( 80, (int) Phone.field( game, "trophyScreenBackgroundYOffset" ) ); // 560 - 480
		phone.until( () -> ( (Vector<?>) Phone.field( game, "fireworks" ) ).size() > 0, 3000 );
		phone.frame();
		assertEquals( 0xFFC107, phone.pixel( 160, 200 ) ); // trophy_winner.png
		phone.leftSoftKey(); // Next
		phone.untilMenu( Menu.STATE_MAINMENU );
		assertEquals( null, game.getLeaderBoard() );
	}
}
