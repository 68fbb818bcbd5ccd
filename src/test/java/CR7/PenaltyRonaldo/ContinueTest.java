/*
 * After one kick, choosing Play from the main menu offers Continue and New game; Continue returns
 * to the same kick result with teams and scores kept, and New game clears the bracket and team1.
 */
package CR7.PenaltyRonaldo;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith( RobolectricTestRunner.class )
public class ContinueTest
{
	/**
	 * Leaves the match for the main menu, then taps Play and waits for the Continue menu.
	 */
	private static void toMainMenuFromPlay( Phone phone )
	{
		phone.leaveToMainMenu();
		phone.tapItem( 0 ); // Play
		phone.untilMenu( Menu.STATE_CONTINUE );
	}

	@Test
	public void playOffersContinueThatResumesAndNewGameThatStartsOver()
	{
		Phone phone = Phone.launch();
		phone.toFirstKick();
		Game game = phone.game();
		phone.kick( 160, 150 );
		phone.untilGame( Game.STATE_KICK_GOAL_OR_NOGOAL );
		byte team2 = game.getTeam2();
		byte[] scores = game.getCurrentTeamScores()[ 0 ].clone();
		toMainMenuFromPlay( phone );
		assertEquals( 2, Globals.getTouchableItems().length );
		phone.tapItem( 0 ); // Continue
		phone.untilGame( Game.STATE_KICK_GOAL_OR_NOGOAL );
		assertEquals( 0, game.getTeam1() );
		assertEquals( team2, game.getTeam2() );
		assertArrayEquals( scores, game.getCurrentTeamScores()[ 0 ] );
		assertEquals( 0, game.getCurrentKick() );
		toMainMenuFromPlay( phone );
		phone.tapItem( 1 ); // New game
		phone.untilGame( Game.STATE_SELECT_TEAM1 );
		assertEquals( null, game.getLeaderBoard() );
		assertEquals( -1, game.getTeam1() );
	}
}
