/*
 * Restores a tournament saved after four pairs of round 0, at 4 to 0, and plays the fifth pair.
 * With one pair left, a 4 to 0 lead is kept whatever the random kicks score, so the round is
 * always won. Next opens round 1, whose first match must pair team 0 with the winner of teams 2
 * and 3.
 */
package CR7.PenaltyRonaldo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith( RobolectricTestRunner.class )
public class RoundEndTest
{
	@Test
	public void fifthPairEndsTheRoundAndAWinOpensTheNextRound()
	{
		// left after the fourth pair of round 0, at 4 - 0
		byte[][] scores = { { 1, 1, 1, 1, -1 }, { 0, 0, 0, 0, -1 } };
		// The record resumes at kick index 4, with the player on 4 goals and the CPU on 0.
		Phone phone = Phone.launch( Phone.tournament( new byte[]{ 0, 0, 1 }, 23, 0, 4, false, 0, 4, scores ) );
		phone.continueSaved();
		phone.untilGame( Game.STATE_DEFEND_GOAL_OR_NOGOAL );
		Game game = phone.game();
		assertEquals( 4, game.getCurrentKick() );
		phone.tap( 160, 300 );
		phone.untilGame( Game.STATE_KICK_SPIN_SELECT );
		phone.kick( 120, 150 );
		phone.untilGame( Game.STATE_KICK_GOAL_OR_NOGOAL );
		phone.tap( 160, 300 );
		phone.untilGame( Game.STATE_DEFEND_GOAL_OR_NOGOAL );
		assertEquals( 5, game.getCurrentKick() );
		// Both fifth kicks must now be scored, 0 or 1 rather than -1.
		assertTrue( game.getCurrentTeamScores()[ 0 ][ 4 ] >= 0 && game.getCurrentTeamScores()[ 1 ][ 4 ] >= 0 );
		phone.tap( 160, 300 );
		phone.untilGame( Game.STATE_ROUND_WON );
		phone.frame();
		assertEquals( 0x00C853, phone.pixel( 100, 240 ) ); // winText.png
		phone.leftSoftKey(); // Next
		phone.untilGame( Game.STATE_LEADER_BOARD );
		assertEquals( 1, game.getCurrentGroup() );
		byte[] match = game.getLeaderBoard()[ 1 ][ 0 ];
		assertEquals( 0, match[ 0 ] ); // team1 carried into the quarter finals
		// In the record, round 0's second match pairs teams 2 and 3, so its winner fills the other
		// side.
		assertTrue( match[ 1 ] == 2 || match[ 1 ] == 3 );
	}
}
