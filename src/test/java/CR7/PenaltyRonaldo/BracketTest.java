/*
 * Drives the app from the main menu to the bracket after picking the third country, checks that
 * round one holds 16 distinct teams, that team 2 faces team2 and that later rounds are empty, then
 * drags the bracket and presses Next to reach the vs screen.
 */
package CR7.PenaltyRonaldo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import java.util.HashSet;
import java.util.Set;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith( RobolectricTestRunner.class )
public class BracketTest
{
	@Test
	public void sixteenTeamsDrawnAroundTeam1DragScrollsNextOpensVs()
	{
		Phone phone = Phone.launch();
		phone.toMainMenu();
		phone.tapItem( 0 );
		phone.untilGame( Game.STATE_SELECT_TEAM1 );
		phone.tapItem( 2 );
		phone.untilGame( Game.STATE_LEADER_BOARD );
		Game game = phone.game();
		byte[][][] board = game.getLeaderBoard();
		Set<Byte> teams = new HashSet<Byte>();
		int team1Match = -1;
		for( int match = 0; match < 8; match++ )
			for( int side = 0; side < 2; side++ )
			{
				teams.add( board[ 0 ][ match ][ side ] );
				if( board[ 0 ][ match ][ side ] == 2 )
					team1Match = match;
			}
		assertEquals( 16, teams.size() );
		assertTrue( team1Match >= 0 );
		byte[] opponents = board[ 0 ][ team1Match ];
		assertEquals( opponents[ 0 ] == 2 ? opponents[ 1 ] : opponents[ 0 ], game.getTeam2() );
		// Rounds not yet played hold -1 in their first slot.
		for( int round = 1; round < 4; round++ )
			assertEquals( -1, board[ round ][ 0 ][ 0 ] );

		int selected = Phone.field( game, "selectedMatch" );
		int destination = Phone.field( game, "leaderBoardDestY" );
		// From the last of the eight matches there is no next one, so the drag runs the other way;
		// either way the destination must move.
		if( selected < 7 )
			phone.swipe( 160, 300, 160, 270, 160, 240 ); // drag up: the next match
		else
			phone.swipe( 160, 240, 160, 270, 160, 300 );
		assertNotEquals( destination, (int) Phone.field( game, "leaderBoardDestY" ) );
		phone.leftSoftKey(); // Next
		phone.untilGame( Game.STATE_VS_SCREEN );
	}
}
